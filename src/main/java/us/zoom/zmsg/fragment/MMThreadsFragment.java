package us.zoom.zmsg.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.zoom.zmsg.chat.ThreadsBodyPresenterFactory;
import us.zoom.zmsg.chat.ThreadsBodyPresenterFactoryBase;
import us.zoom.zmsg.deeplink.DeepLinkViewModel;
import us.zoom.zmsg.deeplink.DeepLinkViewModelFactory;
import us.zoom.zmsg.message.CommMenuHandler;
import us.zoom.zmsg.message.MessageActionHandler;
import us.zoom.zmsg.message.handler.itf.opt.ShareHandler;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.model.MMContentMessageAnchorInfo;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.repository.ReminderRepositoryFactory;
import us.zoom.zmsg.repository.statusNote.repoFactory.StatusNoteRepoFactory;
import us.zoom.zmsg.util.MessageHelper;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.ReactionEntry;
import us.zoom.zmsg.view.mm.message.MessageMenuItem;
import us.zoom.zmsg.view.mm.thread.SessionModel;
import us.zoom.zmsg.view.mm.thread.ThreadModel;
import us.zoom.zmsg.view.mm.thread.ThreadsBodyPresenter;
import us.zoom.zmsg.viewmodel.ReminderViewModel;
import us.zoom.zmsg.viewmodel.factory.StatusNoteViewModelFactory;

/**
 * Message threads of one chat session (group by "groupId", one-to-one by "buddyId"; "isGroup" tells which) with the
 * chat input fragment below them. Subclasses build the title bar, the menus and the input fragment of their chat kind.
 */
public abstract class MMThreadsFragment extends MMCommonMsgFragment implements View.OnClickListener {
    protected String sessionId;
    protected boolean isGroup;
    protected ChatOption chatOption;
    @Nullable
    protected MMChatInputFragment chatInputFragment;
    @Nullable
    protected MMContentMessageAnchorInfo anchorInfo;
    @Nullable
    protected MessageItem editingMessage;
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

    protected abstract void onRefreshUi();

    protected abstract void onMessageItemClick(MessageItem messageItem);

    public abstract void onMessageRemoved(MessageItem messageItem);

    protected abstract boolean isRestrictedText(String text);

    protected abstract void onSetupView();

    protected abstract int getThreadsLayoutId();

    protected abstract void onPrepareLayout();

    protected abstract void Indicate_OnGetReadReceiptCount(String sessionId, long serverTime, long count);

    protected abstract void Indicate_OnReadReceiptCountUpdate(String sessionId, String messageId, long serverTime, long count);

    protected abstract void onLoadMoreThreads();

    /** Handles a click on a title-bar view. */
    protected abstract void setupHeaderView(View view);

    public abstract void onNewMessage(ZoomMessage zoomMessage);

    protected abstract void setupContainer(ViewGroup viewGroup);

    protected abstract boolean handleMessageAction(MessageItem messageItem, ReactionEntry reactionEntry);

    protected abstract void initInputFragment(String targetSessionId, boolean forceInit);

    protected abstract void jumpToTeamChatByDeepLink(String link);

    public abstract void onCheckInTeamChatResult(ZMsgProtos.PMCCheckInTeamChatRespResult result);

    protected abstract void onMeetingStatusChanged();

    protected abstract void onInputLayoutChanged();

    public abstract void editMessage(MessageItem messageItem);

    protected abstract MessageHelper createThreadsDataHolder();

    protected abstract DeleteMessageConfirmDialog createDeleteConfirmDialog(String messageId, String sessionId);

    protected abstract boolean isCurrentSession(String sessionId);

    protected abstract void setupFooterView(View view);

    protected abstract void setupInputView(View view);

    protected abstract View createItemView(ViewGroup viewGroup);

    protected abstract void onOpenTeamChatInfo(IMProtos.PMCOpenTeamChatInfo info);

    protected abstract void onOpenTeamChatResult(ZMsgProtos.PMCOpenTeamChatRespResult result);

    protected abstract void onPreviewGroupInfo(String groupId, String reqId, IMProtos.PrevewGroupInfo info);

    protected abstract void onOrientationChanged(Configuration configuration);

    protected abstract void onJumpToTeamChatTarget(String target);

    protected abstract void onGroupMessageAction(int actionType, GroupAction groupAction, String deletedMessageGUID);

    protected abstract ZoomChatSession getChatSession(ZoomMessenger zoomMessenger);

    protected abstract ZoomChatSession findChatSession(ZoomMessenger zoomMessenger);

    protected abstract void updateMessageItem(MessageItem messageItem, String messageId, boolean notify);

    protected abstract void bindMessageView(View view, MessageItem messageItem);

    protected abstract ArrayList<MessageMenuItem> createMessageMenuItems(FragmentActivity activity, MessageItem messageItem);

    protected abstract List<MessageMenuItem> createFileMenuItems(MessageItem messageItem, FragmentActivity activity, MMZoomFile file);

    protected abstract void onPresenterUpdateTeamChat(ZMsgProtos.PMCTeamChatUpdatedInfo info);

    protected abstract void bindAttachmentView(View view, MessageItem messageItem, ReactionEntry reactionEntry, boolean showReaction);

    public abstract void toggleEmoji(View view, int position, MessageItem messageItem, String emoji, CharSequence emojiKey);
}
