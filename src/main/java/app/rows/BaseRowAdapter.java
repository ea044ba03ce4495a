/*
 * Base RecyclerView adapter backed by an ordered list of Row entries, each pairing a bound value
 * with a view type, which also serves as the list's touch and drag handler. Item count, view types
 * and binding all read rows by position. Swipes and moves change rows, notify the RecyclerView,
 * then forward to the optional touchCallback; drag starts go to dragStateListener.
 */
package app.rows;

import touch.DragStateListener;

import touch.TouchCallback;

import base.BaseViewHolder;

import logging.AppLogger;

import holder.FooterViewHolder;
import holder.SectionViewHolder;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseRowAdapter extends RecyclerView.Adapter implements TouchCallback, DragStateListener {

    /**
     * Appends without a notify call, so the caller has to tell the RecyclerView about the change.
     */
    public final void addRow(Row row) {
        rows.add(row);
    }

    /**
     * Reports the flag set by setEmpty, which is kept apart from the size of rows.
     */
    public final boolean isEmpty() {
        return empty;
    }

    public final Object getRowValue(int position) {
        return ((Row) rows.get(position)).getValue();
    }

    public DragStateListener dragStateListener;

    public final DragStateListener getDragStateListener() {
        return dragStateListener;
    }

    public final List getRows() {
        return rows;
    }

    public BaseRowAdapter() {

    }

    public static final class Row {
        public static final RowFactory factory = new RowFactory();
        public final Object value;
        public final int viewType;

        public final Object getValue() {
            return this.value;
        }

        public final int getViewType() {
            return this.viewType;
        }

        public Row(Object value, int viewType) {
            this.value = value;
            this.viewType = viewType;
        }

        public static final class RowFactory {
            public final Row create(Object value, int viewType) {
                return new Row(value, viewType);
            }

            public RowFactory() {
            }
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder;
        if (viewType != -9999) {
            if (viewType == -9998) {
                viewHolder = FooterViewHolder.Companion.create(parent);
            } else {
                throw new IllegalArgumentException("Invalid view type");
            }
        } else {
            viewHolder = SectionViewHolder.Companion.create(parent);
        }

        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    /**
     * onBindViewHolder routes through here, so overriding this changes how every row is bound.
     */
    public void bindRow(BaseViewHolder holder, int position) {
        holder.bindItem(getRowValue(position));
    }

    public final List rows = new ArrayList<>();

    @Override
    public int getItemViewType(int position) {
        return ((Row) rows.get(position)).getViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRow((BaseViewHolder) holder, position);
    }

    public final void removeRow(int index) {
        // An index past the last row is ignored, e.g. 5 with 5 rows; a negative index reaches
        // remove and throws.
        if (getItemCount() - 1 < index) {
            return;
        }

        rows.remove(index);
    }

    public String headerText = "";

    public Map extras = new LinkedHashMap();

    public boolean empty;

    public final void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public RequestManager requestManager;

    public final void setRequestManager(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    public final void setDragStateListener(DragStateListener dragStateListener) {
        this.dragStateListener = dragStateListener;
    }

    /**
     * Optional downstream handler; the touch methods act on rows first and forward to it only when
     * it is non-null.
     */
    public TouchCallback touchCallback;

    @Override // TouchCallback
    public void onSelectedChanged(RecyclerView.ViewHolder holder, int actionState) {
        TouchCallback callback = touchCallback;
        if (callback != null) {
            callback.onSelectedChanged(holder, actionState);
        }
    }

    @Override
    public void onItemSwiped(RecyclerView.ViewHolder holder, int position) {
        // The holder's current position decides which row is removed; -1 means it has none, and
        // the swipe is then dropped without forwarding.
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition == -1) {
            return;
        }

        rows.remove(adapterPosition);
        notifyItemRemoved(adapterPosition);
        TouchCallback callback = touchCallback;
        if (callback != null) {
            callback.onItemSwiped(holder, position);
        }
    }

    @Override
    public boolean onItemMoved(RecyclerView recyclerView, RecyclerView.ViewHolder currentViewHolder, RecyclerView.ViewHolder target) {
        AppLogger.log("onItemMoved");
        int from = currentViewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();

        // If either holder has no position, nothing moves, yet true is still returned.
        if (from == -1 || to == -1) {
            return true;
        }

        int i;
        // Adjacent swaps carry the row along: moving from 1 to 4 swaps (1,2), (2,3), (3,4), so the
        // row ends at 4 and the rows that were at 2 to 4 shift up one.
        if (from < to) {
            for (i = from; i < to; ++i) {
                Collections.swap(rows, i, i + 1);
            }
        } else {
            // k walks down from 'from' to to+1, swapping with k-1: moving from 4 to 1 swaps (4,3),
            // (3,2), (2,1). When from equals to, to+1 exceeds from and nothing moves.
            i = to + 1;

            if (i <= from) {
                int k = from;

                while (true) {
                    Collections.swap(rows, k, k - 1);
                    if (k == i) {
                        break;
                    }

                    --k;
                }
            }
        }

        notifyItemMoved(from, to);
        TouchCallback callback = touchCallback;
        if (callback != null) {
            callback.onItemMoved(recyclerView, currentViewHolder, target);
        }

        return true;
    }

    @Override
    public void onStartDrag(BaseViewHolder viewHolder) { // DragStateListener
        DragStateListener caller = dragStateListener;

        if (caller != null) {
            caller.onStartDrag(viewHolder);
        }
    }
}
