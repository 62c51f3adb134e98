/*
 * Hosts the Flutter engine and connects three method channels to native behaviour: test triggers
 * for a crash and a main-thread stall, task-stack clearing plus launching an external scan screen,
 * and a files-directory path lookup. onCreate installs CrashHandler, so crash and stall records
 * are written under the same filesDir that the path channel reports. When an existing instance
 * receives an intent marked as coming from the external app, onNewIntent forwards its response
 * data to Dart on the same channel name used for the scan and task calls.
 */
package com.norvera.danci

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.ryanheise.audioservice.AudioServiceActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.GeneratedPluginRegistrant

class MainActivity : AudioServiceActivity() {
    private val CHANNEL = "com.norvera.danci/wechat"
    private val CRASH_CHANNEL = "com.norvera.danci/crash"

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        GeneratedPluginRegistrant.registerWith(flutterEngine)
        
        // Crash test channel
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, CRASH_CHANNEL)
            .setMethodCallHandler { call, result ->
                when (call.method) {
            "testNativeCrash" -> {
                // Posting lets result.success reply first; the throw then happens on a later pass
                // of the main loop, where nothing catches it, so it reaches the default
                // uncaught-exception handler.
                Handler(
                    Looper.getMainLooper()
                ).post { throw RuntimeException("Test Native Crash from Kotlin") }
                result.success(null)
            }
                    "testAnr" -> {
                        // block main thread for 15s
                        Thread.sleep(15000)
                        // Channel calls arrive on the main thread, so this sleep holds it well
                        // past the watchdog's 4000 ms check, producing an "anr" record before the
                        // reply is sent.
                        result.success(null)
                    }
                    else -> result.notImplemented()
                }
            }

        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, CHANNEL).setMethodCallHandler {
                call, result ->
            when (call.method) {
                "clearTaskStack" -> {
                    // 清除任务栈：发一个 FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP 的 Intent
                    // 这会清除其上方的 Activity
                    val intent = Intent(this, MainActivity::class.java)
                    // Brings the existing MainActivity to the top and finishes any activities
                    // above it; the intent is delivered through onNewIntent instead of creating a
                    // new instance.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    intent.putExtra("force_single_instance", true)
                    startActivity(intent)
                    result.success(null)
                }
                "openWechatScan" -> {
                    try {
                        // 直接通过 Intent 打开微信扫码页面
                        val intent = Intent()
                        // Targets a fixed component of another app; if it is not installed,
                        // startActivity throws and the caller receives a WECHAT_ERROR reply.
                        intent.component = ComponentName(
                                "com.tencent.mm",
                                "com.tencent.mm.ui.LauncherUI"
                        )
                        intent.putExtra("LauncherUI.From.Scaner.Shortcut", true)
                        // NEW_TASK starts the target in its own task rather than on top of this
                        // app's stack.
                        intent.addFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK or
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                        )
                        startActivity(intent)
                        result.success(true)
                    } catch (e: Exception) {
                        result.error("WECHAT_ERROR", e.message, null)
                    }
                }
                else -> {
                    result.notImplemented()
                }
            }
        }

        // Path fallback: provide getApplicationSupportDirectory for Android
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, PATH_FALLBACK_CHANNEL).setMethodCallHandler {
                call, result ->
            if (call.method == "getApplicationSupportDirectory") {
                // Replies with the absolute path of filesDir, the same base directory CrashHandler
                // writes its crash_logs into.
                result.success(this@MainActivity.filesDir?.absolutePath)
            } else {
                result.notImplemented()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on each activity creation; the watchdog's started flag prevents a repeat call from
        // starting a second thread.
        CrashHandler.init(applicationContext)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // 当 Activity 已存在时，新的 Intent 会走这里
        // 将微信返回数据通知 Flutter 端
        if (intent.getBooleanExtra("from_wechat", false)) {
            val engine = getFlutterEngine()
            // With no engine attached, the response data is dropped.
            if (engine != null) {
                MethodChannel(engine.dartExecutor.binaryMessenger, CHANNEL).invokeMethod(
                        "handleWechatResponse",
                        intent.getStringExtra("response_data")
                )
            }
        }
    }

    /**
     * Initialised at construction, before configureFlutterEngine runs, so its value is already set
     * when the path channel above is created.
     */
    private val PATH_FALLBACK_CHANNEL = "com.norvera.danci/path_fallback"
}
