/*
 * Renders the archive disclaimer message through RichText under the dark Prism theme. This lets
 * the dialog's body styling be checked in the IDE preview without starting a meeting or building
 * the full alert.
 */
@file:JvmName("ArchiveReminderDisclaimerDialogKt")

package us.zoom.component.businessline.meeting.business.dialog

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import us.zoom.prism.compose.theme.ZMPrismFlavor
import us.zoom.prism.compose.theme.ZMPrismTheme
import us.zoom.uinova.compose.RichText
import us.zoom.videomeetings.R

@Preview
@Composable
fun PreviewRichText() {
    ZMPrismTheme(flavor = ZMPrismFlavor.DarkFlavor) {
        // Only the first resource string of the dialog's body is shown; the account-owner and
        // archiving lines are not included.
        RichText(modifier = Modifier.fillMaxWidth(1f), text = stringResource(R.string.zm_archive_archive_disclaimer_msg))
    }
}
