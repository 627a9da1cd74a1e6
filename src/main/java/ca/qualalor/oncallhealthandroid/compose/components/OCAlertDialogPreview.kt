/*
 * Renders OCAlertDialog in the design preview on a background, with every text given as a string
 * resource ID.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import ca.qualalor.oncallhealthandroid.R

@Preview(showBackground = true)
@Composable
fun OCAlertDialogPreview() {
    // Title, message and both button labels are resource IDs, not literal text.
    OCAlertDialog(
        title = R.string.skip_tutorial_title,
        message = R.string.skip_tutorial_message,
        confirmText = R.string.resume_tutorial,
        dismissText = R.string.skip_tutorial
    )
}
