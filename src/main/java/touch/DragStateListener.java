package touch;

import base.BaseViewHolder;

/**
 * Told when a row asks to be dragged.
 */
public interface DragStateListener {
    void onStartDrag(BaseViewHolder viewHolder);
}
