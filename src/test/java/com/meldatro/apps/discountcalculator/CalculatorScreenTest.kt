/*
 * Drives the calculator screen in Robolectric by clicking its keypad, then checks the main and sub
 * displays, toasts, discount tags, saved state and scroll arrow; one test calls the expression
 * parser directly. The init block resets the database before `screen` builds MainActivity. `type`
 * turns each character of a script into a button click, and `shows` reads both displays at once.
 * Tag tests first wait for the 21 first-run items to be stored, then recreate the activity so the
 * tag view is rebuilt from them.
 */
package com.meldatro.apps.discountcalculator

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import app.util.Calculator
import com.greenfrvr.hashtagview.HashtagView
import com.meldatro.apps.discountcalculator.room.database.DatabaseManager
import com.meldatro.apps.discountcalculator.ui.main.MainActivity
import com.meldatro.apps.discountcalculator.view.ScrollArrowView
import entity.ItemsInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CalculatorScreenTest {
    /**
     * Kotlin runs init blocks and property initializers in source order, so placing this above
     * `screen` resets the database before the activity is built.
     */
    init { resetDatabase() }
    private var screen = Robolectric.buildActivity(MainActivity::class.java).setup()
    /**
     * This is a getter, not a stored value, so each use asks DatabaseManager for its current
     * instance after any reset.
     */
    private val dao get() = DatabaseManager.getInstance(RuntimeEnvironment.getApplication())!!.percentageDao()
    /**
     * 'Z' clicks the "00" key and '0' clicks digit_button_10. Characters absent from the map, such
     * as '6' or '8', make getValue throw, so a mistyped script fails at once.
     */
    private val keys = mapOf(
        '1' to R.id.digit_button_1, '2' to R.id.digit_button_2, '3' to R.id.digit_button_3,
        '4' to R.id.digit_button_4, '5' to R.id.digit_button_5, '7' to R.id.digit_button_7,
        '9' to R.id.digit_button_9, '0' to R.id.digit_button_10, 'Z' to R.id.digit_button_11 /* "00" */,
        '+' to R.id.plus_button, '-' to R.id.minus_button, '*' to R.id.multiply_button,
        '/' to R.id.divide_button, '.' to R.id.dot_view, '%' to R.id.percent_view,
        'C' to R.id.clear_view, '<' to R.id.backspace_view, '=' to R.id.calculate_view)

    /**
     * The view is looked up on `screen.get()` each time, so after `reload` it comes from the
     * recreated activity. The `!!` fails if the id is not in that layout.
     */
    private fun <T : View> v(id: Int): T = screen.get().findViewById<T>(id)!!
    private fun type(input: String) = input.forEach { v<View>(keys.getValue(it)).performClick() }
    /**
     * Both texts are compared as one pair, so a failure message shows the display and the sub
     * display together.
     */
    private fun shows(display: String, sub: String) =
        assertEquals(listOf(display, sub), listOf(R.id.display, R.id.sub_display).map { v<TextView>(it).text.toString() })
    private val tags get() = v<HashtagView>(R.id.hashtag_view)
    private fun labels() = (0 until tags.childCount).map { (tags.getChildAt(it) as TextView).text.toString() }
    /**
     * Tags appear only after looper work, so this waits until exactly `count` tags exist before
     * the test reads them.
     */
    private fun reload(count: Int) { screen = screen.recreate(); waitUntil { tags.childCount == count } }
    /**
     * 21 is the number of items the first run stores.
     */
    private fun withTags() { waitUntil { dao.getAll().size == 21 }; reload(21) }

    @Test
    fun keypadAppendsReplacesOperatorsRefusesSecondDotAndClears() {
        // Trace: "+" then "-" leaves "12-", because the second operator replaces the first. "Z"
        // appends "00", then "*3." follows, and the final "." is refused since the number already
        // has a dot.
        type("12+-Z*3..")
        shows("12-00*3.", "")
        // Three backspaces remove ".", "3" and "*", leaving "12-00". Pressing "=" gives 12 and
        // moves the expression to the sub display.
        type("<<<=")
        shows("12", "12-00")
        type("C")
        shows("", "")
        // The dot after "2.5" is refused. 1.5+2.5 shows as "4", with no trailing ".0".
        type("1.5+2.5.=")
        shows("4", "1.5+2.5")
    }

    @Test
    fun equalsEvaluatesAndKeepsTextOnBadInput() {
        // Multiplication binds first: 12 + 3*4 = 24.
        type("12+3*4=")
        shows("24", "12+3*4")
        // "+-" collapses to "-", giving 9-3 = 6.
        type("C9+-3=")
        shows("6", "9-3")
        type("C7/2=")
        shows("3.5", "7/2")
        // Three backspaces clear "3.5" and a lone "." is typed. Evaluating "." fails, so the text
        // and the previous sub display stay and a toast appears.
        type("<<<.=")
        shows(".", "7/2")
        assertEquals("That action is not possible here.", ShadowToast.getTextOfLatestToast())
        // Pressing "=" on an empty display changes nothing and shows no toast, which is why the
        // count stays at one.
        type("<=")
        shows("", "7/2")
        assertEquals(1, ShadowToast.shownToastCount())
    }

    @Test
    fun percentDividesByHundredAndRefusesEmpty() {
        // The percent key divides by 100, so 50 becomes 0.5, and the sub display keeps "50%".
        type("50%")
        shows("0.5", "50%")
        // Percent on an empty display leaves both displays empty and shows the "No more digits"
        // toast.
        type("C%")
        shows("", "")
        assertEquals("No more digits can be entered.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun tagSubtractsItsPercentAndRefusesEmpty() {
        withTags()
        val tag15 = tags.getChildAt(labels().indexOf("15%"))
        type("200")
        tag15.performClick()
        // 15% of 200 is 30, and 200 - 30 = 170. The sub display spells out that calculation.
        shows("170", "200 - (200*15.0%=30.0)")
        type("C")
        tag15.performClick()
        shows("", "")
        assertEquals("No more digits can be entered.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun tagLabelsAndPlaceholderFollowTheItems() {
        waitUntil { dao.getAll().size == 21 }
        // With order 1, this item is listed ahead of the prefilled ones. A named item is labelled
        // "name:percent", while unnamed prefilled items show only their percent.
        dao.insertItem(ItemsInfo().apply { name = "VIP"; percent = 12.5; order = 1 })
        reload(22)
        assertEquals(listOf("VIP:12.5%", "1%", "5%"), labels().take(3))
        // When items exist, the list container is visible and the placeholder is hidden.
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(R.id.list_container, R.id.placeholder).map { v<View>(it).visibility })
        dao.deleteAll()
        reload(0)
        waitUntil { v<View>(R.id.placeholder).visibility == View.VISIBLE }
        assertEquals(View.GONE, v<View>(R.id.list_container).visibility)
    }

    @Test
    fun displaysAreSavedOnStopAndRestoredOnStart() {
        type("7/2=")
        // The display is cleared while the activity is stopped. Start then brings back "3.5" and
        // "7/2", so the shown values come from the state saved on stop.
        screen.pause().stop()
        type("C")
        screen.start().resume()
        shows("3.5", "7/2")
    }

    @Test
    fun scrollArrowShowsPast300AndScrollsToTop() {
        withTags()
        val scroll = v<NestedScrollView>(R.id.scroll_view)
        val arrow = v<ScrollArrowView>(R.id.scroll_arrow).mBinding!!.scrollArrow
        // The arrow appears at 301 but not at 300, so it shows only for a scroll offset strictly
        // above 300.
        val seen = listOf(301, 300, 500).map { scroll.scrollTo(0, it); arrow.visibility }
        assertEquals(listOf(View.VISIBLE, View.GONE, View.VISIBLE), seen)
        arrow.performClick()
        // Idling the looper for a second lets the scroll back to the top finish before scrollY is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf(0, View.GONE), listOf(scroll.scrollY, arrow.visibility))
    }

    @Test
    fun parserRules() {
        // Worked cases: "2^3^2" is 2^9 = 512, so powers group to the right. "-2^2" is -4, so unary
        // minus binds looser than "^". "sin 30" = 0.5 means angles are in degrees. "log 100" = 2
        // means base ten. 1/0 gives infinity rather than an error.
        val rules = mapOf("2 + 3*4" to 14f, "(2+3)*4" to 20f, "10-4-3" to 3f, "8/4/2" to 1f, "2^3^2" to 512f,
            "-2^2" to -4f, "2*-3" to -6f, "+5" to 5f, "sin 30" to 0.5f, "cos(60)" to 0.5f, "log 100" to 2f,
            "1/0" to Float.POSITIVE_INFINITY)
        // Each input doubles as the assertion message, and values are compared within 1e-6.
        rules.forEach { (input, value) -> assertEquals(input, value, Calculator.evaluate(input), 1e-6f) }
        // Empty, unbalanced, unfinished, multi-dot, unknown-function and letter inputs must each
        // throw a RuntimeException.
        listOf("", "2)", "2+", "1.2.3", "foo 1", "A").forEach {
            assertThrows(it, RuntimeException::class.java) { Calculator.evaluate(it) }
        }
        // Zeros after a decimal point are trimmed ("12.50" to "12.5", "12.00" to "12"). "100"
        // keeps its zeros, and empty or null input comes back unchanged.
        assertEquals(listOf("12.5", "12", "100", "", null),
            listOf("12.50", "12.00", "100", "", null).map { Calculator.trimTrailingZeros(it) })
    }
}
