/*
 * Checks how crash records are kept under the activity's crash_logs directory: one JSON file is
 * written per record, only the newest twenty remain, and the records can be read back as maps and
 * cleared.
 */
package com.norvera.danci

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CrashHandlerTest {
    @Test
    fun recordsKeepTheNewestTwentyAndAreReadAndCleared() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val logDir = File(activity.filesDir, "crash_logs")
        CrashHandler.saveCrashLog("test", "first", "trace")
        // The first record is found by its content rather than its file name, because the name
        // comes from the time it was written.
        val first = logDir.listFiles()!!.first { it.readText().contains("\"first\"") }
        repeat(20) {
            Thread.sleep(2) // records are named by the millisecond
            CrashHandler.saveCrashLog("test", "later", "trace")
        }

        // Twenty-one records were written, so the first, being the oldest, is the one expected to
        // be gone.
        assertFalse(first.exists())
        assertEquals(20, logDir.listFiles { f -> f.name.endsWith(".json") }!!.size)
        val record = CrashHandler.readAllLogs().first { it["type"] == "test" }
        assertEquals("later", record["message"])
        // The timestamp must come back as a Long, not as the text stored in the file.
        assertTrue(record["timestamp"] is Long)

        CrashHandler.clearAllLogs()
        assertTrue(CrashHandler.readAllLogs().isEmpty())
    }
}
