package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.meldatro.apps.discountcalculator.BR
import kotlin.reflect.KClass

/**
 * Fragment whose layout comes through data binding. The binding lives from onCreateView to
 * onDestroyView; initView runs once it is bound. L is the listener type of the rows it shows.
 */
abstract class BaseFragment<L : Any, B : ViewDataBinding>(
    private val layoutId: Int,
    val listenerClass: KClass<L>
) : Fragment() {

    var binding: B? = null

    var isLoaded = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        binding?.setVariable(BR.fragment, this)
        binding?.executePendingBindings()
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    abstract fun initView(savedInstanceState: Bundle?)
}
