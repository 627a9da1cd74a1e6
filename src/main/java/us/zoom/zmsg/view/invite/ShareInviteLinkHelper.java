package us.zoom.zmsg.view.invite;

import androidx.annotation.NonNull;

import us.zoom.zmsg.msgapp.MessengerInstance;

/** Who may share a chat's invite link. */
public class ShareInviteLinkHelper {

    /**
     * The base permission: the server allows sharing invite links, the chat's kind allows it
     * (channels by the public-group option, group chats by the group option), and the user is an
     * owner or admin of the chat or in the owner's organisation.
     */
    public static boolean canShareInviteLinkBasePermission(@NonNull MessengerInstance messengerInstance, String sessionId,
            boolean isRoom, boolean enableShareInviteLink, boolean amIChannelAdmin, boolean amISameAccountGroup,
            boolean enableShareInviteLinkAtGroup, boolean enableShareInviteLinkAtPublicGroup) {
        if (!enableShareInviteLink) {
            return false;
        }
        boolean kindAllowed = isRoom ? enableShareInviteLinkAtPublicGroup : enableShareInviteLinkAtGroup;
        return kindAllowed && (amIChannelAdmin || amISameAccountGroup);
    }
}
