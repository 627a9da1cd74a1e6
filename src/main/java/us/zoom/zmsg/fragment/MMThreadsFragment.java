package us.zoom.zmsg.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.model.indicate.RevokeModel;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.zoom.zmsg.chat.ThreadsBodyPresenterFactory;
import us.zoom.zmsg.chat.ThreadsBodyPresenterFactoryBase;
import us.zoom.zmsg.deeplink.DeepLinkViewModel;
import us.zoom.zmsg.deeplink.DeepLinkViewModelFactory;
import us.zoom.zmsg.message.CommMenuHandler;
import us.zoom.zmsg.message.MessageActionHandler;
import us.zoom.zmsg.model.ChatOptionHost;
import us.zoom.zmsg.view.mm.MessageActionParams;
import us.zoom.zmsg.view.mm.MessageItemAction;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.mm.MessageItemAction2;
import us.zoom.zmsg.message.handler.itf.opt.ShareHandler;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.model.MMContentMessageAnchorInfo;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.module.api.bridge.aic.AicUIContext;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.repository.ReminderRepositoryFactory;
import us.zoom.zmsg.repository.TranslationRepositories;
import us.zoom.zmsg.repository.statusNote.repoFactory.StatusNoteRepoFactory;
import us.zoom.zmsg.util.MessageHelper;
import us.zoom.zmsg.view.mm.MMThreadsRecyclerView;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.ReactionEntry;
import us.zoom.zmsg.view.mm.message.MessageMenuItem;
import us.zoom.zmsg.view.mm.thread.SessionModel;
import us.zoom.zmsg.view.mm.thread.ThreadModel;
import us.zoom.zmsg.view.mm.thread.ThreadsBodyPresenter;
import us.zoom.zmsg.view.mm.thread.ThreadsUICallback;
import us.zoom.zmsg.view.threadsview.ThreadsAlertViewGroup;
import us.zoom.zmsg.viewmodel.ReminderViewModel;
import us.zoom.zmsg.viewmodel.TranslationViewModel;
import us.zoom.zmsg.viewmodel.factory.ChatRepoViewModelFactory;
import us.zoom.zmsg.viewmodel.factory.StatusNoteViewModelFactory;

/**
 * Message threads of one chat session (group by "groupId", one-to-one by "buddyId"; "isGroup" tells which) with the
 * chat input fragment below them. Subclasses build the title bar, the menus and the input fragment of their chat kind.
 */
