/*
 * Presence callbacks: contact status changes, the life of a meeting invitation, contact detail
 * replies and changes to starred contacts.
 */
package us.zoom.sdk;

import java.util.List;

import us.zoom.core.interfaces.ZmMarker;

public interface IPresenceHelperEvent extends ZmMarker {
    void onContactPresenceChanged(String contactId, SDKPresenceStatus status);
    void onMeetingAcceptedByOtherDevice(long meetingNumber);
    void onMeetingDeclinedByOtherDevice(long meetingNumber);
    void onMeetingInvitationCanceled(long meetingNumber);
    void onMeetingInvitationDeclined(String contactId);
    /**
     * Supplies an IInvitationMeetingHandler that the receiver uses to accept, decline or time out
     * this invitation.
     */
    void onReceiveInvitationToMeeting(IInvitationMeetingHandler handler);
    void onRequestContactDetailInfo(List<IContactInfo> contactList);
    void onRequestStarContact(List<String> contactIds);
    /**
     * isAdd tells whether the listed contact IDs were added to the starred list or removed from
     * it.
     */
    void onStarContactListChanged(List<String> contactIds, boolean isAdd);
}
