/*
 * Pairs each button style with a background drawable and a text color resource; TEXT uses a
 * transparent color as its background, so it shows no fill.
 */
package ca.qualalor.oncallhealthandroid.components

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

import ca.qualalor.oncallhealthandroid.R

enum class ButtonType(@DrawableRes val backgroundRes: Int, @ColorRes val textColorRes: Int) {
    PRIMARY(R.drawable.primary_button_background, R.color.primary_button_text_color_selector),
    SECONDARY(R.drawable.secondary_button_background, R.color.colorPrimary),
    ALERT(R.drawable.alert_button_background, R.color.alert),
    TEXT(android.R.color.transparent, R.color.colorPrimary),
}
