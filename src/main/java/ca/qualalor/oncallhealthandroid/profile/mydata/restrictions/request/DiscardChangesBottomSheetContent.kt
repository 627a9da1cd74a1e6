/*
 * Draws the two rows of the discard-changes sheet, editing first and discarding second, and passes
 * each tap to its callback. Both callbacks default to doing nothing.
 */
package ca.qualalor.oncallhealthandroid.profile.mydata.restrictions.request

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ca.qualalor.oncallhealthandroid.R

/**
 * Sheet shown when leaving with a typed description: go back to editing, or discard and leave.
 */
@Composable
fun DiscardChangesBottomSheetContent(
    onEdit: () -> Unit = {},
    onDiscard: () -> Unit = {},
) {
    // clickable comes before padding, so the 16dp inset is part of the tap target and the whole
    // row responds.
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onEdit() }
            .padding(16.dp),
        text = stringResource(id = R.string.back_to_editing),
        color = colorResource(id = R.color.text),
    )
    // The alert colour sets the destructive choice apart from the neutral edit row above it.
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onDiscard() }
            .padding(16.dp),
        text = stringResource(id = R.string.discard_changes),
        color = colorResource(id = R.color.alert),
    )
}
