/*
 * Shows the chat sessions filed in one personal folder as a sorted list, and keeps that list in
 * step with messenger and folder events. The fragment owns a single list of FolderMemberItem
 * entries, and its adapter holds that same list by reference. Reloading, adding, replacing and
 * removing rows all edit that one list, and every adapter notifyDataSetChanged call sorts it in
 * place before the ListView redraws. reloadFolderMembers rebuilds the list from the folder manager
 * on start and after folder or buddy-list changes, while per-session events refresh single rows
 * through addSessionById. Listeners are registered in onCreateView and removed in onDestroyView,
 * and the top-bar menu leads to editing or deleting the folder.
 */
package us.zoom.zimmsg.folder;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.common.eventbus.Subscribe;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.eventbus.EventBus;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.adapter.ContextMenuAdapter;
import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.interfaces.OnItemClickListener;
import us.zoom.uicommon.model.MenuItem2;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.ChatNavigator;
import us.zoom.zimmsg.navigation.NavigationServiceImpl;
import us.zoom.zimmsg.single.DeepLinkSingleton;
import us.zoom.zimmsg.view.mm.IMWelcomeToZoomShareLinkFragment;
import us.zoom.zimmsg.view.mm.MMChatsListItemView;
import us.zoom.zmsg.ChatAppHelper;
import us.zoom.zmsg.deeplink.DeepLinkViewModel;
import us.zoom.zmsg.deeplink.DeepLinkViewModelHelper;
import us.zoom.zmsg.eventbus.ZMDraftEvent;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.model.SessionSortComparator;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.proto.ChatMessageState;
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
 * Launched through showFolderMembers with the folder id, name and sort type in its arguments; it
 * closes itself through dismiss when deleting its own folder succeeds.
 */
public class MMFolderMembersFragment extends ZMDialogFragment implements View.OnClickListener {

    public static final String TAG = "MMFolderMembersFragment";
    private ZMPrismDefaultTopBar topBar;
    private ZMPrismButton moreButton;
    private ListView listView;

    /**
     * Id of the folder on screen; every folder callback compares against it. When no argument
     * supplies it, it is empty and reloadFolderMembers does nothing.
     */
    private String folderId;
    private String folderName;
    /**
     * Sort mode read by FolderMemberComparator each time the adapter sorts; Notify_UpdateFolder
     * can change it at runtime.
     */
    private int sortType;
    private FolderMemberAdapter adapter;

    /**
     * Shared with the adapter by reference: the adapter, the row click handler and the edit menu
     * all read this same list, and reloadFolderMembers clears and refills it in place.
     */
    private List<FolderMemberItem> items = new ArrayList<>();
    /**
     * Created in onViewCreated, then paused and resumed along with the fragment; it is null before
     * that.
     */
    private DeepLinkViewModel deepLinkViewModel;

    /**
     * The argument keys written here must match the ones read back in onActivityCreated.
     */
    public static void showFolderMembers(ZMActivity activity, String folderId, String folderName, int sortType, int reqCode) {
        Bundle args = new Bundle();
        args.putString("folder_id", folderId);
        args.putString("folder_name", folderName);
        args.putInt("folder_sessions_sort_type", sortType);
        SimpleActivity.show(activity, MMFolderMembersFragment.class.getName(), args, reqCode, false);
    }

    /**
     * Entry of the more menu; its action id is one of the two constants and picks the branch taken
     * in onMenuItemSelected.
     */
    static class FolderMenuItem extends MenuItem2 {
        public static final int ACTION_EDIT = 0;
        public static final int ACTION_DELETE = 1;

        public FolderMenuItem(int action, String name) {
            super(action, name);
        }

        public FolderMenuItem(int action, String name, int color) {
            super(action, name, color);
        }
    }

    /**
     * Pairs a chat row with its position in the folder. The index drives the default sort order,
     * and a negative index means the position is unknown, which updateItem fills from the row
     * already listed.
     */
    static class FolderMemberItem {
        private ChatListItem item;
        private int index;
        private int currentIndex;

        public FolderMemberItem(ChatListItem item, int index) {
            this.item = item;
            this.index = index;
            this.currentIndex = index;
        }

        public ChatListItem getItem() {
            return this.item;
        }

        public int getCurrentIndex() {
            return this.currentIndex;
        }

        public int getIndex() {
            return this.index;
        }

        public void setItem(ChatListItem item) {
            this.item = item;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setCurrentIndex(int currentIndex) {
            this.currentIndex = currentIndex;
        }

        public FolderMemberItem(ChatListItem item, int index, int currentIndex) {
            this.item = item;
            this.index = index;
            this.currentIndex = currentIndex;
        }
    }

    // Sort type 1 uses the session sorter, 2 sorts by title; otherwise (or when an item is missing) by folder index.
    private static class FolderMemberComparator implements Comparator<FolderMemberItem> {
        /**
         * Captured at construction, so each comparator keeps the sort mode that was in force when
         * sortItems created it.
         */
        private final int sortType;

        private FolderMemberComparator(int sortType) {
            this.sortType = sortType;
        }

        @Override
        public int compare(FolderMemberItem o1, FolderMemberItem o2) {
            if (this.sortType == 1) {
                if (o1.item != null && o2.item != null) {
                    SessionSortComparator sessionSortComparator = this.createSorter();
                    return sessionSortComparator.compare(o1.item, o2.item);
                }
            } else if (this.sortType == 2) {
                if (o1.item != null && o2.item != null) {
                    // Case is ignored, so a title "alpha" sorts before "Beta".
                    return o1.item.getTitle().compareToIgnoreCase(o2.item.getTitle());
                }
            }

            // Example: rows with indexes 2 and 5 give 2 - 5 = -3, so the row with index 2 comes
            // first.
            return o1.getIndex() - o2.getIndex();
        }

