package us.zoom.zmsg.repository

import us.zoom.zmsg.msgapp.MessengerInstance

/** Invite-link settings of the messenger and its groups. */
class InviteLinkRepository(private val inst: MessengerInstance) {

    fun isShareInviteLinkEnabled(): Boolean = inst.zoomMessenger?.isEnableShareInviteLink() ?: false

    fun isDeepLinkEnabled(): Boolean = inst.zoomMessenger?.isEnableDeepLink() ?: false

    /** Invite links lead into channels only, and not into archived ones. */
    fun isInviteValidForGroup(groupId: String?): Boolean {
        if (groupId.isNullOrEmpty()) return false
        val group = inst.zoomMessenger?.getGroupById(groupId) ?: return false
        return group.isRoom() && !group.isArchiveChannel()
    }
}
