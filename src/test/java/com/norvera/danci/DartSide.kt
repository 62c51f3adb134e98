package com.norvera.danci

import android.os.Looper
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.robolectric.Shadows.shadowOf

/** A channel's answer as the Dart side receives it. */
class Reply : MethodChannel.Result {
    var answer: String? = null
    var value: Any? = null

    override fun success(result: Any?) {
        answer = "success"
        value = result
    }

    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
        answer = "error"
        value = errorCode
    }

    override fun notImplemented() {
        answer = "notImplemented"
    }
}

/** Sends a method call to a channel from the Dart side. */
fun MainActivity.callFromDart(channel: String, method: String): Reply =
    Reply().also { getFlutterEngine().dartExecutor.send(channel, MethodCall(method, null), it) }

/**
 * Runs what is posted to the main looper. An exception thrown there goes to the default
 * uncaught-exception handler, as Android's runtime hands it on.
 */
fun idleMainLooper() {
    try {
        shadowOf(Looper.getMainLooper()).idle()
    } catch (e: RuntimeException) {
        Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
    }
}
