/*
 * Covers the items screen, where stored percentage items are listed, added, deleted, swiped away
 * and reordered by dragging, along with its return to the calculator, scroll arrow and ad banner.
 * Each test starts from a reset database. `storeItems` replaces the first-run items with known
 * ones, and `openItems` returns once the refresh spinner has stopped and rows are drawn.
 * ItemTouchHelper's private callback and selected holder are read by reflection so drags and
 * swipes can be driven directly. `rowTexts` idles the looper before reading rows, so pending
 * adapter changes are laid out first.
 */
package com.meldatro.apps.discountcalculator

import android.os.Looper
import android.preference.PreferenceManager
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.afollestad.materialdialogs.MaterialDialog
import com.greenfrvr.hashtagview.HashtagView
import com.meldatro.apps.discountcalculator.room.database.DatabaseManager
import com.meldatro.apps.discountcalculator.ui.items.ItemsActivity
import com.meldatro.apps.discountcalculator.ui.main.MainActivity
import entity.ItemsInfo
import itemlist.ItemsAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ItemsScreenTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The dao is lazy, so it is first fetched inside a test after setUp has reset the singleton,
     * not at construction from the instance setUp then closes.
     */
    private val dao by lazy { DatabaseManager.getInstance(context)!!.percentageDao() }

    @Before
    fun setUp() = resetDatabase()

    /** Waits for the first-run prefill, then stores the given items in place of the defaults. */
    private fun storeItems(vararg names: String) {
        waitUntil { dao.getAll().size == 21 }
        dao.deleteAll()
        // Percents grow with position: "A" gets 10, "B" 20, "C" 30 and "D" 40.
        names.forEachIndexed { i, name -> dao.insertItem(ItemsInfo().apply { this.name = name; percent = 10.0 * (i + 1) }) }
    }

    private fun openItems(): ActivityController<ItemsActivity> {
        val controller = Robolectric.buildActivity(ItemsActivity::class.java).setup()
        // The list is treated as ready only when refreshing has stopped and at least one row is
        // drawn; the empty hint also counts as a row.
        waitUntil { !controller.get().binding.swipeRefresh.isRefreshing && rowTexts(controller.get()).isNotEmpty() }
        return controller
    }

    private fun recycler(activity: ItemsActivity): RecyclerView = activity.binding.recyclerView

    private fun rowTexts(activity: ItemsActivity): List<String> {
        val rv = recycler(activity)
        shadowOf(Looper.getMainLooper()).idle()
        return (0 until rv.childCount).map { i ->
            val row = rv.getChildAt(i)
            val name = row.findViewById<TextView?>(R.id.name)
            // A row with a name view is an item, rendered as "name:percent" (":1%" when unnamed).
            // Any other row is the empty hint, read from its text view.
            if (name != null) name.text.toString() + ":" + row.findViewById<TextView>(R.id.percent).text else row.findViewById<TextView>(R.id.text).text.toString()
        }
    }

    private fun clickDialogButton(id: Int) {
        ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
    }

    private fun touchHelper(activity: ItemsActivity): ItemTouchHelper =
        (0 until recycler(activity).itemDecorationCount).map { recycler(activity).getItemDecorationAt(it) }.first { it is ItemTouchHelper } as ItemTouchHelper

    private fun touchHelperField(name: String, activity: ItemsActivity): Any? =
        ItemTouchHelper::class.java.getDeclaredField(name).apply { isAccessible = true }.get(touchHelper(activity))

    private fun touchCallback(activity: ItemsActivity) = touchHelperField("mCallback", activity) as ItemTouchHelper.Callback

    @Test
    fun openFromCalculatorAndReturnWithResultSix() {
        storeItems("A")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.open_items).performClick()
        // Robolectric records the started activity instead of launching it, so the test builds
        // ItemsActivity from the captured intent itself.
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(ItemsActivity::class.java.name, started.intent.component!!.className)

        // The item is added after the calculator has already drawn its tag, so "Sale" can appear
        // there only once the result is delivered.
        dao.insertItem(ItemsInfo().apply { name = "Sale"; percent = 30.0 })
        val items = Robolectric.buildActivity(ItemsActivity::class.java, started.intent).setup().get()
        items.binding.okButton.performClick()
        assertTrue(items.isFinishing)
        assertEquals(6, shadowOf(items).resultCode)
        // Delivering result code 6 to the calculator makes it rebuild its tags, reaching two. A
        // whole percent is shown as "30%", with no decimals.
        shadowOf(main).receiveResult(started.intent, 6, shadowOf(items).resultIntent)
        val tags = main.findViewById<HashtagView>(R.id.hashtag_view)
        waitUntil { tags.childCount == 2 }
        assertEquals("Sale:30%", (tags.getChildAt(1) as TextView).text.toString())

        // Back navigation and the home button also finish the screen with result code 6.
        val back = openItems().get()
        back.onBackPressedDispatcher.onBackPressed()
        assertEquals(6, shadowOf(back).resultCode)
        val home = openItems().get()
        home.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        assertTrue(home.isFinishing)
        assertEquals(6, shadowOf(home).resultCode)
    }

    @Test
    fun listShowsStoredItemsRefreshesAndShowsEmptyHint() {
        waitUntil { dao.getAll().size == 21 }
        val activity = openItems().get()
        assertEquals(21, recycler(activity).adapter!!.itemCount)
        // The first prefilled item has no name and 1%.
        assertEquals(":1%", rowTexts(activity).first())
        assertTrue(activity.binding.deleteAllButton.isEnabled)

        dao.deleteAll()
        // The refresh listener is private, so it is fetched by reflection and called the way a
        // pull gesture would. After deleteAll, the refresh disables delete-all and shows only the
        // hint row.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(activity.binding.swipeRefresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitUntil { !activity.binding.deleteAllButton.isEnabled }
        assertEquals(listOf(context.getString(R.string.empty_hint_items)), rowTexts(activity))
    }

    @Test
    fun addItemStoresItOnOkOnly() {
        storeItems("A")
        val activity = openItems().get()
        activity.binding.addButton.performClick()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.findViewById<EditText>(R.id.edit_text).setText("Sale")
        dialog.findViewById<EditText>(R.id.percent_text).setText("30")
        clickDialogButton(com.afollestad.materialdialogs.R.id.md_button_positive)
        waitUntil { rowTexts(activity).contains("Sale:30%") }
        assertEquals(listOf("A", "Sale"), dao.getAll().map { it.name })

        // Cancel stores nothing. OK with both fields left empty still stores an item with an empty
        // name and 0%, giving a third row, ":0%".
        activity.binding.addButton.performClick()
        clickDialogButton(com.afollestad.materialdialogs.R.id.md_button_negative)
        activity.binding.addButton.performClick()
        clickDialogButton(com.afollestad.materialdialogs.R.id.md_button_positive)
        waitUntil { rowTexts(activity).size == 3 }
        assertEquals(":0%", rowTexts(activity).last())
    }

    @Test
    fun deleteAllRemovesEverythingOnOkOnly() {
        storeItems("A", "B")
        val activity = openItems().get()
        activity.binding.deleteAllButton.performClick()
        // Cancelling the confirmation leaves both items stored.
        clickDialogButton(com.afollestad.materialdialogs.R.id.md_button_negative)
        assertEquals(2, dao.getAll().size)

        activity.binding.deleteAllButton.performClick()
        clickDialogButton(com.afollestad.materialdialogs.R.id.md_button_positive)
        waitUntil { !activity.binding.deleteAllButton.isEnabled }
        assertTrue(dao.getAll().isEmpty())
        assertEquals(listOf(context.getString(R.string.empty_hint_items)), rowTexts(activity))
    }

    @Test
    fun swipeRemovesRowAndDragSavesNewOrder() {
        storeItems("A", "B", "C", "D")
        val activity = openItems().get()
        val rv = recycler(activity)
        val callback = touchCallback(activity)
        assertEquals(listOf("A", "B", "C", "D"), rowTexts(activity).map { it.substringBefore(":") })

        // Swiping position 3 removes "D" from the list. The stored order checked further down
        // still includes D, in last place.
        callback.onSwiped(rv.findViewHolderForAdapterPosition(3)!!, ItemTouchHelper.START)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("A", "B", "C"), rowTexts(activity).map { it.substringBefore(":") })

        val handle = rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.drag_handle)
        // ACTION_DOWN on the handle starts a drag at once: the helper's selected holder becomes
        // the top row.
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        assertEquals(rv.findViewHolderForAdapterPosition(0), touchHelperField("mSelected", activity))

        // Two single-step moves carry A from position 0 to 2. `rowTexts` idles in between so the
        // holders' adapter positions are current for the second move.
        callback.onMove(rv, rv.findViewHolderForAdapterPosition(0)!!, rv.findViewHolderForAdapterPosition(1)!!)
        rowTexts(activity)
        callback.onMove(rv, rv.findViewHolderForAdapterPosition(1)!!, rv.findViewHolderForAdapterPosition(2)!!)
        // Ending the drag with the idle state saves the new order.
        callback.onSelectedChanged(null, ItemTouchHelper.ACTION_STATE_IDLE)
        assertEquals(listOf("B", "C", "A"), rowTexts(activity).map { it.substringBefore(":") })
        waitUntil { dao.getAll().map { it.name } == listOf("B", "C", "A", "D") }
        // Saved orders count down from the top row: B 3, C 2, A 1, D 0, and getAll returns them in
        // that sequence.
        assertEquals(listOf(3, 2, 1, 0), dao.getAll().map { it.order })
    }

    @Test
    fun scrollArrowFollowsFirstVisibleRowAndScrollsToTop() {
        waitUntil { dao.getAll().size == 21 }
        val activity = openItems().get()
        val rv = recycler(activity)
        val arrow = activity.binding.scrollArrow.mBinding!!.scrollArrow
        // Scrolling 2000 px down shows the arrow. Clicking it returns to the top, and the arrow is
        // gone once the looper idles.
        rv.scrollBy(0, 2000)
        assertEquals(View.VISIBLE, arrow.visibility)
        arrow.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, arrow.visibility)
    }

    @Test
    fun adBannerShownUnlessAdsRemoved() {
        waitUntil { dao.getAll().size == 21 }
        val shown = Robolectric.buildActivity(ItemsActivity::class.java).setup().get()
        // The ad container holds one child and is visible when "remove_ads" is not set.
        assertEquals(1, shown.binding.adContainer.childCount)
        assertEquals(View.VISIBLE, shown.binding.adContainer.visibility)

        // `commit` writes the preference synchronously, so the next activity reads "remove_ads" as
        // true and leaves the container empty and gone.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("remove_ads", true).commit()
        val removed = Robolectric.buildActivity(ItemsActivity::class.java).setup().get()
        assertEquals(0, removed.binding.adContainer.childCount)
        assertEquals(View.GONE, removed.binding.adContainer.visibility)
    }

    @Test
    fun rowRulesAndChangeCheck() {
        storeItems("A", "B", "C", "D")
        val activity = openItems().get()
        val rv = recycler(activity)
        val adapter = rv.adapter as ItemsAdapter
        // `names` reads the adapter's own rows, each wrapping an ItemsInfo, so it reflects the
        // data and not the drawn views.
        val names = { adapter.rows.map { (it as app.rows.BaseRowAdapter.Row).value.let { v -> (v as ItemsInfo).name } } }
        // Nothing counts as changed right after the screen opens.
        assertFalse(activity.hasItemsChanged())

        // Moving position 3 to 1 removes D and inserts it at 1, shifting B and C down rather than
        // swapping two rows.
        adapter.onItemMoved(rv, rv.findViewHolderForAdapterPosition(3)!!, rv.findViewHolderForAdapterPosition(1)!!)
        assertEquals(listOf("A", "D", "B", "C"), names())
        // Each drag is saved, the second one back to the order the screen opened with.
        touchCallback(activity).onSelectedChanged(null, ItemTouchHelper.ACTION_STATE_IDLE)
        waitUntil { dao.getAll().map { it.name } == listOf("A", "D", "B", "C") }
        rowTexts(activity)
        adapter.onItemMoved(rv, rv.findViewHolderForAdapterPosition(1)!!, rv.findViewHolderForAdapterPosition(3)!!)
        touchCallback(activity).onSelectedChanged(null, ItemTouchHelper.ACTION_STATE_IDLE)
        waitUntil { dao.getAll().map { it.name } == listOf("A", "B", "C", "D") }
        // This holder is created but never bound or attached. Moving it still returns true,
        // swiping it and `removeRow(9)` (out of range) leave the rows unchanged, and
        // `removeRow(3)` drops D.
        val detached = adapter.onCreateViewHolder(rv, ItemsAdapter.ITEM_TYPE)
        assertTrue(adapter.onItemMoved(rv, detached, rv.findViewHolderForAdapterPosition(0)!!))
        adapter.onItemSwiped(detached, 0)
        adapter.removeRow(9)
        assertEquals(listOf("A", "B", "C", "D"), names())
        adapter.removeRow(3)
        assertEquals(listOf("A", "B", "C"), names())
    }
}
