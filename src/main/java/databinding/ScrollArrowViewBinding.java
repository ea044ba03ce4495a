/*
 * Binding whose root view is itself the scroll arrow; it does no child lookups, takes no variables
 * and binds nothing.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ScrollArrowViewBinding extends ViewDataBinding {
    public final View scrollArrow;

    public ScrollArrowViewBinding(View root) {
        super(root);
        scrollArrow = root;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public void executePendingBindings() {
    }
}
