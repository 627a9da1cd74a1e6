package us.zoom.sdk;

/** Result of asking for an SMS verification code. */
public enum SMSRetrieveResult {
    Success,
    Unknown;
}
