package us.zoom.zmsg.ptapp.mgr;

import androidx.annotation.Nullable;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Unread messages of sub-channels (the messenger's getSubChannelUnreadHelper), by sub-channel session. */
public class SubChannelUnreadHelper {
    private final Map<String, Set<String>> unreadMessages = new ConcurrentHashMap<>();

    /** The engine reported an unread message in the sub-channel session: it is kept with that session's unread ones. */
    public void notifyUnreadMsg(@Nullable String sessionId, @Nullable String messageId) {
        if (sessionId == null || messageId == null) {
            return;
        }
        Set<String> ids = unreadMessages.computeIfAbsent(sessionId, k -> new LinkedHashSet<>());
        synchronized (ids) {
            ids.add(messageId);
        }
    }
}
