/*
 * Finds the items screen's views by id and joins three of its buttons to an ItemsActivity. The
 * activity has to arrive through setVariable under BR.activity before executePendingBindings runs,
 * which is the order BaseActivity.initActivity uses; otherwise the buttons get no listeners.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.util.ScrollArrowBindings;

import com.meldatro.apps.discountcalculator.BR;
import com.meldatro.apps.discountcalculator.R;
import com.meldatro.apps.discountcalculator.ui.items.ItemsActivity;
import com.meldatro.apps.discountcalculator.view.EmptyRecyclerView;
import com.meldatro.apps.discountcalculator.view.ScrollArrowView;

public class ActivityItemsBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final SwipeRefreshLayout swipeRefresh;
    public final EmptyRecyclerView recyclerView;
    public final ScrollArrowView scrollArrow;
    public final Button addButton;
    public final Button deleteAllButton;
    public final Button okButton;
    public final RelativeLayout adContainer;
    private ItemsActivity activity;

    public ActivityItemsBinding(View root) {
        super(root);
        toolbar = root.findViewById(R.id.toolbar);
        swipeRefresh = root.findViewById(R.id.swipe_refresh);
        recyclerView = root.findViewById(R.id.recycler_view);
        scrollArrow = root.findViewById(R.id.scroll_arrow);
        addButton = root.findViewById(R.id.add_button);
        deleteAllButton = root.findViewById(R.id.delete_all_button);
        okButton = root.findViewById(R.id.ok_button);
        adContainer = root.findViewById(R.id.ad_container);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any other id returns false and leaves the stored activity unchanged; a value that is not
        // an ItemsActivity fails the cast.
        if (variableId != BR.activity) return false;
        activity = (ItemsActivity) value;
        return true;
    }

    @Override
    public void executePendingBindings() {
        if (activity != null) {
            // The method references capture the activity held at this moment, so after a new
            // setVariable this has to run again; each run replaces the earlier listeners.
            addButton.setOnClickListener(activity::onClickAddItem);
            deleteAllButton.setOnClickListener(activity::onClickAllDelete);
            okButton.setOnClickListener(activity::onClickOk);
        }
        // Runs on every call, with or without an activity, so the arrow is linked to the list even
        // before setVariable.
        ScrollArrowBindings.bindRecyclerScrollToTop(scrollArrow, recyclerView);
    }
}
