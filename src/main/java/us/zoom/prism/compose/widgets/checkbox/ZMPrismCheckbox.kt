package us.zoom.prism.compose.widgets.checkbox

import androidx.compose.material3.TriStateCheckbox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.state.ToggleableState

/**
 * A checkbox in the variation's colors. The caller holds the state: a tap only calls
 * onValueChange, and the box changes when the caller passes a new isSelected.
 */
@Composable
fun ZMPrismCheckbox(
    isSelected: ToggleableState,
    onValueChange: () -> Unit,
    modifier: Modifier = Modifier,
    checkBoxVariations: ZMCheckboxVariations = ZMCheckboxVariations.Default,
) {
    TriStateCheckbox(
        state = isSelected,
        onClick = onValueChange,
        modifier = modifier,
        colors = checkBoxVariations.colors,
    )
}
