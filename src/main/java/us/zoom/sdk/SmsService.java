/*
 * Entry point for real-name SMS verification. It registers SmsListener callbacks, reads the
 * supported countries and the privacy URL, fetches resend and re-verify handlers, and presets the
 * default phone number.
 */
package us.zoom.sdk;

import java.util.List;

public interface SmsService {
    void addListener(SmsListener smsListener);
    boolean enableZoomAuthRealNameMeetingUIShown(boolean enable);
    IZoomVerifySMSVerificationCodeHandler getReVerifySMSVerificationCodeHandler();
    String getRealNameAuthPrivacyURL();
    IZoomRetrieveSMSVerificationCodeHandler getResendSMSVerificationCodeHandler();
    List<ZoomSDKCountryCode> getSupportPhoneNumberCountryList();
    void removeListener(SmsListener smsListener);
    boolean setDefaultCellPhoneInfo(String countrycode, String phonenumber);
}
