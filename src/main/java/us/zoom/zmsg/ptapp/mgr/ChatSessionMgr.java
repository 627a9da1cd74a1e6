package us.zoom.zmsg.ptapp.mgr;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The messenger's chat sessions (the messenger's getChatSessionMgr): the sessions of buddies the user blocked. */
public class ChatSessionMgr {
    private final Set<String> blockedSessions = Collections.newSetFromMap(new ConcurrentHashMap<>());

    /** The buddy of this one-to-one session was blocked: its session is kept as blocked. */
    public void onSessionBlocked(@Nullable String sessionId) {
        if (sessionId != null) {
            blockedSessions.add(sessionId);
        }
    }
}
