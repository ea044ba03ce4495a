/*
 * Shows one saved calculation history entry as a RecyclerView row. The create factory inflates the
 * row layout with data binding and passes the binding into the constructor, whose init records the
 * parent RecyclerView, its context and its adapter. bindItem stores the entry, binds it and this
 * holder into the layout, then parses the entry's JSON into a CalculationData that fills the text
 * fields. The public handlers, which the layout can reach through the bound holder, use the stored
 * entry and the parsed data to delete, edit, view or share it.
 */
package com.meldatro.apps.discountcalculator.ui.viewholder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import base.BaseViewHolder
import com.afollestad.materialdialogs.MaterialDialog
import com.meldatro.apps.discountcalculator.BR
import com.meldatro.apps.discountcalculator.R
import com.meldatro.apps.discountcalculator.custom.adapter.CustomMultiItemAdapter
import com.meldatro.apps.discountcalculator.data.CalculationData
import com.meldatro.apps.discountcalculator.room.database.DatabaseManager
import com.fasterxml.jackson.core.type.TypeReference
import common.utils.CalculationUtils
import common.utils.JsonMapper
import databinding.ItemCalculationResultHistoryBinding
import entity.CalculationHistory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.CalculationListener

class CalculationResultHistoryViewHolder(
    parent: ViewGroup,
    view: View?,
    binding: ViewDataBinding,
    listener: CalculationListener?
) :
    BaseViewHolder(view), View.OnClickListener {

    companion object {
        /**
         * The row is inflated with attachToRoot false because RecyclerView attaches item views
         * itself.
         */
        fun create(
            parent: ViewGroup,
            listener: CalculationListener?
        ): CalculationResultHistoryViewHolder {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_calculation_result_history, parent, false
            )
            val itemView = binding.root
            return CalculationResultHistoryViewHolder(parent, itemView, binding, listener)
        }
    }

    /**
     * Holds the entry from the last bind; delete, edit and detail all read it.
     */
    private var item: CalculationHistory? = null
    /**
     * Holds the calculation parsed from the last bound entry; sharing reads its share text.
     */
    private var data: CalculationData? = null

    private var binding: ItemCalculationResultHistoryBinding
    private var listener: CalculationListener? = null

    init {
        setParentView(parent)
        setContext(parent.context)
        // The parent must be a RecyclerView whose adapter is a CustomMultiItemAdapter, or these
        // casts throw during construction; delete later removes rows through this adapter.
        setAdapter((this.parentView as RecyclerView).adapter as CustomMultiItemAdapter)

        // This cast matches the layout that create inflates.
        this.binding = binding as ItemCalculationResultHistoryBinding
        this.listener = listener

        setupViews()
        setupClicks()
    }

    /**
     * The base class hands over an untyped item, so it is cast to a nullable history entry here.
     */
    override fun bind(item: Any?) {
        bindItem(item as CalculationHistory?)
    }

    private fun setupViews() {

    }

    private fun setupClicks() {
    }

    override fun onClick(v: View) {
    }

    @SuppressLint("SetTextI18n")
    fun bindItem(data: CalculationHistory?) {
        item = data

        // The layout reads the entry and this holder through these variables;
        // executePendingBindings applies them now rather than on the next frame, so a recycled row
        // shows the new values before it is drawn.
        binding.setVariable(BR.data, data)
        binding.setVariable(BR.vh, this)
        binding.executePendingBindings()

        try {
            // The saved calculation is stored as JSON in the history entry. An entry that does not
            // parse leaves no calculation, not the one bound before.
            this.data = null
            val objectMapper = JsonMapper.mapper
            this.data = objectMapper.readValue(
                data?.json,
                object : TypeReference<CalculationData?>() {})

            // compoundType 0 shows the percentage layout and 1 shows the amount layout; any other
            // value leaves both visibilities as an earlier bind set them.
            if (this.data?.compoundType == 0) {
                binding.percentageLayout.visibility = View.VISIBLE
                binding.amountLayout.visibility = View.GONE
            } else if (this.data?.compoundType == 1) {
                binding.percentageLayout.visibility = View.GONE
                binding.amountLayout.visibility = View.VISIBLE
            }

            // compoundType is used as an index into the string array, so a value of 1 selects its
            // second entry.
            binding.compoundTypeText.text =
                context?.resources?.getStringArray(R.array.compound_type_array)
                    ?.get(this.data?.compoundType!!)
            // Each amount is formatted by CalculationUtils.format and then placed into the
            // format_currency string.
            binding.initialAmountText.text = java.lang.StringBuffer().append(
                context?.getString(
                    R.string.format_currency,
                    CalculationUtils.format(this.data?.initialAmount!!)
                )
            ).toString()
            // The value is appended with a percent sign, so a yield of 5.5 becomes "5.5%".
            binding.yieldText.text =
                (java.lang.StringBuffer().append(this.data?.yield).append("%")).toString()
            binding.compoundPeriodText.text = java.lang.StringBuffer()
                .append(this.data?.compoundInterestPeriod).toString()
            binding.initialAmount2Text.text = java.lang.StringBuffer().append(
                context?.getString(
                    R.string.format_currency,
                    CalculationUtils.format(this.data?.initialAmount2!!)
                )
            ).toString()
            binding.monthlySavingsText.text = java.lang.StringBuffer().append(
                context?.getString(
                    R.string.format_currency,
                    CalculationUtils.format(this.data?.monthlySavingsAmount!!)
                )
            ).toString()
            binding.interestRateText.text =
                (java.lang.StringBuffer().append(this.data?.interestRate).append("%")).toString()
            binding.investmentPeriodText.text = java.lang.StringBuffer()
                .append(this.data?.investmentPeriod).toString()
            // investmentPeriodType 0 selects the year label; every other value, null included,
            // selects the month label.
            binding.investmentPeriodTypeText.text =
                java.lang.StringBuffer().append(
                    if (this.data?.investmentPeriodType == 0) context?.getString(R.string.label_year) else context?.getString(
                        R.string.label_month
                    )
                )
                    .toString()
            binding.compoundInterestTypeText.text =
                java.lang.StringBuffer().append(
                    context?.resources?.getStringArray(R.array.compound_interest_type_array)
                        ?.get(this.data?.compoundInterestType!!)
                )
                    .toString()
            binding.totalProfitText.text = java.lang.StringBuffer().append(
                context?.getString(
                    R.string.format_currency,
                    CalculationUtils.format(this.data?.totalProfitAmount!!)
                )
            ).toString()
            binding.finalAmountText.text = java.lang.StringBuffer().append(
                context?.getString(
                    R.string.format_currency,
                    CalculationUtils.format(this.data?.finalAmount!!)
                )
            ).toString()
        } catch (e: Exception) {
            // Any failure in parsing or in the non-null reads above is only printed; fields
            // already set keep their new text and later ones keep whatever the row showed before.
            e.printStackTrace()
        }

        // The date is set outside the try, so it updates even when the JSON fails; the pattern
        // gives year-month-day, an AM/PM marker, then 12-hour time with seconds.
        binding.dateText.text = CalculationUtils.formatDate(
            data?.date!!.time,
            "yyyy-MM-dd a hh:mm:ss"
        )
    }

    fun showDeleteDialog(view: View) {
        context?.let { context ->
            MaterialDialog(context).show {
                message(R.string.title_delete_calculation_history)
                cancelable(true)
                positiveButton(android.R.string.ok) {
                    // The delete runs on the IO dispatcher because Room does not allow queries on
                    // the main thread.
                    CoroutineScope(Dispatchers.IO).launch {
                        DatabaseManager.getInstance(this@CalculationResultHistoryViewHolder.context)
                            ?.calculationHistoryDao()?.delete(item!!)

                        // Adapter and listener are only touched on the main thread
                        withContext(Dispatchers.Main) {
                            // The row is removed from the adapter's data before notifyItemRemoved,
                            // so the adapter's item count already matches the removal it reports.
                            adapter?.removeRow(position)
                            adapter?.notifyItemRemoved(position)
                            listener?.onRefresh(true)
                        }
                    }
                }
                negativeButton(android.R.string.cancel)
            }
        }
    }

    /**
     * Edit and detail both pass the entry's raw JSON to the listener, not the parsed
     * CalculationData.
     */
    fun onEditClicked(view: View) {
        listener?.onEdit(
            this.item?.json!!
        )
    }

    fun onDetailClicked(view: View) {
        listener?.onDetail(
            this.item?.json!!
        )
    }

    /**
     * The shared text combines the app URL string with the share text of the last parsed
     * calculation, which is null when that parse failed.
     */
    fun onShareClicked(view: View) {
        context?.let { context ->
            val url = context.getString(R.string.url_app)
            CalculationUtils.shareText(
                context,
                url,
                data?.calculationResultShareText
            )
        }
    }
}
