package us.zoom.prism.compose.widgets.radiobutton

import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import us.zoom.prism.compose.theme.ZMPrismColors

/**
 * Defines the styling configurations for radio button component.
 * Each variation represents different visual states and interactions.
 */
sealed class RadioButtonVariations {

    /**
     * Retrieve the appropriate colors for the radio button in different states.
     *
     * @return RadioButtonColors reflecting the current style configuration and interaction state.
     */
    @Composable
    abstract fun getColors(): RadioButtonColors

    /**
     * The default radio button variation.
     * - **Selected**: Uses `accentColor`.
     * - **Unselected**: Uses `unselectedColor`.
     * - **Disabled**: Uses `disabledColor` whether selected or not.
     */
    object Default : RadioButtonVariations() {
        /**
         * Composable, so it can only be called during composition, as ZMRadioButton does.
         */
        @Composable
        override fun getColors(): RadioButtonColors {
            // Both disabled states map to disabledColor, so a disabled button shows its selection
            // only through the dot, never through a color change. All four parameters are set, so
            // no Material default color leaks through.
            return RadioButtonDefaults.colors(
                selectedColor = ZMPrismColors.getColors().accentColor(),
                unselectedColor = ZMPrismColors.getColors().unselectedColor(),
                disabledSelectedColor = ZMPrismColors.getColors().disabledColor(),
                disabledUnselectedColor = ZMPrismColors.getColors().disabledColor(),
            )
        }
    }

}
