@file:JvmName("RecyclerViewExtensions")

package extensions

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Scrolls so that the row at position stands offset pixels below the top.
 */
fun RecyclerView.scrollToItem(position: Int, offset: Int = 0) {
    val manager = layoutManager
    if (manager is LinearLayoutManager) {
        manager.scrollToPositionWithOffset(position, offset)
    } else {
        scrollToPosition(position)
    }
}
