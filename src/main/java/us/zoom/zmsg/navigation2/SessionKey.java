package us.zoom.zmsg.navigation2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Key of a chat session target: the session id, and the host the session page is shown in. */
public class SessionKey extends Key {
    @NonNull
    private final String sessionId;

    protected SessionKey(@NonNull String sessionId) {
        this.sessionId = sessionId;
    }

    @NonNull
    public static SessionKey buildKey(@NonNull String sessionId) {
        return new SessionKey(sessionId);
    }

    @NonNull
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public SessionKey setHost(@Nullable Host host) {
        super.setHost(host);
        return this;
    }
}
