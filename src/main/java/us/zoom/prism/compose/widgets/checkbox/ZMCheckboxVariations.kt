/*
 * Maps checkbox variations to Material 3 checkbox colors from the Prism theme; read them only
 * inside a composable, because the getter is composable.
 */
package us.zoom.prism.compose.widgets.checkbox

import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import us.zoom.prism.compose.theme.ZMPrismColors

sealed class ZMCheckboxVariations {

    @get:Composable
    abstract val colors: CheckboxColors

    object Default : ZMCheckboxVariations() {

        override val colors: CheckboxColors
            /**
             * Colors not passed keep Material defaults; all three disabled states share one theme
             * color, so a disabled box looks alike whether checked, unchecked or indeterminate.
             */
            @Composable get() = CheckboxDefaults.colors(
                checkedColor = ZMPrismColors.colors.checkboxChecked,
                uncheckedColor = ZMPrismColors.colors.checkboxUnchecked,
                checkmarkColor = ZMPrismColors.colors.checkboxCheckmark,
                disabledCheckedColor = ZMPrismColors.colors.checkboxDisabled,
                disabledUncheckedColor = ZMPrismColors.colors.checkboxDisabled,
                disabledIndeterminateColor = ZMPrismColors.colors.checkboxDisabled,
            )
    }
}
