/*
 * Finds the calculator layout's views by id once, at construction, and keeps them in final public
 * fields. A CalculatorFragment passed to setVariable under BR.fragment is joined to the open-items
 * and placeholder views by executePendingBindings, which also links the scroll arrow to the scroll
 * view. BaseFragment.onCreateView makes these two calls in that order. The keypad buttons and
 * other views are exposed only as fields, and their handlers are set outside this class.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.util.ScrollArrowBindings;

import com.greenfrvr.hashtagview.HashtagView;
import com.meldatro.apps.discountcalculator.BR;
import com.meldatro.apps.discountcalculator.R;
import com.meldatro.apps.discountcalculator.ui.main.CalculatorFragment;
import com.meldatro.apps.discountcalculator.view.ScrollArrowView;

public class CalculatorBinding extends ViewDataBinding {
    public final NestedScrollView scrollView;
    public final ScrollArrowView scrollArrow;
    public final TextView subDisplay;
    public final TextView display;
    public final View listContainer;
    public final HashtagView hashtagView;
    public final View placeholder;
    public final View openItems;
    public final Button digitButton1;
    public final Button digitButton2;
    public final Button digitButton3;
    public final Button digitButton4;
    public final Button digitButton5;
    public final Button digitButton6;
    public final Button digitButton7;
    public final Button digitButton8;
    public final Button digitButton9;
    public final Button digitButton10;
    public final Button digitButton11;
    public final Button digitButton12;
    public final Button plusButton;
    public final Button minusButton;
    public final Button multiplyButton;
    public final Button divideButton;
    public final View dotView;
    public final View percentView;
    public final View clearView;
    public final View backspaceView;
    public final View calculateView;
    private CalculatorFragment fragment;

    /**
     * findViewById returns null for an id that is missing from the inflated layout, and that null
     * stays in the final field, so every id here must exist in the layout the binding is built on.
     */
    public CalculatorBinding(View root) {
        super(root);
        scrollView = root.findViewById(R.id.scroll_view);
        scrollArrow = root.findViewById(R.id.scroll_arrow);
        subDisplay = root.findViewById(R.id.sub_display);
        display = root.findViewById(R.id.display);
        listContainer = root.findViewById(R.id.list_container);
        hashtagView = root.findViewById(R.id.hashtag_view);
        placeholder = root.findViewById(R.id.placeholder);
        openItems = root.findViewById(R.id.open_items);
        digitButton1 = root.findViewById(R.id.digit_button_1);
        digitButton2 = root.findViewById(R.id.digit_button_2);
        digitButton3 = root.findViewById(R.id.digit_button_3);
        digitButton4 = root.findViewById(R.id.digit_button_4);
        digitButton5 = root.findViewById(R.id.digit_button_5);
        digitButton6 = root.findViewById(R.id.digit_button_6);
        digitButton7 = root.findViewById(R.id.digit_button_7);
        digitButton8 = root.findViewById(R.id.digit_button_8);
        digitButton9 = root.findViewById(R.id.digit_button_9);
        digitButton10 = root.findViewById(R.id.digit_button_10);
        digitButton11 = root.findViewById(R.id.digit_button_11);
        digitButton12 = root.findViewById(R.id.digit_button_12);
        plusButton = root.findViewById(R.id.plus_button);
        minusButton = root.findViewById(R.id.minus_button);
        multiplyButton = root.findViewById(R.id.multiply_button);
        divideButton = root.findViewById(R.id.divide_button);
        dotView = root.findViewById(R.id.dot_view);
        percentView = root.findViewById(R.id.percent_view);
        clearView = root.findViewById(R.id.clear_view);
        backspaceView = root.findViewById(R.id.backspace_view);
        calculateView = root.findViewById(R.id.calculate_view);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only BR.fragment is accepted; other ids return false and change nothing, and a value of
        // another type fails the cast to CalculatorFragment.
        if (variableId != BR.fragment) return false;
        fragment = (CalculatorFragment) value;
        return true;
    }

    @Override
    public void executePendingBindings() {
        // Without a fragment the two views keep whatever listeners they already had. The method
        // references capture the current fragment, so a later setVariable takes effect only after
        // this method runs again.
        if (fragment != null) {
            openItems.setOnClickListener(fragment::onOpenItemsClicked);
            placeholder.setOnClickListener(fragment::onPlaceholderClick);
        }
        // Runs whether or not a fragment is set, so each call links the arrow to the scroll view.
        ScrollArrowBindings.bindScrollToTop(scrollArrow, scrollView);
    }
}
