/*
 * Draws a footer block: a divider line above a white surface holding a centered primary button
 * with optional content stacked beneath it. The label, color, enabled flag and click handler go
 * straight to PrimaryButton, and the caller's slot lambda runs inside the same padded column, so
 * whatever it emits is centered and padded like the button. The previews show the bar disabled,
 * enabled, with a destructive color and with a consent note, each on a light grey box so the white
 * surface stands out.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme
import ca.qualalor.oncallhealthandroid.compose.ui.theme.OCColors.lightGrey

/**
 * With the defaults the button is disabled and clicking does nothing, so callers must pass
 * isEnabled = true and an onClick to get a working action.
 */
@Composable
fun BottomBar(
    text: String,
    enabledColor: Color = MaterialTheme.colors.primary,
    isEnabled: Boolean = false,
    onClick: () -> Unit = {},
    additionalContent: @Composable ColumnScope.() -> Unit = {}
) {
    Column {
        // The divider sits outside the Surface, so it forms the bar's top edge and is not covered
        // by the white background or the padding.
        Divider(color = colorResource(id = R.color.stroke))
        Surface(color = colorResource(id = R.color.white)) {
            Column(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                PrimaryButton(
                    text = text,
                    enabledColor = enabledColor,
                    enabled = isEnabled,
                    onClick = onClick
                )
                // Runs after the button in the same ColumnScope, so it gets the centered alignment
                // and the 16/24 dp padding; the default lambda adds nothing.
                additionalContent()
            }
        }
    }
}

@Composable
@Preview(name = "Light Mode - Bottom Bar (Disabled)")
fun PreviewBottomBarDisabled() {
    PreviewTheme {
        Box(modifier = Modifier.background(color = lightGrey)) {
            // Only text is given, so this preview shows the default disabled state.
            BottomBar(text = "Primary Button")
        }
    }
}

@Composable
@Preview(name = "Light Mode - Bottom Bar (Primary)")
fun PreviewBottomBarPrimary() {
    PreviewTheme {
        Box(modifier = Modifier.background(color = lightGrey)) {
            BottomBar(text = "Primary Button", isEnabled = true)
        }
    }
}

@Composable
@Preview(name = "Light Mode - Bottom Bar (Destructive)")
fun PreviewBottomBarDestructive() {
    PreviewTheme {
        Box(modifier = Modifier.background(color = lightGrey)) {
            BottomBar(
                text = "Destructive Button",
                isEnabled = true,
                enabledColor = colorResource(id = R.color.destructive)
            )
        }
    }
}

@Composable
@Preview(name = "Light Mode - Bottom Bar (Additional Content)")
fun PreviewBottomBarAdditionalContent() {
    PreviewTheme {
        Box(modifier = Modifier.background(color = lightGrey)) {
            BottomBar(
                text = "Primary Button",
                isEnabled = true
            ) {
                // The Column adds no spacing between children, so the gap below the button has to
                // come from the slot content itself.
                Spacer(modifier = Modifier.height(24.dp))
                Text(
                    text = "By Tapping “Primary Button”, you confirm that you have read and accept the Terms and Conditions.",
                    style = MaterialTheme.typography.overline.copy(
                        color = colorResource(id = R.color.greyText)
                    ),
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
