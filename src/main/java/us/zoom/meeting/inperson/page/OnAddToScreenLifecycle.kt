/*
 * Finishes the activity through page.runOnAttach whenever the controller's finish-page flow emits
 * true.
 */
package us.zoom.meeting.inperson.page

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun onAddToScreenLifecycle(activity: FragmentActivity, page: ZmPersonalMeetingPage) {
    // Collection runs only at CREATED or above, and the call returns when the activity is
    // destroyed.
    activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
        page.controller.finishPageFlow().collect { finished ->
            if (finished) {
                page.runOnAttach {
                    activity.finish()
                }
            }
        }
    }
}
