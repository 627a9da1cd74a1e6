/*
 * Derives shades of a color int: darken blends toward black, and the primary variants keep the hue
 * but set fixed saturation and lightness.
 */
package ca.qualalor.oncallhealthandroid.helpers

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils

/**
 * Mixes 15% black into every channel, alpha included.
 */
@get:ColorInt
val @receiver:ColorInt Int.darken: Int
    get() = ColorUtils.blendARGB(this, Color.BLACK, 0.15f)

private const val PRIMARY_DARK_SATURATION = 0.56f
private const val PRIMARY_DARK_LIGHTNESS = 0.14f
private const val PRIMARY_LIGHT_SATURATION = 0.83f
private const val PRIMARY_LIGHT_LIGHTNESS = 0.94f
private const val PRIMARY_OFF_WHITE_SATURATION = 0.18f
private const val PRIMARY_OFF_WHITE_LIGHTNESS = 0.96f

/**
 * Converts to HSL, overwrites saturation and lightness, keeps the hue, and converts back; the
 * result is always opaque, so any input alpha is dropped.
 */
@ColorInt
private fun @receiver:ColorInt Int.getPrimaryVariant(saturation: Float, lightness: Float): Int =
    floatArrayOf(0f, 0f, 0f)
        .also { ColorUtils.colorToHSL(this, it) }
        .also { it[1] = saturation }
        .also { it[2] = lightness }
        .let { ColorUtils.HSLToColor(it) }

@get:ColorInt
val @receiver:ColorInt Int.colorPrimaryLight: Int
    get() = getPrimaryVariant(PRIMARY_LIGHT_SATURATION, PRIMARY_LIGHT_LIGHTNESS)

@get:ColorInt
val @receiver:ColorInt Int.colorPrimaryOffWhite: Int
    get() = getPrimaryVariant(PRIMARY_OFF_WHITE_SATURATION, PRIMARY_OFF_WHITE_LIGHTNESS)

@get:ColorInt
val @receiver:ColorInt Int.colorPrimaryDark: Int
    get() = getPrimaryVariant(PRIMARY_DARK_SATURATION, PRIMARY_DARK_LIGHTNESS)
