/*
 * Forwards LTT text messages to ZmPersonalMeetingMgr's event handler, but only for the conference
 * instance that the meeting SDK currently reports as current.
 */
package com.belrozo.videobox.confapp.personalmeeting.listener

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.ltt.LttObserver
import us.zoom.meeting.inperson.ZmPersonalMeetingMgr

class ZmPersonalMeetingLTTListener : LttObserver {

    /**
     * Compares with != (equals), so a callback for any other instance is silently dropped and
     * block never runs.
     */
    private fun filterInst(confInstInfo: ConfInstInfo, block: () -> Unit) {
        if (MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo() != confInstInfo) {
            return
        }

        block()
    }


    override fun OnLTTTextMessageReceived(confInstInfo: ConfInstInfo, contentArray: ByteArray, op: Int) {
        filterInst(confInstInfo) {
            ZmPersonalMeetingMgr.getEventHandler().OnLTTTextMessageReceived(contentArray, op)
        }
    }


}
