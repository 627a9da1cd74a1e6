/*
 * An immutable record of meeting data, request ID and sender ID, compared by all three fields;
 * toString prints each one.
 */
package us.zoom.aicplus.conf.data

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

data class AicPlusSummaryData(
    val confInstInfo: ConfInstInfo,val requestID : String,  val senderID : Long
){

    companion object{
        const val SIZE = 8
    }

    override fun toString(): String {
        return "OnReceiveRequestToStartSummaryMsgData(confInstInfo=$confInstInfo, requestID=$requestID, senderID=$senderID)"
    }
}
