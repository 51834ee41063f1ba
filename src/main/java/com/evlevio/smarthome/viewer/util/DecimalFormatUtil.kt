package com.evlevio.smarthome.viewer.util

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class DecimalFormatUtil {
    private var formater: DecimalFormat? = null

    /**
     * Builds a new formatter on each call, with the US number format and '.' as decimal separator.
     */
    fun getDecimalFromat(): DecimalFormat? {
        val decimalFormat: DecimalFormat =
            java.text.NumberFormat.getNumberInstance(Locale.US) as DecimalFormat
        val decimalFormatSymbols: DecimalFormatSymbols = DecimalFormatSymbols(Locale.US)
        decimalFormatSymbols.decimalSeparator = '.'
        decimalFormat.decimalFormatSymbols = decimalFormatSymbols
        decimalFormat.roundingMode = RoundingMode.HALF_UP

        return decimalFormat
    }

    fun getDecimalFromat(pattern: String): DecimalFormat {
        // The formatter is cached and rebuilt whenever a call passes a different pattern.
        if (formater == null || formater?.toPattern() != pattern) {
            formater = java.text.NumberFormat.getNumberInstance(Locale.CHINA) as DecimalFormat
            formater?.applyPattern(pattern)
            // Fresh US symbols with '.' forced as decimal separator, so output never uses a comma
            // decimal nor a dot for grouping.
            val decimalFormatSymbols: DecimalFormatSymbols = DecimalFormatSymbols(Locale.US)
            decimalFormatSymbols.decimalSeparator = '.'
            formater?.decimalFormatSymbols = decimalFormatSymbols
            formater?.roundingMode = RoundingMode.HALF_UP
        }
        return formater!!
    }

    companion object {
        @JvmStatic
        val instant: DecimalFormatUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DecimalFormatUtil()
        }
    }


}
