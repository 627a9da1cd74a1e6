package us.zoom.zmsg.eventbus;

import android.text.TextUtils;

import androidx.annotation.Nullable;

/** Posted when the buddy and session lists must refresh; for a removed session the dialogs showing lists close. */
public class BuddyListRefreshEvent {
    @Nullable
    private final String removedSessionId;

    public BuddyListRefreshEvent(@Nullable String removedSessionId) {
        this.removedSessionId = removedSessionId;
    }

    public boolean shouldDismiss() {
        return !TextUtils.isEmpty(removedSessionId);
    }
}
