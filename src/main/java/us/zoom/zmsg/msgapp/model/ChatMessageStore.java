/*
 * Declares the draft store that the chat screens call to turn input text and attachments into a
 * stored draft item, to store, activate, archive and erase drafts, and to convert input to and
 * from its message-input form with mentions and font styles. DraftFileItem carries each
 * attachment's path and file id into buildDraftItemInfo.
 */
package us.zoom.zmsg.msgapp.model;

import android.content.Context;
import android.text.Editable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.List;
import java.util.Map;
import java.util.Set;

import us.zoom.zmsg.msgapp.MessengerInstance;

/** Builds, stores and erases the message drafts of the chats. */
public interface ChatMessageStore {
    /** A file attached to a draft: its local path and, for a giphy, its file id. */
    class DraftFileItem {
        private final String path;
        private final String fileId;

        /**
         * Neither value is checked; both are kept as given.
         */
        public DraftFileItem(String path, String fileId) {
            this.path = path;
            this.fileId = fileId;
        }

        public String getPath() {
            return path;
        }

        public String getFileId() {
            return fileId;
        }
    }

    void storeDraft(@Nullable ZMsgProtos.DraftItemInfo draftItemInfo, boolean skipStore);
    /**
     * The removed-paths set, the giphy map, the instance and the context must be non-null. The
     * text comes from the Editable and the files from both attachment lists, minus the paths
     * waiting to be removed.
     */
    ZMsgProtos.DraftItemInfo buildDraftItemInfo(String draftId, String sessionId, String threadId, long threadServerTime, Editable str, List<DraftFileItem> atFiles, List<DraftFileItem> selectedShareAttachments, @NonNull Set<String> attachmentFilesWaitRemoved, @NonNull Map<String, DraftFileItem> selectedGiphyItems, @NonNull MessengerInstance messengerInstance, @NonNull Context context, String tempDraftsDirectory, boolean isCloudOff);
    int countAttachmentItems(@NonNull MessengerInstance messengerInstance, String sessionId);
    int countSpecialDraftItems(@NonNull MessengerInstance messengerInstance, String sessionId);
    void activateDraft(String draftId, boolean needRestore);
    void archiveDraft(String sessionId, String threadId);
    void eraseDraftsForSession(String draftId, String sessionId, String threadId);
    void clearDraftSession(String sessionId);
    void clearAllDrafts();
    void eraseDraftList(List<ChatMessage> items);
    /**
     * oldInputs is passed so an implementation can build on the earlier inputs of the same session
     * and thread.
     */
    ZMsgProtos.MsgInputsForDraft buildMsgInputsForDraft(String sessionId, String threadId, DraftBean draftBean, ZMsgProtos.FontStyle fontStyle, ZMsgProtos.MsgInputsForDraft oldInputs);
    ZMsgProtos.MsgInputsForDraft buildMsgInputs(@Nullable Editable str, ZMsgProtos.FontStyle fontStyle, boolean isScreenShot);
    /**
     * Returns mention ranges as AtRange values, which DraftBean.setSpans copies into a draft.
     */
    List<AtRange> extractAtSpans(ZMsgProtos.MsgInputsForDraft msgInputs, String draft);
    void showDraftLimitDialog(Fragment fragment, int stage);
    long getDraftSizeLimit();
    /**
     * The instance and context must be non-null, while sessionId and offset may be null.
     */
    ZMsgProtos.FontStyle resolveFontStyleFiles(@NonNull MessengerInstance messengerInstance, @NonNull Context context, @Nullable String sessionId, @Nullable ZMsgProtos.FontStyle offset, int fileStart, long newFontStyleVersion, boolean isE2EEChannel);
    List<ZMsgProtos.FontStyleItem> getDraftFontStyleItems(@NonNull MessengerInstance messengerInstance, String sessionId);
}
