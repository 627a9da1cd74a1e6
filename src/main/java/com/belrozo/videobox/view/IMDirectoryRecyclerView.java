package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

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
}
