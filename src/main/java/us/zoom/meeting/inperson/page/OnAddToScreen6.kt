/*
 * Opens CloseOtherMeetingDialog whenever the controller's close-other-meeting flow emits true, for
 * as long as the activity is created.
 */
package us.zoom.meeting.inperson.page

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import us.zoom.meeting.inperson.ui.CloseOtherMeetingDialog

internal suspend fun ZmPersonalMeetingPage.onAddToScreen6(context: FragmentActivity) {
    context.repeatOnLifecycle(Lifecycle.State.CREATED) {
        controller.closeOtherMeetingFlow().collect { show ->
            if (show) {
                // False values do nothing, and each true value calls show again.
                CloseOtherMeetingDialog.show(context.supportFragmentManager)
            }
        }
    }
}
