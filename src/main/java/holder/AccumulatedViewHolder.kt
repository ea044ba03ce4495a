/*
 * Shows one row of an accumulated compound-interest breakdown. The row's layout position supplies
 * both the period number in the title and the entry read from the calculation's yearly or monthly
 * list. The companion create inflates item_accumulated and passes the binding to the constructor,
 * whose init block records the parent, its context and its adapter before the empty setup hooks
 * run. bindItem casts the adapter's item and hands it to bindCalculation. That method pushes the
 * data and the holder into the binding as variables, then writes the title and three currency
 * amounts straight into the views.
 */
package holder

import com.meldatro.apps.discountcalculator.BR
import com.meldatro.apps.discountcalculator.R
import databinding.AccumulatedBinding
import base.BaseViewHolder
import listener.CalculationListener
import androidx.recyclerview.widget.RecyclerView
import app.rows.BaseRowAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.meldatro.apps.discountcalculator.data.AccumulatedCompoundData
import com.meldatro.apps.discountcalculator.data.CalculationData
import common.utils.CalculationUtils
import java.util.ArrayList

/**
 * The parent must be a RecyclerView whose adapter is a BaseRowAdapter, and the binding must be an
 * AccumulatedBinding; otherwise the casts in init throw ClassCastException during construction.
 */
class AccumulatedViewHolder(
    parent: ViewGroup,
    view: View,
    binding: ViewDataBinding,
    listener: CalculationListener?)
    : BaseViewHolder(view), View.OnClickListener {

    private var binding: AccumulatedBinding

    private var listener: CalculationListener? = null
    /**
     * Holds the last item passed to bindCalculation. It is assigned before the title and list
     * lookups read the period type through it.
     */
    private var calculation: CalculationData? = null

    init {
        this.binding = binding as AccumulatedBinding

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

    fun setupViews() {

    }

    fun setupListeners() {
    }

    fun bindCalculation(calculation: CalculationData?) {
        // executePendingBindings applies the layout's binding expressions now rather than on the
        // next frame, so they run before the setText calls that follow.
        binding.setVariable(BR.data, calculation)
        binding.setVariable(BR.vh, this)
        binding.executePendingBindings()
        this.calculation = calculation

        // The title is layoutPosition followed by a period label. For a period type other than 0 or 1, only
        // the number is shown.
        var title: StringBuffer = StringBuffer().append(layoutPosition)
        if (this.calculation?.getAccumulatedPeriodType() == 0) {
            title.append(context?.getString(R.string.label_year))
        }
        else if (this.calculation?.getAccumulatedPeriodType() == 1) {
            title.append(context?.getString(R.string.label_month))
        }
        binding.title.setText(title.toString())

        // Starts as an empty list, which stays in place when the period type is neither 0 nor 1.
        var compoundDataList: List<AccumulatedCompoundData>? = ArrayList<AccumulatedCompoundData>()
        if (this.calculation?.getAccumulatedPeriodType() == 0) {
            compoundDataList = calculation?.getAccumulatedYearCalculations()
        }
        else if (this.calculation?.getAccumulatedPeriodType() == 1) {
            compoundDataList = calculation?.getAccumulatedMonthCalculations()
        }

        // The index is layoutPosition minus one, so a layoutPosition of 1 reads the first entry. A null calculation
        // leaves this null.
        var compoundData: AccumulatedCompoundData? = compoundDataList?.get(layoutPosition - 1)

        var principalAmount: Double? = compoundData?.principalAmount
        var profitAmount: Double? = compoundData?.profitAmount
        var finalAmount: Double? = compoundData?.finalAmount

        // When context is null the let block is skipped, so formatAmount and the !! never run.
        // StringBuffer.append then writes the text null for the missing string.
        binding.initialAmount.setText(StringBuffer().append(context?.let {
            it.getString(R.string.format_currency, CalculationUtils.formatAmount(principalAmount!!))
        }).toString())

        // The profit text gets a leading plus sign, for example "+" followed by the formatted
        // currency amount.
        binding.profitAmount.setText(StringBuffer().append("+").append(context?.let {
            it.getString(R.string.format_currency, CalculationUtils.formatAmount(profitAmount!!))
        }).toString())

        binding.finalAmount.setText(StringBuffer().append(context?.let {
            it.getString(R.string.format_currency, CalculationUtils.formatAmount(finalAmount!!))
        }).toString())
    }

    override fun onClick(view: View) {

    }

    companion object {
        /**
         * Passing false for attachToParent leaves attaching the view to RecyclerView, while the
         * parent still supplies the layout params.
         */
        fun create(parent: ViewGroup, listener: CalculationListener?): AccumulatedViewHolder {
            var binding: ViewDataBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_accumulated, parent, false)
            val view: View = binding.root
            return AccumulatedViewHolder(parent, view, binding, listener)
        }
    }
}
