/*
 * Shows a Material alert dialog whose title, message and two button labels all come from string
 * resources. The confirm button and any outside dismiss both call onDismiss, while the dismiss
 * button calls only onNegativeButtonClick. Both labels are uppercased and drawn with the same
 * tight letter spacing.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.annotation.StringRes
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme

/**
 * Negative spacing tightens the letters of both uppercased button labels.
 */
private val DIALOG_LETTER_SPACING_SP = (-0.44).sp

/**
 * The opt-in is needed for testTagsAsResourceId, which is experimental.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun OCAlertDialog(
    @StringRes titleRes: Int,
    @StringRes messageRes: Int,
    @StringRes positiveButtonTextRes: Int,
    @StringRes negativeButtonTextRes: Int,
    onDismiss: () -> Unit = {},
    onNegativeButtonClick: () -> Unit = {},
) {
    // A back press or outside tap runs the same onDismiss as the confirm button, so the caller
    // cannot tell them apart.
    AlertDialog(
        onDismissRequest = { onDismiss() },
        title = { Text(text = stringResource(id = titleRes)) },
        text = { Text(text = stringResource(id = messageRes)) },
        confirmButton = {
            TextButton(
                modifier = Modifier.semantics {
                    testTag = "com.qualalor.oncallhealthclient:id/OCAlertDialog_confirmButton"
                    // This exposes the tag as a resource id, so UiAutomator-based tests can find
                    // the button by that id.
                    testTagsAsResourceId = true
                },
                onClick = { onDismiss() },
            ) {
                // Uppercasing happens at render, so the letter case in the string resource does
                // not matter.
                Text(
                    text = stringResource(id = positiveButtonTextRes).uppercase(),
                    letterSpacing = DIALOG_LETTER_SPACING_SP,
                )
            }
        },
        dismissButton = {
            TextButton(
                modifier = Modifier.semantics {
                    testTag = "com.qualalor.oncallhealthclient:id/OCAlertDialog_dismissButton"
                    testTagsAsResourceId = true
                },
                onClick = { onNegativeButtonClick() }
            ) {
                // This button never calls onDismiss, so any hiding done in onDismiss must also be
                // done in onNegativeButtonClick.
                Text(
                    text = stringResource(id = negativeButtonTextRes).uppercase(),
                    letterSpacing = DIALOG_LETTER_SPACING_SP,
                )
            }
        }
    )
}

@Preview
@Composable
fun OCAlertDialogPreview() {
    PreviewTheme {
        // The default no-op callbacks leave both buttons inert in the preview.
        OCAlertDialog(
            titleRes = R.string.steps_not_available_title,
            messageRes = R.string.steps_not_available_message,
            positiveButtonTextRes = R.string.dialog_generic_positive,
            negativeButtonTextRes = R.string.dialog_generic_negative,
        )
    }

}
