/*
 * Draws a small alert-coloured badge with bold white text, plus previews for short, long and empty
 * content.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme

@Composable
fun Badge(
    modifier: Modifier = Modifier,
    content: String = ""
) {
    // Wraps the Material badge so callers get the app's alert background and white content colour.
    androidx.compose.material.Badge(
        modifier = modifier,
        backgroundColor = colorResource(id = R.color.alert),
        contentColor = colorResource(id = R.color.white)
    ) {
        // The text colour is set again here, so the label stays white even if the surrounding
        // content colour changes.
        Text(
            text = content,
            color = colorResource(id = R.color.white),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

@Preview("Badge-Simple")
@Composable
fun PreviewBadge() {
    PreviewTheme {
        Row {
            Badge(content = "13")
        }
    }
}

@Preview("Badge-Long String")
@Composable
fun PreviewBadgeLong() {
    PreviewTheme {
        Row {
            // Badge does not cap or shorten the content, so all four digits are passed through
            // unchanged.
            Badge(content = "9999")
        }
    }
}

@Preview("Badge-Empty String")
@Composable
fun PreviewBadgeEmpty() {
    PreviewTheme {
        Row {
            // Uses the default empty content, so the badge draws with an empty label.
            Badge()
        }
    }
}
