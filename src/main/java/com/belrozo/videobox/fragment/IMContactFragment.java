/*
 * Shows the contact directory in an IMDirectoryRecyclerView and keeps it current by turning
 * messenger, buddy-sync, cloud-integration, phone-address-book and event-bus callbacks into calls
 * on that view. onCreateView inflates the list and registers the listeners, onViewCreated binds
 * activity-scoped view models, onResume runs the contact-permission and phone-number matching
 * checks, and onDestroyView undoes the registrations and clears queued handler work. Several maps
 * and sets tie outgoing messenger requests to their replies, so duplicate group-page requests and
 * unrelated results are dropped. Long-press menus carry numeric action codes that the
 * handle*MenuAction methods act on, and picker screens report back through request codes in
 * onActivityResult.
 */
package com.belrozo.videobox.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.eventbus.Subscribe;
import com.belrozo.cmmlib.AppUtil;
import com.belrozo.videobox.AddrBookItemDetailsActivity;
import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.IntegrationActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.common.user.PTUserProfile;
import com.belrozo.videobox.eventbus.BuddyClickEvent;
import com.belrozo.videobox.eventbus.BuddyGroupRefreshEvent;
import com.belrozo.videobox.eventbus.BuddyLongClickEvent;
import com.belrozo.videobox.eventbus.CloudFolderOpenEvent;
import com.belrozo.videobox.eventbus.ContactsCountChangedEvent;
import com.belrozo.videobox.eventbus.CustomGroupLongClickEvent;
import com.belrozo.videobox.eventbus.ImportContactsEvent;
import com.belrozo.videobox.fragment.tablet.chats.AddContactGroupDialogFragment;
import com.belrozo.videobox.fragment.tablet.chats.MMAddBuddySearchDialogFragment;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.utils.CloudContactsUtil;
import com.belrozo.videobox.view.IMDirectoryAdapter;
import com.belrozo.videobox.view.IMDirectoryRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import us.google.protobuf.InvalidProtocolBufferException;
import us.zoom.android.navigation.ZmNavigationItemContract;
import us.zoom.android.navigation.ZmNavigationTabItem;
import us.zoom.android.navigation.ZmNavigationViewModel;
import us.zoom.asyncview.ViewCacheManager;
import us.zoom.bridge.ServiceBridge;
import us.zoom.business.buddy.BuddyManager;
import us.zoom.business.buddy.BuddyNameUtils;
import us.zoom.business.buddy.PbxSummaryHelper;
import us.zoom.business.buddy.model.ContactsCacheListener;
import us.zoom.business.interfaces.DataNetworkListener;
import us.zoom.business.interfaces.PhoneABListener;
import us.zoom.business.model.SelectContactsParamter;
import us.zoom.business.tab.TabPageCallback;
import us.zoom.core.event.EventAction;
import us.zoom.core.event.IUIElement;
import us.zoom.core.helper.Logger2;
import us.zoom.core.helper.ResourceHelper;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.eventbus.EventBus;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.NetworkUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.module.api.sign.SignLoginApp;
import us.zoom.prism.common.IconItem;
import us.zoom.prism.menu.MenuItem2;
import us.zoom.prism.menu.MenuPopup;
import us.zoom.searchapp.TabSource;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.adapter.ContextMenuAdapter;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.WaitingDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.interfaces.OnItemClickListener;
import us.zoom.uicommon.model.SimpleMenuItem;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;
import us.zoom.zcontacts.ZmContactApp;
import us.zoom.zcontacts.ptapp.ABContactsHelper;
import us.zoom.zcontacts.ptapp.ContactsIntegrationServiceHelper;
import us.zoom.zcontacts.ptapp.ContactsIntegrationServiceHelperUI;
import us.zoom.zcontacts.ptapp.PhoneMatchHelper;
import us.zoom.zimmsg.chats.session.SelectCustomGroupFragment;
import us.zoom.zimmsg.chats.tablet.SelectCustomGroupDialogFragment;
import us.zoom.zimmsg.contacts.AddContactGroupFragment;
import us.zoom.zimmsg.contacts.ContactRequestsFragment;
import us.zoom.zimmsg.contacts.MMAddBuddySearchFragment;
import us.zoom.zimmsg.contacts.MMNewCloudContactFragment;
import us.zoom.zimmsg.contacts.MMNewPersonalContactFragment;
import us.zoom.zimmsg.dialog.ContactsPermissionFailedDialog;
import us.zoom.zimmsg.dialog.DeleteCustomGroupDialog;
import us.zoom.zimmsg.fragment.MMPhoneContactsInZoomFragment;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.ChatNavigator;
import us.zoom.zimmsg.single.DeepLinkSingleton;
import us.zoom.zimmsg.utils.ChatStarter;
import us.zoom.zimmsg.utils.ShareHelper;
import us.zoom.zmsg.ChatAppHelper;
import us.zoom.zmsg.MessengerUiHelper;
import us.zoom.zmsg.chat.BuddyMetaInfoHelper;
import us.zoom.zmsg.deeplink.DeepLinkViewModel;
import us.zoom.zmsg.deeplink.DeepLinkViewModelFactory;
import us.zoom.zmsg.eventbus.BuddyEvent;
import us.zoom.zmsg.eventbus.ContactRequestRefreshEvent;
import us.zoom.zmsg.eventbus.ContactRequestsOpenEvent;
import us.zoom.zmsg.eventbus.SessionUpdateEvent;
import us.zoom.zmsg.model.MMZoomBuddyGroup;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.ZoomLogEventTracking;
import us.zoom.zmsg.ptapp.callback.ZoomMessengerExternalBuddyGroupUI;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddyGroup;
import us.zoom.zmsg.ptapp.trigger.ZMBuddySyncInstance;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.ptapp.trigger.ZoomMessengerExternalBuddyGroup;
import us.zoom.zmsg.util.MessageUtil;
import us.zoom.zmsg.util.telemetry.ThreadInteractTelemetry;
import us.zoom.zmsg.view.SimpleContextMenuDialog;
import us.zoom.zmsg.viewmodel.ContactsViewModel;
import us.zoom.zmsg.viewmodel.factory.ContactsViewModelFactory;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.utils.pbx.PbxUtils;

