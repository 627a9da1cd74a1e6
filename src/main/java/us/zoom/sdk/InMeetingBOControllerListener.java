/*
 * Callbacks for BO changes: status, options, stop countdown, voice broadcast and broadcast
 * messages. Rights callbacks come in pairs: each onHas... delivers a helper, and its onLost...
 * counterpart carries nothing.
 */
package us.zoom.sdk;

import us.zoom.core.interfaces.ZmMarker;

public interface InMeetingBOControllerListener extends ZmMarker {
    void onBOOptionChanged(BOOption option);
    void onBOStatusChanged(BOStatus status);
    void onBOStopCountDown(int seconds);
    void onBOSwitchRequestReceived(String requestUserId, String boId);
    void onBroadcastBOVoiceStatus(boolean start);
    void onHasAdminRightsNotification(IBOAdmin admin);
    void onHasAssistantRightsNotification(IBOAssistant assistant);
    void onHasAttendeeRightsNotification(IBOAttendee attendee);
    void onHasCreatorRightsNotification(IBOCreator creator);
    void onHasDataHelperRightsNotification(IBOData data);
    /**
     * Delivers the inviter's name and a ReturnToMainSessionHandler for answering the invitation.
     */
    void onHostInviteReturnToMainSession(String name, ReturnToMainSessionHandler handler);
    void onLostAdminRightsNotification();
    void onLostAssistantRightsNotification();
    void onLostAttendeeRightsNotification();
    void onLostCreatorRightsNotification();
    void onLostDataHelperRightsNotification();
    void onNewBroadcastMessageReceived(String message, long senderId, String senderName);
    /**
     * Relays sharing from the main session, with its source ID, status and an IShareAction for
     * subscribing to it.
     */
    void onShareFromMainSession(long sourceId, SharingStatus status, IShareAction action);
}
