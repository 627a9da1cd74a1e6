package us.zoom.zimmsg.chats.session;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import us.zoom.business.model.SelectContactsParamter;
import us.zoom.zimmsg.contacts.MMSelectContactsListItem;
import us.zoom.zimmsg.contacts.MMSelectContactsListItemView;
import us.zoom.zimmsg.contacts.select.ContactSelectConfig;
import us.zoom.zimmsg.contacts.select.comm.SelectContactsAdapter;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.view.mm.MMSelectGroupsListItem;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddySearchData;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.mgr.SearchMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MMBuddyItem;

/**
 * List of the recent-session picker: recent chats, or for a keyword the chats, groups and contacts the
 * local and server searches answer, as SelectContactsPresenter loads them. A tap picks a contact or
 * group (or, in group-contact mode, opens the group's members); the picker hears of it through
 * {@link CheckInResponse}. Picked rows are kept by id across reloads.
 */
public class BaseChannelAdapter extends SelectContactsAdapter {

    /** The picker's side of a tap. */
    public interface CheckInResponse {
        /** A group's check box changed (isChecked) in the list. */
        void onGroupChecked(SelectContactsParamter paramter);

        /** A group was tapped to pick from its members (in single-group mode: to pick the group). */
        void onOpenGroupMembers(SelectContactsParamter paramter);

        void onItemSelectChanged(boolean checked, MMBuddyItem item);

        /** In single-group mode, a group became (checked) or stopped being the picked one. */
        void onGroupFocusChanged(boolean checked, String itemId);
    }

    private static final long LOCAL_SEARCH_MAX_COUNT = 500L;

    @Nullable
    private SelectContactsPresenter dataSource;
    @Nullable
    private CheckInResponse listener;
    @NonNull
    private String filter = "";
    @Nullable
    private String localSearchReqId;
    @NonNull
    private final Set<String> searchIds = new LinkedHashSet<>();
    @NonNull
    private final Set<String> selectedIds = new HashSet<>();
    @Nullable
    private String groupId;
    private boolean groupSelectionSingle;

    public BaseChannelAdapter(Context context, ContactSelectConfig config) {
        super(context, config);
    }

    public void setDataSource(@Nullable SelectContactsPresenter dataSource) {
        this.dataSource = dataSource;
        if (dataSource != null) {
            dataSource.setAdapter(this);
        }
    }

    public void setListener(@Nullable CheckInResponse listener) {
        this.listener = listener;
    }

    /** The group whose members are edited; taps on its own row are ignored. */
    public void setGroupId(@Nullable String groupId) {
        this.groupId = groupId;
    }

    public void setGroupSelectionSingle(boolean groupSelectionSingle) {
        this.groupSelectionSingle = groupSelectionSingle;
    }

    /** A new keyword: asks the local search for its chats and contacts and shows what is known so far. */
    public void setFilter(@Nullable String keyword) {
        String newFilter = keyword == null ? "" : keyword.trim();
        if (newFilter.equals(filter)) {
            return;
        }
        filter = newFilter;
        searchIds.clear();
        localSearchReqId = null;
        if (!filter.isEmpty()) {
            SearchMgr searchMgr = MessengerModule.getInstance().getSearchMgr();
            if (searchMgr != null) {
                IMProtos.LocalSearchContactFilter.Builder searchFilter = IMProtos.LocalSearchContactFilter.newBuilder();
                searchFilter.setKeyWord(filter);
                searchFilter.setMaxCount(LOCAL_SEARCH_MAX_COUNT);
                searchFilter.setNeedSearchBuddy(true);
                searchFilter.setNeedSearchChannel(true);
                localSearchReqId = searchMgr.localSearchContact(searchFilter.build());
            }
            collectBuddySearchData();
        }
        refreshData();
    }

    /** The local search answered: its ids are group ids or buddy jids. */
    public void onLocalSearchContactResponse(@Nullable String reqId, @Nullable List<String> ids) {
        if (reqId == null || !reqId.equals(localSearchReqId) || ids == null) {
            return;
        }
        searchIds.addAll(ids);
        refreshData();
    }

    /** The server buddy search answered: its buddies join the results when it was for the current keyword. */
    public void onSearchBuddyByKey(@Nullable String key, int result) {
        if (dataSource != null) {
            dataSource.setSearchingMore(false);
        }
        if (!filter.isEmpty() && filter.equals(key) && result == 0) {
            collectBuddySearchData();
        }
        refreshData();
    }

    private void collectBuddySearchData() {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomBuddySearchData data = zoomMessenger.getBuddySearchData();
        if (data == null || !filter.equals(data.getSearchKey())) {
            return;
        }
        for (int i = 0; i < data.getBuddyCount(); i++) {
            ZoomBuddy buddy = data.getBuddyAt(i);
            if (buddy != null && buddy.getJid() != null) {
                searchIds.add(buddy.getJid());
            }
        }
    }

    /** Loads the rows again for the current keyword, keeping the picked ones checked. */
    public void refreshData() {
        if (dataSource == null) {
            setData(null, null);
            return;
        }
        List<MMBuddyItem> items = dataSource.loadItems(filter, searchIds);
        for (MMBuddyItem item : items) {
            if (selectedIds.contains(item.getItemId()) && !item.isDisable()) {
                item.setIsChecked(true);
            }
        }
        setData(items, null);
    }

