package us.zoom.zmsg.chat;

import androidx.annotation.NonNull;

/**
 * Text forms of a message's meeting info. format groups the digits of a meeting number the way
 * meeting ids are shown: 9 digits as 3-3-3, 10 as 3-3-4, 11 as 3-4-4; other lengths unchanged.
 */
public class MeetingInfoFormatter {

    @NonNull
    public static String format(long meetingNumber) {
        String digits = String.valueOf(meetingNumber);
        switch (digits.length()) {
            case 9:
            case 10:
                return digits.substring(0, 3) + " " + digits.substring(3, 6) + " " + digits.substring(6);
            case 11:
                return digits.substring(0, 3) + " " + digits.substring(3, 7) + " " + digits.substring(7);
            default:
                return digits;
        }
    }
}
