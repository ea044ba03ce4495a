/*
 * Static helpers used across the app: number and date formatting, plain-text sharing through the
 * system chooser, reads from the default SharedPreferences, dp to pixel conversion, showing the
 * soft keyboard and sizing a banner ad. The companion holds no state, so each call stands alone
 * and builds its own formatter or intent.
 */
package common.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.android.gms.ads.AdSize
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CalculationUtils {
    companion object {
        /**
         * Grouped, with up to two decimals and no trailing zeros: 1331.0 gives "1,331" and 2.5
         * gives "2.5".
         */
        fun format(value: Double): String {
            // Builds a new DecimalFormat on each call, with separators from the default locale and
            // half-even rounding, so 0.125 gives "0.12".
            return DecimalFormat("#,##0.##").format(value)
        }

        /**
         * Same output as format, so amounts get no currency symbol and no fixed number of
         * decimals.
         */
        fun formatAmount(value: Double): String {
            return format(value)
        }

        fun formatDate(millis: Long, pattern: String): String {
            return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))
        }

        fun share(context: Context, title: String, text: String?) {
            startShare(context, title, text)
        }

        /**
         * Shares the text with the url on the line after it.
         */
        fun shareText(context: Context, url: String, text: String?) {
            // listOfNotNull drops a null text, so only the url is sent; with text "Hi" and url u
            // the message is "Hi", a newline, then u.
            startShare(context, null, listOfNotNull(text, url).joinToString("\n"))
        }

        private fun startShare(context: Context, title: String?, text: String?) {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, text)

            val chooser = Intent.createChooser(intent, title)
            // Outside an activity the chooser needs a task of its own.
            if (context !is Activity) {
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(chooser)
        }

        fun getBoolean(context: Context, key: String, defValue: Boolean): Boolean {
            return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue)
        }

        fun getString(context: Context, key: String): String {
            // A missing key, or a stored null, reads as an empty string.
            return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "") ?: ""
        }

        fun dpToPx(context: Context, dp: Float): Int {
            // The result is truncated toward zero: 10 dp at density 2.625 is 26.25 px and gives
            // 26.
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
        }

        fun showKeyboard(context: Context, view: View) {
            // Focus comes first because showSoftInput acts on the view that holds input focus.
            view.requestFocus()
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }

        /**
         * A banner as wide as the display in dp and 50 dp high.
         */
        fun getAdSize(context: Context): AdSize {
            val metrics = context.resources.displayMetrics
            // Pixels divided by density gives the width in dp, truncated: 1080 px at density 2.625
            // is 411.4 and gives 411.
            return AdSize((metrics.widthPixels / metrics.density).toInt(), 50)
        }
    }
}