    /** Starts over from the messenger: the search answers of the keyword are asked for again. */
    public void reloadData() {
        String keyword = filter;
        filter = "";
        setFilter(keyword);
        if (keyword.isEmpty()) {
            refreshData();
        }
    }

    /** Draws the rows again (picked state, focused group) without loading them. */
    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    /** Whether the buddy is shown, so that a change of its info needs a refresh. */
    public boolean onBuddyInfoChanged(@Nullable String jid) {
        return jid != null && findItem(jid) != null;
    }

    /** Lets the predicate change rows in place; it answers whether it changed one, and those are drawn again. */
    public void updateItems(@NonNull Function1<? super MMBuddyItem, Boolean> predicate) {
        notifyItemsChanged(predicate);
    }

    /** A group's name or state changed: its row shows the new name; a group that is gone leaves the picked ones. */
    public void onGroupInfoUpdated(@Nullable String groupId) {
        if (groupId == null) {
            return;
        }
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        ZoomGroup group = zoomMessenger != null ? zoomMessenger.getGroupById(groupId) : null;
        MMBuddyItem item = findItem(groupId);
        if (group == null) {
            selectedIds.remove(groupId);
        } else if (item != null) {
            item.setScreenName(group.getGroupName());
        }
    }

    /** A group action (made, members added, ...) succeeded: the group's row is read again. */
    public void onGroupAction(int result, @Nullable GroupAction action, @Nullable String groupId) {
        if (result != 0 || action == null) {
            return;
        }
        onGroupInfoUpdated(action.getGroupId());
    }

    /** A chip was deleted: its row is no longer picked. */
    public void removeSelectedItem(@NonNull MMSelectContactsListItem item) {
        selectedIds.remove(item.getItemId());
        MMBuddyItem shown = findItem(item.getItemId());
        if (shown != null && !shown.isDisable()) {
            shown.setIsChecked(false);
        }
        notifyDataSetChanged();
        if (listener != null) {
            listener.onItemSelectChanged(false, shown != null ? shown : item);
        }
    }

    /** Unpicks every row but the fixed ones (no one is told: the chips are rebuilt by the caller). */
    public void clearSelectedItems() {
        selectedIds.clear();
        for (int i = 0; i < getDataCount(); i++) {
            MMBuddyItem item = getDataItem(i);
            if (item != null && !item.isDisable()) {
                item.setIsChecked(false);
            }
        }
    }

    /** Picks the row of the id (a chip's), now and after reloads. */
    public void setItemSelected(@Nullable String itemId) {
        if (TextUtils.isEmpty(itemId)) {
            return;
        }
        selectedIds.add(itemId);
        MMBuddyItem item = findItem(itemId);
        if (item != null) {
            item.setIsChecked(true);
        }
    }

    @Nullable
    private MMBuddyItem findItem(@Nullable String itemId) {
        for (int i = 0; i < getDataCount(); i++) {
            MMBuddyItem item = getDataItem(i);
            if (item != null && TextUtils.equals(item.getItemId(), itemId)) {
                return item;
            }
        }
        return null;
    }

    @Override
    protected void onItemClick(View itemView, int position, MMBuddyItem item) {
        if (item == null || item.isDisable() || isBlockedByFocus(item)) {
            return;
        }
        String itemId = item.getItemId();
        if (item instanceof MMSelectGroupsListItem) {
            if (TextUtils.equals(itemId, groupId)) {
                return;
            }
            boolean checked = !item.isChecked();
            SelectContactsParamter paramter = new SelectContactsParamter();
            paramter.groupId = itemId;
            paramter.title = item.getScreenName();
            paramter.isGroup = true;
            paramter.isChecked = checked;
            if (dataSource != null && dataSource.isGroupContactSelect() && !groupSelectionSingle) {
                paramter.isChecked = item.isChecked();
                if (listener != null) {
                    listener.onOpenGroupMembers(paramter);
                }
                return;
            }
            setPicked(item, checked);
            if (listener != null) {
                listener.onItemSelectChanged(checked, item);
                if (groupSelectionSingle) {
                    listener.onGroupFocusChanged(checked, itemId);
                }
                listener.onGroupChecked(paramter);
            }
        } else {
            boolean checked = !item.isChecked();
            setPicked(item, checked);
            if (listener != null) {
                listener.onItemSelectChanged(checked, item);
            }
        }
        notifyDataSetChanged();
    }

    private void setPicked(@NonNull MMBuddyItem item, boolean checked) {
        item.setIsChecked(checked);
        if (checked) {
            selectedIds.add(item.getItemId());
        } else {
            selectedIds.remove(item.getItemId());
        }
    }

    /** In single-group mode with a group picked, the other rows can't be picked beside it. */
    private boolean isBlockedByFocus(@NonNull MMBuddyItem item) {
        String focused = dataSource != null ? dataSource.getFocusedGroupId() : null;
        return groupSelectionSingle && focused != null && !TextUtils.equals(focused, item.getItemId());
    }

    @Override
    protected void bindContactView(MMSelectContactsListItemView view, MMSelectContactsListItem item, boolean isDataEncrypt, boolean isAlignBuddyIcon) {
        if (item instanceof MMSelectGroupsListItem) {
            bindGroupItem(view, (MMSelectGroupsListItem) item);
        } else {
            super.bindContactView(view, item, isDataEncrypt, isAlignBuddyIcon);
        }
        if (isBlockedByFocus(item)) {
            view.setCheckDisabled(true);
        }
    }
}
