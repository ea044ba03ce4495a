/*
 * Shows one row of the basic compound breakdown. The row's layout position gives the period number
 * in the title and selects an entry of the calculation's basic list. That entry's profit, total
 * and yield are written into the item_basic views. create inflates the layout and hands its
 * binding to the constructor, which records the parent, its context and its adapter. bindItem then
 * routes the adapter's item through bindCalculation.
 */
package holder

import com.meldatro.apps.discountcalculator.BR
import com.meldatro.apps.discountcalculator.R
import databinding.BasicBinding
import base.BaseViewHolder
import listener.CalculationListener
import androidx.recyclerview.widget.RecyclerView
import app.rows.BaseRowAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.meldatro.apps.discountcalculator.data.BasicCompoundData
import com.meldatro.apps.discountcalculator.data.CalculationData
import common.utils.CalculationUtils

class BasicViewHolder(
    parent: ViewGroup,
    view: View,
    binding: ViewDataBinding,
    listener: CalculationListener?)
    : BaseViewHolder(view), View.OnClickListener {

    private var binding: BasicBinding

    private var listener: CalculationListener? = null
    private var calculation: CalculationData? = null

    init {
        this.binding = binding as BasicBinding

        setParentView(parent)
        setContext(parent.context)
        // The parent must be a RecyclerView with a BaseRowAdapter; otherwise these casts throw
        // ClassCastException while the holder is built.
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
    }

    fun bindCalculation(calculation: CalculationData?) {
        binding.setVariable(BR.data, calculation)
        binding.setVariable(BR.vh, this)
        // Runs the layout's binding expressions immediately, so they are applied before the manual
        // setText calls below.
        binding.executePendingBindings()
        this.calculation = calculation

        // For layoutPosition 2 the title is "2" immediately followed by the label_period string.
        // No separator is added here.
        var title: StringBuffer = StringBuffer().append(layoutPosition)
            .append(context?.getString(R.string.label_period))
        binding.title.setText(title.toString())

        // The index is layoutPosition minus one, so a layoutPosition of 1 reads the first entry. A null calculation or
        // list gives null here, and the !! calls below then throw.
        var compoundData: BasicCompoundData? = calculation?.getBasicCalculations()?.get(layoutPosition - 1)

        // The profit gets a leading plus sign. With a null context the let is skipped and the text
        // null is appended instead.
        binding.profitAmount.setText(StringBuffer().append("+").append(context?.let {
            it.getString(R.string.format_currency, CalculationUtils.formatAmount(compoundData?.getProfitAmount()!!))
        }).toString())
        binding.totalAmount.setText(StringBuffer().append(context?.let {
            it.getString(R.string.format_currency, CalculationUtils.formatAmount(compoundData?.getTotalAmount()!!))
        }).toString())
        // Yield uses String.format with two decimals and the default locale, so 7.456 becomes
        // "7.46%", or "7,46%" where the locale uses a comma. The currency fields go through
        // CalculationUtils.formatAmount instead.
        binding.yieldRate.setText(StringBuffer().append(String.format("%.2f", compoundData?.getYield()!!))
            .append("%").toString())
    }


    override fun onClick(view: View) {
    }


    companion object {
        fun create(parent: ViewGroup, listener: CalculationListener?): BasicViewHolder {
            var binding: ViewDataBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_basic, parent, false)
            val view: View = binding.root
            return BasicViewHolder(parent, view, binding, listener)
        }
    }


}
