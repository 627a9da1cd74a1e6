/*
 * Renders the host provider as a full-width card with rounded corners and a border, holding one
 * bold line of text. A preview shows the card inside the preview theme.
 */
package ca.qualalor.oncallhealthandroid.compose.appointment.summary

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme

/**
 * The caller's modifier comes first in the chain and fillMaxWidth is added after it. Any padding
 * the caller passes still applies, but the card always spans the available width.
 */
@Composable
fun AppointmentSummaryHostProviderComponent(
    name: String,
    modifier: Modifier = Modifier
) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        color = colorResource(R.color.disabledBackground),
        border = BorderStroke(1.dp, colorResource(R.color.stroke))
    ) {
        // The label is the name followed by the localized provider string in parentheses. For
        // example, "Dr. Jordan Sample" is shown with that resource text in brackets after it.
        Text(
            modifier = Modifier.padding(16.dp),
            text = "$name (${stringResource(R.string.provider)})",
            color = colorResource(R.color.minimum),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * Preview that renders the card with a sample name inside PreviewTheme.
 */
@Preview
@Composable
fun AppointmentSummaryHostProviderComponentPreview() {
    PreviewTheme {
        AppointmentSummaryHostProviderComponent(
            name = "Dr. Jordan Sample"
        )
    }
}
