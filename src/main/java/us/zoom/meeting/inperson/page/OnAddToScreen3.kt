/*
 * Runs the activity's onAddToScreen3Block whenever the activity is at least created.
 */
package us.zoom.meeting.inperson.page

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun ZmPersonalMeetingPage.onAddToScreen3(context: FragmentActivity) {
    // Suspends the caller until the activity is destroyed.
    context.repeatOnLifecycle(Lifecycle.State.CREATED) {
        context.onAddToScreen3Block()
    }
}
