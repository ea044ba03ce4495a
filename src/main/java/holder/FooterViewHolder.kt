package holder

import com.meldatro.apps.discountcalculator.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseViewHolder

/**
 * Blank row that keeps the last rows clear of the screen's bottom edge.
 */
class FooterViewHolder(view: View) : BaseViewHolder(view) {

    companion object {
        fun create(parent: ViewGroup): FooterViewHolder {
            // attachToRoot is false because RecyclerView attaches the view itself.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_footer, parent, false)
            return FooterViewHolder(view)
        }
    }
}
