/*
 * Renders a Material button for destructive actions, labelled from a string resource, and previews
 * it enabled and disabled inside DefaultOnCallTheme. The enabled flag alone picks the border,
 * background and label colors, so callers pass only the text, the flag and the click handler.
 */
package com.qualalor.oncallformkit.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.height
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.qualalor.oncallformkit.R

/**
 * Button that has alert-colored text and border.
 */
@Composable
fun DestructiveButton(
    modifier: Modifier = Modifier,
    @StringRes textRes: Int,
    enabled: Boolean = true,
    onClick: () -> Unit = {}
) {
    // Material's button colors don't cover the border, so its color is chosen here from enabled:
    // alert when true, stroke when false. The 42dp height is chained after the caller's modifier.
    Button(
        onClick = onClick,
        modifier = modifier.height(42.dp),
        enabled = enabled,
        border = BorderStroke(1.dp, colorResource(if (enabled) R.color.alert else R.color.stroke)),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(R.color.ocf_colorAlertBackground),
            contentColor = colorResource(R.color.alert),
            disabledBackgroundColor = colorResource(R.color.disabledBackground),
            disabledContentColor = colorResource(R.color.minimum)
        )
    ) {
        // No color is given, so the label takes the button's content color: alert, or minimum when
        // disabled.
        Text(
            text = stringResource(textRes),
            fontSize = 17.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}

@Preview
@Composable
fun PreviewDestructiveButton() {
    DefaultOnCallTheme {
        DestructiveButton(textRes = R.string.delete_contact, onClick = {})
    }
}

@Preview
@Composable
private fun PreviewDestructiveButtonDisabled() {
    DefaultOnCallTheme {
        DestructiveButton(textRes = R.string.delete_contact, enabled = false, onClick = {})
    }
}
