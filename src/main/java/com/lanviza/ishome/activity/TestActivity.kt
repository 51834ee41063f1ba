/*
 * Shows a CirclePercentBar that animates to 55.2 on creation, then to a new random value with a
 * decelerating interpolator on each tap of the start button.
 */
package com.lanviza.ishome.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.Button

import com.lanviza.ishome.R
import com.lanviza.ishome.view.CirclePercentBar

class TestActivity: Activity() {

    private var startButton: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test)
        val indicator = findViewById<View>(R.id.circle_bar) as CirclePercentBar
        indicator.animateProgress(55.2f, DecelerateInterpolator())
        startButton = findViewById<View>(R.id.start_btn) as Button
        startButton!!.setOnClickListener({ view -> animateBarRandom(indicator, view) })
    }

    private fun animateBarRandom(indicator: CirclePercentBar, view: View) {
        // Math.random() lies in [0, 1), so the target lies in [0, 100); for example, 0.37 gives
        // 37.0.
        indicator.animateProgress((100 * Math.random()).toFloat(), DecelerateInterpolator())
    }

}
