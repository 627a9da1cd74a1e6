/*
 * Subclasses the AI Companion query helper implementation so that each override runs the inherited
 * behaviour and then reports the method name and a status code to trackApiCall under the literal
 * helper name. changeQuerySettings reports its result's ordinal. The rest report the last-error
 * code read after super returns.
 */
package us.zoom.internal.eventtrack;

import us.zoom.internal.impl.AICompanionQueryHelperImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.ZoomSDKAICompanionQueryListener;
import us.zoom.sdk.ZoomSDKAICompanionQuerySettingOptions;

public class ZoomSDKAICompanionQueryHelperTracker extends AICompanionQueryHelperImpl {
   private static final String TAG = "ZoomSDKAICompanionQueryHelper";

   @Override
   public void addListener(ZoomSDKAICompanionQueryListener l) {
      super.addListener(l);
      // Unlike the listener methods of the other trackers here, adding a listener is tracked;
      // because the method returns nothing, the last-error code serves as its status.
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("ZoomSDKAICompanionQueryHelper", "addListener", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
   }

   @Override
   public boolean canChangeQuerySetting() {
      boolean result = super.canChangeQuerySetting();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("ZoomSDKAICompanionQueryHelper", "canChangeQuerySetting", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return result;
   }

   @Override
   public MobileRTCSDKError changeQuerySettings(ZoomSDKAICompanionQuerySettingOptions settingOption) {
      // The chosen option goes to super, and only the outcome ordinal is recorded, not the option
      // itself.
      MobileRTCSDKError result = super.changeQuerySettings(settingOption);
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("ZoomSDKAICompanionQueryHelper", "changeQuerySettings", result.ordinal());
      return result;
   }

   @Override
   public ZoomSDKAICompanionQuerySettingOptions getSelectedQuerySetting() {
      // The selected option object is returned as super produced it, null included, and tracking
      // does not depend on it.
      ZoomSDKAICompanionQuerySettingOptions result = super.getSelectedQuerySetting();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("ZoomSDKAICompanionQueryHelper", "getSelectedQuerySetting", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return result;
   }

   @Override
   public void removeListener(ZoomSDKAICompanionQueryListener l) {
      super.removeListener(l);
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("ZoomSDKAICompanionQueryHelper", "removeListener", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
   }
}
