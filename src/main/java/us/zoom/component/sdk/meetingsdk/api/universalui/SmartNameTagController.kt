package us.zoom.component.sdk.meetingsdk.api.universalui

import com.belrozo.videobox.confapp.ConfAppProtos
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

/**
 * Controls smart name tag functionality in the Universal UI.
 *
 * This controller manages operations of smart name tags,
 * allowing querying, updates, and removal of name tag data
 * associated with messages and meeting sessions.
 */
interface SmartNameTagController {
    fun getZRSpeakerAvataPath(info: ConfInstInfo, msgId: String): String
    /**
     * Takes a mutable list and also returns one. Whether the result is the same list is up to the
     * implementation.
     */
    fun getSmartNameTagOverlapInfo(info: ConfInstInfo, nameTagOverlapInfoList: MutableList<ConfAppProtos.SmartNameTagOverlapInfo>): MutableList<ConfAppProtos.SmartNameTagOverlapInfo>
    /**
     * Parameter order differs here: the conference instance comes last, as in removeNameTag and
     * getNameTagTime. The other methods take it first.
     */
    fun editSpeakerTag(msgId: String, newName: String, bindType: Int, info: String, confInstInfo: ConfInstInfo): Boolean
    fun canEditSpeakerTag(msgId: String, info: ConfInstInfo): Boolean
    fun isSameZRSmartSpeakerUser(info: ConfInstInfo, msgId1: String, msgId2: String): Boolean
    fun getUserByMsgId(msgId: String, info: ConfInstInfo): Long
    fun shouldShowZRSpeakerAvatar(info: ConfInstInfo, msgId: String): Boolean
    fun getZRMsgAvatarName(info: ConfInstInfo, msgId: String): String
    fun isUnknownSpeaker(info: ConfInstInfo, msgId: String): Boolean
    fun getZRMsgScreenName(info: ConfInstInfo, msgId: String): String
}
