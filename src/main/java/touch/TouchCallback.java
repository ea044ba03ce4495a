package touch;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag and swipe events of a row list.
 */
public interface TouchCallback {
    void onSelectedChanged(RecyclerView.ViewHolder holder, int actionState);

    void onItemSwiped(RecyclerView.ViewHolder holder, int position);

    boolean onItemMoved(RecyclerView recyclerView, RecyclerView.ViewHolder currentViewHolder, RecyclerView.ViewHolder target);
}
