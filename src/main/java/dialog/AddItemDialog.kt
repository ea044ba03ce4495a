package dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.meldatro.apps.discountcalculator.R
import databinding.DialogAddItemBinding
import entity.ItemsInfo

/**
 * Custom view of the add-item dialog: a name and a percent field.
 */
class AddItemDialog(context: Context) : FrameLayout(context) {

    var binding: DialogAddItemBinding? =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_add_item, this, true)

    /** An empty or unreadable percent counts as 0. */
    fun getItemsInfo(): ItemsInfo {
        val itemsInfo = ItemsInfo()
        itemsInfo.name = binding?.editText?.text?.toString() ?: ""
        itemsInfo.percent = binding?.percentText?.text?.toString()?.toDoubleOrNull() ?: 0.0
        return itemsInfo
    }
}
