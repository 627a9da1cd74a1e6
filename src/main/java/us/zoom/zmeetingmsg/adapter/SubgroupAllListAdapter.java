/*
 * Keeps the list of subgroup items that backs a quick-search list view and makes one
 * MeetingSubgroupAllListItemView per row. Callers fill the list with addItem or updateItem, then
 * shape it with filter, sort, initEveryoneGroup and removeItem, and the list view reads it through
 * getCount, getItem and getView. When accessibility is on, updateItemDescription gives each item a
 * spoken label with its position. Changes to the list do not notify the list view.
 */
package us.zoom.zmeetingmsg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.LocaleRegionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.widget.listview.QuickSearchListView;
import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.MeetingChatUtils;
import us.zoom.zmeetingmsg.view.mm.MeetingSubgroupAllListItemView;
import us.zoom.zmeetingmsg.view.mm.SubgroupListener;

public class SubgroupAllListAdapter extends QuickSearchListView.QuickSearchListDataAdapter {
    private static final int ITEM_TYPE_NORMAL = 0;
    private static final long ERROR_ITEM_ID = -1;

    private Context mContext;
    private List<SubgroupItem> mItems = new ArrayList<SubgroupItem>();
    private boolean mLazyLoadAvatarDisabled = false;

    private SubgroupListener mCallbackUI;

    public SubgroupAllListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Returns null when the position is out of range or the item is null; otherwise it binds
     * through getView(Context, View, SubgroupItem).
     */
    private View createNormalItemView(int position, View convertView) {
        if ((position < 0) || (position >= getCount())) {
            return null;
        }
        SubgroupItem item = (SubgroupItem) getItem(position);
        if (item == null) {
            return null;
        }
        return getView(mContext, convertView, item);
    }

    public void bindView(MeetingSubgroupAllListItemView view, SubgroupItem item) {
        view.setGroupItem(item);
    }

    public void clear() {
        mItems.clear();
    }

    /**
     * Walks backwards so that removing index i does not shift the entries still to be checked. The
     * name is lowercased in the display locale but the filter is used as given, so the filter
     * should be passed in lowercase. Items with a null name are always removed, and removed items
     * are gone until they are added again.
     */
    public void filter(String filter) {
        int size = mItems.size();
        for (int i = size - 1; i >= 0; i--) {
            SubgroupItem item = mItems.get(i);
            if (item.getName() == null || !item.getName().toLowerCase(LocaleRegionUtils.getDisplayLocale())
                    .contains(filter)) {
                mItems.remove(i);
            }
        }
        // filter后，更新可访问性字符串
        updateItemDescription();
    }

    /**
     * Returns the index of the first item whose id matches, or -1 for a null id or no match.
     */
    public int findItem(String id) {
        if (id == null) {
            return -1;
        }
        for (int i = 0; i < mItems.size(); i++) {
            if (StringUtils.isSameString(id, mItems.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        if ((position < 0) || (position >= getCount())) {
            return null;
        }
        return mItems.get(position);
    }

    /**
     * The id is the hash of the item's name, or -1 when the name is null, so two items with the
     * same name get the same id.
     */
    @Override
    public long getItemId(int position) {
        SubgroupItem item = (SubgroupItem) getItem(position);
        return item.getName() == null ? ERROR_ITEM_ID : item.getName().hashCode();
    }

    @Override
    public String getItemSortKey(Object item) {
        if (item instanceof SubgroupItem) {
            String sortKey = ((SubgroupItem) item).getSortKey();
            return sortKey == null ? "" : sortKey;
        }
        return "";
    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_TYPE_NORMAL;
    }

    /**
     * There is only one view type, so every in-range position goes to createNormalItemView.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemType = getItemViewType(position);
        if ((position < 0) || (position >= getCount())) {
            return null;
        }
        if (itemType == ITEM_TYPE_NORMAL) {
            return createNormalItemView(position, convertView);
        }
        return null;
    }

    /**
     * Inserts a synthetic "everyone" entry at index 0 whose member count comes from
     * MeetingChatUtils. Nothing checks for an existing one, so each call adds another entry.
     * Nothing happens when the id is empty or null or the context is null.
     */
    public void initEveryoneGroup(String id) {
        if (!StringUtils.isEmptyOrNull(id) && mContext != null) {
            // 手动添加虚拟成员数据到列表中
            SubgroupItem everyoneItem = new SubgroupItem("MAIN_GROUP_EVERYONE",
                    id, mContext.getString(R.string.zm_mi_everyone_122046), MeetingChatUtils.getMemberCount(id), false, true);
            // index 0,保证everyone始终第一个
            mItems.add(0, everyoneItem);
            // Every existing item has moved down one place, so all position labels are built
            // again.
            updateItemDescription();
        }
    }

    public void removeItem(String id) {
        int index = findItem(id);
        if (index >= 0) {
            removeItemAt(index);
        }
    }

    /**
     * An out-of-range index is ignored. Position labels are not rebuilt here, so they keep their
     * old numbers until updateItemDescription runs.
     */
    public void removeItemAt(int index) {
        if (index >= 0 && index < mItems.size()) {
            mItems.remove(index);
        }
    }

    public void setLazyLoadAvatarDisabled(boolean disabled) {
        mLazyLoadAvatarDisabled = disabled;
    }

    public void setUICallBack(SubgroupListener callback) {
        this.mCallbackUI = callback;
    }

    public void sort() {
        Collections.sort(mItems, new SubgroupItemComparator(LocaleRegionUtils.getDisplayLocale()));
    }

    /**
     * Each label is the name followed by a button word, plus a 1-based position and the list size.
     * For example, the third of five items gets position 3 and size 5. Nothing is done when
     * accessibility is off or the context is null.
     */
    public void updateItemDescription() {
        if (mContext == null) {
            return;
        }
        if (AccessibilityUtils.isAccessibilityEnabled(mContext)) {
            for (int i = 0; i < mItems.size(); i++) {
                SubgroupItem item = mItems.get(i);
                if (item != null) {
                    item.setContentDescription(item.getName() + ", " + mContext.getString(R.string.zm_msg_button_292937),
                            i + 1, mItems.size());
                }
            }
        }
    }

    public void addItem(SubgroupItem item) {
        mItems.add(item);
    }

    /**
     * Replaces the item with the same id in place, keeping its position, or appends it when no
     * item has that id.
     */
    public void updateItem(SubgroupItem item) {
        int index = findItem(item.getId());
        if (index >= 0) {
            mItems.set(index, item);
        } else {
            mItems.add(item);
        }
    }

    /**
     * Reuses convertView only when it already is the item view type. The click listener is set
     * again on every bind so that a reused view always carries the current callback.
     */
    public View getView(Context context, View convertView, SubgroupItem item) {
        MeetingSubgroupAllListItemView view;
        if (convertView instanceof MeetingSubgroupAllListItemView) {
            view = (MeetingSubgroupAllListItemView) convertView;
        } else {
            view = new MeetingSubgroupAllListItemView(context);
        }
        view.setOnSubgroupClickListener(mCallbackUI);
        bindView(view, item);
        return view;
    }
}
