package us.zoom.aicplus.conf.data

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

/**
 * @property confInstInfo 会议数据
 * @property senderID 发起人 ID
 * @property aicOption 功能
 */
data class AicPlusResultData(
    val confInstInfo: ConfInstInfo, val senderID : Long, val aicOption : Long){

    companion object{
        const val SIZE = 8
    }

    /**
     * Prints the message label OnReceiveRequestToEnableAICMsgData instead of the class name.
     */
    override fun toString(): String {
        return "OnReceiveRequestToEnableAICMsgData(confInstInfo=$confInstInfo, senderID=$senderID, aicOption=$aicOption)"
    }

}
