package us.zoom.prism.utils

import android.annotation.SuppressLint
import androidx.annotation.ColorInt
import androidx.annotation.Keep
import androidx.core.graphics.ColorUtils

@Keep
object PrismColorUtils {
    private const val ZERO = 0

    /**
     * This [Int] extension property checks if the color is light.
     *
     * This property checks if the color has a luminance value higher than `0.5`,
     * which indicates that the color is light. The luminance is calculated using
     * the [ColorUtils.calculateLuminance] utility function. A color value of `0`
     * is never treated as light.
     *
     * @return `true` if the luminance of the color is greater than `0.5`.
     */
    @get:SuppressLint("RestrictedApi")
    @get:Keep
    val @receiver:ColorInt Int.isLightColor: Boolean
        get() = when(this) {
            // Zero is fully transparent black. It returns false here without computing luminance.
            ZERO -> false
            else -> ColorUtils.calculateLuminance(this) > 0.5
        }
}
