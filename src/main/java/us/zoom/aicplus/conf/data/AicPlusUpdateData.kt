/*
 * An immutable request record holding meeting data, a request ID, a sender ID and the expected
 * setting as an Int; equality and toString cover all four fields.
 */
package us.zoom.aicplus.conf.data

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

/**
 * 修改权限状态数据
 */
data class AicPlusUpdateData(
    val confInstInfo : ConfInstInfo, val reqId : String, val senderID : Long, val expectSetting : Int
){


    companion object{
        const val SIZE = 8
    }

    override fun toString(): String {
        return "OnReceiveChangeQueryPrivilegeSettingReqMsgData(confInstInfo=$confInstInfo, reqId=$reqId, senderID=$senderID, expectSetting=$expectSetting)"
    }
}
