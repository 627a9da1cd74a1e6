/*
 * Base screen for the comments of one thread. onCreate reads the session from the arguments, binds
 * the SessionModel, reads whether editing is on, and creates the menu handler and the comments
 * adapter. The lookup and refresh methods go through that adapter and return null or do nothing
 * until it exists. The reminder, translation and deep-link view models are created lazily and
 * scoped to the host activity, so other fragments of that activity that ask for the same class
 * share them. Many protected methods are empty hooks, or return null, false or empty lists, for
 * subclasses to override.
 */
package us.zoom.zmsg.view.mm;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.zoom.module.api.bridge.aic.AicUIContext;
import us.zoom.zmsg.deeplink.DeepLinkViewModel;
import us.zoom.zmsg.deeplink.DeepLinkViewModelFactory;
import us.zoom.zmsg.fragment.DeleteMessageConfirmDialog;
import us.zoom.zmsg.fragment.MMChatInputFragment;
import us.zoom.zmsg.fragment.MMCommonMsgFragment;
import us.zoom.zmsg.message.CommMenuHandler;
import us.zoom.zmsg.message.handler.itf.base.RenderHandler;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.model.MMContentMessageAnchorInfo;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.repository.ReminderRepositoryFactory;
import us.zoom.zmsg.repository.TranslationRepositories;
import us.zoom.zmsg.repository.statusNote.repoFactory.StatusNoteRepoFactory;
import us.zoom.zmsg.view.mm.message.MessageMenuItem;
import us.zoom.zmsg.view.mm.thread.SessionModel;
import us.zoom.zmsg.viewmodel.ReminderViewModel;
import us.zoom.zmsg.viewmodel.TranslationViewModel;
import us.zoom.zmsg.viewmodel.factory.ChatRepoViewModelFactory;
import us.zoom.zmsg.viewmodel.factory.StatusNoteViewModelFactory;

/**
 * Comments of one thread. Reads the thread's session from the arguments the comments navigations
 * put ("isGroup", "groupId" or "buddyId", "threadId") and keeps the thread's messages in
 * commentsAdapter. Subclasses (IM, meeting chat) build the screen, menus and reactions; the hooks
 * here do nothing by default.
 */
public abstract class MMCommentsFragment extends MMCommonMsgFragment {
    /**
     * Equals groupId for a group thread and buddyId otherwise; it stays null when the fragment got
     * no arguments.
     */
    protected String sessionId;
    protected String groupId;
    protected String buddyId;
    protected String threadId;
    protected boolean isGroup;
    /** Whether the messenger allows editing sent messages. */
    protected boolean isEditable;
    /** Set once a reaction was sent from this screen. */
    protected boolean isMeetingActive;
    @Nullable
    protected MMContentMessageAnchorInfo anchorInfo;
    @Nullable
    protected MMChatInputFragment chatInputFragment;
    @Nullable
    protected MMCommentsRecyclerView commentsRecyclerView;
    @Nullable
    protected MMCommentsAdapter commentsAdapter;
    /** Last time each reaction emoji was sent, to ignore repeated taps. */
    protected final Map<CharSequence, Long> translationRequestTimes = new HashMap<>();

