package us.zoom.zmsg.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import us.zoom.zmsg.deeplink.DeepLinkViewModel;
import us.zoom.zmsg.deeplink.DeepLinkViewModelFactory;
import us.zoom.zmsg.eventbus.MessengerEvent;
import us.zoom.zmsg.fragment.composebox.PanelDispatcher;
import us.zoom.zmsg.fragment.composebox.ComposeViewController;
import us.zoom.zmsg.fragment.composebox.PanelDelayHandler;
import us.zoom.zmsg.fragment.composebox.PanelManager;
import us.zoom.zmsg.fragment.composebox.TextInputPanel;
import us.zoom.zmsg.fragment.composebox.ViewPanel;
import us.zoom.zmsg.fragment.textmenu.TextMenusGroupView;
import us.zoom.zmsg.listener.OnChatInputListener;
import us.zoom.zmsg.message.send.MessageSendUtilsKt;
import us.zoom.zmsg.message.send.model.MMFileInfo;
import us.zoom.zmsg.message.send.model.PendingFileItem;
import us.zoom.zmsg.model.PerfTrackInfo;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmChatInputBinding;
import us.zoom.core.data.emoji.EmojiData;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.zmsg.util.fileintegration.FileIntegrationStrings;
import us.zoom.zmsg.view.CommandEditText;
import us.zoom.zmsg.view.adapter.MultipartFilesAdapter;
import us.zoom.zmsg.view.mm.CommandPopupBase;
import us.zoom.uicommon.model.ZmMultitaskingContainerStateEnum;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.SelfEmojiGif;
import us.zoom.zmsg.view.mm.VoiceTalkView;
import us.zoom.zmsg.view.mm.sticker.stickerV2.GiphyFragment;
import us.zoom.zmsg.view.mm.sticker.stickerV2.StickerInputViewFragment;
import us.zoom.zmsg.model.ContactDisplayInfo;
import us.zoom.zmsg.repository.TranslationRepositories;
import us.zoom.zmsg.viewmodel.ChatPredictionViewModel;
import us.zoom.zmsg.viewmodel.MMFileStorageViewModel;
import us.zoom.zmsg.viewmodel.bo.MessageEnvTypeForAI;
import us.zoom.zmsg.viewmodel.factory.MMChatInputViewModelFactory;
import us.zoom.zmsg.view.adapter.smartreply.SmartReplyAdapter;
import us.zoom.zmsg.view.adapter.smartreply.vos.SmartReplyData;
import us.zoom.zmsg.view.adapter.smartreply.vos.SmartReplyItem;
import us.zoom.zmsg.view.adapter.smartreply.vos.TextReplyItem;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmsg.viewmodel.TranslationViewModel;
import us.zoom.zmsg.viewmodel.factory.ChatRepoViewModelFactory;
import us.zoom.module.api.bridge.aic.AicUIContext;
import us.zoom.zmsg.message.CommMenuHandler;
import us.zoom.zmsg.repository.ReminderRepositoryFactory;
import us.zoom.zmsg.repository.statusNote.repoFactory.StatusNoteRepoFactory;
import us.zoom.zmsg.view.mm.thread.SessionModel;
import us.zoom.zmsg.viewmodel.ReminderViewModel;
import us.zoom.zmsg.viewmodel.factory.StatusNoteViewModelFactory;

/**
 * The message input of a chat (session "sessionId", optional thread "threadId"): the input box, the compose panel
 * with pending files and the send actions. Subclasses do the sending of their chat kind.
 */
