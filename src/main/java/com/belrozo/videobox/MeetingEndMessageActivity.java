/*
 * Opens the meeting-end message page with one message type and the extras that type needs. Every
 * public opener first asks newIntent for an intent already tagged with its TYPE_ value under
 * ARG_MESSAGE_TYPE. It returns quietly when that intent is null, and otherwise adds its own ARG_
 * extras and starts the page through ActivityLauncher. The ARG_ keys and TYPE_ values are what the
 * openers and the page share, so a string changed here must also change wherever the page reads
 * it.
 */
package com.belrozo.videobox;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import us.zoom.libtools.utils.ActivityLauncher;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * The page that tells why the meeting ended or is being left. Each opener puts its arguments into the intent under
 * the ARG_ keys; the message texts are not rebuilt here.
 */
public class MeetingEndMessageActivity extends ZMActivity {

    /**
     * Extra keys, each equal to its own name. Some are shared across message types:
     * ARG_IS_SILENT_MODE is written by both meeting-ended openers and by the leaving opener with
     * codes, and ARG_CAN_SHOW_UPGRADE by the meeting-ended openers and the free-meeting time-out
     * opener. A key that an opener does not write is simply absent from its intent.
     */
    public static final String ARG_MESSAGE_TYPE = "ARG_MESSAGE_TYPE";
    public static final String ARG_REASON = "ARG_REASON";
    public static final String ARG_IS_SILENT_MODE = "ARG_IS_SILENT_MODE";
    public static final String ARG_CAN_SHOW_UPGRADE = "ARG_CAN_SHOW_UPGRADE";
    public static final String ARG_LEAVING_MESSAGE = "ARG_LEAVING_MESSAGE";
    public static final String ARG_REMAINING_DAYS = "ARG_REMAINING_DAYS";
    public static final String ARG_TOTAL_DAYS = "ARG_TOTAL_DAYS";
    public static final String ARG_EXPIRATION_DATE = "ARG_EXPIRATION_DATE";
    public static final String ARG_MEETING_ELAPSED_SECONDS = "ARG_MEETING_ELAPSED_SECONDS";
    public static final String ARG_ERROR_CODE = "ARG_ERROR_CODE";
    public static final String ARG_LEAVE_CODE = "ARG_LEAVE_CODE";
    public static final String ARG_LEAVE_REASON = "ARG_LEAVE_REASON";
    public static final String ARG_GIFT_MEETING_COUNT = "ARG_GIFT_MEETING_COUNT";
    public static final String ARG_UPGRADE_URL = "ARG_UPGRADE_URL";

    /**
     * Values stored under ARG_MESSAGE_TYPE; each opener passes exactly one of them to newIntent.
     */
    public static final String TYPE_LEAVING = "leaving";
    public static final String TYPE_MEETING_ENDED = "meeting_ended";
    public static final String TYPE_MEETING_EXTENDED_FOR_ORIGINAL_HOST = "meeting_extended_for_original_host";
    public static final String TYPE_TOKEN_EXPIRED = "token_expired";
    public static final String TYPE_FREE_MEETING_TIME_OUT_FOR_ORIGINAL_HOST = "free_meeting_time_out_for_original_host";

    /**
     * Leaving message without codes: only the type and the text go in, so unlike the five-argument
     * overload the intent has no leave code, leave reason or silent flag. A null message is still
     * put, as an extra mapped to null.
     */
    public static void showLeavingMessage(@Nullable Context context, @Nullable String message) {
        Intent intent = newIntent(context, TYPE_LEAVING);
        if (intent == null) {
            return;
        }
        intent.putExtra(ARG_LEAVING_MESSAGE, message);
        ActivityLauncher.startActivity(context, intent);
    }

    public static void showMeetingEndedMessage(@Nullable Context context, int reason, boolean canShowUpgrade) {
        // Delegates with isSilentMode false: for example, (ctx, 3, true) yields type
        // "meeting_ended", ARG_REASON 3, ARG_IS_SILENT_MODE false, ARG_CAN_SHOW_UPGRADE true, and
        // no ARG_ERROR_CODE.
        showMeetingEndedMessage(context, reason, false, canShowUpgrade);
    }

