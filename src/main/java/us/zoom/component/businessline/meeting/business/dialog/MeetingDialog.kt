/*
 * Contract for meeting dialogs: composable content plus an optional dismiss hook that does nothing
 * unless overridden.
 */
package us.zoom.component.businessline.meeting.business.dialog

import androidx.compose.runtime.Composable

interface MeetingDialog {

    /**
     * Create dialog content
     */
    @Composable
    fun MainPage()

    fun onDismiss() {

    }
}
