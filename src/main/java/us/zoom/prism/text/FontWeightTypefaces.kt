/*
 * Turns a numeric font weight on the 100 to 900 scale into a platform Typeface, by choosing either
 * a system sans-serif family name or the default typeface with a normal or bold style.
 */
package us.zoom.prism.text

import android.graphics.Typeface

/**
 * Create Typeface based on font weight.
 * Maps weight specs to sans-serif font variants.
 */
fun createTypeface(weight: Int): Typeface {
    return when (weight) {
        // Some weights share one result: 100 and 200 both give the thin family, 500 and 600 give
        // medium, and 700 and 800 give the default bold. A value off the scale, such as 450,
        // reaches the regular fallback.
        WEIGHT_THIN, WEIGHT_EXTRA_LIGHT -> Typeface.create("sans-serif-thin", Typeface.NORMAL)
        WEIGHT_LIGHT -> Typeface.create("sans-serif-light", Typeface.NORMAL)
        WEIGHT_REGULAR -> Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
        WEIGHT_MEDIUM, WEIGHT_SEMI_BOLD -> Typeface.create("sans-serif-medium", Typeface.NORMAL)
        WEIGHT_BOLD, WEIGHT_EXTRA_BOLD -> Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        WEIGHT_BLACK -> Typeface.create("sans-serif-black", Typeface.BOLD)
        // Fallback to regular for unknown values
        else -> Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
    }
}

const val WEIGHT_THIN = 100
const val WEIGHT_EXTRA_LIGHT = 200
const val WEIGHT_LIGHT = 300
const val WEIGHT_REGULAR = 400
const val WEIGHT_MEDIUM = 500
const val WEIGHT_SEMI_BOLD = 600
const val WEIGHT_BOLD = 700
const val WEIGHT_EXTRA_BOLD = 800
const val WEIGHT_BLACK = 900
