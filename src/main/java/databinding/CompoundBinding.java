/*
 * Holds the views of a calculation summary card, each looked up by id in the constructor: the
 * plan's inputs and totals, several container views, the yearly/monthly radio group and a share
 * button. The only variable it takes is a CompoundViewHolder under BR.vh, and
 * executePendingBindings joins only the share button to it. All other views, the radio group
 * included, are read and written through the public fields.
 */
package databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.discountcalculator.BR;
import com.meldatro.apps.discountcalculator.R;

import holder.CompoundViewHolder;

public class CompoundBinding extends ViewDataBinding {
    public final TextView compoundType;
    public final TextView initialAmount;
    public final TextView yieldRate;
    public final TextView compoundPeriod;
    public final View initialAmount2Layout;
    public final TextView initialAmount2;
    public final View accumulatedLayout;
    public final TextView monthlySavingsAmount;
    public final TextView investmentPeriod;
    public final TextView investmentPeriodType;
    public final TextView totalInvestmentAmount;
    public final View yearlyInterestLayout;
    public final TextView interestRate;
    public final TextView interestPeriodType;
    public final TextView totalCompoundInterestType;
    public final TextView profitAmount;
    public final TextView finalAmountLabel;
    public final TextView finalAmount;
    public final View accumulatedPeriod;
    public final RadioGroup radioGroupAccumulatedPeriod;
    public final RadioButton radioButtonYearly;
    public final RadioButton radioButtonMonthly;
    public final View shareButton;
    private CompoundViewHolder vh;

    public CompoundBinding(View root) {
        // Each field is resolved once here, and a view missing from the inflated layout leaves its
        // field null.
        super(root);
        compoundType = root.findViewById(R.id.compound_type);
        initialAmount = root.findViewById(R.id.initial_amount);
        yieldRate = root.findViewById(R.id.yield_rate);
        compoundPeriod = root.findViewById(R.id.compound_period);
        initialAmount2Layout = root.findViewById(R.id.initial_amount2_layout);
        initialAmount2 = root.findViewById(R.id.initial_amount2);
        accumulatedLayout = root.findViewById(R.id.accumulated_layout);
        monthlySavingsAmount = root.findViewById(R.id.monthly_savings_amount);
        investmentPeriod = root.findViewById(R.id.investment_period);
        investmentPeriodType = root.findViewById(R.id.investment_period_type);
        totalInvestmentAmount = root.findViewById(R.id.total_investment_amount);
        yearlyInterestLayout = root.findViewById(R.id.yearly_interest_layout);
        interestRate = root.findViewById(R.id.interest_rate);
        interestPeriodType = root.findViewById(R.id.interest_period_type);
        totalCompoundInterestType = root.findViewById(R.id.total_compound_interest_type);
        profitAmount = root.findViewById(R.id.profit_amount);
        finalAmountLabel = root.findViewById(R.id.final_amount_label);
        finalAmount = root.findViewById(R.id.final_amount);
        accumulatedPeriod = root.findViewById(R.id.accumulated_period);
        radioGroupAccumulatedPeriod = root.findViewById(R.id.radio_group_accumulated_period);
        radioButtonYearly = root.findViewById(R.id.radio_button_yearly);
        radioButtonMonthly = root.findViewById(R.id.radio_button_monthly);
        shareButton = root.findViewById(R.id.share_button);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Other ids return false and leave vh unchanged; the cast throws for a value that is not a
        // CompoundViewHolder.
        if (variableId != BR.vh) return false;
        vh = (CompoundViewHolder) value;
        return true;
    }

    @Override
    public void executePendingBindings() {
        // Until vh is set this does nothing, so setVariable with BR.vh has to come first. A click
        // then calls shareResult with the clicked view on the holder stored when this method ran.
        if (vh != null) {
            shareButton.setOnClickListener(vh::shareResult);
        }
    }
}
