package com.norvera.danci

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The app's start here: Robolectric, its host, launches MainActivity, and the Dart side makes one
 * call on each channel. Run by the README's start command, not by the test run.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        println("MainActivity started in ${activity.packageName}")
        for ((channel, method) in listOf(
            "com.norvera.danci/path_fallback" to "getApplicationSupportDirectory",
            "com.norvera.danci/wechat" to "clearTaskStack",
            "com.norvera.danci/crash" to "testNativeCrash",
        )) {
            val reply = activity.callFromDart(channel, method)
            println("$channel $method -> ${reply.answer}: ${reply.value}")
        }
        idleMainLooper()
        println("crash records: ${CrashHandler.readAllLogs().map { "${it["type"]}: ${it["message"]}" }}")
    }
}
