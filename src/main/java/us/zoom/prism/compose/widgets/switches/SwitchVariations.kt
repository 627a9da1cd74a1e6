package us.zoom.prism.compose.widgets.switches

import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import us.zoom.prism.compose.theme.ZMPrismColors

/**
 * Defines the styling configurations for the Switch component.
 * Each variation represents different states and styles of the switch.
 */
sealed class SwitchVariations {
    /**
     * Retrieve the appropriate colors for the Switch in different states.
     *
     * @return SwitchColors reflecting the current variation and interaction state.
     */
    @Composable
    abstract fun getColors(): SwitchColors

    /**
     * The default switch variation.
     * - **Checked**: Thumb uses `checkedThumbColor`, Track and border use `accentColor`, Icon uses `uncheckedThumbColor`.
     * - **Unchecked**: Thumb and border use `uncheckedThumbColor`, Track and Icon use `uncheckedTrackColor`.
     * - **Disabled Checked**: Thumb uses `disabledSurfaceColor`, Track, border and Icon use `disabledColor`.
     * - **Disabled Unchecked**: Thumb and border use `disabledColor`, Track and Icon use `disabledSurfaceColor`.
     */
    object Default : SwitchVariations() {
        /**
         * All sixteen state colors are set explicitly, so none falls back to a Material default.
         */
        @Composable
        override fun getColors(): SwitchColors {
            // Checked border matches the track (accentColor), so no separate outline shows.
            // Unchecked border matches the thumb. The unchecked icon uses the track color, not the
            // thumb color. When disabled, disabledColor and disabledSurfaceColor swap between
            // thumb and track, so checked and unchecked stay distinguishable. Disabled borders are
            // always disabledColor.
            return SwitchDefaults.colors(
                checkedThumbColor = ZMPrismColors.getColors().checkedThumbColor(),
                checkedTrackColor = ZMPrismColors.getColors().accentColor(),
                checkedBorderColor = ZMPrismColors.getColors().accentColor(),
                checkedIconColor = ZMPrismColors.getColors().uncheckedThumbColor(),
                uncheckedThumbColor = ZMPrismColors.getColors().uncheckedThumbColor(),
                uncheckedTrackColor = ZMPrismColors.getColors().uncheckedTrackColor(),
                uncheckedBorderColor = ZMPrismColors.getColors().uncheckedThumbColor(),
                uncheckedIconColor = ZMPrismColors.getColors().uncheckedTrackColor(),
                disabledCheckedThumbColor = ZMPrismColors.getColors().disabledSurfaceColor(),
                disabledCheckedTrackColor = ZMPrismColors.getColors().disabledColor(),
                disabledCheckedBorderColor = ZMPrismColors.getColors().disabledColor(),
                disabledCheckedIconColor = ZMPrismColors.getColors().disabledColor(),
                disabledUncheckedThumbColor = ZMPrismColors.getColors().disabledColor(),
                disabledUncheckedTrackColor = ZMPrismColors.getColors().disabledSurfaceColor(),
                disabledUncheckedBorderColor = ZMPrismColors.getColors().disabledColor(),
                disabledUncheckedIconColor = ZMPrismColors.getColors().disabledSurfaceColor()
            )
        }
    }
}
