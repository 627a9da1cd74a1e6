/*
 * Base class for fax history rows: it caches a resolved contact in buddyMeta, keeps two status
 * flags, checks a record's age against its creation time in seconds, and resolves a contact from a
 * JID.
 */
package us.zoom.zphone.zpbx.ui.efax

import us.zoom.libtools.utils.StringUtils
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zphone.ZMPhoneSearchHelper

sealed class AbstractFaxHistoryItem : FaxListItem {

    var buddyMeta: ZmBuddyMetaInfo? = null

    var isResolved = false

    var isPending = false

    /**
     * Drops the cached contact so that a later lookup runs again; isDeletable then returns false
     * until buddyMeta is set.
     */
    override fun toggleChecked() {
        buddyMeta = null
    }

    override fun isDeletable(): Boolean {
        val meta = buddyMeta
        return meta != null
    }

    /**
     * Check if the history record is expired, total expiration is 12 hours
     */
    fun isExpired(): Boolean {
        // expiration time is 60 * 60 * 12 = 12 hours
        return System.currentTimeMillis() - getCreateTime() * 1000 > 60 * 60 * 12 * 1000
    }

    /**
     * Looks the JID up in the buddy sync instance, telling it whether the JID is the signed-in
     * user's own, then falls back to the web search cache; returns null for a null or empty JID or
     * when neither source knows it.
     */
    protected fun resolveBuddy(avatarJid: String?): ZmBuddyMetaInfo? {
        var buddy: ZmBuddyMetaInfo? = null
        if (!StringUtils.isEmptyOrNull(avatarJid)) {
            val buddySyncInstance = MessengerModule.getInstance().getBuddySyncInstance()
            val myselfJid = buddySyncInstance.mySelfJid
            buddy = buddySyncInstance.getBuddyByJid(avatarJid, StringUtils.isSameString(myselfJid, avatarJid))
            // try load buddy from web search cache.
            if (buddy == null) {
                buddy = ZMPhoneSearchHelper.getInstance().getBuddyFromWebSearchCache(avatarJid)
            }
        }
        return buddy
    }

}
