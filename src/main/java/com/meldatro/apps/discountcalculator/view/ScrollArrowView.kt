package com.meldatro.apps.discountcalculator.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.meldatro.apps.discountcalculator.R
import databinding.ScrollArrowViewBinding

/**
 * A scroll-to-top arrow, hidden until setVisibleArrow shows it. ScrollArrowBindings joins its click
 * to a scrolling view.
 */
class ScrollArrowView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    var mBinding: ScrollArrowViewBinding? =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.scroll_arrow_view, this, true)

    init {
        setVisibleArrow(View.GONE)
    }

    fun setVisibleArrow(visibility: Int) {
        mBinding?.scrollArrow?.visibility = visibility
    }
}
