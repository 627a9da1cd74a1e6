/*
 * Shows PBX SMS message sessions in a pinned-section list backed by SmsSessionAdapter2. It loads a
 * first page of local and recent sessions, then older pages anchored on the oldest unpinned item.
 * Callers push session ids in through the add, update, remove and select methods, which mostly
 * forward to the adapter after an empty-id check. Messenger presence and connection events reach
 * the adapter through a listener registered in init and removed only in release, so release must
 * be called when the view is discarded. Visible rows are refreshed by a posted runnable. The phone
 * numbers of contacts in shown sessions are subscribed to the block session service after loading
 * and whenever scrolling stops.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.belrozo.videobox.ptapp.PhoneProtos.PBXMessageContact;
import com.belrozo.videobox.ptapp.PhoneProtos.PBXMessageSession;
import com.belrozo.videobox.ptapp.PhoneProtos.PBXMessageSessionList;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase.OnRecyclerViewListener;
import us.zoom.uicommon.widget.recyclerview.pinned.PinnedSectionRecyclerView;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.CmmSIPModuleManager;
import us.zoom.zphone.zpbx.server.CmmBlockSessionService;
import us.zoom.zphone.zpbx.server.IPBXModule;
import us.zoom.zphone.zpbx.ui.sms.util.SpamBlockHelper;

public class PhonePBXMessageSessionRecyclerView extends PinnedSectionRecyclerView {

    /**
     * Page size passed to both getRecentSessions and getSessionsBefore, so each load asks for at
     * most 50 sessions.
     */
    public final static int SESSION_LIMIT = 50;

    private final String TAG = PhonePBXMessageSessionRecyclerView.class.getSimpleName();

    private SmsSessionAdapter2 adapter;

    /**
     * Posted by scheduleRefresh, which removes any pending copy first, so several requests made
     * before the next frame collapse into one run; release removes it as well.
     */
    private Runnable visibleItemsRefresher = new Runnable() {
        @Override
        public void run() {
            refreshVisibleItemStates();
        }
    };

    public PhonePBXMessageSessionRecyclerView(Context context) {
        super(context);

        init();
    }

    public PhonePBXMessageSessionRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    /**
     * Refreshes only the on-screen items whose needsRefresh is true, then sends one range change
     * covering the whole visible span rather than one per item; for example, with rows 3 to 7
     * visible and any of them refreshed, it calls notifyItemRangeChanged(3, 5).
     */
    private void refreshVisibleItemStates() {
        LayoutManager layoutManager = getLayoutManager();
        int total = getCount();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        if (total <= 0) {
            return;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();

        // A position of -1 means no item is currently laid out, so there is nothing to refresh.
        if (firstVisiblePosition == -1 || lastVisiblePosition == -1 || lastVisiblePosition < firstVisiblePosition) {
            return;
        }
        List<PBXMessageSessionItem> sessionItems = adapter.getData();
        // Clamps to the adapter's last index so that a visible position past the end of the data
        // cannot index out of bounds in the loop below.
        int endPos = Math.min(total - 1, lastVisiblePosition);
        boolean hasSessionUpdated = false;
        for (int i = firstVisiblePosition; i <= endPos; i++) {
            PBXMessageSessionItem sessionItem = sessionItems.get(i);
            if (sessionItem.needsRefresh()) {
                hasSessionUpdated = true;
                sessionItem.refresh();
            }
        }
        if (hasSessionUpdated) {
            adapter.notifyItemRangeChanged(firstVisiblePosition, lastVisiblePosition - firstVisiblePosition + 1);
        }
    }

    /**
     * Forwards buddy presence and info changes to the adapter by jid, and treats a connect return
     * as a reconnect that refreshes everything.
     */
    private SimpleZoomMessengerUIListener messengerUIListener = new SimpleZoomMessengerUIListener() {

        @Override
        public void Indicate_BuddyPresenceChanged(String jid) {
            super.Indicate_BuddyPresenceChanged(jid);
            PhonePBXMessageSessionRecyclerView.this.adapter.updateBuddyInfo(jid);
        }

        @Override
        public void Indicate_OnlineBuddies(List<String> onlineBuddies) {
            super.Indicate_OnlineBuddies(onlineBuddies);
            PhonePBXMessageSessionRecyclerView.this.adapter.updateOnlineBuddies(onlineBuddies);
        }

        @Override
        public void onConnectReturn(int ret, MessengerInstance messengerInstance) {
            super.onConnectReturn(ret, messengerInstance);
            onConnected();
        }

        @Override
        public void onIndicateInfoUpdatedWithJID(String jid) {
            super.onIndicateInfoUpdatedWithJID(jid);
            PhonePBXMessageSessionRecyclerView.this.adapter.updateBuddyInfo(jid);
        }
    };


    /**
     * Shared by both constructors. Turning off change animations makes notifyItemChanged and
     * notifyItemRangeChanged rebind rows in place instead of cross-fading the old and new views.
     */
    private void init() {
        setHasFixedSize(true);
        MessengerModule.getInstance().getMessengerUIListenerMgr().addListener(messengerUIListener);
        adapter = new SmsSessionAdapter2(getContext());
        setAdapter(adapter);

        setLayoutManager(new LinearLayoutManager(getContext()));

        RecyclerView.ItemAnimator animator = getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) animator;
            simpleItemAnimator.setSupportsChangeAnimations(false);
        }
    }

    public void setSessionLists(List<String> moreList, List<String> selectedList, List<String> unselectedList) {
        adapter.setSessionLists(moreList, selectedList, unselectedList);
    }

    public void updateContactInfo(String sessionId) {
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        adapter.updateContactInfo(sessionId);
    }

    public void removeSession(String sessionId) {
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        adapter.removeSession(sessionId);
    }

    public void updateSessionFlag(String sessionId) {
        adapter.updateSessionFlag(sessionId);
    }

    /** Adds the added ids, reloads the changed ones and drops the removed ones; a null list is skipped. */
    public void updateSessions(List<String> added, List<String> changed, List<String> removed) {
        // Additions run first, then changes, then removals, so an id that appears in both the
        // added and removed lists of one call ends up removed.
        if (added != null) {
            for (String sessionId : added) {
                addSession(sessionId);
            }
        }
        if (changed != null) {
            for (String sessionId : changed) {
                updateSessionFlag(sessionId);
            }
        }
        if (removed != null) {
            for (String sessionId : removed) {
                removeSession(sessionId);
            }
        }
    }

    public void updatePresence(String sessionId) {
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        adapter.updatePresence(sessionId);
    }

    /**
     * Blocking is shown by marking the session selected through setSessionSelected(id, true).
     */
    public void setSessionBlocked(String sessionId) {
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        setSessionSelected(sessionId, true);
    }

    /**
     * Runs only when the block service exists, the list has items and the new scroll state is
     * idle. It replaces the previous subscription with the de-duplicated phone numbers of every
     * contact in the visible sessions.
     */
    public void checkBlockItems(int newState) {

        int total = getCount();

        CmmBlockSessionService service = SpamBlockHelper.INSTANCE.getSessionService();
        if (service == null) {
            return;
        }

        if (newState == RecyclerView.SCROLL_STATE_IDLE && total > 0) {

            LayoutManager layoutManager = getLayoutManager();

            if (layoutManager == null) {
                return;
            }

            // Cleared before the visible range is checked, so if no row is visible the old
            // subscription is dropped and nothing new is subscribed.
            service.clearSubscription();

            Logger2.info(TAG, "checkBlockItem: newState == " + newState);

            List<String> sessionKeys = new ArrayList<>();

            // The cast relies on the LinearLayoutManager installed in init.
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

            int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
            int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();

            if (firstVisiblePosition == -1 || lastVisiblePosition == -1 || lastVisiblePosition < firstVisiblePosition) {
                return;
            }

            List<PBXMessageSessionItem> sessionItems = adapter.getData();
            int endPos = Math.min(total - 1, lastVisiblePosition);

            for (int i = firstVisiblePosition; i <= endPos; i++) {
                PBXMessageSessionItem sessionItem = sessionItems.get(i);
                List<PBXMessageContact> contacts = sessionItem.getContacts();
                if (contacts == null) {
                    continue;
                }
                for (PBXMessageContact contact : contacts) {
                    // Each number is added once even when several visible sessions share a
                    // contact.
                    if (!sessionKeys.contains(contact.getPhoneNumber())) {
                        sessionKeys.add(contact.getPhoneNumber());
                    }
                }
            }

            service.subscribe(sessionKeys);
        }
    }

    public int getCount() {
        return adapter.getItemCount();
    }


    /**
     * Local session ids come first, then up to SESSION_LIMIT recent sessions. Local ids are only
     * used when the message data API exists.
     */
    public void loadSessions() {
        CmmSIPMessageManager sipMessageManager = CmmSIPMessageManager.getInstance();
        List<PBXMessageSessionItem> sessionItems = new ArrayList<>();
        // Local session ids are turned into items only when the message data API exists; ids that
        // fromSessionId cannot resolve are skipped.
        List<String> moreSessions = sipMessageManager.getLocalSessionIds();
        if (!CollectionUtils.isEmpty(moreSessions)) {
            if (CmmSIPMessageManager.getInstance().getMessageDataAPI() != null) {
                for (String sessionId : moreSessions) {
                    PBXMessageSessionItem sessionItem = PBXMessageSessionItem.fromSessionId(sessionId);
                    if (sessionItem == null) {
                        continue;
                    }
                    sessionItems.add(sessionItem);
                }
            }
        }

        // Recent sessions are appended after the local ones, so local items keep the front of the
        // list.
        PBXMessageSessionList sessionList = sipMessageManager.getRecentSessions(SESSION_LIMIT);
        if (sessionList != null && sessionList.getSessionsCount() > 0) {
            for (PBXMessageSession session : sessionList.getSessionsList()) {
                PBXMessageSessionItem sessionItem = PBXMessageSessionItem.fromSession(session);
                sessionItems.add(sessionItem);
            }
        }

        // When both sources give nothing, the adapter keeps its current data rather than being
        // cleared.
        if (!sessionItems.isEmpty()) {
            adapter.setData(sessionItems);
            checkBlockedContacts(sessionItems);
        }
    }

    /**
     * Returns false when there is nothing more to load: an empty adapter, a total session count no
     * larger than what is shown, no unpinned anchor with a usable id, or an empty result.
     * Otherwise it appends the page and returns true, even if every returned session was already
     * shown.
     */
    public boolean loadMoreSessions() {
        if (adapter.getItemCount() <= 0) {
            return false;
        }

        CmmSIPMessageManager sipMessageManager = CmmSIPMessageManager.getInstance();
        // For example, 50 sessions in total with 50 items shown returns false without querying.
        if (sipMessageManager.getSessionCount() <= adapter.getItemCount()) {
            return false;
        }

        List<PBXMessageSessionItem> sessionItems = adapter.getData();
        List<String> addedSessionIds = new ArrayList<>();

        long minTimeStamp = Long.MAX_VALUE;
        PBXMessageSessionItem targetItem = null;
        for (PBXMessageSessionItem item : sessionItems) {
            if (item == null) {
                continue;
            }

            if (!StringUtils.isEmptyOrNull(item.getId())) {
                addedSessionIds.add(item.getId());
            }

            // the oldest session is the anchor for loading the next page
            if (!item.isPinned()) {
                // The strict comparison keeps the first item found when several share the oldest
                // time, and pinned items never become the anchor.
                if (item.getLastUpdateTime() < minTimeStamp) {
                    minTimeStamp = item.getLastUpdateTime();
                    targetItem = item;
                }
            }
        }

        // An anchor without a usable id cannot be passed to getSessionsBefore.
        if (targetItem == null || StringUtils.isEmptyOrSpace(targetItem.getId())) {
            return false;
        }

        PBXMessageSessionList sessionList = sipMessageManager.getSessionsBefore(targetItem.getId(), SESSION_LIMIT);
        if (sessionList == null) {
            return false;
        }
        List<PBXMessageSession> sessions = sessionList.getSessionsList();
        if (CollectionUtils.isEmpty(sessions)) {
            return false;
        }

        ArrayList<PBXMessageSessionItem> newSessionItems = new ArrayList<>();
        for (PBXMessageSession session : sessions) {
            if (session == null) {
                continue;
            }
            // Ids already shown, pinned ones included, are skipped so the new page does not repeat
            // rows.
            if (addedSessionIds.contains(session.getID())) {
                continue;
            }
            newSessionItems.add(PBXMessageSessionItem.fromSession(session));
        }

        adapter.addAll(newSessionItems);

        return true;
    }

    /**
     * Stops the adapter, cancels any pending visible refresh and unregisters the messenger
     * listener; after this, messenger events no longer reach the adapter.
     */
    public void release() {
        adapter.setActive(false);
        removeCallbacks(visibleItemsRefresher);
        MessengerModule.getInstance().getMessengerUIListenerMgr().removeListener(messengerUIListener);
    }

    /**
     * Unlike release, this only deactivates the adapter, leaving the listener and any posted
     * refresh in place.
     */
    public void pauseLoading() {
        adapter.setActive(false);
    }

    /**
     * Refreshes all adapter data, then schedules a pass over the visible rows.
     */
    public void onConnected() {
        adapter.refreshAll();
        scheduleRefresh();
    }

    public void scheduleRefresh() {
        removeCallbacks(visibleItemsRefresher);
        post(visibleItemsRefresher);
    }

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        adapter.setOnRecyclerViewListener(onRecyclerViewListener);
    }

    public void addSession(String sessionId) {
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        adapter.addSession(sessionId);
    }

    public PBXMessageSessionItem getSession(int position) {
        return adapter.getItem(position);
    }

    /**
     * For each visible row that has a contact whose number is in sessionKeys, asks the message
     * manager whether that number is blocked, stores the result on the item and rebinds the row.
     * It returns early when there is no cloud PBX module.
     */
    public void updateBlockedStatus(List<String> sessionKeys) {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        IPBXModule module = CmmSIPModuleManager.getInstance().getCloudPbxModule();
        if (module == null) {
            return;
        }

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

        int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();

        if (firstVisiblePosition == -1 || lastVisiblePosition == -1 || lastVisiblePosition < firstVisiblePosition) {
            return;
        }

        List<PBXMessageSessionItem> sessionItems = adapter.getData();
        // Clamped to the adapter's last index, as in refreshVisibleItemStates.
        int endPos = Math.min(adapter.getItemCount() - 1, lastVisiblePosition);
        for (int i = firstVisiblePosition; i <= endPos; i++) {
            PBXMessageSessionItem sessionItem = sessionItems.get(i);
            List<PBXMessageContact> contacts = sessionItem.getContacts();
            if (contacts == null) {
                continue;
            }
            for (PBXMessageContact contact : contacts) {
                if (sessionKeys.contains(contact.getPhoneNumber())) {
                    boolean isBlocked = CmmSIPMessageManager.getInstance().isBlockedNumber(contact.getPhoneNumber());
                    sessionItem.setBlocked(isBlocked);
                    adapter.notifyItemChanged(i);
                    // Stops at the first matching contact, so a row is updated and notified once
                    // even when several of its contacts are in sessionKeys.
                    break;
                }
            }
        }
    }

    public void setSessionSelected(String sessionId, boolean isSelected) {
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        adapter.setSessionSelected(sessionId, isSelected);
    }

    /**
     * Called from loadSessions, so it subscribes the de-duplicated numbers of every loaded item,
     * not only visible ones, and does not clear the existing subscription first.
     */
    private void checkBlockedContacts(List<PBXMessageSessionItem> sessionItems) {

        if (CollectionUtils.isEmpty(sessionItems)) {
            return;
        }
        IPBXModule module = CmmSIPModuleManager.getInstance().getCloudPbxModule();
        if (module == null) {
            return;
        }

        List<String> sessionKeys = new ArrayList<>();

        for (PBXMessageSessionItem sessionItem : sessionItems) {
            List<PBXMessageContact> contacts = sessionItem.getContacts();
            if (contacts == null) {
                continue;
            }
            for (PBXMessageContact contact : contacts) {
                if (!sessionKeys.contains(contact.getPhoneNumber())) {
                    sessionKeys.add(contact.getPhoneNumber());
                }
            }
        }
        CmmBlockSessionService service = SpamBlockHelper.INSTANCE.getSessionService();
        if (service != null) {
            service.subscribe(sessionKeys);
        }
    }

}
