package us.zoom.zimmsg.chats.session;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import us.zoom.zimmsg.contacts.MMSelectContactsListItem;
import us.zoom.zimmsg.contacts.select.ContactSelectConfig;
import us.zoom.zimmsg.contacts.select.biz.SelectContactsCallback;
import us.zoom.zimmsg.contacts.select.comm.ContactSelectionManager;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.view.mm.MMSelectGroupsListItem;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MMBuddyItem;

/**
 * Data side of the recent-session picker (MMSelectRecentSessionAndBuddyFragment): which recent chats,
 * contacts and groups are offered, under the options the picker's arguments set, and the picked
 * contacts. BaseChannelAdapter shows what {@link #loadItems} returns.
 */
public class SelectContactsPresenter extends ContactSelectionManager {

    /** Told after each load whether the list is empty only because information barriers hide its contacts. */
    public interface OnInfoBarriesListener {
        void onInfoBarriesChanged(boolean empty);
    }

    /** The chat list's "all chats" sidebar, as AllDataSource loads it. */
    private static final int SIDEBAR_ALL = 1;

    private boolean containE2E;
    private boolean containGroup;
    private boolean containSubCmc;
    private boolean containMyNotes;
    private boolean sharedSpaceSupport = true;
    private boolean folderMode;
    @Nullable
    private String folderId;
    private boolean groupContactSelect;
    private boolean groupSelectionSingle;
    @Nullable
    private String focusedGroupId;
    @Nullable
    private String sessionGroupId;
    private boolean searchingMore;
    private boolean externalBuddyVisible = true;
    @NonNull
    private final Set<String> preSelectedJids = new HashSet<>();
    @Nullable
    private SelectContactsCallback callback;
    @Nullable
    private OnInfoBarriesListener infoBarriesListener;

    public SelectContactsPresenter(ContactSelectConfig config) {
        super(config);
    }

    public void setContainE2E(boolean containE2E) {
        this.containE2E = containE2E;
    }

    public void setContainGroup(boolean containGroup) {
        this.containGroup = containGroup;
    }

    public void setContainSubCmc(boolean containSubCmc) {
        this.containSubCmc = containSubCmc;
    }

    public void setContainMyNotes(boolean containMyNotes) {
        this.containMyNotes = containMyNotes;
    }

    public void setSharedSpaceSupport(boolean sharedSpaceSupport) {
        this.sharedSpaceSupport = sharedSpaceSupport;
    }

    public void setPreSelectedJids(@Nullable List<String> jids) {
        preSelectedJids.clear();
        if (jids != null) {
            preSelectedJids.addAll(jids);
        }
    }

    /** The group whose members are being edited: its members are listed as already in it. */
    public void setGroupId(@Nullable String groupId) {
        setGroupJid(groupId);
    }

    public void setSessionGroupId(@Nullable String sessionGroupId) {
        this.sessionGroupId = sessionGroupId;
    }

    public void setFolderMode(boolean folderMode) {
        this.folderMode = folderMode;
    }

    public void setFolderId(@Nullable String folderId) {
        this.folderId = folderId;
    }

    public void setGroupContactSelect(boolean groupContactSelect) {
        this.groupContactSelect = groupContactSelect;
    }

    /** A tap on a group opens its members to pick from, instead of picking the group. */
    public boolean isGroupContactSelect() {
        return groupContactSelect;
    }

    public void setGroupSelectionSingle(boolean groupSelectionSingle) {
        this.groupSelectionSingle = groupSelectionSingle;
    }

    /** In single-group mode, the one group picked; the other rows cannot be picked beside it. */
    public void setFocusedGroupId(@Nullable String focusedGroupId) {
        this.focusedGroupId = focusedGroupId;
    }

    @Nullable
    public String getFocusedGroupId() {
        return groupSelectionSingle ? focusedGroupId : null;
    }

    /** Set while a server search for the keyword runs; its answer clears it. */
    public void setSearchingMore(boolean searchingMore) {
        this.searchingMore = searchingMore;
    }

    public boolean isSearchingMore() {
        return searchingMore;
    }

    /** Whether contacts outside the organization are offered (the group's external-collaboration setting). */
    public void setExternalBuddyVisible(boolean visible) {
        if (externalBuddyVisible == visible) {
            return;
        }
        externalBuddyVisible = visible;
        if (adapter != null) {
            adapter.refreshList();
        }
    }

    public void setCallback(@Nullable SelectContactsCallback callback) {
        this.callback = callback;
    }

    public void setOnInfoBarriesListener(@Nullable OnInfoBarriesListener listener) {
        this.infoBarriesListener = listener;
    }

    public void addSelectedItem(@NonNull MMSelectContactsListItem item) {
        addSelected(item);
    }

    public void removeSelectedItem(@NonNull MMSelectContactsListItem item) {
        item.setIsChecked(false);
        removeFromSelected(item);
    }

    /**
     * The external-collaboration settings in the config changed: contacts outside the organization
     * are offered only while the settings let them be added, and the list is drawn again.
     */
    public void refreshExternalSetting(@NonNull Context context) {
        boolean externalAllowed = config.externalUsersCanAddExternalUsers
                && (!config.externalCollabCanOnlySameOrg || config.externalCollabCanAddExternal)
                && config.externalOwnerExternalCollabAccountSetting == 0;
        config.externalRestricted = !externalAllowed;
        if (adapter != null) {
            adapter.refreshList();
        }
    }

