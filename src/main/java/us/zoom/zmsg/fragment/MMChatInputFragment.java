package us.zoom.zmsg.fragment;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.ZMsgProtos;
import com.belrozo.videobox.view.ZmChatInputDraggableMode;

import java.util.LinkedHashMap;
import java.util.List;

import us.zoom.zmsg.eventbus.MessengerEvent;
import us.zoom.zmsg.listener.OnChatInputListener;
import us.zoom.zmsg.message.send.model.MMFileInfo;
import us.zoom.zmsg.message.send.model.PendingFileItem;
import us.zoom.zmsg.model.PerfTrackInfo;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.view.CommandEditText;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.sticker.stickerV2.GiphyFragment;

/**
 * The message input of a chat (session "sessionId", optional thread "threadId"): the input box, the compose panel
 * with pending files and the send actions. Subclasses do the sending of their chat kind.
 */
public abstract class MMChatInputFragment extends MMCommonMsgFragment implements View.OnClickListener {
    protected String sessionId;
    protected String threadId;
    protected boolean isGroup;
    protected boolean readOnly;
    protected boolean isAnnouncement;
    protected boolean isScheduleSend;
    /** True while the input replies in a thread (the reply target is messageItem). */
    protected boolean focusInput;
    protected boolean httpSendPending;
    protected boolean isAtAllSelected;
    protected boolean suppressTextWatcher;
    protected boolean pendingShowKeyboard;
    protected boolean isBuddyPanelLocked;
    protected boolean sendFromDraft;
    /** True while editingMessageId is a thread (not a comment). */
    protected boolean isEditingThread;
    protected final Handler uiHandler = new Handler(Looper.getMainLooper());
    protected int selectedIndex;
    protected int selectedSubIndex;
    @Nullable
    protected String defaultMessage;
    @Nullable
    protected CommandEditText messageInput;
    @Nullable
    protected MessageItem messageItem;
    @Nullable
    protected ZoomMessage editingMessage;
    @Nullable
    protected String editingMessageId;
    @Nullable
    protected ZmBuddyMetaInfo buddyInfo;
    @Nullable
    protected ChatFragmentHost fragmentHost;
    @Nullable
    protected MMThreadsFragment threadsHost;
    @Nullable
    protected OnChatInputListener onChatInputListener;
    @Nullable
    protected PerfTrackInfo perfTrackInfo;
    @Nullable
    protected View inputLayout;
    @Nullable
    protected View composePanel;
    @Nullable
    protected View composePanelContent;
    @Nullable
    protected View secondaryPanel;
    @Nullable
    protected View sendButton;
    @Nullable
    protected View uploadButton;
    @Nullable
    protected View pendingTipView;

    /** An entry of the send-a-file menu: its label, menu type and the storage type of the file integration. */
    public static class ShareMenuItem {
        private final String label;
        private final int menuType;
        private final int storageType;

        public ShareMenuItem(String label, int menuType, int storageType) {
            this.label = label;
            this.menuType = menuType;
            this.storageType = storageType;
        }

        public String getLabel() {
            return label;
        }

        public int getMenuType() {
            return menuType;
        }

