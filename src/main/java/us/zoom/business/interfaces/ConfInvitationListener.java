package us.zoom.business.interfaces;

import com.belrozo.videobox.ptapp.PTAppProtos;

/** Meeting invitations: one arrives, or the invited party accepts or declines the call. */
public interface ConfInvitationListener {
    void onConfInvitation(PTAppProtos.InvitationItem invitationItem);

    void onCallAccepted(PTAppProtos.InvitationItem invitationItem);

    void onCallDeclined(PTAppProtos.InvitationItem invitationItem);
}
