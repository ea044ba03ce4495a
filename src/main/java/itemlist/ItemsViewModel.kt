package itemlist

import androidx.lifecycle.ViewModel
import app.rows.BaseRowAdapter
import entity.ItemsInfo

/**
 * Holds the rows of the items screen until the adapter takes them.
 */
class ItemsViewModel : ViewModel() {
    val rows = ArrayList<BaseRowAdapter.Row>()

    fun updateItems(type: Int?, items: List<ItemsInfo>?) {
        rows.clear()
        items?.forEach { rows.add(BaseRowAdapter.Row.factory.create(it, type ?: ItemsAdapter.ITEM_TYPE)) }
    }
}
