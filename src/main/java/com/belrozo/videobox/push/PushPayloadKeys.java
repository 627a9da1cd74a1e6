/*
 * String constants for push payload keys, grouped roughly by call, message, reminder and
 * internal-data kinds.
 */
package com.belrozo.videobox.push;

public class PushPayloadKeys {
    /**
     * For pbxBody, businessType and cciBody, the value is all lowercase while the field name is
     * camel case, so the literal key is the value, not the field name.
     */
    public static final String pbxBody = "pbxbody";
    public static final String phoneMessage = "phoneMessage";
    public static final String transferPayload = "transferPayload";
    public static final String voiceMail = "voiceMail";
    public static final String phoneFax = "phoneFax";
    public static final String avayaPush = "avayaPush";
    public static final String mitelPush = "mitelPush";
    public static final String marketingPush = "marketingPush";
    /**
     * The internal-data keys use hyphens, which no field name can carry.
     */
    public static final String marketingPushInternalData = "marketing-push-internal-data";

    public static final String badge = "badge";
    public static final String otp = "otp";
    public static final String mailInternalData = "mail-internal-data";
    public static final String zoomEventInternalData = "zoom-event-internal-data";

    public static final String body = "body";
    public static final String meetingReminder = "meetingReminder";
    public static final String calendarReminder = "calendarReminder";
    public static final String businessType = "businesstype";
    public static final String emptyValue = "";
    public static final String ptt = "ptt";
    public static final String frontlineInternalData = "frontline-internal-data";
    public static final String cciBody = "ccibody";
}
