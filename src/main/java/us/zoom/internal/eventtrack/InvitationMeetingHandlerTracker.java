/*
 * Wraps an incoming meeting-invitation handler so every public call is reported to the bridge
 * helper after the superclass version returns. The constructor hands the native invitation data
 * and contacts-presence helper straight to the superclass, which does all the work. accept,
 * decline and timeOut return an error enum whose ordinal becomes the reported code; the getters,
 * isChannelInvitation and setScreenName report the last-error code read just after the call
 * instead.
 */
package us.zoom.internal.eventtrack;

import us.zoom.internal.impl.ContactsPresenceHelper;
import us.zoom.internal.impl.InvitationMeetingHandlerImpl;
import us.zoom.internal.jni.bean.NativeMeetingSDKInvitationInfo;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.sdk.MobileRTCSDKError;

public class InvitationMeetingHandlerTracker extends InvitationMeetingHandlerImpl {


    /**
     * Label sent as the first tracking argument by every override here.
     */
    private final static String invitationMeetingHandlerName = "IInvitationMeetingHandler";

    public InvitationMeetingHandlerTracker(NativeMeetingSDKInvitationInfo nativeInfo, ContactsPresenceHelper contactsPresenceHelper) {
        super(nativeInfo, contactsPresenceHelper);
    }

    @Override
    public MobileRTCSDKError accept() {
        // The superclass must return a non-null error here, since ordinal() is called on it; an
        // exception from it skips the report.
        MobileRTCSDKError returnValue = super.accept();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(invitationMeetingHandlerName, "accept", returnValue.ordinal());
        return returnValue;
    }

    @Override
    public MobileRTCSDKError decline() {
        MobileRTCSDKError returnValue = super.decline();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(invitationMeetingHandlerName, "decline", returnValue.ordinal());
        return returnValue;
    }

    @Override
    public long getChannelMemberCount() {
        long returnValue = super.getChannelMemberCount();
        // The count is a plain long with no status, so the reported code is the last-error value
        // fetched after the superclass call, not anything taken from the count.
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(invitationMeetingHandlerName, "getChannelMemberCount", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode() );
        return returnValue;
    }

    @Override
    public String getChannelName() {
        String returnValue = super.getChannelName();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(invitationMeetingHandlerName, "getChannelName", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode() );
        return returnValue;
    }

    @Override
    public long getMeetingNumber() {
        long returnValue = super.getMeetingNumber();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(invitationMeetingHandlerName, "getMeetingNumber", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode() );
        return returnValue;
    }

    @Override
    public String getSenderName() {
        String returnValue = super.getSenderName();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(invitationMeetingHandlerName, "getSenderName", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode() );
        return returnValue;
    }

    @Override
    public boolean isChannelInvitation() {
        boolean returnValue = super.isChannelInvitation();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(invitationMeetingHandlerName, "isChannelInvitation", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode() );
        return returnValue;
    }

    @Override
    public void setScreenName(String screenName) {
        // Nothing is returned, so the screen name is passed on and only the last-error code read
        // afterwards is reported; the name itself is not.
        super.setScreenName(screenName);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(invitationMeetingHandlerName, "setScreenName", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode() );
    }

    @Override
    public MobileRTCSDKError timeOut() {
        MobileRTCSDKError returnValue = super.timeOut();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(invitationMeetingHandlerName, "timeOut", returnValue.ordinal());
        return returnValue;
    }

}
