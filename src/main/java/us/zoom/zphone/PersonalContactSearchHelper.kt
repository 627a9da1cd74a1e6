package us.zoom.zphone

import us.zoom.libtools.utils.StringUtils
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zphone.utils.pbx.PbxUtils

object PersonalContactSearchHelper {
    private const val TAG = "PersonalContactSearchHelper"
    /**
     * True only if a matched buddy, not skipped by PbxUtils.isExcludedBuddy, is a personal contact.
     * Null or empty numbers and a missing messenger give false.
     */
    fun hasPersonalContactWithNumber(peerNumber: String?): Boolean {
        if (StringUtils.isEmptyOrNull(peerNumber)) {
            return false
        }
        val messenger = MessengerModule.getInstance().zoomMessenger ?: return false
        val matchres = messenger.getBuddyWithNumber(peerNumber, true)
        if (matchres == null) {
            return false
        }
        val matchitems = matchres.itemListList
        for (item in matchitems) {
            if (!PbxUtils.isExcludedBuddy(messenger, item.jid)) {
                val buddy = messenger.getBuddyWithJID(item.jid)
                if (buddy != null && buddy.isPersonalContact) {
                    return true
                }
            }
        }
        return false
    }
}
