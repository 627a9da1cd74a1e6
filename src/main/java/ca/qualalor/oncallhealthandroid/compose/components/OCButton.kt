/*
 * Provides the app's Compose buttons. OCButton wraps a Material Button with a 34dp minimum height,
 * an optional 20dp leading icon followed by a gap, and text in the shared button style.
 * OCPrimaryButton keeps the theme's default colors, while OCAlertButton passes the alert
 * background with white content. The previews render each variant inside PreviewTheme, with and
 * without an icon and at full width.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.ui.theme.OCTextStyles
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme

/**
 * Passes no colors, so OCButton falls back to ButtonDefaults.buttonColors() from the current
 * Material theme.
 */
@Composable
fun OCPrimaryButton(text: String, modifier: Modifier = Modifier, onClick: () -> Unit = {}, @DrawableRes icon: Int? = null) = OCButton(text, modifier, onClick, icon)

/**
 * The first color resource is the background and the second is the content color, so the icon and
 * text draw white on the alert color.
 */
@Composable
fun OCAlertButton(text: String, modifier: Modifier = Modifier, onClick: () -> Unit = {}, @DrawableRes icon: Int? = null) = OCButton(text, modifier, onClick, icon, ButtonDefaults.buttonColors(colorResource(R.color.alert), colorResource(R.color.white)))

@Composable
fun OCButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    @DrawableRes icon: Int? = null,
    colors: ButtonColors = ButtonDefaults.buttonColors()
) = Button(
    onClick = onClick,
    modifier = modifier.defaultMinSize(minHeight = 34.dp),
    colors = colors
) {
    // With a null icon, only the text is shown and no spacer is added.
    if (icon != null) {
        val size = 20.dp
        Icon(painterResource(icon), "", modifier = Modifier.size(size))
        // Button content is laid out in a row, so this padded spacer leaves a 16dp horizontal gap
        // between the icon and the text.
        Spacer(Modifier.padding(start = 16.dp))
    }
    Text(text, style = OCTextStyles.button)
}

@Composable
@Preview
fun OCPrimaryButtonPreview() {
    PreviewTheme {
        OCPrimaryButton(text = "Button")
    }
}

@Composable
@Preview
fun OCPrimaryButtonIconPreview() {
    PreviewTheme {
        OCPrimaryButton(
            text = "Button",
            icon = R.drawable.check
        )
    }
}

@Composable
@Preview
fun OCAlertButtonPreview() {
    PreviewTheme {
        OCAlertButton(text = "Button")
    }
}

@Composable
@Preview
fun OCAlertButtonIconPreview() {
    PreviewTheme {
        OCAlertButton(
            text = "Button",
            icon = R.drawable.check
        )
    }
}

/**
 * Checks that a caller's modifier is kept, with the 34dp minimum height chained after it.
 */
@Composable
@Preview
fun OCPrimaryButtonFullWidthPreview() {
    PreviewTheme {
        OCPrimaryButton(
            text = "Button",
            modifier = Modifier.fillMaxWidth()
        )
    }
}
