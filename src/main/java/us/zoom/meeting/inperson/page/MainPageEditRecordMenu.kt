/*
 * Builds the edit-record-title menu item, with its click and enabled state both taken from the
 * page's controller.
 */
package us.zoom.meeting.inperson.page

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import us.zoom.prism.compose.widgets.menu.ZMMenuItem
import us.zoom.videomeetings.R

class MainPageEditRecordMenu(private val page: ZmPersonalMeetingPage) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Enabled is queried on every composition, while the click handler reaches the controller
        // only when tapped.
        ZMMenuItem(
            text = stringResource(R.string.zm_meeting_edit_record_title_893176),
            onClick = { this.page.controller.onEditRecordTitleClick() },
            leadingIcon = {},
            enabled = page.controller.isEditRecordTitleEnabled()
        )
    }
}
