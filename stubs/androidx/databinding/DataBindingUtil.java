// Stand-in for androidx.databinding.DataBindingUtil (the data binding runtime is not served):
// inflates a layout and hands its root to the app's generated mapper, databinding.DataBinderMapperImpl,
// which builds the binding class for that layout id.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class DataBindingUtil {
    public interface Mapper {
        ViewDataBinding getDataBinder(View root, int layoutId);
    }

    private static Mapper mapper;

    private DataBindingUtil() {
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(layoutId, parent, false);
        T binding = bind(view, layoutId);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return binding;
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        // Inflating with no parent drops the root's own layout_width and layout_height, and
        // setContentView(View) then makes the view fill the window. The library instead calls
        // setContentView with the layout id, which keeps those values.
        View view = activity.getLayoutInflater().inflate(layoutId, null, false);
        activity.setContentView(view);
        return bind(view, layoutId);
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T bind(View root, int layoutId) {
        if (mapper == null) {
            try {
                mapper = (Mapper) Class.forName("databinding.DataBinderMapperImpl").getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No data binder mapper", e);
            }
        }
        ViewDataBinding binding = mapper.getDataBinder(root, layoutId);
        if (binding == null) {
            throw new IllegalArgumentException("No binding for layout " + layoutId);
        }
        return (T) binding;
    }
}
