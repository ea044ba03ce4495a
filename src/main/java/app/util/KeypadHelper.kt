/*
 * Turns calculator keypad taps into text appended to a TextView, with a short vibration on each
 * tap and toasts for errors. Digit and input buttons share the static
 * CalculatorFragment.operatorPending flag, which records whether the last appended character was
 * an operator.
 */
package app.util

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import com.meldatro.apps.discountcalculator.R
import com.meldatro.apps.discountcalculator.ui.main.CalculatorFragment

object KeypadHelper {


    /**
     * With index 0, a digit clears operatorPending, so the next operator is appended rather than
     * replacing one. A null index leaves the flag as it is.
     */
    fun setupDigitButton(context: Context,  button: Button?, etInput: TextView?, index: Int?) {
        button?.setOnClickListener {

            vibrate(context)

            etInput?.let{
                it.text = "${it.text}${button.text}"
            }

            index?.let {
                if (it == 0)
                CalculatorFragment.operatorPending = false
            }
        }
    }

    fun setupInputButton(context: Context, button: Button?, etInput: TextView?, inputText: String, index: Int) {
        button?.setOnClickListener {

            vibrate(context)


            // Only index 0 changes the text. Any other index still vibrates but appends nothing.
            if (index == 0) {
                // A pending operator at the end is replaced by the new one
                if (CalculatorFragment.operatorPending && etInput != null) {
                    // Drops the trailing operator so that operators don't stack, e.g. "12+" then
                    // "-" gives "12-".
                    etInput.text = etInput.text?.subSequence(0, etInput.length() - 1)
                }
                etInput?.let {
                    it.text = "${it.text}${inputText}"
                }
                CalculatorFragment.operatorPending = true
            }
        }
    }

    fun vibrate(context: Context) {
        val v = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // API 29 and up uses the predefined click effect. Older devices vibrate for 10 ms.
        if (Build.VERSION.SDK_INT >= 29)
            v.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK))
         else
            v.vibrate(10)
    }

    fun showErrorToast(context: Context){
        Toast.makeText(context, context.getString(R.string.error_max_digit), Toast.LENGTH_SHORT).show()
    }

    fun showWarningToast(context: Context){
        Toast.makeText(context, context.getString(R.string.error_unexpected_action), Toast.LENGTH_SHORT).show();

    }


}
