/*
 * Shows the user's saved items from the local database in a list where they can add items, drag to
 * reorder, swipe items away or delete them all, with a banner ad unless ads were removed. Loading
 * runs on an IO coroutine. It keeps a mutable working list plus a cloned snapshot, hands the list
 * to the view model, then refreshes the adapter on the main thread. Drag and swipe gestures edit
 * only the working list. When a gesture goes idle, names are compared with the snapshot and, if
 * they differ, order values are renumbered and written back. Leaving by back, the home arrow or
 * the OK button sets result code 6 and finishes without a transition animation.
 */
package com.meldatro.apps.discountcalculator.ui.items

import app.util.ListEmptyChecker
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import app.AppContext
import com.meldatro.apps.discountcalculator.R
import touch.ItemTouchCallback
import touch.DragStateListener
import touch.TouchCallback
import databinding.ActivityItemsBinding
import com.meldatro.apps.discountcalculator.room.database.DatabaseManager
import entity.ItemsInfo
import base.BaseActivity
import base.BaseViewHolder
import model.SectionItem
import dialog.AddItemDialog
import itemlist.ItemsAdapter
import itemlist.ItemsViewModel
import extensions.scrollToItem
import com.bumptech.glide.Glide
import logging.AppLogger
import common.utils.CalculationUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Collections
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.meldatro.apps.discountcalculator.view.DividerItemDecoration

