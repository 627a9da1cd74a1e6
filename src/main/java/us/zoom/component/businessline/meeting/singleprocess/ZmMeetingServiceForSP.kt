/*
 * Meeting service variant whose exitProcess override is empty, so calls to it leave the process
 * running.
 */
package us.zoom.component.businessline.meeting.singleprocess

import us.zoom.component.businessline.meeting.ZmMeetingService

open class ZmMeetingServiceForSP : ZmMeetingService() {

    companion object {
        private const val TAG = "ZmMeetingServiceForSP"
    }

    override fun exitProcess() {
    }

}
