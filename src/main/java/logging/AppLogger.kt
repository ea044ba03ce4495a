package logging

import android.util.Log

/**
 * Debug log for the whole app, reached from Java as AppLogger.instance and from Kotlin as
 * AppLogger.logger or AppLogger directly.
 */
class AppLogger {
    companion object {
        @JvmField
        val instance: Companion = this

        val logger: Companion
            get() = this

        fun log(message: String) {
            Log.d("AppLogger", message)
        }
    }
}
