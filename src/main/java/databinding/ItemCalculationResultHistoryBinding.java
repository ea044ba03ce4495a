/*
 * Binding for one stored-calculation history card. The constructor finds every text and button of
 * the card by id. The binding takes a single variable, the row's view holder, set as BR.vh.
 * Setting that holder and then calling executePendingBindings wires the edit, detail, share and
 * delete buttons to it. No text field is written here, so their contents come from other code
 * through these public fields.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.discountcalculator.BR;
import com.meldatro.apps.discountcalculator.R;
import com.meldatro.apps.discountcalculator.ui.viewholder.CalculationResultHistoryViewHolder;

public class ItemCalculationResultHistoryBinding extends ViewDataBinding {
    public final TextView compoundTypeText;
    public final TextView dateText;
    public final View percentageLayout;
    public final TextView initialAmountText;
    public final TextView yieldText;
    public final TextView compoundPeriodText;
    public final View amountLayout;
    public final TextView initialAmount2Text;
    public final TextView monthlySavingsText;
    public final TextView interestRateText;
    public final TextView investmentPeriodText;
    public final TextView investmentPeriodTypeText;
    public final TextView compoundInterestTypeText;
    public final TextView totalProfitText;
    public final TextView finalAmountText;
    public final View editButton;
    public final View detailButton;
    public final View shareButton;
    public final View deleteButton;
    /**
     * Stays null until setVariable receives BR.vh; while it is null, executePendingBindings leaves
     * the buttons untouched.
     */
    private CalculationResultHistoryViewHolder vh;

    public ItemCalculationResultHistoryBinding(View root) {
        super(root);
        compoundTypeText = root.findViewById(R.id.compound_type_text);
        dateText = root.findViewById(R.id.date_text);
        percentageLayout = root.findViewById(R.id.percentage_layout);
        initialAmountText = root.findViewById(R.id.initial_amount_text);
        yieldText = root.findViewById(R.id.yield_text);
        compoundPeriodText = root.findViewById(R.id.compound_period_text);
        amountLayout = root.findViewById(R.id.amount_layout);
        initialAmount2Text = root.findViewById(R.id.initial_amount2_text);
        monthlySavingsText = root.findViewById(R.id.monthly_savings_text);
        interestRateText = root.findViewById(R.id.interest_rate_text);
        investmentPeriodText = root.findViewById(R.id.investment_period_text);
        investmentPeriodTypeText = root.findViewById(R.id.investment_period_type_text);
        compoundInterestTypeText = root.findViewById(R.id.compound_interest_type_text);
        totalProfitText = root.findViewById(R.id.total_profit_text);
        finalAmountText = root.findViewById(R.id.final_amount_text);
        editButton = root.findViewById(R.id.edit_button);
        detailButton = root.findViewById(R.id.detail_button);
        shareButton = root.findViewById(R.id.share_button);
        deleteButton = root.findViewById(R.id.delete_button);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any other variable id is refused with false and leaves vh as it was; a value of another
        // type fails the cast.
        if (variableId != BR.vh) return false;
        vh = (CalculationResultHistoryViewHolder) value;
        return true;
    }

    @Override
    public void executePendingBindings() {
        if (vh != null) {
            // Each method reference captures the holder current at this call, so a later
            // setVariable takes effect only after executePendingBindings runs again.
            editButton.setOnClickListener(vh::onEditClicked);
            detailButton.setOnClickListener(vh::onDetailClicked);
            shareButton.setOnClickListener(vh::onShareClicked);
            // Delete goes through showDeleteDialog rather than removing the entry at once; the
            // history test confirms that dialog before the row disappears.
            deleteButton.setOnClickListener(vh::showDeleteDialog);
        }
    }
}
