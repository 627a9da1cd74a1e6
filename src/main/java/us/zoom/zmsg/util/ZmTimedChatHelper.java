package us.zoom.zmsg.util;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/** Timed chats: sessions whose messages the messenger removes after a while. */
public class ZmTimedChatHelper {

    private static final long SECONDS_PER_HOUR = 3600;
    private static final long SECONDS_PER_DAY = 24 * SECONDS_PER_HOUR;

    /** How long the session's messages are kept ("7 days", "12 hours"); null when they are kept. */
    @Nullable
    public static CharSequence getTimedChatDuration(@NonNull Context context, @Nullable String sessionId,
            @NonNull MessengerInstance inst) {
        ZoomMessenger zoomMessenger = inst.getZoomMessenger();
        if (zoomMessenger == null || sessionId == null || sessionId.isEmpty()) {
            return null;
        }
        long seconds = zoomMessenger.getTimedChatDuration(sessionId);
        if (seconds <= 0) {
            return null;
        }
        if (seconds % SECONDS_PER_DAY == 0) {
            return context.getString(R.string.zm_mm_timed_chat_days, (int) (seconds / SECONDS_PER_DAY));
        }
        return context.getString(R.string.zm_mm_timed_chat_hours, (int) Math.max(1, seconds / SECONDS_PER_HOUR));
    }

    /** The hint shown atop a timed chat; null when the session's messages are kept. */
    @Nullable
    public static CharSequence getTimedChatHint(@NonNull Context context, @Nullable String sessionId,
            @NonNull MessengerInstance inst) {
        CharSequence duration = getTimedChatDuration(context, sessionId, inst);
        return duration == null ? null : context.getString(R.string.zm_mm_timed_chat_hint, duration);
    }
}