        public int getStorageType() {
            return storageType;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    /** The text, @-mention target, send type and app previews of a composed message. */
    public static class ComposeCallback {
        public final CharSequence content;
        public final String jid;
        public final CommandEditText.SendMsgType sendType;
        @Nullable
        public final List<ZMsgProtos.ChatAppMessagePreviewV2> previews;

        public ComposeCallback(CharSequence content, String jid, CommandEditText.SendMsgType sendType,
                @Nullable List<ZMsgProtos.ChatAppMessagePreviewV2> previews) {
            this.content = content;
            this.jid = jid;
            this.sendType = sendType;
            this.previews = previews;
        }
    }

    /** Told the result code of a send. */
    public interface SendOptions {
        void onResult(int result);
    }

    public void setThreadsHost(@Nullable MMThreadsFragment threadsHost) {
        this.threadsHost = threadsHost;
    }

    public void setOnChatInputListener(@Nullable OnChatInputListener listener) {
        this.onChatInputListener = listener;
    }

    /** The host told of messages sent from this input. */
    public void setDraftSendListener(@Nullable ChatFragmentHost host) {
        this.fragmentHost = host;
    }

    public void setSendFromDraft(boolean sendFromDraft) {
        this.sendFromDraft = sendFromDraft;
    }

    @Nullable
    public PerfTrackInfo getPerfTrackInfo() {
        return perfTrackInfo;
    }

    public void clearPerfTrackInfo() {
        perfTrackInfo = null;
    }

    @Nullable
    public String getInputText() {
        return messageInput == null ? null : messageInput.getText().toString();
    }

    /** Inserts the text at the cursor of the input box. */
    public void insertText(String content) {
        if (messageInput == null || content == null) {
            return;
        }
        Editable text = messageInput.getText();
        int start = Math.max(messageInput.getSelectionStart(), 0);
        int end = Math.max(messageInput.getSelectionEnd(), 0);
        text.replace(Math.min(start, end), Math.max(start, end), content);
    }

    /** Replaces the input text, puts the cursor at its end and, if asked, focuses the input box. */
    public void setInputText(String content, boolean focus) {
        if (messageInput == null) {
            return;
        }
        messageInput.setText(content);
        messageInput.setSelection(messageInput.getText().length());
        if (focus) {
            messageInput.requestFocus();
        }
    }

    /** Views of the input register this fragment as their click listener. */
    @Override
    public void onClick(View v) {
        onViewClicked(v);
    }

    protected void updateInputPanel(boolean show) {
        if (inputLayout != null) {
            inputLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    protected abstract View.OnTouchListener createInputTouchListener();

    protected abstract GiphyFragment createGiphyFragment();

    public abstract void updateInputHint();

    protected abstract void onSendEditedMessage();

    protected abstract void onComposeStateChanged();

    protected abstract void onClickSendFile();

    protected abstract void onSendClicked();

    protected abstract void openBrowserForFileIntegration(int menuType);

    public abstract void showKeyboardIfChatAllowed();

    protected abstract boolean isInputDisabled();

    protected abstract void updateLegalL10nInfo();

    protected abstract boolean canSendFile();

    protected abstract void onInputPanelShown();

    protected abstract boolean canSendGiphy();

    public abstract void sendImage(String path, boolean isOriginal);

    public abstract void onAllowChatChanged();

    protected abstract void clearInput();

    protected abstract void onDraftRestored();

    public abstract boolean canChatWithCurrentBuddy();

    public abstract void onAtMentionTriggered();

    protected abstract void showGroupMentionPopup();

    protected abstract void showEmojiPopup();

    public abstract void onMessageCommand(String sessionId, String strCommand);

    protected abstract void showSlashCommandPopup();

    protected abstract boolean isChatAppsShortcutsAvailable();

    public abstract boolean isFileAndTextSendAllowed();

    public abstract void markShowKeyboardPending();

    protected abstract boolean canShareAttachment();

    protected abstract String getComposeShortcutsFragmentName();

    public abstract void onIncomingMessage(ZoomMessage message, String sessionId);

    protected abstract void onInputTextChanged(CharSequence content);

    protected abstract void onViewClicked(View v);

    protected abstract void applyMeetChatParam(ZMsgProtos.MessageInput.Builder messageInput);

    public abstract boolean sendComposedMessage(CommandEditText inputBox, List<PendingFileItem> images, List<PendingFileItem> others, List<ZMsgProtos.ChatAppMessagePreviewV2> previews);

    protected abstract boolean sendMessageWithFiles(ComposeCallback callback, List<String> imagePaths, List<String> filePaths, LinkedHashMap<String, PendingFileItem> pendingScrapFiles);

    protected abstract void sendFileIntegrationMessage(ZMsgProtos.FileIntegrationShareInfo shareInfo, String filePath, String body);

    public abstract boolean sendMessage(CharSequence content, String jid, CommandEditText.SendMsgType type);

    public abstract boolean sendMessage(CharSequence content, String jid, CommandEditText.SendMsgType type, List<String> imagePaths, List<String> filePaths, SendOptions sendOptions, LinkedHashMap<String, PendingFileItem> pendingScrapFiles);

    public abstract void sendFile(String path, String fileName, long fileSize, boolean isImage);

    protected abstract void initActionPanels(ViewGroup group, boolean showTop, boolean visible);

    protected abstract void updateComposePanelVisibility(boolean show, boolean animate);

    protected abstract String getDisplayText(ZmBuddyMetaInfo buddyMetaInfo, String originText);

    public abstract int getInputScene();

    protected abstract int getMaxInputLength();

    public abstract void onComposeFocusChanged();

    public abstract void onInputViewReady();

    public abstract void onMessengerEvent(MessengerEvent event);

    public abstract boolean handleSpecialInput(CharSequence content);

    public abstract void onComposeCleared();

    protected abstract boolean isTemplateListEnabled();

    protected abstract int getDraftTypeCount();

    public abstract void refreshMentionedBuddies();

    public abstract void resetUpholderHeight();

    protected abstract InputFilter createLengthFilter();

    protected abstract void finishEditing();

    protected abstract void sendComposedMessage();

    public abstract void onTextLengthChanged();

    protected abstract void updateHintText();

    protected abstract void showSendFileMenu();

    protected abstract void handleThreadsClick();

    protected abstract void scheduleSpanCheck();

    public abstract void onSaveDraftClick();

    public abstract void focusInput();

    protected abstract boolean canShowOptions();

    protected abstract void restoreDraftItems();

    protected abstract void updateEmptyHint();

    protected abstract boolean allowDraftSave();

    protected abstract void loadDraftEmojiPanel();

    public abstract void switchToTextInput();

    protected abstract void clearInputState();

    public abstract void adjustForTabletKeyboard();

    protected abstract boolean isRecordEnabled();

    protected abstract void refreshHint();

    public abstract boolean isMessageSendAllowed();

    public abstract void showAtBuddyPopup();

    protected abstract void showGroupPopup();

    public abstract boolean isFileAndTextCombined();

    public abstract void onInputResumed();

    protected abstract boolean isEmojiPanelAllowed();

    protected abstract int getShortcutCount();

    protected abstract void setHintFromSequence(CharSequence charSequence);

    protected abstract void handleCursorSpan(int curIndex);

    public abstract void editScheduledMessage(String draftId);

    public abstract void onMessageAction(String robotJid, String action);

    protected abstract boolean isDraftSupported();

    protected abstract boolean removeDraftItem(String fileId, boolean removeFileByAdapter);

    public abstract void onDraftRestored(String sessionId, String threadId, Object draftBean);

    protected abstract void updateSendState(boolean isEmptyEditText);

    public abstract void onMessageSentToSession(ZoomMessage message, String sessionId);

    protected abstract void onTextChanged(Editable editable);

    protected abstract void onBuddyAdded(ZmBuddyMetaInfo buddy);

    public abstract void onChannelMembersAdded(String groupId, String[] userIds);

    public abstract void updateUpholderLayout(ZmChatInputDraggableMode mode);

    public abstract void updateDraggableLayout(ZmChatInputDraggableMode mode);

    protected abstract void onGroupLayout(ViewGroup layout, boolean hasFile, boolean isOleDraft);

    public abstract boolean sendWithParams(CommandEditText commandEditText, List<MMFileInfo> imageFiles, List<MMFileInfo> fileInfos, List<ZMsgProtos.ChatAppMessagePreviewV2> chatAppMsgList);

    public abstract void onCommandSelected(CharSequence selectedCommand, int cmdStart);

    protected abstract void updateLengthIndicator(int currentLength, int maxLength);

    public abstract int getInputMode();

    public abstract void onChannelMembersRemoved(String groupId, String[] userIds);

    public abstract boolean sendCommandMessage(CharSequence content, String guid, CommandEditText.SendMsgType sendMsgType);

    protected abstract void openFileIntegrationShare(int option);

    public abstract void collapseUpholder(ZmChatInputDraggableMode mode);

    public abstract void refreshInputActions();

    protected abstract void fillMessageInput(ZMsgProtos.MessageInput.Builder builder);

    public abstract boolean sendCommandMessageWithFiles(CharSequence content, String guid, CommandEditText.SendMsgType sendMsgType, List<String> imagePaths, List<String> filePaths, SendOptions options, LinkedHashMap<String, MMFileInfo> fileMap);

    protected abstract void initExtraViews(View view);

    public abstract boolean canReplyTo(MessageItem item);
}
