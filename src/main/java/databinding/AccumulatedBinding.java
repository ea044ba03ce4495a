/*
 * Holds the four text views of an accumulated-period row, each found by id when the binding is
 * constructed. It takes no binding variables: setVariable returns false for every id and
 * executePendingBindings does nothing, so the views are reached only through the public fields.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.discountcalculator.R;

public class AccumulatedBinding extends ViewDataBinding {
    public final TextView title;
    public final TextView initialAmount;
    public final TextView profitAmount;
    public final TextView finalAmount;

    public AccumulatedBinding(View root) {
        super(root);
        title = root.findViewById(R.id.title);
        initialAmount = root.findViewById(R.id.initial_amount);
        profitAmount = root.findViewById(R.id.profit_amount);
        finalAmount = root.findViewById(R.id.final_amount);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public void executePendingBindings() {
    }
}
