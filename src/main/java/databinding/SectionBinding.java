/*
 * Binding for a section heading row: it shows a SectionItem's text and uses the item's icon
 * resource as the icon view's background.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.discountcalculator.BR;
import com.meldatro.apps.discountcalculator.R;

import model.SectionItem;

public class SectionBinding extends ViewDataBinding {
    public final View icon;
    public final TextView text;
    private SectionItem data;

    public SectionBinding(View root) {
        super(root);
        icon = root.findViewById(R.id.icon);
        text = root.findViewById(R.id.text);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.data) return false;
        data = (SectionItem) value;
        return true;
    }

    @Override
    public void executePendingBindings() {
        if (data != null) {
            text.setText(data.getText());
            // SectionItem keeps iconRes at 0 unless setIconRes is called, and a resource id of 0
            // clears the background instead of setting one.
            icon.setBackgroundResource(data.getIconRes());
        }
    }
}