class ItemsActivity :
    BaseActivity<ActivityItemsBinding, ItemsViewModel>(R.layout.activity_items, ItemsViewModel::class), BaseActivity.ScrollToTop {

    /**
     * Stays null until the end of setupRecyclerView; onStartDrag uses a safe call, so a drag
     * request before then does nothing.
     */
    private var itemTouchHelper: ItemTouchHelper? = null

    /**
     * Built on first access, so one adapter serves the activity for its lifetime; it needs the
     * view model and a Glide manager tied to this activity.
     */
    private val adapterLazy by lazy {
        ItemsAdapter(this.viewModel, Glide.with(this))
    }

    fun getAdapter(): ItemsAdapter {
        return adapterLazy
    }

    /**
     * Working list that swipe and move handlers edit in place; it is replaced on every load and
     * read from both IO coroutines and main-thread callbacks.
     */
    private var items: MutableList<ItemsInfo>? = arrayListOf()

    /**
     * Baseline that hasItemsChanged compares against, holding clones so in-place edits to items
     * never alter it.
     */
    private var itemsSnapshot: List<ItemsInfo>? = arrayListOf()

    /**
     * Enabled from the start; the home button reuses this same handler.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            setResult(6, Intent())

            finish()
            overridePendingTransition(0, 0)
        }
    }

    override fun onInitialized(savedInstanceState: Bundle?) {
    }

    /**
     * The back callback is registered first; setupViews runs last and ends by loading the items.
     */
    override fun onCreated(savedInstanceState: Bundle?) {
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        initListeners()
        initState()
        initExtras()
        setupViews()
    }

    private fun initState() {
        initActivity(this)
    }

    private fun initListeners() {
    }

    private fun loadItems() {
        // Each call starts a fresh scope not tied to the activity lifecycle, so the load can
        // finish after the screen closes.
        CoroutineScope(Dispatchers.IO).launch {
            var db = DatabaseManager.getInstance(this@ItemsActivity)

            var itemsList = db?.percentageDao()?.getAll()

            // If the database manager is null, items becomes null rather than empty.
            items = itemsList as MutableList<ItemsInfo>?

            itemsSnapshot = items?.map { it.clone() }?.toList()

            viewModel.updateItems(getAdapter()?.getAdapterType(), items)

            withContext(Dispatchers.Main) {
                // When items is null the elvis falls back to true, so the button stays enabled.
                binding.deleteAllButton.isEnabled = items?.isNotEmpty() ?: true
                binding.swipeRefresh.isRefreshing = false
                getAdapter()?.setDataLoaded(true)
                getAdapter()?.notifyDataSetChanged()
            }
        }
    }

    private fun setupViews() {
        setupToolbar()

        // Defaults to false when nothing is stored, so the banner is built unless the flag was
        // set; onResume can still hide it later.
        val isBillingAdRemove = CalculationUtils.getBoolean(this, "remove_ads", false)

        if (isBillingAdRemove == false) {
            setupAdBanner()
        }

        setupRecyclerView()

        loadItems()
    }

    private fun initExtras() {

    }

    private fun onRefreshItems() {
        // loadItems also clears the spinner when it finishes, so the spinner is off both before
        // and after the reload.
        binding.swipeRefresh.isRefreshing = false

        loadItems()
    }

    /**
     * Returns true only when ListEmptyChecker reports a difference, there are at least two items,
     * and the name sequences differ in order. Example: snapshot [A, B, C] and current [B, A, C]
     * give true. Swapping two items with the same name gives false, as does any list with fewer
     * than two items.
     */
    fun hasItemsChanged(): Boolean {
        var isChanged = false

        if (ListEmptyChecker.isSame(itemsSnapshot, items) == false) {
            if (items?.size!! > 1) {
                val beforeNamesSet = itemsSnapshot?.map { it.name }?.toMutableList() as ArrayList<String>

                val afterNamesSet = items?.map { it.name }?.toMutableList() as ArrayList<String>

                // List inequality compares element by element in order, so a pure reorder of
                // distinct names counts as a change.
                if (beforeNamesSet != afterNamesSet) {
                    isChanged = true
                }
            }
        }

        AppLogger.log("check count : " + isChanged)

        return isChanged
    }

    fun setupAdBanner() {
        // Clears any earlier ad view so repeated calls leave a single banner.
        binding.adContainer.removeAllViews()

        val adView = AdView(this)

        adView.setAdListener(object : AdListener() {
            override fun onAdClicked() {
                super.onAdClicked()

                AppLogger.log("onAdClicked")
            }

            override fun onAdClosed() {
                super.onAdClosed()

                AppLogger.log("onAdClosed")
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)

                AppLogger.log("onAdFailedToLoad")
            }

            override fun onAdImpression() {
                super.onAdImpression()

                AppLogger.log("onAdImpression")
            }

            override fun onAdLoaded() {
                super.onAdLoaded()

                AppLogger.log("onAdLoaded")
            }

            override fun onAdOpened() {
                super.onAdOpened()

                AppLogger.log("onAdOpened")
            }
        })

        // Size and unit id must both be set on the AdView before loadAd is called.
        val displayAdSize = CalculationUtils.getAdSize(this)

        adView.setAdSize(displayAdSize)

        adView.setAdUnitId(CalculationUtils.getString(this, "admob_banner_ad_unitId"))

        // Full width, wrapped height and centred; these params rely on adContainer being a
        // RelativeLayout.
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )

        params.addRule(RelativeLayout.CENTER_IN_PARENT)

        binding.adContainer.addView(adView, params)

        val adRequest = AdRequest.Builder().build()

        adView.loadAd(adRequest)
    }

    fun setupRecyclerView() {
        binding.recyclerView.apply {
            adapter = this@ItemsActivity.getAdapter()

            layoutManager = LinearLayoutManager(context)

            // Clearing first keeps a second setup call from stacking duplicate listeners.
            clearOnScrollListeners()
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

                    super.onScrollStateChanged(recyclerView, newState)
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                    super.onScrolled(recyclerView, dx, dy)

                    val lm = this@apply.layoutManager as LinearLayoutManager

                    val firstVisibleItemPosition = lm.findFirstVisibleItemPosition()

                    // The arrow hides when row 0 is the first visible row and shows once it has
                    // scrolled off. NO_POSITION, as with an empty list, leaves the arrow as it
                    // was.
                    if (firstVisibleItemPosition != RecyclerView.NO_POSITION) {
                        if (firstVisibleItemPosition == 0) {
                            binding.scrollArrow.setVisibleArrow(View.GONE)
                        } else if (firstVisibleItemPosition > 0) {
                            binding.scrollArrow.setVisibleArrow(View.VISIBLE)
                        }
                    }
                }
            })
        }

        // A top padding of 50dp is converted to pixels for the divider decoration.
        val dividerItemDecoration = DividerItemDecoration(1, 0)

        val paddingView = binding.recyclerView

        val paddingStart = 0
        val paddingTop = CalculationUtils.dpToPx(paddingView.context, 50.0f)
        val paddingEnd = 0
        val paddingBottom = 0

        dividerItemDecoration.setPadding(
            paddingView,
            paddingStart,
            paddingTop,
            paddingEnd,
            paddingBottom
        )

        binding.recyclerView.addItemDecoration(dividerItemDecoration)

        // Hint shown by the recycler view when the list has no rows.
        val sectionItem = SectionItem(getString(R.string.empty_hint_items))
        sectionItem.setIconRes(R.color.empty_hint_color)

        binding.recyclerView.setRecyclerEmptyData(sectionItem)

        binding.swipeRefresh.setColorSchemeResources(R.color.swipe_refresh_color)
        binding.swipeRefresh.setOnRefreshListener {
            onRefreshItems()
        }

        // 아이템 드래그 할 수 있도록 ItemTouchHelper 생성
        getAdapter()?.setItemTouchListener(object : TouchCallback {
            override fun onItemSwiped(itemViewHolder: RecyclerView.ViewHolder, position: Int) {
                // Touches only the in-memory list; the idle check later sees the shorter list as
                // changed and saves the remaining items.
                var itemPosition = itemViewHolder.layoutPosition

                if (itemPosition != RecyclerView.NO_POSITION) {
                    items?.removeAt(itemPosition)
                }
            }

            override fun onItemMoved(
                recyclerView: RecyclerView,
                source: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // Moves the item by adjacent swaps, equivalent to removing it and reinserting it.
                // Example: moving from 1 to 4 swaps (1,2), (2,3), (3,4), so the item lands at 4
                // and the items that were at 2 to 4 shift up one. Moving from 4 to 1 swaps (4,3),
                // (3,2), (2,1).
                var fromPosition = source.layoutPosition

                var toPosition = target.layoutPosition

                if (fromPosition != RecyclerView.NO_POSITION && toPosition != RecyclerView.NO_POSITION) {
                    if (fromPosition < toPosition) {
                        for (i in fromPosition until toPosition) {
                            Collections.swap(items, i, i + 1)
                        }
                    } else {
                        for (i in fromPosition downTo toPosition + 1) {
                            Collections.swap(items, i, i - 1)
                        }
                    }
                }

                return false
            }

            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                AppLogger.log("onSelectedChanged : " + actionState)

                // The idle state arrives when the finger lifts, after either a drag or a swipe.
                if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                    // 그래그가 끝났을때
                    AppLogger.log("onSelectedChanged : " + actionState)

                    var isItemsChanged = hasItemsChanged()

                    if (isItemsChanged) {
                        // The saved order becomes the one later gestures are compared with, and
                        // the save works on a copy, so a drag during it leaves it whole.
                        itemsSnapshot = items?.map { it.clone() }?.toList()
                        // toList copies the list but not its elements, so the order values set
                        // below also change the objects in items, while the cloned snapshot keeps
                        // its own.
                        val savedItems = items?.toList()

                        CoroutineScope(Dispatchers.IO).launch {
                            // The first row gets the highest order value. Example: three items
                            // receive 3, 2 and 1.
                            val count = savedItems?.size!!

                            // 현재 목록 순서대로 order 값을 다시 매김
                            for (i in 0 until savedItems?.size!!) {
                                savedItems?.get(i)?.order = count - i
                            }

                            DatabaseManager.getInstance(this@ItemsActivity)?.percentageDao()?.updateItems(savedItems!!)
                        }
                    }
                }
            }
        })

        // The lambda reads itemTouchHelper when a drag starts, so assigning the field below, after
        // this listener is set, still works.
        getAdapter()?.setDragStateListener(object : DragStateListener {
            override fun onStartDrag(viewHolder: BaseViewHolder) {
                itemTouchHelper?.startDrag(viewHolder)
            }
        })

        val itemTouchCallback = ItemTouchCallback(getAdapter()!!)

        itemTouchHelper = ItemTouchHelper(itemTouchCallback)

        itemTouchHelper!!.attachToRecyclerView(binding.recyclerView)
    }

    fun setupToolbar() {
        // The title is hidden and the up arrow is shown; pressing the arrow is handled in
        // onOptionsItemSelected.
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        initToolbar(binding.toolbar)
    }

    override fun scrollToTop() {
        // Scrolls to position 0, the top of the list.
        binding.recyclerView.scrollToItem(0)
    }

    /**
     * Takes a View, so it can be bound as a layout click handler. On OK the dialog's item is
     * inserted on IO, then the list reloads on the main thread.
     */
    fun onClickAddItem(view: View) {
        var addItemDialog = AddItemDialog(this)

        val dialog = MaterialDialog(this)
        dialog.title(R.string.add_item_title)
        dialog.customView(null, addItemDialog, true, false, true, false)
        dialog.positiveButton(android.R.string.ok, null) {
            CoroutineScope(Dispatchers.IO).launch {
                val itemsInfo = addItemDialog.getItemsInfo()

                AppLogger.log("itemsInfo : " + itemsInfo)

                val id = DatabaseManager.getInstance(dialog.context)?.percentageDao()?.insertItem(itemsInfo)

                AppLogger.log("id : " + id)

                withContext(Dispatchers.Main) {
                    loadItems()
                }
            }
        }
        dialog.negativeButton(android.R.string.cancel, null, {})

        val editText = addItemDialog.binding?.editText

        // The keyboard is requested for the dialog's text field before the dialog is shown.
        CalculationUtils.showKeyboard(this, editText!!)

        dialog.show()
    }

    fun onClickAllDelete(view: View) {
        val dialog = MaterialDialog(this)
        dialog.message(R.string.all_delete_msg)
        dialog.cancelable(true)
        dialog.positiveButton(android.R.string.ok, null) {
            // loadItems starts its own coroutine and switches to Main for view updates, so calling
            // it from this IO coroutine is fine.
            CoroutineScope(Dispatchers.IO).launch {
                DatabaseManager.getInstance(AppContext.context)?.percentageDao()?.deleteAll()

                loadItems()
            }
        }
        dialog.negativeButton(android.R.string.cancel)
        dialog.show()
    }

    /**
     * Same result and exit as the back callback.
     */
    fun onClickOk(view: View) {
        setResult(6, Intent())

        finish()
        overridePendingTransition(0, 0)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        if (id == android.R.id.home) {
            // Routes the toolbar up arrow through the same result-and-finish path as back.
            backPressedCallback.handleOnBackPressed()

            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        // Re-read on every resume, so setting the flag while away hides the container on return;
        // nothing here shows it again.
        var removeAds = CalculationUtils.getBoolean(this, "remove_ads", false)

        AppLogger.log("removeAds : " + removeAds)

        if (removeAds) {
            binding.adContainer.visibility = View.GONE
        }
    }
}
