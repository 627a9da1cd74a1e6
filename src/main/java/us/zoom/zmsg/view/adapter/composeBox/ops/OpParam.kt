package us.zoom.zmsg.view.adapter.composeBox.ops

import us.zoom.zmsg.model.ZmBuddyMetaInfo

/**
 * The compose-box option asked for (optType) and the session it is asked in: a group or a one-to-one chat with
 * contact; a forced option skips the permission checks.
 */
data class OpParam(
    val optType: Int,
    val sessionId: String?,
    val isGroup: Boolean,
    val contact: ZmBuddyMetaInfo?,
    val isRestricted: Boolean,
    val isForceEnabled: Boolean
)
