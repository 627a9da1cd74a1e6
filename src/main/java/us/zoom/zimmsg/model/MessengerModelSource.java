package us.zoom.zimmsg.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * The chat-app previews kept with a chat's draft, per session and thread, for one messenger
 * instance. The kept previews outlive the screen that saved them, so a reopened chat input gets
 * them back.
 */
public class MessengerModelSource {
    private static final Map<MessengerInstance, Map<String, List<ZMsgProtos.ChatAppMessagePreviewV2>>> STORES =
            new WeakHashMap<>();

    @NonNull
    private final MessengerInstance messengerInst;

    public MessengerModelSource(@NonNull MessengerInstance messengerInst) {
        this.messengerInst = messengerInst;
    }

    @NonNull
    public MessengerInstance getMessengerInst() {
        return messengerInst;
    }

    /** The previews kept for the session and thread (a copy); empty when none are kept. */
    @NonNull
    public List<ZMsgProtos.ChatAppMessagePreviewV2> getChatAppDrafts(@Nullable String sessionId, @Nullable String threadId) {
        synchronized (STORES) {
            List<ZMsgProtos.ChatAppMessagePreviewV2> kept = store().get(key(sessionId, threadId));
            return kept == null ? new ArrayList<>() : new ArrayList<>(kept);
        }
    }

    /** Keeps a copy of the previews for the session and thread; an empty or null list drops them. */
    public void saveChatAppDrafts(@Nullable String sessionId, @Nullable String threadId,
            @Nullable List<ZMsgProtos.ChatAppMessagePreviewV2> previews) {
        synchronized (STORES) {
            if (previews == null || previews.isEmpty()) {
                store().remove(key(sessionId, threadId));
            } else {
                store().put(key(sessionId, threadId), new ArrayList<>(previews));
            }
        }
    }

    /** Drops the preview from every session and thread it is kept for. */
    public void removeChatAppDraft(@NonNull ZMsgProtos.ChatAppMessagePreviewV2 preview) {
        synchronized (STORES) {
            for (List<ZMsgProtos.ChatAppMessagePreviewV2> kept : store().values()) {
                kept.remove(preview);
            }
        }
    }

    @NonNull
    private Map<String, List<ZMsgProtos.ChatAppMessagePreviewV2>> store() {
        Map<String, List<ZMsgProtos.ChatAppMessagePreviewV2>> store = STORES.get(messengerInst);
        if (store == null) {
            store = new HashMap<>();
            STORES.put(messengerInst, store);
        }
        return store;
    }

    @NonNull
    private static String key(@Nullable String sessionId, @Nullable String threadId) {
        return (sessionId == null ? "" : sessionId) + "/" + (threadId == null ? "" : threadId);
    }
}
