/*
 * Adapts ItemTouchHelper's callbacks to a BaseRowAdapter. Each drag, swipe and selection change is
 * forwarded to the adapter, which decides what the move or swipe does to its rows.
 */
package touch

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.rows.BaseRowAdapter

/**
 * Drives a BaseRowAdapter from ItemTouchHelper: rows move up and down and swipe sideways, except
 * while the adapter shows its empty row.
 */
class ItemTouchCallback(private val adapter: BaseRowAdapter) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Flags of 0 turn off both dragging and swiping, so the empty row cannot be moved or
        // swiped away.
        if (adapter.isEmpty) {
            return 0
        }
        return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, ItemTouchHelper.START or ItemTouchHelper.END)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        return adapter.onItemMoved(recyclerView, viewHolder, target)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // adapterPosition is NO_POSITION (-1) if the holder has already left the adapter, and the
        // adapter receives it unchanged.
        adapter.onItemSwiped(viewHolder, viewHolder.adapterPosition)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        adapter.onSelectedChanged(viewHolder, actionState)
    }
}
