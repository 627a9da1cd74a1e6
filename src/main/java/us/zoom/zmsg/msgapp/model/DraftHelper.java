package us.zoom.zmsg.msgapp.model;

import android.content.Context;
import android.text.Editable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;
import java.util.Set;

import us.zoom.zmsg.msgapp.MessengerInstance;

/** The draft store a messenger instance hands to its chat screens. */
public interface DraftHelper extends ChatMessageStore {
    int countDraftFiles(MessengerInstance messengerInstance, String draftId);
    int countDraftImages(MessengerInstance messengerInstance, String draftId);

    /**
     * Stores the draft draftId of the session/thread: the text, the images and files attached (keyed by path), minus
     * the paths removed, and the giphy items; isCloudOff keeps it on this device only.
     */
    void saveDraft(String draftId, String sessionId, @Nullable String threadId, long threadServerTime,
            @Nullable Editable text, @NonNull Map<String, DraftFileItem> imageFiles,
            @NonNull Map<String, DraftFileItem> files, @NonNull Set<String> removedPaths,
            @NonNull Map<String, DraftFileItem> giphyItems, @NonNull MessengerInstance messengerInstance,
            @NonNull Context context, int chatScene, boolean isCloudOff);
}
