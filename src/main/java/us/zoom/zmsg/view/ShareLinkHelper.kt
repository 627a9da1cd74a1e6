package us.zoom.zmsg.view

import us.zoom.zmsg.msgapp.MessengerInstance

/** Share (invite) link availability for the select-contacts pages. */
class ShareLinkHelper {
    companion object {
        fun isShareLinkEnabled(inst: MessengerInstance?): Boolean =
            inst?.zoomMessenger?.isEnableShareInviteLink ?: false

        /**
         * Whether the picker of group [groupId] offers its share link: share links on for the messenger and
         * the picker ([shareLinkShown], the picker's invite-link state), a group, the group lets members make
         * share links or the user is its owner or sub-admin, people outside may join ([externalAllowed]: the
         * buddy-list visibility for the owner's organization, else the owner's external-collaboration
         * setting), and, when only account admins may add external users, the user is in the owner's
         * organization or is owner or sub-admin.
         */
        fun canShowShareLink(
            inst: MessengerInstance?,
            groupId: String?,
            isGroup: Boolean,
            shareLinkShown: Boolean,
            canMakeShareLink: Boolean,
            isOwnerOrSubAdmin: Boolean,
            sameOrgWithOwner: Boolean,
            externalAllowed: Boolean,
            onlyAccountAdminCanAddExternal: Boolean
        ): Boolean {
            if (!isShareLinkEnabled(inst) || groupId.isNullOrEmpty() || !isGroup || !shareLinkShown) return false
            if (!canMakeShareLink && !isOwnerOrSubAdmin) return false
            if (!externalAllowed) return false
            return !(onlyAccountAdminCanAddExternal && !sameOrgWithOwner && !isOwnerOrSubAdmin)
        }
    }
}
