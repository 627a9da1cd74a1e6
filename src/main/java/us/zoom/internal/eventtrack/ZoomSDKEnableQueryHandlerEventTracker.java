/*
 * Extends AiCompanionEnableQueryHandler2 to report its two calls through
 * ZoomMeetingSDKBridgeHelper.trackApiCall after the parent runs. enableQuery sends the ordinal of
 * its MobileRTCSDKError, and isForRequest sends the last-error code from
 * ZoomMeetingSDKLastErrorHelper.
 */
package us.zoom.internal.eventtrack;

import us.zoom.internal.impl.AICompanionQueryHelperImpl;
import us.zoom.internal.impl.AiCompanionEnableQueryHandler2;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.sdk.MobileRTCSDKError;

public class ZoomSDKEnableQueryHandlerEventTracker extends AiCompanionEnableQueryHandler2 {
  private static final String handlerName = "ZoomSDKEnableQueryHandler";

  /**
   * The helper is only forwarded to the parent constructor; this class stores nothing of its own
   * besides the constant name.
   */
  public ZoomSDKEnableQueryHandlerEventTracker(AICompanionQueryHelperImpl helper) {
    super(helper);
  }

  @Override
  public MobileRTCSDKError enableQuery() {
    MobileRTCSDKError error = super.enableQuery();
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(handlerName, "enableQuery", error.ordinal());
    return error;
  }

  @Override
  public boolean isForRequest() {
    boolean ret = super.isForRequest();
    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(handlerName, "isForRequest", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    return ret;
  }
}
