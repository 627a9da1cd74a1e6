/*
 * Receives progress of call-me calls and call-out invitations, each as a status plus a failure
 * reason.
 */
package us.zoom.sdk;

import us.zoom.core.interfaces.ZmMarker;

public interface PhoneHelperListener extends ZmMarker {
    void onCallMeStatus(PhoneHelper.PhoneStatus status, PhoneHelper.PhoneFailedReason reason);
    void onInviteCallOutUserStatus(PhoneHelper.PhoneStatus status, PhoneHelper.PhoneFailedReason reason);
}
