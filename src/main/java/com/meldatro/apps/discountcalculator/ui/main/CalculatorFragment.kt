/*
 * A calculator screen that drives a keypad and two text views: the main display holds the
 * expression being typed, and the sub display holds the last input or formula. Key presses go
 * either through KeypadHelper bindings or through private click handlers. These handlers read the
 * display text, compute with Calculator or BigDecimal, and write the result back. Saved percentage
 * items are read from the database on an IO coroutine and shown as tags, and tapping a tag
 * subtracts that percentage from the displayed number. The display texts are restored in onStart
 * and saved in onStop through SettingsStore, and the companion's operatorPending flag is reset by
 * clear, backspace and calculate.
 */
package com.meldatro.apps.discountcalculator.ui.main

import base.BaseFragment
import listener.CalculationListener
import databinding.CalculatorBinding
import logging.AppLogger
import app.util.Calculator
import app.util.KeypadHelper
import app.util.SettingsStore
import common.utils.CalculationUtils
import com.meldatro.apps.discountcalculator.R
import com.meldatro.apps.discountcalculator.data.CalculationData
import com.meldatro.apps.discountcalculator.room.database.DatabaseManager
import entity.ItemsInfo
import com.meldatro.apps.discountcalculator.ui.items.ItemsActivity
import com.greenfrvr.hashtagview.HashtagView
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.NestedScrollView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements HashtagView.TagsClickListener so that onItemClicked receives taps on the percentage
 * tags filled in by loadItemsFromDatabase.
 */
