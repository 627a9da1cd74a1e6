package us.zoom.aicplus.conf.data

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

/**
 * @property confInstInfo 会议数据
 * @property senderID 发起人 ID
 * @property aicOption 功能
 * @property switchAction 请求操作 ID
 */
data class AicPlusReceiveStateData(val confInstInfo : ConfInstInfo, val requestID : String, val senderID : Long, val aicOption : Long, val switchAction : Int) {

    companion object{
        const val SIZE = 8
    }

    /**
     * Logs use the message name OnReceiveSwitchAICRequestMsgData rather than the class name, and
     * print all five fields.
     */
    override fun toString(): String {
        return "OnReceiveSwitchAICRequestMsgData(confInstInfo=$confInstInfo, requestID=$requestID, senderID=$senderID, aicOption=$aicOption, switchAction=$switchAction)"
    }

}
