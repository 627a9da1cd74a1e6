/*
 * Renders the action rows of a bottom sheet, top to bottom: edit, an optional delete, and cancel.
 * Each row is full-width clickable text that passes its tap to a callback supplied by the caller.
 * The callbacks default to doing nothing, so the composable can render without any wiring.
 */
package ca.qualalor.oncallhealthandroid.profile.notification.reminders

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme

@Composable
fun BottomSheetContent(
    showDeleteButton: Boolean = true,
    onEditClick: () -> Unit = {},
    onDeleteClick: () -> Unit = {},
    onCancelClick: () -> Unit = {},
) {
    // Clickable is applied before padding, so taps anywhere in the padded row register, not only
    // on the text glyphs.
    Text(
        modifier = Modifier
            .testTag("BottomSheetEditButton")
            .fillMaxWidth()
            .clickable { onEditClick() }
            .padding(16.dp),
        text = stringResource(id = R.string.edit_phone_number),
        color = colorResource(id = R.color.text),
    )
    // When false, only the edit and cancel rows appear.
    if (showDeleteButton) {
        // The alert colour sets the destructive row apart from the other two.
        Text(
            modifier = Modifier
                .testTag("BottomSheetDeleteButton")
                .fillMaxWidth()
                .clickable { onDeleteClick() }
                .padding(16.dp),
            text = stringResource(id = R.string.delete_phone_number),
            color = colorResource(id = R.color.alert),
        )
    }
    Text(
        modifier = Modifier
            .testTag("BottomSheetCancelButton")
            .fillMaxWidth()
            .clickable { onCancelClick() }
            .padding(16.dp),
        text = stringResource(id = R.string.cancel),
        color = colorResource(id = R.color.text),
    )
}

/**
 * Uses all defaults, so the delete row is shown and every tap does nothing.
 */
@PreviewLightDark
@Composable
fun PreviewBottomSheetContent() {
    PreviewTheme {
        BottomSheetContent()
    }
}
