package com.belrozo.videobox.util;

import android.content.Context;

/**
 * Pluggable generator of meeting-invite texts, loaded by class name from the app configuration.
 * An empty or null result keeps the default text.
 */
public interface InviteContentGenerator {
    String genEmailTopic(Context context, long meetingNumber, String joinMeetingUrl, String screenName, String password, String rawMeetingPassword);

    String genEmailContent(Context context, long meetingNumber, String joinMeetingUrl, String screenName, String password, String rawMeetingPassword);

    String genSmsContent(Context context, long meetingNumber, String joinMeetingUrl, String screenName, String password, String rawMeetingPassword);
}
