/*
 * Immutable value that pairs a session key with its group, reply and other boolean flags; metaInfo
 * defaults to null.
 */
package us.zoom.zmsg.fragment.composebox

import us.zoom.zmsg.model.ZmBuddyMetaInfo

data class SessionBean(
    val sessionKey: String,
    val isGroup: Boolean,
    val isReply: Boolean,
    val isPMC: Boolean,
    val isE2EChat: Boolean,
    val isRobot: Boolean,
    val metaInfo: ZmBuddyMetaInfo? = null
)