public abstract class MMThreadsFragment extends MMCommonMsgFragment implements View.OnClickListener, ChatOptionHost {
    protected String sessionId;
    protected boolean isGroup;
    protected ChatOption chatOption;
    @Nullable
    protected MMChatInputFragment chatInputFragment;
    @Nullable
    protected MMContentMessageAnchorInfo anchorInfo;
    @Nullable
    public MessageItem editingMessage;
    @Nullable
    protected CommMenuHandler commMenuHandler;
    @Nullable
    protected View anchorView;
    protected final Handler uiHandler = new Handler(Looper.getMainLooper());
    /** Time of the last emoji toggle per emoji, for throttling repeated toggles. */
    protected final Map<CharSequence, Long> lastEmojiTimeMap = new HashMap<>();
    private final SessionModel sessionModel = new SessionModel();
    @Nullable
    private ReminderViewModel reminderViewModel;
    @Nullable
    private DeepLinkViewModel deepLinkViewModel;
    @Nullable
    private TranslationViewModel translationViewModel;
    @Nullable
    private List<MessageActionHandler<?>> threadHandlers;
    /** Presenter of the shown session's threads; the meeting chat input reads it from its parent. */
    @Nullable
    public ThreadsBodyPresenter<? extends ThreadModel> threadsPresenter;
    /** Set by screens that keep one presenter per session (subgroups); null otherwise. */
    @Nullable
    protected ThreadsBodyPresenterFactory presenterFactory;
    /** Data holder of the shown session's threads. */
    @Nullable
    protected MessageHelper messageHelper;
    /** Set by screens that keep one data holder per session; null otherwise. */
    @Nullable
    protected ThreadsBodyPresenterFactoryBase messageHelperFactory;
    /** Session model the per-session presenters start from. */
    @Nullable
    protected SessionModel defaultSessionModel;
    /** Root view of the threads page. */
    @Nullable
    protected View contentView;
    /** Holds the info bar and the threads views. */
    @Nullable
    protected ViewGroup chatContainer;
    @Nullable
    protected SwipeRefreshLayout swipeRefreshLayout;
    /** Threads view of the main session. */
    @Nullable
    protected MMThreadsRecyclerView mainThreadsRecyclerView;
    /** Callback the main session's presenter is created with. */
    @Nullable
    protected ThreadsUICallback mainThreadsCallback;
    @Nullable
    protected ThreadsAlertViewGroup alertViewGroup;
    /** Whether the session was already initialized when this page opened it. */
    protected boolean hasInitialized;
    protected boolean needShowHint;
    protected boolean isBodyShownOnResume;
    /** Posted (debounced) while the threads scroll. */
    protected final Runnable readStateRunnable = this::updateUnreadHint;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            isGroup = arguments.getBoolean("isGroup", false);
            sessionId = arguments.getString(isGroup ? "groupId" : "buddyId");
        }
        chatOption = getChatOption();
        sessionModel.setSession(getMessengerInst(), sessionId, isGroup);
        initMessageChain();
    }

    /** Creates the menu operations of this screen; subclasses register their own after calling this. */
    protected void initMessageChain() {
        commMenuHandler = new CommMenuHandler();
    }

    @Override
    public CommMenuHandler getOperations() {
        return commMenuHandler;
    }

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
    public TranslationViewModel getTranslationViewModel() {
        if (translationViewModel == null) {
            translationViewModel = new ViewModelProvider(requireActivity(), new ChatRepoViewModelFactory(
                    TranslationRepositories.getTranslationRepository(getMessengerInst(), getNavContext())))
                    .get(TranslationViewModel.class);
        }
        return translationViewModel;
    }

    /** Scoped to the activity, like the list fragments' deep link view model. */
    @Override
    public DeepLinkViewModel getDeepLinkViewModel() {
        if (deepLinkViewModel == null) {
            deepLinkViewModel = new ViewModelProvider(requireActivity(),
                    new DeepLinkViewModelFactory(getNavContext().getDeepLinkHandler(), getMessengerInst())).get(DeepLinkViewModel.class);
        }
        return deepLinkViewModel;
    }

    @Override
    public SessionModel getSessionModel() {
        return sessionModel;
    }

    /** The threads presenter of session; this base keeps one presenter for every session. */
    @Nullable
    protected ThreadsBodyPresenter<? extends ThreadModel> getPresenter(String session) {
        return threadsPresenter;
    }

    /** The threads data holder of session; this base keeps one holder for every session. */
    @Nullable
    protected MessageHelper getThreadsDataHolder(String session) {
        return messageHelper;
    }

    /** A new data holder from messageHelperFactory for the shown session; null in this base, which has no factory. */
    @Nullable
    protected MessageHelper createMessageHelper() {
        return null;
    }

    /** The threads view of threadSessionId; this base has one view for every session. */
    @Nullable
    protected MMThreadsRecyclerView getRecyclerView(String threadSessionId) {
        return mainThreadsRecyclerView;
    }

    /** The session this page opens first. */
    protected String getMainSessionId() {
        return sessionId;
    }

    protected boolean isCurrentSessionIn(List<String> idList) {
        return idList != null && idList.contains(sessionId);
    }

    protected boolean isEditable(String sessionId) {
        return false;
    }

    protected boolean isRestricted(String sessionId) {
        return false;
    }

    protected boolean isAllowed(String sessionId) {
        return false;
    }

    protected boolean isSendAllowed(String sessionId) {
        return false;
    }

    protected boolean shouldRetryLoad() {
        return false;
    }

    @Nullable
    protected ZmBuddyMetaInfo getBuddyMetaInfo(String session) {
        return null;
    }

    protected List<MessageItem> getCachedMessages() {
        return threadsPresenter != null ? threadsPresenter.getCachedMessages() : Collections.emptyList();
    }

    protected List<MessageItem> getPendingMessages() {
        return threadsPresenter != null ? threadsPresenter.getPendingMessages() : Collections.emptyList();
    }

    protected void loadMoreThreads() {
        if (threadsPresenter != null) {
            threadsPresenter.loadMore();
        }
    }

    protected void updateMessageListView(boolean shouldFetchRemote) {
        if (threadsPresenter != null) {
            threadsPresenter.loadThreads(shouldFetchRemote);
        }
    }

    public void refreshThreadView() {
        if (threadsPresenter != null) {
            threadsPresenter.refresh();
        }
    }

    @Nullable
    @Override
    public AicUIContext getAiCompanion() {
        return null;
    }

    /** The loaded item of messageId in the threads of sessionId, if that session's threads hold it. */
    @Nullable
    @Override
    public MessageItem findMessageItemByGuid(String sessionId, String messageId) {
        ThreadsBodyPresenter<? extends ThreadModel> presenter = getPresenter(sessionId);
        return presenter != null ? presenter.findMessageItem(messageId) : null;
    }

    @Nullable
    @Override
    public MessageItem findMessageItem(@NonNull ZoomMessage zoomMessage) {
        return findMessageItemByGuid(sessionId, zoomMessage.getMessageID());
    }

    /** Puts the changed item into the loaded threads and redraws them. */
    @Override
    public void refreshMessageItem(@NonNull MessageItem item, boolean allCachedMessages) {
        if (threadsPresenter != null) {
            threadsPresenter.refreshMessage(item, false);
        }
    }

    /** Redraws the row of this message in the threads list. */
    @Override
    public void notifyItemChanged(@NonNull MessageItem item) {
        if (threadsPresenter != null) {
            threadsPresenter.refreshMessage(item, false);
        }
    }

    public void scrollToBottomIfNeeded() {
        if (threadsPresenter != null && !threadsPresenter.isAtBottom()) {
            threadsPresenter.scrollToBottom(true);
        }
    }

    protected void setLoadingMore(boolean loading) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(loading);
        }
    }

    public void onKeyboardClosed() {
    }

    protected void initSession(@Nullable Bundle savedInstanceState) {
    }

    protected void initFromArguments() {
    }

    @Nullable
    protected View createInfoView(ViewGroup threadParentView) {
        return null;
    }

    protected void initToolbar(ViewGroup parentView) {
    }

    protected void registerPresenterCallback() {
    }

    protected void loadSession(String session, boolean forceReload) {
    }

    protected void checkNoticeState() {
    }

    protected void onThreadSelected(String session) {
    }

    protected boolean onIndicateMessageReceived(String sessionId, String msgID, String msgGUID) {
        return false;
    }

    protected void onRevokeMessage(RevokeModel revokeModel) {
    }

    protected void quoteMessage(MessageItem messageItem) {
    }

    protected void onViewClick(View view) {
    }

    protected void onThreadsViewSingleTap() {
    }

    protected void onScrolledToBottom() {
    }

    protected void onPageLoadEnd(boolean success) {
    }

    protected void onPageRenderEnd(boolean success) {
    }

    protected void OnGetThreadData(IMProtos.ThreadDataResult threadDataResult) {
    }

    protected void updateUnreadHint() {
    }

    protected void refreshTitle() {
    }

    protected void refreshInputBar() {
    }

    /** The chat input's height changed: the list keeps its end in view above it. */
    public void updateInputHeight(int height) {
        scrollToBottomIfNeeded();
    }

    /** A long press on a message opens its context menu, through the page's message handlers. */
    public boolean onMessageLongClick(@Nullable View view, @Nullable MessageItem messageItem) {
        return messageItem != null
                && onMessageAction(MessageItemAction.MessageItemShowContextMenu, new MessageActionParams(messageItem));
    }

    /** The reactions on the message, for its menu; empty for none. */
    @NonNull
    protected List<ReactionEntry> getReactionEntries(@Nullable MessageItem messageItem) {
        return messageItem == null || messageItem.reactions == null ? new ArrayList<>() : messageItem.reactions;
    }

    /** The bubble style of the message, for its menu: 1 for the user's own message, 0 for another's. */
    protected int getBubbleStyle(@Nullable MessageItem messageItem) {
        return messageItem != null && messageItem.isFromMe ? 1 : 0;
    }

    /** Whether the message already carries the reaction: an entry with the emoji, or with the emoji key when one is given. */
    protected boolean hasMatchingReaction(@Nullable MessageItem messageItem, @Nullable CharSequence emoji, @Nullable String emojiKey) {
        return messageItem != null && messageItem.hasReaction(emoji, emojiKey);
    }

    /** A reaction was added or removed on the row at position: the change is announced on the row's view. */
    protected void showReactionSticker(@Nullable View view, int position, boolean added) {
        if (view != null && isAdded()) {
            view.announceForAccessibility(getString(added ? R.string.zm_mm_accessibility_reaction_added
                    : R.string.zm_mm_accessibility_reaction_removed));
        }
    }

    /** The chat's permission changed (chat allowed or disabled): the input bar and the alert views are redrawn. */
    public void refreshChatDisabledState() {
        refreshInputBar();
        refreshAlertViews();
    }

    protected void refreshBottomBar() {
    }

    protected void refreshAlertViews() {
    }

    protected void refreshHintView() {
    }

    protected void Indicate_FileDownloaded(String downloadKey, String webFileID, int rtn) {
    }

    protected void Indicate_SendAddonCommandResultIml(String reqID, boolean success) {
    }

    protected void OnDownloadFavicon(int result, String fileID) {
    }

    protected void OnDownloadImage(int result, String fileID) {
    }

    protected void FT_OnGetWhiteboardPreviewInfoDone(ZMsgProtos.WhiteboardPreviewInfo whiteboard, int rtn) {
    }

    /** The share (option) handler of this screen, or null. */
    @Nullable
    protected ShareHandler createOptionHandler() {
        return null;
    }

    @Override
    protected List<MessageActionHandler<?>> getHandlers() {
        if (threadHandlers == null) {
            List<MessageActionHandler<?>> list = new ArrayList<>(super.getHandlers());
            ShareHandler optionHandler = createOptionHandler();
            if (optionHandler != null) {
                list.add(optionHandler);
            }
            threadHandlers = list;
        }
        return threadHandlers;
    }

    /** Passes a row's action to each handler that lists it, until one consumes it. */
    @Override
    @SuppressWarnings("unchecked")
    public boolean onMessageAction(MessageItemAction action, MessageItemAction2 data) {
        if (action == null) {
            return false;
        }
        for (MessageActionHandler<?> handler : getHandlers()) {
            if (handler.getActions().contains(action)
                    && ((MessageActionHandler<MessageItemAction2>) handler).handleAction(this, this, action, data)) {
                return true;
            }
        }
        return false;
    }

    /** Header buttons register this fragment as their click listener. */
    @Override
    public void onClick(View v) {
        setupHeaderView(v);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        onOrientationChanged(newConfig);
    }

    public void onKeyboardOpen() {
    }

    protected void onRefreshUi() {
    }

    protected void onMessageItemClick(MessageItem messageItem) {
    }

    public void onMessageRemoved(MessageItem messageItem) {
    }

    protected boolean isRestrictedText(String text) {
        return false;
    }

    protected void onSetupView() {
    }

    protected int getThreadsLayoutId() {
        return 0;
    }

    protected void onPrepareLayout() {
    }

    protected void Indicate_OnGetReadReceiptCount(String sessionId, long serverTime, long count) {
    }

    protected void Indicate_OnReadReceiptCountUpdate(String sessionId, String messageId, long serverTime, long count) {
    }

    protected void onLoadMoreThreads() {
    }

    /** Handles a click on a title-bar view. */
    protected void setupHeaderView(View view) {
    }

    public void onNewMessage(ZoomMessage zoomMessage) {
    }

    protected void setupContainer(ViewGroup viewGroup) {
    }

    protected boolean handleMessageAction(MessageItem messageItem, ReactionEntry reactionEntry) {
        return false;
    }

    protected void initInputFragment(String targetSessionId, boolean forceInit) {
    }

    protected void jumpToTeamChatByDeepLink(String link) {
    }

    public void onCheckInTeamChatResult(ZMsgProtos.PMCCheckInTeamChatRespResult result) {
    }

    protected void onMeetingStatusChanged() {
    }

    protected void onInputLayoutChanged() {
    }

    /** The chat input's emoji button was clicked; the multitask thread pages override it (under two names). */
    public void onClickEmoji() {
    }

    public void onClickEmojiButton() {
    }

    /** The multitask chat inputs tell of an emoji-button click (under two names): the page's emoji hook runs. */
    public void onEmojiButtonClick() {
        onClickEmoji();
        onClickEmojiButton();
    }

    public void onEmojiButtonClicked() {
        onEmojiButtonClick();
    }

    /** A subgroup was selected; the multitask subgroup page shows it in its top bar. */
    protected void onSubgroupSelected(boolean currentGroup, boolean closable, String groupName) {
    }

    public void editMessage(MessageItem messageItem) {
    }

    protected MessageHelper createThreadsDataHolder() {
        return messageHelper;
    }

    @Nullable
    protected DeleteMessageConfirmDialog createDeleteConfirmDialog(String messageId, String sessionId) {
        return null;
    }

    protected boolean isCurrentSession(String sessionId) {
        return TextUtils.equals(sessionId, this.sessionId);
    }

    protected void setupFooterView(View view) {
    }

    protected void setupInputView(View view) {
    }

    @Nullable
    protected View createItemView(ViewGroup viewGroup) {
        return null;
    }

    protected void onOpenTeamChatInfo(IMProtos.PMCOpenTeamChatInfo info) {
    }

    protected void onOpenTeamChatResult(ZMsgProtos.PMCOpenTeamChatRespResult result) {
    }

    protected void onPreviewGroupInfo(String groupId, String reqId, IMProtos.PrevewGroupInfo info) {
    }

    protected void onOrientationChanged(Configuration configuration) {
    }

    protected void onJumpToTeamChatTarget(String target) {
    }

    protected void onGroupMessageAction(int actionType, GroupAction groupAction, String deletedMessageGUID) {
    }

    @Nullable
    protected ZoomChatSession getChatSession(ZoomMessenger zoomMessenger) {
        return zoomMessenger != null ? zoomMessenger.getSessionById(sessionId) : null;
    }

    @Nullable
    protected ZoomChatSession findChatSession(ZoomMessenger zoomMessenger) {
        return zoomMessenger != null ? zoomMessenger.getSessionById(sessionId) : null;
    }

    protected void updateMessageItem(MessageItem messageItem, String messageId, boolean notify) {
    }

    protected void bindMessageView(View view, MessageItem messageItem) {
    }

    protected ArrayList<MessageMenuItem> createMessageMenuItems(FragmentActivity activity, MessageItem messageItem) {
        return new ArrayList<>();
    }

    protected List<MessageMenuItem> createFileMenuItems(MessageItem messageItem, FragmentActivity activity, MMZoomFile file) {
        return new ArrayList<>();
    }

    protected void onPresenterUpdateTeamChat(ZMsgProtos.PMCTeamChatUpdatedInfo info) {
    }

    protected void bindAttachmentView(View view, MessageItem messageItem, ReactionEntry reactionEntry, boolean showReaction) {
    }

    public void toggleEmoji(View view, int position, MessageItem messageItem, String emoji, CharSequence emojiKey) {
    }

    /** As on the comments page: the item's own pinned flag. */
    public boolean isPinnedMessage(@Nullable MessageItem messageItem) {
        return messageItem != null && messageItem.isPinned;
    }

    /** The input panel below the threads (the chat input fragment's container). */
    @Nullable
    protected View panelView;
    /** The hint at the bottom of the threads that takes the list to the newest message. */
    @Nullable
    protected View jumpToBottomView;

    /** Keeps the page's views found in the container that holds the threads page (zm_mm_thread). */
    protected void initContentViews(@NonNull ViewGroup container) {
        contentView = container;
        chatContainer = container.findViewById(R.id.container);
        alertViewGroup = container.findViewById(R.id.alertViewGroup);
        panelView = container.findViewById(R.id.panelActions);
        jumpToBottomView = container.findViewById(R.id.panelBottomHint);
    }
}
