/*
 * Drives MainActivity through its three method channels with calls sent as the Dart side would,
 * then checks the replies, the activities started, the crash records stored and the calls sent
 * back to Dart. Before each test, a recording handler is set as the default uncaught-exception
 * handler and the activity is launched. This lets the tests see whether the installed crash
 * handler passes exceptions on to the handler it replaced.
 */
package com.norvera.danci

import android.content.ComponentName
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val crash = "com.norvera.danci/crash"
    private val wechat = "com.norvera.danci/wechat"
    private val pathFallback = "com.norvera.danci/path_fallback"
    private val earlierHandlerReceived = mutableListOf<Throwable>()
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        // This is set before setup so that it is the default handler when the activity installs
        // CrashHandler. Anything passed on to it lands in earlierHandlerReceived.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> earlierHandlerReceived.add(e) }
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
    }

    /**
     * Keeps only the stored records of one type, such as native or anr.
     */
    private fun records(type: String) = CrashHandler.readAllLogs().filter { it["type"] == type }

    @Test
    fun startInstallsCrashHandlerAndGoesOnWithoutNativeLibrary() {
        assertSame(CrashHandler, Thread.getDefaultUncaughtExceptionHandler())
        assertTrue(ShadowLog.getLogsForTag("CrashHandler").any { it.msg == "crash_monitor native lib not available" })
    }

    @Test
    fun testNativeCrashIsRecordedAndHandedToTheEarlierHandler() {
        // A second launch, as after leaving the app and opening it again, keeps the earlier handler.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The reply is success with a null value before anything is thrown. The exception surfaces
        // only when idleMainLooper runs the main looper and passes it to the default handler.
        val reply = activity.callFromDart(crash, "testNativeCrash")
        assertEquals("success", reply.answer)
        assertEquals(null, reply.value)

        idleMainLooper()

        // single shows that one native record is written even though the activity was launched
        // twice.
        val record = records("native").single()
        assertEquals("Test Native Crash from Kotlin", record["message"])
        assertEquals("1.0.0", record["appVersion"])
        assertEquals("android", record["platform"])
        assertTrue((record["stackTrace"] as String).contains("MainActivity"))
        assertTrue(File(activity.filesDir, "crash_logs/crash_${record["timestamp"]}.json").exists())
        // The earlier handler receives the exception exactly once, so the second launch did not
        // make the crash handler pass it on twice.
        assertEquals("Test Native Crash from Kotlin", earlierHandlerReceived.single().message)
    }

    @Test
    fun testAnrHoldsTheMainThreadAndTheWatchdogRecordsIt() {
        // No looper run is needed here, because the anr record is already stored by the time the
        // call answers.
        val reply = activity.callFromDart(crash, "testAnr")
        assertEquals("success", reply.answer)
        val record = records("anr").first()
        assertEquals("ANR: main thread blocked over 4000ms", record["message"])
        assertTrue((record["stackTrace"] as String).contains("MainActivity"))
    }

    @Test
    fun clearTaskStackRestartsMainActivityOnTop() {
        assertEquals("success", activity.callFromDart(wechat, "clearTaskStack").answer)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ComponentName(activity, MainActivity::class.java), started.component)
        // The flags are compared whole, so any extra flag on the intent fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, started.flags)
        assertTrue(started.getBooleanExtra("force_single_instance", false))
    }

    @Test
    fun openWechatScanStartsWechatOrAnswersAnErrorWithoutIt() {
        // With checkActivities on, startActivity throws when no activity matches the intent. That
        // is how the not-installed case becomes an error reply.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        val notInstalled = activity.callFromDart(wechat, "openWechatScan")
        assertEquals("error", notInstalled.answer)
        assertEquals("WECHAT_ERROR", notInstalled.value)

        val scan = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
        // Registering the scan activity with the package manager lets the same call resolve and
        // succeed.
        shadowOf(activity.packageManager).addActivityIfNotPresent(scan)
        val installed = activity.callFromDart(wechat, "openWechatScan")
        assertEquals("success", installed.answer)
        assertEquals(true, installed.value)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(scan, started.component)
        assertTrue(started.getBooleanExtra("LauncherUI.From.Scaner.Shortcut", false))
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP, started.flags)
    }

    @Test
    fun getApplicationSupportDirectoryAnswersFilesDir() {
        val reply = activity.callFromDart(pathFallback, "getApplicationSupportDirectory")
        assertEquals(activity.filesDir.absolutePath, reply.value)
    }

    @Test
    fun otherMethodsAreNotImplementedOnEachChannel() {
        for (channel in listOf(crash, wechat, pathFallback)) {
            // The channel name is used as the assertion message, so a failure names the channel.
            assertEquals(channel, "notImplemented", activity.callFromDart(channel, "unknown").answer)
        }
    }

    @Test
    fun newIntentFromWechatSendsItsResponseToDart() {
        val toDart = activity.getFlutterEngine().dartExecutor
        // A plain intent without the from_wechat extra must send nothing to Dart.
        controller.newIntent(Intent(activity, MainActivity::class.java))
        assertTrue(toDart.getCallsToDart(wechat).isEmpty())

        // The response_data extra reaches Dart unchanged as the arguments of handleWechatResponse.
        controller.newIntent(Intent().putExtra("from_wechat", true).putExtra("response_data", "code=1"))
        val call = toDart.getCallsToDart(wechat).single()
        assertEquals("handleWechatResponse", call.method)
        assertEquals("code=1", call.arguments)
    }
}
