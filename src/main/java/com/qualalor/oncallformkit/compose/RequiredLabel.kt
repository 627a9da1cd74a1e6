/*
 * Renders a form field label as one styled Text, adding a parenthesised "required" marker in the
 * alert color when the field is required, with previews for both states.
 */
package com.qualalor.oncallformkit.compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import com.qualalor.oncallformkit.R

@Composable
fun RequiredLabel(
    label: String,
    modifier: Modifier = Modifier,
    required: Boolean = true
) {
    val annotatedString = buildAnnotatedString {
        // The label's own color depends on the flag: the text color when required, the dimmer
        // minimum color when optional.
        withStyle(
            SpanStyle(color = colorResource(if (required) R.color.text else R.color.minimum))
        ) { append(label) }
        // Only required labels get the marker, so an optional label is just the plain label text.
        if (required) {
            append(" ")
            withStyle(
                SpanStyle(color = colorResource(R.color.alert))
            ) { append("(${stringResource(R.string.ocf_required_label)})") }
        }
    }

    Text(
        text = annotatedString,
        modifier = modifier,
        fontSize = 17.sp,
        fontWeight = FontWeight.SemiBold,
    )
}

/**
 * Both previews wrap the label in DefaultOnCallTheme.
 */
@Preview
@Composable
private fun Required() {
    DefaultOnCallTheme {
        RequiredLabel("Severity")
    }
}

@Preview
@Composable
private fun NotRequired() {
    DefaultOnCallTheme {
        RequiredLabel("Severity", required = false)
    }
}
