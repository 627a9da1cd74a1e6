package com.belrozo.videobox.utils.meeting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.meeting.premeeting.confIntent.ZMConfIntentWrapper;
import com.belrozo.videobox.utils.MeetingCommonUtils;

import us.zoom.libtools.utils.ActivityLauncher;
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
}
