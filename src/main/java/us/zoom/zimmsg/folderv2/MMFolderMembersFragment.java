/*
 * Shows the chats that belong to one personal folder, both group and one-to-one, as a sorted list,
 * and lets the user open a chat, edit the folder or delete it. The folder id, name and sort type
 * come in as fragment arguments and are read in onActivityCreated. refreshAllData rebuilds the
 * whole list from the folder manager on onStart and on list-wide changes. Messenger, buddy-sync
 * and folder callbacks patch single rows through the adapter's addMember, updateMember and
 * removeMember. The adapter re-sorts its own backing list after every data change, using the
 * folder's current sort type.
 */
package us.zoom.zimmsg.folderv2;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.eventbus.Subscribe;
import com.belrozo.videobox.fragment.SimpleMessageDialog;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.IMProtos.AddMemberToPersonalFolderParam;
import com.belrozo.videobox.ptapp.IMProtos.GroupCallBackInfo;
import com.belrozo.videobox.ptapp.IMProtos.PersonalFolderInfo;
import com.belrozo.videobox.ptapp.IMProtos.PersonalFolderItem;
import com.belrozo.videobox.ptapp.IMProtos.PersonalFolderItemList;
import com.belrozo.videobox.ptapp.IMProtos.UpdatePersonalFolderMemberParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import kotlin.Unit;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.eventbus.EventBus;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.prism.common.IconItem;
import us.zoom.prism.menu.MenuItem2;
import us.zoom.prism.recyclerview.ZMPrismRecyclerView;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.adapter.ContextMenuAdapter;
import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.uicommon.interfaces.OnItemClickListener;
import us.zoom.uicommon.model.ContextMenuItem;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.folder.MMFolderEditDialogFragment;
import us.zoom.zimmsg.folder.MMFolderEditFragment;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.ChatNavigator;
import us.zoom.zimmsg.navigation.NavigationServiceImpl;
import us.zoom.zimmsg.single.DeepLinkSingleton;
import us.zoom.zimmsg.teamchat.pager.SubpageData;
import us.zoom.zimmsg.teamchat.viewmodel.IMTeamChatViewModel;
import us.zoom.zimmsg.view.mm.IMWelcomeToZoomShareLinkFragment;
import us.zoom.zimmsg.view.mm.MMChatsListItemView;
import us.zoom.zmsg.ChatAppHelper;
import us.zoom.zmsg.dataflow.FlowItem;
import us.zoom.zmsg.deeplink.DeepLinkViewModel;
import us.zoom.zmsg.deeplink.DeepLinkViewModelHelper;
import us.zoom.zmsg.eventbus.ZMDraftEvent;
import us.zoom.zmsg.list.AbsSecondaryFragment;
import us.zoom.zmsg.list.FilterSortViewModel;
import us.zoom.zmsg.list.ToolbarConfig;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.model.SessionSortComparator;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.callback.ZoomPersonalFolderUI;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.mgr.ZoomPersonalFolderMgr;
import us.zoom.zmsg.ptapp.trigger.ZMBuddySyncInstance;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.telemetry.ReactionInteractTelemetry;
import us.zoom.zmsg.view.SimpleContextMenuDialog;
import us.zoom.zmsg.view.mm.ChatListItem;

/**
 * Every callback and refresh in this class filters by mFolderId. Events for other folders are
 * dropped by comparing their folder id with it through TextUtils.equals, which also treats two
 * nulls as equal.
 */
