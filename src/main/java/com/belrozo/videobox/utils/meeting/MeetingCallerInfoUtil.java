package com.belrozo.videobox.utils.meeting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;

import com.belrozo.videobox.JoinByURLActivity;

import com.belrozo.videobox.confapp.meeting.premeeting.ReminderOption;
import com.belrozo.videobox.confapp.meeting.premeeting.confIntent.ZMConfIntentWrapper;
import com.belrozo.videobox.confapp.meeting.premeeting.joinscene.ZMJoinById;
import com.belrozo.videobox.confapp.meeting.premeeting.joinscene.ZMStartF2FMeeting;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.view.ScheduledMeetingItem;
import com.belrozo.videobox.utils.MeetingCommonUtils;

import us.zoom.libtools.utils.ActivityLauncher;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class MeetingCallerInfoUtil {
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static void runOnMainDelayed(@NonNull Runnable runnable, long delayMillis) {
        sMainHandler.postDelayed(runnable, delayMillis);
    }

    /** Brings up the conference activity with the conf intent it handles next (extra "confintent"). */
    public static void startConfActivity(@NonNull Context context, @NonNull ZMConfIntentWrapper confIntent) {
        Class<?> confActivityClass = MeetingCommonUtils.getConfActivityClass();
        if (confActivityClass == null) {
            return;
        }
        Intent intent = new Intent(context, confActivityClass);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("confintent", confIntent);
        ActivityLauncher.startActivity(context, intent);
    }

    /** The meeting host's email from the messenger's buddy record (by the domain-appended jid, else the host id); null when unknown. */
    @Nullable
    public static String getHostEmail(@Nullable String hostId, @Nullable String hostJid) {
        ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
        String jid = TextUtils.isEmpty(hostJid) ? hostId : hostJid;
        if (messenger == null || TextUtils.isEmpty(jid)) {
            return null;
        }
        ZoomBuddy buddy = messenger.getBuddyWithJID(jid);
        return buddy == null ? null : buddy.getEmail();
    }

    /**
     * Starts the scheduled meeting (as its host, by joining it by number with its password; video off when the
     * meeting has the host's video off). The reminder it came from, if any, is not needed to start it.
     */
    public static void startMeeting(@NonNull Context context, @NonNull ScheduledMeetingItem item,
                                    @Nullable ReminderOption reminderOption) {
        new ZMJoinById(item.getMeetingNo(), null, null, item.getPassword(), false, item.isHostVideoOff())
                .startConfrence(context);
    }

    /**
     * Starts an instant meeting that I host, with my video on or off, in my personal meeting ID or a
     * new one; source tells where it was asked from (1: the host-a-meeting dialog).
     */
    public static void startMeeting(@NonNull Context context, boolean videoOn, boolean usePmi, int source) {
        ZmPTApp.getInstance().getConfApp().startInstantMeeting(videoOn, usePmi, source);
    }

    /** Starts the meeting when I host it, else joins it: both by its number. */
    public static void startOrJoinMeeting(@NonNull Context context, @NonNull ScheduledMeetingItem item) {
        startMeeting(context, item, null);
    }

    /** A face-to-face meeting (by its number) asked to start while no screen could start it; 0 when none waits. */
    private static long sPendingFace2FaceMeetingNo = 0;

    /**
     * Starts the scheduled face-to-face meeting with this number (by its calendar event) from the activity. When
     * the activity is gone or finishing, the start waits for the next screen created (handleActivityCreated).
     */
    public static void startFace2FaceMeeting(long meetingNumber, @Nullable ZMActivity activity) {
        if (activity == null || activity.isFinishing()) {
            sPendingFace2FaceMeetingNo = meetingNumber;
            return;
        }
        sPendingFace2FaceMeetingNo = 0;
        ScheduledMeetingItem item = MeetingUtils.getMeetingItemByNumber(meetingNumber);
        if (item == null) {
            return;
        }
        new ZMStartF2FMeeting(0, item.getMeetingMasterEventId()).startConfrence(activity);
    }

    /** A screen of the app was created: it starts the face-to-face meeting that waited for one, if any. */
    public static void handleActivityCreated(@NonNull ZMActivity activity) {
        if (sPendingFace2FaceMeetingNo != 0) {
            startFace2FaceMeeting(sPendingFace2FaceMeetingNo, activity);
        }
    }

    /**
     * Starts a voice recorder: a quick face-to-face meeting of no calendar event, whose start and result the
     * quick-start callback reports to its voice-recorder listeners.
     */
    public static void startVoiceRecorder(@NonNull ZMActivity activity) {
        new ZMStartF2FMeeting(0, "").startConfrence(activity);
    }

    /** Id of the launcher shortcut that joins the chosen meeting. */
    private static final String JOIN_MEETING_SHORTCUT_ID = "join_meeting_shortcut";

    /**
     * Makes the launcher's join-meeting shortcut join this meeting: it opens the meeting's join link (its number's
     * link on the web domain when it has none), labelled with the meeting's topic.
     */
    public static void setJoinMeetingShortcut(@NonNull Context context, @NonNull ScheduledMeetingItem item) {
        String joinUrl = item.getJoinMeetingUrl();
        if (TextUtils.isEmpty(joinUrl)) {
            joinUrl = com.belrozo.videobox.util.ActivityStateHelper.getWebDomain() + "/j/" + item.getMeetingNo();
        }
        String label = TextUtils.isEmpty(item.getTopic()) ? String.valueOf(item.getMeetingNo()) : item.getTopic();
        Intent intent = new Intent(context, JoinByURLActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(joinUrl));
        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(context, JOIN_MEETING_SHORTCUT_ID)
                .setShortLabel(label)
                .setIntent(intent)
                .build();
        ShortcutManagerCompat.pushDynamicShortcut(context, shortcut);
    }
}
