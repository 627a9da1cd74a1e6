/*
 * Wraps the proxy setting handler so that each call runs the inherited code and then sends one
 * record to ZoomMeetingSDKBridgeHelper with the last error code read after that call; the getters
 * return the inherited value unchanged.
 */
package us.zoom.internal.eventtrack;

import us.zoom.internal.impl.ProxySettingHandlerImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;

/**
 * Proxy setting handler that reports every call and its result code to the SDK bridge.
 */
public class ProxySettingHandlerBridge extends ProxySettingHandlerImpl{

   private static final String PROXY_SETTING_TAG = "ProxySettingHandler";

   /**
    * Cancel proxy setting.
    */
   @Override
   public void cancel() {
      super.cancel();
      // A void method has no return value to take a code from, so the last error code is the only
      // outcome reported.
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(PROXY_SETTING_TAG, "cancel", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());

   }

   /**
    * Get proxy description.
    */
   @Override
   public String getProxyDescription() {
      String ret = super.getProxyDescription();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(PROXY_SETTING_TAG, "getProxyDescription", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());

      return ret;
   }

   /**
    * Get proxy host.
    */
   @Override
   public String getProxyHost() {
      String ret = super.getProxyHost();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(PROXY_SETTING_TAG, "getProxyHost", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());

      return ret;
   }

   /**
    * Get proxy port.
    */
   @Override
   public int getProxyPort() {
      // The port goes back to the caller as is and is not sent with the record.
      int ret = super.getProxyPort();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(PROXY_SETTING_TAG, "getProxyPort", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());

      return ret;
   }

   /**
    * Input username and password for proxy authentication.
    */
   @Override
   public void inputUsernamePassword(String name, String psw) {
      super.inputUsernamePassword(name, psw);
      // Only the tag, method name and last error code reach the bridge; name and psw are not
      // passed to trackApiCall.
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(PROXY_SETTING_TAG, "inputUsernamePassword", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());

   }
}
