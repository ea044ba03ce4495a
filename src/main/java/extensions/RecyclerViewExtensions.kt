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

/**
 * scrollToItem as Java calls it, with Kotlin's default mask: bit 2 leaves offset at 0.
 */
fun scrollToPosition(recyclerView: RecyclerView, position: Int, offset: Int, mask: Int, unused: Any?) {
    recyclerView.scrollToItem(position, if (mask and 2 != 0) 0 else offset)
}
