/*
 * Shows the AI turn-on toast whenever the controller's flow emits true, for as long as the
 * activity is created.
 */
package us.zoom.meeting.inperson.page

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import us.zoom.uicommon.widget.ToastHelper
import us.zoom.videomeetings.R

internal suspend fun ZmPersonalMeetingPage.onAddToScreen5(context: FragmentActivity) {
    context.repeatOnLifecycle(Lifecycle.State.CREATED) {
        // False values are ignored, and each true value received shows another toast.
        controller.aiTurnOnToastFlow().collect { show ->
            if (show) {
                context.apply {
                    ToastHelper.show(getString(R.string.zm_ai_turn_on_toast_647125), 1)
                }
            }
        }
    }
}
