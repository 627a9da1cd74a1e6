/*
 * Loads pages of message threads for one chat session from the messenger's thread data provider
 * and hands them to a presenter. The starting point is chosen per load: a jump anchor, the read
 * time, a given message id, or the latest page. A provider call may return data at once and also
 * start database or server requests. ThreadRequestTracker records those request ids per direction
 * (1 for older threads, 2 for newer) and counts how many answers are still pending. Later answers
 * arrive through threadDataCallback, are matched against the tracker in processThreadDataResult
 * and only then applied. A page-load listener hears when loadThreads starts and finishes and when
 * each callback is handled.
 */
package us.zoom.zmsg.view.mm.thread.datamodel;

import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.track.PageLoadListener;
import us.zoom.zmsg.model.ChatOptionHost;
import us.zoom.zmsg.model.MMContentMessageAnchorInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.callback.ThreadDataUI;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.ptapp.mm.NotificationSettingMgr;
import us.zoom.zmsg.ptapp.trigger.ThreadDataProvider;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.thread.BaseThreadsDataModel;
import us.zoom.zmsg.view.mm.thread.ExpandedThreadIds;
import us.zoom.zmsg.view.mm.thread.ThreadModel;
import us.zoom.zmsg.view.mm.thread.ThreadsAdapter;
import us.zoom.zmsg.view.mm.thread.ThreadsBodyPresenter;

/**
 * A concrete implementation of {@link BaseThreadsDataModel} for {@link ThreadsBodyPresenter}, powered by zMsg.
 */
public class ListThreadsDataModel extends BaseThreadsDataModel {

    /**
     * Gates the extra debug and error log lines; the log calls outside these checks are written
     * either way.
     */
    private static final boolean ENABLED = true;

    private static final String LOG_TAG = "ListThreadsDataModel";

    @NonNull
    private final ThreadsBodyPresenter<? extends ThreadModel> presenter;

    @Nullable
    private ChatOptionHost dataCallback;

    /**
     * Threads asked for per page. The read-time path needs at least twice this many unread
     * messages, the first page is capped at twice this, and loadMoreThreads asks for one more than
     * this.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Counts consecutive forced loads in loadThreadsImpl; a non-forced load resets it to 1.
     */
    private int retryCount = 1;
    /**
     * Receives only the callback results that processThreadDataResult accepted and applied.
     */
    @Nullable
    private ThreadDataListener listener;

    /**
     * Holds the per-direction request state that both the load paths and the callback path read
     * and update.
     */
    @NonNull
    private final ThreadRequestTracker requestTracker = new ThreadRequestTracker();

    /**
     * Taken from the adapter only when the presenter has no anchor message, so anchored loads
     * report nothing unless setPageLoadListener is called.
     */
    @Nullable
    private PageLoadListener pageLoadListener;

    /**
     * Takes the chat option host from the presenter's adapter, and outside anchor mode also its
     * page-load listener. It then registers for thread data callbacks, and the registration lasts
     * until unregisterListener is called.
     */
    public ListThreadsDataModel(
            @NonNull ThreadsBodyPresenter<? extends ThreadModel> presenter,
            @NonNull MessengerInstance messengerInstance,
            @NonNull ExpandedThreadIds expandedIds) {
        super(messengerInstance, expandedIds);
        this.presenter = presenter;
        dataCallback = presenter.getAdapter().getChatOptionHost();
        if (presenter.getAnchorMessageInfo() == null) {
            pageLoadListener = presenter.getAdapter().getPageLoadListener();
        }
        registerListener();
    }

    /**
     * Empties the view, the live request map and the presenter's threads before a fresh page is
     * applied. The cached request map is kept, so hasSameRequest can still detect a repeated
     * anchored fetch.
     */
    private void clearData() {
        if (ENABLED) {
            Logger2.debug(LOG_TAG, "[clearData] try to clear all data");
        }
        presenter.getThreadsView().clearAll();
        requestTracker.clearRequests();
        presenter.clearThreads();
    }

    /**
     * Uses the same callback instance that unregisterListener removes, so the two calls pair up.
     */
    private void registerListener() {
        expandedIds.getThreadDataUI().addListener(threadDataCallback);
    }

    private void notifyPageLoadStart() {
        if (pageLoadListener != null) {
            pageLoadListener.onLoadStarted();
        }
    }

    /**
     * Re-reads the host and listener from a new adapter, with the same anchor rule as the
     * constructor.
     */
    @Override
    public void attach(@NonNull ThreadsAdapter adapter) {
        this.dataCallback = adapter.getChatOptionHost();
        if (presenter.getAnchorMessageInfo() == null) {
            this.pageLoadListener = adapter.getPageLoadListener();
        }

    }

    /**
     * After this, results are still applied, but the latest-state update and the page-load
     * notifications are skipped until attach.
     */
    @Override
    public void detach() {
        this.dataCallback = null;
        this.pageLoadListener = null;
    }

