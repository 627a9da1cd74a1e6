/*
 * Wraps ZoomSDKFileReceiverImpl so that starting and cancelling a receive, and the sender and
 * transfer-info getters, each run the parent. Each then reports the receiver name, the method name
 * and a code via ZoomMeetingSDKBridgeHelper.trackApiCall, and returns the parent's value. Start
 * and cancel report their error's ordinal; the getters report the last-error code.
 */
package us.zoom.internal.eventtrack;

import us.zoom.internal.impl.ZoomSDKFileReceiverImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.ZoomSDKFileTransferInfo;

public class ZoomSDKFileReceiverEventTracker extends ZoomSDKFileReceiverImpl {
  private static final String receiverName = "ZoomSDKFileReceiver";

  @Override
  public MobileRTCSDKError cancelReceive() {
    MobileRTCSDKError error = super.cancelReceive();
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(receiverName, "cancelReceive", error.ordinal());
    return error;
  }

  @Override
  public long getSenderUserId() {
    // The sender id is returned to the caller but not reported; the report carries only the
    // last-error code.
    long ret = super.getSenderUserId();
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(receiverName, "getSenderUserId", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    return ret;
  }

  @Override
  public ZoomSDKFileTransferInfo getTransferInfo() {
    ZoomSDKFileTransferInfo ret = super.getTransferInfo();
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(receiverName, "getTransferInfo", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    return ret;
  }

  @Override
  public MobileRTCSDKError startReceive(
      java.lang.String s
  ) {
    // The string goes to super unchanged and is not included in the report.
    MobileRTCSDKError error = super.startReceive(s);
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(receiverName, "startReceive", error.ordinal());
    return error;
  }

}