// Fragment to show online contact directory
public class IMContactFragment extends ZMDialogFragment
        implements DataNetworkListener, PhoneABListener, ContactsCacheListener, ZmNavigationTabItem,
        TabPageCallback {
    /**
     * Used as the log tag in every Logger2 call here, and also as the fragment tag for the
     * phone-contacts import prompt shown by showImportPhoneContacts.
     */
    public static final String TAG = "IMContactFragment";

    /**
     * Bundle key for the MMZoomBuddyGroup sent to the contact and custom-group pickers;
     * handleMoveContactResult and handleBuddyGroupSelected read it back from the result intent, so
     * the pickers must return it under this same key.
     */
    private static final String BUDDY_GROUP_KEY = "buddyGroup";
    /**
     * Bundle key for the ZmBuddyMetaInfo sent to the custom-group picker by copyContactToGroup and
     * moveContactToGroup, and read back from the result intent by handleAddToGroupResult and
     * handleMoveContactResult.
     */
    private static final String EXTRA_BUDDY_IN_CUSTOM_GROUP_KEY = "EXTRA_BUDDY_IN_CUSTOM_GROUP";
    // ms
    private static final long REFRESH_DELAY_MS = 60 * 1000;

    /**
     * Menu ids stored as the MenuItem2 index in createMenuItem and matched again in
     * onMenuItemClick, so each value must stay distinct from the other four.
     */
    private static final int MENU_ITEM_INVITE_CONTACT = 1;
    private static final int MENU_ITEM_CREATE_PERSONAL_CONTACT = 2;
    private static final int MENU_ITEM_CLOUD_CONTACT = 3;
    private static final int MENU_ITEM_PHONE_CONTACT = 4;
    private static final int MENU_ITEM_CREATE_GROUP = 5;


    /**
     * Set in onCreateView from the inflated layout and may be null if the layout has no such id,
     * which is why most callbacks below check it before use.
     */
    private IMDirectoryRecyclerView directoryRecyclerView;
    /**
     * Holds the view that onActivityCreated found or built, so onSaveInstanceState can still save
     * the hierarchy state when getView() returns null.
     */
    private View contactView;
    /**
     * Filled lazily by ensureLoginApp; while it stays null, isWebSignedIn reports false and the
     * sign-in-gated paths such as matchNewNumbers and onSearch do nothing.
     */
    private SignLoginApp loginApp;
    /**
     * Obtained only on non-tablet devices in onViewCreated; on tablets it stays null and
     * updateContactRequestBadge skips the badge.
     */
    private ZmNavigationViewModel navigationViewModel;
    /**
     * Activity-scoped, so other fragments of the same activity that ask the same ViewModelProvider
     * get this same instance.
     */
    public DeepLinkViewModel deepLinkViewModel;
    /**
     * Activity-scoped store for the cloud folder-loaded flag and folder membership;
     * contactsIntegrationListener reads and writes it on the main thread only.
     */
    private ContactsViewModel contactsViewModel;

    /**
     * 群组同步列表
     * key = 群组ID，value 为同步请求 ID
     */
    private final HashMap<String, String> groupSyncRequests = new HashMap<>();

    /**
     * 待处理请求 Id 列表
     */
    private final Set<String> pendingRequestIds = new HashSet<>();

    /**
     * Request ids that the accurate-count and more-member callbacks require; a result whose id is
     * not in this set is ignored, and a matching id is removed once the result is handled.
     */
    private final Set<String> pendingUcsRequestIds = new HashSet<>();

    /**
     * Bound to the main looper so integration results and the delayed RefreshContactsTask run on
     * the UI thread; onDestroyView drops anything still queued.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Registered in onCreateView and removed in onDestroyView; its methods use
     * directoryRecyclerView without a null check, so they rely on the view being present while
     * registered.
     */
    private final ZoomMessengerExternalBuddyGroupUI.ZoomMessengerExternalBuddyGroupUICallback externalBuddyGroupCallback = new ZoomMessengerExternalBuddyGroupUI.ZoomMessengerExternalBuddyGroupUICallback() {
        @Override
        public void On_FetchPendingContactRequests(String reqId, long result) {
            // Only a non-empty request id with a zero result counts as a successful fetch; any
            // other reply leaves the contact-request rows untouched.
            if (StringUtils.isEmptyOrNull(reqId)) {
                return;
            }

            if (result != 0) {
                return;
            }

            // The unread marker is updated before the request rows are rebuilt, both without
            // forcing.
            directoryRecyclerView.updateContactRequestsUnread(false);
            directoryRecyclerView.refreshContactRequests(false);
        }

        @Override
        public void On_ContactInvitationReceiveNewUnread() {
            directoryRecyclerView.updateContactRequestsUnread(false);
        }

        @Override
        public void On_ContactInvitaionDeleted(IMProtos.ContactInvitation contactInvitation, int requestResult) {
            directoryRecyclerView.refreshContactRequests(false);
        }
    };

    /**
     * Each override forwards to a private fragment method of matching or similar name, so the
     * handling logic stays in the fragment while this one object is added to and removed from the
     * listener manager.
     */
    private final IZoomMessengerUIListener messengerUIListener = new SimpleZoomMessengerUIListener() {
        @Override
        public void Indicate_BuddyAccountStatusChange(String robotJid, int accountStatus) {
            IMContactFragment.this.Indicate_BuddyAccountStatusChange(robotJid, accountStatus);
        }

        @Override
        public void Indicate_BuddyGroupInfoUpdated(String groupId) {
            IMContactFragment.this.Indicate_BuddyGroupInfoUpdated(groupId);
        }

        @Override
        public void Indicate_BuddyGroupsRemoved(List<String> groupIds) {
            IMContactFragment.this.onBuddyGroupsRemoved(groupIds);
        }

        @Override
        public void Notify_AssignedBuddyGroupListReady(List<String> groupIds) {
            IMContactFragment.this.onAssignedBuddyGroupListReady(groupIds);
        }

        @Override
        public void NotifyPersonalGroupSync(int errorCode, String zoomID, List<String> groups, String reqId, String sessionId) {
            IMContactFragment.this.NotifyPersonalGroupSync(errorCode, zoomID, groups, reqId, sessionId);
        }

        @Override
        public void OnPersonalGroupResponse(byte[] response) {
            IMContactFragment.this.OnPersonalGroupResponse(response);
        }

        @Override
        public void indicate_BuddyBlockedByIB(List<String> jids) {
            IMContactFragment.this.indicate_BuddyBlockedByIB(jids);
        }

        // The MessengerInstance argument is dropped; only the return code reaches onConnectReturn.
        @Override
        public void onConnectReturn(int ret, MessengerInstance instance) {
            IMContactFragment.this.onConnectReturn(ret);
        }

        @Override
        public void notifyStarSessionDataUpdate() {
            IMContactFragment.this.onStarSessionDataUpdate();
        }

        @Override
        public void On_AddLocalPendingEmailBuddy(String strEmail, String groupJid) {
            IMContactFragment.this.On_AddLocalPendingEmailBuddy(strEmail, groupJid);
        }

        @Override
        public void onRemoveEmailBuddy(String strEmail) {
            IMContactFragment.this.onRemoveEmailBuddy(strEmail);
        }

        @Override
        public void Notify_RequestVipGroupAddItemsDone(String requestId,
                                                       @Nullable IMProtos.VipGroup result, boolean succeed) {
            IMContactFragment.this.Notify_RequestVipGroupAddItemsDone(requestId, result, succeed);
        }

        @Override
        public void Notify_RequestVipGroupRemoveItemsDone(String requestId,
                                                          @Nullable IMProtos.VipGroupList result, boolean succeed) {
            IMContactFragment.this.Notify_RequestVipGroupRemoveItemsDone(requestId, result, succeed);
        }

        @Override
        public void Notify_RequestVipGroupUpdateItemsDone(String requestId,
                                                          @Nullable IMProtos.VipGroupList result, boolean succeed) {
            IMContactFragment.this.Notify_RequestVipGroupUpdateItemsDone(requestId, result, succeed);
        }

        @Override
        public void Notify_RequestVipGroupIdDone(String requestId, @Nullable List<String> groupIdList, boolean succeed) {
            IMContactFragment.this.Notify_RequestVipGroupIdDone(requestId, groupIdList, succeed);
        }

        // Member pages arrive here and go to onUcsBuddyGroupMembersSynced, which clears the
        // in-flight entry for the group in groupSyncRequests.
        @Override
        public void Notify_SyncUcsBuddyGroupMemberDone(IMProtos.UcsBuddyGroupResult result) {
            onUcsBuddyGroupMembersSynced(result);
        }

        @Override
        public void Notify_SyncUcsBuddyGroupAccurateCountDone(IMProtos.UcsBuddyGroupAccurateCountResult result) {
            IMContactFragment.this.Notify_SyncUcsBuddyGroupAccurateCountDone(result);
        }

        @Override
        public void Notify_SyncUcsBuddyGroupMoreMemberDone(IMProtos.UcsBuddyGroupMoreMemberResult result) {
            IMContactFragment.this.Notify_SyncUcsBuddyGroupMoreMemberDone(result);
        }
    };

    /**
     * Receives all integration contacts, builds the cloud folder rows once per view, then pushes
     * per-folder member counts into the list.
     */
    private final ContactsIntegrationServiceHelperUI.ContactsUIListener contactsIntegrationListener = new ContactsIntegrationServiceHelperUI.ContactsUIListener() {
        @Override
        public void onRetrieveAllContacts(int errorCode, IMProtos.CmmIntegrationContactFeedList contactLists) {
            // This check runs on the calling thread; the posted block reads contactsViewModel
            // again on the main thread, since it may not be set yet or may belong to a newer view.
            if (directoryRecyclerView == null) {
                return;
            }

            // Posting moves all view and view-model work onto the main looper; if the view is
            // destroyed first, onDestroyView removes the queued block.
            mainHandler.post(() -> {
                if (contactLists == null) {
                    Logger2.debug(TAG, "OnRetrieveAllContacts contactLists is null");
                    return;
                }

                // Local copy so the null check and all later uses inside this block see the same
                // view-model reference.
                ContactsViewModel viewModel = contactsViewModel;
                if (viewModel == null) {
                    return;
                }

                // Folder rows are built once per view. onViewCreated clears the flag, so a
                // recreated view builds them again.
                if (!viewModel.isFoldersLoaded()) {
                    ContactsIntegrationServiceHelper helper = ZmContactApp.getInstance().getContactsIntegrationServiceHelper();
                    if (helper == null) {
                        return;
                    }

                    // Folder infos turn into meta infos, each using its own count; entries for
                    // which fromCloudFolderInfo returns null are skipped. The root group and
                    // folder rows are set only when a list came back, but the loaded flag below is
                    // set either way, so this view does not retry a missing list.
                    IMProtos.ContactFolderInfoList infoList = helper.getFolderInfoList();
                    List<ZmBuddyMetaInfo> infos = new ArrayList<>();
                    if (infoList != null && infoList.getInfosList() != null) {
                        for (int i = 0; i < infoList.getInfosList().size(); i++) {
                            ZmBuddyMetaInfo info = ZmBuddyMetaInfo.fromCloudFolderInfo(infoList.getInfosList().get(i),
                                    infoList.getInfosList().get(i).getCount(), MessengerModule.getInstance());
                            if (info == null) {
                                continue;
                            }

                            infos.add(info);
                        }

                        MMZoomBuddyGroup group = MMZoomBuddyGroup.fromCloudContactRootFolder();
                        directoryRecyclerView.setCloudContactFolders(group, infos);
                    }

                    // Marking folders loaded here means later retrievals for the same view skip
                    // straight to the member counting below.
                    viewModel.setFoldersLoaded(true);
                }

                // Each feed contributes its user id to the folder named by its folder id; feeds
                // with no folder id are skipped.
                List<IMProtos.CmmIntegrationContactFeed> infosList = contactLists.getInfosList();

                if (infosList == null) {
                    return;
                }

                for (int i = 0; i < infosList.size(); i++) {
                    IMProtos.CmmIntegrationContactFeed infosListModel = infosList.get(i);
                    String jid = infosList.get(i).getUserID();
                    String folderId = infosListModel.getFolderID();
                    if (folderId != null) {
                        viewModel.addFolderMember(folderId, jid);
                    }
                }

                // Counts are read back from the view model for every folder it knows, not only the
                // folders in this batch, so rows for earlier batches are refreshed too.
                for (String folderId : viewModel.getFolderIds()) {
                    int count = viewModel.getFolderMemberCount(folderId);
                    directoryRecyclerView.updateCloudFolderCount(folderId, count);
                }

                Logger2.debug(TAG, "OnRetrieveAllContacts #records=" + infosList.size());
            });
        }
    };

    // 好友信息更新
    private final ZMBuddySyncInstance.ZMBuddyListListener buddyListListener = new ZMBuddySyncInstance.ZMBuddyListListener() {
        @Override
        public void onBuddyInfoUpdate(List<String> xmppIds, List<String> removedXmppIds) {
            IMContactFragment.this.onBuddyInfoUpdate(xmppIds, removedXmppIds);
        }

        @Override
        public void onBuddyListUpdate() {
            IMContactFragment.this.onBuddyListUpdate();
        }
    };

    /**
     * Non-null while a delayed refresh is queued; groupListListener uses it to avoid queuing a
     * second one.
     */
    private RefreshContactsTask refreshContactsTask = null;

    /**
     * Debounces group-list size changes: the first change queues one RefreshContactsTask after
     * REFRESH_DELAY_MS, and later changes are ignored until it runs. For example, three changes
     * within ten seconds produce a single refreshAllItems call sixty seconds after the first.
     */
    private final ZMBuddySyncInstance.ZMGroupListListener groupListListener = new ZMBuddySyncInstance.ZMGroupListListener() {
        @Override
        public void onSizeChanged() {
            if (refreshContactsTask != null) {
                return;
            }

            Logger2.debug(TAG, "start new RefreshContactsTask on group list size changed");
            refreshContactsTask = new RefreshContactsTask();
            mainHandler.postDelayed(refreshContactsTask, REFRESH_DELAY_MS);
        }
    };

    /**
     * Runs once per scheduling; clearing refreshContactsTask at the end lets the next size change
     * queue a new refresh.
     */
    private class RefreshContactsTask implements Runnable {
        @Override
        public void run() {
            // The view can be gone by now, so the refresh is guarded, but the field is cleared
            // either way.
            Logger2.debug(TAG, "[RefreshContactsTask] refresh all items");
            if (directoryRecyclerView != null) {
                directoryRecyclerView.refreshAllItems(false);
            }

            refreshContactsTask = null;
        }
    }

    /**
     * On reconnect the in-flight group sync map is emptied, so requestGroupMembers can send fresh
     * requests for groups whose earlier request got no reply; a disconnect changes nothing.
     */
    @Override
    public void onDataNetworkStatusChanged(boolean connected) {
        if (connected) {
            // 重新连接，清理资源
            groupSyncRequests.clear();
        }

    }

    /**
     * Resolves the string resource and delegates to the String overload.
     */
    private MenuItem2 createMenuItem(int id, int resId, int iconId) {
        return createMenuItem(id, getString(resId), iconId);
    }

    /**
     * Stores the id as the item index, which is what onMenuItemClick switches on, and sets the
     * icon as trailing.
     */
    private MenuItem2 createMenuItem(int id, @NonNull String title, int iconId) {
        MenuItem2 item = new MenuItem2(title);
        item.setIndex(id);
        item.setTrailingIcon(new IconItem(iconId));
        return item;
    }
    /**
     * Passes the sync result straight to the directory view when it exists.
     */
    private void NotifyPersonalGroupSync(int errorCode, String zoomID, List<String> groups, String reqId, String sessionId) {
        if (directoryRecyclerView == null) {
            return;
        }
        directoryRecyclerView.onPersonalGroupSync(errorCode, zoomID, groups, reqId, sessionId);
    }

    /**
     * Empty group ids are dropped before reaching the view.
     */
    private void Indicate_BuddyGroupInfoUpdated(String groupId) {
        if (directoryRecyclerView == null || StringUtils.isEmptyOrNull(groupId)) {
            return;
        }
        directoryRecyclerView.onBuddyGroupInfoUpdated(groupId);
    }

    /**
     * Parses the raw protobuf bytes; a parse failure is logged and the response is dropped. A
     * parsed response is always forwarded to the view first, then its type picks extra work: type
     * 0 removes its request id from pendingRequestIds (added by handleMoveContactResult), type 40
     * toasts the per-group member limit and type 41 toasts the group-count limit.
     */
    private void OnPersonalGroupResponse(byte[] response) {
        if (directoryRecyclerView == null) {
            return;
        }
        try {
            IMProtos.PersonalGroupAtcionResponse personalGroupAtcionResponse = IMProtos.PersonalGroupAtcionResponse.parseFrom(response);
            if (personalGroupAtcionResponse != null) {
                // The change list is copied into a new ArrayList before it goes to the view.
                ArrayList list = new ArrayList<>(personalGroupAtcionResponse.getChangeListList());
                directoryRecyclerView.onPersonalGroupResponse(personalGroupAtcionResponse.getType(),
                        personalGroupAtcionResponse.getGroupId(),
                        personalGroupAtcionResponse.getResult(),
                        list,
                        personalGroupAtcionResponse.getFromGroupId(),
                        personalGroupAtcionResponse.getToGroupId(),
                        personalGroupAtcionResponse.getNotAllowedBuddiesList()
                );
                int type = personalGroupAtcionResponse.getType();
                if (type == 0) {
                    pendingRequestIds.remove(personalGroupAtcionResponse.getReqId());
                } else if (type == 40) {
                    long maxMemeber = personalGroupAtcionResponse.getMaxMemberCount();
                    // The limit from the response is formatted into the message; for example a
                    // maximum of 500 is shown in the long toast as that number.
                    String s = getString(R.string.zm_msg_max_buddies_in_group_79838, maxMemeber);
                    ZmToast.show(s, Toast.LENGTH_LONG);
                } else if (type == 41) {
                    // Toast
                    long maxGroup = personalGroupAtcionResponse.getMaxGroupCount();
                    String s = getString(R.string.zm_msg_max_buddy_groups_79838, maxGroup);
                    ZmToast.show(s, Toast.LENGTH_LONG);
                }
            }
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(TAG, e.getMessage());
        }
    }

    /**
     * The first argument is not used; only status types 1 and 2 repaint the visible items.
     */
    private void Indicate_BuddyAccountStatusChange(String s, int type) {
        if (type == 1 || type == 2) {
            if (directoryRecyclerView != null) {
                directoryRecyclerView.notifyItemsChanged();
            }
        }
    }

    /**
     * The four VIP-group notifications share one rule: failed replies and empty request ids are
     * dropped, and the result, which may be null, goes to the view unchanged.
     */
    private void Notify_RequestVipGroupAddItemsDone(String requestId,
                                                    @Nullable IMProtos.VipGroup result, boolean succeed) {
        if (!succeed || StringUtils.isEmptyOrNull(requestId)) {
            return;
        }
        if (directoryRecyclerView != null) {
            directoryRecyclerView.onVipGroupItemsAdded(result);
        }
    }
    private void Notify_RequestVipGroupRemoveItemsDone(String requestId,
                                                       @Nullable IMProtos.VipGroupList result, boolean succeed) {
        if (!succeed || StringUtils.isEmptyOrNull(requestId)) {
            return;
        }
        if (directoryRecyclerView != null) {
            directoryRecyclerView.onVipGroupItemsRemoved(result);
        }
    }
    private void Notify_RequestVipGroupUpdateItemsDone(String requestId,
                                                       @Nullable IMProtos.VipGroupList result, boolean succeed) {
        if (!succeed || StringUtils.isEmptyOrNull(requestId)) {
            return;
        }
        if (directoryRecyclerView != null) {
            directoryRecyclerView.onVipGroupItemsUpdated(result);
        }
    }
    private void Notify_RequestVipGroupIdDone(String requestId, @Nullable List<String> groupIdList, boolean succeed) {
        if (!succeed || StringUtils.isEmptyOrNull(requestId)) {
            return;
        }
        if (directoryRecyclerView != null) {
            directoryRecyclerView.onVipGroupIdsReady(groupIdList);
        }
    }

    /**
     * Handles a precise member count for a group this fragment asked about; a result whose request
     * id is not pending is ignored. If the view is null the id stays pending and the result is
     * lost.
     */
    private void Notify_SyncUcsBuddyGroupAccurateCountDone(@Nullable IMProtos.UcsBuddyGroupAccurateCountResult result) {
        if (result == null) {
            return;
        }
        if (!pendingUcsRequestIds.contains(result.getReqId())) {
            return;
        }
        if (directoryRecyclerView == null) {
            return;
        }
        pendingUcsRequestIds.remove(result.getReqId());
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        // The group is looked up by XMPP id first and then among assigned groups; the cached
        // MMZoomBuddyGroup takes the count mode, fuzzy count and total count, with buddy count
        // also set to the total.
        ZoomBuddyGroup zoomGroup = zoomMessenger.getBuddyGroupByXMPPId(result.getGroupId());
        if (zoomGroup == null) {
            // 尝试从订阅群组里获取数据
            zoomGroup = zoomMessenger.getAssignedGroupByID(result.getGroupId());
        }
        if (zoomGroup != null) {
            MMZoomBuddyGroup group = MessengerModule.getInstance().getBuddySyncInstance().getGroupByJid(result.getGroupId());
            if (group != null) {
                group.setBuddyGroupMemberCountMode(zoomGroup.getGroupMemberCountMode());
                group.setFuzzyMemberCount(zoomGroup.getFuzzyMemberCount());
                group.setBuddyCount(zoomGroup.getTotalMemberCount());
                group.setTotalMemberCount(zoomGroup.getTotalMemberCount());
            }
        }
        // The view is told about the result even when neither lookup found the group and no cached
        // counts changed.
        directoryRecyclerView.onUcsGroupAccurateCountSynced(result);
    }

    /**
     * Same pending-id gate as the accurate-count handler; the id is removed only once the view is
     * known to exist.
     */
    private void Notify_SyncUcsBuddyGroupMoreMemberDone(@Nullable IMProtos.UcsBuddyGroupMoreMemberResult result) {
        if (result == null) {
            return;
        }
        if (!pendingUcsRequestIds.contains(result.getReqId())) {
            return;
        }
        if (directoryRecyclerView == null) {
            return;
        }
        pendingUcsRequestIds.remove(result.getReqId());
        directoryRecyclerView.onUcsGroupMoreMembersSynced(result);
    }

    /**
     * Both email and group id must be non-empty before the pending email buddy is added to the
     * list.
     */
    private void On_AddLocalPendingEmailBuddy(String email, String groupId) {
        Logger2.debugFormat(TAG, "On_AddLocalPendingEmailBuddy,[email:%s][groupJid:%s]", email, groupId);
        if (StringUtils.isEmptyOrNull(email) || StringUtils.isEmptyOrNull(groupId)) {
            return;
        }

        if (directoryRecyclerView != null) {
            directoryRecyclerView.addPendingEmailBuddy(email, groupId);
        }
    }

    /**
     * Ignored unless the fragment is resumed, the messenger exists and the view is present, so
     * connect results arriving in the background are dropped.
     */
    private void onConnectReturn(int ret) {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null || !isResumed() || directoryRecyclerView == null) {
            return;
        }

        directoryRecyclerView.onConnectReturn(ret);
    }

    /**
     * Empty emails are ignored so the view is never asked to remove a blank entry.
     */
    private void onRemoveEmailBuddy(String email) {
        Logger2.debugFormat(TAG, "onRemoveEmailBuddy,[email:%s]", email);
        if (StringUtils.isEmptyOrNull(email)) {
            return;
        }

        if (directoryRecyclerView != null) {
            directoryRecyclerView.removeEmailBuddy(email);
        }
    }

    /**
     * setShowsDialog(false) makes this dialog-fragment subclass show as an ordinary embedded view;
     * the result helper registration lets tablet dialogs deliver results to
     * getFragmentResultTargetId().
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setShowsDialog(false);
        FragmentResultHelper.register(this, getFragmentResultTargetId());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation goes through ViewCacheManager rather than the inflater directly.
        View view = ViewCacheManager.Companion.getInstance().inflate(inflater, container, R.layout.zm_contact_list);

        directoryRecyclerView = (IMDirectoryRecyclerView)view.findViewById(R.id.directoryRecyclerView);
        if (directoryRecyclerView != null) {
            // When scrolling stops, the next page of members is requested for an expanded group
            // whose last row is on screen, so members load as the user reaches the end of a group.
            directoryRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        requestVisibleGroupMembers();
                    }
                }
            });
        }

        // On first creation navigationViewModel is still null here, because onViewCreated sets it
        // later, so the badge is set by the call in onResume.
        updateContactRequestBadge();

        // Each registration in this block has a matching removal in onDestroyView, tying the
        // callbacks to the view's lifetime rather than the fragment's.
        PTUI.getInstance().addPTUIListener(this);

        MessengerModule.getInstance().getMessengerUIListenerMgr().addListener(messengerUIListener);
        ContactsIntegrationServiceHelperUI.getInstance().addListener(contactsIntegrationListener);
        MessengerModule.getInstance().getBuddySyncInstance().addListener(buddyListListener);
        MessengerModule.getInstance().getBuddySyncInstance().addGroupListener(groupListListener);
        MessengerModule.getInstance().getExternalBuddyGroupUI().addListener(externalBuddyGroupCallback);
        EventBus.getInstance().register(this);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DeepLinkViewModelFactory deepLinkFactory = new DeepLinkViewModelFactory(DeepLinkSingleton.getInstance(),
                MessengerModule.getInstance());
        // Both view models are scoped to the activity, so they outlive this fragment's view and
        // are shared with other fragments of the same activity.
        deepLinkViewModel = new ViewModelProvider(requireActivity(), deepLinkFactory).get(DeepLinkViewModel.class);
        ContactsViewModelFactory contactsFactory = new ContactsViewModelFactory();
        contactsViewModel = new ViewModelProvider(requireActivity(), contactsFactory).get(ContactsViewModel.class);
        contactsViewModel.setFoldersLoaded(false);
        // The navigation view model is fetched only on phones; updateContactRequestBadge does
        // nothing while it is null.
        if (!ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
            navigationViewModel = new ViewModelProvider(requireActivity()).get(ZmNavigationViewModel.class);
        }
        // Cloud contact sync starts each time a view is created; onWebLogin starts it again after
        // a successful web login.
        CloudContactsUtil.syncCloudContacts();
    }

    /**
     * Sets the contacts tab badge to 1 if any contact request is unread and 0 otherwise, not to a
     * count. It returns early if contact requests are disabled, or the messenger, external buddy
     * group, navigation view model or contacts item is missing.
     */
    private void updateContactRequestBadge() {
        if (!MessengerModule.getInstance().isContactRequestsEnabled()) {
            return;
        }

        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        ZoomMessengerExternalBuddyGroup externalBuddyGroup = zoomMessenger.getZoomMessengerExternalBuddyGroup();
        if (externalBuddyGroup == null) {
            return;
        }

        if (navigationViewModel != null) {
            ZmNavigationItemContract contactItem = navigationViewModel.navigationItemByUniqueId("contacts");
            if (contactItem != null) {
                contactItem.getDisplay().setBadgeCount(externalBuddyGroup.isContactRequestUnread() ? 1 : 0);
            }
        }
    }

    /**
     * Stores one page of members for an assigned group. The in-flight entry is removed before
     * anything else so a later scroll can ask for the next page even if a lookup below fails.
     */
    private void onUcsBuddyGroupMembersSynced(IMProtos.UcsBuddyGroupResult result) {
        if (directoryRecyclerView == null) {
            return;
        }

        IMProtos.UcsBuddyGroupParam param = result.getParam();
        if (param == null) {
            return;
        }

        String groupId = param.getGroupId();
        if (StringUtils.isEmptyOrNull(groupId)) {
            return;
        }

        groupSyncRequests.remove(groupId);

        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        ZoomBuddyGroup zoomGroup = zoomMessenger.getAssignedGroupByID(groupId);
        if (zoomGroup == null) {
            return;
        }

        MMZoomBuddyGroup group = MessengerModule.getInstance().getBuddySyncInstance().getGroupByJid(groupId);
        if (group == null) {
            return;
        }

        // Counts and versions come from the messenger group and the request parameters.
        // nextPageIndex becomes the request cursor when more pages exist and -1 otherwise, and -1
        // stops requestGroupMembers; for example cursor 2 with hasNextPage keeps 2 for the next
        // request.
        group.setBuddyCount(zoomGroup.getBuddyCount());
        group.setTotalMemberCount(zoomGroup.getTotalMemberCount());
        group.setLocalVersion(param.getLocalVersion());
        group.setTargetVersion(param.getTargetVersion());
        group.setNextPageIndex(result.getHasNextPage() ? param.getCursor() : -1);

        // An empty page still updates the counts above but adds no members.
        List<String> list = result.getItemsList();
        if (CollectionUtils.isEmpty(list)) {
            return;
        }

        // Members go into the shared buddy-sync cache before the view adds its rows.
        MessengerModule.getInstance().getBuddySyncInstance().Indicate_BuddyGroupMembersAdded(groupId, list);
        directoryRecyclerView.addGroupMembers(groupId, list);
    }

    /**
     * Scans the visible rows top to bottom for an expanded group row whose next row belongs to
     * another group, that is, the last row of that group, and requests that group's next page. At
     * most one group is requested per scroll stop.
     */
    private void requestVisibleGroupMembers() {
        if (directoryRecyclerView == null) {
            return;
        }

        RecyclerView.LayoutManager layoutManager = directoryRecyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int first = linearLayoutManager.findFirstVisibleItemPosition();
        int last = linearLayoutManager.findLastVisibleItemPosition();
        RecyclerView.Adapter adapter = directoryRecyclerView.getAdapter();
        // Nothing is requested when fewer than two rows are visible, when no position is known, or
        // when the adapter is not an IMDirectoryAdapter.
        if (first < 0 || last <= first || !(adapter instanceof IMDirectoryAdapter)) {
            return;
        }

        IMDirectoryAdapter dataAdapter = (IMDirectoryAdapter) adapter;
        for (int i = first; i <= last; i++) {
            Object o = dataAdapter.getItemData(i);
            if (!(o instanceof IMDirectoryAdapter.GroupItem)) {
                continue;
            }

            IMDirectoryAdapter.GroupItem mZmGroupData = (IMDirectoryAdapter.GroupItem) o;
            if (!mZmGroupData.isExpanded()) {
                continue;
            }

            MMZoomBuddyGroup group = mZmGroupData.getGroup();
            if (group == null) {
                continue;
            }

            String groupId = group.getXmppGroupID();
            // skip when the next row still belongs to the same group
            Object next = dataAdapter.getItemData(i + 1);
            if (next instanceof IMDirectoryAdapter.GroupItem) {
                MMZoomBuddyGroup nextGroup = ((IMDirectoryAdapter.GroupItem) next).getGroup();
                if (nextGroup != null && StringUtils.isSameString(nextGroup.getXmppGroupID(), groupId)) {
                    continue;
                }
            }

            if (StringUtils.isEmptyOrNull(groupId)) {
                continue;
            }

            // The loop stops after the first candidate even if requestGroupMembers sends nothing,
            // for example because a request for that group is already in flight.
            requestGroupMembers(groupId);
            break;
        }
    }

    /**
     * Allows one outstanding member request per group: a group already in groupSyncRequests,
     * missing from the cache or with a negative next page index is skipped. The request carries
     * the cached versions and cursor.
     */
    private void requestGroupMembers(String groupId) {
        if (StringUtils.isEmptyOrNull(groupId) || groupSyncRequests.get(groupId) != null) {
            return;
        }

        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        MMZoomBuddyGroup group = MessengerModule.getInstance().getBuddySyncInstance().getGroupByJid(groupId);
        if (group == null || group.getNextPageIndex() < 0) {
            return;
        }

        IMProtos.UcsBuddyGroupParam.Builder builder = IMProtos.UcsBuddyGroupParam.newBuilder();
        builder.setGroupId(groupId);
        // safeString keeps the builder from receiving null versions for a group that has none
        // stored yet.
        builder.setLocalVersion(StringUtils.safeString(group.getLocalVersion()));
        builder.setTargetVersion(StringUtils.safeString(group.getTargetVersion()));
        builder.setCursor(group.getNextPageIndex());

        // Only a non-empty request id is recorded, so a call that returns no id leaves the group
        // free for a retry on the next scroll stop.
        String reqId = zoomMessenger.syncUcsBuddyGroupMember(builder.build());
        if (!StringUtils.isEmptyOrNull(reqId)) {
            groupSyncRequests.put(groupId, reqId);
        }
    }

    /**
     * Dismisses any waiting dialog found by its class-name tag, then acts on the code: 0 refreshes
     * phone contact rows, 1104 goes to onPhoneABMatchRetry, and any other code does nothing more.
     */
    private void onPhoneABMatchUpdated(long result) {
        Logger2.infoFormat(TAG, "onPhoneABMatchUpdated, result=%d", result);
        if (directoryRecyclerView == null) {
            return;
        }
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return;
        }
        WaitingDialog waitingDialog = (WaitingDialog) fm.findFragmentByTag(
                WaitingDialog.class.getName());
        if (waitingDialog != null) {
            waitingDialog.dismiss();
        }

        int nError = (int) result;
        switch (nError) {
            case 0:
                directoryRecyclerView.refreshPhoneContacts(false);
                break;
            case 1104:
                onPhoneABMatchRetry();
                break;
            default:
                break;
        }
    }

    private void onPhoneABMatchRetry() {
    }

    /**
     * Once a login app is obtained it is kept for the fragment's life; while the service is
     * missing, each call tries again.
     */
    private void ensureLoginApp() {
        if (loginApp == null) {
            IZmSignService signService = ServiceBridge.getInstance().getService(IZmSignService.class);
            if (signService != null) {
                loginApp = signService.getLoginApp();
            }
        }
    }

    /**
     * Empty or null lists are ignored before the view removes the groups.
     */
    private void onBuddyGroupsRemoved(List<String> groupIds) {
        if (directoryRecyclerView != null && !CollectionUtils.isEmpty(groupIds)) {
            directoryRecyclerView.removeBuddyGroups(groupIds);
        }
    }
    /**
     * Fetches the login app on demand, so callers need not call ensureLoginApp first.
     */
    private boolean isWebSignedIn() {
        ensureLoginApp();
        return loginApp != null && loginApp.isWebSignedOn();
    }

    /**
     * The jid list is forwarded unchanged whenever the view exists.
     */
    private void indicate_BuddyBlockedByIB(List<String> jids) {
        if (directoryRecyclerView != null) {
            directoryRecyclerView.onBuddiesBlockedByIB(jids);
        }
    }

    /**
     * Requires web sign-in. Return codes 0 and -1 are accepted silently, and any other code shows
     * the match-failed dialog; for example a return of 3 shows it.
     */
    private void matchNewNumbers() {
        if (!isWebSignedIn()) {
            Logger2.info(TAG, "matchNewNumbers, not signed in");
            return;
        }
        int nRet = PhoneMatchHelper.getInstance().matchNewNumbers(getActivity());
        if (nRet != 0 && nRet != -1) {
            showMatchContactsFailed();
        }
    }

    /**
     * Sends a click telemetry event, then opens the add-contact search with fixed source and
     * location codes, as a dialog in the type-1 fragment manager on tablets or as a full fragment
     * on phones.
     */
    private void showAddBuddySearch() {
        ThreadInteractTelemetry.sendClickEvent(MessengerModule.getInstance(), 86);
        Bundle args = new Bundle();
        args.putInt("event_source", 13);
        args.putInt("event_location", 63);
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            MMAddBuddySearchDialogFragment.showWithArguments(getFragmentManagerByType(1),0, args);
        } else {
            MMAddBuddySearchFragment.show(this, args);
        }
    }


    /**
     * Opens the create-group screen with request code 109, as a dialog on tablets or a fragment on
     * phones.
     */
    private void showAddContactGroup() {
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            AddContactGroupDialogFragment.show(
                    getFragmentManagerByType(1), getFragmentResultTargetId(), 109);
        } else {
            AddContactGroupFragment.show(this, 109);
        }
    }
    /**
     * Tablets show the new cloud contact screen through a fragment manager; phones show it from
     * the activity.
     */
    private void showNewCloudContact() {
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            MMNewCloudContactFragment.showFromManager(getFragmentManagerByType(1), null);
        } else {
            MMNewCloudContactFragment.showFromActivity(getActivity(), null);
        }
    }

    /**
     * Same tablet or phone split as showNewCloudContact, for the personal contact form.
     */
    private void showNewPersonalContact() {
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            MMNewPersonalContactFragment.showInDialog(getFragmentManagerByType(1), null);
        } else {
            MMNewPersonalContactFragment.showInActivity(getActivity(), null);
        }
    }

    /**
     * Runs when any contact source is on: phone contacts, a SIP account with contact sync (&&
     * binds tighter than ||), or cloud PBX contacts. With both read and write granted it sets the
     * PBX summary; otherwise it asks for them if AppUtil allows. The directory is refreshed in
     * every case.
     */
    public void refreshContactsPermission() {
        if (ZmContactApp.getInstance().isPhoneContactsEnabled()
                || CmmSIPCallManager.getInstance().isSipAccount() && CmmSIPCallManager.getInstance().isSyncContactsEnabled()
                || CmmSIPCallManager.getInstance().isCloudPbxContactsEnabled()) {
            if (checkSelfPermission(Manifest.permission.READ_CONTACTS)
                    == PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(Manifest.permission.WRITE_CONTACTS)
                    == PackageManager.PERMISSION_GRANTED) {
                checkPbxExtensionSummary();
            } else if (AppUtil.canRequestContactPermission()) {
                requestContactsPermission();
            }
        }
        refreshDirectoryIfVisible(false);
    }

    /**
     * Asks for both contact permissions with request code 0 and then saves the request time
     * through AppUtil.
     */
    private void requestContactsPermission() {
        zm_requestPermissions(new String[]{
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS
        }, 0);
        AppUtil.saveRequestContactPermissionTime();
    }

    /**
     * Only delegates to handleAddressBookEnabled.
     */
    public void handleAddressBookEnabledResult() {
        handleAddressBookEnabled();
    }

    /**
     * Tells the host about the enabled address book only when it is an IMActivity; other hosts get
     * only the log line.
     */
    public void handleAddressBookEnabled() {
        Logger2.info(TAG, "onAddressBookEnabled");
        if (getActivity() instanceof IMActivity) {
            ((IMActivity) getActivity()).onAddressBookEnabled(true);
        }
    }

    /**
     * Restores the saved view hierarchy from the key written by onSaveInstanceState. If there is
     * no view yet, one is built by calling onCreateView directly and restored the same way. The
     * phone address-book listener added here is removed in onDestroy, so it spans the fragment's
     * life rather than the view's.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        SparseArray<Parcelable> savedViewState = null;
        if (savedInstanceState != null) {
            savedViewState = savedInstanceState.getSparseParcelableArray(IMContactFragment.class.getName() + ".State");
        }

        contactView = getView();
        if (contactView != null && savedViewState != null) {
            contactView.restoreHierarchyState(savedViewState);
        }
        if (contactView == null) {
            LayoutInflater layoutInflater = onGetLayoutInflater(savedInstanceState);
            contactView = onCreateView(layoutInflater, null, savedInstanceState);
            if (contactView != null && savedViewState != null) {
                contactView.restoreHierarchyState(savedViewState);
            }
        }
        PTUI.getInstance().addPhoneABListener(this);
    }

    @Override
    public void onDestroy() {
        // Pairs with addPhoneABListener in onActivityCreated.
        super.onDestroy();
        PTUI.getInstance().removePhoneABListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with addListener in onResume, so BuddyManager callbacks reach this fragment only
        // while it is resumed.
        BuddyManager.getInstance().removeListener(this);
    }

    /**
     * Registers with BuddyManager, refreshes permissions, then picks a matching path. With cloud
     * PBX contacts on and a verified number or SIP account, checkMatch becomes whether extension
     * contacts exist. For example, with PBX off, signed in, a verified number and address book on,
     * checkMatch stays true and the full phone match runs; without sign-in, only new numbers are
     * matched.
     */
    @Override
    public void onResume() {
        super.onResume();
        BuddyManager buddyManager = BuddyManager.getInstance();
        buddyManager.addListener(this);
        refreshContactsPermission();
        ABContactsHelper helper = ZmContactApp.getInstance().getABContactsHelper();
        if (helper == null) {
            return;
        }
        boolean checkMatch = true;
        if (CmmSIPCallManager.getInstance().isCloudPbxContactsEnabled() &&
                (!StringUtils.isEmptyOrNull(helper.getVerifiedPhoneNumber())
                        || CmmSIPCallManager.getInstance().isSipAccount())
        ) {
            if (!StringUtils.isEmptyOrNull(helper.getVerifiedPhoneNumber())) {
                matchNewNumbers();
            }
            checkMatch = checkPbxExtensionSummary();
        }
        if (checkMatch && isWebSignedIn() && !StringUtils.isEmptyOrNull(helper.getVerifiedPhoneNumber())
                && ABContactsHelper.isAddressBookEnabled()) {
            checkPhoneContactsMatch();
        } else if (!StringUtils.isEmptyOrNull(helper.getVerifiedPhoneNumber())) {
            matchNewNumbers();
        }
        // The badge is refreshed on every resume, which also covers the first creation, when
        // onCreateView ran before the navigation view model existed.
        updateContactRequestBadge();
    }

    /**
     * Returns false when cloud PBX contacts are off. Otherwise it sets the summary strings when an
     * activity is attached and returns whether BuddyManager has extension contacts, whether or not
     * the strings were set.
     */
    private boolean checkPbxExtensionSummary() {
        BuddyManager buddyManager = BuddyManager.getInstance();
        if (CmmSIPCallManager.getInstance().isCloudPbxContactsEnabled()) {
            Context ctx = getActivity();
            if (ctx != null) {
                PbxSummaryHelper.Companion.setExtensionSummary(ctx.getString(
                        R.string.zm_pbx_msg_contact_extension_call_summary_389341),
                        ctx.getString(R.string.zm_pbx_msg_contact_extension_text_summary_389341)
                );
            }
            return buddyManager.hasExtensionContacts();
        }
        return false;
    }

    /**
     * Maps the view's match state: 0 returns true, -1 refreshes the directory without forcing, and
     * any other value shows the match-failed dialog. Every non-zero state and a missing view
     * return false.
     */
    public boolean checkPhoneContactsMatch() {
        if (directoryRecyclerView == null) {
            return false;
        }
        int matchState = directoryRecyclerView.matchPhoneContacts();
        if (matchState == 0) {
            return true;
        } else if (matchState == -1) {
            clearDirectoryRefresh();
        } else {
            showMatchContactsFailed();
        }
        return false;
    }

    public void clearDirectoryRefresh() {
        refreshDirectory(false);
    }

    /**
     * Needs both a fragment view and the recycler view; otherwise the call does nothing.
     */
    public void refreshDirectory(boolean isForce) {
        if (getView() != null && directoryRecyclerView != null) {
            directoryRecyclerView.refreshAllItems(isForce);
        }
    }

    /**
     * Returns early when the fragment has no view, before calling refreshDirectory.
     */
    private void refreshDirectoryIfVisible(boolean isForce) {
        if (getView() == null) {
            return;
        }

        refreshDirectory(!isForce);
    }

    /**
     * Runs only while visible and attached, and casts the context to ZMActivity. With read
     * permission it opens the import screen; without it, a dialog offers to ask, and its positive
     * button requests read permission with code 1000, which handlePermissionResult sends to
     * checkContactsPermission.
     */
    public void showImportPhoneContacts() {
        if (!isVisible() || getContext() == null) {
            return;
        }
        if (checkSelfPermission(Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED) {
            MMPhoneContactsInZoomFragment.show((ZMActivity) getContext(), 0);

        } else {
            SimpleMessageDialog.newInstance(SimpleMessageDialog.Builder.create()
                    .setTitle(R.string.zm_lbl_invite_connect_phone_contacts_105180)
                    .setMessage(R.string.zm_lbl_invite_connect_phone_contacts_tips_647192)
                    .setNegativeButton(R.string.zm_btn_cancel)
                    .setPositiveButton(R.string.zm_lbl_import_phone_contacts_tips_647192,
                            (dialog, which) -> zm_requestPermissions(
                                    new String[]{Manifest.permission.READ_CONTACTS},
                                    1000)).build(getContext()))
                    .show(getFragmentManager(), TAG);
        }
    }

    /**
     * Opens the phone contact creation flow with no preset contact.
     */
    private void showPbxContacts() {
        PbxUtils.addPhoneContact(getContext(), null, false);
    }

    /**
     * Reached after request 1000 is answered: granted read permission opens the import screen, and
     * denial shows the permission-failed dialog when a fragment manager exists.
     */
    private void checkContactsPermission() {
        if (checkSelfPermission(
                Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            showImportPhoneContacts();
        } else {
            FragmentManager fm = getFragmentManager();
            if (fm != null) {
                ContactsPermissionFailedDialog.show(fm);
            }
        }
    }

    /**
     * Shown by matchNewNumbers and checkPhoneContactsMatch, tagged with the dialog class name.
     */
    private void showMatchContactsFailed() {
        SimpleMessageDialog.newInstance(R.string.zm_msg_match_contacts_failed)
                .show(getFragmentManager(), SimpleMessageDialog.class.getName());
    }

    @Override
    public void onDestroyView() {
        // Clearing the handler first stops queued integration results and RefreshContactsTask from
        // touching the view after this point; resetting the field lets a later view schedule
        // refreshes again.
        mainHandler.removeCallbacksAndMessages(null);
        refreshContactsTask = null;
        EventBus.getInstance().unregister(this);
        PTUI.getInstance().removePTUIListener(this);
        MessengerModule.getInstance().getMessengerUIListenerMgr().removeListener(messengerUIListener);
        ContactsIntegrationServiceHelperUI.getInstance().removeListener(contactsIntegrationListener);
        MessengerModule.getInstance().getBuddySyncInstance().removeListener(buddyListListener);
        MessengerModule.getInstance().getBuddySyncInstance().removeGroupListener(groupListListener);
        MessengerModule.getInstance().getExternalBuddyGroupUI().removeListener(externalBuddyGroupCallback);
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        SparseArray<Parcelable> viewState = new SparseArray<>();
        View view = getView();
        if (view != null) {
            view.saveHierarchyState(viewState);
        } else if (contactView != null) {
            contactView.saveHierarchyState(viewState);
        }
        outState.putSparseParcelableArray(IMContactFragment.class.getName() + ".State",
                viewState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Only RESULT_OK results are handled: 103 enables the address book, 102 opens the import when
     * phone contacts are on, 110 is the member picker from addMembersToGroup, 104 the copy picker
     * and 111 the move picker.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 103
                && resultCode == Activity.RESULT_OK) {
            handleAddressBookEnabledResult();
        } else if (requestCode == 102
                && resultCode == Activity.RESULT_OK) {
            if (ZmContactApp.getInstance().isPhoneContactsEnabled()) {
                showImportPhoneContacts();
            }
        } else if (requestCode == 110 && resultCode == Activity.RESULT_OK) {
            handleBuddyGroupSelected(data);

        } else if (requestCode == 104 && resultCode == Activity.RESULT_OK) {
            handleAddToGroupResult(data);
        } else if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            handleMoveContactResult(data);
        }
    }

    /**
     * Forwarded from buddyListListener; the view gets both updated and removed ids.
     */
    public void onBuddyInfoUpdate(List<String> xmppIds, List<String> removedXmppIds) {
        if (directoryRecyclerView != null) {
            directoryRecyclerView.onBuddyInfoUpdated(xmppIds, removedXmppIds);
        }
    }

    /**
     * Forwarded from buddyListListener when the whole buddy list changes.
     */
    public void onBuddyListUpdate() {
        if (directoryRecyclerView != null) {
            directoryRecyclerView.onBuddyListUpdated();
        }
    }

    /**
     * Same signed-in, verified-number and address-book test as onResume, without the PBX step;
     * phone contact rows are refreshed afterwards in every case where the view and helper exist.
     */
    @Override
    public void onContactsCacheUpdated() {
        if (directoryRecyclerView == null) {
            return;
        }
        ABContactsHelper helper = ZmContactApp.getInstance().getABContactsHelper();
        if (helper == null) {
            return;
        }
        if (isWebSignedIn() && !StringUtils.isEmptyOrNull(helper.getVerifiedPhoneNumber())
                && ABContactsHelper.isAddressBookEnabled()) {
            checkPhoneContactsMatch();
        } else if (!StringUtils.isEmptyOrNull(helper.getVerifiedPhoneNumber())) {
            matchNewNumbers();
        }
        directoryRecyclerView.refreshPhoneContacts(false);
    }

    /**
     * Needs the buddy, its current group and the chosen group. The move request id goes into
     * pendingRequestIds and is removed when OnPersonalGroupResponse sees a type 0 response.
     */
    private void handleMoveContactResult(@Nullable Intent data) {
        if (data == null) {
            return;
        }
        ZmBuddyMetaInfo zmBuddyMetaInfo = (ZmBuddyMetaInfo) data.getSerializableExtra(
                EXTRA_BUDDY_IN_CUSTOM_GROUP_KEY);
        MMZoomBuddyGroup buddyGroup = (MMZoomBuddyGroup) data.getSerializableExtra(BUDDY_GROUP_KEY);
        MMZoomBuddyGroup newGroup = (MMZoomBuddyGroup) data.getSerializableExtra(
                "RESULT_GROUP");
        if (zmBuddyMetaInfo == null || newGroup == null || buddyGroup == null) {
            return;
        }
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        List<String> buddyJids = new ArrayList<>();
        buddyJids.add(zmBuddyMetaInfo.getJid());
        // move buddy to the new personal group
        String reqId = zoomMessenger.moveBuddyFromPersonalBuddyGroup(buddyJids, buddyGroup.getXmppGroupID(), newGroup.getXmppGroupID());
        if (!TextUtils.isEmpty(reqId)) {
            pendingRequestIds.add(reqId);
        }
    }

    /**
     * Network availability is checked before the intent, so offline users get a toast even when
     * the result has no data. Unlike the move, no request id is kept.
     */
    private void handleAddToGroupResult(@Nullable Intent data) {
        if (!NetworkUtils.isNetworkAvailable(VideoBoxApplication.getNonNullInstance())) {
            ZmToast.show(R.string.zm_alert_network_disconnected, Toast.LENGTH_LONG);
            return;
        }
        if (data == null) {
            return;
        }
        ZmBuddyMetaInfo zmBuddyMetaInfo = (ZmBuddyMetaInfo) data.getSerializableExtra(
                EXTRA_BUDDY_IN_CUSTOM_GROUP_KEY);
        MMZoomBuddyGroup newGroup = (MMZoomBuddyGroup) data.getSerializableExtra(
                "RESULT_GROUP");
        if (zmBuddyMetaInfo == null || newGroup == null) {
            return;
        }
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        List<String> buddyJids = new ArrayList<>();
        buddyJids.add(zmBuddyMetaInfo.getJid());
        // add buddy to new personal group
        zoomMessenger.addBuddyToPersonalBuddyGroup(buddyJids, newGroup.getXmppGroupID());
    }

    /**
     * Adds the selected buddies to the chosen custom group after a network check; when the group
     * or selection is missing from the intent extras, nothing is added.
     */
    private void handleBuddyGroupSelected(@Nullable Intent data) {
        if (!NetworkUtils.isNetworkAvailable(VideoBoxApplication.getNonNullInstance())) {
            ZmToast.show(R.string.zm_alert_network_disconnected, Toast.LENGTH_LONG);
            return;
        }
        if (data == null) {
            return;
        }

        MMZoomBuddyGroup buddyGroup = (MMZoomBuddyGroup) data.getSerializableExtra(BUDDY_GROUP_KEY);
        List<ZmBuddyMetaInfo> buddyList = (List<ZmBuddyMetaInfo>) data.getSerializableExtra(
            "selectedItems");
        if (buddyGroup == null || CollectionUtils.isEmpty(buddyList)) {
            if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    buddyGroup = (MMZoomBuddyGroup) bundle.getSerializable(BUDDY_GROUP_KEY);
                    buddyList =
                            (List<ZmBuddyMetaInfo>) bundle.getSerializable(
                                    "selectedItems"
                            );
                }

                if (buddyGroup != null) {
                    CollectionUtils.isEmpty(buddyList);
                }
            }
            return;
        }
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        List<String> buddyJids = new ArrayList<>();
        // Jids keep the picker's selection order.
        for (ZmBuddyMetaInfo b : buddyList) {
            buddyJids.add(b.getJid());
        }
        // add buddies to selected custom group
        zoomMessenger.addBuddyToPersonalBuddyGroup(buddyJids, buddyGroup.getXmppGroupID());
    }

    /**
     * Only groups of type 78 with zero cached buddies trigger a request; requestGroupMembers still
     * filters out groups with a request in flight or no further pages.
     */
    private void syncEmptyGroupMembers(@Nullable MMZoomBuddyGroup group) {
        if (group == null || group.getType() != 78) {
            return;
        }

        if (group.getBuddyCount() == 0) {
            String groupId = group.getXmppGroupID();
            requestGroupMembers(groupId);
        }
    }

    /**
     * Each event updates a single buddy, wrapped in a one-element list as the adapter expects.
     */
    @Subscribe
    public void onBuddyEvent(BuddyEvent event) {
        if (!isAdded()) {
            return;
        }
        if (directoryRecyclerView == null) {
            return;
        }
        IMDirectoryAdapter adapter = (IMDirectoryAdapter)directoryRecyclerView.getAdapter();
        ArrayList<String> jids = new ArrayList<>();
        jids.add(event.getJid());
        if (adapter != null) {
            adapter.updateBuddies(jids);
        }
    }

    /**
     * Like the other subscribers here, events arriving while the fragment is not added are
     * dropped.
     */
    @Subscribe
    public void onBuddyClickEvent(BuddyClickEvent event) {
        if (!isAdded()) {
            return;
        }

        onBuddyClick(event.getBuddy());
    }

    /**
     * Lets a refreshed group with no cached members start loading its first page.
     */
    @Subscribe
    public void onBuddyGroupRefresh(BuddyGroupRefreshEvent event) {
        if (!isAdded()) {
            return;
        }

        syncEmptyGroupMembers(event.getGroup());
    }

    @Subscribe
    public void onCustomGroupEvent(CustomGroupLongClickEvent event) {
        if (!isAdded()) {
            return;
        }

        onCustomGroupLongClick(event.getGroup());
    }

    /**
     * Builds a three-item menu for a custom group: action 1 opens the member picker, 2 renames and
     * 0 deletes. A context that is not a ZMActivity is reported through ThrowUtils as a
     * ClassCastException.
     */
    private void onCustomGroupLongClick(@Nullable MMZoomBuddyGroup group) {
        if (group == null || !isVisible()) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        if (!(getContext() instanceof ZMActivity)) {
            ThrowUtils.rethrowRuntime(
                    new ClassCastException("IMContactFragment-> onCustomGroupLongClick: " + getContext()));
            return;
        }
        final ZMActivity context = (ZMActivity) getContext();
        final FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return;
        }

        final ContextMenuAdapter menuAdapter = new ContextMenuAdapter(getContext()) {
            @Nullable
            @Override
            protected String getItemDescription(@NonNull Object item) {
                return ChatAppHelper.getItemDescription(MessengerModule.getInstance(), item);
            }
        };

        ArrayList<IMAddrBookListFragment.CustomGroupMenuItem> list = new ArrayList<>();
        final String groupName = group.getName();
        list.add(new IMAddrBookListFragment.CustomGroupMenuItem(context.getString(R.string.zm_msg_copy_contact_68451),
                1));
        list.add(new IMAddrBookListFragment.CustomGroupMenuItem(context.getString(R.string.zm_mm_lbl_rename_contact_group_68451),
                2));
        list.add(new IMAddrBookListFragment.CustomGroupMenuItem(context.getString(R.string.zm_mm_lbl_delete_group_68451),
                0));
        menuAdapter.addAll(list);

        SimpleContextMenuDialog.Builder builder = new SimpleContextMenuDialog.Builder(context);
        builder.setExtraInfoView(
                DialogUtils.createListDialogView(context, null, groupName));
        SimpleContextMenuDialog dialog = builder.setAdapter(menuAdapter,
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        final IMAddrBookListFragment.CustomGroupMenuItem item =
                                (IMAddrBookListFragment.CustomGroupMenuItem) menuAdapter.getItem(position);
                        // The picked item goes to handleGroupMenuAction with the group from this
                        // long press.
                        handleGroupMenuAction(group, item);
                    }
                }).build();
        dialog.showDialog(fm);
    }

    /**
     * Action 2 opens the rename screen with request code 0, action 0 deletes, action 1 adds
     * members; other actions do nothing.
     */
    private void handleGroupMenuAction(@Nullable MMZoomBuddyGroup group,
                                       @Nullable IMAddrBookListFragment.CustomGroupMenuItem item) {
        if (group == null || item == null) {
            return;
        }

        switch (item.getAction()) {
            case 2: {
                RenameContactGroupFragment.show(this,
                        group.getXmppGroupID(), 0);
                break;
            }
            case 0: {
                deleteCustomGroup(group);
                break;
            }
            case 1: {
                addMembersToGroup(group);
                break;
            }
        }

    }

    /**
     * A group with no buddies is deleted at once; otherwise DeleteCustomGroupDialog asks for
     * confirmation before anything is removed.
     */
    private void deleteCustomGroup(@Nullable MMZoomBuddyGroup group) {
        if (group.getBuddyCount() == 0) {
            // delete directly
            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
            if (zoomMessenger == null) {
                return;
            }
            zoomMessenger.deletePersonalBuddyGroup(group.getXmppGroupID());
        } else {
            // show confirm dialog
            ZMDialogFragment deleteCustomGroupDialog = DeleteCustomGroupDialog.newInstance(
                    group);

            if (deleteCustomGroupDialog == null) {
                return;
            }
            deleteCustomGroupDialog.show(getFragmentManager(), DeleteCustomGroupDialog.class.getName());
        }
    }

    @Subscribe
    public void onBuddyLongClickEvent(BuddyLongClickEvent event) {
        if (!isAdded()) {
            return;
        }

        onBuddyLongClick(event.getBuddy(), event.getGroup());
    }

    /**
     * Pending buddies get a removal confirmation; pending email buddies are removed by email and
     * others deleted by jid. Both build a contact invitation with status 1 that is passed to
     * deleteContactRequest. Non-pending buddies go to showUserActions.
     */
    private void onBuddyClick(@Nullable ZmBuddyMetaInfo buddy) {
        if (buddy == null || !isAdded() || !isVisible()) {
            return;
        }
        if (buddy.isPending()) {
            Context context = getContext();
            if (context == null) {
                return;
            }
            new ZmDialog.ZmAlertDialogBuilder(context)
                    .setTitle(getString(R.string.zm_title_remove_contact, buddy.getScreenName()))
                    .setCancelable(true)
                    .setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dlg, int which) {
                        }
                    })
                    .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dlg, int which) {
                            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
                            if (zoomMessenger == null) {
                                return;
                            }
                            ZoomMessengerExternalBuddyGroup externalBuddyGroup = zoomMessenger.getZoomMessengerExternalBuddyGroup();
                            IMProtos.ContactInvitation invitation;
                            if (buddy.isPendingEmailBuddy()) {
                                ChatAppHelper.removePendingEmailBuddy(buddy, IMContactFragment.this.getContext(),
                                        MessengerModule.getInstance());
                                invitation = IMProtos.ContactInvitation.newBuilder().setIsEmailReq(true).setStatus(1)
                                        .setPeerEmail(buddy.getAccountEmail()).build();
                            } else {
                                MessengerUiHelper.deleteBuddy(buddy, IMContactFragment.this.getContext(),
                                        MessengerModule.getInstance());
                                invitation = IMProtos.ContactInvitation.newBuilder().setIsEmailReq(false).setStatus(1)
                                        .setPeerJid(buddy.getJid()).build();
                            }
                            if (externalBuddyGroup != null) {
                                externalBuddyGroup.deleteContactRequest(invitation);
                            }
                        }
                    }).create().show();
        } else {
            showUserActions(buddy);
        }
    }

    /**
     * Buddies with account status 2 get no action. Non-robot buddies that are not chat-only open
     * the details screen, routed through a fragment result on tablets or started as an activity
     * with request code 106 on phones. Robots and chat-only buddies open a one-to-one chat if the
     * messenger knows them.
     */
    private void showUserActions(@Nullable ZmBuddyMetaInfo buddy) {
        if (buddy == null) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        if (!(getContext() instanceof ZMActivity)) {
            ThrowUtils.rethrowRuntime(
                    new ClassCastException("IMContactFragment-> showUserActions: " + getContext()));
            return;
        }
        ZMActivity context = (ZMActivity) getContext();
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (buddy.getAccountStatus() == 2) {
            return;
        }
        boolean isTablet = ZmDeviceUtils.isTabletNew(getContext());
        if (!buddy.getIsRobot() && !MessageUtil.isChatOnlyBuddy(buddy.getJid(), MessengerModule.getInstance())) {
            if (isTablet) {
                // On tablets nothing opens while AddrBookItemDetailsActivity.checkBesy() reports
                // true.
                if (AddrBookItemDetailsActivity.checkBesy()) {
                    return;
                }
                FragmentManager fm = getFragmentManagerByType(1);
                if (fm != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("contact", buddy);
                    bundle.putBoolean("isFromOneToOneChat", false);
                    bundle.putBoolean("needSaveOpenTime", false);
                    bundle.putString("route_classname", AddrBookItemDetailsFragment.class.getName());
                    bundle.putString("route_action", "fragment_route_open");
                    bundle.putBoolean("fragment_route_args_returnable", true);
                    bundle.putBoolean("fragment_route_args_clear_all_stack", true);
                    // The route bundle asks the tablet container to open the details fragment and
                    // clear its back stack.
                    fm.setFragmentResult("tablet_contacts_fragment_route", bundle);
                }
            } else {
                AddrBookItemDetailsActivity.show(context, buddy, 106);
            }
            return;
        }
        if (zoomMessenger == null) {
            return;
        }
        ZoomBuddy zoomBuddy = zoomMessenger.getBuddyWithJID(buddy.getJid());
        if (zoomBuddy != null) {
            if (isTablet) {
                IntegrationActivity.startOneToOneChatForTablet(VideoBoxApplication.getNonNullInstance(), buddy);
            } else {
                ChatNavigator.openOneToOneChat(context, zoomBuddy, null, false, false);
            }
        }
    }

    /**
     * Opens a multi-select contact picker with the group's current members pre-selected, so the
     * user sees who is already in it; the choice returns as request 110 to
     * handleBuddyGroupSelected. The group is looked up by getId() with getBuddyGroupByJid.
     */
    private void addMembersToGroup(@Nullable MMZoomBuddyGroup group) {
        if (group == null) {
            return;
        }
        Context ctx = getActivity();
        if (ctx == null) {
            return;
        }
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomBuddyGroup zoomBuddyGroup = zoomMessenger.getBuddyGroupByJid(group.getId());
        if (zoomBuddyGroup == null) {
            return;
        }
        SelectContactsParamter parameter = new SelectContactsParamter();
        parameter.includeRobot = true;
        parameter.title = ctx.getString(R.string.zm_mm_title_add_contacts);
        parameter.isSingleChoice = false;
        parameter.mFilterZoomRooms = false;
        Bundle args = new Bundle();
        args.putSerializable(BUDDY_GROUP_KEY, group);
        // pre-select buddies who are already in this group
        ArrayList<String> selectedBuddies = new ArrayList<>();
        for (int i = 0; i < zoomBuddyGroup.getBuddyCount(); i++) {
            ZoomBuddy buddy = zoomBuddyGroup.getBuddyAt(i);
            if (buddy != null) {
                selectedBuddies.add(buddy.getJid());
            }
        }
        parameter.preSelectedItems = selectedBuddies;
        BuddyMetaInfoHelper.showSelectContacts(this, parameter, args, getFragmentResultTargetId(), 110);
    }

    /**
     * Opens the custom-group picker for the buddy with request code 104, handled by
     * handleAddToGroupResult; on tablets nothing opens without a type-1 fragment manager.
     */
    private void copyContactToGroup(@Nullable ZmBuddyMetaInfo buddy) {
        if (buddy == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_BUDDY_IN_CUSTOM_GROUP_KEY, buddy);
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            FragmentManager fragmentManager = getFragmentManagerByType(1);
            if (fragmentManager != null) {
                SelectCustomGroupDialogFragment.showSelectCustomGroup(
                        fragmentManager, getString(R.string.zm_msg_copy_contact_68451),
                        bundle, buddy.getJid(), getFragmentResultTargetId(), 104);
            }
        } else {
            SelectCustomGroupFragment.show(this, getString(R.string.zm_msg_copy_contact_68451), bundle,104, buddy.getJid());
        }
    }

    /**
     * Removable buddies get a confirmation dialog, and after a successful delete the contact
     * request rows refresh for buddies that are my contacts. Non-removable personal contacts are
     * deleted directly without confirmation. The removal event is logged once per call that gets
     * this far.
     */
    private void deleteContact(@Nullable ZmBuddyMetaInfo buddy) {
        if (buddy == null) {
            return;
        }
        Context context = getActivity();
        if (context != null) {
            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
            if (zoomMessenger == null) {
                return;
            }
            if (zoomMessenger.canRemoveBuddy(buddy.getJid())) {
                new ZmDialog.ZmAlertDialogBuilder(context).setTitle(
                        (CharSequence) context.getString(R.string.zm_title_delete_contact_150672,
                                buddy.getScreenName()))
                        .setMessage(getString(
                                R.string.zm_message_delete_contact_150672,
                                buddy.getScreenName(), buddy.getScreenName()))
                        .setCancelable(true)
                        .setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dlg, int which) {
                            }
                        })
                        .setPositiveButton(R.string.zm_btn_delete,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dlg, int which) {
                                        if (MessengerUiHelper.deleteBuddy(buddy, getActivity(),
                                                MessengerModule.getInstance())) {
                                            if (buddy.isMyContact() && directoryRecyclerView != null) {
                                                directoryRecyclerView.refreshContactRequests(false);
                                            }
                                        }
                                    }
                                }).create().show();
            } else {
                if (buddy.isPersonalContact()) {
                    if (zoomMessenger.deletePersonalContact(buddy.getJid())) {
                        if (buddy.isMyContact() && directoryRecyclerView != null) {
                            directoryRecyclerView.refreshContactRequests(false);
                        }
                    }
                }
            }
            ZoomLogEventTracking.eventTrackRemoveContact();
        }
    }

    /**
     * Runs the long-press action codes from onBuddyLongClick: 1 copy, 2 move, 3 remove from group,
     * 5 delete, 6 collapse the group, 0 and 7 toggle star, 4 and 8 start chat, 9 add to a VIP
     * group and 10 remove from one.
     */
    private void handleBuddyMenuAction(@Nullable ZmBuddyMetaInfo buddy,
                                       @Nullable MMZoomBuddyGroup group,
                                       @Nullable IMAddrBookListFragment.BuddyMenuItem item) {
        if (buddy == null || item == null) {
            return;
        }
        switch (item.getAction()) {
            case 1: {
                copyContactToGroup(buddy);
                break;
            }
            case 2: {
                moveContactToGroup(buddy, group);
                break;
            }
            case 3: {
                final FragmentManager fm = getFragmentManager();
                if (fm == null) {
                    return;
                }
                // The confirmation dialog does the removal, so this case only shows it when a
                // fragment manager exists.
                ZMDialogFragment dialog = RemoveBuddyFromGroupDialogFragment.newInstance(buddy, group);
                if (dialog != null) {
                    dialog.show(fm, RemoveBuddyFromGroupDialogFragment.class.getName());
                }
                break;
            }
            case 5:
                deleteContact(buddy);
                break;
            case 6:
                directoryRecyclerView.collapseBuddyGroup(buddy);
                break;
            case 7:
                // do star or unstar a buddy or bot
            case 0: {
                ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
                if (zoomMessenger == null) {
                    return;
                }
                // Star state is read fresh and inverted, so codes 0 and 7 both toggle whatever the
                // current state is.
                boolean isStarSession = zoomMessenger.isStarSession(buddy.getJid());
                zoomMessenger.starSessionSetStar(buddy.getJid(), !isStarSession);
                break;
            }
            case 8:
                // do message for buddy
            case 4: {
                // Codes 4 and 8 differ only in the title chosen by onBuddyLongClick; both start a
                // chat the same way.
                ChatStarter.startChat(MessengerModule.getInstance(), (ZMActivity) getActivity(), buddy);
                break;
            }
            // Builds a submenu of VIP groups. Indexes advance only for groups that produced an
            // item, so position maps into menuGroupIds; for example with groups A, B, C and B
            // skipped, position 0 is A and position 1 is C.
            case 9: {
                ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
                if (messenger == null) {
                    break;
                }
                FragmentManager fm = getFragmentManager();
                if (fm == null) {
                    break;
                }
                List<String> vipGroups = messenger.getVipGroups();
                if(CollectionUtils.isEmpty(vipGroups)){
                    break;
                }
                final ContextMenuAdapter menuAdapter = new ContextMenuAdapter(getContext()) {
                    @Nullable
                    @Override
                    protected String getItemDescription(@NonNull Object item) {
                        return ChatAppHelper.getItemDescription(MessengerModule.getInstance(), item);
                    }
                };

                ArrayList<SimpleMenuItem> list = new ArrayList<SimpleMenuItem>();
                int index = 0;
                final List<String> menuGroupIds = new ArrayList<>();
                for (String groupId : vipGroups) {
                    ZoomBuddyGroup vipGroup = messenger.getBuddyGroupByJid(groupId);
                    if (vipGroup == null) {
                        continue;
                    }
                    String name = StringUtils.isEmptyOrNull(vipGroup.getName()) ? "" : vipGroup.getName();
                    ZmBuddyMetaInfo metaInfo = MessengerModule.getInstance().getBuddySyncInstance().getBuddyByJid(name);
                    if (metaInfo == null) {
                        continue;
                    }
                    String buddyName = metaInfo.getScreenName();
                    String itemName = getString(R.string.zm_mi_operate_someones_vip_contact_362284, buddyName);
                    list.add(new SimpleMenuItem(index, itemName));
                    menuGroupIds.add(groupId);
                    index++;
                }
                menuAdapter.addAll(list);
                SimpleContextMenuDialog.Builder builder = new SimpleContextMenuDialog.Builder(getContext());
                builder.setExtraInfoView(
                        DialogUtils.createListDialogView(getContext(), null, ""));
                SimpleContextMenuDialog dialog = builder.setAdapter(menuAdapter,
                        new OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                IMProtos.VipGroupItem.Builder bld;
                                // Phone-address-book buddies are sent by name and labelled phone
                                // numbers with item type 34; other buddies are sent by jid and
                                // name.
                                if (buddy.isFromPhoneContacts()) {
                                    bld = IMProtos.VipGroupItem.newBuilder();
                                    bld.setFirstName(buddy.getScreenName());
                                    Map extraMap = new HashMap<>();
                                    if (buddy.getBuddyExtendInfo() != null) {
                                        extraMap = buddy.getBuddyExtendInfo().getLabelledPhoneNumbersForInterface();
                                    }
                                    bld.putAllLabelPhones(extraMap);
                                    bld.setType(34);
                                } else {
                                    bld = IMProtos.VipGroupItem.newBuilder();
                                    bld.setJid(buddy.getJid());
                                    bld.setFirstName(buddy.getScreenName());
                                }
                                // The group is looked up again at click time; if it is gone by
                                // then, no request is sent.
                                ZoomBuddyGroup group = messenger.getBuddyGroupByJid(menuGroupIds.get(position));
                                if (group != null) {
                                    IMProtos.VipGroup.Builder groupBuilder = IMProtos.VipGroup.newBuilder();
                                    groupBuilder.setGroupId(group.getXmppGroupID()).addItems((IMProtos.VipGroupItem) bld.build());
                                    messenger.requestVipGroupAddItems((IMProtos.VipGroup) groupBuilder.build());
                                }
                            }
                        }).build();
                dialog.showDialog(fm);
                break;
            }
            // Removes the buddy from the group it was long-pressed in; a missing group sends an
            // empty group id. The reply comes back through Notify_RequestVipGroupRemoveItemsDone.
            case 10: {
                ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
                if (messenger == null) {
                    break;
                }
                String vipGroupId = group != null ? group.getXmppGroupID() : "";
                IMProtos.VipGroupItem.Builder bld = IMProtos.VipGroupItem.newBuilder();
                bld.setJid(buddy.getJid());
                bld.setFirstName(buddy.getScreenName());
                IMProtos.VipGroup.Builder builder = IMProtos.VipGroup.newBuilder();
                builder.setGroupId(vipGroupId).addItems((IMProtos.VipGroupItem) bld.build());
                IMProtos.VipGroupList.Builder builder1 = IMProtos.VipGroupList.newBuilder();
                builder1.addVipGroupList((IMProtos.VipGroup) builder.build());
                messenger.requestVipGroupRemoveItems((IMProtos.VipGroupList) builder1.build());
                break;
            }
            default:
                break;
        }
    }

    /**
     * Some buddies never get a menu (&& binds tighter than ||): null or pending buddies, notes to
     * self, phone contacts when spoken feedback is off and no PBX call is active, and room devices
     * when spoken feedback is off.
     */
    private void onBuddyLongClick(@Nullable ZmBuddyMetaInfo buddy,
                                  @Nullable MMZoomBuddyGroup group) {
        if (!isVisible()) {
            return;
        }
        if (buddy == null
                || buddy.isPending()
                || buddy.isFromPhoneContacts()
                && !AccessibilityUtils.isSpokenFeedbackEnabled(getContext())
                && !CmmSIPCallManager.getInstance().isPbxCallActive()
                || buddy.isMyNote()
                || buddy.getIsRoomDevice() && !AccessibilityUtils.isSpokenFeedbackEnabled(getContext())) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        if (!(getContext() instanceof ZMActivity)) {
            ThrowUtils.rethrowRuntime(
                    new ClassCastException("IMContactFragment-> onBuddyLongClick: " + getContext()));
            return;
        }
        final ZMActivity context = (ZMActivity) getContext();
        final FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return;
        }
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        final ContextMenuAdapter menuAdapter = new ContextMenuAdapter(getContext()) {
            @Nullable
            @Override
            protected String getItemDescription(@NonNull Object item) {
                return ChatAppHelper.getItemDescription(MessengerModule.getInstance(), item);
            }
        };

        ArrayList<IMAddrBookListFragment.BuddyMenuItem> list = new ArrayList<IMAddrBookListFragment.BuddyMenuItem>();

        final String buddyName = BuddyNameUtils.getBuddyDisplayName(null, buddy);
        // The main items are built unless the buddy is a phone contact with spoken feedback on.
        // For example, with spoken feedback on, a phone contact skips this block and gets only the
        // collapse item added below.
        if ((!buddy.isFromPhoneContacts() || !AccessibilityUtils.isSpokenFeedbackEnabled(getContext()))
                && (!buddy.getIsRoomDevice() || AccessibilityUtils.isSpokenFeedbackEnabled(getContext()))) {

            // Account status 1 counts as offline, which hides chat, copy and move.
            boolean isOffline = buddy.getAccountStatus() == 1;
            boolean isStar = zoomMessenger.isStarSession(buddy.getJid());
            if (!isOffline
                    && ShareHelper.getInstance().canShowMenuItem(MessengerModule.getInstance(), buddy.getJid())
                    && !buddy.isPersonalContact()) {
                // Code 8 is used when a session already exists and 4 otherwise;
                // handleBuddyMenuAction treats both alike.
                list.add(new IMAddrBookListFragment.BuddyMenuItem(ShareHelper.getInstance().getMenuTitle(buddy),
                        MessengerModule.getInstance().hasSession(buddy.getJid()) ? 8 : 4));
            }

            boolean isBot = buddy.getIsRobot();
            if (isBot) {
                list.add(new IMAddrBookListFragment.BuddyMenuItem(context.getString(isStar ? R.string.zm_msg_unstar_bot_419005 : R.string.zm_msg_star_bot_419005), isStar ? 7 : 0));
            } else {
                if (!buddy.isFromPhoneContacts() && !buddy.isVIPContactVCDisabled() && !buddy.isPersonalContact()) {
                    list.add(new IMAddrBookListFragment.BuddyMenuItem(context.getString(isStar ? R.string.zm_msg_unstar_contact_68451 : R.string.zm_msg_star_contact_68451), isStar ? 7 : 0));
                }
            }

            // zoom room group cannot copy to group
            if (group == null || !group.isZoomRoomGroup()) {
                // Copying needs the personal group option set to 1, an online buddy that is not a
                // personal contact, and no room group.
                if (zoomMessenger.personalGroupGetOption() == 1 && !isOffline && !buddy.isPersonalContact()) {
                    list.add(new IMAddrBookListFragment.BuddyMenuItem(context.getString(R.string.zm_msg_copy_to_group_68451), 1));
                }
            }
            if (group != null) {
                // Should only be shown in custom groups when user has permission to manage groups
                if (group.getType() == 500
                        && zoomMessenger.personalGroupGetOption() == 1) {
                    if (!isOffline) {
                        list.add(new IMAddrBookListFragment.BuddyMenuItem(context.getString(R.string.zm_msg_move_contact_68451),
                                2));
                    }
                    // allow to remove buddy from group, allow to remove bot from group
                    list.add(new IMAddrBookListFragment.BuddyMenuItem(context.getString(R.string.zm_msg_remove_from_group_68451),
                            3));
                } else {
                    // In type 0 groups a delete item is added for removable buddies, or for
                    // personal contacts when personal contacts are enabled.
                    if (group.getType() == 0
                            && (
                            zoomMessenger.canRemoveBuddy(buddy.getJid())
                                    || buddy.isPersonalContact()
                                    && zoomMessenger.personalContactsGetOption() == 1
                                    && zoomMessenger.enableCreatePersonalContacts()
                    )
                    ) {
                        // add option to delete buddy from addrbook list
                        list.add(new IMAddrBookListFragment.BuddyMenuItem(
                                context.getString(R.string.zm_mi_delete_zoom_contact_150672),
                                5, getResources().getColor(R.color.zm_v2_txt_desctructive)));
                    }
                }
                // VIP items appear only during an active PBX call for buddies flagged for VIP
                // groups: type 83 groups offer removal (10), other groups offer adding (9).
                if (CmmSIPCallManager.getInstance().isPbxCallActive()) {
                    if (buddy.getIsAddToVipGroup()) {
                        if (group.getType() == 83) {
                            list.add(new IMAddrBookListFragment.BuddyMenuItem(context.getString(R.string.zm_mi_remove_vip_contact_362284),
                                    10));
                        } else {
                            list.add(new IMAddrBookListFragment.BuddyMenuItem(context.getString(R.string.zm_mi_add_vip_contact_362284),
                                    9));
                        }
                    }
                }
            }
        }
        // The collapse item is added for spoken-feedback users whatever other items exist.
        if (AccessibilityUtils.isSpokenFeedbackEnabled(context)) {
            list.add(new IMAddrBookListFragment.BuddyMenuItem(context.getString(R.string.zm_msg_collapse_current_group_103635),
                    6));
        }
        // No dialog is shown when no item qualifies.
        if (list.size() == 0) {
            return;
        }

        menuAdapter.addAll(list);

        SimpleContextMenuDialog.Builder builder = new SimpleContextMenuDialog.Builder(context);
        builder.setExtraInfoView(
                DialogUtils.createListDialogView(context, null, buddyName));
        SimpleContextMenuDialog dialog = builder.setAdapter(menuAdapter,
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        IMAddrBookListFragment.BuddyMenuItem item =
                                (IMAddrBookListFragment.BuddyMenuItem) menuAdapter.getItem(position);
                        handleBuddyMenuAction(buddy, group, item);
                    }
                }).build();
        dialog.showDialog(fm);
    }

    /**
     * Moving applies only to custom groups of type 500; the picker returns request 111, handled by
     * handleMoveContactResult using the group stored here.
     */
    private void moveContactToGroup(@Nullable ZmBuddyMetaInfo buddy,
                                    @Nullable MMZoomBuddyGroup group) {
        if (buddy == null || group == null) {
            return;
        }
        if (group.getType() != 500) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_BUDDY_IN_CUSTOM_GROUP_KEY, buddy);
        bundle.putSerializable(BUDDY_GROUP_KEY, group);
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            FragmentManager fragmentManager = getFragmentManagerByType(1);
            if (fragmentManager != null) {
                SelectCustomGroupDialogFragment.showSelectCustomGroup(
                        fragmentManager, getString(R.string.zm_msg_move_contact_68451),
                        bundle, buddy.getJid(), getFragmentResultTargetId(), 111);
            }
        } else {
            SelectCustomGroupFragment.show(this, getString(R.string.zm_msg_move_contact_68451), bundle,111, buddy.getJid());
        }
    }

    /**
     * Triggered through the event bus; showImportPhoneContacts applies its own visibility and
     * permission checks.
     */
    @Subscribe
    public void onImportContactsEvent(ImportContactsEvent event) {
        if (!isAdded()) {
            return;
        }

        showImportPhoneContacts();
    }

    /**
     * Acts only on events sent by IMAddrBookListFragment and only in a ZMActivity. Unread requests
     * are marked read before the requests screen opens.
     */
    @Subscribe
    public void onContactRequestsOpened(ContactRequestsOpenEvent event) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (!StringUtils.isSameString(event.sourceName, IMAddrBookListFragment.class.getName())) {
            return;
        }
        ThreadInteractTelemetry.sendOpenEvent(MessengerModule.getInstance(), 86);
        if (activity instanceof ZMActivity) {
            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
            if (zoomMessenger == null) {
                return;
            }
            ZoomMessengerExternalBuddyGroup externalBuddyGroup = zoomMessenger.getZoomMessengerExternalBuddyGroup();
            if (externalBuddyGroup == null) {
                return;
            }
            if (externalBuddyGroup.isContactRequestUnread()) {
                externalBuddyGroup.setAllContactRequestReaded();
            }
            ContactRequestsFragment.show((ZMActivity) activity, true, 0);
        }
    }

    @Override
    public void onLoggedIn() {
        // do nothing
    }

    /**
     * The query text is not used; when signed in, the contacts search tab is opened instead.
     */
    @Override
    public void onSearch(String query) {
        if (!isWebSignedIn()) {
            return;
        }

        ChatNavigator.showSearchTab(getActivity(), this, MessengerModule.getInstance().getZoomMessenger(),
                TabSource.CONTACTS);
    }

    @Override
    public void onSearchBegin() {
    }

    @Override
    public void onSearchCancel() {
    }

    @Override
    public void onSearchDone(CharSequence text) {
    }

    @Override
    public void onSearchTextChanged(CharSequence text) {
    }

    @Override
    public void onLoggedOut() {
        // do nothing
    }

    /**
     * Only event 0 is handled, passing its parameter to onWebLogin as the result.
     */
    @Override
    public void onPTAppEvent(int eventId, long lParam) {
        Logger2.info(TAG, "onPTAppEvent event=" + eventId);
        if (eventId == 0) {
            onWebLogin(lParam);
        }
    }

    @Override
    public void onPTAppCustomEvent(int eventId, long lParam) {

    }

    /**
     * The event is queued on the event task manager and run later against this fragment as the
     * target, not handled inline.
     */
    @Override
    public void onPhoneABEvent(int eventId, long result, @Nullable Object cookie) {
        getNonNullEventTaskManagerOrThrowException()
                .pushLater(new EventAction("handlePhoneABEvent") {

                    @Override
                    public void run(@NonNull IUIElement target) {
                        if (target instanceof IMContactFragment) {
                            ((IMContactFragment)target).handlePhoneABEvent(eventId, result, cookie);
                        }
                    }
                });
    }

    /**
     * Only event 3 carries a match result.
     */
    private void handlePhoneABEvent(int eventId, long result, @Nullable Object cookie) {
        if (eventId == 3) {
            onPhoneABMatchUpdated(result);
        }
    }

    /**
     * Only result 0 continues; it runs the full phone match when signed in with a verified number
     * and address book on, and starts cloud contact sync.
     */
    private void onWebLogin(long result) {
        if (result == 0) {
            ABContactsHelper helper = ZmContactApp.getInstance().getABContactsHelper();
            if (helper == null) {
                return;
            }
            if (isWebSignedIn()
                    && !StringUtils.isEmptyOrNull(helper.getVerifiedPhoneNumber())
                    && ABContactsHelper.isAddressBookEnabled()) {
                checkPhoneContactsMatch();
            }

            CloudContactsUtil.syncCloudContacts();
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onSelected(String string) {
        // do nothing
    }

    /**
     * The floating button opens the same add-contact search as the invite menu item.
     */
    @Override
    public void onFloatingActionClicked() {
        showAddBuddySearch();
    }

    /**
     * Like onPhoneABEvent, the result is queued and handled later against the fragment.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        getNonNullEventTaskManagerOrThrowException()
                .pushLater(new EventAction() {

                    @Override
                    public void run(@NonNull IUIElement target) {
                        if (target instanceof IMContactFragment) {
                            ((IMContactFragment)target).handlePermissionResult(requestCode, permissions, grantResults);
                        }
                    }
                });
    }

    /**
     * Permissions and grant results are read as parallel arrays. Request 1000 rechecks read
     * permission for the import flow, and each granted READ_CONTACTS entry refreshes BuddyManager
     * and the PBX summary, whatever the request code.
     */
    private void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissions == null || grantResults == null) {
            return;
        }
        if (requestCode == 1000) {
            checkContactsPermission();
        }
        for (int i = 0; i < permissions.length; i++) {
            if (Manifest.permission.READ_CONTACTS.equals(permissions[i])
                    && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                BuddyManager.getInstance().refresh();
                checkPbxExtensionSummary();
            }

        }
    }

    @Nullable
    @Override
    public String fabContentDescription() {
        // Uses the invite-contact string so the button's spoken description matches its action.
        return StringUtils.safeString(ResourceHelper.getString(R.string.zm_invite_new_contact_545398));
    }

    /**
     * The contacts tab always shows the floating button, the fake search bar and the more menu,
     * and never the real search bar.
     */
    @Override
    public boolean shouldShowFloatingActionButton() {
        return true;
    }

    @Override
    public boolean shouldShowSearchBar() {
        return false;
    }

    @Override
    public boolean shouldShowFakeSearchBar() {
        return true;
    }

    @Override
    public boolean shouldShowMoreMenu() {
        return true;
    }

    /**
     * Returns one group of items; with no messenger the outer list is empty. Invite is hidden by
     * the admin limit, personal contacts need both options, cloud contact titles depend on the
     * profile type (1, 2 to 4, or any other), phone contact is always added and groups need the
     * personal group option.
     */
    @Nullable
    @Override
    public List<List<MenuItem2>> onCreateMenuItems(@NonNull Fragment fragment,
                                                   @NonNull MenuPopup menuPopup) {
        List<List<MenuItem2>> menuList = new ArrayList<>();
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return menuList;
        }

        boolean admLimit = zoomMessenger.isAddContactDisable();

        List<MenuItem2> item1 = new ArrayList<>();
        if (!admLimit) {
            item1.add(createMenuItem(MENU_ITEM_INVITE_CONTACT, R.string.zm_invite_new_contact_545398, R.drawable.zm_menu_icon_invite_contact));
        }
        if (zoomMessenger.personalContactsGetOption() == 1 && zoomMessenger.enableCreatePersonalContacts()) {
            item1.add(createMenuItem(MENU_ITEM_CREATE_PERSONAL_CONTACT, R.string.zm_mm_contact_action_create_title_836058, R.drawable.zm_menu_icon_profile));
        }

        if (CloudContactsUtil.isCloudContactsEnabled()) {
            PTUserProfile userProfile = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
            Context context = getContext();
            if (userProfile != null && context != null) {
                int cloudContactType = userProfile.getCloudContactType();
                String menuItemName;
                switch (cloudContactType) {
                    case 1:
                        menuItemName = context.getString(R.string.zm_cloud_contact_create_a_cloud_cotnact_836058, context.getString(R.string.zm_cloud_contact_type_google_836058));
                        break;
                    case 2:
                    case 3:
                    case 4:
                        menuItemName = context.getString(R.string.zm_cloud_contact_create_an_outlook_cotnact_836058);
                        break;
                    default:
                        menuItemName = context.getString(R.string.zm_cloud_contact_create_a_cloud_cotnact_836058, context.getString(R.string.zm_cloud_contact_type_default_836058));
                }

                item1.add(createMenuItem(MENU_ITEM_CLOUD_CONTACT, menuItemName, R.drawable.zm_menu_icon_connect_account));
            }
        }

        // The phone contact item is added on every path that reaches here.
        item1.add(createMenuItem(MENU_ITEM_PHONE_CONTACT, R.string.zm_im_create_a_phone_contact_221346, R.drawable.zm_menu_icon_cell_phone));
        if (zoomMessenger.personalGroupGetOption() == 1) {
            item1.add(createMenuItem(MENU_ITEM_CREATE_GROUP, R.string.zm_mm_lbl_create_contact_group_68451, R.drawable.zm_menu_icon_all_members));
        }
        menuList.add(item1);
        return menuList;
    }

    /**
     * Indexes come from createMenuItem; unknown indexes are ignored.
     */
    @Override
    public void onMenuItemClick(@NonNull Fragment fragment, @NonNull MenuItem2 item) {
        switch (item.getIndex()) {
            case MENU_ITEM_INVITE_CONTACT:
                showAddBuddySearch();
                break;
            case MENU_ITEM_CREATE_PERSONAL_CONTACT:
                showNewPersonalContact();
                break;
            case MENU_ITEM_CLOUD_CONTACT:
                showNewCloudContact();
                break;
            case MENU_ITEM_PHONE_CONTACT:
                showPbxContacts();
                break;
            case MENU_ITEM_CREATE_GROUP:
                showAddContactGroup();
                break;
            default:
                break;
        }
    }

    /**
     * Null ids or names are ignored. Tablets route to the folder screen through a fragment result
     * that clears the container stack; phones show it from the activity.
     */
    private void openCloudContactFolder(String folderId, String folderName) {
        if (folderId == null || folderName == null) {
            return;
        }
        if (requireActivity() instanceof ZMActivity) {
            if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
                FragmentManager fm = getFragmentManagerByType(1);
                if (fm != null) {
                    Bundle resultBundle = new Bundle();
                    resultBundle.putString("CLOUD_CONTACT_FOLDER_ID_KEY", folderId);
                    resultBundle.putString("CLOUD_CONTACT_FOLDER_NAME_KEY", folderName);
                    resultBundle.putString("route_classname", CloudContactsFragment.class.getName());
                    resultBundle.putString("route_action", "fragment_route_open");
                    resultBundle.putBoolean("fragment_route_args_returnable", true);
                    resultBundle.putBoolean("fragment_route_args_clear_all_stack", true);
                    fm.setFragmentResult("tablet_contacts_fragment_route", resultBundle);
                }
            } else {
                ZMActivity activity = (ZMActivity) requireActivity();
                CloudContactsFragment.Companion.show(activity, folderId, folderName);
            }
        }
    }

    /**
     * Pushes one folder's new count to the view; events without a folder id are dropped.
     */
    @Subscribe
    public void onBuddyInfoEvent(ContactsCountChangedEvent event) {
        if (!isAdded()) {
            return;
        }
        String folderId = event.folderId;
        if (folderId == null) {
            return;
        }

        if (directoryRecyclerView != null) {
            directoryRecyclerView.updateCloudFolderCount(folderId, event.count);
        }
    }

    /**
     * Session updates only repaint the current items; no data is reloaded.
     */
    @Subscribe
    public void onDirectoryRefreshEvent(SessionUpdateEvent event) {
        if (!isAdded()) {
            return;
        }

        if (directoryRecyclerView != null) {
            directoryRecyclerView.notifyItemsChanged();
        }
    }

    @Subscribe
    public void onCloudFolderOpenEvent(CloudFolderOpenEvent event) {
        if (!isAdded()) {
            return;
        }

        openCloudContactFolder(event.folderId, event.folderName);
    }

    /**
     * Unlike the other subscribers, this one does not check isAdded and relies only on the view
     * null check.
     */
    @Subscribe
    public void onBuddyRefreshEvent(ContactRequestRefreshEvent event) {
        if (directoryRecyclerView != null) {
            directoryRecyclerView.updateContactRequestsUnread(false);
        }
    }

    /**
     * A non-empty list of assigned groups makes the buddy-sync cache reload every buddy.
     */
    private void onAssignedBuddyGroupListReady(@Nullable List<String> groupIds) {
        if (CollectionUtils.isEmpty(groupIds)) {
            return;
        }
        MessengerModule.getInstance().getBuddySyncInstance().refreshAllBuddy();
    }

    /**
     * Star changes only need the visible rows repainted.
     */
    private void onStarSessionDataUpdate() {
        if (directoryRecyclerView != null) {
            directoryRecyclerView.notifyItemsChanged();
        }
    }
}