public abstract class MMChatInputFragment extends MMCommonMsgFragment implements View.OnClickListener {
    public String sessionId;
    public String threadId;
    protected boolean isGroupChat;
    protected boolean readOnly;
    protected boolean isAnnouncement;
    protected boolean isScheduleSend;
    /** True while the input replies in a thread (the reply target is messageItem). */
    public boolean isReplyMode;
    protected boolean httpSendPending;
    protected boolean isAtAllSelected;
    protected boolean suppressTextWatcher;
    protected boolean pendingShowKeyboard;
    protected boolean isBuddyPanelLocked;
    protected boolean sendFromDraft;
    /** True while editingMessageId is a thread (not a comment). */
    protected boolean isEditingThread;
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    protected int selectedIndex;
    protected int selectedSubIndex;
    @Nullable
    protected String defaultMessage;
    @Nullable
    protected CommandEditText editText;
    /** The input's text-menu bar (the layout's textMenusGroupView). */
    @Nullable
    protected TextMenusGroupView textMenusGroupView;
    /** The row picked last in the slash-command list. */
    protected int selectedPosition;
    @Nullable
    protected MessageItem messageItem;
    @Nullable
    protected ZoomMessage currentMessage;
    @Nullable
    protected String editingMessageId;
    @Nullable
    protected ZmBuddyMetaInfo buddyInfo;
    @Nullable
    protected ChatFragmentHost fragmentHost;
    /** The threads page that hosts this input (setThreadsHost); the multitask inputs tell it of emoji-button clicks. */
    @Nullable
    protected MMThreadsFragment hasInitialized;
    @Nullable
    protected OnChatInputListener onChatInputListener;
    @Nullable
    protected PerfTrackInfo perfTrackInfo;
    protected boolean scrolledToBottom;
    @Nullable
    protected View inputLayout;
    /** The input's view (the box with its buttons); the multitask inputs lay out around it when the keyboard opens. */
    @Nullable
    protected View chatInputView;
    /** The page view the input posts its delayed layout work on. */
    @Nullable
    protected View navigationPage;
    /** The panel that picks whom a meeting message goes to. */
    @Nullable
    protected View sendPanel;
    /** Whether an open command popup is placed again when the keyboard opens (it moves with the input). */
    protected boolean reshowPopupOnKeyboardOpen = true;
    /** Whether the notice that the recipient is in silent mode was shown. */
    protected boolean hasShownSilentNotice;
    @Nullable
    protected View composePanel;
    @Nullable
    protected View composePanelContent;
    @Nullable
    protected View secondaryPanel;
    @Nullable
    public ImageView sendButton;
    @Nullable
    protected View uploadButton;
    @Nullable
    protected View pendingTipView;
    /** Draft of this input and the scheduled draft being edited ("" when none). */
    protected String draftId = "";
    protected String scheduledDraftId = "";
    protected boolean scheduledDraftMode;
    protected boolean isScheduleEditing;
    protected boolean isCustomChat;
    protected boolean isPersistentGroup;
    protected boolean isCommentMode;
    protected boolean isCopyMode;
    protected boolean isSecureSend;
    protected boolean pendingSendFlag;
    /** While set, linkMsgId is the message whose link preview is fetched. */
    protected boolean useLinkMsgId;
    @Nullable
    protected String linkMsgId;
    @Nullable
    protected String pendingMsgId;
    protected int commandAnchorIndex;
    protected int commandAnchorOffset;
    /** The images and the other files attached to the message being composed. */
    protected final ArrayList<MMFileInfo> pendingFiles = new ArrayList<>();
    protected final ArrayList<MMFileInfo> selectedFiles = new ArrayList<>();
    @Nullable
    protected MultipartFilesAdapter attachmentAdapter;
    @Nullable
    protected ZMKeyboardDetector keyboardDetector;
    @Nullable
    protected MMFileStorageViewModel fileStorageViewModel;
    /** Sentence completions, smart replies and AI suggestions of the input (set up with the input's view). */
    @Nullable
    protected ChatPredictionViewModel chatPredictionViewModel;
    /** The row of smart replies and suggestions above the input, and its adapter. */
    @Nullable
    protected RecyclerView smartReplyView;
    @Nullable
    private SmartReplyAdapter smartReplyAdapter;
    @Nullable
    private DeepLinkViewModel deepLinkViewModel;

    private TranslationViewModel translationViewModel;
    /** The state of the input's session; follows sessionId (see getSessionModel). */
    private final SessionModel sessionModel = new SessionModel();
    @Nullable
    private CommMenuHandler commMenuHandler;
    @Nullable
    private ReminderViewModel reminderViewModel;
    @Nullable
    protected View rootLayout;
    @Nullable
    protected View inputContainerView;
    @Nullable
    protected View hintTextView;
    @Nullable
    protected TextView lengthIndicatorView;
    @Nullable
    protected View scheduleIconView;
    @Nullable
    protected View scheduleTopView;
    @Nullable
    protected View scheduleBottomView;
    @Nullable
    protected View primarySendView;
    @Nullable
    protected View secondarySendView;
    /** The view the input's popups (mentions, slash commands, emoji search) anchor to. */
    @Nullable
    protected View buttonsLayout;
    @Nullable
    protected View secondButtonsPanel;
    @Nullable
    protected CommandPopupBase commandPopup;

    /** Voice message panel; both chat inputs set it up for the session they open. */
    protected VoiceTalkView voiceTalkView;
    /** The compose box's panel dispatcher: shows a panel of the input and dispatches compose actions to the panels. */
    protected PanelDispatcher inputPanelController;

    /** Name of the file-storage app for a share type code (5 is SharePoint, as in sendImage's mapping). */
    protected String getStorageAppName(int shareType) {
        return getString(FileIntegrationStrings.getShareTitleRes(shareType));
    }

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

    /** Asked to add a mentioned buddy who is not in the session to it. */
    public interface AddBuddyListener {
        void onAddBuddy(String sessionId, ZmBuddyMetaInfo buddyMetaInfo);
    }

    public void setThreadsHost(@Nullable MMThreadsFragment threadsHost) {
        this.hasInitialized = threadsHost;
    }

    public void setOnChatInputListener(@Nullable OnChatInputListener listener) {
        this.onChatInputListener = listener;
    }

    /** The host told of messages sent from this input. */
    public void setDraftSendListener(@Nullable ChatFragmentHost host) {
        this.fragmentHost = host;
    }

    /** Set by the scheduled-drafts list when it opens this input on a scheduled draft. */
    public void setScheduledDraftMode(boolean scheduledDraftMode) {
        this.scheduledDraftMode = scheduledDraftMode;
    }

    @Nullable
    public ChatFragmentHost getFragmentHost() {
        return fragmentHost;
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
        return editText == null ? null : editText.getText().toString();
    }

    /** Inserts the text at the cursor of the input box. */
    public void insertText(String content) {
        if (editText == null || content == null) {
            return;
        }
        Editable text = editText.getText();
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        text.replace(Math.min(start, end), Math.max(start, end), content);
    }

