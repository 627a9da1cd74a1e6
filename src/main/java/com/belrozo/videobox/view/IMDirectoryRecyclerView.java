package com.belrozo.videobox.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.belrozo.videobox.ptapp.IMProtos;

import us.zoom.zcontacts.ptapp.PhoneMatchHelper;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.MMZoomBuddyGroup;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddyGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * The contacts directory list: the messenger's buddy groups in its order (from the buddy sync
 * instance), each followed by its members while expanded. Rows are held by IMDirectoryAdapter.
 */
public class IMDirectoryRecyclerView extends RecyclerView {

    @NonNull
    private final Set<String> expandedGroupIds = new HashSet<>();
    @NonNull
    private final IMDirectoryAdapter adapter = new IMDirectoryAdapter(this::toggleGroup);
    /** Emails added locally as pending buddies, per group jid, until removeEmailBuddy removes them. */
    @NonNull
    private final Map<String, List<String>> pendingEmailsByGroup = new LinkedHashMap<>();
    /** The cloud contacts root folder row and its folder rows, as the caller built them. */
    @Nullable
    private MMZoomBuddyGroup cloudContactRootGroup;
    @NonNull
    private final List<ZmBuddyMetaInfo> cloudContactFolders = new ArrayList<>();

    public IMDirectoryRecyclerView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public IMDirectoryRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IMDirectoryRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(@NonNull Context context) {
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(adapter);
    }

    /** Rebuilds the rows from the buddy groups the messenger holds now; every call rebuilds, so force adds nothing. */
    public void refreshAllItems(boolean force) {
        MessengerInstance inst = MessengerModule.getInstance();
        ZoomMessenger zoomMessenger = inst.getZoomMessenger();
        List<Object> rows = new ArrayList<>();
        for (MMZoomBuddyGroup group : inst.getBuddySyncInstance().getAllBuddyGroup()) {
            String groupId = group.getXmppGroupID();
            boolean expanded = groupId != null && expandedGroupIds.contains(groupId);
            rows.add(new IMDirectoryAdapter.GroupItem(group, expanded));
            if (!expanded || zoomMessenger == null) {
                continue;
            }
            ZoomBuddyGroup zoomGroup = zoomMessenger.getBuddyGroupByJid(groupId);
            if (zoomGroup == null) {
                continue;
            }
            for (int i = 0, n = zoomGroup.getBuddyCount(); i < n; i++) {
                ZoomBuddy buddy = zoomGroup.getBuddyAt(i);
                ZmBuddyMetaInfo member = buddy == null ? null : ZmBuddyMetaInfo.fromZoomBuddy(buddy, inst);
                if (member != null) {
                    rows.add(member);
                }
            }
            List<String> pendingEmails = pendingEmailsByGroup.get(groupId);
            if (pendingEmails != null) {
                for (String email : pendingEmails) {
                    rows.add(ZmBuddyMetaInfo.initItemFromEmail(true, email, inst));
                }
            }
        }
        if (cloudContactRootGroup != null) {
            String rootId = cloudContactRootGroup.getXmppGroupID();
            boolean expanded = rootId != null && expandedGroupIds.contains(rootId);
            rows.add(new IMDirectoryAdapter.GroupItem(cloudContactRootGroup, expanded));
            if (expanded) {
                rows.addAll(cloudContactFolders);
            }
        }
        adapter.setItems(rows);
    }

    public void notifyItemsChanged() {
        adapter.notifyDataSetChanged();
    }

    /** The caller has told the sync instance first; the rows are rebuilt from the messenger's groups. */
    public void addGroupMembers(@Nullable String groupId, @Nullable List<String> jids) {
        refreshAllItems(false);
    }

    public void removeBuddyGroups(@NonNull List<String> groupIds) {
        expandedGroupIds.removeAll(groupIds);
        refreshAllItems(false);
    }

    public void onBuddyGroupInfoUpdated(@Nullable String groupId) {
        refreshAllItems(false);
    }

    public void onBuddyListUpdated() {
        refreshAllItems(false);
    }

    /** Changed buddies are rebound in place; removed ones drop out on a rebuild. */
    public void onBuddyInfoUpdated(@Nullable List<String> xmppIds, @Nullable List<String> removedXmppIds) {
        if (removedXmppIds != null && !removedXmppIds.isEmpty()) {
            refreshAllItems(false);
            return;
        }
        adapter.updateBuddies(xmppIds);
    }

