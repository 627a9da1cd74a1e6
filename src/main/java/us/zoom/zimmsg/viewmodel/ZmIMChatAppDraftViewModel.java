package us.zoom.zimmsg.viewmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import us.zoom.zimmsg.model.MessengerModelSource;

/**
 * The chat-app previews of a chat input's draft: the ones the input shows now, saved with the
 * draft of a session and thread and handed back through {@link #getChatAppDrafts()} when that draft
 * is restored.
 */
public class ZmIMChatAppDraftViewModel extends ViewModel {
    @NonNull
    private final MessengerModelSource source;
    @NonNull
    private final MutableLiveData<List<ZMsgProtos.ChatAppMessagePreviewV2>> chatAppDrafts = new MutableLiveData<>();
    /** The previews the input shows now. */
    @NonNull
    private List<ZMsgProtos.ChatAppMessagePreviewV2> current = new ArrayList<>();

    public ZmIMChatAppDraftViewModel(@NonNull MessengerModelSource source) {
        this.source = source;
    }

    /** The previews of a restored draft, for the input to show again. */
    @NonNull
    public LiveData<List<ZMsgProtos.ChatAppMessagePreviewV2>> getChatAppDrafts() {
        return chatAppDrafts;
    }

    public void saveChatAppDrafts(@Nullable String sessionId, @Nullable String threadId,
            @Nullable List<ZMsgProtos.ChatAppMessagePreviewV2> previews) {
        current = previews == null ? new ArrayList<>() : new ArrayList<>(previews);
        source.saveChatAppDrafts(sessionId, threadId, current);
    }

    /** Saves the previews the input shows now with the draft of the session and thread. */
    public void saveDraftState(@Nullable String sessionId, @Nullable String threadId) {
        source.saveChatAppDrafts(sessionId, threadId, current);
    }

    /** Loads the previews saved with the draft of the session and thread and hands them out. */
    public void restoreDraftState(@Nullable String sessionId, @Nullable String threadId) {
        current = source.getChatAppDrafts(sessionId, threadId);
        chatAppDrafts.setValue(new ArrayList<>(current));
    }

    /** A preview the user removed from the input is no longer shown nor saved. */
    public void removePreview(@NonNull ZMsgProtos.ChatAppMessagePreviewV2 preview) {
        current.remove(preview);
        source.removeChatAppDraft(preview);
    }

    /**
     * The link preview of the input's link message msgId was removed: the link-unfurling previews
     * saved with the session and thread are dropped.
     */
    public void removeLinkPreview(@Nullable String sessionId, @Nullable String threadId, @Nullable String msgId) {
        List<ZMsgProtos.ChatAppMessagePreviewV2> kept = source.getChatAppDrafts(sessionId, threadId);
        removeLinkUnfurling(kept);
        source.saveChatAppDrafts(sessionId, threadId, kept);
        removeLinkUnfurling(current);
    }

    public static void removeLinkUnfurling(@NonNull List<ZMsgProtos.ChatAppMessagePreviewV2> previews) {
        for (Iterator<ZMsgProtos.ChatAppMessagePreviewV2> iterator = previews.iterator(); iterator.hasNext();) {
            if (iterator.next().getPreviewInCompose().getIsLinkUnfurlingInComposebox()) {
                iterator.remove();
            }
        }
    }
}
