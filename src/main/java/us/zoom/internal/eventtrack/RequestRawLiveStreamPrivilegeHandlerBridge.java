package us.zoom.internal.eventtrack;

import us.zoom.internal.RequestRawLiveStreamPrivilegeHandlerImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.sdk.MobileRTCSDKError;

/**
 * Raw live stream privilege request handler that reports every call and its result code to the SDK bridge.
 */
public class RequestRawLiveStreamPrivilegeHandlerBridge extends RequestRawLiveStreamPrivilegeHandlerImpl {

   /**
    * Component name sent with every tracked raw live stream privilege call.
    */
   private static final String RAW_LIVE_STREAM_PRIVILEGE_TAG = "RequestRawLiveStreamPrivilegeHandler";

   /**
    * All five request details go to the superclass as given. Construction is not tracked.
    */
   public RequestRawLiveStreamPrivilegeHandlerBridge(
      String paramRequestId,
      long paramRequesterId,
      String paramRequesterScreenName,
      String paramBroadcastUrl,
      String paramBroadcastStreamName
   )
   {
      super(
            paramRequestId,
            paramRequesterId,
            paramRequesterScreenName,
            paramBroadcastUrl,
            paramBroadcastStreamName
      );
   }

   /**
    * Deny the requested raw live streaming privilege.
    */
   @Override
   public MobileRTCSDKError denyRawLiveStreamPrivilege() {
      // Deny and grant report the ordinal of the returned error, which is known only after the
      // call. A null result throws NullPointerException here.
      MobileRTCSDKError ret = super.denyRawLiveStreamPrivilege();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(RAW_LIVE_STREAM_PRIVILEGE_TAG, "denyRawLiveStreamPrivilege", ret.ordinal());
      return ret;
   }

   /**
    * Get name of broadcast stream.
    */
   @Override
   public String getBroadcastName() {
      // Getters track before calling the superclass and always send the success ordinal. The value
      // read does not affect the report, and the report is sent even if the getter then throws.
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(RAW_LIVE_STREAM_PRIVILEGE_TAG, "getBroadcastName", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
      return super.getBroadcastName();
   }

   /**
    * Get broadcast stream url.
    */
   @Override
   public String getBroadcastUrl() {
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(RAW_LIVE_STREAM_PRIVILEGE_TAG, "getBroadcastUrl", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
      return super.getBroadcastUrl();
   }

   /**
    * Get the request id.
    */
   @Override
   public String getRequestId() {
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(RAW_LIVE_STREAM_PRIVILEGE_TAG, "getRequestId", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
      return super.getRequestId();
   }

   /**
    * Get the user id of someone has requested privilege.
    */
   @Override
   public long getRequesterId() {
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(RAW_LIVE_STREAM_PRIVILEGE_TAG, "getRequesterId", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
      return super.getRequesterId();
   }

   /**
    * Get the requester's user name.
    */
   @Override
   public String getRequesterName() {
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(RAW_LIVE_STREAM_PRIVILEGE_TAG, "getRequesterName", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
      return super.getRequesterName();
   }

   /**
    * Grant the requested raw live streaming privilege.
    */
   @Override
   public MobileRTCSDKError grantRawLiveStreamPrivilege() {
      MobileRTCSDKError ret = super.grantRawLiveStreamPrivilege();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(RAW_LIVE_STREAM_PRIVILEGE_TAG, "grantRawLiveStreamPrivilege", ret.ordinal());
      return ret;
   }
}