    /** Collapses the expanded group whose members include the buddy. */
    public void collapseBuddyGroup(@Nullable ZmBuddyMetaInfo buddy) {
        if (buddy == null || buddy.getJid() == null) {
            return;
        }
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Object item = adapter.getItemData(i);
            if (!(item instanceof IMDirectoryAdapter.GroupItem) || !((IMDirectoryAdapter.GroupItem) item).isExpanded()) {
                continue;
            }
            MMZoomBuddyGroup group = ((IMDirectoryAdapter.GroupItem) item).getGroup();
            if (group != null && MessengerModule.getInstance().getBuddySyncInstance()
                    .getBuddiesInBuddyGroup(group.getXmppGroupID()).contains(buddy.getJid())) {
                expandedGroupIds.remove(group.getXmppGroupID());
                refreshAllItems(false);
                return;
            }
        }
    }

    private void toggleGroup(@NonNull IMDirectoryAdapter.GroupItem item) {
        MMZoomBuddyGroup group = item.getGroup();
        if (group == null || group.getXmppGroupID() == null) {
            return;
        }
        if (item.isExpanded()) {
            expandedGroupIds.remove(group.getXmppGroupID());
        } else {
            expandedGroupIds.add(group.getXmppGroupID());
        }
        refreshAllItems(false);
    }

    // Members IMContactFragment calls (its engine callbacks forwarded to the list)

    /** The cloud contacts root folder and its folders: shown after the buddy groups. */
    public void setCloudContactFolders(@Nullable MMZoomBuddyGroup rootGroup, @Nullable List<ZmBuddyMetaInfo> folders) {
        cloudContactRootGroup = rootGroup;
        cloudContactFolders.clear();
        if (folders != null) {
            cloudContactFolders.addAll(folders);
        }
        if (rootGroup != null) {
            rootGroup.setBuddyCount(cloudContactFolders.size());
        }
        refreshAllItems(false);
    }

    /** The folder rows hold no count of their own to update: a count change rebinds the rows. */
    public void updateCloudFolderCount(@Nullable String folderId, int count) {
        notifyItemsChanged();
    }

    /** The list shows no request row of its own: a request change rebinds the rows. */
    public void updateContactRequestsUnread(boolean force) {
        notifyItemsChanged();
    }

    public void refreshContactRequests(boolean force) {
        refreshAllItems(force);
    }

    public void refreshPhoneContacts(boolean force) {
        refreshAllItems(force);
    }

    /** The caller's engine holds the personal groups; the rows are rebuilt from it. */
    public void onPersonalGroupSync(int errorCode, @Nullable String zoomID, @Nullable List<String> groups,
                                    @Nullable String reqId, @Nullable String sessionId) {
        refreshAllItems(false);
    }

    public void onPersonalGroupResponse(int type, @Nullable String groupId, int result, @Nullable ArrayList changeList,
                                        @Nullable String fromGroupId, @Nullable String toGroupId,
                                        @Nullable List<String> notAllowedBuddies) {
        refreshAllItems(false);
    }

    public void onVipGroupItemsAdded(@Nullable IMProtos.VipGroup result) {
        refreshAllItems(false);
    }

    public void onVipGroupItemsRemoved(@Nullable IMProtos.VipGroupList result) {
        refreshAllItems(false);
    }

    public void onVipGroupItemsUpdated(@Nullable IMProtos.VipGroupList result) {
        refreshAllItems(false);
    }

    public void onVipGroupIdsReady(@Nullable List<String> groupIds) {
        refreshAllItems(false);
    }

    /** The caller has set the group's counts on the sync instance's group: the group rows are rebound. */
    public void onUcsGroupAccurateCountSynced(@Nullable IMProtos.UcsBuddyGroupAccurateCountResult result) {
        notifyItemsChanged();
    }

    public void onUcsGroupMoreMembersSynced(@Nullable IMProtos.UcsBuddyGroupMoreMemberResult result) {
        refreshAllItems(false);
    }

    /** A pending email buddy added locally: listed under its group until removed. */
    public void addPendingEmailBuddy(@NonNull String email, @NonNull String groupId) {
        List<String> emails = pendingEmailsByGroup.get(groupId);
        if (emails == null) {
            emails = new ArrayList<>();
            pendingEmailsByGroup.put(groupId, emails);
        }
        if (!emails.contains(email)) {
            emails.add(email);
        }
        refreshAllItems(false);
    }

    public void removeEmailBuddy(@NonNull String email) {
        for (List<String> emails : pendingEmailsByGroup.values()) {
            emails.remove(email);
        }
        refreshAllItems(false);
    }

    public void onConnectReturn(int ret) {
        refreshAllItems(false);
    }

    public void onBuddiesBlockedByIB(@Nullable List<String> jids) {
        adapter.updateBuddies(jids);
    }

    /** Matches the phone's address-book numbers for the list (PhoneMatchHelper's codes: 0 started, -1 nothing to do, else failed). */
    public int matchPhoneContacts() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return PhoneMatchHelper.getInstance().matchNewNumbers(context instanceof Activity ? (Activity) context : null);
    }
}
