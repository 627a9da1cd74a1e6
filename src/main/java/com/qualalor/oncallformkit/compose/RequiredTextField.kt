/*
 * Renders a labelled text field that caps its text at MAX_CHARACTER_COUNT characters and shows an
 * error message below it when isError is true. The caller owns the text: the field shows value cut
 * to the limit, and edits reach the caller through onValueChange already truncated. Two previews
 * show the empty state and the error state.
 */
package com.qualalor.oncallformkit.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.qualalor.oncallformkit.R

/**
 * The limit is applied both to the displayed value and to every edit passed back to the caller.
 */
private const val MAX_CHARACTER_COUNT = 50

@Composable
fun RequiredTextField(
    modifier: Modifier = Modifier,
    @StringRes labelRes: Int,
    @StringRes placeholderRes: Int,
    @StringRes errorTextRes: Int,
    value: String = "",
    onValueChange: (String) -> Unit = { },
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    isError: Boolean = false,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        RequiredLabel(stringResource(labelRes))

        // Truncate input to the character limit before passing it on
        val onValueChangeCharLimited =
            remember(onValueChange) { { value: String -> onValueChange(value.take(MAX_CHARACTER_COUNT)) } }

        // value is also truncated here, so text longer than the limit set by the caller shows only
        // its first 50 characters. The wrapper passed as onValueChange is remembered with
        // onValueChange as its key, so it is rebuilt only when the caller supplies a different
        // lambda.
        OCTextField(
            modifier = modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            value = value.take(MAX_CHARACTER_COUNT),
            placeholder = stringResource(placeholderRes),
            onValueChange = onValueChangeCharLimited,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            isError = isError,
        )

        // The field above also gets isError; this text is added only in the error state.
        if (isError) {
            Text(
                modifier = Modifier.padding(top = 4.dp),
                text = stringResource(errorTextRes),
                color = colorResource(R.color.alert),
                fontSize = 12.sp,
            )
        }
    }
}

@Preview
@Composable
private fun Preview() {
    DefaultOnCallTheme {
        RequiredTextField(
            labelRes = R.string.dummy_required_text_field_attribute_label,
            placeholderRes = R.string.dummy_required_text_field_placeholder,
            errorTextRes = R.string.required_field_alert,
        )
    }
}

@Preview
@Composable
private fun ErrorPreview() {
    DefaultOnCallTheme {
        // An empty value with isError set shows how the field looks when a required entry is
        // missing.
        RequiredTextField(
            labelRes = R.string.dummy_required_text_field_attribute_label,
            placeholderRes = R.string.dummy_required_text_field_placeholder,
            errorTextRes = R.string.required_field_alert,
            value = "",
            isError = true,
        )
    }
}