        private SessionSortComparator createSorter() {
            return new SessionSortComparator(NavigationServiceImpl.getInstance(), true);
        }
    }

    /**
     * Non-static inner class, so sortItems can read the fragment's current sortType; it keeps the
     * fragment's items list itself, not a copy.
     */
    class FolderMemberAdapter extends BaseAdapter {
        private List<FolderMemberItem> items = new ArrayList<>();
        private Context context;

        public FolderMemberAdapter(Context context, List<FolderMemberItem> items) {
            this.context = context;
            this.items = items;
        }

        /**
         * Rebuilds the ChatListItem of every row from its live session while keeping each row's
         * folder index, then sorts and redraws once. Rows whose session no longer resolves keep
         * their old data.
         */
        public void refreshItems() {
            if (CollectionUtils.isEmpty(this.items)) {
                return;
            }

            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
            if (zoomMessenger == null) {
                return;
            }

            // Rows are changed through setItem rather than replaced, so the list's order and size
            // stay the same until the sort.
            for (FolderMemberItem item : this.items) {
                String sessionId = null;
                ChatListItem item2 = item.getItem();
                if (item2 != null) {
                    sessionId = item2.getSessionId();
                }
                ZoomChatSession session = zoomMessenger.getSessionById(sessionId);
                if (session != null) {
                    ChatListItem chatListItem = ChatListItem.fromSession(session, zoomMessenger, MMFolderMembersFragment.this.getContext(), true, MessengerModule.getInstance(), NavigationServiceImpl.getInstance());
                    item.setItem(chatListItem);
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Replaces the row that has the same session id and returns its position. It returns -1
         * when the item has no chat row or the session is not listed. It never appends, so
         * sessions that are not listed are ignored, and it does not redraw; callers notify
         * afterwards.
         */
        public int updateItem(FolderMemberItem item) {
            ChatListItem item2 = item.getItem();
            if (item2 == null) {
                return -1;
            }

            int position = this.indexOfSession(item2.getSessionId());
            if (position >= 0) {
                // keep the existing folder index when the new item has none
                if (item.getIndex() < 0 && this.items != null) {
                    // Example: an incoming item with index -1 for a session stored with index 4 is
                    // saved with index 4, so it keeps its place in the sort.
                    item.setIndex(this.items.get(position).getIndex());
                }
                if (this.items != null) {
                    this.items.set(position, item);
                }
            }

            return position;
        }

        public int getCount() {
            // Returns 0 for a null or empty list.
            return CollectionUtils.isEmpty(this.items) ? 0 : this.items.size();
        }

        public Object getItem(int position) {
            return this.items != null ? this.items.get(position) : null;
        }

        public long getItemId(int position) {
            return (long) position;
        }

        /**
         * Reuses the given view when there is one, and binds it only when the row carries chat
         * data.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = new MMChatsListItemView(this.context);
            }

            Object item = this.getItem(position);
            if (item instanceof FolderMemberItem && ((FolderMemberItem) item).getItem() != null) {
                ((MMChatsListItemView) convertView).bind(((FolderMemberItem) item).getItem());
            }
            return convertView;
        }

        /**
         * Sorting before the superclass call means every refresh path leaves the list ordered. Row
         * positions can change here, so positions taken before this call may point to other rows
         * afterwards.
         */
        public void notifyDataSetChanged() {
            this.sortItems();
            super.notifyDataSetChanged();
        }

        /**
         * Linear scan by session id that returns the first match. An empty list or an unknown id
         * gives -1, and rows with no chat item never match.
         */
        public int indexOfSession(String sessionId) {
            if (CollectionUtils.isEmpty(this.items)) {
                return -1;
            }
            for (int i = 0; i < this.items.size(); ++i) {
                ChatListItem item = this.items.get(i).getItem();
                if (item != null && TextUtils.equals(sessionId, item.getSessionId())) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * Appends only when no row has the same session id, so repeated add events cannot
         * duplicate a row; it neither sorts nor redraws.
         */
        public void addItem(FolderMemberItem itemAdd) {
            ChatListItem item = itemAdd.getItem();
            if (item == null) {
                return;
            }

            int position = this.indexOfSession(item.getSessionId());
            if (position < 0 && this.items != null) {
                this.items.add(itemAdd);
            }
        }

        /**
         * Sorts in place with a comparator built from the fragment's current sortType, so a
         * changed sort mode takes effect on the next refresh.
         */
        private void sortItems() {
            if (!CollectionUtils.isEmpty(this.items)) {
                Collections.sort(this.items, new MMFolderMembersFragment.FolderMemberComparator(sortType));
            }
        }

        /**
         * Removes the first row with this session id, and an unknown id does nothing. Callers must
         * notify afterwards.
         */
        public void removeSession(String sessionId) {
            int position = this.indexOfSession(sessionId);
            if (position >= 0 && this.items != null) {
                this.items.remove(position);
            }
        }
    }

    /**
     * Reloads the whole folder at most once, and only when at least one reported session is
     * listed. Example: ids [a, b] with only b listed cause a single reload, and the loop stops
     * there.
     */
    private void Notify_SessionUnreadMsgCountUpdate(List<String> sessionIdList) {
        if (sessionIdList.isEmpty()) {
            return;
        }
        Logger2.info(TAG, "[Notify_SessionUnreadMsgCountUpdate] size = %d", sessionIdList.size());
        FolderMemberAdapter adapter = this.adapter;
        if (adapter == null) {
            return;
        }
        for (String sessionId : sessionIdList) {
            if (adapter.indexOfSession(sessionId) > -1) {
                reloadFolderMembers();
                break;
            }
        }
    }

    /**
     * Despite the name, this only refreshes a row that is already listed. updateItem gets index
     * -1, so the row keeps its folder index, and a session outside the folder is dropped. The list
     * is then sorted and redrawn whenever the session resolves.
     */
    private void addSessionById(String sessionId) {
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return;
        }

        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        if (this.adapter == null) {
            return;
        }

        ZoomChatSession session = zoomMessenger.getSessionById(sessionId);
        if (session != null) {
            ChatListItem chatListItem = ChatListItem.fromSession(session, zoomMessenger, this.getContext(), true, MessengerModule.getInstance(), NavigationServiceImpl.getInstance());
            if (chatListItem != null) {
                this.adapter.updateItem(new FolderMemberItem(chatListItem, -1));
            }

            // This runs even when no row matched, so any session that resolves re-sorts the list.
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * A full buddy-list update reloads the folder; per-buddy updates only refresh the matching
     * rows.
     */
    private ZMBuddySyncInstance.ZMBuddyListListener buddyListListener = new ZMBuddySyncInstance.ZMBuddyListListener() {
        @Override
        public void onBuddyListUpdate() {
            MMFolderMembersFragment.this.onIndicateBuddyListUpdated();
        }

        @Override
        public void onBuddyInfoUpdate(List<String> buddies, List<String> robotBuddies) {
            if (!CollectionUtils.isEmpty(buddies)) {
                for (String sessionId : buddies) {
                    MMFolderMembersFragment.this.addSessionById(sessionId);
                }
            }
        }
    };

    /**
     * Most callbacks only refresh the named session through addSessionById. Group destruction and
     * some group actions remove rows, and unread-count updates can trigger a full reload.
     */
    private IZoomMessengerUIListener messengerListener = new SimpleZoomMessengerUIListener() {
        @Override
        public void notify_ChatSessionResetUnreadCount(String sessionId) {
            MMFolderMembersFragment.this.addSessionById(sessionId);
        }

        @Override
        public void Notify_MarkSessionsAsRead(List<String> jids) {
            if (jids == null) {
                return;
            }
            for (String sessionId : jids) {
                MMFolderMembersFragment.this.addSessionById(sessionId);
            }
        }

        @Override
        public boolean onIndicateMessageReceived(String sessionId, String messageID, String messageXmpID) {
            return MMFolderMembersFragment.this.onIndicateMessageReceived(sessionId, messageID, messageXmpID);
        }

        @Override
        public void onNotify_ChatSessionUpdate(String sessionId) {
            MMFolderMembersFragment.this.addSessionById(sessionId);
        }

        @Override
        public void onIndicateBuddyListUpdated() {
            MMFolderMembersFragment.this.onIndicateBuddyListUpdated();
        }

        @Override
        public void onNotify_ChatSessionUnreadUpdate(String sessionId) {
            MMFolderMembersFragment.this.addSessionById(sessionId);
        }

        @Override
        public void onNotify_MUCGroupInfoUpdatedImpl(String sessionId) {
            MMFolderMembersFragment.this.addSessionById(sessionId);
        }

        @Override
        public void onIndicateInfoUpdatedWithJID(String sessionId) {
            MMFolderMembersFragment.this.addSessionById(sessionId);
        }

        @Override
        public void Indicate_OnlineBuddies(List<String> buddies) {
            if (buddies == null) {
                return;
            }
            for (String sessionId : buddies) {
                MMFolderMembersFragment.this.addSessionById(sessionId);
            }
        }

        @Override
        public void Indicate_BuddyGroupMembersUpdated(String groupId, List<String> buddies) {
            if (!CollectionUtils.isEmpty(buddies)) {
                for (String sessionId : buddies) {
                    MMFolderMembersFragment.this.addSessionById(sessionId);
                }
            }
        }

        @Override
        public void Indicate_BuddyPresenceChanged(String sessionId) {
            MMFolderMembersFragment.this.addSessionById(sessionId);
        }

        @Override
        public void Indicate_GetContactsPresence(List<String> buddies, List<String> buddies2) {
            if (buddies != null) {
                for (String sessionId : buddies) {
                    MMFolderMembersFragment.this.addSessionById(sessionId);
                }
            }

            if (buddies2 != null) {
                for (String sessionId : buddies2) {
                    MMFolderMembersFragment.this.addSessionById(sessionId);
                }
            }
        }

        @Override
        public void Notify_ChatSessionMarkUnreadUpdate(IMProtos.SessionMessageInfoMap sessionMessageInfoMap) {
            // An update with no per-session entries refreshes every row; otherwise only the named
            // sessions are refreshed. A null map is ignored.
            if (sessionMessageInfoMap != null) {
                if (CollectionUtils.isEmpty(sessionMessageInfoMap.getInfosList())) {
                    FolderMemberAdapter adapter = MMFolderMembersFragment.this.adapter;
                    if (adapter == null) {
                        return;
                    }
                    adapter.refreshItems();
                } else {
                    for (IMProtos.SessionMessageInfo messageInfo : sessionMessageInfoMap.getInfosList()) {
                        MMFolderMembersFragment.this.addSessionById(messageInfo.getSession());
                    }
                }
            }
        }

        @Override
        public void Indicate_EditMessageResultIml(String reqId, String sessionId, String messageId, long result, long responseCode, boolean isE2E, MessengerInstance msgApp) {
            MMFolderMembersFragment.this.addSessionById(sessionId);
        }

        @Override
        public void Indicate_RevokeMessageResult(String reqId, String sessionId, String messageId, String msgXMPPId, long gs, long rs, boolean isE2E, List<String> arrayError, Bundle bundle, MessengerInstance msgApp) {
            MMFolderMembersFragment.this.addSessionById(sessionId);
        }

        @Override
        public void On_NotifyGroupDestroy(String groupId, String groupHost, long ts) {
            // Removal and redraw go together; a group id that is not listed only causes a re-sort.
            if (MMFolderMembersFragment.this.adapter == null) {
                return;
            }
            MMFolderMembersFragment.this.adapter.removeSession(groupId);
            MMFolderMembersFragment.this.adapter.notifyDataSetChanged();
        }

        @Override
        public void On_NotifyGroupDestroyV2(IMProtos.GroupCallBackInfo info) {
            if (MMFolderMembersFragment.this.adapter == null) {
                return;
            }
            MMFolderMembersFragment.this.adapter.removeSession(info.getGroupID());
            MMFolderMembersFragment.this.adapter.notifyDataSetChanged();
        }

        @Override
        public void Notify_SessionUnreadMsgCountUpdate(List<String> unreadMsgCountNotificationItems) {
            MMFolderMembersFragment.this.Notify_SessionUnreadMsgCountUpdate(unreadMsgCountNotificationItems);
        }

        // Only the action type stored inside groupAction is checked, not the actionType parameter.
        // Types 1 or 6 refresh the group row, 2 or 5 remove it, and any other type does nothing.
        @Override
        public void onGroupAction(int actionType, GroupAction groupAction, String reason, MessengerInstance msgApp) {
            if (groupAction != null) {
                if (groupAction.getActionType() == 1 || groupAction.getActionType() == 6) {
                    MMFolderMembersFragment.this.addSessionById(groupAction.getGroupId());
                }

                if (groupAction.getActionType() == 2 || groupAction.getActionType() == 5) {
                    if (MMFolderMembersFragment.this.adapter == null) {
                        return;
                    }

                    MMFolderMembersFragment.this.adapter.removeSession(groupAction.getGroupId());
                    MMFolderMembersFragment.this.adapter.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * Notify_ callbacks report folder changes. On_ callbacks carry a success code in which 0 means
     * success, and their failure branches show one generic failure toast.
     */
    ZoomPersonalFolderUI.IZoomPersonalFolderUIListener personalFolderListener = new ZoomPersonalFolderUI.SimpleZoomPersonalFolderUIListener() {
        @Override
        public void Notify_AddMemberToFolder(IMProtos.AddMemberToPersonalFolderParam param) {
            if (param == null) {
                return;
            }

            List<IMProtos.PersonalFolderItem> membersAdded = param.getMembersAddedList();
            List<IMProtos.PersonalFolderRemoveItem> membersRemoved = param.getMembersRemovedList();
            List<IMProtos.PersonalFolderItem> membersUpdated = param.getMembersUpdatedList();
            if (TextUtils.equals(MMFolderMembersFragment.this.folderId, param.getFolderId())) {
                if (!CollectionUtils.isEmpty(membersAdded)) {
                    MMFolderMembersFragment.this.addFolderMembers(membersAdded);
                }

                if (membersUpdated != null) {
                    MMFolderMembersFragment.this.updateMembers(membersUpdated);
                }
            }

            if (membersRemoved != null && !CollectionUtils.isEmpty(membersRemoved)) {
                for (IMProtos.PersonalFolderRemoveItem pfi : membersRemoved) {
                    if (TextUtils.equals(MMFolderMembersFragment.this.folderId, pfi.getFolderId())) {
                        MMFolderMembersFragment.this.removeMembers(pfi.getSessionIdsList());
                    }
                }
            }
        }

        @Override
        public void Notify_DeleteMemberFromFolder(String folderId, List<String> sessonIdList) {
            if (TextUtils.equals(MMFolderMembersFragment.this.folderId, folderId)) {
                MMFolderMembersFragment.this.removeMembers(sessonIdList);
            }
        }

        // Takes the new sort type from the first matching folder, then rebuilds the list, which
        // sorts by that type. Other folders in the list are ignored.
        @Override
        public void Notify_UpdateFolder(List<IMProtos.PersonalFolderInfo> folderList) {
            if (!CollectionUtils.isEmpty(folderList)) {
                for (int i = 0; i < folderList.size(); ++i) {
                    IMProtos.PersonalFolderInfo info = folderList.get(i);
                    if (TextUtils.equals(MMFolderMembersFragment.this.folderId, info.getFolderId())) {
                        MMFolderMembersFragment.this.sortType = info.getSortType();
                        MMFolderMembersFragment.this.reloadFolderMembers();
                        break;
                    }
                }
            }
        }

        @Override
        public void Notify_UpdateFolderMembers(IMProtos.UpdatePersonalFolderMemberParam param) {
            if (param == null) {
                return;
            }
            if (TextUtils.equals(MMFolderMembersFragment.this.folderId, param.getFolderId())) {
                MMFolderMembersFragment.this.updateMembers(param.getMembersListList());
            }
        }

        // Applies additions, then removals, then updates, and each step ends in its own sorted
        // redraw. A failure shows the toast even for requests about other folders, while a success
        // for another folder is ignored.
        @Override
        public void On_AddMemberToFolder(IMProtos.AddMemberToPersonalFolderParam param, String param2, int success) {
            if (success == 0 && param != null) {
                if (TextUtils.equals(MMFolderMembersFragment.this.folderId, param.getFolderId())) {
                    List<IMProtos.PersonalFolderItem> membersAdded = param.getMembersAddedList();
                    List<IMProtos.PersonalFolderRemoveItem> membersRemoved = param.getMembersRemovedList();
                    List<IMProtos.PersonalFolderItem> membersUpdated = param.getMembersUpdatedList();

                    // addFolderMembers returns at once for an empty list, so this call needs no
                    // emptiness check of its own.
                    MMFolderMembersFragment.this.addFolderMembers(membersAdded);
                    if (!CollectionUtils.isEmpty(membersRemoved)) {
                        // 删除用户
                        for (IMProtos.PersonalFolderRemoveItem pfi : membersRemoved) {
                            if (TextUtils.equals(MMFolderMembersFragment.this.folderId, pfi.getFolderId())) {
                                MMFolderMembersFragment.this.removeMembers(pfi.getSessionIdsList());
                            }
                        }
                    }
                    MMFolderMembersFragment.this.updateMembers(membersUpdated);
                }
            } else {
                ZmToast.show(MMFolderMembersFragment.this.getString(R.string.zm_mm_folder_unknow_failed_409627), Toast.LENGTH_LONG);
            }

        }

        // Only results for this folder count: success closes the screen through dismiss, and
        // failure shows the toast.
        @Override
        public void On_DeleteFolder(String folderId, String param2, int success) {
            if (TextUtils.equals(MMFolderMembersFragment.this.folderId, folderId)) {
                if (success == 0) {
                    MMFolderMembersFragment.this.dismiss();
                } else {
                    ZmToast.show(MMFolderMembersFragment.this.getString(R.string.zm_mm_folder_unknow_failed_409627), Toast.LENGTH_LONG);
                }
            }
        }

        @Override
        public void On_DeleteMemberFromFolder(String folderId, List<String> sessonIdList, String param3, int success) {
            if (success == 0) {
                if (TextUtils.equals(folderId, MMFolderMembersFragment.this.folderId)) {
                    MMFolderMembersFragment.this.removeMembers(sessonIdList);
                }
            } else {
                ZmToast.show(MMFolderMembersFragment.this.getString(R.string.zm_mm_folder_unknow_failed_409627), Toast.LENGTH_LONG);
            }
        }

        // Renames the title from the first matching folder and stops there. A successful result
        // that leaves out this folder changes nothing, while a null list or a non-zero code shows
        // the toast.
        @Override
        public void On_UpdateFolder(List<IMProtos.PersonalFolderInfo> folders, String param, int success) {
            if (folders != null && success == 0) {
                Iterator<IMProtos.PersonalFolderInfo> iterator = folders.iterator();

                while (iterator.hasNext()) {
                    IMProtos.PersonalFolderInfo info = iterator.next();
                    if (TextUtils.equals(info.getFolderId(), MMFolderMembersFragment.this.folderId)) {
                        MMFolderMembersFragment.this.folderName = info.getName();
                        MMFolderMembersFragment.this.updateTitle();
                        return;
                    }
                }
            } else {
                ZmToast.show(MMFolderMembersFragment.this.getString(R.string.zm_mm_folder_unknow_failed_409627), Toast.LENGTH_LONG);
            }
        }

        @Override
        public void On_UpdateFolderMembers(IMProtos.UpdatePersonalFolderMemberParam param, String param2, int success) {
            // Here a null param counts as a failure as well and shows the toast.
            if (success == 0 && param != null) {
                if (TextUtils.equals(MMFolderMembersFragment.this.folderId, param.getFolderId())) {
                    MMFolderMembersFragment.this.updateMembers(param.getMembersListList());
                }

            } else {
                ZmToast.show(MMFolderMembersFragment.this.getString(R.string.zm_mm_folder_unknow_failed_409627), Toast.LENGTH_LONG);
            }
        }
    };

    /**
     * Rebuilds the shared list from the folder manager's stored members, turning each into a
     * ChatListItem that carries the member's folder index. The early returns come before clear, so
     * without a folder id, messenger or folder manager the current rows stay as they are.
     */
    private void reloadFolderMembers() {
        if (StringUtils.isEmptyOrNull(this.folderId)) {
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

        // Clearing in place keeps the adapter's reference valid; a new list assigned here would
        // leave the adapter holding the old rows.
        this.items.clear();
        IMProtos.PersonalFolderItemList folderItemList = folderMgr.getFolderMembers(this.folderId);
        if (folderItemList != null) {
            List<IMProtos.PersonalFolderItem> folders = folderItemList.getFoldersList();
            if (!CollectionUtils.isEmpty(folders)) {
                // Members whose session cannot be found or turned into a row are left out rather
                // than shown empty.
                for (IMProtos.PersonalFolderItem info : folders) {
                    String sessionId = info.getSessionId();
                    ZoomChatSession session = zoomMessenger.getSessionById(sessionId);
                    if (session != null) {
                        ChatListItem chatItem = ChatListItem.fromSession(session, zoomMessenger, this.getContext(), true, MessengerModule.getInstance(), NavigationServiceImpl.getInstance());
                        if (chatItem != null) {
                            // skip bots that are not in the user's contacts
                            if (!session.isGroup()) {
                                // Only one-to-one sessions are checked against the buddy cache,
                                // and a robot that is in the user's contacts is kept.
                                ZmBuddyMetaInfo buddyMetaInfo = MessengerModule.getInstance().getBuddySyncInstance().getBuddyByJid(sessionId);
                                if (buddyMetaInfo != null && buddyMetaInfo.getIsRobot() && !buddyMetaInfo.isMyContact()) {
                                    continue;
                                }
                            }
                            this.items.add(new FolderMemberItem(chatItem, info.getIndex()));
                        }
                    }
                }
            }
        }

        // adapter is null until onActivityCreated; the filled list is still shown once the adapter
        // is created around it.
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * An empty name keeps the current title rather than blanking it.
     */
    private void updateTitle() {
        if (this.topBar != null && !StringUtils.isEmptyOrNull(this.folderName)) {
            this.topBar.setTitle(this.folderName);
        }
    }

    private void onIndicateBuddyListUpdated() {
        this.reloadFolderMembers();
    }

    /**
     * On tablets, closing is requested by posting a route-close result to the type-1 fragment
     * manager; on phones the fragment finishes itself. On a tablet with no such manager, nothing
     * happens.
     */
    @Override
    public void dismiss() {
        if (ZmDeviceUtils.isTabletNew(this.getActivity())) {
            FragmentManager fm = this.getFragmentManagerByType(1);
            if (fm != null) {
                Bundle args = new Bundle();
                args.putString("route_action", "fragment_route_close");
                fm.setFragmentResult("tablet_chats_fragment_route", args);
            }
        } else {
            this.finishFragment(true);
        }

    }

    /**
     * Reads the launch arguments, then creates the adapter around the shared items list. Missing
     * strings become empty, and a missing sort type keeps the field's current value, which is 0 on
     * a new instance.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.folderId = arguments.getString("folder_id", "");
            this.folderName = arguments.getString("folder_name", "");
            this.sortType = arguments.getInt("folder_sessions_sort_type", this.sortType);
        }

        this.updateTitle();
        this.adapter = new FolderMemberAdapter(this.getContext(), this.items);
        if (this.listView != null) {
            this.listView.setAdapter(this.adapter);
        }

        if (this.listView != null) {
            this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Reads the shared list by position; this matches the row shown because the
                    // adapter sorts this same list in place before each redraw.
                    MMFolderMembersFragment.FolderMemberItem item = MMFolderMembersFragment.this.items.get(position);
                    MMFolderMembersFragment.this.openSession(item.getItem());
                }
            });
        }
    }

    /**
     * Only the more button is wired to this listener.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.moreBtn) {
            this.showMoreMenu();
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Without a context the device type cannot be checked, so the navigation action is left
        // unchanged.
        if (this.getContext() == null) {
            return;
        }

        // Only tablets in landscape get the close action. Every other case is reset to back, so
        // rotating back restores the default.
        if (ZmDeviceUtils.isTabletNew(this.getContext()) && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (this.topBar != null) {
                this.topBar.setNavigationAction(ZMPrismDefaultTopBar.NAVIGATION_CLOSE);
            }
        } else {
            if (this.topBar != null) {
                this.topBar.setNavigationAction(ZMPrismDefaultTopBar.NAVIGATION_BACK);
            }
        }
    }

    /**
     * Registers for fragment results under this fragment's target id, the same id handed to
     * MMFolderEditDialogFragment on tablets.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentResultHelper.register(this, this.getFragmentResultTargetId());
    }

    /**
     * Binds the views, picks the close navigation for tablets in landscape as
     * onConfigurationChanged does later, and registers the three event listeners that
     * onDestroyView removes.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_mm_folder_members, container, false);
        this.moreButton = view.findViewById(R.id.moreBtn);
        this.topBar = view.findViewById(R.id.topBar);
        this.listView = view.findViewById(R.id.zm_mm_folder_members_listView);
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance()) && this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && this.topBar != null) {
            this.topBar.setNavigationAction(ZMPrismDefaultTopBar.NAVIGATION_CLOSE);
        }

        if (this.topBar != null) {
            this.topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    MMFolderMembersFragment.this.dismiss();
                }

                @Override
                public void onCancel() {
                    MMFolderMembersFragment.this.dismiss();
                }
            });
        }

        if (this.moreButton != null) {
            this.moreButton.setOnClickListener(this);
        }

        // These listeners are registered before the adapter exists; the callbacks that touch rows
        // check for a null adapter, so events that arrive early skip those row changes.
        ZoomPersonalFolderUI.getInstance().addListener(this.personalFolderListener);
        MessengerModule.getInstance().getMessengerUIListenerMgr().addListener(this.messengerListener);
        MessengerModule.getInstance().getBuddySyncInstance().addListener(this.buddyListListener);
        return view;
    }

    /**
     * Undoes the registrations made in onCreateView and onViewCreated.
     */
    public void onDestroyView() {
        ZoomPersonalFolderUI.getInstance().removeListener(this.personalFolderListener);
        MessengerModule.getInstance().getMessengerUIListenerMgr().removeListener(this.messengerListener);
        MessengerModule.getInstance().getBuddySyncInstance().removeListener(this.buddyListListener);
        EventBus.getInstance().unregister(this);
        super.onDestroyView();
    }

    public void onPause() {
        super.onPause();
        // The deep-link view model is paused and resumed together with the fragment.
        DeepLinkViewModelHelper.pause(this.deepLinkViewModel, this.getViewLifecycleOwner());
    }

    public void onResume() {
        super.onResume();
        DeepLinkViewModelHelper.resume(this.deepLinkViewModel, this.getViewLifecycleOwner());
    }

    /**
     * Reloads on every start, so changes that arrived while the fragment was stopped show up; the
     * listeners stay registered while stopped because they are only removed along with the view.
     */
    public void onStart() {
        super.onStart();
        this.reloadFolderMembers();
    }

    /**
     * Subscribes to the event bus for draft events and wires up deep links: the first callback
     * shows the share-link bottom sheet through the type-2 fragment manager, and the second one
     * dismisses this screen.
     */
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getInstance().register(this);
        this.deepLinkViewModel = DeepLinkViewModelHelper.create(this, DeepLinkSingleton.getInstance(), MessengerModule.getInstance());
        DeepLinkViewModelHelper.bind(this.getContext(), this.deepLinkViewModel, this.getViewLifecycleOwner(), this.getFragmentManagerByType(1), this, MessengerModule.getInstance(), (sessionId, groupId, metaInfo) -> {
            FragmentManager fm = this.getFragmentManagerByType(2);
            ZMBaseBottomSheetFragment data = IMWelcomeToZoomShareLinkFragment.newInstance(sessionId, groupId, metaInfo);
            if (fm != null && data != null) {
                data.show(fm, "IMWelcomeToZoomShareLinkFragment");
            }

            return Unit.INSTANCE;
        }, () -> {
            this.dismiss();
            return Unit.INSTANCE;
        });
    }

    /**
     * Builds a two-entry menu, edit first and delete second, with delete in the destructive text
     * color. A tap casts the adapter entry back to FolderMenuItem and hands it to
     * onMenuItemSelected.
     */
    private void showMoreMenu() {
        FragmentActivity activity = this.getActivity();
        if (activity == null) {
            return;
        }
        final ContextMenuAdapter adaper = new ContextMenuAdapter(activity) {
            @Override
            protected String getItemText(Object rr) {
                return ChatAppHelper.getItemText(MessengerModule.getInstance(), rr);
            }
        };
        List<MenuItem2> menuItems = new ArrayList<>();
        menuItems.add(new FolderMenuItem(FolderMenuItem.ACTION_EDIT, this.getString(R.string.zm_mm_edit_folder_357393)));
        menuItems.add(new FolderMenuItem(FolderMenuItem.ACTION_DELETE, this.getString(R.string.zm_mm_delete_folder_357393), getResources().getColor(R.color.zm_v2_txt_desctructive)));
        adaper.addAll(menuItems);
        FragmentManager fragmentManager = this.getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        SimpleContextMenuDialog dialog = SimpleContextMenuDialog.builder(activity).setAdapter(adaper, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MMFolderMembersFragment.FolderMenuItem item = (MMFolderMembersFragment.FolderMenuItem) adaper.getItem(position);
                if (item != null) {
                    MMFolderMembersFragment.this.onMenuItemSelected(item);
                }

            }
        }).build();
        dialog.showDialog(fragmentManager);
    }

    /**
     * Chat-list draft updates refresh the row only while the fragment is resumed. Otherwise the
     * else branch runs, and only an ERROR_CMK event does anything there: a toast showing its error
     * code.
     */
    @Subscribe
    public void onDraftEvent(ZMDraftEvent draftEvent) {
        if ((draftEvent.eventType == ZMDraftEvent.EventType.UPDATE_CHAT_LIST || draftEvent.eventType == ZMDraftEvent.EventType.UPDATE_CHAT_LIST_FOR_DELETE) && this.isResumed()) {
            this.addSessionById(draftEvent.sessionId);
        } else {
            if (draftEvent.eventType == ZMDraftEvent.EventType.ERROR_CMK) {
                ZmToast.show(this.getString(R.string.zm_draft_schedule_error_cmk_568445, draftEvent.errorCode), Toast.LENGTH_LONG);
            }

        }
    }

    /**
     * Opens a group chat by group id or a one-to-one chat by buddy, logging and returning at the
     * first missing piece. Nothing happens when the item is null or the context is not a
     * ZMActivity.
     */
    private void openSession(ChatListItem item) {
        if (item != null && this.getContext() instanceof ZMActivity) {
            ZMActivity activity = (ZMActivity) this.getContext();
            if (activity == null) {
                Logger2.error("MMFolderMembersFragment", "onItemClick, activity is null");
                return;
            }

            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
            if (zoomMessenger == null) {
                Logger2.error("MMFolderMembersFragment", "onItemClick, cannot get messenger");
                return;
            }

            ZoomChatSession session = zoomMessenger.getSessionById(item.getSessionId());
            if (session == null) {
                Logger2.error("MMFolderMembersFragment", "onItemClick, cannot get session");
                return;
            }

            if (session.isGroup()) {
                ZoomGroup group = session.getSessionGroup();
                if (group == null) {
                    Logger2.error("MMFolderMembersFragment", "onItemClick, cannot get group");
                    return;
                }

                String groupId = group.getGroupID();
                if (StringUtils.isEmptyOrNull(groupId)) {
                    Logger2.error("MMFolderMembersFragment", "onItemClick, group ID invalid");
                    return;
                }

                ChatNavigator.startGroupChatInFragment(this, groupId, null, false, false);
            } else {
                ZoomBuddy buddy = session.getSessionBuddy();
                if (buddy == null) {
                    // a session without a buddy is only valid for the chat with oneself
                    buddy = zoomMessenger.getMyself();
                    if (buddy == null) {
                        return;
                    }
                    // Example: a session id equal to the user's own jid opens the chat with
                    // oneself; any other session without a buddy is logged and ignored.
                    if (!TextUtils.equals(buddy.getJid(), session.getSessionId())) {
                        Logger2.error("MMFolderMembersFragment", "onItemClick, cannot get session buddy");
                        return;
                    }
                }
                ChatNavigator.startBuddyChatInFragment(this, null, buddy, false, false);
            }
        }
    }

    /**
     * Adds each new member with its folder index, skipping sessions that are already listed or do
     * not resolve, then sorts and redraws once for the whole batch.
     */
    private void addFolderMembers(List<IMProtos.PersonalFolderItem> members) {
        if (CollectionUtils.isEmpty(members)) {
            return;
        }

        if (this.adapter != null) {
            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
            if (zoomMessenger == null) {
                return;
            }

            for (IMProtos.PersonalFolderItem info : members) {
                ZoomChatSession session = zoomMessenger.getSessionById(info.getSessionId());
                if (session != null) {
                    ChatListItem chatListItem = ChatListItem.fromSession(session, zoomMessenger, this.getContext(), true, MessengerModule.getInstance(), NavigationServiceImpl.getInstance());
                    if (chatListItem != null) {
                        this.adapter.addItem(new FolderMemberItem(chatListItem, info.getIndex()));
                    }
                }
            }

            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes each listed session and redraws once; ids that are not listed are ignored.
     */
    private void removeMembers(List<String> sessonIdList) {
        if (CollectionUtils.isEmpty(sessonIdList)) {
            return;
        }

        if (this.adapter != null) {
            for (String sessionId : sessonIdList) {
                this.adapter.removeSession(sessionId);
            }

            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Off the main thread this only logs a warning and skips the refresh. It always returns
     * false.
     */
    private boolean onIndicateMessageReceived(String sessionId, String messageID, String messageXmpID) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Logger2.warn(TAG, "onIndicateMessageReceived, called from no UI thread , ignore");
            return false;
        }

        this.refreshSessionById(sessionId);
        return false;
    }

    /**
     * Behaves like addSessionById: only a row that is already listed is refreshed.
     */
    private void refreshSessionById(String sessionId) {
        this.addSessionById(sessionId);
    }

    /**
     * Replaces listed rows with fresh data and the member's new folder index, which can change
     * their order when sorting by index. Members that are not listed are not added.
     */
    private void updateMembers(List<IMProtos.PersonalFolderItem> members) {
        if (CollectionUtils.isEmpty(members)) {
            return;
        }

        if (this.adapter != null) {
            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
            if (zoomMessenger == null) {
                return;
            }

            for (IMProtos.PersonalFolderItem info : members) {
                ZoomChatSession session = zoomMessenger.getSessionById(info.getSessionId());
                if (session != null) {
                    ChatListItem chatListItem = ChatListItem.fromSession(session, zoomMessenger, this.getContext(), true, MessengerModule.getInstance(), NavigationServiceImpl.getInstance());
                    if (chatListItem != null) {
                        this.adapter.updateItem(new FolderMemberItem(chatListItem, info.getIndex()));
                    }
                }
            }

            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Delete opens a confirmation dialog. Edit collects every listed session id and the highest
     * folder index, then opens the edit screen, as a dialog on tablets and as a full fragment
     * otherwise.
     */
    private void onMenuItemSelected(FolderMenuItem item) {
        if (this.getActivity() == null) {
            return;
        }

        if (item.getAction() == FolderMenuItem.ACTION_DELETE) {
            ReactionInteractTelemetry.sendSource96Event(MessengerModule.getInstance());
            DeleteFolderConfirmDialog.newInstance(this.folderId, this.folderName)
                    .show(this.getActivity().getSupportFragmentManager(), DeleteFolderConfirmDialog.class.getName());
        } else if (item.getAction() == FolderMenuItem.ACTION_EDIT) {
            ArrayList<String> selectedSessionIds = new ArrayList<>();
            // Starts at 0: indexes 2, 7 and 4 give 7, while a folder with no rows or only negative
            // indexes gives 0.
            int maxIndex = 0;
            if (!CollectionUtils.isEmpty(this.items)) {
                for (FolderMemberItem memberItem : this.items) {
                    if (memberItem.getItem() != null) {
                        selectedSessionIds.add(memberItem.getItem().getSessionId());
                    }
                    if (memberItem.getIndex() > maxIndex) {
                        maxIndex = memberItem.getIndex();
                    }
                }
            }
            ReactionInteractTelemetry.sendSource96Loc71Event(MessengerModule.getInstance());
            if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
                MMFolderEditDialogFragment.show(this.getFragmentManagerByType(1), this.getFragmentResultTargetId(), this.folderId, this.folderName, selectedSessionIds, maxIndex, 0);
            } else {
                MMFolderEditFragment.showEditFolder(this, this.folderId, this.folderName, selectedSessionIds, maxIndex, 0);
            }
        }
    }
}
