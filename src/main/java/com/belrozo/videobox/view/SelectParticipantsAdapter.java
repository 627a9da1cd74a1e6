/*
 * Backs a QuickSearchListView with two lists. allItems is rebuilt by reloadAll from the subclass's
 * user list, and shownItems is the subset applyFilter keeps for the current filter text.
 * Subclasses supply the selectable predicate, the row type through newItem and the chosen mark
 * through isItemSelected, and may override getUserList. Call reloadAll after the users change and
 * setFilter when the search text changes. getCount, getItem and getView read only shownItems,
 * while getAllCount reports the unfiltered size.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.LongPredicate;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.widget.listview.QuickSearchListView;
import us.zoom.videomeetings.databinding.ZmSelectParticipantItemBinding;

/**
 * Participant rows for a quick-search list: a row for every other user of the subclass's user list
 * that its filter accepts, marked when the subclass counts it chosen. Keeps all loaded rows and
 * shows those whose screen name contains the filter text.
 */
public abstract class SelectParticipantsAdapter extends QuickSearchListView.QuickSearchListDataAdapter {

    @NonNull
    protected final Context context;
    /**
     * Typed as Object for the quick-search list; every entry loadAllItems adds is a
     * SelectParticipantItem.
     */
    @NonNull
    private final List<Object> allItems = new ArrayList<>();
    @NonNull
    private final List<Object> shownItems = new ArrayList<>();
    @Nullable
    private String filter;

    public SelectParticipantsAdapter(@NonNull Context context) {
        this.context = context;
    }

    /** The users the rows come from: the current conference's by default. */
    @Nullable
    protected CmmUserList getUserList() {
        return ConfInstMgr.getInstance().getUserList();
    }

    /** Which users (by node id) get a row; asked once per load. */
    @NonNull
    protected abstract LongPredicate getSelectableFilter();

    @NonNull
    protected abstract SelectParticipantItem newItem(long userId, @NonNull String screenName, @Nullable String avatarPath);

    /** Whether the row of this user is marked. */
    protected abstract boolean isItemSelected(long userId);

    /** All participant rows, unfiltered. */
    @NonNull
    private List<SelectParticipantItem> loadAllItems() {
        List<SelectParticipantItem> items = new ArrayList<>();
        CmmUserList userList = getUserList();
        // A missing user list yields no rows rather than an error.
        if (userList == null) {
            return items;
        }
        CmmUser myself = userList.getMyself();
        LongPredicate selectable = getSelectableFilter();
        int count = userList.getUserCount();
        for (int i = 0; i < count; i++) {
            CmmUser user = userList.getUserAt(i);
            // Null slots and the local user are skipped, matched by node id; when myself is null,
            // no user is skipped as self.
            if (user == null || (myself != null && user.getNodeId() == myself.getNodeId())) {
                continue;
            }
            if (!selectable.test(user.getNodeId())) {
                continue;
            }
            // The screen name goes through StringUtils.safeString because newItem takes a non-null
            // name; the avatar path may stay null.
            items.add(newItem(user.getNodeId(), StringUtils.safeString(user.getScreenName()), user.getSmallPicPath()));
        }
        return items;
    }

    public void reloadAll() {
        allItems.clear();
        allItems.addAll(loadAllItems());
        // reloadAll does not notify the list itself, so the new rows appear on the next
        // notifyDataSetChanged, such as the one setFilter sends.
        applyFilter();
    }

    public void setFilter(@Nullable String filter) {
        this.filter = filter;
        applyFilter();
        notifyDataSetChanged();
    }

    public void reset() {
        setFilter(null);
    }

    public int getAllCount() {
        return allItems.size();
    }

    @Override
    public int getCount() {
        return shownItems.size();
    }

    @Override
    public Object getItem(int position) {
        return position >= 0 && position < shownItems.size() ? shownItems.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions in the shown list, so the same participant gets a different id after
        // the filter changes.
        return position;
    }

    @Nullable
    @Override
    public String getItemSortKey(Object item) {
        return item instanceof SelectParticipantItem ? ((SelectParticipantItem) item).getScreenName() : null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is rebound to its existing views instead of inflating a new layout.
        ZmSelectParticipantItemBinding binding = convertView == null
                ? ZmSelectParticipantItemBinding.inflate(LayoutInflater.from(context), parent, false)
                : ZmSelectParticipantItemBinding.bind(convertView);
        bindItem(position, binding.txtScreenName, binding.avatarView, binding.imgSelected);
        return binding.getRoot();
    }

    /** Shows the row at position in these views: name, avatar, and the mark when chosen. */
    protected void bindItem(int position, @NonNull TextView name, @NonNull AvatarView avatar, @NonNull View mark) {
        Object item = getItem(position);
        // For an out-of-range position getItem returns null, and the views are left as they were.
        if (item instanceof SelectParticipantItem) {
            SelectParticipantItem participant = (SelectParticipantItem) item;
            name.setText(participant.getScreenName());
            avatar.show(new AvatarView.AvatarInfo(0, true)
                    .setNameAndPath(participant.getScreenName(), participant.getAvatarPath()));
            // INVISIBLE rather than GONE keeps the mark's space in the row layout.
            mark.setVisibility(isItemSelected(participant.getUserId()) ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void applyFilter() {
        shownItems.clear();
        if (StringUtils.isEmptyOrNull(filter)) {
            shownItems.addAll(allItems);
            return;
        }
        // Matches a case-insensitive substring in the default locale: the filter "an" shows "Anna"
        // and "Dan" but not "Bob". Items with no sort key never match a non-empty filter.
        String key = filter.toLowerCase(Locale.getDefault());
        for (Object item : allItems) {
            String name = getItemSortKey(item);
            if (name != null && name.toLowerCase(Locale.getDefault()).contains(key)) {
                shownItems.add(item);
            }
        }
    }
}
