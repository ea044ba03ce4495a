/*
 * Stores the Application instance in AppContext.context when the process's Application is created.
 */
package com.meldatro.apps.discountcalculator

import android.app.Application
import app.AppContext

class CalculatorApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        AppContext.context = this
    }
}
