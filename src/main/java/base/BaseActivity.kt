package base

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.meldatro.apps.discountcalculator.BR
import kotlin.reflect.KClass

/**
 * Activity whose layout comes through data binding, with its ViewModel. onInitialized runs before
 * the layout is set and onCreated after.
 */
abstract class BaseActivity<B : ViewDataBinding, VM : ViewModel>(
    private val layoutId: Int,
    private val viewModelClass: KClass<VM>
) : AppCompatActivity() {

    lateinit var binding: B

    val viewModel: VM by lazy { ViewModelProvider(this).get(viewModelClass.java) }

    /** An activity that can scroll its content back to the top, as a toolbar tap asks. */
    interface ScrollToTop {
        fun scrollToTop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onInitialized(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, layoutId)
        onCreated(savedInstanceState)
    }

    abstract fun onInitialized(savedInstanceState: Bundle?)

    abstract fun onCreated(savedInstanceState: Bundle?)

    /** Hands the activity to its layout's bindings. */
    fun initActivity(activity: Activity) {
        binding.setVariable(BR.activity, activity)
        binding.executePendingBindings()
    }

    fun initToolbar(toolbar: Toolbar) {
        toolbar.setOnClickListener {
            (this as? ScrollToTop)?.scrollToTop()
        }
    }
}
