/*
 * Holds the four text views of a basic-period row, each found by id in the constructor. It takes
 * no binding variables: setVariable returns false for every id and executePendingBindings does
 * nothing, so the row's text is set through the public fields.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.discountcalculator.R;

public class BasicBinding extends ViewDataBinding {
    public final TextView title;
    public final TextView totalAmount;
    public final TextView profitAmount;
    public final TextView yieldRate;

    public BasicBinding(View root) {
        super(root);
        title = root.findViewById(R.id.title);
        totalAmount = root.findViewById(R.id.total_amount);
        profitAmount = root.findViewById(R.id.profit_amount);
        yieldRate = root.findViewById(R.id.yield_rate);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public void executePendingBindings() {
    }
}
