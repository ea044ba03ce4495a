/*
 * Starts the app on a fresh database and checks that the calculator shows the default percentage
 * tags, read from storage, in order.
 */
package com.meldatro.apps.discountcalculator

import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.meldatro.apps.discountcalculator.room.database.DatabaseManager
import com.meldatro.apps.discountcalculator.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun launchedAppShowsCalculatorWithDefaultTags() {
        resetDatabase()
        val context = RuntimeEnvironment.getApplication()
        var controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val dao = DatabaseManager.getInstance(context)!!.percentageDao()
        // The activity is recreated only after all 21 rows are stored, so the new instance loads
        // its tags from a full table.
        waitUntil { dao.getAll().size == 21 }

        controller = controller.recreate()
        val tags = controller.get().findViewById<com.greenfrvr.hashtagview.HashtagView>(R.id.hashtag_view)
        waitUntil { tags.childCount == 21 }
        val labels = (0 until tags.childCount).map { (tags.getChildAt(it) as TextView).text.toString() }
        // 1 followed by 5 to 100 in steps of 5 gives 1 + 20 = 21 labels, such as "5%".
        val expected = listOf(1) + (5..100 step 5)
        assertEquals(expected.map { "$it%" }, labels)
    }
}