    /**
     * After a reconnect with code 0, reloads the first page. Any other code only empties the
     * presenter's thread cache. Anchored sessions are left untouched in both cases.
     */
    public void onConnectReturn(int ret) {

        if (presenter.getAnchorMessageInfo() != null) {
            return;
        }

        if (ret != 0) {
            presenter.getThreadCache().clear();
            return;
        }

        Logger2.info("ThreadsModelImpl", "onConnectReturn loadThreads");

        ZoomMessenger zoomMessenger = presenter.getAdapter().getChatContext().getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        final ThreadDataProvider msgProvider = zoomMessenger.getThreadDataProvider();
        if (msgProvider == null) {
            return;
        }

        // Fetches one page of PAGE_SIZE threads in direction 1 with an empty anchor id.
        final IMProtos.ThreadDataResult threadDataResult = msgProvider.getThreadData(presenter.getSessionParams().getSessionId(), PAGE_SIZE, "", 1);
        if (threadDataResult == null) {
            Logger2.error("ThreadsModelImpl", "onConnectReturn loadThreads failed");
            return;
        }
        // Any state other than 1 marks the presenter as loading and passes the state on.
        if (threadDataResult.getCurrState() != 1L) {
            presenter.setLoading(true);
            presenter.setFetchState(threadDataResult.getCurrState());
        }
        // Both the live and the cached request maps are emptied, so no earlier request id can
        // match a callback or block a later fetch. The new request is then tracked under anchor id
        // "0".
        presenter.getModelHolder().getListThreadsDataModel().getRequestTracker().clearRequests();
        presenter.getModelHolder().getListThreadsDataModel().getRequestTracker().clearCachedRequests();
        presenter.getModelHolder().getListThreadsDataModel().getRequestTracker().updateReqInfo(threadDataResult, "0", PAGE_SIZE);
        // The view is cleared before applying, then the presenter is asked to scroll to the
        // bottom, refresh, and drop its reload flag.
        presenter.getThreadsView().clearAll();
        presenter.applyThreadData(threadDataResult, true);
        presenter.setScrollToBottom(true);
        presenter.refreshThreads();
        presenter.setNeedReload(false);

    }

    @NonNull
    public ThreadRequestTracker getRequestTracker() {
        return requestTracker;
    }

    /**
     * True while an answer is still pending in either direction.
     */
    public boolean hasPendingRequests() {
        return requestTracker.isLoading(2) || requestTracker.isLoading(1);
    }

