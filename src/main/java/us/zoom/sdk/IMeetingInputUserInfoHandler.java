/*
 * Collects a display name and email, offering a default name, an email check and cancel.
 */
package us.zoom.sdk;

public interface IMeetingInputUserInfoHandler {
    boolean canModifyDefaultDisplayName();
    void cancel();
    String getDefaultDisplayName();
    boolean isValidEmail(String email);
    MobileRTCSDKError inputUserInfo(String displayName, String email);
}
