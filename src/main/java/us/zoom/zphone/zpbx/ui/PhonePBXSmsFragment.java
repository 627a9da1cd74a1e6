/*
 * Shows the phone tab's list of SMS sessions, keeps it in step with the message service, and
 * offers actions on each session through a long-press menu. onCreateView picks a header layout by
 * device type, binds the recycler list and registers a set of listeners on shared singletons.
 * onDestroyView removes the same listeners and cancels the pending tasks, so the two methods must
 * stay paired. Service callbacks turn session events into list updates and then re-check the empty
 * view. onResume posts a refresh plus two debounced sync tasks on a main-looper handler. The
 * long-press menu is built from network, sign-in and contact state, and its click handler switches
 * on the ContextMenuAction values.
 */
package us.zoom.zphone.zpbx.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.eventbus.Subscribe;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import us.zoom.business.buddy.BuddyManager;
import us.zoom.business.buddy.model.ContactsCacheListener;
import us.zoom.business.buddy.model.ZmContact;
import us.zoom.business.common.AppConfigHolder;
import us.zoom.business.interfaces.DataNetworkListenerAdapter;
import us.zoom.business.tab.TabReselectedEvent;
import us.zoom.bridge.ServiceBridge;
import us.zoom.core.event.EventTarget;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.eventbus.EventBus;
import us.zoom.libtools.helper.EventTaskManager;
import us.zoom.libtools.model.IFragmentVisibility;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.KeyboardUtils;
import us.zoom.libtools.utils.NetworkUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.module.api.sign.SignLoginApp;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.adapter.ContextMenuAdapter;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.interfaces.OnItemClickListener;
import us.zoom.uicommon.model.MenuItem2;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.uicommon.utils.DialogUtils2;
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmFragmentPbxSmsBinding;
import us.zoom.videomeetings.databinding.ZmLayoutPbxSmsHeaderBinding;
import us.zoom.videomeetings.databinding.ZmLayoutPbxSmsHeaderNewNavBinding;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.search.IMSearchTabFragment;
import us.zoom.zmsg.ChatAppHelper;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.ZoomLogEventTracking;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddyGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.SimpleContextMenuDialog;
import us.zoom.zphone.PbxFeatureOptions;
import us.zoom.zphone.PersonalContactSearchHelper;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.utils.ContactMenuUtils;
import us.zoom.zphone.utils.pbx.PbxUtils;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.server.CmmBlockSessionServiceSinkUI;
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI;
import us.zoom.zphone.zpbx.server.IPBXMessageAPI;
import us.zoom.zphone.zpbx.server.IPBXMessageEventSinkUI;
import us.zoom.zphone.zpbx.server.IPBXModuleListenerUI;
import us.zoom.zphone.zpbx.server.IPBXScheduleMessageDataStorageSinkUI;
import us.zoom.zphone.zpbx.server.IPBXScheduleMessageServiceEventSinkUI;
import us.zoom.zphone.zpbx.ui.sms.SmsLaunchSessionParam;
import us.zoom.zphone.zpbx.ui.sms.PhonePBXMessageSessionRecyclerView;
import us.zoom.zphone.zpbx.ui.sms.SmsScheduleMsgListFragment;
import us.zoom.zphone.zpbx.ui.sms.SmsSession;
import us.zoom.zphone.zpbx.ui.sms.SmsSessionAdapter2;
import us.zoom.zphone.zpbx.ui.sms.util.SmsUtils;
import us.zoom.zphone.zpbx.ui.sms.util.SpamBlockHelper;
import us.zoom.zphone.zpbx.ui.util.PBXPermissionHelper;

/**
 * Serves as the click listener for the header buttons and as the recycler listener for row taps
 * and long presses. IFragmentVisibility is implemented with empty onShow and onHide bodies, so
 * visibility checks go through the user-visible hints instead.
 */
