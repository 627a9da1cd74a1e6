/*
 * Builds a confirmation dialog, drawn with StackDialog, that asks whether to throw away unsaved
 * edits. The title is an annotated string in the text colour. The primary button calls onDiscard
 * and carries the DiscardButton test tag. Dismissal goes to onDismiss. Both callbacks default to
 * no-ops, so the preview can call the dialog with no arguments.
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
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.components.PrimaryButton
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme

@Composable
fun UnsavedChangesDialog(
    onDiscard: () -> Unit = {},
    onDismiss: () -> Unit = {}
) {
    // A single span wraps the whole title, so every character takes the text colour resource.
    val title = buildAnnotatedString {
        withStyle(style = SpanStyle(colorResource(R.color.text))) {
            append(stringResource(R.string.unsaved_changes))
        }
    }
    StackDialog(
        title = title,
        subtitleText = stringResource(R.string.unsaved_changes_notification),
        primaryButton = {
            PrimaryButton(
                text = stringResource(R.string.discard_changes),
                modifier = Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth()
                    .testTag(UnsavedChangesDialogTestTag.DiscardButton.name),
                enabled = true,
                onClick = onDiscard
            )
        },
        secondaryButtonTextRes = R.string.back_to_editing,
        onDismiss = onDismiss
    )
}

/**
 * Renders the dialog in light and dark themes using the default no-op callbacks.
 */
@PreviewLightDark
@Composable
fun PreviewUnsavedChangesDialog() = PreviewTheme {
    UnsavedChangesDialog()
}