    /**
     * Inserts a mention of the buddy at the cursor, as the share input view does: "@name " as a mention (type 2),
     * or "name " as a not-in-channel mention (type 5) for a buddy outside the channel.
     */
    public void mentionBuddy(@Nullable ZmBuddyMetaInfo buddy) {
        if (editText == null || buddy == null || buddy.getJid() == null || buddy.getJid().isEmpty()) {
            return;
        }
        boolean notInChannel = buddy.isNotInChannelMember();
        String name = (notInChannel ? "" : "@") + buddy.getScreenName() + " ";
        editText.addCommand(notInChannel ? 5 : 2, name, buddy.getJid(), Math.max(editText.getSelectionStart(), 0));
    }

    /** Replaces the input text, puts the cursor at its end and, if asked, focuses the input box. */
    public void setInputText(String content, boolean focus) {
        if (editText == null) {
            return;
        }
        editText.setText(content);
        editText.setSelection(editText.getText().length());
        if (focus) {
            editText.requestFocus();
        }
    }

    /** Puts the message the input was opened with (argument "defaultMessage") into the input box. */
    protected void setDefaultMessage(String message) {
        setInputText(message, false);
    }

    /** The text of the input box; null before the box exists. */
    @Nullable
    protected Editable getInputEditable() {
        return editText == null ? null : editText.getText();
    }

    /** Whether images or other files are attached to the message being composed. */
    protected boolean hasAttachments() {
        return !pendingFiles.isEmpty() || !selectedFiles.isEmpty();
    }

    /** Whether the input box holds no text and, when includePending is set, no attached files either. */
    public boolean isInputEmpty(boolean includePending) {
        String text = getInputText();
        boolean empty = text == null || text.isEmpty();
        return includePending ? empty && !hasAttachments() : empty;
    }

    protected boolean isVideoFile(String path) {
        return ZmMimeTypeUtils.isVideoFile(path);
    }

    /** Scoped to the activity, like the threads and comments pages' deep link view model. */
    @Override
    public DeepLinkViewModel getDeepLinkViewModel() {
        if (deepLinkViewModel == null) {
            deepLinkViewModel = new ViewModelProvider(requireActivity(),
                    new DeepLinkViewModelFactory(getNavContext().getDeepLinkHandler(), getMessengerInst())).get(DeepLinkViewModel.class);
        }
        return deepLinkViewModel;
    }

    /** Scoped to the activity, like the threads fragment's translation view model. */
    @Override
    public TranslationViewModel getTranslationViewModel() {
        if (translationViewModel == null) {
            translationViewModel = new ViewModelProvider(requireActivity(), new ChatRepoViewModelFactory(
                    TranslationRepositories.getTranslationRepository(getMessengerInst(), getNavContext())))
                    .get(TranslationViewModel.class);
        }
        return translationViewModel;
    }

