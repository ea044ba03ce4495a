/*
 * Shows the summary of one compound calculation and lets the user switch its accumulated breakdown
 * between yearly and monthly. bindCalculation stores the CalculationData, chooses which layouts
 * are visible from its compound type, and writes each input and result into the views as text. The
 * holder registers itself on the period radio group. A check change writes the new period type
 * back into the stored calculation and reports it to the listener, so later binds of that same
 * object read the updated type. shareResult takes a View, and the holder is passed to the layout
 * as its vh variable.
 */
package holder

import com.meldatro.apps.discountcalculator.BR
import com.meldatro.apps.discountcalculator.R
import androidx.core.content.ContextCompat
import databinding.CompoundBinding
import base.BaseViewHolder
import listener.CalculationListener
import androidx.recyclerview.widget.RecyclerView
import app.rows.BaseRowAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.meldatro.apps.discountcalculator.data.CalculationData
import common.utils.CalculationUtils

class CompoundViewHolder(
    parent: ViewGroup,
    view: View,
    binding: ViewDataBinding,
    listener: CalculationListener?)
    : BaseViewHolder(view), View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private var binding: CompoundBinding

    private var listener: CalculationListener? = null
    private var calculation: CalculationData? = null

    init {
        this.binding = binding as CompoundBinding

        setParentView(parent)
        setContext(parent.context)
        setAdapter((parentView as RecyclerView).adapter as BaseRowAdapter)
        this.listener = listener

        // Setup Views
        setupViews()
        // Setup Listeners
        setupListeners()
    }

    override fun bindItem(item: Any?) {
        bindCalculation(item as CalculationData?)
    }

    private fun setupViews() {
    }

    private fun setupListeners() {
        // Registered once per holder, so the callback also fires when bindCalculation sets the
        // radio buttons in code and the checked button actually changes.
        binding.radioGroupAccumulatedPeriod.setOnCheckedChangeListener(this)
    }

    fun bindCalculation(calculation: CalculationData?) {
        binding.setVariable(BR.data, calculation)
        binding.setVariable(BR.vh, this)
        binding.executePendingBindings()
        this.calculation = calculation

        // Type 0 shows the second initial amount and hides the accumulated, yearly-interest and
        // period parts. Type 1 reverses that. Any other type leaves visibility as the previous
        // bind of this reused view set it.
        if (calculation?.getCompoundType() == 0) {
            binding.initialAmount2Layout.setVisibility(View.VISIBLE)
            binding.accumulatedLayout.setVisibility(View.GONE)
            binding.yearlyInterestLayout.setVisibility(View.GONE)
            binding.accumulatedPeriod.setVisibility(View.GONE)

            // The final-amount colour is set only for type 0. A type-1 bind sets none, so the view
            // keeps whatever colour it last had.
            binding.finalAmountLabel.setTextColor(ContextCompat.getColor(context!!, R.color.basic_final_amount_color))
            binding.finalAmount.setTextColor(ContextCompat.getColor(context!!, R.color.basic_final_amount_color))

        }
        else if (calculation?.getCompoundType() == 1) {
            binding.initialAmount2Layout.setVisibility(View.GONE)
            binding.accumulatedLayout.setVisibility(View.VISIBLE)
            binding.yearlyInterestLayout.setVisibility(View.VISIBLE)

            // Changing the check here can trigger onCheckedChanged, which writes the same type
            // back and calls the listener's onChanged during binding.
            if (calculation?.getAccumulatedPeriodType() == 0) {
                binding.radioButtonYearly.isChecked = true
                binding.radioButtonMonthly.isChecked = false
            }
            else if (calculation?.getAccumulatedPeriodType() == 1) {
                binding.radioButtonYearly.isChecked = false
                binding.radioButtonMonthly.isChecked = true
            }
            binding.accumulatedPeriod.setVisibility(View.VISIBLE)
        }


        // The compound type is used directly as an array index: type 0 shows the first entry of
        // compound_type_array and type 1 the second.
        var strings: Array<out String?>? = context?.getResources()?.getStringArray(R.array.compound_type_array)
        binding.compoundType.setText(strings?.get(calculation?.getCompoundType()!!))


        binding.initialAmount.setText(StringBuffer().append(context?.let {
            it.getString(R.string.format_currency, CalculationUtils.formatAmount(calculation?.getInitialAmount()!!))
        }).toString())
        // Yield and interest rate are appended as their plain string form followed by a percent
        // sign, with no decimal formatting.
        binding.yieldRate.setText(StringBuffer().append(calculation?.getYield()).append("%").toString())
        binding.interestRate.setText(StringBuffer().append(calculation?.getInterestRate()).append("%"))
        binding.compoundPeriod.setText(StringBuffer().append(calculation?.getCompoundInterestPeriod()))
        binding.initialAmount2.setText(StringBuffer().append(context?.let {
            it.getString(R.string.format_currency, CalculationUtils.formatAmount(calculation?.getInitialAmount2()!!))
        }).toString())
        binding.monthlySavingsAmount.setText(StringBuffer().append(context?.let {
            it.getString(R.string.format_currency, CalculationUtils.formatAmount(calculation?.getMonthlySavingsAmount()!!))
        }).toString())
        // Only 0 selects the year label. Every other value, including 1, gets label_month_interest
        // here and label_month for the investment period below.
        binding.interestPeriodType.setText(if (calculation?.getInterestRatePeriodType() == 0) StringBuffer().append(context?.getString(R.string.label_year)) else StringBuffer().append(context?.getString(R.string.label_month_interest)))
        binding.investmentPeriod.setText(StringBuffer().append(calculation?.getInvestmentPeriod()))
        binding.investmentPeriodType.setText(if (calculation?.getInvestmentPeriodType() == 0) StringBuffer().append(context?.getString(R.string.label_year)) else StringBuffer().append(context?.getString(R.string.label_month)))
        strings = context?.getResources()?.getStringArray(R.array.compound_interest_type_array)
        // The interest type indexes compound_interest_type_array the same way the compound type
        // indexes its array.
        binding.totalCompoundInterestType.setText(StringBuffer().append(strings?.get(calculation?.getCompoundInterestType()!!)))
        binding.profitAmount.setText(StringBuffer().append(context?.let {
            it.getString(R.string.format_currency, CalculationUtils.formatAmount(calculation?.getTotalProfitAmount()!!))
        }).toString())
        binding.finalAmount.setText(StringBuffer().append(context?.let {
            it.getString(R.string.format_currency, CalculationUtils.formatAmount(calculation?.getFinalAmount()!!))
        }).toString())
        binding.totalInvestmentAmount.setText(StringBuffer().append(context?.let {
            it.getString(R.string.format_currency, CalculationUtils.formatAmount(calculation?.getTotalInvestmentAmount()!!))
        }).toString())
    }

    fun shareResult(view: View) {
        // Nothing is shared when context is null. The share title comes from the title_share
        // resource and the text from the stored calculation.
        context?.let {
            CalculationUtils.share(it, it.getString(R.string.title_share), calculation?.getCalculationResultShareText())
        }
    }

    override fun onClick(view: View) {
    }

    /**
     * Only the accumulated-period group is handled. An id matching neither button leaves the type
     * as it was, but the listener is still called with the current type.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        if (group == binding.radioGroupAccumulatedPeriod) {
            if (checkedId == binding.radioButtonYearly.getId()) {
                calculation?.setAccumulatedPeriodType(0)
            }
            else if (checkedId == binding.radioButtonMonthly.getId()) {
                calculation?.setAccumulatedPeriodType(1)
            }
            listener?.onChanged(calculation?.getAccumulatedPeriodType()!!)
        }
    }


    companion object {
        /**
         * Inflates item_compound without attaching it, because RecyclerView attaches item views
         * itself.
         */
        fun create(parent: ViewGroup, listener: CalculationListener?): CompoundViewHolder {
            var binding: ViewDataBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_compound, parent, false)
            val view: View = binding.root
            return CompoundViewHolder(parent, view, binding, listener)
        }
    }

}
