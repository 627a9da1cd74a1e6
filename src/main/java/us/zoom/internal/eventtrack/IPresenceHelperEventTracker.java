/*
 * Extends ContactsPresenceHelper so that the star, invite, detail-request and
 * presence-subscription calls run the parent method first. Each then reports the helper name, the
 * method name and the ordinal of the returned MobileRTCSDKError through
 * ZoomMeetingSDKBridgeHelper.trackApiCall. Every tracked method returns the parent's result
 * unchanged. setEvent alone is passed straight through with no report. No last-error lookup is
 * needed, since every method here returns a MobileRTCSDKError.
 */
package us.zoom.internal.eventtrack;

import us.zoom.internal.impl.ContactsPresenceHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.sdk.IPresenceHelperEvent;
import us.zoom.sdk.MobileRTCSDKError;

public class IPresenceHelperEventTracker extends ContactsPresenceHelper {
  private static final String helperName = "IPresenceHelper";

  @Override
  public MobileRTCSDKError addStarContact(java.lang.String s) {
    MobileRTCSDKError error = super.addStarContact(s);
    // Because the report reads error.ordinal(), the recorded code depends on where the constant is
    // declared in MobileRTCSDKError.
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(helperName, "addStarContact", error.ordinal());
    return error;
  }

  @Override
  public MobileRTCSDKError inviteContact(java.lang.String s) {
    MobileRTCSDKError error = super.inviteContact(s);
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(helperName, "inviteContact", error.ordinal());
    return error;
  }

  @Override
  public MobileRTCSDKError inviteContactList(
      java.util.List<String> list
  ) {
    // The list is handed to super exactly as received; this wrapper neither checks nor copies it.
    MobileRTCSDKError error = super.inviteContactList(list);
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(helperName, "inviteContactList", error.ordinal());
    return error;
  }

  @Override
  public MobileRTCSDKError requestStarContact() {
    MobileRTCSDKError error = super.requestStarContact();
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(helperName, "requestStarContact", error.ordinal());
    return error;
  }

  @Override
  public MobileRTCSDKError requestUserDetailInfo(
      java.util.List<String> list
  ) {
    MobileRTCSDKError error = super.requestUserDetailInfo(list);
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(helperName, "requestUserDetailInfo", error.ordinal());
    return error;
  }

  @Override
  public MobileRTCSDKError setEvent(
      IPresenceHelperEvent iPresenceHelperEvent
  ) {
    // Unlike every other override here, registering the event listener produces no report.
    return super.setEvent(iPresenceHelperEvent);
  }

  @Override
  public MobileRTCSDKError subscribeUserPresence(
      java.util.List<String> list
  ) {
    MobileRTCSDKError error = super.subscribeUserPresence(list);
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(helperName, "subscribeUserPresence", error.ordinal());
    return error;
  }

  @Override
  public MobileRTCSDKError unStarContact(java.lang.String s) {
    MobileRTCSDKError error = super.unStarContact(s);
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(helperName, "unStarContact", error.ordinal());
    return error;
  }

  @Override
  public MobileRTCSDKError unSubscribeUserPresence(
      java.util.List<String> list
  ) {
    // The report runs only after super returns, so an exception from the parent skips it and
    // reaches the caller.
    MobileRTCSDKError error = super.unSubscribeUserPresence(list);
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(helperName, "unSubscribeUserPresence", error.ordinal());
    return error;
  }

}
