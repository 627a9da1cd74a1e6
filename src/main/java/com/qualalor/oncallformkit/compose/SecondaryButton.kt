/*
 * Draws an outlined button with a fixed height and a label taken from a string resource. It uses
 * the theme's primary color while enabled and color resources while disabled. Two previews show it
 * inside DefaultOnCallTheme, once enabled and once disabled.
 */
package com.qualalor.oncallformkit.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.height
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.qualalor.oncallformkit.R
import com.qualalor.oncallformkit.compose.preview.CommonPreviews

@Composable
internal fun SecondaryButton(
    modifier: Modifier = Modifier,
    @StringRes textRes: Int,
    enabled: Boolean = true,
    onClick: () -> Unit = {}
) {
    // Disabled colors come from color resources, not the Material theme, so changing those
    // resources restyles every disabled instance.
    val colors =
        ButtonDefaults.buttonColors(
            backgroundColor = OffWhitePrimary,
            contentColor = MaterialTheme.colors.primary,
            disabledBackgroundColor = colorResource(R.color.disabledBackground),
            disabledContentColor = colorResource(R.color.minimum),
        )

    // Button colors do not cover the border, so it has to switch on enabled here; otherwise a
    // disabled button keeps the primary outline.
    val borderColor = if (enabled) MaterialTheme.colors.primary else colorResource(R.color.stroke)

    // The caller's modifier comes first, and the 42 dp height is chained after it.
    Button(
        onClick = onClick,
        modifier = modifier.height(42.dp),
        enabled = enabled,
        border = BorderStroke(1.dp, borderColor),
        colors = colors,
        content = {
            Text(
                text = stringResource(id = textRes),
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold,
            )
        },
    )
}

@CommonPreviews
@Composable
private fun Default() {
    DefaultOnCallTheme {
        SecondaryButton(textRes = R.string.oncall_next)
    }
}

@CommonPreviews
@Composable
private fun Disabled() {
    DefaultOnCallTheme {
        // Shows the stroke border together with the disabled resource colors.
        SecondaryButton(textRes = R.string.oncall_next, enabled = false)
    }
}
