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
    fun getNameTagText(info: ConfInstInfo, msgId: String): String
    /**
     * Takes a mutable list and also returns one. Whether the result is the same list is up to the
     * implementation.
     */
    fun getOverlapInfos(info: ConfInstInfo, nameTagOverlapInfoList: MutableList<ConfAppProtos.SmartNameTagOverlapInfo>): MutableList<ConfAppProtos.SmartNameTagOverlapInfo>
    /**
     * Parameter order differs here: the conference instance comes last, as in removeNameTag and
     * getNameTagTime. The other methods take it first.
     */
    fun updateNameTag(msgId: String, newName: String, bindType: Int, info: String, confInstInfo: ConfInstInfo): Boolean
    fun removeNameTag(msgId: String, info: ConfInstInfo): Boolean
    fun mergeNameTags(info: ConfInstInfo, msgId1: String, msgId2: String): Boolean
    fun getNameTagTime(msgId: String, info: ConfInstInfo): Long
    fun isNameTagBound(info: ConfInstInfo, msgId: String): Boolean
    fun getNameTagOwner(info: ConfInstInfo, msgId: String): String
    fun isNameTagVisible(info: ConfInstInfo, msgId: String): Boolean
    fun getNameTagLabel(info: ConfInstInfo, msgId: String): String
}