class CalculatorFragment : BaseFragment<CalculationListener, CalculatorBinding>(R.layout.fragment_calculator, CalculationListener::class), HashtagView.TagsClickListener {
    /**
     * Replaced as a whole by applyCalculationData and read by updateCompoundType.
     */
    var calculationData = CalculationData()

    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val resultCode = result.resultCode
    }

    /**
     * Registered as a property initializer, because registerForActivityResult must be called
     * before the fragment is created. It is launched from onOpenItemsClicked.
     */
    val itemsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        // Result code 6 from the items screen triggers a reload of the tag list
        if (result.resultCode == 6) {
            loadItemsFromDatabase()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * When the fragment becomes visible while it is already resumed, this runs onResume again, so
     * loadCalculatorIfNeeded gets another chance to run.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isResumed) {
            onResume()
        }
    }

    /**
     * The tag click listener is attached before bindButtons starts the first tag load, so tags
     * shown by that load already report clicks.
     */
    override fun initView(savedInstanceState: Bundle?) {
        setupState()
        initHashtagView()
        setupExtras()
        bindButtons()
    }

    override fun onResume() {
        super.onResume()
        // onResume can also be reached from setUserVisibleHint, so this returns early when the
        // fragment is not attached.
        if (!isAdded) return
        loadCalculatorIfNeeded()
    }

    override fun onStart() {
        super.onStart()
        // Restores both displays from SettingsStore, and onStop below writes the same two values back.
        binding?.display?.text = SettingsStore.getFirstValue(requireContext())
        binding?.subDisplay?.text = SettingsStore.getSecondValue(requireContext())
    }

    override fun onStop() {
        super.onStop()
        // Saves the same two texts that onStart reads back, so a typed expression survives the
        // screen stopping and starting again.
        SettingsStore.saveFirstValue(requireContext(), binding?.display?.text?.toString()!!)
        SettingsStore.saveSecondValue(requireContext(), binding?.subDisplay?.text?.toString()!!)
    }

    override fun onItemClicked(item: Any?) {
        // The cast expects the ItemsInfo objects passed to setData in loadItemsFromDatabase. Any
        // other type throws a ClassCastException before the try block.
        val itemsInfo : ItemsInfo = item as ItemsInfo
        AppLogger.log("itemsInfo : $$itemsInfo")
        KeypadHelper.vibrate(requireContext())
        try {
            val currentText = binding?.display?.text
            if (currentText?.length == 0) {
                KeypadHelper.showErrorToast(requireContext())
                return
            }

            val value = currentText.toString()
            // Subtracts itemsInfo.percent percent of the displayed number. For example, 200 at 15
            // gives percentage 30.0 and result 170, and the sub display shows "200 -
            // (200*15.0%=30.0)".
            val percentage = value.toDouble() * itemsInfo.percent * 0.01
            val result = value.toDouble() - percentage
            binding?.display?.text = Calculator.trimTrailingZeros(result.toString())
            // percentage goes into the sub display as a raw Double, so it can show 30.0, while the
            // main display goes through trimTrailingZeros.
            var subDisplay = "$value - ($value*"+itemsInfo.percent+"%="+percentage+")"
            binding?.subDisplay?.text = subDisplay
        } catch (e: Exception) {
            KeypadHelper.showWarningToast(requireContext())
        }
    }

    /**
     * The data must be non-null. The update is posted to the main looper with zero delay, so
     * updateCompoundType runs after the current message instead of inline.
     */
    fun applyCalculationData(data: CalculationData?) {
        calculationData = data!!
        AppLogger.log("calculatorDataSetting : " + calculationData)
        Handler(Looper.getMainLooper()).postDelayed({
            updateCompoundType()
        }, 0)
    }

    fun initHashtagView() {
        binding?.hashtagView?.addOnTagClickListener(this)
    }

    fun setupState() {

    }

    fun loadCalculatorIfNeeded() {
        // isLoaded belongs to BaseFragment, and here it only flips to true on the first resume.
        if (!isLoaded) {
            isLoaded = true
        }
    }

    fun loadItemsFromDatabase() {
        // The context is captured on the main thread before the coroutine starts, so the IO block
        // does not call requireContext.
        val context = requireContext()
        CoroutineScope(Dispatchers.IO).launch {
            val items = DatabaseManager.getInstance(context)?.percentageDao()?.getAll()
            AppLogger.log("itemList : $items")
            // Database rows are read on Dispatchers.IO and views are touched only after switching
            // to Main. The binding?. calls do nothing if binding is null by then.
            withContext(Dispatchers.Main) {
                binding?.hashtagView?.removeAllViews()
                // Each tag's text comes from buildItemLabel.
                binding?.hashtagView?.setData(items!!) { item ->
                    buildItemLabel(item)
                }
                // Shows the list when there is at least one item, and the placeholder when the
                // result is empty or null.
                if (!(items?.isNullOrEmpty() ?: true)) {
                    binding?.listContainer?.visibility = View.VISIBLE
                    binding?.placeholder?.visibility = View.GONE
                } else {
                    binding?.listContainer?.visibility = View.GONE
                    binding?.placeholder?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Returns "name:percent%", or only "percent%" when the name is empty. For example, name "Sale"
     * with CalculationUtils.format giving "15" yields "Sale:15%".
     */
    private fun buildItemLabel(item: ItemsInfo?): CharSequence {
        val buffer = StringBuffer()
        val formattedValue = CalculationUtils.format(item?.percent!!)
        val percent = StringBuffer(formattedValue).append("%")
        val label = item?.name!!
        if (!TextUtils.isEmpty(label)) {
            buffer.append(label).append(":")
        }

        buffer.append(percent.toString())

        return buffer.toString()
    }

    /**
     * Starts the first tag load, then wires twelve digit buttons and four operator buttons through
     * KeypadHelper, each writing to the main display. The remaining five keys use the private
     * handlers below.
     */
    fun bindButtons() {
        // 스크롤 화살표 리스너 설정
        setupScrollListener()

        loadItemsFromDatabase()

        KeypadHelper.setupDigitButton(requireContext(), binding?.digitButton1, binding?.display, 0)
        KeypadHelper.setupDigitButton(requireContext(), binding?.digitButton2, binding?.display, 0)
        KeypadHelper.setupDigitButton(requireContext(), binding?.digitButton3, binding?.display, 0)
        KeypadHelper.setupDigitButton(requireContext(), binding?.digitButton4, binding?.display, 0)
        KeypadHelper.setupDigitButton(requireContext(), binding?.digitButton5, binding?.display, 0)
        KeypadHelper.setupDigitButton(requireContext(), binding?.digitButton6, binding?.display, 0)
        KeypadHelper.setupDigitButton(requireContext(), binding?.digitButton7, binding?.display, 0)
        KeypadHelper.setupDigitButton(requireContext(), binding?.digitButton8, binding?.display, 0)
        KeypadHelper.setupDigitButton(requireContext(), binding?.digitButton9, binding?.display, 0)
        KeypadHelper.setupDigitButton(requireContext(), binding?.digitButton10, binding?.display, 0)
        KeypadHelper.setupDigitButton(requireContext(), binding?.digitButton11, binding?.display, 0)
        KeypadHelper.setupDigitButton(requireContext(), binding?.digitButton12, binding?.display, 0)

        KeypadHelper.setupInputButton(requireContext(), binding?.plusButton, binding?.display, "+", 0)
        KeypadHelper.setupInputButton(requireContext(), binding?.minusButton, binding?.display, "-", 0)
        KeypadHelper.setupInputButton(requireContext(), binding?.multiplyButton, binding?.display, "*", 0)
        KeypadHelper.setupInputButton(requireContext(), binding?.divideButton, binding?.display, "/", 0)

        binding?.dotView?.setOnClickListener(this::onDotClicked)
        binding?.percentView?.setOnClickListener(this::onPercentClicked)
        binding?.clearView?.setOnClickListener(this::onClearClicked)
        binding?.backspaceView?.setOnClickListener(this::onBackspaceClicked)
        binding?.calculateView?.setOnClickListener(this::onCalculateClicked)
    }

    fun setupExtras() {
    }

    fun setupScrollListener() {
        binding?.scrollView?.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            // 스크롤 위치에 따라 화살표 표시/숨김
            onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY)
        })
    }

    private fun onScrollChanged(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // The arrow shows only when scrollY is above 300 pixels; at exactly 300 it stays gone.
        val threshold = 300

        if (scrollY > threshold) {
            binding?.scrollArrow?.setVisibleArrow(View.VISIBLE)
        } else {
            binding?.scrollArrow?.setVisibleArrow(View.GONE)
        }
    }
    fun onPlaceholderClick(view: View) {

    }

    /**
     * Going through itemsLauncher means that a result code 6 on return reloads the tags.
     */
    fun onOpenItemsClicked(view: View) {
        val intent = Intent(requireContext(), ItemsActivity::class.java)
        itemsLauncher.launch(intent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun scrollToTop() {
        binding?.scrollView?.smoothScrollTo(0, 0)
    }

    private fun onDotClicked(view: View) {
        KeypadHelper.vibrate(requireContext())

        val currentText = binding?.display?.text
        // The dot test looks at the number after the last operator, so "1.5+2" can take a dot and
        // "1.5+2." cannot.
        if (!currentText?.split('+', '-', '*', '/')?.last()?.contains(".")!!) {
            binding?.display?.text = "$currentText."
        }
    }

    private fun onPercentClicked(view: View) {
        KeypadHelper.vibrate(requireContext())

        try {
            val currentText = binding?.display?.text
            if (currentText?.length == 0) {
                KeypadHelper.showErrorToast(requireContext())
                return
            }

            var value = currentText.toString()
            // Moves the decimal point of the displayed number two places, so "50" becomes "0.50"
            // and then "0.5". A non-numeric display throws and shows the warning toast.
            val percent = value.toBigDecimal().movePointLeft(2).toPlainString()
            val result = Calculator.trimTrailingZeros(percent)
            binding?.display?.text = result

            // The sub display keeps the entry as typed with a percent sign, e.g. "50%".
            binding?.subDisplay?.text = "$value%"
        } catch (e: Exception) {
            KeypadHelper.showWarningToast(requireContext())
        }
    }

    private fun onClearClicked(view: View) {
        KeypadHelper.vibrate(requireContext())

        // Besides emptying both displays, this resets the shared operatorPending flag.
        binding?.display?.text = ""
        binding?.subDisplay?.text = ""
        operatorPending = false
    }

    private fun onBackspaceClicked(view: View) {
        KeypadHelper.vibrate(requireContext())

        val currentText = binding?.display?.text
        // operator 가 지워지기 전에 먼저 operator 여부를 판단해 생각
        if (currentText?.contains(
                "+"
            ) == true || currentText?.contains("-") == true || currentText?.contains("*") == true || currentText?.contains(
                "/"
            ) == true
        ) {
            // This checks the whole text, not only the last character, so backspacing "1+23" to
            // "1+2" also clears the flag.
            operatorPending = false
        }
        // Drops the last character; an empty or null display is left unchanged.
        if (currentText != null && currentText.length > 0) {
            binding?.display?.text = currentText.subSequence(0, currentText.length - 1)
        }
    }

    private fun onCalculateClicked(view: View) {
        KeypadHelper.vibrate(requireContext())

        try {
            val currentText = binding?.display?.text
            // An empty display does nothing and shows no toast. For "12*3", the main display gets
            // the evaluated result after trimTrailingZeros and the sub display gets "12*3". If
            // evaluate throws, both displays stay unchanged and the warning toast appears.
            if (currentText != null && currentText.length > 0) {
                val originalText = currentText.toString()
                val calculatedResult = Calculator.evaluate(originalText)
                val result = Calculator.trimTrailingZeros(calculatedResult.toString())

                binding?.display?.text = result
                binding?.subDisplay?.text = originalText
                operatorPending = false
            }
        } catch (e: Exception) {
            KeypadHelper.showWarningToast(requireContext())
        }
    }

    private fun updateCompoundType() {
        if (calculationData.compoundType != 0) {
            calculationData.compoundType
        }
    }

    companion object {
        /**
         * Lives in the companion, so one value is shared by every CalculatorFragment instance
         * instead of one per fragment.
         */
        var operatorPending: Boolean = false
        /**
         * Attaches an empty Bundle as arguments; no values are put into it.
         */
        fun newInstance(): CalculatorFragment {
            val args = Bundle()

            val fragment = CalculatorFragment()
            fragment.setArguments(args)
            return fragment
        }
    }
}
