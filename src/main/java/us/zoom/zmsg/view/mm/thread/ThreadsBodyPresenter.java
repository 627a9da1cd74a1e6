package us.zoom.zmsg.view.mm.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import us.zoom.zmsg.util.MessageHelper;
import us.zoom.zmsg.model.MMContentMessageAnchorInfo;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ThreadDataProvider;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.CallItemInfo;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.ThreadsBody;

/**
 * Presenter of one session's thread list. It keeps the screen side it works against, the session
 * model, the loaded items of the session (by message id, in list order) and the paging results,
 * and holds the listeners its thread model reports to. Actions posted to its handler with a
 * {@link ThreadAction} as the message object go to {@link #handleAction(ThreadAction)}.
 * Subclasses build the thread model through {@link #createController(SessionModel)} or
 * {@link #createPresenterFactory(SessionModel)}.
 */
public abstract class ThreadsBodyPresenter<T> extends ThreadCallback {
    @NonNull
    protected final Context context;
    @NonNull
    protected final ThreadsAdapter adapter;
    @NonNull
    protected final SessionModel sessionModel;
    @NonNull
    protected final Handler handler = new Handler(Looper.getMainLooper(),
            msg -> msg.obj instanceof ThreadAction && handleAction((ThreadAction) msg.obj));
    /** The thread state of the bound session. */
    protected ThreadState expandedIds;
    @Nullable
    protected MMContentMessageAnchorInfo anchorInfo;
    /** True while the screen side is resumed. */
    protected boolean isActive;

    private final Map<String, MessageItem> threadCache = new LinkedHashMap<>();
    @Nullable
    private UserInfoController<T> controller;
    @Nullable
    private IMProtos.ThreadDataResult historicResult;
    @Nullable
    private IMProtos.ThreadDataResult recentResult;
    private boolean pulledMsgBeforeLogin;
    @Nullable
    private ThreadsModelHolder modelHolder;
    private final ThreadsView threadsView = new ThreadsView();
    @Nullable
    private RecyclerView recyclerView;
    private boolean loading;
    private boolean loadingMore;
    private long fetchState;
    private boolean loadedByAnchor;
    private boolean loadedFromReadTime;
    private boolean retryExhausted;
    private boolean needReload;
    private boolean scrollToBottom;
    @Nullable
    private MessageHelper messageHelper;