public class MMFolderMembersFragment extends
        AbsSecondaryFragment<String, FlowItem> {

    public static final String TAG = "MMFolderMembersFragment";

    /**
     * Created in onActivityCreated, which runs after onCreateView has already registered the
     * listeners. Callbacks can therefore arrive while this is still null, and every path that
     * touches it checks for null first.
     */
    @Nullable
    private MembersAdapter membersAdapter;

    /**
     * Created in onViewCreated and bound to the view lifecycle owner. onPause and onResume only
     * forward it to DeepLinkViewModelHelper.
     */
    @Nullable
    private DeepLinkViewModel mDeepLinkViewModel;

    /**
     * These ids are stored as the MenuItem2 index in createMenuItem and matched again in
     * onItemSelected, so they must stay distinct.
     */
    private static final int MENU_ITEM_EDIT = 1;
    private static final int MENU_ITEM_DELETE = 2;

    /**
     * Read from the "folder_id" argument with "" as the default. An empty id makes refreshAllData
     * and deleteFolder return without doing anything.
     */
    @Nullable
    private String mFolderId;

    /**
     * Starts from the "folder_name" argument and is replaced when On_UpdateFolder reports a
     * rename. It also feeds the delete dialog message and the edit screens.
     */
    @Nullable
    private String mFolderName;

    /**
     * An int field starts at 0, and onActivityCreated uses the current value as its default, so a
     * missing argument leaves 0. Notify_UpdateFolder overwrites it. sortMembers reads it on every
     * sort: 1 and 2 pick comparator branches, and any other value sorts by folder index.
     */
    private int mFolderMembersSortType;

    /**
     * Looked up in onCreateView. It is null before then, so updateTitle and the top-bar setup
     * check for it.
     */
    @Nullable
    private ZMPrismDefaultTopBar mZMPrismDefaultTopBar;

    @Nullable
    private ZMPrismRecyclerView mMembersListView;

    /**
     * Scoped to the activity, so it is shared with the other fragments of that activity. Clearing
     * its subpage in onBackPage is how this screen closes.
     */
    @Nullable
    private IMTeamChatViewModel teamChatViewModel;

    /**
     * 用于监听所有群组或联系人信息更新的响应
     */
    private ZMBuddySyncInstance.ZMBuddyListListener mBuddyListLisener =
            new ZMBuddySyncInstance.ZMBuddyListListener() {
                @Override
                public void onBuddyInfoUpdate(List<String> jidList, List<String> sessionIdsList) {
                    // Each jid refreshes only its own row. A null or empty list does nothing.
                    if (!CollectionUtils.isEmpty(jidList)) {
                        for (String jid : jidList) {
                            MMFolderMembersFragment.this.onIndicateBuddyInfoUpdatedWithJID(jid);
                        }
                    }
                }

                @Override
                public void onBuddyListUpdate() {
                    // A list-wide buddy change cannot be mapped to single rows, so the whole
                    // folder list is rebuilt.
                    MMFolderMembersFragment.this.onIndicateBuddyListUpdated();
                }
            };

    /**
     * Turns messenger events into one of three effects: a single-row refresh through
     * onIndicateBuddyInfoUpdatedWithJID, removal of a row, or a full rebuild. Registered in
     * onCreateView and removed in onDestroyView.
     */
    private IZoomMessengerUIListener mZoomMessengerUIListener = new SimpleZoomMessengerUIListener() {
        @Override
        public void On_NotifyGroupDestroyV2(GroupCallBackInfo groupCallBackInfo) {
            // removeMember ignores ids that are not in the list, so a group outside this folder
            // has no effect.
            if (membersAdapter == null) {
                return;
            }
            membersAdapter.removeMember(groupCallBackInfo.getGroupID());
        }


        @Override
        public void onIndicateBuddyListUpdated() {
            MMFolderMembersFragment.this.onIndicateBuddyListUpdated();
        }

        @Override
        public void onGroupAction(int groupAction, GroupAction gAction, String gid, MessengerInstance messengerInstance) {
            if (gAction == null) {
                return;
            }
            // Action types 1 and 6 re-create the group's row, and types 2 and 5 remove it. Any
            // other type, and a null action, changes nothing.
            if (gAction.getActionType() == 1
                    || gAction.getActionType() == 6) {
                onIndicateBuddyInfoUpdatedWithJID(gAction.getGroupId());
            }

            if (gAction.getActionType() == 2
                    || gAction.getActionType() == 5) {
                if (membersAdapter == null) {
                    return;
                }
                membersAdapter.removeMember(gAction.getGroupId());
            }
        }

        @Override
        public void On_NotifyGroupDestroy(String groupId, String groupName, long groupType) {
            if (membersAdapter == null) {
                return;
            }
            membersAdapter.removeMember(groupId);
        }

        @Override
        public void notify_ChatSessionResetUnreadCount(String sessionId) {
            onIndicateBuddyInfoUpdatedWithJID(sessionId);
        }

        @Override
        public void onNotify_ChatSessionUnreadUpdate(String sessionId) {
            onIndicateBuddyInfoUpdatedWithJID(sessionId);
        }

        @Override
        public void onNotify_ChatSessionUpdate(String sessionID) {
            onIndicateBuddyInfoUpdatedWithJID(sessionID);
        }

        @Override
        public void Notify_MarkSessionsAsRead(List<String> sessionId) {
            // A null list is ignored. Otherwise each listed session refreshes its own row.
            if (sessionId == null) {
                return;
            }

            for (String jid : sessionId) {
                onIndicateBuddyInfoUpdatedWithJID(jid);
            }
        }

        @Override
        public void Indicate_RevokeMessageResult(String responseValue, String sessionId, String msgId, String reqId, long serverTime, long localTime, boolean isSelfSend, List<String> extraData, Bundle bundle, MessengerInstance instance) {
            onIndicateBuddyInfoUpdatedWithJID(sessionId);
        }

        @Override
        public void Indicate_EditMessageResultIml(String responseValue, String sessionId, String msgId, long serverTime, long localTime, boolean isSelfSend, MessengerInstance instance) {
            onIndicateBuddyInfoUpdatedWithJID(sessionId);
        }

        @Override
        public boolean onIndicateMessageReceived(String sessionId, String msgId, String pMsg) {
            // Hands the fragment method's result straight back to the caller, and that method
            // always returns false.
            return MMFolderMembersFragment.this.onIndicateMessageReceived(sessionId, msgId, pMsg);
        }

        @Override
        public void Notify_ChatSessionMarkUnreadUpdate(IMProtos.SessionMessageInfoMap infoMap) {
            if (infoMap == null) {
                return;
            }
            // An empty info list gives no session to target, so every existing row's ChatListItem
            // is rebuilt in place without reloading folder membership. A non-empty list refreshes
            // only the sessions named in it.
            if (CollectionUtils.isEmpty(infoMap.getInfosList())) {
                if (membersAdapter == null) {
                    return;
                }
                membersAdapter.refreshSessions();
                return;
            }
            for (IMProtos.SessionMessageInfo info : infoMap.getInfosList()) {
                onIndicateBuddyInfoUpdatedWithJID(info.getSession());
            }
        }

        @Override
        public void Notify_SessionUnreadMsgCountUpdate(List<String> sesionIds) {
            // Delegates to the fragment method, which does a full rebuild only when at least one
            // of the ids is already shown.
            MMFolderMembersFragment.this.Notify_SessionUnreadMsgCountUpdate(sesionIds);
        }

        @Override
        public void onNotify_MUCGroupInfoUpdatedImpl(String groupId) {
            onIndicateBuddyInfoUpdatedWithJID(groupId);
        }

        @Override
        public void onIndicateInfoUpdatedWithJID(String sessionId) {
            onIndicateBuddyInfoUpdatedWithJID(sessionId);
        }

        @Override
        public void Indicate_BuddyPresenceChanged(String sessionId) {
            onIndicateBuddyInfoUpdatedWithJID(sessionId);
        }

        @Override
        public void Indicate_BuddyGroupMembersUpdated(String groupId, List<String> sessionIds) {
            // Only the member session ids are refreshed, each as its own row. A null or empty list
            // does nothing.
            if (!CollectionUtils.isEmpty(sessionIds)) {
                for (String jid : sessionIds) {
                    onIndicateBuddyInfoUpdatedWithJID(jid);
                }
            }
        }

        @Override
        public void Indicate_GetContactsPresence(List<String> buddies, List<String> rooms) {
            // buddies and rooms may each be null on their own. Both are walked when present.
            if (buddies != null) {
                for (String jid : buddies) {
                    onIndicateBuddyInfoUpdatedWithJID(jid);
                }
            }

            if (rooms != null) {
                for (String jid : rooms) {
                    onIndicateBuddyInfoUpdatedWithJID(jid);
                }
            }
        }

        @Override
        public void Indicate_OnlineBuddies(List<String> buddies) {
            if (buddies != null) {
                for (String jid : buddies) {
                    onIndicateBuddyInfoUpdatedWithJID(jid);
                }
            }
        }
    };

    /**
     * Scans for the first id that is present in the adapter. One hit is enough to trigger a single
     * refreshAllData, so the cost is one rebuild however many ids match. For example, with ids [a,
     * b, c] and only b shown, the loop stops at b and rebuilds once. When none match, nothing
     * happens.
     */
    private void Notify_SessionUnreadMsgCountUpdate(List<String> sessionIds) {
        if (sessionIds.isEmpty()) {
            return;
        }

        Logger2.i(TAG, "[Notify_SessionUnreadMsgCountUpdate] size = %d", sessionIds.size());

        if (this.membersAdapter == null) {
            return;
        }

        boolean isNeedToRefresh = false;
        for (String sessionId : sessionIds) {
            int index = membersAdapter.indexOfSession(sessionId);
            if (index > -1) {
                isNeedToRefresh = true;
                break;
            }
        }

        if (isNeedToRefresh) {
            refreshAllData();
        }
    }

    /**
     * Stores the three values under the same keys that onActivityCreated reads back, so the keys
     * must stay in step. The "show_sub_topbar" flag is always set to true.
     */
    public static MMFolderMembersFragment instance(
            String folderId,
            String folderName,
            int sortType) {
        Bundle args = new Bundle();
        args.putString("folder_id", folderId);
        args.putString("folder_name", folderName);
        args.putInt("folder_sessions_sort_type", sortType);
        args.putBoolean("show_sub_topbar", true);
        MMFolderMembersFragment fragment = new MMFolderMembersFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Folder-manager callbacks. The Notify_ methods are pushed changes. The On_ methods are
     * results of requests and carry a retCode, where 0 is handled as success and any other value
     * shows the generic failure toast.
     */
    ZoomPersonalFolderUI.IZoomPersonalFolderUIListener personalFolderUIListener =
            new ZoomPersonalFolderUI.SimpleZoomPersonalFolderUIListener() {

                @Override
                public void Notify_AddMemberToFolder(AddMemberToPersonalFolderParam param) {
                    if (param == null) {
                        return;
                    }
                    List<PersonalFolderItem> addMembers = param.getMembersAddedList();
                    List<IMProtos.PersonalFolderRemoveItem> removeMembers = param.getMembersRemovedList();
                    List<PersonalFolderItem> updateMembers = param.getMembersUpdatedList();
                    // Additions and updates are applied only when the parameter names this folder.
                    // Removals are matched further down by each remove item's own folder id, so a
                    // member removed from this folder is still dropped even when the parameter's
                    // folder id names a different folder.
                    if (TextUtils.equals(mFolderId, param.getFolderId())) {
                        if (!CollectionUtils.isEmpty(addMembers)) {
                            addMembers(addMembers);
                        }
                        if (updateMembers != null) {
                            updateMembers(updateMembers);
                        }
                    }
                    if (removeMembers != null && !CollectionUtils.isEmpty(removeMembers)) {
                        for (IMProtos.PersonalFolderRemoveItem personalFolderRemoveItem :
                                removeMembers) {
                            if (TextUtils.equals(mFolderId, personalFolderRemoveItem.getFolderId())) {
                                deleteMembers(personalFolderRemoveItem.getSessionIdsList());
                            }
                        }
                    }
                }

                @Override
                public void Notify_DeleteMemberFromFolder(
                        String folderId, List<String> sessionIds) {
                    if (TextUtils.equals(mFolderId, folderId)) {
                        deleteMembers(sessionIds);
                    }
                }

                @Override
                public void Notify_UpdateFolder(List<PersonalFolderInfo> foldersList) {
                    // Only the first entry for this folder is applied. The sort type is stored
                    // before the rebuild so that the adapter's next sort uses it.
                    if (!CollectionUtils.isEmpty(foldersList)) {
                        for (int i = 0; i < foldersList.size(); i++) {
                            PersonalFolderInfo info = foldersList.get(i);
                            if (TextUtils.equals(mFolderId, info.getFolderId())) {
                                mFolderMembersSortType = info.getSortType();
                                refreshAllData();
                                break;
                            }
                        }
                    }
                }

                @Override
                public void Notify_UpdateFolderMembers(UpdatePersonalFolderMemberParam param) {
                    if (param != null) {
                        if (TextUtils.equals(mFolderId, param.getFolderId())) {
                            updateMembers(param.getMembersListList());
                        }
                    }
                }

                @Override
                public void On_AddMemberToFolder(AddMemberToPersonalFolderParam param,
                                                 String requestId, int retCode) {
                    // A nonzero retCode or a null parameter shows the failure toast. A success for
                    // a different folder changes nothing here.
                    if (retCode != 0 || param == null) {
                        ZmToast.show(getString(R.string.zm_mm_folder_unknow_failed_409627),
                                Toast.LENGTH_LONG);
                    } else {
                        if (TextUtils.equals(mFolderId, param.getFolderId())) {
                            List<PersonalFolderItem> addMembers = param.getMembersAddedList();
                            List<IMProtos.PersonalFolderRemoveItem> removeMembers =
                                    param.getMembersRemovedList();
                            List<PersonalFolderItem> updateMembers = param.getMembersUpdatedList();
                            // Applies additions first, then removals, then updates. addMembers
                            // skips sessions that are already listed, so a session that is both
                            // added and updated ends up with the updated content.
                            addMembers(addMembers);
                            if (!CollectionUtils.isEmpty(removeMembers)) {
                                for (IMProtos.PersonalFolderRemoveItem personalFolderRemoveItem :
                                        removeMembers) {
                                    if (TextUtils.equals(mFolderId, personalFolderRemoveItem.getFolderId())) {
                                        deleteMembers(personalFolderRemoveItem.getSessionIdsList());
                                    }
                                }
                            }
                            updateMembers(updateMembers);
                        }
                    }
                }

                @Override
                public void On_DeleteFolder(String folderId, String requestId, int retCode) {
                    // Only a result for this folder matters. Success closes the page through
                    // onBackPage, and failure shows a toast. Results for other folders, failures
                    // included, are ignored.
                    if (TextUtils.equals(mFolderId, folderId)) {
                        if (retCode == 0) {
                            onBackPage();
                        } else {
                            ZmToast.show(getString(R.string.zm_mm_folder_unknow_failed_409627),
                                    Toast.LENGTH_LONG);
                        }
                    }
                }

                @Override
                public void On_DeleteMemberFromFolder(String folderId, List<String> sessions,
                                                      String requestId, int retCode) {
                    // Unlike On_DeleteFolder, a failure shows the toast whatever folder the
                    // request was for. Only a successful removal is limited to this folder.
                    if (retCode == 0) {
                        if (TextUtils.equals(folderId, mFolderId)) {
                            deleteMembers(sessions);
                        }
                    } else {
                        ZmToast.show(getString(R.string.zm_mm_folder_unknow_failed_409627),
                                Toast.LENGTH_LONG);
                    }
                }

                @Override
                public void On_UpdateFolder(List<PersonalFolderInfo> foldersList, String requestId,
                                            int retCode) {
                    // A null list or a nonzero retCode shows the toast. On success only this
                    // folder's new name is taken, and the sort type is left to
                    // Notify_UpdateFolder.
                    if (foldersList == null || retCode != 0) {
                        ZmToast.show(getString(R.string.zm_mm_folder_unknow_failed_409627), Toast.LENGTH_LONG);
                        return;
                    }
                    for (PersonalFolderInfo info : foldersList) {
                        if (TextUtils.equals(info.getFolderId(), mFolderId)) {
                            mFolderName = info.getName();
                            updateTitle();
                            break;
                        }
                    }
                }

                @Override
                public void On_UpdateFolderMembers(UpdatePersonalFolderMemberParam param,
                                                   String requestId, int retCode) {
                    // Same pattern as On_AddMemberToFolder. Failure shows a toast, and success
                    // replaces only rows that already exist for this folder.
                    if (retCode != 0 || param == null) {
                        ZmToast.show(getString(R.string.zm_mm_folder_unknow_failed_409627),
                                Toast.LENGTH_LONG);
                    } else {
                        if (TextUtils.equals(mFolderId, param.getFolderId())) {
                            updateMembers(param.getMembersListList());
                        }
                    }
                }
            };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same result target id is handed to MMFolderEditDialogFragment.show in
        // onClickEditMenu.
        FragmentResultHelper.register(this, getFragmentResultTargetId());
        teamChatViewModel =
                new ViewModelProvider(requireActivity()).get(IMTeamChatViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.zm_mm_folder_members2, container, false);
        mZMPrismDefaultTopBar = root.findViewById(R.id.top_bar);
        mMembersListView = root.findViewById(R.id.zm_mm_folder_members_listView);
        // All three listeners are added here and removed in onDestroyView, so callbacks are
        // received only while the view exists.
        ZoomPersonalFolderUI.getInstance().addListener(personalFolderUIListener);
        MessengerModule.getInstance().getMessengerUIListenerMgr().addListener(mZoomMessengerUIListener);
        MessengerModule.getInstance().getBuddySyncInstance().addListener(mBuddyListLisener);
        return root;
    }

    @Override
    public void onDestroyView() {
        ZoomPersonalFolderUI.getInstance().removeListener(personalFolderUIListener);
        MessengerModule.getInstance().getMessengerUIListenerMgr().removeListener(mZoomMessengerUIListener);
        MessengerModule.getInstance().getBuddySyncInstance().removeListener(mBuddyListLisener);
        // Pairs with the event bus registration in onViewCreated.
        EventBus.getInstance().unregister(this);
        super.onDestroyView();
    }

    /**
     * Refreshes the affected chat item or shows an error for a draft event.
     *
     * @param zmDraftEvent the event of draft
     */
    @Subscribe
    public void onMessageEvent(ZMDraftEvent zmDraftEvent) {
        // Draft list changes refresh the row only while the fragment is resumed. Otherwise the
        // event is dropped, and the row catches up only at a later rebuild. The ERROR_CMK toast is
        // shown whatever the state.
        if ((zmDraftEvent.eventType == ZMDraftEvent.EventType.UPDATE_CHAT_LIST
                || zmDraftEvent.eventType == ZMDraftEvent.EventType.UPDATE_CHAT_LIST_FOR_DELETE)
                && isResumed()) {
            onIndicateBuddyInfoUpdatedWithJID(zmDraftEvent.sessionId);
        } else if (zmDraftEvent.eventType == ZMDraftEvent.EventType.ERROR_CMK) {
            ZmToast.show(
                    getString(R.string.zm_draft_schedule_error_cmk_568445,
                            zmDraftEvent.errorCode),
                    Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the pause and resume lifecycle to the deep-link helper, paired with onResume.
        DeepLinkViewModelHelper.pause(mDeepLinkViewModel, getViewLifecycleOwner());
    }

    @Override
    public void onResume() {
        super.onResume();
        DeepLinkViewModelHelper.resume(mDeepLinkViewModel, getViewLifecycleOwner());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rebuilds from the folder manager each time the fragment starts. onActivityCreated has
        // already set mFolderId and the adapter by the first onStart.
        refreshAllData();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getInstance().register(this);
        // Created only once the view exists, because its binding below uses the view lifecycle
        // owner.
        mDeepLinkViewModel = DeepLinkViewModelHelper.create(
                this,
                DeepLinkSingleton.getInstance(),
                MessengerModule.getInstance());

        // Two callbacks are supplied. The first shows the share-link bottom sheet only when both
        // its fragment manager and the new fragment are non-null. The second closes the page. Both
        // return Unit.INSTANCE because they implement Kotlin functions that return Unit.
        DeepLinkViewModelHelper.bind(
                getContext(),
                mDeepLinkViewModel,
                getViewLifecycleOwner(),
                getFragmentManagerByType(1),
                this, MessengerModule.getInstance(),
                (inviterJid, displayContent, shareInfo) -> {
                    FragmentManager fragmentManager = getFragmentManagerByType(2);
                    ZMBaseBottomSheetFragment fragment = IMWelcomeToZoomShareLinkFragment.newInstance(
                            inviterJid,
                            displayContent,
                            shareInfo);
                    if (fragmentManager != null && fragment != null) {
                        fragment.show(fragmentManager,
                                "IMWelcomeToZoomShareLinkFragment");
                    }
                    return Unit.INSTANCE;
                },
                () -> {
                    onBackPage();
                    return Unit.INSTANCE;
                });
        if (mZMPrismDefaultTopBar != null) {
            // The top-bar back action closes the page through the shared view model, not by
            // popping a back stack.
            mZMPrismDefaultTopBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    onBackPage();
                }
            });
        }
    }

    /**
     * Clearing the activity-scoped subpage is what dismisses this screen. When the view model is
     * null, which can only happen before onCreate, nothing happens.
     */
    private void onBackPage() {
        if (teamChatViewModel != null) {
            teamChatViewModel.setSubpage((SubpageData) null);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            // A missing argument gives an empty id and name. An empty id turns later rebuilds into
            // no-ops, and an empty name leaves the title unchanged.
            mFolderId = args.getString("folder_id", "");
            mFolderName = args.getString("folder_name", "");
            mFolderMembersSortType = args.getInt("folder_sessions_sort_type", mFolderMembersSortType);
        }
        updateTitle();

        // The adapter is created here, after onCreateView, and attached to the list together with
        // a vertical LinearLayoutManager.
        membersAdapter = new MembersAdapter(getContext());
        membersAdapter.setOnRecyclerViewListener(new RecyclerAdapterBase.OnRecyclerViewListener() {
            @Override
            public void onItemClick(View view, int position) {
                // getItem can return null for a stale position, in which case the click is
                // ignored.
                MemberItem item = membersAdapter.getItem(position);

                if (item != null) {
                    onClickChatItem(item.getChatItem());
                }
            }

            @Override
            public boolean onItemLongClick(View view, final int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        if (mMembersListView != null) {
            mMembersListView.setAdapter(membersAdapter);
            mMembersListView.setLayoutManager(new LinearLayoutManager(getContext()));
        }

    }

    @Override
    public void notifyScrollToTheTop() {
        if (mMembersListView != null) {
            mMembersListView.scrollToPosition(0);
        }
    }

    @Override
    protected FilterSortViewModel<FlowItem> getFilterViewModel() {
        return null;
    }

    @Override
    protected void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected ZMPrismDefaultTopBar getTopBar() {
        return mZMPrismDefaultTopBar;
    }

    @Nullable
    @Override
    protected ToolbarConfig getTopBarConfig() {
        ToolbarConfig config = new ToolbarConfig();
        // The menu is built each time it is requested. While the messenger is unavailable an empty
        // list is returned, so no edit or delete entries appear.
        config.setRightButton(new ToolbarConfig.MenuButtonConfig(0, 0, new ToolbarConfig.MenuProvider() {
            @Nullable
            @Override
            public List<List<MenuItem2>> getMenuItems() {
                List<List<MenuItem2>> menuList = new ArrayList<>();
                ZoomMessenger zoomMsg = MessengerModule.getInstance().getZoomMessenger();
                if (zoomMsg == null) {
                    return menuList;
                }
                List<MenuItem2> section = new ArrayList<>();
                section.add(createMenuItem(MENU_ITEM_EDIT, R.string.zm_mm_edit_folder_357393, R.drawable.zm_menu_icon_edit));
                section.add(createMenuItem(MENU_ITEM_DELETE, R.string.zm_mm_delete_folder_357393, R.drawable.zm_menu_icon_delete_item));
                menuList.add(section);
                return menuList;
            }

            @Override
            public void onItemSelected(MenuItem2 menuItem) {
                // Dispatches on the index set in createMenuItem. Unknown indexes are ignored.
                int actionId = menuItem.getIndex();
                switch (actionId) {
                    case MENU_ITEM_EDIT:
                        onClickEditMenu();
                        break;
                    case MENU_ITEM_DELETE:
                        onClickDeleteMenu();
                        break;
                }
            }
        }));
        return config;
    }

    private void updateTitle() {
        if (mZMPrismDefaultTopBar == null) {
            return;
        }
        // A null or empty name keeps whatever title is already shown.
        if (!StringUtils.isEmptyOrNull(mFolderName)) {
            mZMPrismDefaultTopBar.setTitle(mFolderName);
        }
    }

    private MenuItem2 createMenuItem(int actionId, int labelRes, int iconRes) {
        return createMenuItem(actionId, getString(labelRes), iconRes);
    }

    /**
     * Stores the action id as the item index, which onItemSelected matches against, and shows the
     * icon as a trailing icon.
     */
    private MenuItem2 createMenuItem(int actionId, String label, int iconRes) {
        MenuItem2 item = new MenuItem2(label);
        item.setIndex(actionId);
        item.getConfig().setEnabled(true);
        item.getConfig().setStable(Boolean.FALSE);
        IconItem icon = new IconItem(iconRes);
        item.setTrailingIcon(icon);
        return item;
    }

    /**
     * Sessions with no local ZoomChatSession, or whose ChatListItem cannot be built, are skipped.
     * The adapter drops sessions already listed. The server index becomes both the row's index and
     * its sort key.
     */
    private void addMembers(List<PersonalFolderItem> addMembers) {
        if (CollectionUtils.isEmpty(addMembers)) {
            return;
        }

        if (membersAdapter != null) {
            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
            if (zoomMessenger == null) {
                return;
            }
            for (PersonalFolderItem item : addMembers) {
                ZoomChatSession session = zoomMessenger.getSessionById(item.getSessionId());
                if (session != null) {
                    ChatListItem chatItem = ChatListItem.create(session, zoomMessenger, getContext(), true, MessengerModule.getInstance(), NavigationServiceImpl.getInstance());
                    if (chatItem != null) {
                        MemberItem memberItem = new MemberItem(chatItem, item.getIndex());
                        membersAdapter.addMember(memberItem);
                    }
                }
            }
        }
    }

    /**
     * Removes by session id one at a time. Ids that are not shown are ignored, and an empty list
     * does nothing.
     */
    private void deleteMembers(List<String> deleteMambers) {
        if (CollectionUtils.isEmpty(deleteMambers)) {
            return;
        }

        if (membersAdapter != null) {
            for (String sessionId : deleteMambers) {
                membersAdapter.removeMember(sessionId);
            }
        }
    }

    /**
     * Replaces only rows that already exist. Sessions not in the list are not added. Each row
     * takes the index sent with the item.
     */
    private void updateMembers(List<PersonalFolderItem> updateMembers) {
        if (CollectionUtils.isEmpty(updateMembers)) {
            return;
        }

        if (membersAdapter != null) {
            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
            if (zoomMessenger == null) {
                return;
            }
            for (PersonalFolderItem item : updateMembers) {
                ZoomChatSession session = zoomMessenger.getSessionById(item.getSessionId());
                if (session != null) {
                    ChatListItem chatItem = ChatListItem.create(session, zoomMessenger, getContext(), true, MessengerModule.getInstance(), NavigationServiceImpl.getInstance());
                    if (chatItem != null) {
                        MemberItem memberItem = new MemberItem(chatItem, item.getIndex());
                        membersAdapter.updateMember(memberItem);
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the ChatListItem for one session and replaces its row. When the session is not in
     * this folder, updateMember finds no position and the list is unchanged. An empty jid, a
     * missing messenger or a missing adapter returns early.
     */
    private void onIndicateBuddyInfoUpdatedWithJID(String aJid) {
        if (StringUtils.isEmptyOrNull(aJid)) {
            return;
        }
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        if (membersAdapter == null) {
            return;
        }

        ZoomChatSession session = zoomMessenger.getSessionById(aJid);
        if (session != null) {
            ChatListItem chatItem = ChatListItem.create(session, zoomMessenger, getContext(), true, MessengerModule.getInstance(), NavigationServiceImpl.getInstance());
            if (chatItem != null) {
                // -1 keeps the index of the existing item
                MemberItem memberItem = new MemberItem(chatItem, -1);
                membersAdapter.updateMember(memberItem);
            }
        }
    }

    private void onIndicateBuddyListUpdated() {
        refreshAllData();
    }

    /**
     * Rebuilds the folder list and replaces the adapter's data. It skips sessions that are missing
     * locally, sessions whose ChatListItem is null, and one-to-one sessions whose buddy is a robot
     * that is not in the user's contacts. For example, members s1 (a group, index 0), s2 (a
     * non-contact robot, index 1) and s3 (no local session) produce a list holding only s1.
     * setData then lets the observer sort the result.
     */
    private void refreshAllData() {
        if (StringUtils.isEmptyOrNull(mFolderId)) {
            return;
        }
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomPersonalFolderMgr folderMgr = zoomMessenger.getZoomPersonalFolderMgr();
        if (folderMgr == null) {
            return;
        }
        List<MemberItem> list = new ArrayList<>();
        PersonalFolderItemList pfil = folderMgr.getFolderMembers(mFolderId);
        if (pfil != null) {
            List<PersonalFolderItem> folders = pfil.getFoldersList();
            if (!CollectionUtils.isEmpty(folders)) {
                for (PersonalFolderItem item : folders) {
                    String sessionId = item.getSessionId();
                    ZoomChatSession session = zoomMessenger.getSessionById(sessionId);
                    if (session == null) {
                        continue;
                    }

                    ChatListItem chatItem = ChatListItem.create(session, zoomMessenger, getContext(), true, MessengerModule.getInstance(), NavigationServiceImpl.getInstance());
                    if (chatItem == null) {
                        continue;
                    }
                    if (!session.isGroup()) {
                        ZmBuddyMetaInfo metaInfo = MessengerModule.getInstance().getBuddySyncInstance().getBuddyByJid(sessionId);
                        if (metaInfo != null && metaInfo.getIsRobot() && !metaInfo.isMyContact()) {
                            continue;
                        }
                    }
                    MemberItem memberItem = new MemberItem(chatItem, item.getIndex());
                    list.add(memberItem);
                }
            }
        }
        if (membersAdapter != null) {
            membersAdapter.setData(list);
        }
    }

    /**
     * Thin wrapper that refreshes only the row of the session that received the message.
     */
    private void refreshSessionNewMessage(String sessionId) {
        onIndicateBuddyInfoUpdatedWithJID(sessionId);
    }

    /**
     * Only main-thread calls refresh the row, because the adapter and its views are touched.
     */
    private boolean onIndicateMessageReceived(String sessionId, String messageId, String pMsg) {
        // Off the main thread this only logs and skips the refresh. The method always returns
        // false.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Logger2.e(TAG, "onIndicateMessageReceived, called from no UI thread , ignore");
            return false;
        }
        refreshSessionNewMessage(sessionId);
        return false;
    }

    /**
     * Opens a confirmation sheet with a single destructive delete entry and a message naming the
     * folder. Choosing the entry goes to onSelectMoreOptsMenuItem. The telemetry event is sent
     * before the fragment manager check, so it is recorded even when no dialog is shown.
     */
    private void onClickDeleteMenu() {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity == null) {
            return;
        }
        ReactionInteractTelemetry.sendSource96Event(MessengerModule.getInstance());
        ContextMenuAdapter<FolderMenuItem> adapter = new ContextMenuAdapter<FolderMenuItem>(fragmentActivity) {
            @Override
            protected String getItemText(Object item) {
                return ChatAppHelper.getItemText(MessengerModule.getInstance(), item);
            }
        };

        List<FolderMenuItem> menuItems =  new ArrayList<>();
        menuItems.add(new FolderMenuItem(FolderMenuItem.ACTION_DELETE, getString(R.string.zm_mm_delete_folder_357393), getResources().getColor(R.color.zm_v2_txt_desctructive)));
        adapter.addAll(menuItems);

        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        SimpleContextMenuDialog dialog = SimpleContextMenuDialog.builder(fragmentActivity)
                .setExtraInfoView(DialogUtils.createListDialogView(fragmentActivity,
                        Collections.emptyList(),
                        getString(R.string.zm_mm_delete_folder_dialog_message_357393, mFolderName),
                        3))
                .setAdapter(adapter, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The adapter holds only the delete item, but the action is still checked
                        // in onSelectMoreOptsMenuItem.
                        FolderMenuItem item = adapter.getItem(position);
                        if (item != null) {
                            onSelectMoreOptsMenuItem(item);
                        }
                    }
                })
                .build();

        dialog.showDialog(fragmentManager);
    }

    /**
     * Sends the delete request only while the messenger reports a good connection. Otherwise it
     * shows a network-failure dialog and leaves the folder untouched. The outcome of a request
     * arrives later through On_DeleteFolder.
     */
    private void onSelectMoreOptsMenuItem(FolderMenuItem item) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (item.getAction() == FolderMenuItem.ACTION_DELETE) {
            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
            if (zoomMessenger == null) {
                return;
            }
            if (zoomMessenger.isConnectionGood()) {
                deleteFolder(mFolderId);
            } else {
                FragmentActivity zmActivity = getActivity();
                if (zmActivity != null) {
                    SimpleMessageDialog dialog = SimpleMessageDialog.newInstance(R.string.zm_mm_folder_network_failed_357393);
                    dialog.show(zmActivity.getSupportFragmentManager(), "deleteFolderNetwork");
                }
            }
        }
    }

    /**
     * Sends the telemetry event and then the asynchronous delete request. Success closes the page
     * in On_DeleteFolder. An empty id returns before either happens.
     */
    private void deleteFolder(String folderId) {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomPersonalFolderMgr folderMgr = zoomMessenger.getZoomPersonalFolderMgr();
        if (folderMgr == null) {
            return;
        }
        if (StringUtils.isEmptyOrNull(folderId)) {
            return;
        }
        ReactionInteractTelemetry.sendSourceVariant58Event(MessengerModule.getInstance(), 29);
        folderMgr.deleteFolder(folderId);
    }

    /**
     * Collects the session ids in the adapter's current sorted order, along with the largest
     * folder index. That index starts at 0, so negative indexes never raise it. For example,
     * indexes 2, 7 and 4 give lastIndex 7. Tablets get a dialog that reports back to this
     * fragment's result target, and other devices get the full-screen edit fragment.
     */
    private void onClickEditMenu() {
        if (membersAdapter == null) {
            return;
        }
        ArrayList<String> members = new ArrayList<>();
        int lastIndex = 0;
        if (!CollectionUtils.isEmpty(membersAdapter.getData())) {
            for (MemberItem item : membersAdapter.getData()) {
                if (item.getChatItem() != null) {
                    members.add(item.getChatItem().getSessionId());
                }
                if (item.getIndex() > lastIndex) {
                    lastIndex = item.getIndex();
                }
            }
        }
        ReactionInteractTelemetry.sendSource96Loc71Event(MessengerModule.getInstance());
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
            MMFolderEditDialogFragment.show(getFragmentManagerByType(1),
                    getFragmentResultTargetId(), mFolderId, mFolderName,
                    members, lastIndex, 0);
        } else {
            MMFolderEditFragment.showEditFolder(this,
                    mFolderId, mFolderName,
                    members, lastIndex, 0);
        }
    }

    /**
     * Works only when the context is a ZMActivity. It re-fetches the session so the row's cached
     * data is not trusted for navigation. Groups open by group id. A one-to-one session without a
     * buddy opens only when it is the user's own chat, checked by comparing the user's own jid
     * with the session id.
     */
    private void onClickChatItem(ChatListItem item) {
        if (item != null) {
            if (getContext() instanceof ZMActivity) {
                ZMActivity activity = (ZMActivity) getContext();
                if (activity == null) {
                    Logger2.w(TAG, "onItemClick, activity is null");
                    return;
                }
                ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
                if (zoomMessenger == null) {
                    Logger2.w(TAG, "onItemClick, cannot get messenger");
                    return;
                }
                ZoomChatSession sessionById = zoomMessenger.getSessionById(item.getSessionId());
                if (sessionById == null) {
                    Logger2.w(TAG, "onItemClick, cannot get session");
                    return;
                }
                if (sessionById.isGroup()) {
                    ZoomGroup group = sessionById.getSessionGroup();
                    if (group == null) {
                        Logger2.w(TAG, "onItemClick, cannot get group");
                        return;
                    }
                    String groupId = group.getGroupID();
                    if (StringUtils.isEmptyOrNull(groupId)) {
                        Logger2.w(TAG, "onItemClick, group ID invalid");
                        return;
                    }
                    ChatNavigator.startGroupChatInFragment(this, groupId, null, false, false);
                } else {
                    ZoomBuddy buddy = sessionById.getSessionBuddy();
                    if (buddy == null) {
                        buddy = zoomMessenger.getMyself();
                        if (buddy == null) {
                            return;
                        }
                        if (!TextUtils.equals(buddy.getJid(), sessionById.getSessionId())) {
                            Logger2.w(TAG, "onItemClick, cannot get session buddy");
                            return;
                        }
                    }
                    ChatNavigator.startBuddyChatInFragment(this, null, buddy, false, false);
                }
            }
        }
    }

    /**
     * Pairs a row's ChatListItem with its folder index. That index is used by MemberComparator's
     * fallback ordering and by onClickEditMenu's lastIndex.
     */
    static class MemberItem {
        private ChatListItem chatItem;
        private int index;
        private int sortKey;

        public MemberItem(ChatListItem chatItem, int index) {
            this.chatItem = chatItem;
            this.index = index;
            this.sortKey = index;
        }

        public MemberItem(ChatListItem chatItem, int index, int sortKey) {
            this.chatItem = chatItem;
            this.index = index;
            this.sortKey = sortKey;
        }

        public ChatListItem getChatItem() {
            return chatItem;
        }

        public int getSortKey() {
            return sortKey;
        }

        public int getIndex() {
            return index;
        }

        public void setChatItem(ChatListItem chatItem) {
            this.chatItem = chatItem;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setSortKey(int sortKey) {
            this.sortKey = sortKey;
        }
    }

    /**
     * ContextMenuItem used only by the delete confirmation sheet. ACTION_DELETE is the action that
     * onSelectMoreOptsMenuItem checks for.
     */
    static class FolderMenuItem extends ContextMenuItem {

        public static final int ACTION_DELETE = 1;

        public FolderMenuItem(int action, String label) {
            super(action, label);
        }

        public FolderMenuItem(int action, String label, int textColor) {
            super(action, label, textColor, 0);
        }
    }

    /**
     * An inner class so that sorting can read the fragment's current mFolderMembersSortType and
     * building rows can reach the fragment's context.
     */
    class MembersAdapter extends RecyclerAdapterBase<MemberItem> {

        public MembersAdapter(Context context) {
            super(context);
            // keep the list sorted after every data change
            registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    sortMembers();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    sortMembers();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    sortMembers();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    sortMembers();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    sortMembers();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                    sortMembers();
                }
            });
        }

        /**
         * Sorts the backing list in place, with a comparator built fresh each time so that a
         * changed folder sort type takes effect on the next data change.
         */
        private void sortMembers() {
            if (!CollectionUtils.isEmpty(getData())) {
                getData().sort(new MemberComparator(mFolderMembersSortType));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerAdapterBase.BaseViewHolder holder, int position) {
            // Every row view is an MMChatsListItemView from onCreateViewHolder, so the cast holds.
            // The click listener is bound even when the item has no chat item.
            MemberItem item = getItem(position);
            if (item != null && item.getChatItem() != null) {
                ((MMChatsListItemView) holder.itemView).bind(item.getChatItem());
            }
            bindClickListener(holder);
        }

        @Override
        public RecyclerAdapterBase.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerAdapterBase.BaseViewHolder(new MMChatsListItemView(mContext));
        }

        /**
         * Adds only sessions that are not yet listed. A duplicate is ignored rather than updated.
         */
        public void addMember(MemberItem newMember) {
            ChatListItem item = newMember.getChatItem();
            if (item == null) {
                return;
            }
            int index = indexOfSession(item.getSessionId());
            if (index < 0) {
                add(newMember);
            }
        }

        /**
         * Rebuilds every row's ChatListItem in place, keeping each row's index. Rows whose session
         * is no longer found keep their old item. notifyDataSetChanged then makes the observer
         * re-sort.
         */
        public void refreshSessions() {
            if (CollectionUtils.isEmpty(getData())) {
                return;
            }
            ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
            if (messenger == null) {
                return;
            }
            for (MemberItem item : getData()) {
                ChatListItem chatItem = item.getChatItem();
                ZoomChatSession session = messenger.getSessionById(chatItem != null ? chatItem.getSessionId() : null);
                if (session != null) {
                    ChatListItem newItem = ChatListItem.create(session, messenger, MMFolderMembersFragment.this.getContext(), true, MessengerModule.getInstance(), NavigationServiceImpl.getInstance());
                    item.setChatItem(newItem);
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Linear search that returns the first row whose chat item has this session id. It returns
         * -1 for an empty list, a missing id, or rows without a chat item.
         */
        public int indexOfSession(String sessionId) {
            if (CollectionUtils.isEmpty(getData())) {
                return -1;
            }

            for (int i = 0; i < getData().size(); i++) {
                MemberItem item = getData().get(i);
                ChatListItem chatItem = item.getChatItem();
                if (chatItem != null && TextUtils.equals(sessionId, chatItem.getSessionId())) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * Returns the row position that was replaced, or -1 when the session is not listed or the
         * incoming item has no chat item. In that case nothing is added. For example, a stored
         * index of 4 and an incoming -1 give the new item index 4, so the fallback order is
         * unchanged.
         */
        public int updateMember(MemberItem updateItem) {
            ChatListItem chatitem = updateItem.getChatItem();
            if (chatitem == null) {
                return -1;
            }
            int index = indexOfSession(chatitem.getSessionId());
            if (index >= 0) {
                if (updateItem.getIndex() < 0 && getItem(index) != null) {
                    updateItem.setIndex(getItem(index).getIndex());
                }
                update(index, updateItem);
            }
            return index;
        }

        /**
         * Removes at most one row, the first one matching the session id.
         */
        public void removeMember(String sessionId) {
            int index = indexOfSession(sessionId);
            if (index >= 0) {
                remove(index);
            }
        }
    }

    /**
     * Sort type 1 delegates to SessionSortComparator and type 2 compares titles ignoring case.
     * Other types, or a pair where either row lacks a chat item, fall back to ascending folder
     * index. For example, indexes 3 and 5 give -2, so the row at index 3 comes first.
     */
    private static class MemberComparator implements Comparator<MemberItem> {

        private final int sortType;
        private MemberComparator(int sortType) {
            this.sortType = sortType;
        }

        @Override
        public int compare(MemberItem item, MemberItem other) {
            if (sortType == 1) {
                if (item.chatItem != null && other.chatItem != null) {
                    SessionSortComparator comp = createSessionSorter();
                    return comp.compare(item.chatItem, other.chatItem);
                }
            } else if (sortType == 2) {
                if (item.chatItem != null && other.chatItem != null) {
                    return (item.chatItem.getTitle().compareToIgnoreCase(other.chatItem.getTitle()));
                }
            }
            return item.getIndex() - other.getIndex();
        }

        @NonNull
        private SessionSortComparator createSessionSorter() {
            // A new SessionSortComparator is created for every comparison made under sort type 1.
            return new SessionSortComparator(NavigationServiceImpl.getInstance(), true);
        }
    }

    @Override
    protected String getTabKey() {
        return "";
    }
}
