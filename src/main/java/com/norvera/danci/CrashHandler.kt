/*
 * Records crashes and main-thread stalls as JSON files under the app's files directory, and lets
 * callers list or delete those records. init must run first. It stores the application context
 * that every file method reads, puts itself in front of the previous default uncaught-exception
 * handler, starts the stall watchdog, and points a native library at the same crash_logs
 * directory. Uncaught exceptions and stalls both end in saveCrashLog, which keeps at most twenty
 * .json records; readAllLogs and clearAllLogs work on that same set of files.
 */
package com.norvera.danci

import android.content.Context
import android.util.Log
import org.json.JSONObject
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object CrashHandler : Thread.UncaughtExceptionHandler {
    private const val TAG = "CrashHandler"
    private const val CRASH_DIR = "crash_logs"
    /**
     * Holds whatever handler was installed before init; uncaughtException passes every exception
     * on to it, so the usual process termination still follows.
     */
    private var defaultHandler: Thread.UncaughtExceptionHandler? = null
    /**
     * Set only by init; before that, any file method throws on access, and its catch block turns
     * that into a log line or an empty result.
     */
    private lateinit var appContext: Context

    private external fun nativeInstallCrashMonitor(crashDir: String)

    fun init(context: Context) {
        appContext = context.applicationContext
        // Read before replacing, so the earlier handler is kept for chaining; a repeat call keeps
        // it rather than chaining to itself.
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        if (previous !== this) defaultHandler = previous
        Thread.setDefaultUncaughtExceptionHandler(this)
        // start ANR watchdog
        AnrWatchdog.start()
        // install native crash monitor
        try {
            // If the library is absent, loading or the native call fails with
            // UnsatisfiedLinkError; the Kotlin-side handler and the watchdog stay active either
            // way.
            System.loadLibrary("crash_monitor")
            nativeInstallCrashMonitor(appContext.filesDir.absolutePath + File.separator + CRASH_DIR)
        } catch (e: UnsatisfiedLinkError) {
            Log.w(TAG, "crash_monitor native lib not available", e)
        }
    }

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        try {
            // Uses the class name as the message when the exception carries none.
            saveCrashLog("native", throwable.message ?: throwable.javaClass.simpleName, getStackTrace(throwable))
        } catch (e: Exception) {
            Log.e(TAG, "save crash log failed", e)
        }
        defaultHandler?.uncaughtException(thread, throwable)
    }

    fun saveCrashLog(type: String, message: String, stackTrace: String) {
        try {
            val logDir = File(appContext.filesDir, CRASH_DIR)
            if (!logDir.exists()) logDir.mkdirs()

            val timestamp = System.currentTimeMillis()
            // Named by epoch milliseconds, so a second record written in the same millisecond
            // replaces the first one.
            val fileName = "crash_$timestamp.json"
            val logFile = File(logDir, fileName)

            val json = JSONObject().apply {
                put("type", type)
                put("message", message)
                put("stackTrace", stackTrace)
                put("timestamp", timestamp)
                put("dateTime", SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(timestamp)))
                put("platform", "android")
                put("appVersion", getAppVersion())
            }

            // write to temp file then rename
            val tmpFile = File(logDir, "$fileName.tmp")
            // The .tmp suffix keeps a half-written file out of the .json filter used for listing,
            // trimming and clearing.
            tmpFile.writeText(json.toString())
            if (logFile.exists()) logFile.delete()
            tmpFile.renameTo(logFile)

            // max 20 files: delete oldest when exceeded
            val files = logDir.listFiles { f -> f.name.endsWith(".json") }?.sortedBy { it.name }
            if (files != null && files.size > 20) {
                files.take(files.size - 20).forEach { it.delete() }
            }
        } catch (e: Exception) {
            Log.e(TAG, "write crash log failed", e)
        }
    }

    fun readAllLogs(): List<Map<String, Any?>> {
        return try {
            val logDir = File(appContext.filesDir, CRASH_DIR)
            if (!logDir.exists()) return emptyList()
            logDir.listFiles { f -> f.name.endsWith(".json") }
                ?.mapNotNull { file ->
                    try {
                        val json = JSONObject(file.readText())
                        val map = mutableMapOf<String, Any?>()
                        // Values keep their parsed JSON types, so timestamp comes back as a number
                        // rather than a string.
                        json.keys().forEach { key -> map[key] = json.get(key) }
                        map
                    } catch (_: Exception) { null }
                } ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    fun clearAllLogs() {
        try {
            val logDir = File(appContext.filesDir, CRASH_DIR)
            if (logDir.exists()) {
                logDir.listFiles { f -> f.name.endsWith(".json") }?.forEach { it.delete() }
            }
        } catch (e: Exception) {}
    }

    private fun getStackTrace(throwable: Throwable): String {
        val sw = StringWriter()
        throwable.printStackTrace(PrintWriter(sw))
        return sw.toString()
    }

    private fun getAppVersion(): String {
        return try {
            // Returns an empty string when the package lookup fails or the package has no version
            // name.
            appContext.packageManager.getPackageInfo(appContext.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Detects a stuck main thread by posting an increment to its looper and checking, after
     * ANR_TIMEOUT, whether the increment has run; a stall is saved through saveCrashLog with the
     * main thread's current stack.
     */
    object AnrWatchdog {
        private const val ANR_TIMEOUT = 4000L
        private const val CHECK_INTERVAL = 3000L
        @Volatile private var tick = 0
        @Volatile private var started = false
        @Volatile private var reported = false
        private val mainHandler = android.os.Handler(android.os.Looper.getMainLooper())

        fun start() {
            if (started) return
            started = true
            val thread = Thread({
                while (true) {
                    try {
                        // Example: last is 5, and the posted tick++ should make tick 6 within 4000
                        // ms; if tick still reads 5, the main thread never reached the post and a
                        // stall is recorded.
                        val last = tick
                        mainHandler.post { tick++ }
                        Thread.sleep(ANR_TIMEOUT)
                        if (tick == last && !reported) {
                            reported = true
                            val mainThread = android.os.Looper.getMainLooper().thread
                            val stack = StringBuilder()
                            for (element in mainThread.stackTrace) {
                                stack.append("    at ").append(element.toString()).append("\n")
                            }
                            saveCrashLog("anr", "ANR: main thread blocked over ${ANR_TIMEOUT}ms", stack.toString())
                            // reset after delay
                            Thread.sleep(CHECK_INTERVAL)
                            reported = false
                        }
                        Thread.sleep(CHECK_INTERVAL)
                    } catch (e: Exception) {
                        Log.e(TAG, "AnrWatchdog error", e)
                    }
                }
            }, "AnrWatchdog")
            // Marked as a daemon so the endless loop never keeps the process alive.
            thread.isDaemon = true
            thread.start()
        }
    }
}
