package us.zoom.zmsg.model;

import androidx.annotation.Nullable;

/** A session id with the time of one of its messages (the reminder's time), passed to the reminder notification. */
public class SessionMessageId {
    @Nullable private final String sessionId;
    private final long time;

    public SessionMessageId(@Nullable String sessionId, long time) {
        this.sessionId = sessionId;
        this.time = time;
    }

    @Nullable
    public String getSessionId() {
        return sessionId;
    }

    public long getTime() {
        return time;
    }
}