    public ThreadsBodyPresenter(@NonNull Context context, @NonNull ThreadsAdapter adapter, @NonNull SessionModel sessionModel) {
        this.context = context;
        this.adapter = adapter;
        this.sessionModel = sessionModel;
        this.expandedIds = sessionModel.getSessionInfo();
        if (adapter instanceof LifecycleOwner) {
            ((LifecycleOwner) adapter).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_RESUME) {
                    isActive = true;
                } else if (event == Lifecycle.Event.ON_PAUSE) {
                    isActive = false;
                }
            });
        }
    }

    @NonNull
    public ThreadsAdapter getAdapter() {
        return adapter;
    }

    @NonNull
    public SessionModel getSessionModel() {
        return sessionModel;
    }

    /** The state of the session the model is currently set to. */
    @NonNull
    public ThreadState getSessionParams() {
        return sessionModel.getSessionInfo();
    }

    @Nullable
    public MMContentMessageAnchorInfo getAnchorMessageInfo() {
        return anchorInfo;
    }

    public UserInfoController<T> getController() {
        if (controller == null) {
            controller = createController(sessionModel);
        }
        return controller;
    }

    /** The builder of this presenter's thread model; by default the one of createPresenterFactory. */
    public UserInfoController<T> createController(SessionModel model) {
        return createPresenterFactory(model);
    }

    @Nullable
    public PresenterFactory<T> createPresenterFactory(SessionModel model) {
        return null;
    }

    @Nullable
    protected ThreadsBody createThreadsBody(String sessionId) {
        return null;
    }

    @Nullable
    protected CallItemInfo createCallItemInfo(String sessionId) {
        return null;
    }

    /** Returns true when the action was handled here. */
    protected boolean handleAction(ThreadAction action) {
        return false;
    }

    public void bindSession(String sessionId, boolean isGroup) {
        sessionModel.setSession(getMessengerInst(), sessionId, isGroup);
    }

    public void updateSessionInfo(ThreadState sessionInfo) {
        this.expandedIds = sessionInfo;
    }

    @Nullable
    public MessageItem findMessageItem(String messageId) {
        return threadCache.get(messageId);
    }

    @NonNull
    public Map<String, MessageItem> getThreadCache() {
        return threadCache;
    }

    @NonNull
    public List<MessageItem> getCachedMessages() {
        return new ArrayList<>(threadCache.values());
    }

    /** The loaded items that are still pending. */
    @NonNull
    public List<MessageItem> getPendingMessages() {
        List<MessageItem> pending = new ArrayList<>();
        for (MessageItem item : threadCache.values()) {
            if (item.isPending) {
                pending.add(item);
            }
        }
        return pending;
    }

    public boolean isMessageListEmpty() {
        return threadCache.isEmpty();
    }

    public void clearThreads() {
        threadCache.clear();
    }

    /** Adds the item of the message after (or before) the loaded ones; null when it is not shown. */
    @Nullable
    public MessageItem addMessage(ZoomMessage zoomMessage, boolean addAfter) {
        MessageItem item = createItem(zoomMessage);
        if (item == null || item.messageId == null) {
            return item;
        }
        if (addAfter || threadCache.isEmpty()) {
            threadCache.remove(item.messageId);
            threadCache.put(item.messageId, item);
        } else {
            Map<String, MessageItem> rest = new LinkedHashMap<>(threadCache);
            rest.remove(item.messageId);
            threadCache.clear();
            threadCache.put(item.messageId, item);
            threadCache.putAll(rest);
        }
        return item;
    }

    /** Rebuilds the item of the message; a loaded item with the same id is replaced in place. */
    @Nullable
    public MessageItem updateMessage(ZoomMessage zoomMessage) {
        MessageItem item = createItem(zoomMessage);
        if (item != null) {
            updateMessage(item);
        }
        return item;
    }

    public void updateMessage(@NonNull MessageItem item) {
        if (item.messageId != null && threadCache.containsKey(item.messageId)) {
            threadCache.put(item.messageId, item);
        }
    }

    public void onMessageAdded(boolean doAdd, ZoomMessage message, String messageId, long swithTime) {
        if (doAdd && message != null) {
            addMessage(message, true);
        }
    }

    public void onMessageReceived(boolean isOutSideARCache, ZoomMessage message, String channelId, long messageTime) {
        if (message != null && TextUtils.equals(channelId, getSessionParams().getSessionId())) {
            addMessage(message, true);
        }
    }

    public void onMessageRemoved(String sessionId, String messageId) {
        if (TextUtils.equals(sessionId, getSessionParams().getSessionId()) && messageId != null) {
            threadCache.remove(messageId);
        }
    }

    public void onMeetingUsersAvatarChanged(int result, boolean changed, List<Long> changedNodeIDList) {
    }

    public void onThreadDataResult(IMProtos.ThreadDataResult threadUpdateResult, boolean fromStartMessage) {
    }

    /** Adds the items of the result's threads after the loaded ones. */
    public void applyThreadData(@Nullable IMProtos.ThreadDataResult result, boolean fromStart) {
        if (result == null) {
            return;
        }
        ZoomChatSession session = getSession();
        if (session == null) {
            return;
        }
        for (String threadId : result.getThreadIdsList()) {
            ZoomMessage message = session.getMessageById(threadId);
            if (message != null) {
                addMessage(message, true);
            }
        }
    }

    @Nullable
    public IMProtos.ThreadDataResult getHistoricResult() {
        return historicResult;
    }

    public void setHistoricResult(@Nullable IMProtos.ThreadDataResult result) {
        this.historicResult = result;
    }

    @Nullable
    public IMProtos.ThreadDataResult getRecentResult() {
        return recentResult;
    }

    public void setRecentResult(@Nullable IMProtos.ThreadDataResult result) {
        this.recentResult = result;
    }

    /** True when no page in the recent direction is kept, i.e. the newest threads are loaded. */
    public boolean isAtLatest() {
        return recentResult == null;
    }

    public boolean isPulledMsgBeforeLogin() {
        return pulledMsgBeforeLogin;
    }

    public void setPulledMsgBeforeLogin(boolean pulled) {
        this.pulledMsgBeforeLogin = pulled;
    }

    /** The list of loaded threads as the screen shows it, in list order. */
    public class ThreadsView {
        public void clearAll() {
            threadCache.clear();
            adapter.notifyDataSetChanged();
        }

        public void onLoadCompleted() {
            loading = false;
            loadingMore = false;
        }

        public boolean isEmpty() {
            return threadCache.isEmpty();
        }

        @Nullable
        public MessageItem getFirstMessageItem() {
            return threadCache.isEmpty() ? null : threadCache.values().iterator().next();
        }

        @Nullable
        public MessageItem getLastMessageItem() {
            MessageItem last = null;
            for (MessageItem item : threadCache.values()) {
                last = item;
            }
            return last;
        }
    }

    @NonNull
    public ThreadsView getThreadsView() {
        return threadsView;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ThreadsModelHolder getModelHolder() {
        if (modelHolder == null) {
            modelHolder = new ThreadsModelHolder((ThreadsBodyPresenter<? extends ThreadModel>) (ThreadsBodyPresenter<?>) this);
        }
        return modelHolder;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    public void setFetchState(long currState) {
        this.fetchState = currState;
    }

    public void setLoadedByAnchor(boolean loadedByAnchor) {
        this.loadedByAnchor = loadedByAnchor;
    }

    public void setLoadedFromReadTime(boolean loadedFromReadTime) {
        this.loadedFromReadTime = loadedFromReadTime;
    }

    public void setRetryExhausted(boolean retryExhausted) {
        this.retryExhausted = retryExhausted;
    }

    public void setNeedReload(boolean needReload) {
        this.needReload = needReload;
    }

    public void setScrollToBottom(boolean scrollToBottom) {
        this.scrollToBottom = scrollToBottom;
    }

    /** True when the list must reload the latest page instead of paging. */
    public boolean isDirty() {
        return needReload;
    }

    /** The id of the first loaded thread; null when none is loaded. */
    @Nullable
    public String getStartThreadId() {
        MessageItem first = threadsView.getFirstMessageItem();
        return first == null ? null : first.messageId;
    }

    /** The session's read time; 0 when there is no session. */
    public long getReadTime() {
        ZoomChatSession session = getSession();
        return session == null ? 0 : session.getReadedMsgTime();
    }

    @NonNull
    public Context getUiContext() {
        return context;
    }

    /** The buddy of the session, as the items of the list are built with it. */
    @Nullable
    public ZmBuddyMetaInfo getItemOptions() {
        return sessionModel.getBuddyInfo();
    }

    @Nullable
    public ThreadDataProvider getThreadDataProvider() {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        return zoomMessenger == null ? null : zoomMessenger.getThreadDataProvider();
    }

    /** Redraws the list from the loaded threads, then scrolls to the bottom when a load asked for it. */
    public void refreshThreads() {
        adapter.notifyDataSetChanged();
        if (scrollToBottom) {
            scrollToBottom = false;
            scrollToBottom(false);
        }
    }

    public void refreshThreadList() {
        refreshThreads();
    }

    public void refresh() {
        refreshThreads();
    }

    public void notifyDataChanged() {
        refreshThreads();
    }

    public void refreshMessages() {
        refreshThreads();
    }

    /** Loading lasts while the list data model has a request pending in either direction. */
    public void updateLoadState() {
        loading = getModelHolder().getListThreadsDataModel().hasPendingRequests();
        if (!getModelHolder().getListThreadsDataModel().hasRequest(1)) {
            loadingMore = false;
        }
        refreshThreads();
    }

    /** True while a request in the direction (1 historic, 2 recent) is pending. */
    public boolean isLoading(int dir) {
        return getModelHolder().getListThreadsDataModel().hasRequest(dir);
    }

    /** True when nothing is loaded yet or the list must reload. */
    public boolean needsLoad() {
        return threadCache.isEmpty() || needReload;
    }

    /** Pages in the older threads. */
    public void loadMore() {
        getModelHolder().getListThreadsDataModel().loadMoreThreads(1);
    }

    public void onRecentThreadData(IMProtos.ThreadDataResult result) {
        setRecentResult(result);
    }

    public void loadThreads(boolean onlyFirstTime, boolean loadLatest, @Nullable String msgID) {
        getModelHolder().getListThreadsDataModel().loadThreads(onlyFirstTime, loadLatest, msgID, false);
    }

    public void loadThreads(boolean onlyFirstTime) {
        loadThreads(onlyFirstTime, false, null);
    }

    public void handleNewMessage(@Nullable ZoomMessage message) {
        if (message != null && addMessage(message, true) != null) {
            refreshThreads();
        }
    }

    public void onFakeMessageUpdated(@Nullable ZoomMessage message) {
        if (message != null && updateMessage(message) != null) {
            refreshThreads();
        }
    }

    /** A group action (actionType) concerns the message: its row is updated, or added when not shown yet. */
    public void applyGroupAction(int actionType, @Nullable ZoomMessage message) {
        MessageItem item = message == null ? null : updateMessage(message);
        if (item != null && (threadCache.get(item.messageId) == item || addMessage(message, true) != null)) {
            refreshThreads();
        }
    }

    public void refreshMessage(@NonNull MessageItem item, boolean scroll) {
        updateMessage(item);
        refreshThreads();
    }

    /** Rebuilds the loaded items sent by the renamed user. */
    public void onUserRenamed(@Nullable String jid) {
        ZoomChatSession session = getSession();
        if (jid == null || session == null) {
            return;
        }
        for (MessageItem item : getCachedMessages()) {
            if (TextUtils.equals(jid, item.senderJid)) {
                updateMessage(session.getMessageById(item.messageId));
            }
        }
        refreshThreads();
    }

    public void onMessageDeleted(@Nullable String messageId) {
        if (messageId == null) {
            return;
        }
        threadCache.remove(messageId);
        refreshThreads();
    }

    public void updateUsersStatus(int result, boolean changed, List<Long> changedNodeIDList) {
        onMeetingUsersAvatarChanged(result, changed, changedNodeIDList);
    }

    /** The list this presenter's items are shown in; null when none is bound. */
    public void setRecyclerView(@Nullable RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    private int findPosition(@Nullable String messageId) {
        return messageId == null ? -1 : new ArrayList<>(threadCache.keySet()).indexOf(messageId);
    }

    /** True when the last loaded row is shown in the bound list (false when no list is bound). */
    public boolean isLastItemVisible() {
        if (recyclerView == null || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return false;
        }
        int last = threadCache.size() - 1;
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        return last < 0 || layoutManager.findLastVisibleItemPosition() >= last;
    }

    /** True when a row shown in the bound list is an E2E message whose text is still encrypted (masked). */
    public boolean isMessagesE2EWithMaskedText() {
        if (recyclerView == null || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return false;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        List<MessageItem> items = getCachedMessages();
        int first = Math.max(0, layoutManager.findFirstVisibleItemPosition());
        int last = Math.min(items.size() - 1, layoutManager.findLastVisibleItemPosition());
        for (int i = first; i <= last; i++) {
            if (items.get(i).needsE2EDecode()) {
                return true;
            }
        }
        return false;
    }

    /** The threads page's message helper for this presenter's session. */
    public void setMessageHelper(@Nullable MessageHelper messageHelper) {
        this.messageHelper = messageHelper;
    }

    /** True when no list is bound or the list cannot scroll further down. */
    public boolean isAtBottom() {
        return recyclerView == null || !recyclerView.canScrollVertically(1);
    }

    public void scrollToBottom(boolean smooth) {
        int last = threadCache.size() - 1;
        if (recyclerView == null || last < 0) {
            return;
        }
        if (smooth) {
            recyclerView.smoothScrollToPosition(last);
        } else {
            recyclerView.scrollToPosition(last);
        }
    }

    public void scrollToMessage(@Nullable String messageId) {
        int position = findPosition(messageId);
        if (recyclerView != null && position >= 0) {
            recyclerView.scrollToPosition(position);
        }
    }

    /** True when the message's row is outside the visible part of the bound list. */
    public boolean isMessageInvisible(@Nullable String messageId) {
        int position = findPosition(messageId);
        if (position < 0 || recyclerView == null || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return false;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        return position < layoutManager.findFirstVisibleItemPosition() || position > layoutManager.findLastVisibleItemPosition();
    }

    public int getUnreadCount() {
        ZoomChatSession session = getSession();
        return session == null ? 0 : session.getUnreadMessageCount();
    }

    private MessengerInstance getMessengerInst() {
        return adapter.getChatContext().getMessengerInst();
    }

    @Nullable
    private ZoomChatSession getSession() {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        return zoomMessenger == null ? null : zoomMessenger.getSessionById(getSessionParams().getSessionId());
    }

    @Nullable
    private MessageItem createItem(@Nullable ZoomMessage zoomMessage) {
        MessengerInstance messengerInst = getMessengerInst();
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        if (zoomMessage == null || zoomMessenger == null) {
            return null;
        }
        ThreadState state = getSessionParams();
        return MessageItem.create(messengerInst, adapter.getChatContext().getNavContext(), zoomMessage, state.getSessionId(),
                zoomMessenger, state.isGroup(), sessionModel.isMyNotes(), context, sessionModel.getBuddyInfo(),
                messengerInst.getFileContentMgr());
    }

    /**
     * Shows the session's threads: binds the model to it (a group chat when the messenger's session is one, else as
     * the model was), takes its state and redraws; with scrollToLatest the list goes to the latest thread.
     */
    public void showSession(String sessionId, boolean scrollToLatest) {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        ZoomChatSession session = zoomMessenger == null ? null : zoomMessenger.getSessionById(sessionId);
        bindSession(sessionId, session != null ? session.isGroup() : sessionModel.isGroup());
        updateSessionInfo(sessionModel.getSessionInfo());
        refreshThreads();
        if (scrollToLatest) {
            scrollToBottom(false);
        }
    }
}
