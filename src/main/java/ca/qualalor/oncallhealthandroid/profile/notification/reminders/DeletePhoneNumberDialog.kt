/*
 * Shows a confirmation dialog before a phone number is deleted. It passes StackDialog a title in
 * the text color, a message with the formatted number, and a full-width, alert-colored Delete
 * button. The caller supplies the number and both callbacks, and the dialog keeps no state of its
 * own. The preview renders it with defaults inside PreviewTheme.
 */
package ca.qualalor.oncallhealthandroid.profile.notification.reminders

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.components.PrimaryButton
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme
import ca.qualalor.oncallhealthandroid.helpers.formatPhoneNumber

/**
 * Every parameter has a default, so the dialog can be called bare; Delete calls only onDelete,
 * while onDismiss is handed to StackDialog.
 */
@Composable
fun DeletePhoneNumberDialog(
    phoneNumber: String = "",
    onDelete: () -> Unit = {},
    onDismiss: () -> Unit = {},
) {
    StackDialog(
        buildAnnotatedString {
            // The title goes in a span so it takes the text color resource.
            withStyle(style = SpanStyle(color = colorResource(id = R.color.text))) {
                append(stringResource(R.string.delete_phone_number))
            }
        },
        stringResource(
            R.string.once_deleted_phone_number,
            phoneNumber.formatPhoneNumber()
        ),
        primaryButton = {
            PrimaryButton(
                text = stringResource(R.string.delete),
                modifier = Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth()
                    .testTag("DeleteButton"),
                enabledColor = colorResource(id = R.color.alert),
                enabled = true,
                onClick = onDelete,
            )
        },
        onDismiss = onDismiss,
    )
}

@Composable
@Preview
fun PreviewDeleteNumberDialog() {
    PreviewTheme {
        // Called with all defaults, so the preview shows an empty number and callbacks that do
        // nothing.
        DeletePhoneNumberDialog()
    }
}
