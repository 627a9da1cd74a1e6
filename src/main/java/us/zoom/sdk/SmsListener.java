/*
 * Real-name SMS flow callbacks. The first carries the supported countries, the privacy URL and a
 * retrieve handler. The next carries the retrieve result with a verify handler, and the last
 * carries the verify result.
 */
package us.zoom.sdk;

import java.util.List;

import us.zoom.core.interfaces.IListener;

public interface SmsListener extends IListener {
    void onNeedRealNameAuthMeetingNotification(List<ZoomSDKCountryCode> supportCountryList, String privacyUrl, IZoomRetrieveSMSVerificationCodeHandler handler);

    void onRetrieveSMSVerificationCodeResultNotification(SMSRetrieveResult result, IZoomVerifySMSVerificationCodeHandler handler);

    void onVerifySMSVerificationCodeResultNotification(SMSVerifyResult result);
}
