/*
 * Takes the activity class from the package's launch intent instead of naming it, so it starts
 * whatever the manifest declares as the launcher. The first launch only has to get an item stored.
 * The second launch is the one printed, once its tag view has at least one tag.
 */
package com.meldatro.apps.discountcalculator

import android.app.Activity
import android.widget.TextView
import com.greenfrvr.hashtagview.HashtagView
import com.meldatro.apps.discountcalculator.room.database.DatabaseManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The start command (README): launches the app's launcher activity as Android would, lets the
 * first-run prefill finish, opens the app again and prints what the calculator screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        Robolectric.buildActivity(activityClass, intent).setup()
        // Any stored item is enough here; the test does not wait for a full count.
        waitUntil { DatabaseManager.getInstance(context)!!.percentageDao().getAll().isNotEmpty() }

        val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
        val tags = activity.findViewById<HashtagView>(R.id.hashtag_view)
        waitUntil { tags.childCount > 0 }
        println("display     : " + activity.findViewById<TextView>(R.id.display).text)
        println("sub display : " + activity.findViewById<TextView>(R.id.sub_display).text)
        println("tags        : " + (0 until tags.childCount).joinToString(" ") { (tags.getChildAt(it) as TextView).text })
    }
}