    /** Drops the listeners and the loaded and picked items when the picker goes away. */
    public void release() {
        callback = null;
        infoBarriesListener = null;
        selectionListener = null;
        adapter = null;
        selectedItems.clear();
        dataSet.clear();
    }

    /**
     * The rows to show: with no keyword the recent chats, else the chats, groups and contacts of
     * [searchIds] (the answers of the local and server searches). Rows keep the picker's options:
     * groups only when asked for, no blocked or barrier-hidden contacts, preselected rows checked
     * (and fixed when the config says so), members of the edited group checked and fixed.
     */
    @NonNull
    public List<MMBuddyItem> loadItems(@Nullable String filter, @NonNull Collection<String> searchIds) {
        List<MMBuddyItem> items = new ArrayList<>();
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return items;
        }
        Set<String> ids = new LinkedHashSet<>();
        if (TextUtils.isEmpty(filter)) {
            List<String> sessionIds = zoomMessenger.getSessionIdsBySidebarType(SIDEBAR_ALL, false);
            if (sessionIds != null) {
                ids.addAll(sessionIds);
            }
        } else {
            ids.addAll(searchIds);
        }
        Set<String> members = getGroupMemberJids(zoomMessenger, groupJid);
        int hiddenByIB = 0;
        MessengerInstance inst = MessengerModule.getInstance();
        for (String id : ids) {
            if (TextUtils.isEmpty(id)) {
                continue;
            }
            ZoomGroup group = zoomMessenger.getGroupById(id);
            MMSelectContactsListItem item;
            if (group != null) {
                item = createGroupItem(group);
            } else {
                ZoomChatSession session = zoomMessenger.getSessionById(id);
                if (session != null && session.isGroup()) {
                    continue;
                }
                item = createBuddyItem(zoomMessenger, id);
                if (item != null && item.isBlockedByIB(inst)) {
                    hiddenByIB++;
                    continue;
                }
            }
            if (item == null) {
                continue;
            }
            if (members.contains(id)) {
                item.setIsChecked(true);
                item.setDisable(true);
            } else if (preSelectedJids.contains(id)) {
                item.setIsChecked(true);
                item.setDisable(config.preSelectedDisable);
            }
            item.setFolderMode(folderMode);
            item.setFolderId(folderId);
            items.add(item);
        }
        dataSet.clear();
        for (MMBuddyItem item : items) {
            dataSet.addItem((MMSelectContactsListItem) item);
        }
        if (infoBarriesListener != null && !searchingMore) {
            infoBarriesListener.onInfoBarriesChanged(items.isEmpty() && hiddenByIB > 0);
        }
        return items;
    }

    @Nullable
    private MMSelectContactsListItem createGroupItem(@NonNull ZoomGroup group) {
        if (!containGroup || TextUtils.equals(group.getGroupId(), sessionGroupId)) {
            return null;
        }
        if ((!containE2E && group.isForceE2EGroup()) || (!containSubCmc && group.isSubCmc())
                || (!sharedSpaceSupport && (group.isSharedSpaceGeneralChannel() || group.isSharedSpaceOpenChannel()))) {
            return null;
        }
        MMSelectGroupsListItem item = new MMSelectGroupsListItem();
        item.setItemId(group.getGroupId());
        item.setBuddyJid(group.getGroupId());
        item.setScreenName(group.getGroupName());
        item.setSortKey(group.getGroupName());
        return item;
    }

    @Nullable
    private MMSelectContactsListItem createBuddyItem(@NonNull ZoomMessenger zoomMessenger, @NonNull String jid) {
        ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(jid);
        if (buddy == null) {
            return null;
        }
        ZmBuddyMetaInfo info = ZmBuddyMetaInfo.fromZoomBuddy(buddy, MessengerModule.getInstance());
        if (info == null) {
            return null;
        }
        ZoomBuddy myself = zoomMessenger.getMyself();
        boolean isSelf = myself != null && TextUtils.equals(jid, myself.getJid());
        if (isSelf && !containMyNotes) {
            return null;
        }
        if (!config.containBlock && zoomMessenger.blockUserIsBlocked(jid)) {
            return null;
        }
        if (!isSelf && info.isExternalUser() && (!externalBuddyVisible || config.externalRestricted || config.onlySameOrg)) {
            return null;
        }
        MMSelectContactsListItem item = new MMSelectContactsListItem(info);
        item.setItemId(jid);
        return item;
    }

    @NonNull
    private static Set<String> getGroupMemberJids(@NonNull ZoomMessenger zoomMessenger, @Nullable String groupId) {
        Set<String> jids = new HashSet<>();
        ZoomGroup group = TextUtils.isEmpty(groupId) ? null : zoomMessenger.getGroupById(groupId);
        if (group == null) {
            return jids;
        }
        for (int i = 0; i < group.getBuddyCount(); i++) {
            ZoomBuddy buddy = group.getBuddyAt(i);
            if (buddy != null && buddy.getJid() != null) {
                jids.add(buddy.getJid());
            }
        }
        return jids;
    }
}
