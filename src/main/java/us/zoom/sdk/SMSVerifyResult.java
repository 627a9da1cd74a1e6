package us.zoom.sdk;

/** Result of verifying an SMS verification code. */
public enum SMSVerifyResult {
    Success,
    Unknown;
}