    /**
     * The input's view is the zm_chat_input layout: its editor and voice panel are inflated from their stubs by the
     * chat's view factory (the meeting chat puts in its own layouts), the input's fields are bound to its views, the
     * action panels are added (initActionPanels) and the compose box's panel dispatcher is created.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ZmChatInputBinding binding = ZmChatInputBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        rootLayout = view;
        chatInputView = view;
        navigationPage = view;
        inputLayout = binding.inputBox;
        buttonsLayout = binding.inputBox;
        inputContainerView = binding.panelSendText;
        sendPanel = binding.panelSend;
        sendButton = binding.btnSend;
        primarySendView = binding.btnSend;
        composePanel = binding.photoHorizontalRecycler;
        textMenusGroupView = binding.textMenusGroupView;
        lengthIndicatorView = binding.messageLengthCounterTextView;
        editText = getNavContext().getChatController().getCommandEditText(view, R.id.subCommandEditText, R.id.commandEditText);
        voiceTalkView = getNavContext().getChatController().getVoiceTalkView(view, R.id.subVoiceTalkView, R.id.voiceTalkView);
        if (voiceTalkView != null) {
            voiceTalkView.setVisibility(View.GONE);
        }
        if (editText != null) {
            InputFilter lengthFilter = createLengthFilter();
            if (lengthFilter != null) {
                editText.setFilters(new InputFilter[] {lengthFilter});
            }
            View.OnTouchListener touchListener = createInputTouchListener();
            if (touchListener != null) {
                editText.setOnTouchListener(touchListener);
            }
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    onInputTextChanged(s);
                }

                @Override
                public void afterTextChanged(Editable s) {
                    MMChatInputFragment.this.onTextChanged(s);
                    onTextLengthChanged();
                    updateSendState(s.length() == 0);
                }
            });
        }
        binding.btnSend.setOnClickListener(this);
        binding.btnEmoji.setOnClickListener(this);
        binding.btnMoreOpts.setOnClickListener(this);
        // The compose box shows the text input; the emoji, more-options and voice panels are not built by this input.
        final PanelDelayHandler textInputPanel = new TextInputPanel();
        inputPanelController = new PanelDispatcher(new PanelManager() {
            @NonNull
            @Override
            public PanelDelayHandler getPanel(@NonNull ViewPanel viewPanel) {
                return textInputPanel;
            }

            @Override
            public void dismiss() {
                textInputPanel.cancelAll();
            }

            @Nullable
            @Override
            public ComposeViewController getController() {
                return null;
            }
        });
        initActionPanels(binding.panelActions, true, true);
        smartReplyView = binding.smartReply;
        chatPredictionViewModel = new ViewModelProvider(this, new MMChatInputViewModelFactory(
                requireActivity().getApplication(), getMessengerInst())).get(ChatPredictionViewModel.class);
        initExtraViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        if (inputPanelController != null) {
            inputPanelController.destroy();
        }
        smartReplyAdapter = null;
        super.onDestroyView();
    }

    /** Views of the input register this fragment as their click listener: send, emoji and send-a-file, else the subclass's. */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnSend) {
            handleSendClick();
        } else if (id == R.id.btnEmoji) {
            onClickBtnEmoji();
        } else if (id == R.id.btnMoreOpts) {
            onClickSendFile();
        } else {
            onViewClicked(v);
        }
    }

    protected void updateInputPanel(boolean show) {
        if (inputLayout != null) {
            inputLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /** Redraws the input panel: shown unless the input is read-only. */
    protected void updateInputPanel() {
        updateInputPanel(!readOnly);
    }

    public void onKeyboardOpen() {
    }

    public void onKeyboardClosed() {
    }

    /** Hook after the keyboard opened or closed; the inputs that lay out around it override it. */
    protected void onKeyboardStateUpdated() {
    }

    /** The compose bar's emoji button was tapped; the multitask inputs add to it. */
    protected void onClickBtnEmoji() {
    }

    /** The send button: an edited message is sent in its place, else what the input box holds goes out. */
    protected void handleSendClick() {
        if (editingMessageId != null) {
            onSendEditedMessage();
        } else if (editText != null) {
            sendComposedMessage(editText, new ArrayList<>(), new ArrayList<>(), null);
        }
    }

    protected void saveAppDrafts() {
    }

    protected void onSaveDraftState() {
    }

    protected void onRestoreDraftState() {
    }

    protected void showMoreSendOptions() {
    }

    public void setFocusFlag(boolean focus) {
    }

    public void setAppDraftSuppressed(boolean suppressed) {
    }

    public void applyInputText(String filePath, boolean isUnfurlingMessage) {
    }

    public void showCommandPanel(int panelType) {
    }

    public void onLinkInfoResult(ZMsgProtos.zLinkInfoResult infoResult) {
    }

    protected void onChatAppPreviewRemoved(ZMsgProtos.ChatAppMessagePreviewV2 msg) {
    }

    protected void onLinkPreviewRemoved(String sessionId, String threadId, String msgId, String linkUrl) {
    }

    protected View.OnTouchListener createInputTouchListener() {
        return null;
    }

    protected abstract GiphyFragment createGiphyFragment();

    /** The sticker page of the emoji panel; each chat input supplies its own. */
    protected abstract StickerInputViewFragment createStickerFragment();

    /** The display info of the session owner; the base holds none. */
    @Nullable
    protected ContactDisplayInfo getContactInfo() {
        return null;
    }

    public void updateInputHint() {
    }

    protected void onSendEditedMessage() {
    }

    protected void onComposeStateChanged() {
    }

    protected void onClickSendFile() {
    }

    protected void onSendClicked() {
    }

    protected void openBrowserForFileIntegration(int menuType) {
    }

    public void showKeyboardIfChatAllowed() {
    }

    protected boolean isInputDisabled() {
        return false;
    }

    protected void updateLegalL10nInfo() {
    }

    protected boolean canSendFile() {
        return false;
    }

    protected void onInputPanelShown() {
    }

    protected boolean canSendGiphy() {
        return false;
    }

    public abstract void sendImage(String path, boolean isOriginal);

    public void onAllowChatChanged() {
    }

    protected void clearInput() {
    }

    protected void onDraftRestored() {
    }

    public boolean canChatWithCurrentBuddy() {
        return false;
    }

    public void onAtMentionTriggered() {
    }

    protected void showGroupMentionPopup() {
    }

    protected abstract void showEmojiPopup();

    public void onMessageCommand(String sessionId, String strCommand) {
    }

    protected abstract void showSlashCommandPopup();

    protected boolean isChatAppsShortcutsAvailable() {
        return false;
    }

    public boolean isFileAndTextSendAllowed() {
        return false;
    }

    public void markShowKeyboardPending() {
    }

    protected boolean canShareAttachment() {
        return false;
    }

    protected abstract String getComposeShortcutsFragmentName();

    public void onIncomingMessage(ZoomMessage message, String sessionId) {
    }

    protected void onInputTextChanged(CharSequence content) {
    }

    protected void onViewClicked(View v) {
    }

    protected void applyMeetChatParam(ZMsgProtos.MessageInput.Builder messageInput) {
    }

    public boolean sendComposedMessage(CommandEditText inputBox, List<PendingFileItem> images, List<PendingFileItem> others, List<ZMsgProtos.ChatAppMessagePreviewV2> previews) {
        return false;
    }

    protected abstract boolean sendMessageWithFiles(ComposeCallback callback, List<String> imagePaths, List<String> filePaths, LinkedHashMap<String, PendingFileItem> pendingScrapFiles);

    protected abstract void sendFileIntegrationMessage(ZMsgProtos.FileIntegrationShareInfo shareInfo, String filePath, String body);

    public boolean sendMessage(CharSequence content, String jid, CommandEditText.SendMsgType type) {
        return false;
    }

    public boolean sendMessage(CharSequence content, String jid, CommandEditText.SendMsgType type, List<String> imagePaths, List<String> filePaths, SendOptions sendOptions, LinkedHashMap<String, PendingFileItem> pendingScrapFiles) {
        return false;
    }

    public abstract void sendFile(String path, String fileName, long fileSize, boolean isImage);

    protected void initActionPanels(ViewGroup group, boolean showTop, boolean visible) {
    }

    protected void updateComposePanelVisibility(boolean show, boolean animate) {
    }

    protected String getDisplayText(ZmBuddyMetaInfo buddyMetaInfo, String originText) {
        return originText;
    }

    public int getInputScene() {
        return 0;
    }

    protected abstract int getMaxInputLength();

    public void onComposeFocusChanged() {
    }

    public void onInputViewReady() {
    }

    public void onMessengerEvent(MessengerEvent event) {
    }

    public boolean handleSpecialInput(CharSequence content) {
        return false;
    }

    public void onComposeCleared() {
    }

    protected boolean isTemplateListEnabled() {
        return false;
    }

    protected int getDraftTypeCount() {
        return 0;
    }

    public void refreshMentionedBuddies() {
    }

    public void resetUpholderHeight() {
    }

    protected InputFilter createLengthFilter() {
        return null;
    }

    protected void finishEditing() {
    }

    protected void sendComposedMessage() {
    }

    /** Sends what the input box holds, as its send button does; for screens that own the box. */
    public void sendInput() {
        sendComposedMessage();
    }

    public void onTextLengthChanged() {
    }

    protected void updateHintText() {
    }

    protected void showSendFileMenu() {
    }

    protected void handleThreadsClick() {
    }

    protected void scheduleSpanCheck() {
    }

    public void onSaveDraftClick() {
    }

    public void focusInput() {
    }

    protected boolean canShowOptions() {
        return false;
    }

    protected void restoreDraftItems() {
    }

    protected void updateEmptyHint() {
    }

    protected boolean allowDraftSave() {
        return false;
    }

    protected void loadDraftEmojiPanel() {
    }

    public void switchToTextInput() {
    }

    public void clearInputState() {
    }

    public void adjustForTabletKeyboard() {
    }

    protected boolean isRecordEnabled() {
        return false;
    }

    protected void refreshHint() {
    }

    public boolean isMessageSendAllowed() {
        return false;
    }

    public void showAtBuddyPopup() {
    }

    protected void showGroupPopup() {
    }

    public boolean isFileAndTextCombined() {
        return false;
    }

    public void onInputResumed() {
    }

    protected boolean isEmojiPanelAllowed() {
        return false;
    }

    protected int getShortcutCount() {
        return 0;
    }

    protected void setHintFromSequence(CharSequence charSequence) {
    }

    protected void handleCursorSpan(int curIndex) {
    }

    public void editScheduledMessage(String draftId) {
    }

    public void onMessageAction(String robotJid, String action) {
    }

    protected boolean isDraftSupported() {
        return false;
    }

    protected boolean removeDraftItem(String fileId, boolean removeFileByAdapter) {
        return false;
    }

    public void onDraftRestored(String sessionId, String threadId, Object draftBean) {
    }

    protected void updateSendState(boolean isEmptyEditText) {
    }

    public void onMessageSentToSession(ZoomMessage message, String sessionId) {
    }

    protected void onTextChanged(Editable editable) {
    }

    protected void onBuddyAdded(ZmBuddyMetaInfo buddy) {
    }

    public void onChannelMembersAdded(String groupId, String[] userIds) {
    }

    protected void onGroupLayout(ViewGroup layout, boolean hasFile, boolean isOleDraft) {
    }

    public boolean sendWithParams(CommandEditText commandEditText, List<MMFileInfo> imageFiles, List<MMFileInfo> fileInfos, List<ZMsgProtos.ChatAppMessagePreviewV2> chatAppMsgList) {
        return false;
    }

    public void onCommandSelected(CharSequence selectedCommand, int cmdStart) {
    }

    /** Whether a sentence completion is asked for the text typed: only for text that is not blank. */
    protected boolean shouldRequestCompletion(@Nullable CharSequence text) {
        return text != null && TextUtils.getTrimmedLength(text) > 0;
    }

    /** Opens the chat page (its threads) of the input's session. */
    protected void showThreads() {
        if (!(getActivity() instanceof ZMActivity) || sessionId == null) {
            return;
        }
        ZMActivity activity = (ZMActivity) getActivity();
        if (isGroupChat) {
            getNavContext().showGroupThread(activity, sessionId, false, false, false, null);
        } else if (buddyInfo != null) {
            getNavContext().showOneToOneThread(activity, buddyInfo, sessionId, false, false, false, null);
        }
    }

    /** AI suggestions are wanted for the message written here, drawing on the sessions sessionIds. */
    public void onAiSuggestion(List<String> sessionIds, MessageEnvTypeForAI typeForAI) {
    }

    /** The smart replies for the chat's last message are shown above the input. */
    protected void onSmartReplyResult(@Nullable List<String> replies) {
        showReplyChips(replies);
    }

    /** The AI suggestions for the message being written are shown above the input. */
    protected void showAiSuggestions(@Nullable List<String> suggestions) {
        showReplyChips(suggestions);
    }

    /** Shows the texts as chips above the input (hidden when there are none); a tapped chip's text goes into the input. */
    private void showReplyChips(@Nullable List<String> texts) {
        if (smartReplyView == null) {
            return;
        }
        if (texts == null || texts.isEmpty()) {
            smartReplyView.setVisibility(View.GONE);
            return;
        }
        if (smartReplyAdapter == null) {
            smartReplyAdapter = new SmartReplyAdapter(requireContext());
            smartReplyAdapter.setClickListener((item, position) -> {
                if (editText != null) {
                    editText.setText(item.getData().getPredictionReplyText());
                    editText.setSelection(editText.getText().length());
                }
                return kotlin.Unit.INSTANCE;
            });
            smartReplyView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
            smartReplyView.setAdapter(smartReplyAdapter);
        }
        List<SmartReplyItem> items = new ArrayList<>();
        for (String text : texts) {
            items.add(new SmartReplyItem(new TextReplyItem(new SmartReplyData(text, 0, 0)), false));
        }
        smartReplyAdapter.submitList(items);
        smartReplyView.setVisibility(View.VISIBLE);
    }

    protected void updateLengthIndicator(int currentLength, int maxLength) {
    }

    public int getInputMode() {
        return 0;
    }

    public void onChannelMembersRemoved(String groupId, String[] userIds) {
    }

    public boolean sendCommandMessage(CharSequence content, String guid, CommandEditText.SendMsgType sendMsgType) {
        return false;
    }

    public void refreshInputActions() {
    }

    protected void fillMessageInput(ZMsgProtos.MessageInput.Builder builder) {
    }

    public boolean sendCommandMessageWithFiles(CharSequence content, String guid, CommandEditText.SendMsgType sendMsgType, List<String> imagePaths, List<String> filePaths, SendOptions options, LinkedHashMap<String, MMFileInfo> fileMap) {
        return false;
    }

    protected void initExtraViews(View view) {
    }

    public boolean canReplyTo(MessageItem item) {
        return false;
    }

    /** Tells the input the multitasking container's state; the multitasking inputs keep it. */
    public void setContainerState(ZmMultitaskingContainerStateEnum state) {
    }

    /** Redraws the input bar from the session's current state; the meeting inputs implement it. */
    public void refreshInputState() {
    }

    /** Whether the host's threads list rests at its last item. */
    public void setScrolledToBottom(boolean scrolledToBottom) {
        this.scrolledToBottom = scrolledToBottom;
    }

    public void showRestrictedState() {
    }

    public void onMemberStatusChanged(int status) {
    }

    public void onHostActivityCreated() {
    }

    public void prepareForThread() {
    }

    /** A message row's page reports a changed item; the input holds no list, so nothing is redrawn. */
    @Override
    public void notifyItemChanged(@NonNull MessageItem item) {
    }

    /** The hint the input box shows; subclasses give their chat's hint. */
    protected CharSequence getInputHint() {
        return editText != null ? editText.getHint() : null;
    }

    /** Shows getInputHint() in the input box; the inputs that compute a hint implement it. */
    public void refreshInputHint() {
    }

    /** A message was picked as the input's target. */
    public void onMessageItemSelected(@NonNull MessageItem messageItem) {
        this.messageItem = messageItem;
    }

    /** Shows or hides a panel of the input and enables or disables its children. */
    protected void updateViewGroupState(ViewGroup panel, boolean isEnabled, boolean isVisiable) {
        if (panel == null) {
            return;
        }
        panel.setVisibility(isVisiable ? View.VISIBLE : View.GONE);
        panel.setEnabled(isEnabled);
        for (int i = 0; i < panel.getChildCount(); i++) {
            panel.getChildAt(i).setEnabled(isEnabled);
        }
    }

    /** Whether "/" opens the slash-command list; the inputs that offer commands say so. */
    protected boolean isSlashCommandEnabled() {
        return false;
    }

    /** A buddy was picked in the slash-command list; the inputs that offer commands handle it. */
    protected void onCommandBuddySelected(ZmBuddyMetaInfo buddy) {
    }

    // MessageHost members, as the threads and comments pages give them; the input holds no message list

    /** The model of the input's current session; setSession keeps its state while sessionId stays the same. */
    @Override
    public SessionModel getSessionModel() {
        if (sessionId != null && !sessionId.isEmpty()) {
            sessionModel.setSession(getMessengerInst(), sessionId, isGroupChat);
        }
        return sessionModel;
    }

    @Nullable
    @Override
    public AicUIContext getAiCompanion() {
        return null;
    }

    /** Scoped to the activity, like the comments page's reminder view model. */
    @Override
    public ReminderViewModel getMessageViewModel() {
        if (reminderViewModel == null) {
            reminderViewModel = new ViewModelProvider(requireActivity(), new StatusNoteViewModelFactory(
                    ReminderRepositoryFactory.INSTANCE.create(getMessengerInst()),
                    StatusNoteRepoFactory.INSTANCE.createRepository(getMessengerInst()))).get(ReminderViewModel.class);
        }
        return reminderViewModel;
    }

    @Override
    public CommMenuHandler getOperations() {
        if (commMenuHandler == null) {
            commMenuHandler = new CommMenuHandler();
        }
        return commMenuHandler;
    }

    @Nullable
    @Override
    public MessageItem findMessageItemByGuid(String sessionId, String messageId) {
        return null;
    }

    @Nullable
    @Override
    public MessageItem findMessageItem(@NonNull ZoomMessage zoomMessage) {
        return null;
    }

    @Override
    public void refreshMessageItem(@NonNull MessageItem item, boolean allCachedMessages) {
    }

    /** Binds the input to its session: the session, whether it is a group chat, and its title as the box's description. */
    protected void initSession(String sessionId, boolean isGroup, @Nullable String title) {
        this.sessionId = sessionId;
        this.isGroupChat = isGroup;
        if (editText != null) {
            editText.setSessionId(sessionId);
            editText.setContentDescription(title);
        }
    }

    /** Whether an encrypted message can be edited now (the messenger allows it); when not and showTip is set, a toast says so. */
    public boolean checkE2EEditable(boolean showTip) {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        boolean editable = zoomMessenger != null && zoomMessenger.e2eGetCanEditMessage();
        if (!editable && showTip) {
            ZmToast.show(R.string.zm_mm_msg_e2e_edit_unavailable);
        }
        return editable;
    }

    /** The input edits the session's message messageId (a thread): its text fills the box, and the next send replaces it. */
    public void startEditMessage(String messageId, boolean isE2E) {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        ZoomChatSession session = zoomMessenger == null ? null : zoomMessenger.getSessionById(sessionId);
        ZoomMessage message = session == null ? null : session.getMessageById(messageId);
        if (message == null) {
            return;
        }
        editingMessageId = messageId;
        isEditingThread = true;
        currentMessage = message;
        isSecureSend = isE2E;
        CharSequence body = message.getBody();
        setInputText(body == null ? "" : body.toString(), true);
        onComposeStateChanged();
    }

    /** Whether a reaction on the message may be toggled from here: the input may act (not read-only or disabled). */
    public boolean canToggleEmoji(@Nullable MessageItem item) {
        return item != null && checkEnabled(false);
    }

    /** Request code of the system document picker that the send-a-file menu's "all files" entry opens. */
    protected static final int REQUEST_CHOOSE_FILE = 1010;

    /** After files were sent or removed: the compose panel shows while files remain attached. */
    protected void resetComposeState() {
        updateComposePanelVisibility(hasAttachments(), false);
        onComposeStateChanged();
    }

    /** A send has ended (sent or failed): the compose panel follows the files still attached and, when refreshButton is set, so does the send button. */
    public void resetSendState(boolean refreshButton) {
        resetComposeState();
        if (refreshButton) {
            refreshSendButton();
        }
    }

    /** A message was sent from this input: the threads page it sits on shows its list again. */
    public void refreshMessageList() {
        if (hasInitialized != null) {
            hasInitialized.refreshThreadView();
        }
    }

    /** The send button is enabled while the input holds text or attached files. */
    protected void refreshSendButton() {
        if (sendButton != null) {
            sendButton.setEnabled(!isInputEmpty(true));
        }
    }

    /** Whether the input may act now (send, open the file menu); when not and showTip is set, the restricted state shows. */
    protected boolean checkEnabled(boolean showTip) {
        boolean enabled = !readOnly && !isInputDisabled();
        if (!enabled && showTip) {
            showRestrictedState();
        }
        return enabled;
    }

    /** Whether files may not be attached: the input is read-only or disabled. */
    protected boolean isAttachmentDisabled() {
        return readOnly || isInputDisabled();
    }

    /** The input box was touched (the text input shows): the host's message list follows to its end. */
    protected void onInputTouched() {
        if (hasInitialized != null) {
            hasInitialized.scrollToBottomIfNeeded();
        }
    }

    /** Readies the box's text for sending: zero-width spaces become plain spaces. */
    protected void prepareInput(@Nullable CommandEditText input) {
        if (input != null) {
            MessageSendUtilsKt.replaceZeroWidthSpaces(input.getText());
        }
    }

    /** An edited message was sent: the input leaves edit mode and is emptied. */
    protected void onEditFinished() {
        editingMessageId = null;
        currentMessage = null;
        isEditingThread = false;
        if (editText != null) {
            editText.setText("");
        }
        refreshSendButton();
        onComposeStateChanged();
    }

    /** A send finished: on success the host's list follows to the new message; the send button follows the input. */
    protected void onMessageSent(boolean success) {
        if (success && hasInitialized != null) {
            hasInitialized.scrollToBottomIfNeeded();
        }
        refreshSendButton();
    }

    /** Readies the input for its session: shown unless read-only, with its send button and hint. */
    protected void initInputPanel() {
        updateInputPanel(!readOnly);
        refreshSendButton();
        refreshInputHint();
    }

    /** The scene the voice message panel is bound to: this input's scene. */
    protected int getVoiceTalkHost() {
        return getInputScene();
    }

    /** The tip over the input that files are waiting to be sent: shown (when show is set) while files are attached. */
    protected void refreshPendingTip(boolean show) {
        if (pendingTipView != null) {
            pendingTipView.setVisibility(show && hasAttachments() ? View.VISIBLE : View.GONE);
        }
    }

    /** An entry of the send-a-file menu: all files (0) opens the document picker, the others their file integration. */
    protected void onShareMenuItemClick(@NonNull ShareMenuItem item) {
        if (item.getMenuType() == 0) {
            sendFileFromPicker();
        } else {
            openBrowserForFileIntegration(item.getMenuType());
        }
    }

    /** Opens the system document picker; the picked file is sent (onActivityResult). */
    protected void sendFileFromPicker() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        startActivityForResult(intent, REQUEST_CHOOSE_FILE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CHOOSE_FILE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            sendContentUri(data.getData());
        }
    }

    /** Sends a picked document: its content is copied into the app's cache and sent from there. */
    protected void sendContentUri(@NonNull Uri uri) {
        String path = FileUtils.copyUriToDir(requireContext(), uri, FileUtils.getCachePath(requireContext()));
        if (path != null) {
            sendLocalFile(path);
        }
    }

    /** Sends a local file, as an image when it is one. */
    protected void sendLocalFile(@NonNull String path) {
        File file = new File(path);
        sendFile(path, file.getName(), file.length(), ZmMimeTypeUtils.isImageFile(path));
    }

    /** Sends each pending item on its own (images as images); clearPending empties the compose box's files afterwards. */
    protected void sendItems(@NonNull List<PendingFileItem> items, boolean clearPending) {
        for (PendingFileItem item : items) {
            if (ZmMimeTypeUtils.isImageFile(item.getPath())) {
                sendImage(item.getPath(), false);
            } else {
                sendLocalFile(item.getPath());
            }
        }
        if (clearPending) {
            clearPendingFiles();
        }
    }

    /** Sends each pending image on its own; clearPending empties the compose box's files afterwards. */
    protected void sendPendingImages(@NonNull List<PendingFileItem> images, boolean clearPending) {
        for (PendingFileItem image : images) {
            sendImage(image.getPath(), false);
        }
        if (clearPending) {
            clearPendingFiles();
        }
    }

    private void clearPendingFiles() {
        pendingFiles.clear();
        selectedFiles.clear();
        if (attachmentAdapter != null) {
            attachmentAdapter.clear();
        }
        resetComposeState();
        refreshSendButton();
    }

    /** Drops the image paths that no longer name a file (or a content uri) before they are sent. */
    protected void prepareImages(@NonNull List<String> imagePaths, boolean withoutText) {
        Iterator<String> iter = imagePaths.iterator();
        while (iter.hasNext()) {
            String path = iter.next();
            if (path == null || (!path.startsWith("content:") && !FileUtils.isValidFile(path))) {
                iter.remove();
            }
        }
    }

    /** Sends the composed text with the pending items' files (images as images), keyed by path. */
    protected boolean sendImageItems(@NonNull ComposeCallback callback, @NonNull ArrayList<PendingFileItem> items) {
        LinkedHashMap<String, PendingFileItem> byPath = new LinkedHashMap<>();
        for (PendingFileItem item : items) {
            byPath.put(item.getPath(), item);
        }
        return sendPaths(callback, new ArrayList<>(byPath.keySet()), byPath);
    }

    /** Sends the composed text with the files of the paths (images as images). */
    protected boolean sendFilePaths(@NonNull ComposeCallback callback, @NonNull ArrayList<String> paths) {
        return sendPaths(callback, paths, null);
    }

    private boolean sendPaths(@NonNull ComposeCallback callback, @NonNull List<String> paths,
            @Nullable LinkedHashMap<String, PendingFileItem> pendingScrapFiles) {
        List<String> images = new ArrayList<>();
        List<String> files = new ArrayList<>();
        for (String path : paths) {
            (ZmMimeTypeUtils.isImageFile(path) ? images : files).add(path);
        }
        return sendMessageWithFiles(callback, images, files, pendingScrapFiles);
    }

    /** Puts the emoji picked in the emoji search in place of the ":name" typed since the last ':' before the cursor. */
    protected void insertEmoji(@NonNull EmojiData emoji) {
        if (editText == null || emoji.getText() == null) {
            return;
        }
        Editable text = editText.getText();
        int end = Math.max(editText.getSelectionStart(), 0);
        int start = text.toString().lastIndexOf(':', Math.max(end - 1, 0));
        text.replace(start >= 0 && start < end ? start : end, end, emoji.getText());
    }

    /**
     * A bot command was picked in the slash-command list: the "/" typed since the last '/' before the cursor gives
     * way to the robot's name as a bot command (type 1) naming robotJid, followed by the command text.
     */
    protected void onSlashCommandSelected(String robotName, @Nullable String command, String robotJid) {
        if (editText == null || robotName == null) {
            return;
        }
        Editable text = editText.getText();
        int end = Math.max(editText.getSelectionStart(), 0);
        int start = text.toString().lastIndexOf('/', Math.max(end - 1, 0));
        if (start >= 0 && start < end) {
            text.delete(start, end);
            end = start;
        }
        editText.addCommand(1, robotName + " ", robotJid, end);
        if (command != null && !command.isEmpty()) {
            insertText(command + " ");
        }
    }

    /** Whether a GIF from the user's own emojis may be shared here; the meeting input checks its recipient. */
    protected boolean canShareGif(SelfEmojiGif selfEmojiGif) {
        return false;
    }

    /**
     * Inserts a mention of the group at the cursor, as the share input view does: "#name " as a group mention
     * (command type 3) with the group id.
     */
    protected void insertGroupMention(String groupId) {
        if (editText == null || groupId == null || groupId.isEmpty()) {
            return;
        }
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomGroup group = zoomMessenger.getGroupById(groupId);
        if (group == null) {
            return;
        }
        String name = "#" + group.getGroupDisplayName(getContext()) + " ";
        editText.addCommand(3, name, groupId, Math.max(editText.getSelectionStart(), 0));
    }
}
