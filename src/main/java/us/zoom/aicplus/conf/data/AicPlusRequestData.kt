/*
 * An immutable pair of meeting data and sender ID, compared by both; toString prints them under
 * its own fixed label.
 */
package us.zoom.aicplus.conf.data

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

data class AicPlusRequestData(
    val confInstInfo: ConfInstInfo, val senderID: Long) {

    companion object {
        const val SIZE = 8
    }

    override fun toString(): String {
        return "OnReceiveRequestToEnableSummaryMsgData(confInstInfo=$confInstInfo, senderID=$senderID)"
    }
}
