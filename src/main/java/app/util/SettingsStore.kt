/*
 * Reads and writes the first and second calculator texts as strings under two fixed keys in the
 * default SharedPreferences, which each method fetches through preferences.
 */
package app.util

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * Keeps the calculator's two display texts between sessions. Both read as "" until saved.
 */
object SettingsStore {
    private const val FIRST_VALUE = "first_value"
    private const val SECOND_VALUE = "second_value"

    private fun preferences(context: Context): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(context)
    }

    fun getFirstValue(context: Context): String {
        // getString's result is nullable to Kotlin, so the elvis turns a missing or stored null
        // value into an empty string.
        return preferences(context).getString(FIRST_VALUE, "") ?: ""
    }

    fun getSecondValue(context: Context): String {
        return preferences(context).getString(SECOND_VALUE, "") ?: ""
    }

    fun saveFirstValue(context: Context, value: String) {
        // apply makes the new value visible to reads in this process at once and writes it to disk
        // in the background.
        preferences(context).edit().putString(FIRST_VALUE, value).apply()
    }

    fun saveSecondValue(context: Context, value: String) {
        preferences(context).edit().putString(SECOND_VALUE, value).apply()
    }
}
