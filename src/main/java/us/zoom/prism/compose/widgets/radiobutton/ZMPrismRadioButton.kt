/*
 * ZMRadioButton draws a Material 3 radio button whose colors come from a RadioButtonVariations,
 * Default unless another is passed. Selection, click handler, modifier and enabled flag go through
 * unchanged, so the caller owns the selected state and must flip it inside onClick. The preview
 * shows the button in the selected and unselected states, each both enabled and disabled, inside
 * ZMPrismTheme.
 */
package us.zoom.prism.compose.widgets.radiobutton

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import us.zoom.prism.compose.theme.ZMPrismFlavor
import us.zoom.prism.compose.theme.ZMPrismTheme

@Composable
fun ZMRadioButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    variation: RadioButtonVariations = RadioButtonVariations.Default,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // getColors is composable, so it runs during composition and Default reads the ZMPrismColors
    // of the surrounding theme.
    val colors = variation.getColors()

    RadioButton(
        selected = selected,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = colors
    )
}

@Composable
@Preview(showBackground = true)
fun PreviewRadioButton() {
    ZMPrismTheme(flavor = ZMPrismFlavor.SystemFlavor) {
        Column(modifier = Modifier.padding(all = 24.dp)) {
            ZMRadioButton(selected = true, onClick = {})
            ZMRadioButton(modifier = Modifier.padding(top = 8.dp), selected = false, onClick = {})
            ZMRadioButton(
                modifier = Modifier.padding(top = 8.dp),
                selected = true,
                onClick = {},
                enabled = false,
            )
            ZMRadioButton(
                modifier = Modifier.padding(top = 8.dp),
                selected = false,
                onClick = {},
                enabled = false,
            )

            // This passes Default explicitly with the same state as the third button, so the two
            // look the same.
            ZMRadioButton(
                modifier = Modifier.padding(top = 8.dp),
                selected = true,
                onClick = {},
                variation = RadioButtonVariations.Default,
                enabled = false,
            )
        }
    }
}