public class PhonePBXSmsFragment extends ZMDialogFragment implements View.OnClickListener,
        RecyclerAdapterBase.OnRecyclerViewListener, IFragmentVisibility {
    private static final String TAG = "PhonePBXSmsFragment";
    /**
     * Passed to zm_requestPermissions in the VIP tag flow. It is the only request code the
     * permissionHelper callback acts on.
     */
    private static final int REQUEST_CODE_WRITE_CONTACTS = 12;
    private static final int DEFAULT_VALUE_ONE = 1;

    /**
     * Stays null on non-tablet layouts, because the new-nav header assigns only the other three
     * buttons. Every use of these views checks for null first.
     */
    private @Nullable View keypadButton;
    private @Nullable View newChatButton;
    private @Nullable View moreButton;
    private @Nullable View searchButton;
    private @Nullable View emptyLayout;

    /**
     * Assigned in onCreateView before any listener is registered, and released in onDestroyView
     * after the listeners are removed. Many callbacks below dereference it without a null check,
     * so they depend on that window.
     */
    private @Nullable PhonePBXMessageSessionRecyclerView sessionList;

    /**
     * Filled lazily by isSignedOn. showSessionMenu reads it directly for the meeting-license
     * check, but only after calling isSignedOn, which fills it when the sign service is available.
     */
    private SignLoginApp signApp;
    /**
     * Request id of the outstanding server load-more. While it is non-empty the scroll listener
     * starts no second request. It is cleared only by an onLoadMoreDone whose requestId matches
     * it.
     */
    private String loadMoreToken;
    /**
     * Holds the request id returned by the scheduled-message sync calls. While it is non-empty,
     * refreshMessagesTask issues no new request. It is cleared by a matching done callback in
     * scheduleServiceListener, or in onDestroyView.
     */
    private String pendingSessionId;
    /**
     * State for the VIP tag flow. The VIP_TAG_ADD_CONTACT menu action sets the number and the
     * flag. contactsListener and permissionHelper then read them, and each clears the flag when
     * the flow ends.
     */
    private String vipContactNumber;
    private boolean waitingVipAdd;
    /**
     * Bound to the main looper, so the posted onResume refresh and both delayed tasks run on the
     * UI thread. Each scheduling helper removes the pending task before posting it again, which
     * collapses bursts of calls into a single run.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Reacts to number-resolution updates from the phone search helper. A null or empty set does
     * nothing; otherwise the list's onConnected hook runs.
     */
    private ZMPhoneSearchHelper.NumberUpdateListener searchListener = new ZMPhoneSearchHelper.NumberUpdateListener() {
        @Override
        public void onNumbersUpdated(Set<String> set) {
            if (CollectionUtils.isEmpty(set)) {
                return;
            }

            sessionList.onConnected();
        }
    };

    /**
     * Second half of the VIP tag flow: it acts only while waitingVipAdd is set. After a
     * contacts-cache refresh it looks up the contact saved under vipContactNumber. It then asks
     * the messenger to add that contact, with its labelled phone numbers, to the VIP assistant
     * group, using the same item type that showVipGroupMenu uses for phone contacts.
     */
    private ContactsCacheListener contactsListener = new ContactsCacheListener() {
        @Override
        public void onContactsCacheUpdated() {
            if (!waitingVipAdd) {
                return;
            }

            Logger2.info(TAG, "onContactsCacheUpdated");
            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
            // When the messenger or the VIP group is missing, it returns before clearing the flag.
            // The listener therefore stays armed and tries again on the next cache update.
            if (zoomMessenger == null) {
                return;
            }

            @Nullable
            ZoomBuddyGroup vipGroup = CmmSIPCallManager.getInstance().findVipAssistantGroup(zoomMessenger);
            if (vipGroup == null) {
                return;
            }

            ZmContact contact = BuddyManager.getInstance().getContactByPhoneNumber(vipContactNumber);
            // When the contact is not in the cache yet, no request is sent. The flag is still
            // cleared and the listener removed below, so this single update ends the flow either
            // way.
            if (contact != null) {
                IMProtos.VipGroupItem item = IMProtos.VipGroupItem.newBuilder()
                        .setFirstName(contact.displayName)
                        .putAllLabelPhones(CmmSIPCallManager.getInstance().getContactPhoneNumbers(contact))
                        .setType(34)
                        .build();
                zoomMessenger.requestVipGroupAddItems(IMProtos.VipGroup.newBuilder()
                        .setGroupId(vipGroup.getXmppGroupID())
                        .addItems(item)
                        .build());
            }
            waitingVipAdd = false;
            // Unregisters itself once the flow ends. The VIP_TAG_ADD_CONTACT action adds it again
            // when the user starts the flow another time.
            BuddyManager.getInstance().removeListener(contactsListener);
        }
    };

    /**
     * Receives the result of the contacts-permission request. On a grant it refreshes the contacts
     * cache and opens the add-phone-contact flow for vipContactNumber. On a denial it drops the
     * waiting flag, so contactsListener ignores later cache updates. The callback's return value
     * is null.
     */
    private PBXPermissionHelper permissionHelper = new PBXPermissionHelper(this, (requestCode, granted) -> {
        if (requestCode == REQUEST_CODE_WRITE_CONTACTS) {
            if (granted) {
                BuddyManager.getInstance().refresh();
                PbxUtils.addPhoneContact(getContext(), vipContactNumber, false);
            } else {
                waitingVipAdd = false;
            }
        }

        return null;
    });

    private DataNetworkListenerAdapter ptAppListener = new DataNetworkListenerAdapter() {
        @Override
        public void onPTAppEvent(int eventId, long lParam) {
            // Re-runs onResume when a PT app event arrives with event id 0 and parameter 0 while
            // the fragment is resumed. That call also runs super.onResume and posts another
            // refresh plus the two debounced tasks.
            if (lParam == 0 && eventId == 0 && isResumed()) {
                onResume();
            }
        }
    };

    private CmmBlockSessionServiceSinkUI.BlockDataListenerAdapter blockListener = new CmmBlockSessionServiceSinkUI.BlockDataListenerAdapter() {
        @Override
        public void onBlockDataChanged(List<String> blockList) {
            super.onBlockDataChanged(blockList);
            if (!CollectionUtils.isEmpty(blockList)) {
                Logger2.debug(TAG, "onBlockDataChange " + blockList.size());
            }

            // Copies the field into a local, so the null check and the update act on the same
            // reference.
            PhonePBXMessageSessionRecyclerView sessionList = PhonePBXSmsFragment.this.sessionList;
            if (sessionList == null) {
                return;
            }
            sessionList.updateBlockedStatus(blockList);
        }
    };

    /**
     * Chooses between a full and an incremental message sync based on the stored sync token. With
     * no message API or sync state it does nothing. With an empty token it asks for a full sync
     * only. With a token and an empty list it first loads the local sessions so rows show at once,
     * then asks for an incremental sync.
     */
    private final Runnable loadSessionsTask = new Runnable() {
        @Override
        public void run() {
            IPBXMessageAPI messageAPI = CmmSIPMessageManager.getInstance().getMessageAPI();
            if (messageAPI == null) {
                return;
            }

            if (messageAPI.getSyncState() == null) {
                return;
            }

            if (TextUtils.isEmpty(messageAPI.getSyncState().getSyncToken())) {
                messageAPI.requestFullSync(false, 0);
            } else {
                if (sessionList != null && sessionList.getCount() <= 0) {
                    sessionList.loadSessions();
                }
                messageAPI.requestIncrementalSync(false, 0);
            }
        }
    };

    /**
     * Syncs scheduled messages, but only when no earlier request is outstanding. An empty
     * scheduled-message sync token means a full list request; otherwise an incremental one is
     * made. Either way the returned request id is stored, which blocks further runs until the
     * matching done callback clears it.
     */
    private final Runnable refreshMessagesTask = new Runnable() {
        @Override
        public void run() {
            if (!StringUtils.isEmptyOrNull(pendingSessionId)) {
                return;
            }

            if (TextUtils.isEmpty(CmmSIPMessageManager.getInstance().getScheduleMessageSyncToken())) {
                pendingSessionId = CmmSIPMessageManager.getInstance().requestScheduleMessageList(false, 0);
            } else {
                pendingSessionId = CmmSIPMessageManager.getInstance().requestIncrementalSyncScheduleMessages(false, 0);
            }
        }
    };

    /**
     * Each time scheduled messages finish loading, the debounced scheduled-message refresh is
     * re-armed.
     */
    private IPBXScheduleMessageDataStorageSinkUI.ScheduleMessageLoadedListenerAdapter scheduleMessageListener =
            new IPBXScheduleMessageDataStorageSinkUI.ScheduleMessageLoadedListenerAdapter() {
        @Override
        public void onScheduleMessageLoaded() {
            scheduleRefresh();
        }
    };

    /**
     * Turns message service events into list updates. Events that change which sessions exist
     * (added, removed, cleared, replaced, reset, lists updated, presence) also re-check the empty
     * view. Events that only change one session's state rebind that row through updateSessionFlag.
     */
    private final IPBXMessageEventSinkUI.PBXMessageEventListener messageEventListener =
            new IPBXMessageEventSinkUI.PBXMessageEventAdapter() {
                @Override
                public void onSessionCleared(String s) {
                    super.onSessionCleared(s);
                    sessionList.removeSession(s);
                    updateEmptyView();
                }

                @Override
                public void onSessionBlockChanged(String account, List<String> list) {
                    super.onSessionBlockChanged(account, list);
                    sessionList.updateSessionFlag(account);
                }

                @Override
                public void onSessionListsUpdated(int result, String requestId, List<String> added, List<String> changed, List<String> removed) {
                    sessionList.updateSessions(added, changed, removed);
                    updateEmptyView();
                }

                @Override
                public void onReconnected() {
                    super.onReconnected();
                    sessionList.onConnected();
                }

                @Override
                public void onLoadMoreDone(int result, String requestId, List<String> list) {
                    super.onLoadMoreDone(result, requestId, list);
                    // Only the reply to this fragment's own outstanding request counts; replies
                    // with other ids leave loadMoreToken untouched. On success (result 0) with a
                    // non-empty list, the list pulls the next page from the local store.
                    if (TextUtils.equals(requestId, loadMoreToken)) {
                        loadMoreToken = null;
                        if (result == 0
                                && !CollectionUtils.isEmpty(list)) {
                            sessionList.loadMoreSessions();
                        }
                    }
                }

                @Override
                public void onDeleteSessionsDone(int result, String requestId, List<String> removed) {
                    super.onDeleteSessionsDone(result, requestId, removed);
                    // Result 0 is treated as success, and the removed ids leave the list.
                    if (result == 0) {
                        sessionList.updateSessions(null, null, removed);
                        updateEmptyView();
                    } else {
                        // A failed delete shows an alert through a posted EventTask instead of
                        // showing it at once. The task shows the alert only when its target is
                        // this fragment and the activity is a ZMActivity; any other target is
                        // reported through ThrowUtils.
                        EventTaskManager taskManager = getEventTaskManager();
                        if (taskManager != null) {
                            taskManager.postActionAsyncAlways(
                                    new EventTask("PhonePBXSmsFragment.OnRequestDoneForDeleteSessions") {
                                                @Override
                                                public void run(@NonNull EventTarget target) {
                                                    if (target instanceof PhonePBXSmsFragment) {
                                                        final Activity activity = ((PhonePBXSmsFragment) target).getActivity();
                                                        if (activity instanceof ZMActivity) {
                                                            DialogUtils2.showResAlertDialog((ZMActivity)activity,
                                                                    R.string.zm_sip_delete_session_error_117773,
                                                                    R.string.zm_sip_try_later_117773,
                                                                    R.string.zm_btn_ok
                                                            );
                                                        }
                                                    } else {
                                                        ThrowUtils.throwNullPointer("PhonePBXSmsFragment OnRequestDoneForDeleteSessions");
                                                    }
                                                }
                                            }
                            );
                        }
                    }
                }

                @Override
                public void onSessionAdded(String s) {
                    super.onSessionAdded(s);
                    sessionList.addSession(s);
                    updateEmptyView();
                }

                @Override
                public void onSessionFlagChanged(String s, String s2) {
                    super.onSessionFlagChanged(s, s2);
                    sessionList.updateSessionFlag(s);
                }

                @Override
                public void onSessionsReset(int result) {
                    super.onSessionsReset(result);
                    sessionList.loadSessions();
                    updateEmptyView();
                }

                @Override
                public void onSessionTagChanged(int result, String requestId, String s) {
                    super.onSessionTagChanged(result, requestId, s);
                    sessionList.updateSessionFlag(s);
                }

                @Override
                public void onSessionsRemoved(List<String> sessionIds) {
                    super.onSessionsRemoved(sessionIds);
                    sessionList.updateSessions(null, null, sessionIds);
                    updateEmptyView();
                }

                @Override
                public void onSessionReplaced(String newId, String oldId) {
                    super.onSessionReplaced(newId, oldId);
                    // The new id is added before the old one is removed. An empty oldId skips the
                    // removal, so the event then acts as a plain add.
                    sessionList.addSession(newId);
                    if (!TextUtils.isEmpty(oldId)) {
                        sessionList.removeSession(oldId);
                    }
                    updateEmptyView();
                }

                @Override
                public void onSessionSynced(String s) {
                    super.onSessionSynced(s);
                    sessionList.updateSessionFlag(s);
                }

                @Override
                public void onUnreadCountsChanged(PhoneProtos.PBXSessionUnreadCountList unreadCounts) {
                    super.onUnreadCountsChanged(unreadCounts);

                    // Unread counts only change how rows look, so the ids are passed as the
                    // changed list and the empty view is left alone. Example: counts for sessions
                    // A and B lead to updateSessions(null, [A, B], null). An empty items list
                    // returns early.
                    List<PhoneProtos.PBXSessionUnreadCount> itemsList = unreadCounts.getItemsList();
                    if (CollectionUtils.isEmpty(itemsList)) {
                        return;
                    }

                    List<String> changed = new ArrayList<>();
                    for (PhoneProtos.PBXSessionUnreadCount unreadCount: itemsList) {
                        changed.add(unreadCount.getSessionId());
                    }

                    sessionList.updateSessions(null, changed, null);
                }

                @Override
                public void onSessionMembersChanged(int result, String errorMessage, String sessionId, List<String> membersId) {
                    super.onSessionMembersChanged(result, errorMessage, sessionId, membersId);
                    sessionList.updateSessionFlag(sessionId);
                }

                @Override
                public void onSessionSelectionChanged(String sessionId) {
                    sessionList.updateSessionFlag(sessionId);
                }

                @Override
                public void onSessionStatusChanged(String sessionId, String groupId) {
                    super.onSessionStatusChanged(sessionId, groupId);
                    sessionList.updateSessionFlag(sessionId);
                }

                @Override
                public void onSessionDraftChanged(int result, String errorMessage, String sessionId, List<String> draftItems) {
                    super.onSessionDraftChanged(result, errorMessage, sessionId, draftItems);
                    sessionList.updateSessionFlag(sessionId);
                }

                @Override
                public void onSessionDetailChanged(int result, String errorMessage, String sessionId, String newId, String oldId) {
                    super.onSessionDetailChanged(result, errorMessage, sessionId, newId, oldId);
                    // Both the reported session and its new id are rebound, since the detail
                    // change can move a session to a new id.
                    sessionList.updateSessionFlag(sessionId);
                    sessionList.updateSessionFlag(newId);
                }

                @Override
                public void onPresenceChanged(String sessionId, String externalUserId) {
                    super.onPresenceChanged(sessionId, externalUserId);
                    sessionList.updatePresence(sessionId);
                    updateEmptyView();
                }

                @Override
                public void onSessionEngagedChanged(String sessionId, PhoneProtos.PBXSessionEngaged newValue, PhoneProtos.PBXSessionEngaged oldValue) {
                    super.onSessionEngagedChanged(sessionId, newValue, oldValue);
                    sessionList.updateSessionFlag(sessionId);
                }

                @Override
                public void onSessionTransferChanged(String sessionId, int result, PhoneProtos.SessionTransfer newValue, PhoneProtos.SessionTransfer oldValue, boolean isAdded) {
                    sessionList.updateSessionFlag(sessionId);
                }
            };

    /**
     * Both done callbacks clear pendingSessionId only when the requestId matches it. The result
     * code is ignored, so a failed sync also unblocks the next run of refreshMessagesTask.
     */
    private final IPBXScheduleMessageServiceEventSinkUI.ScheduleMessageListener scheduleServiceListener =
            new IPBXScheduleMessageServiceEventSinkUI.ScheduleMessageListenerAdapter() {
        @Override
        public void onRequestDoneForFullSyncScheduleMessages(int result, String requestId) {
            if (!StringUtils.isSameString(pendingSessionId, requestId)) {
                return;
            }
            pendingSessionId = null;
        }

        @Override
        public void onRequestDoneForISyncScheduleMessages(int result, String requestId, List<String> added, List<String> modified, List<String> deleted) {
            if (!StringUtils.isSameString(pendingSessionId, requestId)) {
                return;
            }
            pendingSessionId = null;
        }
    };

    private final IPBXModuleListenerUI.IPBXModuleListener moduleListener = new IPBXModuleListenerUI.IPBXModuleListenerAdapter() {
        @Override
        public void onZpnsLoginStatusChanged(int oldStatus, int newStatus) {
            super.onZpnsLoginStatusChanged(oldStatus, newStatus);
            // On a new login status of 1, it loads sessions if the list is empty and re-arms the
            // scheduled-message refresh. Other status values are ignored.
            if (newStatus == 1) {
                if (sessionList != null && sessionList.getCount() <= 0) {
                    sessionList.loadSessions();
                }
                scheduleRefresh();
            }
        }
    };

    /**
     * Feature-option changes and successful option updates go to handleFeatureOptions, and are
     * ignored while the fragment is not added. A restored data service triggers the list's
     * onConnected hook.
     */
    private final IDataServiceListenerUI.IDataServiceListener dataServiceListener = new IDataServiceListenerUI.EmptyIDataServiceListener() {
        @Override
        public void OnPBXFeatureOptionsChanged(List<PhoneProtos.CmmPBXFeatureOptionBit> list) {
            super.OnPBXFeatureOptionsChanged(list);
            if (!isAdded()) {
                return;
            }
            handleFeatureOptions(list);
        }

        @Override
        public void OnRequestDoneForUpdatePBXFeatureOptions(boolean isSuccess, List<PhoneProtos.CmmPBXFeatureOptionBit> list) {
            super.OnRequestDoneForUpdatePBXFeatureOptions(isSuccess, list);
            if (!isAdded()) {
                return;
            }

            if (isSuccess) {
                handleFeatureOptions(list);
            }
        }

        @Override
        public void onServiceRestored() {
            super.onServiceRestored();
            sessionList.onConnected();
        }
    };

    /**
     * Casts the list's adapter to SmsSessionAdapter2, the same cast that selectSession and
     * filterSessions use. A missing view or a missing adapter makes the call a no-op.
     */
    public void clearAdapterSelection() {
        if (sessionList == null) {
            return;
        }

        SmsSessionAdapter2 adapter = (SmsSessionAdapter2) sessionList.getAdapter();
        if (adapter != null) {
            adapter.clearSelection(true);
        }
    }

    /** The tablet detail pane's session becomes the one selected row, as clearAdapterSelection clears it. */
    public void selectSession(String sessionId) {
        if (sessionList == null) {
            return;
        }

        SmsSessionAdapter2 adapter = (SmsSessionAdapter2) sessionList.getAdapter();
        if (adapter != null) {
            adapter.clearSelection(true);
            adapter.setSessionSelected(sessionId, true);
        }
    }

    /**
     * Shows exactly one of the two views based on the session count. Example: a count of 0 shows
     * the empty layout and hides the list; a count of 3 does the reverse. It does nothing until
     * onCreateView has bound both views.
     */
    public void updateEmptyView() {
        if (sessionList == null || emptyLayout == null) {
            return;
        }

        if (sessionList.getCount() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            sessionList.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            sessionList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs only when this fragment and its parent both have the user-visible hint, the fragment is
     * added, and the view exists. It loads data first, then refreshes the rows and the enabled
     * state of all four header buttons.
     */
    private void refreshOnResume() {
        if (!isUserVisible() || !isAdded() || sessionList == null) {
            return;
        }

        initDataOnVisible();
        updateEmptyView();
        sessionList.scheduleRefresh();
        updateKeypadState();
        updateNewChatState();
        updateSearchState();
        updateMoreState();
    }

    /**
     * Debounces the message sync. Any pending run is dropped, and the task is posted one second
     * after the latest call. Example: calls at 0 ms and 400 ms produce a single run at 1400 ms.
     */
    private void scheduleQuickRefresh() {
        handler.removeCallbacks(loadSessionsTask);
        handler.postDelayed(loadSessionsTask, 1000);
    }

    /**
     * Same debounce for the scheduled-message sync. On top of it, refreshMessagesTask skips the
     * request while an earlier one is still pending.
     */
    private void scheduleRefresh() {
        handler.removeCallbacks(refreshMessagesTask);
        handler.postDelayed(refreshMessagesTask, 1000);
    }

    /**
     * Handles the keypad button. It opens the dial keyboard only when the parent is a
     * PhonePBXTabFragment; with any other parent it does nothing.
     */
    private void refreshParentTab() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof PhonePBXTabFragment) {
            ((PhonePBXTabFragment)parentFragment).showDialKeyboard();
        }
    }

    private void initDataOnVisible() {
        Logger2.info(TAG, "initDataOnVisible,%s,isUser:%b", this, isUserVisible());
        if (!isUserVisible() || !isAdded()) {
            return;
        }

        if (sessionList != null) {
           // Local sessions are loaded only into an empty list, so repeated visibility changes do
           // not reload rows already shown.
           if (sessionList.getCount() <= 0) {
               sessionList.loadSessions();
           }

            updateEmptyView();
        }
    }

    /**
     * Called from onStart. While a VIP tag flow waits, each start refreshes the contacts cache,
     * which gives contactsListener another update in which to find the new contact.
     */
    public void flushVipUpdates() {
        if (waitingVipAdd) {
            BuddyManager.getInstance().refresh();
        }
    }

    private void trackNewChat() {
        CmmSIPCallManager.getInstance().trackInteractionEvent(null, 143, 51, 40
                , 286, 499, 197);
    }

    private void trackKeypad() {
        CmmSIPCallManager.getInstance().trackInteractionEvent(null, 143, 48, 40
                , 286, 460, 197);
    }

    /**
     * Anything other than the exact string "without_video" is tracked with the with-video code.
     * The current call id is passed along.
     */
    private void trackMeetingStart(String type) {
        CmmSIPCallManager.getInstance().trackInteractionEvent(CmmSIPCallManager.getInstance().getCurrentCallId(), 128, 0, 40
                , 212, "without_video".equals(type)? 572: 573, 197);
    }

    /**
     * An empty id or a detached fragment makes this a no-op. A host activity that is not a
     * ZMActivity is reported through ThrowUtils.rethrowRuntime. Otherwise the session opens
     * through PBXSMSActivity with a launch parameter that carries only the session id.
     */
    private void gotoSession(String sessionId) {
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        if (!(getActivity() instanceof ZMActivity)) {
            ThrowUtils.rethrowRuntime(new ClassCastException("PhonePBXSmsFragment-> gotoSession: " + getActivity()));
            return;
        }
        SmsLaunchSessionParam param = new SmsLaunchSessionParam();
        param.setSessionId(sessionId);
        PBXSMSActivity.showAsSession((ZMActivity) getActivity(), param);
    }

    /**
     * Returns false when there is no parent. isUserVisible therefore holds only for a nested
     * fragment whose own hint and parent's hint are both set.
     */
    private boolean isParentUserVisible() {
        Fragment parentFragment = getParentFragment();
        return parentFragment != null ? parentFragment.getUserVisibleHint() : false;
    }

    private boolean isUserVisible() {
        return getUserVisibleHint() && isParentUserVisible();
    }

    /**
     * Each group is checked on its own, so every matching group is handled. Example: a list
     * holding both 46 and 186 updates the keypad and the More button.
     */
    private void handleFeatureOptions(List<PhoneProtos.CmmPBXFeatureOptionBit> list) {
        if (!isAdded()) {
            return;
        }

        if (PbxFeatureOptions.hasFeatureBit(list, 46)
                || PbxFeatureOptions.hasFeatureBit(list, 199)) {
            updateKeypadState();
        }
        if (PbxFeatureOptions.hasFeatureBit(list, 79)) {
            updateSearchState();
        }
        // These three bits rebind every row through notifyDataSetChanged, instead of updating a
        // single session.
        if (PbxFeatureOptions.hasFeatureBit(list, 78)
                || PbxFeatureOptions.hasFeatureBit(list, 81)
                || PbxFeatureOptions.hasFeatureBit(list, 118)) {
            if (sessionList != null && sessionList.getAdapter() != null) {
                sessionList.getAdapter().notifyDataSetChanged();
            }
        }
        if (PbxFeatureOptions.hasFeatureBit(list, 186)) {
            updateMoreState();
        }
    }

    private void updateNewChatState() {
        if (newChatButton != null) {
            // Needs both SMS enabled and web sign-in. Search below uses the same rule for its
            // enabled state, but shows or hides itself separately based on the search feature.
            newChatButton.setEnabled(SmsUtils.isSmsEnabled() && isSignedOn());
        }
    }

    private void updateSearchState() {
        if (searchButton != null) {
            searchButton.setVisibility(us.zoom.zphone.PBXFeatureUtils.isSmsSearchEnabled() ? View.VISIBLE : View.GONE);
            searchButton.setEnabled(SmsUtils.isSmsEnabled() && isSignedOn());
        }
    }

    private void updateMoreState() {
        if (moreButton != null) {
            // Shown only when scheduled messages are enabled. This matches showMoreMenu, whose
            // only item is the scheduled-message list and which shows no dialog when that item is
            // absent.
            moreButton.setVisibility(isSmsFeatureEnabled() ? View.VISIBLE: View.GONE);
            moreButton.setEnabled(isSignedOn());
        }
    }

    private boolean isSignedOn() {
        // Looks up the login app on first use. If the sign service is missing, signApp stays null,
        // the method returns false, and the lookup is tried again on the next call.
        if (signApp == null) {
            IZmSignService service = ServiceBridge.getInstance().getService(IZmSignService.class);
            if (service != null) {
                signApp = service.getLoginApp();
            }
        }

        return signApp != null && signApp.isWebSignedOn();
    }

    private void updateKeypadState() {
        if (keypadButton != null) {
            // Hidden while calls are blocked, and enabled only when signed on. On layouts without
            // a keypad the null check skips it.
            keypadButton.setVisibility(PbxUtils.isCallBlocked() ? View.GONE : View.VISIBLE);
            keypadButton.setEnabled(isSignedOn());
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        ZmFragmentPbxSmsBinding binding = ZmFragmentPbxSmsBinding.inflate(inflater, container, false);

        // Tablets get a header that includes the keypad button; other devices get the new-nav
        // header and an empty-state image meant for it. The view stub must have its layout set
        // before inflate, and each binding is bound to the inflated result.
        if (ZmDeviceUtils.isTabletNew()) {
            binding.layoutHeaderViewStub.setLayoutResource(R.layout.zm_layout_pbx_sms_header);
            ZmLayoutPbxSmsHeaderBinding layoutPbxSmsHeaderBinding = ZmLayoutPbxSmsHeaderBinding
                    .bind(binding.layoutHeaderViewStub.inflate());
            keypadButton = layoutPbxSmsHeaderBinding.ivKeypad;
            newChatButton = layoutPbxSmsHeaderBinding.ivNewChat;
            moreButton = layoutPbxSmsHeaderBinding.btnMore;
            searchButton = layoutPbxSmsHeaderBinding.ivSearch;
        } else {
            binding.layoutHeaderViewStub.setLayoutResource(R.layout.zm_layout_pbx_sms_header_new_nav);
            ZmLayoutPbxSmsHeaderNewNavBinding pbxSmsHeaderNewNavBinding = ZmLayoutPbxSmsHeaderNewNavBinding
                    .bind(binding.layoutHeaderViewStub.inflate());
            newChatButton = pbxSmsHeaderNewNavBinding.ivNewChat;
            moreButton = pbxSmsHeaderNewNavBinding.btnMore;
            searchButton = pbxSmsHeaderNewNavBinding.ivSearch;
        }

        if (keypadButton != null) {
            keypadButton.setOnClickListener(this);
        }

        if (newChatButton != null) {
            newChatButton.setOnClickListener(this);
        }

        if (moreButton != null) {
            moreButton.setOnClickListener(this);
        }

        if (searchButton != null) {
            searchButton.setOnClickListener(this);
        }

        emptyLayout = binding.layoutEmpty;
        if (!ZmDeviceUtils.isTabletNew()) {
            binding.ivEmpty.setImageResource(R.drawable.ic_pbx_sms_empty_new_nav);
        }

        sessionList = binding.rvSessionList;
        sessionList.setOnRecyclerViewListener(this);
        // Pagination runs on scroll idle. When the last row is fully visible, it first tries to
        // add another page from the local store. Only when none is left does it ask the server for
        // 50 more, and only if the server reports more and no load-more is outstanding. The block
        // check and row refresh then run on every idle state.
        sessionList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    if (layoutManager instanceof LinearLayoutManager
                            && adapter != null && ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition() == adapter.getItemCount() - 1) {
                        PhonePBXMessageSessionRecyclerView rvSessionList = ((PhonePBXMessageSessionRecyclerView) recyclerView);
                        // request more sessions from the server only when no more local ones were loaded
                        if (!rvSessionList.loadMoreSessions()) {
                            CmmSIPMessageManager messageManager = CmmSIPMessageManager.getInstance();

                            if (messageManager.hasMoreSessions()
                                    && TextUtils.isEmpty(loadMoreToken)) {
                                loadMoreToken = messageManager.requestLoadMoreSessions(50);
                            }
                        }
                    }

                    sessionList.checkBlockItems(newState);
                    ((PhonePBXMessageSessionRecyclerView) recyclerView).scheduleRefresh();
                }
            }
        });

        // Each registration here has a matching removal in onDestroyView. Adding a listener in one
        // place without the other leaves callbacks pointing at a view that is gone.
        CmmSIPMessageManager.getInstance().addMessageEventListener(messageEventListener);
        CmmSIPMessageManager.getInstance().addScheduleMessageServiceListener(scheduleServiceListener);
        CmmSIPMessageManager.getInstance().addScheduleDataStorageListener(scheduleMessageListener);
        IDataServiceListenerUI.getInstance().addListener(dataServiceListener);
        IPBXModuleListenerUI.getInstance().addListener(moduleListener);
        ZMPhoneSearchHelper.getInstance().addListener(searchListener);
        BuddyManager.getInstance().addListener(contactsListener);
        CmmBlockSessionServiceSinkUI.getInstance().addListener(blockListener);
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.addPTUIListener(ptAppListener);
        }
        // Needed so the @Subscribe method onTabSelected receives tab-reselect events.
        EventBus.getInstance().register(this);

        return binding.getRoot();
    }

    @Subscribe
    public void onTabSelected(TabReselectedEvent event) {
        // Reselecting the phone tab, under either its phone or tablet id, scrolls the list back to
        // the top, but only while this fragment is user-visible.
        if (isUserVisible()) {
            if ("Phone".equals(event.getTabId())
            || "TabletTabPhone".equals(event.getTabId())) {
                if (sessionList != null) {
                    sessionList.smoothScrollToPosition(0);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the list, removes every listener registered in onCreateView and cancels both
        // delayed tasks. pendingSessionId is cleared, so a later view does not stay blocked by a
        // reply that never arrives. super.onDestroyView runs last, after the cleanup.
        if (sessionList != null) {
            sessionList.release();
        }
        CmmSIPMessageManager.getInstance().removeMessageEventListener(messageEventListener);
        CmmSIPMessageManager.getInstance().removeScheduleMessageServiceListener(scheduleServiceListener);
        CmmSIPMessageManager.getInstance().removeScheduleDataStorageListener(scheduleMessageListener);
        IDataServiceListenerUI.getInstance().removeListener(dataServiceListener);
        IPBXModuleListenerUI.getInstance().removeListener(moduleListener);
        ZMPhoneSearchHelper.getInstance().removeListener(searchListener);
        BuddyManager.getInstance().removeListener(contactsListener);
        CmmBlockSessionServiceSinkUI.getInstance().removeListener(blockListener);
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.removePTUIListener(ptAppListener);
        }
        handler.removeCallbacks(loadSessionsTask);
        handler.removeCallbacks(refreshMessagesTask);
        pendingSessionId = null;
        EventBus.getInstance().unregister(this);
        super.onDestroyView();
    }

    private void openScheduledMessages() {
        if (!isAdded()) {
            return;
        }

        // Opens the scheduled-message list only while the fragment is added, since showing it
        // needs this fragment as the host.
        SmsScheduleMsgListFragment.show(this, "");
    }

    @Override
    public void onClick(View view) {
        // The header view is compared by identity. Null fields never match, so buttons missing
        // from the chosen layout cannot fire.
        if (view == keypadButton) {
            refreshParentTab();
            trackKeypad();
        } else if (view == newChatButton) {
            Activity activity = getActivity();
            if (!(activity instanceof ZMActivity)) {
                return;
            }

            PBXSMSActivity.showAsToNumbers((ZMActivity)activity, null);
            trackNewChat();
        } else if (view == searchButton) {
            ZoomLogEventTracking.eventTrackSMSTabSearch();
            // On tablets the search fragment is not shown here. Instead a fragment result is sent
            // through the parent's parent FragmentManager under the key
            // "tablet_phone_fragment_route", with a bundle naming IMSearchTabFragment, the SMS
            // search type 5 and a left-pane add action. Phones show the search fragment directly
            // with the same search type.
            if (ZmDeviceUtils.isTabletNew(getContext())) {
                Fragment parentFragment = getParentFragment();
                if (parentFragment != null && parentFragment.isAdded()) {
                    Bundle result = new Bundle();
                    // SMS Tab Search
                    result.putInt("search_type", 5);
                    result.putString("route_classname", IMSearchTabFragment.class.getName());
                    result.putBoolean("arg_set_primary_navigation_fragment", false);
                    result.putString("route_action", "fragment_route_add_to_left");
                    result.putBoolean("tablet_fragment_show_animation", true);
                    String from = "tablet_phone_fragment_route";
                    parentFragment.getParentFragmentManager().setFragmentResult(from, result);
                }
            } else {
                // SMS Tab Search
                IMSearchTabFragment.show(this, 0, null, 5, null);
            }
        } else if (view == moreButton) {
            showMoreMenu();
        }
    }

    /**
     * Builds a one-item menu whose single item, action 1, opens scheduled messages. When scheduled
     * messages are disabled the list is empty and no dialog appears. Items have no description
     * line.
     */
    private void showMoreMenu() {
        if (!isAdded()) {
            return;
        }

        Context context = getContext();
        if (context == null) {
            return;
        }

        List<MenuItem2> menuItems = new ArrayList<>();
        if (CmmSIPMessageManager.getInstance().isScheduleMessageEnabled()) {
            menuItems.add(new MenuItem2(1, context.getString(
                    R.string.zm_sip_sms_schedule_msg_list_title_647297)));
        }

        if (CollectionUtils.isEmpty(menuItems)) {
            return;
        }

        ContextMenuAdapter<MenuItem2> adapter = new ContextMenuAdapter<MenuItem2>(context) {
            @Override
            protected String getItemDescription(Object item) {
                return "";
            }
        };
        adapter.addAll(menuItems);

        SimpleContextMenuDialog.builder(context)
                .setAdapter(adapter, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        MenuItem2 menuItem = adapter.getItem(position);
                        if (menuItem == null) {
                            return;
                        }

                        if (menuItem.getAction() == 1) {
                            openScheduledMessages();
                        }
                    }
                })
                .build()
                .showDialog(getChildFragmentManager());
    }

    /**
     * Hands the filter string to the adapter. It does nothing before the view exists or when the
     * adapter is missing.
     */
    public void filterSessions(String filter) {
        if (sessionList == null) {
            return;
        }

        SmsSessionAdapter2 adapter = (SmsSessionAdapter2) sessionList.getAdapter();
        if (adapter != null) {
            adapter.setFilter(filter);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The soft keyboard is hidden first, even when the tap leads nowhere. A position without a
        // session passes null, and gotoSession then returns early.
        KeyboardUtils.hideSoftInput(getContext(), getView());
        if (sessionList == null) {
            return;
        }

        SmsSession session = sessionList.getSession(position);
        gotoSession(session == null ? null: session.getSessionId());
    }

    @Override
    public boolean onItemLongClick(View view, int position) {
        // Returns whether a menu was shown; false lets the long press go unconsumed.
        return showSessionMenu(position);
    }

    @Override
    public void onHide() {

    }

    @Override
    public void onShow() {

    }

    /**
     * Used by the BLOCK_NUMBER action. It acts only for a session with exactly one other contact
     * and a PhonePBXTabFragment parent, passing that contact's number and the session display name
     * on to the parent.
     */
    private void openInParentTab(SmsSession session) {
        Fragment parentFragment = getParentFragment();

        List<PhoneProtos.PBXMessageContact> contacts = session.getOtherContacts();
        if (parentFragment instanceof PhonePBXTabFragment
                && contacts != null && contacts.size() == 1) {
            ((PhonePBXTabFragment)parentFragment).onBlockNumber(
                    new CallNumberInfo(contacts.get(0).getPhoneNumber(), session.getDisplayName()));
        }
    }

    /**
     * Collects the contact types to offer, then shows the create menu. 1001 is added when the
     * personal-contacts option is 1, creation is enabled and no personal contact has this number;
     * 1000 when cloud contacts are enabled; 1002 when the number is non-null and not found in the
     * PAB lookup. Without a messenger no menu is shown at all.
     */
    private void createContact(String phoneNumber) {
        List<Integer> contactTypes = new ArrayList<>();
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        if (zoomMessenger.personalContactsGetOption() == 1 && zoomMessenger.enableCreatePersonalContacts() && !PersonalContactSearchHelper.INSTANCE.hasPersonalContactWithNumber(phoneNumber)) {
            contactTypes.add(1001);
        }
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null && mainService.enableCloudContact()) {
            contactTypes.add(1000);
        }

        if (phoneNumber != null && ZMPhoneSearchHelper.getInstance().getContactFromPabByNumber(phoneNumber) == null) {
            contactTypes.add(1002);
        }
        ContactMenuUtils.showCreateContactMenu(getContext(), contactTypes, phoneNumber);
    }

    /**
     * Uses the same type rules as createContact and differs only in opening the
     * add-to-existing-contact menu.
     */
    private void addToContact(String phoneNumber) {
        List<Integer> contactTypes = new ArrayList<>();
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        if (zoomMessenger.personalContactsGetOption() == 1 && zoomMessenger.enableCreatePersonalContacts() && !PersonalContactSearchHelper.INSTANCE.hasPersonalContactWithNumber(phoneNumber)) {
            contactTypes.add(1001);
        }
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null && mainService.enableCloudContact()) {
            contactTypes.add(1000);
        }

        if (phoneNumber != null && ZMPhoneSearchHelper.getInstance().getContactFromPabByNumber(phoneNumber) == null) {
            contactTypes.add(1002);
        }
        ContactMenuUtils.showAddToContactMenu(getContext(), contactTypes, phoneNumber);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper must see this result for its callback to run the VIP tag flow on
        // REQUEST_CODE_WRITE_CONTACTS.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.info(TAG, "onResume");
        // The work is posted rather than run inline, so it runs in a later message after onResume
        // returns. Both sync tasks then start through their one-second debounce.
        handler.post(() -> {
            refreshOnResume();
            scheduleQuickRefresh();
            scheduleRefresh();
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Gives a waiting VIP tag flow another contacts-cache refresh each time the fragment
        // starts.
        flushVipUpdates();
    }

    private void toggleStarSession(ZmBuddyMetaInfo info) {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger != null) {
            Bundle params = null;
            // Only AAD contacts carry extra database parameters; for any other contact params
            // stays null.
            if (info.isAADContact()) {
                params = info.getBuddyExtendInfo() != null ? info.getBuddyExtendInfo().getAddAADContactToDBParams() : null;
            }
            // The tracked event is chosen from the current star state, then the state is set to
            // its opposite. Example: a starred session is tracked with the unstar code and then
            // set to unstarred.
            if (!zoomMessenger.isStarSession(info.getJid())) {
                CmmSIPCallManager.getInstance().trackPhoneInteractEvent(10, 2, 5, 13, 6);
            } else {
                CmmSIPCallManager.getInstance().trackPhoneInteractEvent(10, 2, 5, 14, 6);
            }
            zoomMessenger.starSessionSetStarV2(info.getJid(), !zoomMessenger.isStarSession(info.getJid()), params);
        }
    }

    /**
     * Offers one menu item per VIP group. With isAdd it lists groups the buddy can join; otherwise
     * it lists groups the buddy is already in. Nothing is shown when that list is empty or there
     * is no fragment manager or context. Each item title is built from the group display name,
     * with an empty name used when it is null.
     */
    public void showVipGroupMenu(ZmBuddyMetaInfo buddyInfo, boolean isAdd) {
        @Nullable
        List<ZoomBuddyGroup> groups = isAdd? CmmSIPCallManager.getInstance().getVipGroupsForBuddy(buddyInfo): CmmSIPCallManager.getInstance().getVipBuddyGroups(buddyInfo);
        if (CollectionUtils.isEmpty(groups)) {
            return;
        }

        final FragmentManager manager = getFragmentManager();
        if (manager == null) {
            return;
        }

        final Context context = getContext();
        if (context == null) {
            return;
        }

        ContextMenuAdapter vipMenuAdapter = new ContextMenuAdapter(context) {
            @Override
            protected String getItemDescription(Object item) {
                return ChatAppHelper.getItemDescription(MessengerModule.getInstance(), item);
            }
        };

        for (ZoomBuddyGroup group: groups) {
            String groupName =  ZMPhoneSearchHelper.getInstance().getGroupDisplayName(group.getName(), "");
            String title = getContext().getString(R.string.zm_mi_operate_someones_vip_contact_362284,
                    groupName != null ? groupName: "");
            vipMenuAdapter.add(new SipMenuItem(title, ContextMenuAction.ADD_VIP_CONTACT));
        }

        SimpleContextMenuDialog.builder(context)
                .setAdapter(vipMenuAdapter, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
                        if (zoomMessenger == null) {
                            return;
                        }

                        if (buddyInfo == null) {
                            return;
                        }
                        IMProtos.VipGroupItem.Builder itemBuilder;
                        // A phone contact being added is sent by name and labelled numbers, with
                        // the phone-contact item type. Any other buddy, and any removal, is
                        // identified by jid.
                        if (buddyInfo.isFromPhoneContacts() && isAdd) {
                            Map<String, String> mapObj = buddyInfo.getBuddyExtendInfo() != null
                                    ? buddyInfo.getBuddyExtendInfo().getLabelledPhoneNumbersForInterface(): new HashMap<>();
                            itemBuilder = IMProtos.VipGroupItem.newBuilder()
                                    .setFirstName(buddyInfo.getScreenName())
                                    .putAllLabelPhones(mapObj)
                                    .setType(34);
                        } else {
                            itemBuilder = IMProtos.VipGroupItem.newBuilder()
                                    .setJid(buddyInfo.getJid())
                                    .setFirstName(buddyInfo.getScreenName());
                        }

                        // The tapped position indexes a copy of groups. Items were added in the
                        // same order as groups, so position n is group n.
                        List<ZoomBuddyGroup> groupsList = new ArrayList<ZoomBuddyGroup>(groups);
                        IMProtos.VipGroup.Builder vipGroupBuilder = IMProtos.VipGroup.newBuilder()
                                .setGroupId(groupsList.get(position).getXmppGroupID())
                                .addItems(itemBuilder.build());
                        // Adding sends one VipGroup. Removing wraps the same group in a
                        // VipGroupList.
                        if (isAdd) {
                            zoomMessenger.requestVipGroupAddItems(vipGroupBuilder.build());
                        } else {
                            zoomMessenger.requestVipGroupRemoveItems(IMProtos.VipGroupList.newBuilder()
                                    .addVipGroupList(vipGroupBuilder.build())
                                    .build());
                        }
                    }
                })
                .build()
                .showDialog(manager);
    }

    /**
     * Shares its result with showMoreMenu, so the More button appears only when that menu has an
     * item.
     */
    private boolean isSmsFeatureEnabled() {
        return CmmSIPMessageManager.getInstance().isScheduleMessageEnabled();
    }

    private boolean showSessionMenu(int position) {
        // Every early return yields false, meaning no menu: menus disabled, no context, no view, a
        // missing session or no fragment manager. The same is true when no item qualifies.
        if (CmmSIPCallManager.getInstance().isSessionMenuDisabled()) {
            return false;
        }

        Context context = getContext();
        if (context == null) {
            return false;
        }

        if (sessionList == null) {
            return false;
        }

        // Negative positions have no session, so no menu is shown.
        if (position < 0) {
            return false;
        }
        SmsSession session = sessionList.getSession(position);
        if (session == null) {
            return false;
        }

        final FragmentManager manager = getFragmentManager();
        if (manager == null) {
            return false;
        }

        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        final boolean hasNetwork = NetworkUtils.isNetworkAvailable(getContext());
        boolean hasZoomMessenger = MessengerModule.getInstance().hasZoomMessenger();
        final boolean isSignedOn = isSignedOn();
        ContextMenuAdapter menuAdapter = new ContextMenuAdapter(context) {
            @Override
            protected String getItemDescription(Object item) {
                return ChatAppHelper.getItemDescription(MessengerModule.getInstance(), item);
            }
        };
        List<MenuItem2> menuItems = new ArrayList<>();

        List<PhoneProtos.PBXMessageContact> contacts = session.getOtherContacts();
        // True only for exactly one other contact. Group sessions get none of the per-contact
        // items, only mark-as-read and delete.
        boolean onyContact = contacts != null && contacts.size() == 1;
        PhoneProtos.PBXMessageContact singleContact = onyContact
                ? contacts.get(0): null;
        String singleContactJid = singleContact != null ? singleContact.getJid(): null;
        String singleContactPhoneNumber = singleContact != null ? singleContact.getPhoneNumber(): null;
        // The buddy lookup runs only for a single contact with a supported number type. Otherwise
        // buddyMetaInfo is null, which hides the meeting, chat, star and profile items.
        ZmBuddyMetaInfo buddyMetaInfo = onyContact && SmsUtils.isSupportedNumberType(singleContact.getNumberType())
                ? ZMPhoneSearchHelper.getInstance().getBuddyMetaInfoByJidOrNumber(singleContactJid, singleContactPhoneNumber) : null;

        // Needs both network and sign-in. Mark-as-read appears when there are unread messages. A
        // meetable buddy gets meeting items by call status: 0 without a no-license flag gives the
        // two meet items; 2 with no face-to-face meeting gives invite; chat is added in any of
        // these cases. A non-empty number with calls not blocked adds a phone call item.
        if (hasNetwork && isSignedOn) {
            if (session.getUnreadCount() > 0) {
                menuItems.add(new SipMenuItem(
                        context.getString(R.string.zm_sip_mark_session_as_read_117773),
                        ContextMenuAction.MARK_AS_READ
                ));
            }

            if (singleContact != null) {
                if (hasZoomMessenger) {
                    if (buddyMetaInfo != null && PbxUtils.canMeetWith(buddyMetaInfo)) {
                        int phoneCallStatus = AppConfigHolder.getInstance().getMeetingService().getCallStatus();

                        boolean isNoMeetingLicenseUser = signApp != null && signApp.isNoMeetingLicenseUser();

                        if (phoneCallStatus == 0 && !isNoMeetingLicenseUser) {
                            menuItems.add(new SipMenuItem(
                                    getContext().getString(R.string.zm_sip_meet_with_video_284954),
                                    ContextMenuAction.MEET_WITH_VIDEO
                            ));
                            menuItems.add(new SipMenuItem(
                                    getContext().getString(R.string.zm_sip_meet_without_video_284954),
                                    ContextMenuAction.MEET_WITHOUT_VIDEO
                            ));
                        } else if (phoneCallStatus == 2
                                && (mainService == null || !mainService.hasF2fMeetingNow())) {
                            menuItems.add(new SipMenuItem(
                                    getContext().getString(R.string.zm_sip_invite_to_meeting_284954),
                                    ContextMenuAction.INVITE_TO_MEETING
                            ));
                        }

                        menuItems.add(new SipMenuItem(
                                getContext().getString(R.string.zm_sip_chat_284954),
                                ContextMenuAction.CHAT_WITH_CONTACT
                        ));
                    }

                    if (!StringUtils.isEmptyOrNull(singleContact.getPhoneNumber())
                            && !PbxUtils.isCallBlocked()) {
                        menuItems.add(new SipMenuItem(
                                getContext().getString(R.string.zm_sip_phone_call_284954),
                                ContextMenuAction.MAKE_CALL
                        ));
                    }
                }
            }
        }

        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        // Starring needs a messenger object, network, sign-in and a buddy that PbxUtils allows to
        // be starred. The label follows the current state: a starred session shows Unstar.
        if (zoomMessenger != null
                && hasNetwork && hasZoomMessenger && isSignedOn) {
            if (buddyMetaInfo != null
                    && PbxUtils.canStarContact(buddyMetaInfo, zoomMessenger)) {
                if (zoomMessenger.isStarSession(buddyMetaInfo.getJid())) {
                    menuItems.add(new SipMenuItem(
                            getContext().getString(R.string.zm_lbl_unstar_contact_312668),
                            ContextMenuAction.UNSTAR_CONTACT
                    ));
                } else {
                    menuItems.add(new SipMenuItem(
                            getContext().getString(R.string.zm_lbl_star_contact_312668),
                            ContextMenuAction.STAR_CONTACT
                    ));
                }
            }
        }

        // The create and add-to-contact items appear together and do not depend on network. They
        // need only one of three things: personal contacts can be created, the number is not in
        // the PAB, or cloud contacts are enabled.
        if (zoomMessenger != null && singleContact != null) {
            boolean showCreatePersonal = false;
            boolean showAddPhone = false;
            if (zoomMessenger != null && zoomMessenger.personalContactsGetOption() == 1 && zoomMessenger.enableCreatePersonalContacts() && !PersonalContactSearchHelper.INSTANCE.hasPersonalContactWithNumber(singleContact.getPhoneNumber())) {
                showCreatePersonal = true;
            }
            if (ZMPhoneSearchHelper.getInstance().getContactFromPabByNumber(singleContact.getPhoneNumber()) == null) {
                showAddPhone = true;
            }
            if (showCreatePersonal || showAddPhone || (mainService != null && mainService.enableCloudContact())) {
                menuItems.add(new SipMenuItem(
                        getContext().getString(R.string.zm_mm_contact_menu_item_create_title_836058),
                        ContextMenuAction.CREATE_CONTACT
                ));
                menuItems.add(new SipMenuItem(
                        getContext().getString(R.string.zm_mm_contact_menu_item_add_to_contact_859197),
                        ContextMenuAction.ADD_TO_CONTACT
                ));
            }
        }

        // Everything below needs network. The profile, VIP and block items also need a single
        // contact; delete needs only sign-in.
        if (hasNetwork) {
            if (singleContact != null) {
                if (hasZoomMessenger && buddyMetaInfo != null) {
                    menuItems.add(new SipMenuItem(getContext().getString(R.string.zm_sip_view_profile_94136),
                            ContextMenuAction.VIEW_PROFILE));
                }
                if (hasZoomMessenger && CmmSIPCallManager.getInstance().isDataServiceReady()) {
                    @NonNull
                    final List<ZoomBuddyGroup> addableGroups = CmmSIPCallManager.getInstance().getVipGroupsForBuddy(buddyMetaInfo);
                    @NonNull
                    final List<ZoomBuddyGroup> removableGroups = CmmSIPCallManager.getInstance().getVipBuddyGroups(buddyMetaInfo);
                    if (!CollectionUtils.isEmpty(addableGroups)) {
                        menuItems.add(new SipMenuItem(getContext().getString(R.string.zm_mi_add_vip_contact_362284),
                                ContextMenuAction.ADD_VIP_CONTACT));
                    }
                    if (!CollectionUtils.isEmpty(removableGroups)) {
                        menuItems.add(new SipMenuItem(getContext().getString(R.string.zm_mi_remove_vip_contact_362284),
                                ContextMenuAction.REMOVE_VIP_CONTACT));
                    }
                    // When the buddy has no VIP groups to join or leave and the number is not in
                    // the PAB, a VIP_TAG_ADD_CONTACT item with the same add-VIP label is offered.
                    // It first creates a phone contact and adds it to the VIP group later.
                    if (CollectionUtils.isEmpty(addableGroups)
                            && CollectionUtils.isEmpty(removableGroups)
                            && ZMPhoneSearchHelper.getInstance().getContactFromPabByNumber(singleContact.getPhoneNumber()) == null
                            && CmmSIPCallManager.getInstance().isDataServiceReady()) {
                        menuItems.add(new SipMenuItem(getContext().getString(R.string.zm_mi_add_vip_contact_362284),
                                ContextMenuAction.VIP_TAG_ADD_CONTACT));
                    }
                }

                // A spam type above 1 while signed on offers unblock. Otherwise block appears only
                // when the session has no block info, blocking is enabled for numbers or SMS, and
                // the policy does not hide it.
                int spamType = SpamBlockHelper.INSTANCE.getSpamType(singleContact.getPhoneNumber());
                if (isSignedOn && spamType > 1) {
                    menuItems.add(new SipMenuItem(
                            getContext().getString(R.string.zm_sip_unblock_number_233217),
                            ContextMenuAction.UNBLOCK_NUMBER
                    ));
                } else if (session.getBlockInfo() == null && isSignedOn
                        && (us.zoom.zphone.PBXFeatureUtils.isBlockNumberEnabled() || us.zoom.zphone.PBXFeatureUtils.isSmsBlockEnabled())
                        && (mainService == null || !mainService.policyHideZoomPhoneBlockNumber())) {
                    menuItems.add(new SipMenuItem(
                            getContext().getString(R.string.zm_sip_block_number_233217),
                            ContextMenuAction.BLOCK_NUMBER
                    ));
                }
            }

            if (isSignedOn) {
                // Delete is drawn in the error text color and needs sign-in.
                menuItems.add(new SipMenuItem(
                        context.getString(R.string.zm_sip_sms_delete_session_117773),
                        ContextMenuAction.DELETE_SESSION,
                        getResources().getColor(R.color.text_text_alternative_error)
                ));
            }
        }

        if (CollectionUtils.isEmpty(menuItems)) {
            return false;
        }
        menuAdapter.addAll(menuItems);

        SimpleContextMenuDialog menuDialog = new SimpleContextMenuDialog.Builder(context)
                .setExtraInfoView(DialogUtils.createListDialogView(context, null,
                        session.getDisplayName()))
                .setAdapter(menuAdapter, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        SipMenuItem menuItem = (SipMenuItem) menuAdapter.getItem(position);
                        if (menuItem == null) {
                            return;
                        }

                        // At click time the contact and buddy info are looked up again from the
                        // first other contact, rather than reusing the values computed when the
                        // menu was built.
                        PhoneProtos.PBXMessageContact contact = CollectionUtils.isEmpty(session.getOtherContacts())
                                ? null
                                : session.getOtherContacts().get(0);
                        String number = contact == null ? null: contact.getPhoneNumber();
                        ZmBuddyMetaInfo info = ZMPhoneSearchHelper.getInstance().getBuddyMetaInfoByJidOrNumber(
                                contact == null ? null: contact.getJid(), number
                        );
                        String sessionId = session.getSessionId();
                        switch (menuItem.getAction()) {
                            case ContextMenuAction.DELETE_SESSION:
                                if (StringUtils.isEmptyOrNull(sessionId)) {
                                    return;
                                }

                                final Activity activity = getActivity();
                                if (activity instanceof ZMActivity) {
                                    DialogUtils2.showTextAlertDialogWithItem((ZMActivity)activity,
                                            getString(R.string.zm_sip_title_delete_session_117773),
                                            getString(R.string.zm_sip_lbl_delete_session_117773),
                                            R.string.zm_btn_delete,
                                            R.string.zm_btn_cancel,
                                            (dialog, which) -> {
                                                CmmSIPMessageManager messageManager =
                                                        CmmSIPMessageManager.getInstance();

                                                // Local sessions are deleted at once. A server
                                                // session is deleted by request: an empty request id
                                                // shows an error alert, otherwise the session is
                                                // also marked read while the delete is pending.
                                                if (messageManager.isLocalSession(sessionId)) {
                                                    messageManager.deleteLocalSession(sessionId);
                                                } else {
                                                    if (TextUtils.isEmpty(messageManager.requestDeleteSession(sessionId))) {
                                                        DialogUtils2.showResAlertDialog((ZMActivity)activity,
                                                                R.string.zm_sip_delete_session_error_117773,
                                                                R.string.zm_sip_try_later_117773,
                                                                R.string.zm_btn_ok
                                                        );
                                                    } else {
                                                        messageManager.markSessionAsRead(sessionId);
                                                    }
                                                }
                                            }
                                    );
                                    // The tracking event fires when the confirmation dialog is
                                    // shown, whether or not the user then confirms.
                                    CmmSIPCallManager.getInstance().trackInteractionEvent(null, 144, 0, 40
                                            , 212, 144, 197);
                                }
                                break;
                            case ContextMenuAction.VIEW_PROFILE:
                                if (info != null) {
                                    IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
                                    if (mainService != null) {
                                        mainService.showAddrBookItemDetail(PhonePBXSmsFragment.this, info);
                                    }
                                }
                                break;
                            case ContextMenuAction.BLOCK_NUMBER:
                                openInParentTab(session);
                                break;
                            case ContextMenuAction.UNBLOCK_NUMBER:
                                SpamBlockHelper.INSTANCE.unblockContacts(session);
                                break;
                            case ContextMenuAction.MEET_WITH_VIDEO:
                                if (info != null) {
                                    // Shared global directory and personal contacts are skipped,
                                    // so no meeting starts for them. The invite and chat actions
                                    // below use the same guard.
                                    if (info.isSharedGlobalDirectory() || info.isPersonalContact()) {
                                        break;
                                    }

                                    PbxUtils.startMeeting(getActivity(), info.getJid(), 1);
                                    trackMeetingStart("with_video");
                                    // mainService is the instance fetched when the menu was built,
                                    // not the one looked up in the VIEW_PROFILE case.
                                    if (mainService != null) {
                                        mainService.setJoinMeetingScenarioLocation(23);
                                    }
                                }
                                break;
                            case ContextMenuAction.MEET_WITHOUT_VIDEO:
                                if (info != null) {
                                    if (info.isSharedGlobalDirectory() || info.isPersonalContact()) {
                                        break;
                                    }

                                    PbxUtils.startMeeting(getActivity(), info.getJid(), 0);
                                    trackMeetingStart("without_video");
                                    if (mainService != null) {
                                        mainService.setJoinMeetingScenarioLocation(24);
                                    }
                                }
                                break;
                            case ContextMenuAction.INVITE_TO_MEETING:
                                if (info != null) {
                                    if (info.isSharedGlobalDirectory() || info.isPersonalContact()) {
                                        break;
                                    }

                                    PbxUtils.inviteToMeeting(getContext(), info.getJid());
                                }
                                break;
                            case ContextMenuAction.CHAT_WITH_CONTACT:
                                if (info != null) {
                                    if (info.isSharedGlobalDirectory() || info.isPersonalContact()) {
                                        break;
                                    }

                                    PbxUtils.startChat(getActivity(), info);
                                    CmmSIPCallManager.getInstance().trackInteractionEvent(null, 141, 0, 40
                                            , 212, 141, 197);
                                }
                                break;
                            case ContextMenuAction.MAKE_CALL:
                                // The call needs a contact with a non-empty number and a
                                // PhonePBXTabFragment parent. With any other parent nothing
                                // happens and nothing is tracked.
                                if (contact != null && !StringUtils.isEmptyOrNull(number)) {
                                    Fragment parentFragment = getParentFragment();
                                    if (parentFragment instanceof PhonePBXTabFragment) {
                                        ((PhonePBXTabFragment)parentFragment).callPhoneNumber(number, contact.getDisplayName());
                                        CmmSIPCallManager.getInstance().trackPhoneInteractEvent(3, 2, 5, 6, 6);
                                    }
                                }
                                break;
                            case ContextMenuAction.MARK_AS_READ:
                                CmmSIPMessageManager.getInstance().markSessionAsRead(sessionId);
                                break;
                            case ContextMenuAction.CREATE_CONTACT:
                                createContact(number);
                                break;
                            case ContextMenuAction.ADD_TO_CONTACT:
                                addToContact(number);
                                break;

                            case ContextMenuAction.REMOVE_VIP_CONTACT:
                                showVipGroupMenu(info, false);
                                break;
                            case ContextMenuAction.ADD_VIP_CONTACT:
                                showVipGroupMenu(info, true);
                                break;
                            case ContextMenuAction.VIP_TAG_ADD_CONTACT:
                                // Starts the VIP tag flow. It saves the number, raises the waiting
                                // flag and registers contactsListener. On Android M and later it
                                // asks for both contacts permissions if either is missing, and
                                // permissionHelper then continues; otherwise the add-phone-contact
                                // flow opens at once.
                                vipContactNumber = number;
                                waitingVipAdd = true;
                                BuddyManager.getInstance().addListener(contactsListener);
                                if (ZmOsUtils.isAtLeastM()
                                        && (checkSelfPermission(Manifest.permission.WRITE_CONTACTS)
                                        != PackageManager.PERMISSION_GRANTED
                                        || checkSelfPermission(Manifest.permission.READ_CONTACTS)
                                        != PackageManager.PERMISSION_GRANTED)) {
                                    zm_requestPermissions(new String[]{Manifest.permission.WRITE_CONTACTS,
                                                    Manifest.permission.READ_CONTACTS},
                                            REQUEST_CODE_WRITE_CONTACTS);
                                } else {
                                    PbxUtils.addPhoneContact(getContext(), number, false);
                                }
                                break;


                            // Both items toggle the star, and toggleStarSession decides the
                            // direction from the current state, not from which item was picked.
                            case ContextMenuAction.STAR_CONTACT:
                            case ContextMenuAction.UNSTAR_CONTACT:
                                if (info != null) {
                                    toggleStarSession(info);
                                }
                                break;
                        }

                    }
                }).build();
        menuDialog.showDialog(manager);

        return true;
    }

    /**
     * Action ids stored in each SipMenuItem, on which the click handler in showSessionMenu
     * switches. The values are distinct compile-time constants, so a duplicate would be rejected
     * as a repeated case label. ADD_VIP_CONTACT is also set on the group items in
     * showVipGroupMenu, whose clicks are resolved by position.
     */
    private static class ContextMenuAction {
        final static int MEET_WITH_VIDEO = 17;
        final static int MEET_WITHOUT_VIDEO = 18;
        final static int CHAT_WITH_CONTACT = 19;
        final static int MAKE_CALL = 20;
        final static int INVITE_TO_MEETING = 21;
        final static int STAR_CONTACT = 22;
        final static int UNSTAR_CONTACT = 23;
        final static int MARK_AS_READ = 13;
        final static int DELETE_SESSION = 1;
        final static int VIEW_PROFILE = 6;
        final static int BLOCK_NUMBER = 3;
        final static int UNBLOCK_NUMBER = 4;
        final static int CREATE_CONTACT = 8;
        final static int ADD_TO_CONTACT = 9;
        final static int ADD_VIP_CONTACT = 29;
        final static int REMOVE_VIP_CONTACT = 30;
        final static int VIP_TAG_ADD_CONTACT = 31;
    }
}
