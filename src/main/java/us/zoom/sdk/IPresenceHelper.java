/*
 * Presence and contact actions keyed by JID strings: subscribe to or unsubscribe from presence,
 * invite, star or unstar, and request contact details or the starred list. Replies arrive through
 * the IPresenceHelperEvent given to setEvent.
 */
package us.zoom.sdk;

import java.util.List;

public interface IPresenceHelper {
    MobileRTCSDKError subscribeUserPresence(List<String> buddyJIDs);
    MobileRTCSDKError unSubscribeUserPresence(List<String> buddyJIDs);
    MobileRTCSDKError inviteContact(String jid);
    MobileRTCSDKError inviteContactList(List<String> jidList);
    MobileRTCSDKError addStarContact(String jid);
    MobileRTCSDKError unStarContact(String jid);
    MobileRTCSDKError setEvent(IPresenceHelperEvent l);
    MobileRTCSDKError requestUserDetailInfo(List<String> userList);
    MobileRTCSDKError requestStarContact();
}
