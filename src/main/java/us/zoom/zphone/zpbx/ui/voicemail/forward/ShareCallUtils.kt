/*
 * Holds the shared recipient-type lists, the argument keys for the share screens, and converters
 * that copy call history records from two sources into a PBXShareCallBean.
 */
package us.zoom.zphone.zpbx.ui.voicemail.forward

import us.zoom.zphone.zpbx.CmmSIPCallHistoryItemBean
import us.zoom.zphone.zpbx.history.CallHistoryEntry

val DEFAULT_TYPES = listOf(0)
const val DEFAULT_RECIPIENT_TYPE = 0

val PRIMARY_TYPES = listOf(0)
val ALL_RECIPIENT_TYPES = listOf(0, 6, 7)
/**
 * Maps each type in ALL_RECIPIENT_TYPES to a distinct value, and any type outside those keys looks
 * up null.
 */
val TYPE_MAPPING = mapOf(0 to 1, 6 to 2, 7 to 3)

//#region SHARE CALL LOGS/VOICEMAIL
const val PAGE_SIZE = 200
const val MAX_LIST_SIZE = 1000

const val ARGS_SHARE_RECIPIENT_LIST = "args_share_recipient_list"
const val ARGS_SHARE_SELECTED_RECIPIENT_LIST = "args_share_selected_recipient_list"
const val ARG_VOICEMAIL_ID = "arg_voicemail_id"
const val ARG_VOICEMAIL_FROM_CONTACT = "arg_voicemail_from_contact"
const val ARG_SHARE_CALL_BEAN = "arg_share_call_bean"
const val ARG_TYPE = "arg_type"

const val ARG_SHARE_CALL = "arg_share_call"
const val ARG_SHARE_VOICEMAIL = "arg_share_voicemail"
const val ARG_SHARE_SUMMARY = "arg_share_summary"
//#endregion

fun CallHistoryEntry.toShareCallBean(): PBXShareCallBean {
    // Arguments are positional and line up with the converter below. The eids of the to, from and
    // operator parties take the extension id slots, and the operator's phone number takes the
    // owner number slot.
    return PBXShareCallBean(
        getRecordId(), getCallId(), isInbound(), getToParty().eid, getFromParty().eid, getOperatorParty().eid,
        isSlaCall(), getOperatorParty().phoneNumber, getCachedDisplayName(), getCachedFormattedNumber(), getStartTime()
    )
}

fun CmmSIPCallHistoryItemBean.toShareCallBean(): PBXShareCallBean {
    return PBXShareCallBean(
        id, callID, isInBound, toExtensionID, fromExtensionID, ownerExtensionID,
        isSLAType, ownerPhoneNumber, displayName, displayPhoneNumber, createTime
    )
}
