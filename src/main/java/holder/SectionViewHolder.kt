/*
 * Shows a section header row. bindSection hands a SectionItem to the item_section layout as its
 * data variable and runs the binding at once, so the layout's expressions do all the drawing. The
 * holder takes no listener and stores nothing of the item itself.
 */
package holder

import com.meldatro.apps.discountcalculator.BR
import com.meldatro.apps.discountcalculator.R
import databinding.SectionBinding
import model.SectionItem
import base.BaseViewHolder
import androidx.recyclerview.widget.RecyclerView
import app.rows.BaseRowAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

class SectionViewHolder(
    parent: ViewGroup,
    view: View,
    binding: ViewDataBinding
)
    : BaseViewHolder(view), View.OnClickListener {

    private var binding: SectionBinding

    init {
        this.binding = binding as SectionBinding

        setParentView(parent)
        setContext(parent.context)
        // The adapter is stored only when it is a BaseRowAdapter, and otherwise none is set. The
        // parent must still be a RecyclerView or the cast throws.
        if ((parentView as RecyclerView).adapter is BaseRowAdapter) {
            setAdapter((parentView as RecyclerView).adapter as BaseRowAdapter)
        } else {
            (parentView as RecyclerView).adapter
        }

        // Setup Views
        setupViews()
        // Setup Listeners
        setupListeners()
    }

    override fun bindItem(item: Any?) {
        bindSection(item as SectionItem?)
    }

    private fun setupViews() {}

    private fun setupListeners() {}

    fun bindSection(section: SectionItem?) {
        binding.setVariable(BR.data, section)
        // Applies the data immediately, so the header shows the new section before the row is
        // drawn.
        binding.executePendingBindings()
    }


    override fun onClick(view: View) {
    }


    companion object {
        fun create(parent: ViewGroup): SectionViewHolder {
            var binding: ViewDataBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_section, parent, false)
            val view: View = binding.root
            return SectionViewHolder(parent, view, binding)
        }
    }
}
