package com.meldatro.apps.discountcalculator

import android.os.Looper
import com.meldatro.apps.discountcalculator.room.database.DatabaseManager
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until the condition holds: the app moves work to Dispatchers.IO and back. */
fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "condition not met in time" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/**
 * Room's instance is a process-wide singleton, while each Robolectric test has a fresh file system:
 * call before a test that uses the database, and wait for the first-run prefill in that test.
 */
fun resetDatabase() {
    val field = DatabaseManager::class.java.getDeclaredField("instance").apply { isAccessible = true }
    (field.get(null) as DatabaseManager?)?.close()
    field.set(null, null)
}
