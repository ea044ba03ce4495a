/*
 * Binding for the add-item dialog that only exposes the name and percent fields. It takes no
 * variables and binds nothing, so AddItemDialog reads both fields' text directly.
 */
package databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.discountcalculator.R;

public class DialogAddItemBinding extends ViewDataBinding {
    public final EditText editText;
    public final EditText percentText;

    public DialogAddItemBinding(View root) {
        super(root);
        editText = root.findViewById(R.id.edit_text);
        percentText = root.findViewById(R.id.percent_text);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public void executePendingBindings() {
    }
}