    /**
     * Decides whether the first-unread hint line applies. One-to-one chats always get true, and a
     * group that cannot be looked up gets false. A room uses the notification setting: true when
     * the setting manager is missing or the setting equals 1. Other groups get true.
     */
    public boolean isRoomNotifyRequired() {
        boolean needFirstUnreadLine = true;
        if (!presenter.getSessionParams().isGroup()) {
            return needFirstUnreadLine;
        }
        ZoomMessenger zoomMessenger = presenter.getAdapter().getChatContext().getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }
        ZoomGroup group = zoomMessenger.getGroupById(presenter.getSessionParams().getSessionId());
        if (group == null) {
            return false;
        }
        if (group.isRoom()) {
            NotificationSettingMgr notificationSettingMgr = presenter.getAdapter().getChatContext().getNavContext().getNotificationSettingMgr();
            if (notificationSettingMgr == null) {
                return true;
            } else {
                needFirstUnreadLine = (notificationSettingMgr.getHintLineForChannels() == 1);
            }
        }
        return needFirstUnreadLine;
    }

    /**
     * Replaces the listener directly, without the anchor rule used by the constructor and attach.
     */
    public void setPageLoadListener(@Nullable PageLoadListener listener) {
        this.pageLoadListener = listener;
    }

    /**
     * Handles a callback result and reports it to the page-load listener as a data callback rather
     * than as a finished load.
     */
    public boolean handleThreadDataResult(IMProtos.ThreadDataResult result) {
        boolean value = processThreadDataResult(result);
        Logger2.debug("ThreadsModelImpl", "OnGetThreadData: result = [" + result + "]");
        notifyLoadResult(false, value);
        return value;
    }

    /**
     * Removes the callback registered by the constructor.
     */
    @Override
    public void unregisterListener() {
        expandedIds.getThreadDataUI().removeListener(threadDataCallback);
    }

    /**
     * Accepts a result only if its channel is this session and it matches a tracked request. The
     * match in consumeResult also lowers that direction's pending count by one, before any of the
     * checks below.
     */
    private boolean processThreadDataResult(IMProtos.ThreadDataResult result) {
        if (!(result != null && TextUtils.equals(result.getChannelId(), presenter.getSessionParams().getSessionId()))) {
            if (ENABLED) {
                Logger2.error(LOG_TAG, "[OnGetThreadDataImpl] channel id is not equal to session.");
            }
            return false;
        }
        if (!requestTracker.consumeResult(result)) {
            if (ENABLED) {
                Logger2.error(LOG_TAG, "[OnGetThreadDataImpl] mTheadReq doesn't match the result.");
            }
            return false;
        }
        if (ENABLED) {
            Logger2.error(LOG_TAG, "[OnGetThreadDataImpl] enter");
        }
        // Newer-direction results go to the presenter before the state bookkeeping below.
        if (2 == result.getDir()) {
            presenter.onRecentThreadData(result);
        }
        // When messages were pulled before login, the first accepted result with callback type 2
        // resets the session's read time for them and clears the flag, so the reset runs once.
        if (presenter.isPulledMsgBeforeLogin() && result.getCallbackType() == 2) {
            ZoomMessenger zoomMessenger = presenter.getAdapter().getChatContext().getMessengerInst().getZoomMessenger();
            if (zoomMessenger != null) {
                final ZoomChatSession session = zoomMessenger.getSessionById(presenter.getSessionParams()
                        .getSessionId());
                if (session != null) {
                    Logger2.info("ThreadsModelImpl", "pulled msg before xmpp login, need resetReadedTimeOnPreXmppLoginMessageDrag");
                    session.resetReadedTimeOnPreXmppLoginMessageDrag();
                    presenter.setPulledMsgBeforeLogin(false);
                }
            }
        }

        // A state-16 result is stored as the paging reference only when its direction has no
        // further pending answers. A state-1 result clears the reference, so loadMoreThreads falls
        // back to the edge message of the view.
        if (result.getCurrState() == 16L && !requestTracker.isLoading(result.getDir())) {
            if (result.getDir() == 1) {
                presenter.setHistoricResult(result);
            } else if (result.getDir() == 2) {
                presenter.setRecentResult(result);
            }
        } else if (result.getCurrState() == 1L) {
            if (result.getDir() == 1) {
                presenter.setHistoricResult((IMProtos.ThreadDataResult) null);
            } else if (result.getDir() == 2) {
                presenter.setRecentResult((IMProtos.ThreadDataResult) null);
            }
        }
        if (ENABLED) {
            Logger2.error(LOG_TAG, "[OnGetThreadDataImpl] judge the validation");
        }
        // In anchor mode, a direction still waiting for another answer is not applied yet.
        // Example: a result with both a database and a server id starts with pendingCount 2; the
        // first answer leaves 1 and returns false, and the second leaves 0 and is applied.
        if (presenter.getAnchorMessageInfo() != null) {
            if (requestTracker.isLoading(result.getDir())) {
                return false;
            }
        }
        if (ENABLED) {
            Logger2.error(LOG_TAG, "[OnGetThreadDataImpl] judge the isLoading state.");
        }
        // The view is told that loading completed only when no newer-direction request is pending.
        if (!hasRequest(2)) {
            presenter.getThreadsView().onLoadCompleted();
        }
        presenter.applyThreadData(result, true);
        presenter.updateLoadState();
        // In anchor mode the host's latest state gets true when the presenter is not at the latest
        // threads or the state lacks bit 0x10.
        if (presenter.getAnchorMessageInfo() != null) {
            if (dataCallback != null) {
                dataCallback.updateLatestState(!presenter.isAtLatest() || (result.getCurrState() & 0x10L) == 0L);
            }
        }
        return true;
    }

    /**
     * Runs one load and returns false when it cannot start or fetch anything. Several paths return
     * true without applying data: an anchor that is a comment, and anchor info that carries a
     * comment or thread id.
     */
    private boolean loadThreadsImpl(
            boolean onlyFirstTime,
            boolean loadLatest,
            @Nullable String msgID,
            long scheduledTime,
            boolean force) {
        if (ENABLED) {
            Logger2.debug(LOG_TAG, "[loadThreadsImpl] " + "ignoreIfLoaded=" + onlyFirstTime + ",forceLatest=" + loadLatest + ",anchorMsgId=" + msgID + ",isRetry=" + force);
        }
        // Example: retryCount starts at 1, and two forced calls raise it to 2 and then 3. A third
        // forced call sees 3 > 2, marks retries exhausted and returns false.
        if (force) {
            if (retryCount > 2) {
                Logger2.error("ThreadsModelImpl", "loadThreads from auto retry, more than 2 ");
                presenter.setRetryExhausted(true);
                return false;
            }
            retryCount++;
        } else {
            retryCount = 1;
        }

        // With onlyFirstTime set, a view that already has content is left as it is.
        if (onlyFirstTime && !presenter.getThreadsView().isEmpty()) {
            return false;
        }
        ZoomMessenger zoomMessenger = presenter.getAdapter().getChatContext().getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }

        final ThreadDataProvider msgProvider = zoomMessenger.getThreadDataProvider();
        if (msgProvider == null) {
            return false;
        }

        // Without anchor info the msgID chooses the path; with anchor info the jump branch near
        // the end is used.
        MMContentMessageAnchorInfo anchorMessageInfo = presenter.getAnchorMessageInfo();
        if (anchorMessageInfo == null) {
            final ZoomChatSession session = zoomMessenger.getSessionById(presenter.getSessionParams().getSessionId());
            if (session == null) {
                return false;
            }
            IMProtos.ThreadDataResult threadData = null;
            // The last-message mark becomes a latest load with no id. It falls through to the
            // no-id branch with loadLatest true and takes the first-page path there.
            final boolean isLastMarkData = TextUtils.equals(msgID, "LAST_MSG_MARK_MSGID");
            if (isLastMarkData) {
                loadLatest = true;
                msgID = null;
            }
            if (!TextUtils.isEmpty(msgID)) {
                // The new-message mark fetches a page each way from the read time. Either result
                // may be null, and only both null fails, before any clearing.
                if (TextUtils.equals(msgID, "MSGID_NEW_MSG_MARK_ID")) {
                    IMProtos.ThreadDataResult oldThreadData = msgProvider.getThreadData(presenter.getSessionParams().getSessionId(), PAGE_SIZE, presenter.getReadTime(), 1);
                    IMProtos.ThreadDataResult newerThreadData = msgProvider.getThreadData(presenter.getSessionParams().getSessionId(), PAGE_SIZE, presenter.getReadTime(), 2);
                    if (newerThreadData == null && oldThreadData == null) {
                        Logger2.error("ThreadsModelImpl", "loadThreads failed for read time");
                        return false;
                    }
                    clearData();
                    // Both results are tracked under the mark id; the tracker keeps them apart by
                    // their direction.
                    requestTracker.updateReqInfo(newerThreadData, "MSGID_NEW_MSG_MARK_ID", PAGE_SIZE);
                    requestTracker.updateReqInfo(oldThreadData, "MSGID_NEW_MSG_MARK_ID", PAGE_SIZE);
                    if (requestTracker.isLoading(2)
                            || requestTracker.isLoading(1)) {
                        presenter.setLoading(true);
                    }
                    if (oldThreadData != null) {
                        presenter.applyThreadData(oldThreadData, false);
                    }
                    if (newerThreadData != null) {
                        presenter.applyThreadData(newerThreadData, false);
                    }
                    presenter.setLoadedByAnchor(true);
                } else {
                    // Any other id is treated as an anchor message, and its server time becomes
                    // the fetch start.
                    ZoomMessage msg = session.getMessageById(msgID);

                    if (ENABLED) {
                        Logger2.debug(LOG_TAG, "[loadThreadsImpl]anchorMessageInfo=null, msg=" + msg);
                    }

                    final ZMsgProtos.UnreadSubSessionMessagesAndInfo unreadSubSessionMessagesAndInfo = session.getUnreadSubSessionMessagesAndInfo();
                    // Time sources are tried in order: the caller's scheduledTime, then the local
                    // message's server time, then the matching entry of the session's unread
                    // sub-session list. The time stays 0 if none of them applies.
                    if (scheduledTime == 0) {
                        scheduledTime = msg == null ? 0 : msg.getServerSideTime();
                    }

                    if (scheduledTime == 0 && unreadSubSessionMessagesAndInfo != null && !CollectionUtils.isEmpty(unreadSubSessionMessagesAndInfo.getUnreadSubSessionMessageList())) {
                        for (ZMsgProtos.UnreadSubSessionMessage unreadSubSessionMessage : unreadSubSessionMessagesAndInfo.getUnreadSubSessionMessageList()) {
                            if (StringUtils.isSameString(unreadSubSessionMessage.getMessageId(), msgID)) {
                                scheduledTime = unreadSubSessionMessage.getMessageSSTime();
                                break;
                            }
                        }
                    }

                    if (ENABLED) {
                        Logger2.debug(LOG_TAG, "[loadThreadsImpl]check msg info. msg=%s,msgTime=%d", msg, scheduledTime);
                    }

                    if (!(StringUtils.isEmptyOrNull(msgID) && scheduledTime == 0)) {
                        // A comment cannot anchor the thread list: only a log line is written,
                        // nothing is loaded, and the method still returns true.
                        if (msg != null && msg.isComment()) {
                            if (ENABLED) {
                                Logger2.error(LOG_TAG, "loadThreads but use a comment as anchor");
                            }
                        } else {
                            if (ENABLED) {
                                Logger2.debug(LOG_TAG, "loadThreads message is null, so use anchorMsgId to load threads, anchorMsgId=%s,msgSSTime=%d", msgID, scheduledTime);
                            }
                            boolean bFetchedOlderData = false;
                            boolean bFetchedNewerData = false;
                            IMProtos.ThreadDataResult olderThreadData = null;
                            // A direction is skipped when its cached request has a server id and
                            // the same session, anchor, page size and start time. If both
                            // directions are skipped, both results stay null and the method
                            // returns false.
                            if (!requestTracker.hasSameRequest(1, presenter.getSessionParams().getSessionId(), PAGE_SIZE, msgID, scheduledTime)) {
                                olderThreadData = msgProvider.getThreadData(presenter.getSessionParams().getSessionId(), PAGE_SIZE, msgID, scheduledTime, 1);
                                bFetchedOlderData = true;
                            } else {
                                if (ENABLED) {
                                    Logger2.debug(LOG_TAG, "[loadThreadsImpl] mThreadReq has contained the hirtoric dir result with the same parameter[page=%d,msgId=%s,msgSSTime=%d], so ignore this request.", PAGE_SIZE, msgID, scheduledTime);
                                }
                            }
                            if (!requestTracker.hasSameRequest(2, presenter.getSessionParams().getSessionId(), PAGE_SIZE, msgID, scheduledTime)) {
                                bFetchedNewerData = true;
                                threadData = msgProvider.getThreadData(presenter.getSessionParams().getSessionId(), PAGE_SIZE, msgID, scheduledTime, 2);
                            } else {
                                if (ENABLED) {
                                    Logger2.debug(LOG_TAG, "[loadThreadsImpl] mThreadReq has contained the recent dir result with the same parameter[page=%d,msgId=%s,msgSSTime=%d], so ignore this request.", PAGE_SIZE, msgID, scheduledTime);
                                }
                            }
                            if (threadData == null && olderThreadData == null) {
                                Logger2.error("ThreadsModelImpl", "loadThreads failed for anchor msgId");
                                return false;
                            }
                            // Shown threads are kept when the presenter already has a start thread
                            // id; otherwise the view is cleared first.
                            String startThrip = presenter.getStartThreadId();
                            if (TextUtils.isEmpty(startThrip)) {
                                clearData();
                            }
                            // Only freshly fetched results are tracked, so a skipped direction
                            // keeps its earlier request state.
                            if (bFetchedOlderData) {
                                requestTracker.updateReqInfo(olderThreadData, msgID, PAGE_SIZE);
                            }
                            if (bFetchedNewerData) {
                                requestTracker.updateReqInfo(threadData, msgID, PAGE_SIZE);
                            }
                            // Older data is applied before newer, in the same order as the other
                            // two-way paths.
                            if (requestTracker.isLoading(2)
                                    || requestTracker.isLoading(1)) {
                                presenter.setLoading(true);
                            }
                            if (olderThreadData != null) {
                                presenter.applyThreadData(olderThreadData, false);
                            }
                            if (threadData != null) {
                                presenter.applyThreadData(threadData, false);
                            }
                            presenter.setLoadedByAnchor(true);
                        }
                    } else {
                        if (ENABLED) {
                            Logger2.error(LOG_TAG, "[loadThreads] there is no valid message from sdk to load threads");
                        }
                        clearData();
                    }
                }
            } else {
                // Example: with PAGE_SIZE 20, a non-latest load with a read time, the hint line
                // wanted and 45 unread messages (45 >= 40) fetches a page each way from the read
                // time instead of the first page.
                boolean bNeedNotifyHintLine = isRoomNotifyRequired();
                if (!loadLatest && (presenter.getReadTime()) != 0 && bNeedNotifyHintLine && presenter.getUnreadCount() >= PAGE_SIZE * 2) {
                    IMProtos.ThreadDataResult threadDataNew = msgProvider.getThreadData(presenter.getSessionParams().getSessionId(), PAGE_SIZE, presenter.getReadTime(), 2);
                    IMProtos.ThreadDataResult threadDataOld = msgProvider.getThreadData(presenter.getSessionParams().getSessionId(), PAGE_SIZE, presenter.getReadTime(), 1);
                    if (threadDataNew == null && threadDataOld == null) {
                        Logger2.error("ThreadsModelImpl", "loadThreads failed for read time");
                        return false;
                    }
                    // The view is cleared only after at least one fetch returned a result, so a
                    // failed load leaves it unchanged.
                    clearData();
                    presenter.setLoadedFromReadTime(true);

                    requestTracker.updateReqInfo(threadDataNew, "MSGID_NEW_MSG_MARK_ID", PAGE_SIZE);
                    requestTracker.updateReqInfo(threadDataOld, "MSGID_NEW_MSG_MARK_ID", PAGE_SIZE);
                    if (requestTracker.isLoading(2)
                            || requestTracker.isLoading(1)) {
                        presenter.setLoading(true);
                    }
                    if (threadDataOld != null) {
                        presenter.applyThreadData(threadDataOld, false);
                    }
                    if (threadDataNew != null) {
                        presenter.applyThreadData(threadDataNew, false);
                    }
                    // The host gets the last-message mark so the unread position can be marked.
                    if (dataCallback != null) {
                        dataCallback.setMarkMsgId("LAST_MSG_MARK_MSGID");
                    }
                } else {
                    // Example: 5 unread gives max(6, 20) = 20, 30 unread gives 31, and 50 unread
                    // gives 51, which is capped to 40.
                    int uLoadPageSize = Math.max(presenter.getUnreadCount() + 1, PAGE_SIZE);
                    if (uLoadPageSize > PAGE_SIZE * 2) {
                        uLoadPageSize = PAGE_SIZE * 2;
                    }
                    final IMProtos.ThreadDataResult threadDataResult = msgProvider.getThreadData(presenter.getSessionParams().getSessionId(), uLoadPageSize, "", 1);
                    if (threadDataResult == null) {
                        Logger2.error("ThreadsModelImpl", "loadThreads failed");
                        return false;
                    }
                    clearData();
                    // Any state other than 1 marks the presenter as loading.
                    if (threadDataResult.getCurrState() != 1L) {
                        presenter.setLoading(true);
                    }
                    // Bit 8 set while the connection is not good records that messages were pulled
                    // before login; processThreadDataResult later clears this flag and resets the
                    // read time.
                    if ((threadDataResult.getCurrState() & 8L) == 8L) {
                        if (!zoomMessenger.isConnectionGood()) {
                            Logger2.info("ThreadsModelImpl", "set isPulledMsgBeforeLogin");
                            presenter.setPulledMsgBeforeLogin(true);
                        }
                    }
                    presenter.setLoadedByAnchor(false);
                    // With unread messages, the hint line wanted and no latest request, the
                    // request is tracked under the new-message mark id. Otherwise it is tracked
                    // with no anchor id.
                    if (presenter.getUnreadCount() > 0 && bNeedNotifyHintLine && !loadLatest) {
                        requestTracker.updateReqInfo(threadDataResult, "MSGID_NEW_MSG_MARK_ID", uLoadPageSize);
                    } else {
                        requestTracker.trackRequest(threadDataResult, uLoadPageSize);
                    }
                    presenter.applyThreadData(threadDataResult, false);
                    // A scroll to the bottom is requested only for latest loads or when no hint
                    // line is wanted.
                    if (loadLatest || !bNeedNotifyHintLine) {
                        presenter.setScrollToBottom(true);
                    }
                    // A mark id is set only when there is a read time and unread messages: the
                    // last-message mark when the hint line applies, and the new-message mark
                    // otherwise.
                    if (dataCallback != null && presenter.getReadTime() != 0 && presenter.getUnreadCount() > 0) {
                        if (bNeedNotifyHintLine) {
                            dataCallback.setMarkMsgId("LAST_MSG_MARK_MSGID");
                        } else {
                            dataCallback.setMarkMsgId("MSGID_NEW_MSG_MARK_ID");
                        }
                    }
                }
            }
        } else {
            // Anchors that are comments or carry a thread id are not loaded here; the method
            // returns true without fetching.
            if (anchorMessageInfo.isComment() || !TextUtils.isEmpty(anchorMessageInfo.getThrId())) {
                Logger2.warn("ThreadsModelImpl", "should not go here ,  instead of MMCommentsFragment");
                return true;
            }
            String threadID = anchorMessageInfo.getMsgGuid();
            // At least a message guid or a send time is needed to locate the anchor.
            if (TextUtils.isEmpty(threadID) && anchorMessageInfo.getSendTime() == 0) {
                Logger2.warn("ThreadsModelImpl", "jump to thread failed , thread:%s , sendTime:%l", threadID, anchorMessageInfo.getSendTime());
                return false;
            }

            ZoomMessage firstMsg;
            // The send time, when present, takes priority over the guid for finding the anchor
            // message.
            if (anchorMessageInfo.getSendTime() != 0) {
                firstMsg = msgProvider.getMessagePtr(presenter.getSessionParams().getSessionId(), anchorMessageInfo.getSendTime());
            } else {
                firstMsg = msgProvider.getMessagePtr(presenter.getSessionParams().getSessionId(), threadID);
            }
            IMProtos.ThreadDataResult oldThreadData;
            IMProtos.ThreadDataResult newThreadData;
            // When the provider reports accurate comment info for the anchor message, the fetch
            // uses the thread id alone. Otherwise the send time is passed as well.
            if (firstMsg != null && msgProvider.isThreadCommentInfoAccurate(firstMsg)) {
                newThreadData = msgProvider.getThreadData(presenter.getSessionParams().getSessionId(), PAGE_SIZE, threadID, 2);
                oldThreadData = msgProvider.getThreadData(presenter.getSessionParams().getSessionId(), PAGE_SIZE, threadID, 1);
            } else {
                //线程信息不准的情况
                newThreadData = msgProvider.getThreadData(presenter.getSessionParams().getSessionId(), PAGE_SIZE, threadID, anchorMessageInfo.getSendTime(), 2);
                oldThreadData = msgProvider.getThreadData(presenter.getSessionParams().getSessionId(), PAGE_SIZE, threadID, anchorMessageInfo.getSendTime(), 1);
            }

            if (oldThreadData == null && newThreadData == null) {
                Logger2.error("ThreadsModelImpl", "loadThreads for jump failed");
                return false;
            }

            // Without a guid, the send time as text becomes the anchor id stored in the tracker.
            if (TextUtils.isEmpty(threadID)) {
                threadID = "" + anchorMessageInfo.getSendTime();
            }

            // A result is applied now only if it started no database or server request. Otherwise
            // processThreadDataResult applies it when its callback arrives.
            if (newThreadData != null) {
                requestTracker.updateReqInfo(newThreadData, threadID, PAGE_SIZE);
                if (TextUtils.isEmpty(newThreadData.getDbReqId()) && TextUtils.isEmpty(newThreadData.getXmsReqId())) {
                    presenter.applyThreadData(newThreadData, false);
                }
            }

            if (oldThreadData != null) {
                requestTracker.updateReqInfo(oldThreadData, threadID, PAGE_SIZE);
                if (TextUtils.isEmpty(oldThreadData.getDbReqId()) && TextUtils.isEmpty(oldThreadData.getXmsReqId())) {
                    presenter.applyThreadData(oldThreadData, false);
                }
            }

            // When the presenter is not at the latest threads, the host's latest state is set to
            // true right away.
            if (!presenter.isAtLatest()) {
                if (dataCallback != null) {
                    dataCallback.updateLatestState(true);
                }
            }
        }
        return true;
    }

    /**
     * Passes a scheduled time of 0, so loadThreadsImpl derives the time from the anchor message.
     */
    public void loadThreads(
            boolean onlyFirstTime,
            boolean loadLatest,
            @Nullable String msgID,
            boolean force) {
        loadThreads(onlyFirstTime, loadLatest, msgID, 0, force);
    }

    /**
     * Wraps loadThreadsImpl between the start and finish notifications, so the listener gets a
     * finish for every start, early exits included.
     */
    public void loadThreads(
            boolean onlyFirstTime,
            boolean loadLatest,
            @Nullable String msgID,
            long scheduledTime,
            boolean force) {
        notifyPageLoadStart();
        boolean value = loadThreadsImpl(onlyFirstTime, loadLatest, msgID, scheduledTime, force);
        Logger2.debug("ThreadsModelImpl", "loadThreads result: " + value);
        notifyLoadResult(true, value);
    }

    /**
     * Sends onLoadFinished for loads started here and onDataCallback for later callback results;
     * does nothing without a listener.
     */
    protected void notifyLoadResult(boolean fromLoad, boolean value) {
        if (pageLoadListener == null) {
            return;
        }
        if (fromLoad) {
            pageLoadListener.onLoadFinished(value);
        } else {
            pageLoadListener.onDataCallback(value);
        }
    }

    public boolean hasRequest(int dir) {
        return requestTracker.isLoading(dir);
    }

    /**
     * Results for other channels are dropped before any logging.
     */
    @NonNull
    private final ThreadDataUI.IThreadDataUIListener threadDataCallback = new ThreadDataUI.SimpleThreadDataUIListener() {
        @Override
        public void OnGetThreadData(final IMProtos.ThreadDataResult result) {
            if ((result != null && TextUtils.equals(result.getChannelId(), presenter.getSessionParams().getSessionId()))) {
                Logger2.info("ThreadsModelImpl", "OnGetThreadData db:%s xms:%s", result.getDbReqId(), result
                        .getXmsReqId());

                Logger2.debug(LOG_TAG, String.format("OnGetThreadData: Dir = %s, DbReqId = %s, XmsReqId = %s",
                        result.getDir(), result.getDbReqId(), result.getXmsReqId()));

                // The external listener hears only results that were matched and applied.
                if (handleThreadDataResult(result)) {
                    if (listener != null) {
                        listener.onThreadDataResult(result);
                    }
                }
            }
        }
    };

    public void setListener(@Nullable ThreadDataListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for results accepted by this model, set through setListener.
     */
    public interface ThreadDataListener {
        void onThreadDataResult(IMProtos.ThreadDataResult threadDataResult);
    }


    /**
     * Requests the next page in one direction (1 older, 2 newer), starting from the edge of the
     * view. Returns true only when the provider reports no more threads that way; every other
     * outcome, including a started request, returns false.
     */
    public boolean loadMoreThreads(int dir) {
        if (dir != 2 && dir != 1) {
            return false;
        }
        // Only one paging request runs at a time: any pending answer in either direction blocks.
        if (hasRequest(2) || hasRequest(1)) {
            return false;
        }

        // A dirty presenter triggers a fresh latest load instead of paging, and so does an empty
        // view below.
        if (presenter.isDirty()) {
            Logger2.info("ThreadsModelImpl", "loadMoreThreads , load first page when dirty");
            presenter.loadThreads(false, true, null);
            return false;
        }

        ZoomMessenger zoomMessenger = presenter.getAdapter().getChatContext().getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }
        ThreadDataProvider msgProvider = zoomMessenger.getThreadDataProvider();
        if (msgProvider == null) {
            return false;
        }

        MessageItem anchorMessage = dir == 1 ? presenter.getThreadsView().getFirstMessageItem() : presenter.getThreadsView().getLastMessageItem();
        if (anchorMessage == null) {
            Logger2.error("ThreadsModelImpl", "loadMoreThreads but find no local messages, try the latest messages");
            presenter.loadThreads(false, true, null);
            return false;
        }

        // With a good connection, the start thread of the stored historic or recent result
        // replaces the edge message id as the paging anchor.
        String sortedMessageId = anchorMessage.messageId;
        if (zoomMessenger.isConnectionGood()) {
            if (dir == 1 && presenter.getHistoricResult() != null) {
                sortedMessageId = presenter.getHistoricResult().getStartThread();
            } else if (dir == 2 && presenter.getRecentResult() != null) {
                sortedMessageId = presenter.getRecentResult().getStartThread();
            }
        }
        if (TextUtils.isEmpty(sortedMessageId)) {
            return false;
        }

        //first check Is there a need to pull data from server
        if (dir == 1) {
            if (!msgProvider.moreHistoricThreads(presenter.getSessionParams().getSessionId(), sortedMessageId)) {
                return true;
            }
        }

        if (dir == 2) {
            if (!msgProvider.moreRecentThreads(presenter.getSessionParams().getSessionId(), sortedMessageId)) {
                return true;
            }
        }

        ZoomChatSession session = zoomMessenger.getSessionById(presenter.getSessionParams().getSessionId());
        if (session == null) {
            return false;
        }
        ZoomMessage sortMessage = session.getMessageById(sortedMessageId);
        if (sortMessage == null) {
            return false;
        }
        MMFileContentMgr mgr = presenter.getAdapter().getChatContext().getMessengerInst().getFileContentMgr();
        boolean isSystemAnnouncementMsg = presenter.getAdapter().getChatContext().getMessengerInst().getAnnouncementHelper().isSystemAnnouncement(sortMessage);
        MessageItem messageItem = MessageItem.create(
                presenter.getAdapter().getChatContext().getMessengerInst(),
                presenter.getAdapter().getChatContext().getNavContext(),
                sortMessage,
                presenter.getSessionParams().getSessionId(),
                zoomMessenger,
                presenter.getSessionParams().isGroup(),
                isSystemAnnouncementMsg,
                presenter.getUiContext(),
                presenter.getItemOptions(),
                mgr
        );

        if (messageItem == null) {
            return false;
        }

        IMProtos.ThreadDataResult threadData;
        // Pending-reply and system messages are paged by visible time instead of id. The time is
        // shifted by 1000: down for older pages, up for newer ones.
        if (messageItem.hasPendingReply || messageItem.isSystemMsg()) {
            long visibleTime = messageItem.visibleTime;
            switch (dir) {
                case 1:
                    visibleTime -= 1000;
                    break;
                case 2:
                    visibleTime += 1000;
                    break;
            }
            // Asks for PAGE_SIZE + 1 = 21 threads.
            threadData = msgProvider.getThreadData(presenter.getSessionParams().getSessionId(), PAGE_SIZE + 1, visibleTime, dir);
        } else {
            threadData = msgProvider.getThreadData(presenter.getSessionParams().getSessionId(), PAGE_SIZE + 1, sortedMessageId, dir);
        }

        Logger2.debug("ThreadsModelImpl", "loadMoreThreads,[hasPendingReply:%s][isSystemMsg:%s][sessionID:%s][anchorId:%s][visibleTime:%d]", messageItem.hasPendingReply, messageItem.isSystemMsg(), presenter.getSessionParams().getSessionId(), sortedMessageId, messageItem.visibleTime);

        if (threadData == null) {
            return false;
        }

        // The request is tracked with page size 21 under the paging anchor and applied at once,
        // whatever is still pending.
        presenter.setLoadingMore(true);
        presenter.getModelHolder().getListThreadsDataModel().getRequestTracker().updateReqInfo(threadData, sortedMessageId, PAGE_SIZE + 1);
        presenter.applyThreadData(threadData, false);
        // A state-1 result clears that direction's paging reference and updates the load state
        // immediately.
        if (threadData.getCurrState() == 1L) {
            if (dir == 1) {
                presenter.setHistoricResult((IMProtos.ThreadDataResult) null);
            } else {
                presenter.setRecentResult((IMProtos.ThreadDataResult) null);
            }
            presenter.updateLoadState();
        }

        return false;
    }

    /**
     * Tracks, per direction, the latest request the provider started. requestsByDir holds the live
     * entries used by isLoading and consumeResult. cachedRequests holds the same RequestInfo
     * objects for duplicate detection and survives clearRequests.
     */
    public static class ThreadRequestTracker {
        private final SparseArray<RequestInfo> requestsByDir = new SparseArray<>();
        private final SparseArray<RequestInfo> cachedRequests = new SparseArray<>();

        ThreadRequestTracker() {
        }

        public void clearRequests() {
            requestsByDir.clear();
        }

        public void clearCachedRequests() {
            cachedRequests.clear();
        }

        /**
         * Matches by database request id first, then by server request id; empty ids never match.
         */
        boolean consumeResult(@Nullable IMProtos.ThreadDataResult result) {
            if (result == null) {
                return false;
            }
            RequestInfo info = requestsByDir.get(result.getDir());
            if (info == null) {
                return false;
            }
            if (TextUtils.isEmpty(result.getDbReqId()) || !TextUtils.equals(result.getDbReqId(),
                    info.result.getDbReqId())) {
                if (TextUtils.isEmpty(result.getXmsReqId()) || !TextUtils.equals(result.getXmsReqId(),
                        info.result.getXmsReqId())) {
                    return false;
                }
            }
            // Example: an entry tracked with both ids has pendingCount 2. Answers matching the
            // database id and then the server id leave 1 and then 0, and further answers keep it
            // at 0.
            info.pendingCount--;
            if (info.pendingCount < 0) {
                info.pendingCount = 0;
            }
            // A server answer empties the cached slot, so hasSameRequest no longer blocks the same
            // anchored fetch.
            RequestInfo requestInfo = cachedRequests.get(result.getDir());
            if (requestInfo != null) {
                if (TextUtils.equals(requestInfo.result.getXmsReqId(), result.getXmsReqId())) {
                    cachedRequests.put(result.getDir(), null);
                }
            }
            return true;
        }

        /**
         * Swaps the stored result for that direction without touching the pending count. The
         * cached map sees the change too while its slot still holds the same object.
         */
        public void updatePagedResult(@Nullable IMProtos.ThreadDataResult pagedResult) {
            if (pagedResult == null) {
                return;
            }
            RequestInfo requestInfo = requestsByDir.get(pagedResult.getDir());
            if (requestInfo == null) {
                return;
            }
            requestInfo.result = pagedResult;
        }

        /**
         * Tracks a request with no anchor id.
         */
        void trackRequest(@Nullable IMProtos.ThreadDataResult result, int pageSize) {
            updateReqInfo(result, null, pageSize);
        }

        /**
         * Same matching as consumeResult, but it changes nothing and returns the stored result.
         */
        @Nullable
        public IMProtos.ThreadDataResult getMatchedResult(@Nullable IMProtos.ThreadDataResult result) {
            if (result == null) {
                return null;
            }
            RequestInfo info = requestsByDir.get(result.getDir());
            if (info == null) {
                return null;
            }
            if (TextUtils.isEmpty(result.getDbReqId()) || !TextUtils.equals(result.getDbReqId(),
                    info.result.getDbReqId())) {
                if (TextUtils.isEmpty(result.getXmsReqId()) || !TextUtils.equals(result.getXmsReqId(),
                        info.result.getXmsReqId())) {
                    return null;
                }
            }
            return info.result;
        }

        /**
         * Null results and direction 0 are ignored.
         */
        public void updateReqInfo(IMProtos.ThreadDataResult result, String anchorId, int pageSize) {
            if (result == null) {
                return;
            }

            if (ENABLED) {
                Logger2.debug(LOG_TAG, String.format("updateReqInfo: Dir = %s, DbReqId = %s, XmsReqId = %s, anchorMsgId = %s", result.getDir(), result.getDbReqId(), result.getXmsReqId(), anchorId));
            }

            if (result.getDir() == 0) {
                return;
            }

            RequestInfo info = requestsByDir.get(result.getDir());
            if (info == null) {
                info = new RequestInfo();
            }

            // The same object goes into both maps, so a later updatePagedResult or consumeResult
            // change shows through either map.
            requestsByDir.put(result.getDir(), info);
            info.pendingCount = 0;
            info.result = result;
            info.anchorMsgId = anchorId;
            info.pageSize = pageSize;
            cachedRequests.put(result.getDir(), info);
            // pendingCount ends as the number of non-empty request ids, 0 to 2. A result with no
            // request ids therefore leaves its direction not loading.
            if (!TextUtils.isEmpty(result.getDbReqId())) {
                info.pendingCount++;
            }
            if (!TextUtils.isEmpty(result.getXmsReqId())) {
                info.pendingCount++;
            }
        }

        /**
         * A direction counts as loading while its live entry has answers outstanding.
         */
        public boolean isLoading(int dir) {
            RequestInfo info = requestsByDir.get(dir);
            return info != null && info.pendingCount > 0;
        }

        /**
         * Returns the anchor id stored for the result's direction without checking request ids.
         */
        @Nullable
        public String getAnchorMsgId(@Nullable IMProtos.ThreadDataResult result) {
            if (result == null) {
                return null;
            }
            RequestInfo info = requestsByDir.get(result.getDir());
            if (info == null) {
                return null;
            }
            return info.anchorMsgId;
        }

        /**
         * True only for a cached request with a server id whose channel, start thread, page size
         * and start server time equal the arguments. anchorId is compared with the result's start
         * thread, not with the stored anchorMsgId.
         */
        boolean hasSameRequest(int dir, String sessionId, int page, @Nullable String anchorId,
                  long startThrSvrT) {
            RequestInfo requestInfo = cachedRequests.get(dir);
            if (requestInfo == null) {
                return false;
            }

            IMProtos.ThreadDataResult result = requestInfo.result;
            if (result == null) {
                return false;
            }

            return TextUtils.equals(sessionId, result.getChannelId()) && TextUtils.equals(anchorId, requestInfo.result.getStartThread()) && page == requestInfo.pageSize && startThrSvrT == requestInfo.result.getStartThrSvrT() && !TextUtils.isEmpty(requestInfo.result.getXmsReqId());
        }


        /**
         * One direction's request: its last result, the anchor id given when tracked, the answers
         * still outstanding, and the page size used.
         */
        static class RequestInfo {
            @Nullable
            IMProtos.ThreadDataResult result;
            @Nullable
            String anchorMsgId;
            int pendingCount;
            int pageSize;
        }
    }
}
