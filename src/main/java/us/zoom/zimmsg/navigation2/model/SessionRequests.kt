package us.zoom.zimmsg.navigation2.model

import us.zoom.zmsg.navigation2.SessionKey
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession

/**
 * Builds the options that open a chat session, taking each value by name. commID is the thread
 * id, kept as the options' threadId.
 */
fun SessionRequestOptions(
    key: SessionKey,
    isGroup: Boolean,
    commID: String?,
    trackingID: String?,
    autoPopKeyboard: Boolean,
    isAnswer: Boolean,
    session: ZoomChatSession?,
    isSharedSpace: Boolean,
    draftScheduleId: String?
): SessionRequestOptions = SessionRequestOptions(
    key,
    commID,
    isGroup,
    trackingID,
    autoPopKeyboard,
    isAnswer,
    session,
    isSharedSpace,
    draftScheduleId
)

/**
 * Builds the request that opens a thread's comments, taking each value by name. commID is the
 * thread id, passed in the builder's session-id slot as the anchor constructor does.
 */
fun SessionRequestBuilder(
    key: SessionKey,
    commID: String?,
    trackingID: String?,
    msgGuid: Long,
    isGroup: Boolean,
    draftScheduleId: String?
): SessionRequestBuilder = SessionRequestBuilder(key, commID)
    .setTrackingId(trackingID)
    .setMsgGuid(msgGuid)
    .setGroup(isGroup)
    .setDraftScheduleId(draftScheduleId)
