/*
 * Keeps an in-memory cache of chat message drafts for the signed-in account, split into one draft
 * per session and per-thread drafts, plus a newest-first queue of thread-draft keys for each
 * session. init loads the cache from the native draft manager through an asynchronous listener
 * reply and retries on the main looper after 2000 ms while the messenger or its connection isn't
 * ready. A static sync listener registered by init reacts to draft callbacks by updating the
 * cache, showing error toasts and posting event-bus events that refresh chat and schedule lists.
 * Readers such as getDraft and getLatestDraft take entries from the cache and then ask the draft
 * manager whether the draft still exists. The maps and currentJid are static and shared by every
 * instance; reset and clearAll empty them, and because every stored key starts with currentJid,
 * most lookups return null until init has set it.
 */
package us.zoom.zmsg.draft;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.ArrayList;
import java.util.PriorityQueue;
import java.util.concurrent.ConcurrentHashMap;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.eventbus.EventBus;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.eventbus.ZMDraftEvent;
import us.zoom.zmsg.eventbus.ZMDraftSyncEvent;
import us.zoom.zmsg.eventbus.BadgeCountEvent;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.MessengerUIListenerMgr;
import us.zoom.zmsg.ptapp.callback.DraftMessageMgrUI;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.mgr.DraftMessageMgr;
import us.zoom.zmsg.ptapp.trigger.ThreadDataProvider;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class DraftManager {

    /**
     * Maximum draft count used for the badge decisions; init replaces it with the draft manager's
     * limit when that value is zero or more, otherwise the previous value stays.
     */
    private static int draftLimit = 300;
    // 90% of the default limit
    private static int warnThreshold = 270;

    /**
     * Session-level drafts (no thread), keyed by currentJid followed by the session id, so entries
     * stored under different account jids don't share keys.
     */
    private static final ConcurrentHashMap<String, ZMsgProtos.DraftItemInfo>
            sessionDrafts = new ConcurrentHashMap<>();
    /**
     * Thread drafts keyed by currentJid followed by the thread id alone; the session id is not
     * part of this key, so which session a thread belongs to is recorded only through
     * threadQueues.
     */
    private static final ConcurrentHashMap<String, ZMsgProtos.DraftItemInfo>
            threadDrafts = new ConcurrentHashMap<>();
    /**
     * Per-session queues of thread-draft keys, keyed like sessionDrafts. Entries are not
     * deduplicated, so one thread key can appear several times, and an entry can outlive its
     * threadDrafts entry until getLatestDraft polls it away.
     */
    private static final ConcurrentHashMap<String, PriorityQueue<DraftQueueEntry>> threadQueues =
            new ConcurrentHashMap<>();
    /**
     * Jid of the account the cache was built for. Empty means not initialised: init does its full
     * load, reset returns early, and the lookup and save methods bail out.
     */
    private static String currentJid = "";
    /**
     * Eager singleton made with the private constructor, so its messengerApp stays null until
     * setMessengerApp is called, and init returns without doing anything before that.
     */
    private static final DraftManager instance = new DraftManager();
    private MessengerInstance messengerApp = null;

    private DraftManager() {
    }

    /**
     * The draft maps and currentJid are static, so an instance built here still shares its cache
     * with the singleton; only messengerApp is per instance.
     */
    protected DraftManager(MessengerInstance messengerApp) {
        this.messengerApp = messengerApp;
    }

    /**
     * Builds the cache once per account: it returns at once when no self buddy is available or its
     * jid already equals currentJid; otherwise it clears the cache and either schedules a retry or
     * sets currentJid, requests all session drafts and fills the maps when the asynchronous reply
     * arrives.
     */
    public void init() {
        ZoomMessenger zoomMessenger = 
                messengerApp != null ? messengerApp.getZoomMessenger() : null;
        MessengerUIListenerMgr listenerMgr = 
                messengerApp != null ? messengerApp.getMessengerUIListenerMgr() : null;
        ZoomBuddy zoomBuddy = 
                zoomMessenger != null ? zoomMessenger.getMyself() : null;
        // No messenger instance, no messenger or no self user: this path returns without
        // scheduling a retry, so a later explicit init call is needed.
        if (zoomBuddy == null) {
            return;
        }
        // Same account as the loaded cache, so the load is not repeated.
        if (StringUtils.isSameString(zoomBuddy.getJid(), currentJid)) {
            return;
        }
        // Clearing happens before the connection check, so drafts cached for a previous account
        // are gone even when the load is deferred.
        clearAll();
        // currentJid is not set on this path, so the retry passes the same-jid check and tries
        // again; the retry always calls init on the singleton, not on this instance.
        if (zoomMessenger == null || listenerMgr == null || !zoomMessenger.isConnectionGood()) {
            Handler handler = new Handler(Looper.getMainLooper());
            Runnable rebuildDraftList = new Runnable() {
                @Override
                public void run() {
                    DraftManager.getInstance().init();
                }
            };
            handler.postDelayed(rebuildDraftList, 2000);
            return;
        }

        // Set only once the connection is good, so the same-jid check at the top blocks repeat
        // loads only after a load has actually started.
        currentJid = zoomBuddy.getJid();
        DraftMessageMgr draftMgr = zoomMessenger.getDraftMessageMgr();
        DraftMessageMgrUI draftMessageMgrUI = DraftMessageMgrUI.getInstance();

        if (draftMgr != null && draftMessageMgrUI != null) {
            // The returned string is a request key matched in the reply. An empty key returns
            // before any listener is added, which also skips registering the sync listener at the
            // end of init.
            String draftKey = draftMgr.getSessionMessageDrafts(null);
            if (StringUtils.isEmptyOrNull(draftKey)) {
                return;
            }
            draftMessageMgrUI.addListener(new DraftMessageMgrUI.DraftMessageMgrUIListener() {
                @Override
                protected void onGetSessionMessageDrafts(String key, String sessionId, ZMsgProtos.DraftItemInfoList draftItemInfoList) {
                    // Replies to other requests reach every registered listener; only the matching
                    // key is handled, and the listener removes itself so it runs once.
                    if (!StringUtils.isSameString(draftKey, key)) {
                        return;
                    }
                    DraftMessageMgrUI uiMgr = DraftMessageMgrUI.getInstance();
                    if (uiMgr != null) {
                        uiMgr.removeListener(this);
                    }
                    // The listener is already removed at this point, so a null list leaves the
                    // cache empty with no further load attempt for this jid.
                    if (draftItemInfoList == null) {
                        return;
                    }
                    // 2: limit reached, 1: close to the limit
                    if (getInstance().getDraftCount() >= getInstance().getDraftLimit()) {
                        EventBus.getInstance().post(new BadgeCountEvent(2));
                    } else if (getInstance().getDraftCount() >= getInstance().getWarnThreshold()) {
                        EventBus.getInstance().post(new BadgeCountEvent(1));
                    }
                    // Inactive drafts and drafts without a session id are skipped. Session drafts
                    // go to sessionDrafts; thread drafts go to threadDrafts and get a queue entry
                    // under their session. An UPDATE_CHAT_LIST event is posted for each stored
                    // draft.
                    for (ZMsgProtos.DraftItemInfo draftItemInfo : draftItemInfoList.getDraftItemList()) {
                        String sessionId2 = draftItemInfo.hasSessionId() ? draftItemInfo.getSessionId() : null;
                        String threadId = draftItemInfo.hasThreadId() ? draftItemInfo.getThreadId() : null;
                        if (!draftItemInfo.getActiveDraft()) {
                            continue;
                        }
                        // Sort key for the newest-first thread queue, picked by
                        // CollectionUtils.selectTime from the four timestamps; it is computed
                        // before the session check but only used for thread drafts.
                        long sortKey = CollectionUtils.selectTime(
                                draftItemInfo.getCreatedTime(),
                                draftItemInfo.getLastEditingTime(),
                                draftItemInfo.getServerCreatedTime(),
                                draftItemInfo.getServerModifiedTime());
                        if (StringUtils.isEmptyOrNull(sessionId2)) {
                            continue;
                        }
                        if (StringUtils.isEmptyOrNull(threadId)) {
                            synchronized (sessionDrafts) {
                                // currentJid is read when the reply arrives, not when the request
                                // was sent.
                                sessionDrafts.put(currentJid + sessionId2, draftItemInfo);
                            }
                        } else {
                            synchronized (threadDrafts) {
                                threadDrafts.put(currentJid + threadId, draftItemInfo);
                            }
                            synchronized (threadQueues) {
                                // The session's queue is created on first use.
                                if (!threadQueues.containsKey(currentJid + sessionId2)) {
                                    PriorityQueue<DraftQueueEntry> queue = new PriorityQueue<>();
                                    threadQueues.put(currentJid + sessionId2, queue);
                                }
                                PriorityQueue<DraftQueueEntry> toInsert = threadQueues.get(currentJid + sessionId2);
                                if (toInsert != null) {
                                    toInsert.add(new DraftQueueEntry(sortKey, currentJid + threadId));
                                }
                            }
                        }
                        EventBus.getInstance().post(new ZMDraftEvent(ZMDraftEvent.EventType.UPDATE_CHAT_LIST, draftItemInfo.getSessionId()));
                    }
                }
            });
            // A negative limit keeps the previous one. The threshold is 90% cut down to an int: a
            // limit of 300 gives 270, a limit of 15 gives 13.5 and then 13.
            int newLimit = draftMgr.getLimitCount();
            draftLimit = newLimit >= 0 ? newLimit : draftLimit;
            warnThreshold = (int) ((float) draftLimit * 0.9);
        }
        // Reached also when draftMgr or draftMessageMgrUI is null, but not when the request key
        // came back empty.
        DraftMessageMgrUI draftUI = DraftMessageMgrUI.getInstance();
        if (draftUI != null) {
            draftUI.addListener(draftListener);
        }
    }

    /**
     * Returns the cached draft for a session (null or empty threadId) or for one thread; null when
     * the session id is empty, the cache is uninitialised, nothing is cached, or the draft manager
     * no longer reports the draft id.
     */
    public ZMsgProtos.DraftItemInfo getDraft(String sessionId, String threadId) {
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return null;
        }
        if (StringUtils.isEmptyOrNull(currentJid)) {
            return null;
        }
        String sessionDraftKey = currentJid + sessionId;
        // Built even when threadId is null, which gives the jid followed by "null", but it is only
        // used in the thread branch.
        String threadDraftKey = currentJid + threadId;
        if (StringUtils.isEmptyOrNull(threadId)) {
            synchronized (sessionDrafts) {
                if (!sessionDrafts.containsKey(sessionDraftKey)) {
                    return null;
                }
                ZMsgProtos.DraftItemInfo draftItemInfo = sessionDrafts.get(sessionDraftKey);
                // existsOnServer returns false when no messenger or draft manager is available, so
                // the lookup returns null then too; the cached entry itself stays in the map.
                if (draftItemInfo != null && !existsOnServer(draftItemInfo.getDraftId())) {
                    return null;
                }
                return draftItemInfo;
            }
        } else {
            synchronized (threadDrafts) {
                if (!threadDrafts.containsKey(threadDraftKey)) {
                    return null;
                }
                ZMsgProtos.DraftItemInfo draftItemInfo = threadDrafts.get(threadDraftKey);
                if (draftItemInfo != null && !existsOnServer(draftItemInfo.getDraftId())) {
                    return null;
                }
                return draftItemInfo;
            }
        }
    }

    /**
     * Returns whichever is newer of the session's own draft and its newest thread draft, each of
     * them only if the draft manager still reports it; null when neither qualifies.
     */
    public ZMsgProtos.DraftItemInfo getLatestDraft(String sessionId) {
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return null;
        }
        if (StringUtils.isEmptyOrNull(currentJid)) {
            return null;
        }
        String sessionDraftKey = currentJid + sessionId;
        ZMsgProtos.DraftItemInfo latestThreadDraft = null;
        String mostRecentThreadKey = null;
        synchronized (threadQueues) {
            if (threadQueues.containsKey(sessionDraftKey)) {
                PriorityQueue<DraftQueueEntry> draftQueue = threadQueues.get(sessionDraftKey);
                // Entries at the head whose key has no threadDrafts entry are polled away
                // permanently; the first entry with a cached draft is chosen. Example: heads at
                // times 500 (key missing) and 300 (cached) poll the 500 entry and pick the 300
                // one. Existence on the server is checked afterwards, outside this lock.
                while (draftQueue != null && !draftQueue.isEmpty()) {
                    DraftQueueEntry mostRecentDraft = draftQueue.peek();
                    if (mostRecentDraft == null) {
                        break;
                    } else {
                        if (threadDrafts.containsKey(mostRecentDraft.key)) {
                            mostRecentThreadKey = mostRecentDraft.key;
                            break;
                        } else {
                            draftQueue.poll();
                        }
                    }
                }
            }
        }
        // If the chosen thread draft no longer exists, latestThreadDraft becomes null; older
        // thread drafts in the queue are not tried.
        if (!StringUtils.isEmptyOrNull(mostRecentThreadKey)) {
            synchronized (threadDrafts) {
                if (threadDrafts.containsKey(mostRecentThreadKey)) {
                    latestThreadDraft = threadDrafts.get(mostRecentThreadKey);
                    if (latestThreadDraft != null && !existsOnServer(latestThreadDraft.getDraftId())) {
                        latestThreadDraft = null;
                    }
                }
            }
        }
        ZMsgProtos.DraftItemInfo sessionDraft = null;
        synchronized (sessionDrafts) {
            if (sessionDrafts.containsKey(sessionDraftKey)) {
                sessionDraft = sessionDrafts.get(sessionDraftKey);
                if (sessionDraft != null && !existsOnServer(sessionDraft.getDraftId())) {
                    sessionDraft = null;
                }
            }
        }
        // Compares lastEditingTime only, not the queue's sort key, and a tie goes to the session
        // draft: both at 1000 returns the session draft, a thread draft at 1001 wins. With neither
        // available the last branch returns null.
        if (latestThreadDraft != null && sessionDraft != null) {
            return latestThreadDraft.getLastEditingTime() > sessionDraft.getLastEditingTime()
                    ? latestThreadDraft : sessionDraft;
        } else if (latestThreadDraft == null && sessionDraft != null) {
            return sessionDraft;
        } else {
            return latestThreadDraft;
        }
    }

    /**
     * Checks only the session-level map; thread drafts and existence on the server are not
     * considered, and a null from containsDraft (empty id or uninitialised cache) becomes false.
     */
    public boolean hasDraft(String sessionId) {
        Boolean contains = containsDraft(sessionId, null);
        return contains != null ? contains : false;
    }

    /**
     * Drops the session's queue and every thread draft it listed; the session's own entry in
     * sessionDrafts is left in place.
     */
    public void removeSessionDrafts(String sessionId) {
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return;
        }
        if (StringUtils.isEmptyOrNull(currentJid)) {
            return;
        }
        String sessionDraftKey = currentJid + sessionId;

        ArrayList<String> threadDraftKeys = new ArrayList<>();
        // Keys are collected under the queue lock and removed afterwards under the threadDrafts
        // lock, so the two locks are not held together here.
        synchronized (threadQueues) {
            if (threadQueues.containsKey(sessionDraftKey)) {
                PriorityQueue<DraftQueueEntry> draftQueue = threadQueues.get(sessionDraftKey);
                if (draftQueue != null) {
                    for (DraftQueueEntry draft : draftQueue) {
                        threadDraftKeys.add(draft.key);
                    }
                }
                threadQueues.remove(sessionDraftKey);
            }
        }
        synchronized (threadDrafts) {
            for (String draftKey : threadDraftKeys) {
                threadDrafts.remove(draftKey);
            }
        }
    }

    /**
     * Empties all three maps but leaves currentJid and the sync listener in place; init calls it
     * before every reload.
     */
    public void clearAll() {
        synchronized (sessionDrafts) {
            sessionDrafts.clear();
        }
        synchronized (threadDrafts) {
            threadDrafts.clear();
        }
        synchronized (threadQueues) {
            threadQueues.clear();
        }
    }

    /**
     * Removes one cached draft. For a thread it also removes every queue entry carrying that
     * thread key, which matters because saveDraft adds a new entry on each save.
     */
    public void removeDraft(String sessionId, String threadId) {
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return;
        }
        if (StringUtils.isEmptyOrNull(currentJid)) {
            return;
        }
        String sessionDraftKey = currentJid + sessionId;
        String threadDraftKey =  currentJid + threadId;
        if (StringUtils.isEmptyOrNull(threadId)) {
            synchronized (sessionDrafts) {
                sessionDrafts.remove(sessionDraftKey);
            }
        } else {
            synchronized (threadDrafts) {
                threadDrafts.remove(threadDraftKey);
            }
            synchronized (threadQueues) {
                if (threadQueues.containsKey(sessionDraftKey)) {
                    PriorityQueue<DraftQueueEntry> draftQueue = threadQueues.get(sessionDraftKey);
                    if (draftQueue != null) {
                        // Matches are collected first and removed after the loop, because removing
                        // from the PriorityQueue during its for-each iteration would throw
                        // ConcurrentModificationException.
                        ArrayList<DraftQueueEntry> toRemove = new ArrayList<>();
                        for (DraftQueueEntry entry : draftQueue) {
                            if (StringUtils.isSameString(entry.key, threadDraftKey)) {
                                toRemove.add(entry);
                            }
                        }
                        for (DraftQueueEntry entry : toRemove) {
                            draftQueue.remove(entry);
                        }
                    }
                }
            }
        }
    }

    /**
     * Always returns the same eagerly created instance.
     */
    public synchronized static DraftManager getInstance() {
        return instance;
    }

    /**
     * Asks the draft manager whether the draft id exists; false whenever messengerApp, the
     * messenger or the draft manager is null.
     */
    private boolean existsOnServer(String draftId) {
        DraftMessageMgr draftMgr = null;
        ZoomMessenger zoomMessenger = messengerApp != null ?
                messengerApp.getZoomMessenger() : null;
        if (zoomMessenger != null) {
            draftMgr = zoomMessenger.getDraftMessageMgr();
        }
        return (draftMgr != null && draftMgr.existDraft(draftId));
    }

    public int getWarnThreshold() {
        return warnThreshold;
    }

    /** The messenger instance whose drafts this manager keeps (null before one is set). */
    public MessengerInstance getMessengerApp() {
        return messengerApp;
    }

    /**
     * For the singleton this must be called before init, since every manager lookup goes through
     * messengerApp.
     */
    public void setMessengerApp(MessengerInstance instanceApp) {
        messengerApp = instanceApp;
    }

    public int getDraftLimit() {
        return draftLimit;
    }

    /**
     * Returns null for an empty session id or an uninitialised cache, otherwise whether the key is
     * cached; unlike getDraft it does not ask the draft manager whether the draft still exists.
     */
    public Boolean containsDraft(String sessionId, String threadId) {
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return null;
        }
        if (StringUtils.isEmptyOrNull(currentJid)) {
            return null;
        }
        String sessionDraftKey = currentJid + sessionId;
        String threadDraftKey =  currentJid + threadId;
        if (StringUtils.isEmptyOrNull(threadId)) {
            synchronized (sessionDrafts) {
                return sessionDrafts.containsKey(sessionDraftKey);
            }
        } else {
            synchronized (threadDrafts) {
                return threadDrafts.containsKey(threadDraftKey);
            }
        }
    }

    /**
     * Comes from the draft manager, not from the cache sizes; -1 when no manager is available,
     * which is below any non-negative limit and threshold, so no badge is posted then.
     */
    public int getDraftCount() {
        DraftMessageMgr draftMgr = null;
        ZoomMessenger zoomMessenger = messengerApp != null ?
                messengerApp.getZoomMessenger() : null;
        if (zoomMessenger != null) {
            draftMgr = zoomMessenger.getDraftMessageMgr();
        }
        return (draftMgr != null) ? draftMgr.getDraftCount() : -1;
    }

    /**
     * Static teardown: empties currentJid and the three maps and unregisters the sync listener, so
     * the next init does a full reload; it does nothing when currentJid is already empty.
     */
    public static void reset(MessengerInstance currentInstance) {
        if (StringUtils.isEmptyOrNull(currentJid)) {
            return;
        }
        currentJid = "";
        sessionDrafts.clear();
        threadDrafts.clear();
        threadQueues.clear();
        DraftMessageMgrUI uiMgr = DraftMessageMgrUI.getInstance();
        if (uiMgr != null) {
            uiMgr.removeListener(draftListener);
        }
    }

    /**
     * Reads the id from the cache only, with no existence check; null when nothing is cached for
     * the key.
     */
    public String getDraftId(String sessionId, String threadId) {
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return null;
        }
        if (StringUtils.isEmptyOrNull(currentJid)) {
            return null;
        }
        String sessionDraftKey = currentJid + sessionId;
        String threadDraftKey =  currentJid + threadId;
        if (StringUtils.isEmptyOrNull(threadId)) {
            synchronized (sessionDrafts) {
                ZMsgProtos.DraftItemInfo draftItemInfo = sessionDrafts.get(sessionDraftKey);
                return draftItemInfo != null ? draftItemInfo.getDraftId() : null;
            }
        } else {
            synchronized (threadDrafts) {
                ZMsgProtos.DraftItemInfo draftItemInfo = threadDrafts.get(threadDraftKey);
                return draftItemInfo != null ? draftItemInfo.getDraftId() : null;
            }
        }
    }

    /**
     * Nothing is stored when the session id is empty, the cache is uninitialised, the draft is
     * null, or the draft has neither text nor offset items.
     */
    public void saveDraft(String sessionId, String threadId,
                          ZMsgProtos.DraftItemInfo draftItemInfo) {
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return;
        }
        if (StringUtils.isEmptyOrNull(currentJid)) {
            return;
        }
        if (draftItemInfo == null) {
            return;
        }
        if (StringUtils.isEmptyOrNull(draftItemInfo.getDraft())
                && draftItemInfo.getOffset().getItemCount() == 0) {
            return;
        }
        String sessionDraftKey = currentJid + sessionId;
        String threadDraftKey = currentJid + threadId;
        if (StringUtils.isEmptyOrNull(threadId)) {
            synchronized (sessionDrafts) {
                sessionDrafts.put(sessionDraftKey, draftItemInfo);
            }
        } else {
            // Each save adds a fresh queue entry without removing the thread's earlier ones; the
            // newest sort time sits at the head, and removeDraft clears all of a thread's entries.
            synchronized (threadQueues) {
                if (!threadQueues.containsKey(sessionDraftKey)) {
                    PriorityQueue<DraftQueueEntry> threadQueue = new PriorityQueue<>();
                    threadQueues.put(sessionDraftKey, threadQueue);
                }
                PriorityQueue<DraftQueueEntry> threadQueue = threadQueues.get(sessionDraftKey);
                if (threadQueue != null) {
                    Long sortTime = CollectionUtils.selectTime(
                            draftItemInfo.getCreatedTime(),
                            draftItemInfo.getLastEditingTime(),
                            draftItemInfo.getServerCreatedTime(),
                            draftItemInfo.getServerModifiedTime());
                    threadQueue.add(new DraftQueueEntry(sortTime, threadDraftKey));
                }
            }
            synchronized (threadDrafts) {
                threadDrafts.put(threadDraftKey, draftItemInfo);
            }
        }

        // For a sub-group the same draft is also saved under the parent group id, so the parent
        // session shows it too; the recursion stops at a group the messenger doesn't find or whose
        // isSubCmc is false.
        ZoomMessenger zoomMessenger =
                messengerApp != null ? messengerApp.getZoomMessenger() : null;
        ZoomGroup group =
                zoomMessenger != null ? zoomMessenger.getGroupById(sessionId) : null;
        if (group != null && group.isSubCmc()) {
            saveDraft(group.getGroupCommonInfoParentId(), threadId, draftItemInfo);
        }
    }

    /**
     * Fetches one draft by id asynchronously and, when the reply with the matching key arrives,
     * updates the cache and posts events; it returns without a request when an id is empty, no
     * manager is available, or the request key is empty.
     */
    public void handleDraftSync(int type, String draftId, String sessionId, String threadId) {
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return;
        }
        if (StringUtils.isEmptyOrNull(draftId)) {
            return;
        }
        DraftMessageMgr draftMgr = null;
        ZoomMessenger zoomMessenger = messengerApp != null ?
                messengerApp.getZoomMessenger() : null;
        if (zoomMessenger != null) {
            draftMgr = zoomMessenger.getDraftMessageMgr();
        }
        DraftMessageMgrUI mgrUI = DraftMessageMgrUI.getInstance();
        if (draftMgr == null || mgrUI == null) {
            return;
        } else {
            String draftKey = draftMgr.getMessageDraft(draftId);
            if (StringUtils.isEmptyOrNull(draftKey)) {
                return;
            }
            mgrUI.addListener(new DraftMessageMgrUI.DraftMessageMgrUIListener() {
                @Override
                protected void onGetMessageDraft(String key, ZMsgProtos.DraftItemInfo draftItemInfo) {
                    DraftMessageMgrUI uiMgr = DraftMessageMgrUI.getInstance();
                    // The listener stays registered until its own key arrives, then removes itself
                    // so it handles exactly one reply.
                    if (!StringUtils.isSameString(key, draftKey) || uiMgr == null) {
                        return;
                    }
                    uiMgr.removeListener(this);
                    if (draftItemInfo == null) {
                        return;
                    }
                    ZoomMessenger zoomMessenger = 
                            messengerApp.getZoomMessenger();
                    // For a thread draft whose thread message is not loaded locally, asks the
                    // thread data provider to load that thread, passing the draft's thread server
                    // time.
                    if (!StringUtils.isEmptyOrNull(threadId)) {
                        ThreadDataProvider threadDataProvider = 
                                zoomMessenger != null ? zoomMessenger.getThreadDataProvider() : null;
                        if (threadDataProvider != null
                                && threadDataProvider.getMessagePtr(sessionId, threadId) == null) {
                            threadDataProvider.getThreadData(sessionId,
                                    1, threadId, draftItemInfo.getThreadServerTime(), 1);
                        }
                    }
                    // Only active drafts are cached; an inactive one is not removed from the cache
                    // here, but the posted event carries its INACTIVE state.
                    if (draftItemInfo.getActiveDraft()) {
                        saveDraft(sessionId, threadId, draftItemInfo);
                    }
                    ZMDraftSyncEvent event = new ZMDraftSyncEvent(type, draftId,
                            sessionId, threadId,
                            draftItemInfo.getActiveDraft() ? ZMDraftSyncEvent.ActiveType.ACTIVE : ZMDraftSyncEvent.ActiveType.INACTIVE);
                    EventBus.getInstance().post(event);
                    // The chat-list refresh targets the parent group for a sub-group, matching
                    // where saveDraft also stored the draft.
                    ZoomGroup zoomGroup =
                            zoomMessenger != null ? zoomMessenger.getGroupById(sessionId) : null;
                    String sessionId2 = zoomGroup != null && zoomGroup.isSubCmc() ? zoomGroup.getGroupCommonInfoParentId() : null;
                    if (!StringUtils.isEmptyOrNull(sessionId2)) {
                        EventBus.getInstance().post(new ZMDraftEvent(ZMDraftEvent.EventType.UPDATE_CHAT_LIST, sessionId2));
                    } else {
                        EventBus.getInstance().post(new ZMDraftEvent(ZMDraftEvent.EventType.UPDATE_CHAT_LIST, sessionId));
                    }
                }
            });
        }
    }

    /**
     * Queue element pairing a sort time with a thread-draft key; it holds the key only, and the
     * draft itself is looked up in threadDrafts.
     */
    static class DraftQueueEntry implements Comparable<DraftQueueEntry> {
        public final Long sortTime;
        public final String key;

        public DraftQueueEntry(Long sortTime, String key) {
            this.sortTime = sortTime;
            this.key = key;
        }

        /**
         * Reverses numeric order, so a PriorityQueue yields the largest time first: with entries
         * at 100 and 200, peek returns the 200 one. Equal times compare as 0, leaving their order
         * unspecified.
         */
        @Override
        public int compareTo(DraftQueueEntry other) {
            if (this.sortTime > other.sortTime) {
                return -1;
            } else if (this.sortTime < other.sortTime) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Shared static listener for draft sync callbacks, registered by init and removed by reset. A
     * non-zero error code ends handling after its error path; otherwise the callback type selects
     * the cache update and events.
     */
    private static final DraftMessageMgrUI.DraftMessageMgrUIListener draftListener =
            new DraftMessageMgrUI.DraftMessageMgrUIListener() {
                @Override
                protected void onSyncDraft(ZMsgProtos.DraftCallbackInfo info,
                                           String sessionId, String threadId) {
                    if (info == null) {
                        return;
                    }
                    int type = info.getDraftCallbackType();
                    Logger2.info("DraftSyncAdapter", "onSyncDraft=" + type);
                    // Errors on callback types 3 and 4 are dropped silently. The listed codes post
                    // an ERROR_CMK event carrying the code as text, codes 100 to 112 show a long
                    // toast, and any other code does nothing.
                    if (info.getErrorCode() != 0) {
                        if (type == 3 || type == 4) {
                            return;
                        }
                        if (info.getErrorCode() == 5300 || info.getErrorCode() == 5310
                                || info.getErrorCode() == 5311 || info.getErrorCode() == 5312
                                || info.getErrorCode() == 405 || info.getErrorCode() == 5320
                                || info.getErrorCode() == 400 || info.getErrorCode() == 406
                                || info.getErrorCode() == 113 || info.getErrorCode() == 114) {
                            EventBus.getInstance().post(new ZMDraftEvent(ZMDraftEvent.EventType.ERROR_CMK,
                                    "", String.valueOf(info.getErrorCode())));
                        } else {
                            switch (info.getErrorCode()){
                                case 100:
                                    ZmToast.show(R.string.zm_draft_schedule_error_general_error_cta_568445, Toast.LENGTH_LONG);
                                    break;
                                case 101:
                                    ZmToast.show(R.string.zm_draft_schedule_error_fail_send_or_xmpp_568445 , Toast.LENGTH_LONG);
                                    break;
                                case 102:
                                    ZmToast.show(R.string.zm_draft_schedule_error_general_error_568445, Toast.LENGTH_LONG);
                                    break;
                                case 103:
                                    ZmToast.show(R.string.zm_draft_schedule_error_chat_disabled_568445 , Toast.LENGTH_LONG);
                                    break;
                                case 104:
                                    ZmToast.show(R.string.zm_draft_schedule_error_contact_blocked_568445 , Toast.LENGTH_LONG);
                                    break;
                                case 105:
                                    ZmToast.show(R.string.zm_draft_schedule_error_not_allowed_to_chat_568445, Toast.LENGTH_LONG);
                                    break;
                                case 106:
                                    ZmToast.show(R.string.zm_draft_schedule_error_not_allowed_due_to_information_barrier_568445, Toast.LENGTH_LONG);
                                    break;
                                case 107:
                                    ZmToast.show(R.string.zm_draft_schedule_error_decrypt_error_568445, Toast.LENGTH_LONG);
                                    break;
                                case 108:
                                    ZmToast.show(R.string.zm_draft_schedule_error_draft_invalid_568445, Toast.LENGTH_LONG);
                                    break;
                                case 109:
                                    ZmToast.show(R.string.zm_draft_schedule_error_draft_not_found_568445, Toast.LENGTH_LONG);
                                    break;
                                case 110:
                                    ZmToast.show(R.string.zm_draft_schedule_error_draft_message_invalid_568445, Toast.LENGTH_LONG);
                                    break;
                                case 111:
                                    ZmToast.show(R.string.zm_draft_schedule_error_not_allowed_to_send_draft_568445, Toast.LENGTH_LONG);
                                    break;
                                case 112:
                                    ZmToast.show(R.string.zm_draft_schedule_error_share_file_error_568445, Toast.LENGTH_LONG);
                                    break;
                                default:
                                    return;
                            }
                        }
                        return;
                    }
                    // Same badge rule as the initial load in init, checked against the manager's
                    // current count.
                    if (type == 3) {
                        if (DraftManager.getInstance().getDraftCount() >= DraftManager.getInstance().getDraftLimit()) {
                            EventBus.getInstance().post(new BadgeCountEvent(2));
                        } else if (DraftManager.getInstance().getDraftCount() >= DraftManager.getInstance().getWarnThreshold()) {
                            EventBus.getInstance().post(new BadgeCountEvent(1));
                        }
                    }
                    // Types 9, 8 and 10 only post events; 2 and 6 remove the cached draft first;
                    // every other type, including 3 and 7, refetches the draft through
                    // handleDraftSync.
                    if (type == 9) {
                        ZMDraftSyncEvent event = new ZMDraftSyncEvent(info.getDraftCallbackType(), info.getDraftId(),
                                sessionId, threadId, ZMDraftSyncEvent.ActiveType.UNKNOWN);
                        EventBus.getInstance().post(event);
                        EventBus.getInstance().post(new ZMDraftEvent(ZMDraftEvent.EventType.REFRESH_SCHEDULE_LIST));
                        EventBus.getInstance().post(new ZMDraftEvent(ZMDraftEvent.EventType.UPDATE_CHAT_LIST, StringUtils.isEmptyOrNull(sessionId) ? "" : sessionId));
                    } else if (type == 8 || type  == 10) {
                        ZMDraftSyncEvent event = new ZMDraftSyncEvent(info.getDraftCallbackType(), info.getDraftId(),
                                sessionId, threadId, ZMDraftSyncEvent.ActiveType.UNKNOWN);
                        EventBus.getInstance().post(event);
                        EventBus.getInstance().post(new ZMDraftEvent(ZMDraftEvent.EventType.UPDATED_SCHEDULE));
                        EventBus.getInstance().post(new ZMDraftEvent(ZMDraftEvent.EventType.UPDATE_CHAT_LIST, StringUtils.isEmptyOrNull(sessionId) ? "" : sessionId));
                    } else if (type == 2 || type == 6) {
                        // The cache entry is removed before the events are posted, and the delete
                        // variant of the chat-list event is used.
                        DraftManager.getInstance().removeDraft(sessionId, threadId);
                        ZMDraftSyncEvent event = new ZMDraftSyncEvent(info.getDraftCallbackType(), info.getDraftId(),
                                sessionId, threadId, ZMDraftSyncEvent.ActiveType.UNKNOWN);
                        EventBus.getInstance().post(event);
                        EventBus.getInstance().post(new ZMDraftEvent(ZMDraftEvent.EventType.REFRESH_SCHEDULE_LIST));
                        EventBus.getInstance().post(new ZMDraftEvent(ZMDraftEvent.EventType.UPDATE_CHAT_LIST_FOR_DELETE, !StringUtils.isEmptyOrNull(sessionId) ? sessionId : ""));
                    } else {
                        // This UPDATE_CHAT_LIST is posted before the asynchronous fetch returns;
                        // handleDraftSync posts another one when its reply arrives.
                        DraftManager.getInstance().handleDraftSync(type, info.getDraftId(), sessionId, threadId);
                        EventBus.getInstance().post(new ZMDraftEvent(ZMDraftEvent.EventType.UPDATE_CHAT_LIST, !StringUtils.isEmptyOrNull(sessionId) ? sessionId : ""));
                    }
                    // Type 7 also went through the else branch above, so it gets both the refetch
                    // and this extra sync event with UNKNOWN state plus a schedule-list refresh.
                    if (type == 7) {
                        ZMDraftSyncEvent event = new ZMDraftSyncEvent(info.getDraftCallbackType(), info.getDraftId(),
                                sessionId, threadId, ZMDraftSyncEvent.ActiveType.UNKNOWN);
                        EventBus.getInstance().post(event);
                        EventBus.getInstance().post(new ZMDraftEvent(ZMDraftEvent.EventType.REFRESH_SCHEDULE_LIST));
                    }
                }
            };

    /**
     * Forwards the message id to the draft manager; nothing happens for an empty id or when no
     * manager is available, and the cache is not touched here.
     */
    public void deleteScheduled(String messageId) {
        if (StringUtils.isEmptyOrNull(messageId)) {
            return;
        }
        DraftMessageMgr mgr = null;
        ZoomMessenger zoomMessenger = messengerApp != null ?
                messengerApp.getZoomMessenger() : null;
        if (zoomMessenger != null) {
            mgr = zoomMessenger.getDraftMessageMgr();
        }
        if (mgr == null) {
            return;
        }
        mgr.deleteScheduledMessage(messageId);
    }

}
