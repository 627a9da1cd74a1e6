package us.zoom.zmsg.view.mm

import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.view.AvatarController

/**
 * The avatar image a message row already resolved for its sender: the local path kept for the
 * sender's jid, used instead of looking the path up again.
 */
class MessageAvatarCache(private val jid: String?, private val localPath: String?) {

    /** Fills the params with the kept path when it is the same sender's and set; true when it did. */
    fun applyCachedAvatar(builder: AvatarController.AvatarParamsBuilder, meta: ZmBuddyMetaInfo): Boolean {
        if (localPath.isNullOrEmpty() || jid != meta.jid) return false
        builder.withLocalPath(localPath)
        return true
    }
}
