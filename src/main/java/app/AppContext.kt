package app

import android.content.Context

/**
 * The application context, set once by the Application class when the process starts.
 */
object AppContext {
    @JvmStatic
    lateinit var context: Context
}
