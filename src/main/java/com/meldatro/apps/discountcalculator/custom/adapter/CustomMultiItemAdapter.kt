package com.meldatro.apps.discountcalculator.custom.adapter

import android.view.ViewGroup
import app.rows.BaseRowAdapter
import base.BaseViewHolder
import com.meldatro.apps.discountcalculator.data.CalculationData
import com.meldatro.apps.discountcalculator.ui.viewholder.CalculationResultHistoryViewHolder
import holder.AccumulatedViewHolder
import holder.BasicViewHolder
import holder.CompoundViewHolder
import listener.CalculationListener

/**
 * Rows of calculation results and stored calculations, each holder made by its view type.
 */
class CustomMultiItemAdapter(private val listener: CalculationListener?) : BaseRowAdapter() {

    /**
     * Shows one calculation: its summary card, then one row per basic period, or one row per year
     * or month of the accumulated plan as its accumulated period type selects.
     */
    fun setCalculation(calculation: CalculationData) {
        rows.clear()
        addRow(Row.factory.create(calculation, COMPOUND_TYPE))
        if (calculation.compoundType == 0) {
            calculation.basicCalculations.forEach { _ -> addRow(Row.factory.create(calculation, BASIC_TYPE)) }
        } else {
            val periods = if (calculation.accumulatedPeriodType == 0) calculation.accumulatedYearCalculations else calculation.accumulatedMonthCalculations
            periods.forEach { _ -> addRow(Row.factory.create(calculation, ACCUMULATED_TYPE)) }
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            COMPOUND_TYPE -> CompoundViewHolder.create(parent, listener)
            BASIC_TYPE -> BasicViewHolder.create(parent, listener)
            ACCUMULATED_TYPE -> AccumulatedViewHolder.create(parent, listener)
            HISTORY_TYPE -> CalculationResultHistoryViewHolder.create(parent, listener)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    companion object {
        const val COMPOUND_TYPE = 0
        const val BASIC_TYPE = 1
        const val ACCUMULATED_TYPE = 2
        const val HISTORY_TYPE = 3
    }
}
