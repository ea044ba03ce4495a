package base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.rows.BaseRowAdapter;

/**
 * Row holder of a BaseRowAdapter. bindItem is what the adapter calls; it hands the item to bind,
 * which holders override when they bind through it.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private ViewGroup parentView;
    private Context context;
    private BaseRowAdapter adapter;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void bindItem(Object item) {
        bind(item);
    }

    public void bind(Object item) {
    }

    public ViewGroup getParentView() {
        return parentView;
    }

    public void setParentView(ViewGroup parentView) {
        this.parentView = parentView;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public BaseRowAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(BaseRowAdapter adapter) {
        this.adapter = adapter;
    }
}
