/*
 * Row holder for one stored percentage in the items list. create inflates an ItemPercentageBinding
 * and wraps it. At construction the holder links itself to the enclosing RecyclerView's adapter.
 * It binds an ItemsInfo by handing it to the binding as BR.data and applying it at once.
 */
package itemlist

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.rows.BaseRowAdapter
import base.BaseViewHolder
import com.meldatro.apps.discountcalculator.BR
import com.meldatro.apps.discountcalculator.R
import databinding.ItemPercentageBinding

/**
 * Row for one stored percentage. Touching its handle asks the adapter to start a drag.
 */
class ItemViewHolder(parent: ViewGroup, private val binding: ItemPercentageBinding) : BaseViewHolder(binding.root) {

    init {
        setParentView(parent)
        setContext(parent.context)
        // The parent must be a RecyclerView whose adapter is a BaseRowAdapter, or these casts
        // throw; the adapter is read once, when the holder is created.
        setAdapter((parentView as RecyclerView).adapter as BaseRowAdapter)
        setupListeners()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupListeners() {
        binding.dragHandle.setOnTouchListener { _: View, event: MotionEvent ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                adapter?.onStartDrag(this)
            }
            // Returning false leaves the event to the handle's own touch handling.
            false
        }
    }

    override fun bindItem(item: Any?) {
        binding.setVariable(BR.data, item)
        binding.executePendingBindings()
    }

    companion object {
        fun create(parent: ViewGroup): ItemViewHolder {
            val binding: ItemPercentageBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_percentage, parent, false)
            return ItemViewHolder(parent, binding)
        }
    }
}
