/*
 * After suspending 100 milliseconds, calls onRequestUserConfirm(true) on the meeting manager
 * implementation, skipped when getImpl returns null.
 */
package us.zoom.meeting.inperson.controller

import kotlinx.coroutines.delay
import us.zoom.meeting.inperson.ZmPersonalMeetingMgr

internal class OnRequestUserConfirmAction {

    suspend fun run() {
        delay(100)
        ZmPersonalMeetingMgr.getImpl()?.onRequestUserConfirm(true)
    }
}
