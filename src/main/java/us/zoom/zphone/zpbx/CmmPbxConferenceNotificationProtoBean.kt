package us.zoom.zphone.zpbx

/**
 * Every field has a default, so a default instance is action 0 with empty IDs and no participants.
 */
data class CmmPbxConferenceNotificationProtoBean(
    val mAction: Int = 0,
    val mTraceId: String = "",
    val mConferenceId: String = "",
    // Warning: the updateList that comes inside the proto CmmPbxConferenceNotificationProto
    // is named updatedList (not updateList)
    val mUpdatedList: List<CmmPbxParticipantThirdPartyProtoBean> = arrayListOf()
)
