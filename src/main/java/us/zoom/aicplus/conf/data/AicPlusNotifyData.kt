/*
 * An immutable record pairing meeting data with a sender ID; equality uses both fields, and
 * toString prints them under a fixed label.
 */
package us.zoom.aicplus.conf.data

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

/**
 * @property confInstInfo 会议数据
 */
data class AicPlusNotifyData(
    val confInstInfo: ConfInstInfo, val senderID : Long){

    companion object{
        const val SIZE = 8
    }

    override fun toString(): String {
        return "OnReceiveRequestToEnableQueryMsgData(confInstInfo=$confInstInfo, senderID=$senderID)"
    }

}
