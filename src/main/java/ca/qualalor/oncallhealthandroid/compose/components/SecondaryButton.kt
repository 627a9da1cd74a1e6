/*
 * Draws a full-width outlined secondary button with an off-white fill, a 1 dp border and text in a
 * caller-chosen color, plus an optional leading icon from an ImageVector or a drawable resource.
 * When disabled, the border, background and content switch to fixed color resources whatever color
 * was chosen. The previews render each mix of enabled state, icon and destructive coloring inside
 * PreviewTheme.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.ui.theme.OCTextStyles
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme

import com.qualalor.oncallformkit.compose.OffWhitePrimary

/**
 * enabledColor sets both the border and the content color while enabled; an iconResourceId of 0
 * means no drawable icon.
 */
@Composable
fun SecondaryButton(
    text: String,
    modifier: Modifier = Modifier,
    imageVector: ImageVector? = null,
    @DrawableRes iconResourceId: Int = 0,
    enabledColor: Color = MaterialTheme.colors.primary,
    enabled: Boolean = true,
    onClick: () -> Unit = {}
) {
    // fillMaxWidth is chained after the caller's modifier, so the button spreads to the available
    // width unless an earlier modifier limits it.
    Button(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        enabled = enabled,
        border = BorderStroke(
            width = 1.dp,
            color = if (enabled) enabledColor else colorResource(id = R.color.stroke)
        ),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = OffWhitePrimary,
            contentColor = enabledColor,
            disabledBackgroundColor = colorResource(id = R.color.disabledBackground),
            disabledContentColor = colorResource(id = R.color.minimum)
        )
    ) {

        // Icons get a null contentDescription because the Text label already names the action. If
        // both imageVector and iconResourceId are given, both icons appear, vector first.
        imageVector?.let {
            Icon(
                imageVector = imageVector,
                contentDescription = null,
                modifier = Modifier.padding(end = 4.dp)
            )
        }

        // Only the drawable icon gets an explicit 17 dp size; the vector icon keeps Icon's default
        // size.
        if (iconResourceId != 0) {
            Icon(
                painter = painterResource(iconResourceId),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 4.dp)
                    .size(17.dp)
            )
        }

        Text(
            text = text,
            style = OCTextStyles.button
        )
    }
}

@Preview
@Composable
fun PreviewSecondaryButton() {
    PreviewTheme {
        SecondaryButton(text = "Edit")
    }
}

@Preview
@Composable
fun PreviewSecondaryButtonDisabled() {
    PreviewTheme {
        SecondaryButton(text = "Edit", enabled = false)
    }
}

@Preview
@Composable
fun PreviewSecondaryButtonIcon() {
    PreviewTheme {
        SecondaryButton(text = "Edit", imageVector = Icons.Filled.Edit)
    }
}

@Preview
@Composable
fun PreviewSecondaryButtonIconDisabled() {
    PreviewTheme {
        SecondaryButton(text = "Edit", imageVector = Icons.Filled.Edit, enabled = false)
    }
}

@Preview
@Composable
fun PreviewSecondaryButtonDestructive() {
    PreviewTheme {
        SecondaryButton(text = "Delete", enabledColor = MaterialTheme.colors.error, imageVector = Icons.Filled.Delete)
    }
}


@Preview
@Composable
fun PreviewSecondaryButtonDestructiveDisabled() {
    PreviewTheme {
        // No error color is passed here because a disabled button uses the stroke,
        // disabledBackground and minimum colors, so enabledColor would not change how it looks.
        SecondaryButton(text = "Delete", imageVector = Icons.Filled.Delete, enabled = false)
    }
}
