/*
 * Collects the controller's close-page flow; each true value hands activity.finish() to
 * page.runOnAttach, and false values are ignored.
 */
package us.zoom.meeting.inperson.page

import androidx.fragment.app.FragmentActivity

suspend fun collectOnAddToScreenAlt(page: ZmPersonalMeetingPage, activity: FragmentActivity) {
    val flowPage = page.controller.closePageFlow()
    flowPage.collect { finished ->
        if (finished) {
            page.runOnAttach {
                activity.finish()
            }
        }
    }
}
