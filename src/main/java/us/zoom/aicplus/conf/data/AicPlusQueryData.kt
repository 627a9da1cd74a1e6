/*
 * An immutable record of meeting data, a request ID string and a sender ID; data-class equality
 * and copy use all three fields.
 */
package us.zoom.aicplus.conf.data

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

/**
 * @property confInstInfo 会议数据
 * @property senderID 发起人 ID
 */
data class AicPlusQueryData(
    val confInstInfo: ConfInstInfo,val reqId : String,  val senderID : Long){

    companion object{
        const val SIZE = 8
    }

    override fun toString(): String {
        return "OnReceiveRequestToStartQueryMsgData(confInstInfo=$confInstInfo, reqId=$reqId, senderID=$senderID)"
    }

}
