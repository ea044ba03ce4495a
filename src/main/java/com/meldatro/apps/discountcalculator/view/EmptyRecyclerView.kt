package com.meldatro.apps.discountcalculator.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import app.rows.BaseRowAdapter
import model.SectionItem

/**
 * RecyclerView that shows a section row with the given hint while its BaseRowAdapter is marked
 * empty and has no rows.
 */
class EmptyRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    fun setRecyclerEmptyData(emptyData: SectionItem) {
        val rowAdapter = adapter as BaseRowAdapter
        rowAdapter.registerAdapterDataObserver(object : AdapterDataObserver() {
            override fun onChanged() {
                if (rowAdapter.isEmpty && rowAdapter.itemCount == 0) {
                    rowAdapter.addRow(BaseRowAdapter.Row.factory.create(emptyData, SECTION_TYPE))
                }
            }
        })
    }

    companion object {
        const val SECTION_TYPE = -9999
    }
}
