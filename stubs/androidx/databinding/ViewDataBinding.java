// Stand-in for androidx.databinding.ViewDataBinding (the data binding runtime is not served):
// a generated binding holds its layout's root and the views it binds, takes its variables through
// setVariable and applies them in executePendingBindings.
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    private final View root;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    public abstract boolean setVariable(int variableId, Object value);

    public abstract void executePendingBindings();
}
