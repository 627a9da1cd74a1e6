/*
 * ZMSwitch draws a Material 3 switch at 52 by 32 dp unless a customSize is given. When showIcon is
 * true, it puts a checkmark or close icon on the thumb. Its colors come from a SwitchVariations,
 * Default unless another is passed. The caller owns the checked state and receives each toggle
 * through onCheckedChange. No modifier parameter is exposed, so the size modifier is the only one
 * applied. The preview shows checked and unchecked switches, enabled and disabled, inside
 * ZMPrismTheme.
 */
package us.zoom.prism.compose.widgets.switches

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import us.zoom.prism.compose.icons.PrismIcons
import us.zoom.prism.compose.icons.filled.Checkmark
import us.zoom.prism.compose.icons.filled.Close
import us.zoom.prism.compose.theme.ZMPrismFlavor
import us.zoom.prism.compose.theme.ZMPrismTheme

@Composable
fun ZMSwitch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    showIcon: Boolean = false,
    enabled: Boolean = true,
    variations: SwitchVariations = SwitchVariations.Default,
    customSize: DpSize? = null,

    ) {
    // customSize replaces the whole default size. For example, DpSize(40.dp, 24.dp) gives a 40 by
    // 24 dp switch, and null falls back to 52 by 32.
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = Modifier.size(
            customSize ?: DpSize(
                width = 52.dp,
                height = 32.dp
            )
        ),
        thumbContent = if (showIcon) {
            {
                // The icon depends on checked: true shows Checkmark and false shows Close, so it
                // changes whenever the caller recomposes with the new state.
                Icon(
                    imageVector = if (checked) PrismIcons.IconStyle.Checkmark else PrismIcons.IconStyle.Close,
                    contentDescription = ""
                )
            }
        } else {
            // A null thumbContent makes Switch draw a plain thumb with no icon.
            null
        },
        enabled = enabled,
        colors = variations.getColors()
    )
}

@Composable
@Preview(showBackground = true)
fun PreviewSwitch() {
    // None of these previews sets showIcon or customSize, so every switch here uses the default
    // size and has no icon.
    ZMPrismTheme(flavor = ZMPrismFlavor.SystemFlavor) {
        Column(modifier = Modifier.padding(all = 24.dp)) {
            ZMSwitch(
                checked = true,
                onCheckedChange = {},
            )
            ZMSwitch(
                checked = false,
                onCheckedChange = {},
            )
            ZMSwitch(
                checked = true,
                onCheckedChange = {},
                enabled = false,
            )
            ZMSwitch(
                checked = false,
                onCheckedChange = {},
                enabled = false,
            )

            ZMSwitch(
                checked = true,
                onCheckedChange = {},
                variations = SwitchVariations.Default,
                enabled = false,
            )

            ZMSwitch(
                checked = false,
                onCheckedChange = {},
                variations = SwitchVariations.Default,
                enabled = true,
            )
        }
    }
}
