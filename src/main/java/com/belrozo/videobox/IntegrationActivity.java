package com.belrozo.videobox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.meeting.premeeting.ReminderOption;
import com.belrozo.videobox.conference.model.intent.IntegrationActions;
import com.belrozo.videobox.conference.model.intent.IntegrationLauncher;
import com.belrozo.videobox.conference.model.intent.IntentAction;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.utils.MeetingCommonUtils;
import com.belrozo.videobox.utils.meeting.MeetingCallerInfoUtil;
import com.belrozo.videobox.utils.meeting.MeetingUtils;
import com.belrozo.videobox.view.ScheduledMeetingItem;

import us.zoom.libtools.utils.ActivityLauncher;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zimmsg.navigation.ChatNavigator;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;

/**
 * Entry activity of the app's process for intents from notifications, other processes and the
 * meeting UI: it runs the IntentAction carried under IntegrationLauncher.ARG_INTEGRATION_KEY or the
 * step its IntegrationActions action names, then finishes unless the IntentAction keeps it up.
 */
public class IntegrationActivity extends ZMActivity {
    private static final String ARG_REMINDER_OPTION = "reminder_option";
    private static final String ARG_INVITATION = "invitation";
    private static final String ARG_BUDDY = "buddy";
    /** Opens the one-to-one chat with the buddy under ARG_BUDDY (tablets: the chat opens over the app's main page). */
    private static final String ACTION_ONE_TO_ONE_CHAT_FOR_TABLET = IntegrationActivity.class.getName() + ".action.ONE_TO_ONE_CHAT_FOR_TABLET";

    /** Starts the scheduled meeting the reminder option names, with its audio and video choices. */
    public static void startReminderMeeting(@NonNull ReminderOption reminderOption) {
        Context context = VideoBoxApplication.getNonNullInstance();
        Intent intent = new Intent(context, IntegrationActivity.class);
        intent.setAction(IntegrationActions.START_REMINDER_MEETING);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(ARG_REMINDER_OPTION, reminderOption);
        ActivityLauncher.startActivity(context, intent);
    }

    /** Accepts, in the app's process, the meeting invitation that rings while a meeting is on. */
    public static void acceptNewIncomingCall(@NonNull Activity activity, @Nullable PTAppProtos.InvitationItem invitationItem) {
        answerNewIncomingCall(activity, invitationItem, IntegrationActions.ACCEPT_CALL);
    }

    /** Declines, in the app's process, the meeting invitation that rings while a meeting is on. */
    public static void declineNewIncomingCall(@NonNull Activity activity, @Nullable PTAppProtos.InvitationItem invitationItem) {
        answerNewIncomingCall(activity, invitationItem, IntegrationActions.DECLINE_CALL);
    }

    private static void answerNewIncomingCall(@NonNull Activity activity, @Nullable PTAppProtos.InvitationItem invitationItem, @NonNull String action) {
        if (invitationItem == null) {
            return;
        }
        Intent intent = new Intent(activity, IntegrationActivity.class);
        intent.setAction(action);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(ARG_INVITATION, invitationItem.toByteArray());
        ActivityLauncher.startActivity(activity, intent);
    }

    /** Opens the one-to-one chat with the buddy from outside an activity (the tablet contacts list). */
    public static void startOneToOneChatForTablet(@NonNull Context context, @Nullable ZmBuddyMetaInfo buddy) {
        if (buddy == null) {
            return;
        }
        Intent intent = new Intent(context, IntegrationActivity.class);
        intent.setAction(ACTION_ONE_TO_ONE_CHAT_FOR_TABLET);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(ARG_BUDDY, buddy);
        ActivityLauncher.startActivity(context, intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (handleIntent(getIntent())) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (handleIntent(intent)) {
            finish();
        }
    }

    /** Runs the intent's step; false when the step keeps this activity up (e.g. for a dialog it shows). */
    private boolean handleIntent(@Nullable Intent intent) {
        if (intent == null) {
            return true;
        }
        IntentAction integration = intent.getParcelableExtra(IntegrationLauncher.ARG_INTEGRATION_KEY);
        if (integration != null && !integration.perform(this)) {
            return false;
        }
        if (IntegrationActions.START_REMINDER_MEETING.equals(intent.getAction())) {
            ReminderOption option = intent.getParcelableExtra(ARG_REMINDER_OPTION);
            ScheduledMeetingItem item = option == null ? null : MeetingUtils.getMeetingItemByNumber(option.getReallyMeetingNumber());
            if (item != null && !item.canNotStartF2fMeeting()) {
                MeetingCallerInfoUtil.startMeeting(this, item, option);
            }
        }
        if (IntegrationActions.ACCEPT_CALL.equals(intent.getAction()) || IntegrationActions.DECLINE_CALL.equals(intent.getAction())) {
            PTAppProtos.InvitationItem invitation = null;
            try {
                byte[] bytes = intent.getByteArrayExtra(ARG_INVITATION);
                invitation = bytes == null ? null : PTAppProtos.InvitationItem.parseFrom(bytes);
            } catch (Exception ignored) {
            }
            if (invitation != null) {
                if (IntegrationActions.ACCEPT_CALL.equals(intent.getAction())) {
                    ZmPTApp.getInstance().getConfApp().acceptCall(invitation);
                } else {
                    ZmPTApp.getInstance().getConfApp().declineCall(invitation);
                }
            }
        }
        if (ACTION_ONE_TO_ONE_CHAT_FOR_TABLET.equals(intent.getAction())) {
            ZmBuddyMetaInfo buddy = (ZmBuddyMetaInfo) intent.getSerializableExtra(ARG_BUDDY);
            if (buddy != null && buddy.getJid() != null) {
                ChatNavigator.openBuddyChat(this, buddy, buddy.getJid(), true);
            }
        }
        if (IntegrationActions.RETURN_TO_CONF.equals(intent.getAction())) {
            Class<?> confActivityClass = MeetingCommonUtils.getConfActivityClass();
            if (confActivityClass != null) {
                Intent confIntent = new Intent(this, confActivityClass);
                confIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                ActivityLauncher.startActivity(this, confIntent);
            }
        }
        return true;
    }
}