    public static void showMeetingEndedMessage(@Nullable Context context, int reason, boolean isSilentMode,
                                               boolean canShowUpgrade) {
        Intent intent = newIntent(context, TYPE_MEETING_ENDED);
        if (intent == null) {
            return;
        }
        intent.putExtra(ARG_REASON, reason);
        intent.putExtra(ARG_IS_SILENT_MODE, isSilentMode);
        intent.putExtra(ARG_CAN_SHOW_UPGRADE, canShowUpgrade);
        ActivityLauncher.startActivity(context, intent);
    }

    /** The leaving message with the leave codes the caller has (e.g. leave reason 45, or ret 0 with reason 2). */
    public static void showLeavingMessage(@Nullable Context context, @Nullable String message, int leaveCode,
                                          int leaveReason, boolean isSilentMode) {
        Intent intent = newIntent(context, TYPE_LEAVING);
        if (intent == null) {
            return;
        }
        intent.putExtra(ARG_LEAVING_MESSAGE, message);
        intent.putExtra(ARG_LEAVE_CODE, leaveCode);
        intent.putExtra(ARG_LEAVE_REASON, leaveReason);
        intent.putExtra(ARG_IS_SILENT_MODE, isSilentMode);
        ActivityLauncher.startActivity(context, intent);
    }

    /** The meeting-ended message with the error code the caller read (network or sub-conference leave error). */
    public static void showMeetingEndedMessage(@Nullable Context context, int reason, int errorCode, boolean isSilentMode,
                                               boolean canShowUpgrade) {
        // Writes the same extras as the four-argument overload plus ARG_ERROR_CODE; each key is
        // written once, so the order of the putExtra calls does not matter.
        Intent intent = newIntent(context, TYPE_MEETING_ENDED);
        if (intent == null) {
            return;
        }
        intent.putExtra(ARG_REASON, reason);
        intent.putExtra(ARG_ERROR_CODE, errorCode);
        intent.putExtra(ARG_IS_SILENT_MODE, isSilentMode);
        intent.putExtra(ARG_CAN_SHOW_UPGRADE, canShowUpgrade);
        ActivityLauncher.startActivity(context, intent);
    }

    /** A free meeting timed out for its original host: the gift-meeting count, the upgrade URL and whether to offer upgrade. */
    public static void showFreeMeetingTimeOutForOriginalHost(@Nullable Context context, int giftMeetingCount,
                                                             @Nullable String upgradeUrl, boolean showUpgrade) {
        Intent intent = newIntent(context, TYPE_FREE_MEETING_TIME_OUT_FOR_ORIGINAL_HOST);
        if (intent == null) {
            return;
        }
        // ARG_CAN_SHOW_UPGRADE here carries showUpgrade, under the same key the meeting-ended
        // openers use for canShowUpgrade.
        intent.putExtra(ARG_GIFT_MEETING_COUNT, giftMeetingCount);
        intent.putExtra(ARG_UPGRADE_URL, upgradeUrl);
        intent.putExtra(ARG_CAN_SHOW_UPGRADE, showUpgrade);
        ActivityLauncher.startActivity(context, intent);
    }

    public static void showMeetingExtendedForOriginalHost(@Nullable Context context, int remainingDays, int totalDays,
                                                          @Nullable String expirationDate, long meetingElapsedSeconds) {
        Intent intent = newIntent(context, TYPE_MEETING_EXTENDED_FOR_ORIGINAL_HOST);
        if (intent == null) {
            return;
        }
        // The expiration date travels as the caller's string, unparsed; meetingElapsedSeconds is
        // put as a long, so it has to be read back as a long extra.
        intent.putExtra(ARG_REMAINING_DAYS, remainingDays);
        intent.putExtra(ARG_TOTAL_DAYS, totalDays);
        intent.putExtra(ARG_EXPIRATION_DATE, expirationDate);
        intent.putExtra(ARG_MEETING_ELAPSED_SECONDS, meetingElapsedSeconds);
        ActivityLauncher.startActivity(context, intent);
    }

    public static void showTokenExpiredMessage(@Nullable Context context) {
        Intent intent = newIntent(context, TYPE_TOKEN_EXPIRED);
        if (intent == null) {
            return;
        }
        ActivityLauncher.startActivity(context, intent);
    }

    @Nullable
    private static Intent newIntent(@Nullable Context context, String messageType) {
        // A null context yields null instead of throwing; every opener checks for it and then
        // starts nothing.
        if (context == null) {
            return null;
        }
        Intent intent = new Intent(context, MeetingEndMessageActivity.class);
        intent.putExtra(ARG_MESSAGE_TYPE, messageType);
        return intent;
    }
}
