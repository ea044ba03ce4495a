/*
 * Sets the activity_main layout and puts a new CalculatorFragment into its container.
 */
package com.meldatro.apps.discountcalculator.ui.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.meldatro.apps.discountcalculator.R

/**
 * The launcher screen: hosts the calculator.
 */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Only on a fresh start: after recreation the fragment manager restores the earlier
        // fragment, and replacing it would discard that fragment's state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, CalculatorFragment.newInstance())
                .commit()
        }
    }
}
