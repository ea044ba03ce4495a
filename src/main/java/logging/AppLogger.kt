package logging

import android.util.Log

/**
 * Debug log for the whole app.
 */
class AppLogger {
    companion object {
        @JvmStatic
        fun log(message: String) {
            Log.d("AppLogger", message)
        }
    }
}
