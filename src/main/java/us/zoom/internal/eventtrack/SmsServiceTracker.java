/*
 * Subclasses the SMS service implementation so that selected calls run the inherited behaviour and
 * then report their method name and the last-error code, read after super returns, to trackApiCall
 * under the literal service name. The listener methods and the two verification-code handler
 * getters only delegate and record nothing. Values from super reach the caller unchanged.
 */
package us.zoom.internal.eventtrack;

import java.util.List;

import us.zoom.internal.impl.SmsServiceImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.sdk.IZoomRetrieveSMSVerificationCodeHandler;
import us.zoom.sdk.IZoomVerifySMSVerificationCodeHandler;
import us.zoom.sdk.SmsListener;
import us.zoom.sdk.ZoomSDKCountryCode;

public class SmsServiceTracker extends SmsServiceImpl {
   private static final String TAG = "SmsService";

   @Override
   public void addListener(SmsListener listener) {
      super.addListener(listener);
   }

   @Override
   public boolean enableZoomAuthRealNameMeetingUIShown(boolean enable) {
      // enable is forwarded as given; only the last-error code, not the flag or the boolean
      // result, reaches trackApiCall.
      boolean result = super.enableZoomAuthRealNameMeetingUIShown(enable);
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("SmsService", "enableZoomAuthRealNameMeetingUIShown", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return result;
   }

   @Override
   public IZoomVerifySMSVerificationCodeHandler getReVerifySMSVerificationCodeHandler() {
      // Returns super's handler directly with no trackApiCall, as does
      // getResendSMSVerificationCodeHandler below.
      return super.getReVerifySMSVerificationCodeHandler();
   }

   @Override
   public String getRealNameAuthPrivacyURL() {
      String result = super.getRealNameAuthPrivacyURL();
      // The URL string is returned to the caller but is not passed to trackApiCall.
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("SmsService", "getRealNameAuthPrivacyURL", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return result;
   }

   @Override
   public IZoomRetrieveSMSVerificationCodeHandler getResendSMSVerificationCodeHandler() {
      return super.getResendSMSVerificationCodeHandler();
   }

   @Override
   public List<ZoomSDKCountryCode> getSupportPhoneNumberCountryList() {
      List<ZoomSDKCountryCode> result = super.getSupportPhoneNumberCountryList();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("SmsService", "getSupportPhoneNumberCountryList", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return result;
   }

   @Override
   public void removeListener(SmsListener listener) {
      super.removeListener(listener);
   }

   @Override
   public boolean setDefaultCellPhoneInfo(String countryCode, String phoneNumber) {
      boolean result = super.setDefaultCellPhoneInfo(countryCode, phoneNumber);
      // countryCode and phoneNumber go only to super; trackApiCall receives the method name and
      // status code, not the phone details.
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("SmsService", "setDefaultCellPhoneInfo", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return result;
   }
}
