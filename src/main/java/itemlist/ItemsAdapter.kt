package itemlist

import android.view.ViewGroup
import app.rows.BaseRowAdapter
import base.BaseViewHolder
import com.bumptech.glide.RequestManager
import touch.TouchCallback

/**
 * Rows of the items screen. setDataLoaded takes the rows the view model holds, and marks the
 * adapter empty when a finished load found none.
 */
class ItemsAdapter(private val viewModel: ItemsViewModel, requestManager: RequestManager) : BaseRowAdapter() {

    init {
        setRequestManager(requestManager)
    }

    fun getAdapterType(): Int = ITEM_TYPE

    fun setDataLoaded(loaded: Boolean) {
        rows.clear()
        rows.addAll(viewModel.rows)
        setEmpty(loaded && rows.isEmpty())
    }

    fun setItemTouchListener(listener: TouchCallback) {
        touchCallback = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        if (viewType == ITEM_TYPE) {
            return ItemViewHolder.create(parent)
        }
        return super.onCreateViewHolder(parent, viewType)
    }

    companion object {
        const val ITEM_TYPE = 0
    }
}
