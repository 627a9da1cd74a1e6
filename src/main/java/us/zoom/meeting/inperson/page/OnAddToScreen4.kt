/*
 * Asks the controller to confirm starting an archive whenever archiveInfo emits both a title and a
 * description, for as long as the activity is created.
 */
package us.zoom.meeting.inperson.page

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun ZmPersonalMeetingPage.onAddToScreen4(context: FragmentActivity) {
    context.repeatOnLifecycle(Lifecycle.State.CREATED) {
        // Collection is cancelled if the lifecycle drops below CREATED, and restarts from a fresh
        // collect if it reaches CREATED again.
        controller.archiveInfo.collect { value ->
            // Only show the dialog when both title and message are present
            if (value.title.isNullOrEmpty() || value.description.isNullOrEmpty()) {
                return@collect
            }

            // The confirmation is passed to runOnAttach instead of being started directly.
            runOnAttach {
                controller.onUserConfirmStartArchive(
                    context,
                    title = value.title,
                    description = value.description,
                )
            }
        }
    }
}
