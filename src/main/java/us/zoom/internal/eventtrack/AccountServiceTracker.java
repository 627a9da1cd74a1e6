/*
 * Wraps the account service implementation so that each overridden query first delegates to the
 * superclass and keeps its result. It then reports the service name, the method name and the
 * current last-error code to the bridge singleton, and returns the result unchanged. None of these
 * queries returns a status of its own, so the error code comes from the shared last-error helper
 * rather than from the result. The report always follows the delegated call, so an exception from
 * the superclass means nothing is reported.
 */
package us.zoom.internal.eventtrack;

import java.util.List;

import us.zoom.internal.impl.AccountServiceImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.sdk.AlternativeHost;
import us.zoom.sdk.MeetingItem;
import us.zoom.sdk.MobileRTCDialInCountry;

// Reports every account service call together with the last SDK error to the bridge.
public class AccountServiceTracker extends AccountServiceImpl {

  /**
   * Passed as the first argument of each report in this class; the other trackers pass their own
   * names in the same position.
   */
  private final static String serviceName = "AccountService";

  @Override
  public String getAccountEmail() {
    // Delegating first means the last-error code read on the next line is taken after this call
    // has run, not before it.
    final String ret = super.getAccountEmail();
    // The method name is a string literal, so renaming the override does not change what is
    // reported; the two must be kept in step by hand.
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(serviceName, "getAccountEmail", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    return ret;
  }

  @Override
  public String getAccountName() {
    // Same order as every method here: capture, report, return. The stored value is what the
    // caller receives, so the report cannot alter it.
    final String ret = super.getAccountName();
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(serviceName, "getAccountName", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    return ret;
  }

  @Override
  public MobileRTCDialInCountry getAvailableDialInCountry() {
    // The returned object is handed back as is and never inspected here, so a null from the
    // superclass reaches the caller unchanged and is still reported.
    final MobileRTCDialInCountry ret = super.getAvailableDialInCountry();
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(serviceName, "getAvailableDialInCountry", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    return ret;
  }

  @Override
  public List<AlternativeHost> getCanScheduleForUsersList() {
    // The list is returned as received; this method makes no copy and does not check it for null
    // or emptiness.
    final List<AlternativeHost> ret = super.getCanScheduleForUsersList();
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(serviceName, "getCanScheduleForUsersList", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    return ret;
  }

  @Override
  public MeetingItem.AudioType getDefaultAudioOption() {
    // The enum result is not turned into a number for the report, unlike the controller trackers,
    // which send the ordinal of their error result.
    final MeetingItem.AudioType ret = super.getDefaultAudioOption();
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(serviceName, "getDefaultAudioOption", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    return ret;
  }

  @Override
  public MeetingItem.AutoRecordType getDefaultAutoRecordType() {
    final MeetingItem.AutoRecordType ret = super.getDefaultAutoRecordType();
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(serviceName, "getDefaultAutoRecordType", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    return ret;
  }

  @Override
  public List<String> getDefaultCanJoinUserSpecifiedDomains() {
    // An empty or null list is passed through like any other value; the report depends only on the
    // last-error code.
    final List<String> ret = super.getDefaultCanJoinUserSpecifiedDomains();
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(serviceName, "getDefaultCanJoinUserSpecifiedDomains", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    return ret;
  }

  @Override
  public String getDefaultThirdPartyAudioInfo() {
    final String ret = super.getDefaultThirdPartyAudioInfo();
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(serviceName, "getDefaultThirdPartyAudioInfo", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    return ret;
  }

  @Override
  public boolean isCloudRecordingSupported() {
    // A boolean cannot carry a failure cause, so the last-error code sent with the report is the
    // only status information that goes with it.
    final boolean ret = super.isCloudRecordingSupported();
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(serviceName, "isCloudRecordingSupported", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    return ret;
  }

  @Override
  public boolean isEnableJoinBeforeHostByDefault() {
    final boolean ret = super.isEnableJoinBeforeHostByDefault();
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(serviceName, "isEnableJoinBeforeHostByDefault", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    return ret;
  }

  @Override
  public boolean isHostMeetingInChinaFeatureOn() {
    final boolean ret = super.isHostMeetingInChinaFeatureOn();
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(serviceName, "isHostMeetingInChinaFeatureOn", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    return ret;
  }

  @Override
  public boolean isLocalRecordingSupported() {
    final boolean ret = super.isLocalRecordingSupported();
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(serviceName, "isLocalRecordingSupported", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    return ret;
  }

  @Override
  public boolean isSignedInUserMeetingOn() {
    // The boolean is captured before the report is sent, so the value returned is the one the
    // superclass produced.
    final boolean ret = super.isSignedInUserMeetingOn();
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(serviceName, "isSignedInUserMeetingOn", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    return ret;
  }

  @Override
  public boolean isSpecifiedDomainsCanJoinFeatureOn() {
    final boolean ret = super.isSpecifiedDomainsCanJoinFeatureOn();
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(serviceName, "isSpecifiedDomainsCanJoinFeatureOn", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    return ret;
  }

  @Override
  public boolean isTelephonySupported() {
    final boolean ret = super.isTelephonySupported();
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(serviceName, "isTelephonySupported", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    return ret;
  }

  @Override
  public boolean isThirdPartyAudioSupported() {
    final boolean ret = super.isThirdPartyAudioSupported();
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(serviceName, "isThirdPartyAudioSupported", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    return ret;
  }

  @Override
  public boolean isTurnOnAttendeeVideoByDefault() {
    final boolean ret = super.isTurnOnAttendeeVideoByDefault();
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(serviceName, "isTurnOnAttendeeVideoByDefault", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    return ret;
  }

  @Override
  public boolean isTurnOnHostVideoByDefault() {
    // Any superclass method that is not overridden in this class runs without sending a report.
    final boolean ret = super.isTurnOnHostVideoByDefault();
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(serviceName, "isTurnOnHostVideoByDefault", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    return ret;
  }
}
