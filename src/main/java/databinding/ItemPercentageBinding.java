/*
 * Binding for a stored-percentage row: it finds the name, percent and drag-handle views and fills
 * the two texts from the ItemsInfo set as BR.data.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.discountcalculator.BR;
import com.meldatro.apps.discountcalculator.R;

import common.utils.CalculationUtils;
import entity.ItemsInfo;

public class ItemPercentageBinding extends ViewDataBinding {
    public final TextView name;
    public final TextView percent;
    public final View dragHandle;
    private ItemsInfo data;

    public ItemPercentageBinding(View root) {
        super(root);
        name = root.findViewById(R.id.name);
        percent = root.findViewById(R.id.percent);
        dragHandle = root.findViewById(R.id.drag_handle);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.data) return false;
        data = (ItemsInfo) value;
        return true;
    }

    @Override
    public void executePendingBindings() {
        // With no data set, the texts keep what they showed before; the percent is formatted by
        // CalculationUtils and given a trailing percent sign.
        if (data != null) {
            name.setText(data.getName());
            percent.setText(CalculationUtils.Companion.format(data.getPercent()) + "%");
        }
    }
}