    /**
     * Created with the fragment and bound in onCreate; getSessionModel always returns this same
     * instance.
     */
    private final SessionModel sessionModel = new SessionModel();
    @Nullable
    private CommMenuHandler commMenuHandler;
    @Nullable
    private ReminderViewModel reminderViewModel;
    @Nullable
    private TranslationViewModel translationViewModel;
    @Nullable
    private DeepLinkViewModel deepLinkViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments every session field keeps its default, so the session model and the
        // adapter receive a null session id.
        if (arguments != null) {
            isGroup = arguments.getBoolean("isGroup", false);
            groupId = arguments.getString("groupId");
            buddyId = arguments.getString("buddyId");
            threadId = arguments.getString("threadId");
            // A group thread opened without "groupId", or a one-to-one thread opened without
            // "buddyId", ends up with a null session id.
            sessionId = isGroup ? groupId : buddyId;
        }
        sessionModel.setSession(getMessengerInst(), sessionId, isGroup);
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        // A missing messenger counts as editing disabled.
        isEditable = zoomMessenger != null && zoomMessenger.isEnableEditMsg();
        commMenuHandler = new CommMenuHandler();
        commentsAdapter = new MMCommentsAdapter(requireContext(), sessionId, getMessengerInst(), getNavContext());
    }

    /** Writes the arguments that open the comments of a group's thread. */
    protected void putFragmentArguments(@NonNull Bundle args, @NonNull String groupID) {
        // Only the group keys are written here; the caller must add "threadId" itself for onCreate
        // to find the thread.
        args.putString("groupId", groupID);
        args.putBoolean("isGroup", true);
    }

    @Override
    public CommMenuHandler getOperations() {
        return commMenuHandler;
    }

    @Nullable
    @Override
    public AicUIContext getAiCompanion() {
        return null;
    }

    @Override
    public ReminderViewModel getMessageViewModel() {
        // Cached after the first call. The factory is used only if the activity does not already
        // hold a ReminderViewModel; otherwise the existing one is returned.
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

    @Override
    public DeepLinkViewModel getDeepLinkViewModel() {
        if (deepLinkViewModel == null) {
            // Like the other view models, it is built on first request against the activity, not
            // this fragment.
            deepLinkViewModel = new ViewModelProvider(requireActivity(),
                    new DeepLinkViewModelFactory(getNavContext().getDeepLinkHandler(), getMessengerInst())).get(DeepLinkViewModel.class);
        }
        return deepLinkViewModel;
    }

    @Override
    public SessionModel getSessionModel() {
        return sessionModel;
    }

    @Nullable
    @Override
    public MessageItem findMessageItemByGuid(String sessionId, String messageId) {
        // Before onCreate the adapter is null, so every lookup yields null.
        if (commentsAdapter == null) {
            return null;
        }
        // The lookup uses only the message id; the sessionId parameter is not read, because this
        // screen holds a single session.
        int position = commentsAdapter.findPositionByGuid(messageId);
        return position >= 0 ? commentsAdapter.getItem(position) : null;
    }

    @Nullable
    @Override
    public MessageItem findMessageItem(@NonNull ZoomMessage zoomMessage) {
        // Passes this fragment's own sessionId, not the session stored on the message.
        return findMessageItemByGuid(sessionId, zoomMessage.getMessageID());
    }

    @Override
    public void refreshMessageItem(@NonNull MessageItem item, boolean allCachedMessages) {
        if (commentsAdapter != null) {
            // The item is put into the adapter first so that the position lookup in
            // notifyItemChanged can find it; allCachedMessages is not read.
            commentsAdapter.insertMessage(item, true);
            notifyItemChanged(item);
        }
    }

    @Override
    public void notifyItemChanged(@NonNull MessageItem item) {
        if (commentsAdapter == null) {
            return;
        }
        int position = commentsAdapter.findPositionByGuid(item.messageId);
        // A negative position means the message is not in this thread's list, so no row is
        // redrawn.
        if (position >= 0) {
            commentsAdapter.notifyItemChanged(position);
        }
    }

    /** The render handler of the comments; subclasses give theirs in createBaseMessageHandler. */
    @Override
    protected RenderHandler createRenderHandler() {
        RenderHandler handler = createBaseMessageHandler();
        // Without a subclass handler, the parent's default render handler is used.
        return handler != null ? handler : super.createRenderHandler();
    }

    @Nullable
    protected RenderHandler createBaseMessageHandler() {
        return null;
    }

    public boolean isStarredMessage(@NonNull MessageItem messageItem) {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        // Star state is looked up by session and server time, not by message id; without a
        // messenger it is false.
        return zoomMessenger != null && zoomMessenger.isStarMessage(messageItem.sessionId, messageItem.serverTime);
    }

    public boolean isPinnedMessage(@Nullable MessageItem messageItem) {
        // Reads only the flag stored on the item, with no messenger call.
        return messageItem != null && messageItem.isPinned;
    }

    /** Whether the user marked the message unread in its session. */
    public boolean isMessageUnread(@Nullable MessageItem messageItem) {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        // A null messenger, a null item or an unknown session all lead to false.
        ZoomChatSession session = zoomMessenger == null || messageItem == null ? null : zoomMessenger.getSessionById(messageItem.sessionId);
        return session != null && session.isMessageMarkUnread(messageItem.messageId);
    }

    /** Whether the message already carries the reaction (by emoji, or by emoji key when one is given). */
    protected boolean hasMatchingReaction(@Nullable MessageItem messageItem, @Nullable CharSequence emoji, @Nullable String emojiKey) {
        // A null item gives false; the matching itself is done by MessageItem.hasReaction.
        return messageItem != null && messageItem.hasReaction(emoji, emojiKey);
    }

    /** Before the page closes: the input's unsent state is cleared. */
    protected void clearPendingState() {
        if (chatInputFragment != null) {
            chatInputFragment.clearInputState();
        }
    }

    /** After the keyboard was hidden on closing: the input is told it closed. */
    protected void dismissKeyboardState() {
        if (chatInputFragment != null) {
            chatInputFragment.onKeyboardClosed();
        }
    }

    protected void onMessageSelected(@NonNull MessageItem messageItem) {
    }

    protected boolean isMessageBlocked(@Nullable String url) {
        // By default no URL is treated as blocked.
        return false;
    }

    protected void onCommentRemoved(String threadId) {
    }

    @Nullable
    protected DeleteMessageConfirmDialog createDeleteDialog(String messageId, String threadId) {
        // The base offers no delete dialog; callers get one only from an override.
        return null;
    }

    protected boolean canHandleFragment(Fragment fragment, MessageItem messageItem, ReactionEntry reactionEntry) {
        // The base claims no fragment, so callers fall back to their own handling.
        return false;
    }

    protected void onGroupActionEvent(int actionType, GroupAction groupAction, String sessionId) {
    }

    protected void onPreviewGroupInfo(String sessionId, String groupId, IMProtos.PrevewGroupInfo info) {
    }

    protected void Indicate_OnReadReceiptCountUpdate(String messageGuid, String messageId, long readCount, long totalCount) {
    }

    protected void Indicate_OnGetReadReceiptCount(String messageGuid, long readCount, long totalCount) {
    }

    protected void refreshMessages() {
    }

    protected void refreshComments3() {
    }

    protected void onLoadMore() {
    }

    protected void onBottomReached() {
    }

    protected void toggleEmojiReaction(View itemView, int position, MessageItem messageItem, String senderId, CharSequence emoji) {
    }

    public void bindMessageView(@Nullable View itemView, @Nullable MessageItem messageItem, @Nullable ReactionEntry reactionEntry, boolean add) {
    }

    protected List<MessageMenuItem> buildFileActions(@NonNull MessageItem messageItem, @NonNull FragmentActivity activity, MMZoomFile file) {
        // A new empty list on each call, so callers may add to it without affecting other calls.
        return new ArrayList<>();
    }

    protected ArrayList<MessageMenuItem> createContextMenuItems(FragmentActivity activity, MessageItem messageItem) {
        // Like buildFileActions, the base builds no menu entries and returns a fresh empty list.
        return new ArrayList<>();
    }
}
