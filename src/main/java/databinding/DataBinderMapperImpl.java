/*
 * Turns a layout resource id into a binding built around the given root view. Each binding finds
 * its child views by id in its constructor. The ids are tested in a fixed chain, and the first
 * match wins. A layout outside the chain, such as the footer row that FooterViewHolder inflates
 * with LayoutInflater, gets null.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.discountcalculator.R;

/**
 * Maps each bound layout to its binding class, as the data binding compiler generates it.
 */
public final class DataBinderMapperImpl implements DataBindingUtil.Mapper {
    @Override
    public ViewDataBinding getDataBinder(View root, int layoutId) {
        if (layoutId == R.layout.fragment_calculator) return new CalculatorBinding(root);
        if (layoutId == R.layout.activity_items) return new ActivityItemsBinding(root);
        if (layoutId == R.layout.item_accumulated) return new AccumulatedBinding(root);
        if (layoutId == R.layout.item_basic) return new BasicBinding(root);
        if (layoutId == R.layout.item_compound) return new CompoundBinding(root);
        if (layoutId == R.layout.item_section) return new SectionBinding(root);
        if (layoutId == R.layout.item_calculation_result_history) return new ItemCalculationResultHistoryBinding(root);
        if (layoutId == R.layout.item_percentage) return new ItemPercentageBinding(root);
        if (layoutId == R.layout.scroll_arrow_view) return new ScrollArrowViewBinding(root);
        if (layoutId == R.layout.dialog_add_item) return new DialogAddItemBinding(root);
        return null;
    }
}
