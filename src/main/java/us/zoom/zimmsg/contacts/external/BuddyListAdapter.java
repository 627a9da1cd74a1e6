/*
 * Shows one group's buddies in a RecyclerView, with each row drawn by a BuddyItemView. setBuddies
 * copies the non-pending buddies of the given group into the children of a root BuddyListItem,
 * sorts them and redraws the whole list; clearItems empties the rows. Created holders are tracked
 * through weak references so refreshByJids can rebind the rows for given JIDs without a full
 * notify. Each bound row's JID is collected in boundJids until a caller drains it with
 * takeBoundJids. Clicks and long clicks are forwarded, with the bound item, to the optional
 * listener.
 */
package us.zoom.zimmsg.contacts.external;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.LocaleRegionUtils;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationServiceImpl;
import us.zoom.zmsg.model.MMZoomBuddyGroup;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.view.BuddyItemView;

public class BuddyListAdapter extends RecyclerView.Adapter<BuddyListAdapter.BaseBuddyViewHolder> {

    private static final int VIEW_TYPE_DEFAULT = 0;

    /**
     * Root item: only its group and children are used here; each child holds one buddy and the
     * same group.
     */
    private final BuddyListItem dataSet = new BuddyListItem();

    private final Context context;

    /**
     * Weak references let holders that RecyclerView drops be garbage collected; cleared entries
     * are pruned lazily in refreshByJids.
     */
    private final List<WeakReference<BaseBuddyViewHolder>> viewHolders = new ArrayList<>();

    /**
     * Grows by one entry on every onBindViewHolder call for a row with a buddy, so scrolling back
     * over a row adds its JID again; entries are not deduplicated.
     */
    private List<String> boundJids = new ArrayList<>();

    public interface OnBuddyClickListener {
        void onBuddyClick(BuddyListItem item);
        void onBuddyLongClick(BuddyListItem item);
    }

    @Nullable
    private OnBuddyClickListener itemClickListener;

    public BuddyListAdapter(Context context) {
        this.context = context;
    }

    private void sortItems() {
        if (CollectionUtils.isEmpty(dataSet.children)) {
            return;
        }
        // Sorts the children list in place before notifyDataSetChanged runs, so positions used by
        // getItemAt follow the sorted order.
        dataSet.children.sort(new BuddyItemComparator());
    }

    public void refreshByJids(List<String> jids) {
        if (CollectionUtils.isEmpty(jids)) {
            return;
        }
        // An index loop is used because dead references are removed mid-loop; the i-- makes the
        // next pass revisit the slot that the removal shifted down.
        for (int i = 0; i < viewHolders.size(); i++) {
            BaseBuddyViewHolder holder = viewHolders.get(i).get();
            if (holder == null) {
                viewHolders.remove(i);
                i--;
                continue;
            }
            if (holder instanceof BuddyItemViewHolder) {
                BuddyItemViewHolder viewHolder = (BuddyItemViewHolder) holder;
                if (viewHolder.boundItem == null || viewHolder.boundItem.buddy == null) {
                    continue;
                }
                if (jids.contains(viewHolder.boundItem.buddy.getJid())) {
                    // Rebinds with the holder's own item, so the row redraws from its current
                    // buddy object without going through adapter positions.
                    viewHolder.bindItem(viewHolder.boundItem);
                }
            }
        }
    }

    @Nullable
    public MMZoomBuddyGroup getGroup() {
        return dataSet.group;
    }

    @Override
    public int getItemCount() {
        List<BuddyListItem> children = dataSet.children;
        if (CollectionUtils.isEmpty(children)) {
            return 0;
        }
        return children.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so a row's id changes whenever sorting or new data moves it.
        return (long) position;
    }

    public void setOnItemClickListener(@Nullable OnBuddyClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_DEFAULT;
    }

    @Override
    public void onBindViewHolder(BaseBuddyViewHolder holder, int position) {
        BuddyListItem item = getItemAt(position);
        if (item != null) {
            holder.bindData(item);
            ZmBuddyMetaInfo buddyMetaInfo = item.buddy;
            if (buddyMetaInfo != null) {
                boundJids.add(buddyMetaInfo.getJid());
            }
        }
    }

    @Override
    public BaseBuddyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder gets a new BuddyItemView built in code rather than inflated; viewType is
        // ignored because every row reports VIEW_TYPE_DEFAULT.
        BuddyItemView buddyItemView = new BuddyItemView(context, NavigationServiceImpl.getInstance(), MessengerModule.getInstance());
        BuddyItemViewHolder holder = new BuddyItemViewHolder(buddyItemView);
        viewHolders.add(new WeakReference<>(holder));
        return holder;
    }

    public List<String> takeBoundJids(boolean reset) {
        // Returns a copy, so later binds do not change the caller's list; with reset true the
        // collected JIDs are dropped after copying.
        ArrayList<String> jids = new ArrayList<>(boundJids);
        if (reset) {
            boundJids.clear();
        }
        return jids;
    }

    public void setBuddies(List<ZmBuddyMetaInfo> items, MMZoomBuddyGroup group) {
        // If items or group is null, update returns early and the previous children and group
        // stay, but the sort and notify still run.
        dataSet.update(items, group);
        sortItems();
        notifyDataSetChanged();
    }

    public void clearItems() {
        dataSet.clear();
        notifyDataSetChanged();
    }

    @Nullable
    public BuddyListItem getItemAt(int pos) {
        List<BuddyListItem> children = dataSet.children;
        if (CollectionUtils.isEmpty(children)) {
            return null;
        }
        if (pos >= 0 && pos < children.size()) {
            return children.get(pos);
        }
        return null;
    }

    public static class BuddyListItem {

        public MMZoomBuddyGroup group;
        public ZmBuddyMetaInfo buddy;

        List<BuddyListItem> children;

        /**
         * Rebuilds children on each call, reusing the list object; pending buddies are skipped, so
         * the row count can be smaller than itemsArr.
         */
        void update(Collection<ZmBuddyMetaInfo> itemsArr, MMZoomBuddyGroup group) {
            if (itemsArr == null || group == null) {
                return;
            }
            this.group = group;
            if (this.children == null) {
                this.children = new ArrayList<>();
            }
            this.children.clear();
            for (ZmBuddyMetaInfo temp : itemsArr) {
                if (temp.isPending()) {
                    continue;
                }
                BuddyListItem item = new BuddyListItem();
                item.buddy = temp;
                item.group = this.group;
                this.children.add(item);
            }
        }

        /**
         * Keeps group, so getGroup still returns the last group after clearItems.
         */
        void clear() {
            if (this.children != null) {
                this.children.clear();
            }
        }

    }

    public static abstract class BaseBuddyViewHolder extends RecyclerView.ViewHolder {

        private final View itemView;

        public BaseBuddyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }

        abstract void bindData(BuddyListItem item);

        /**
         * Public entry so code outside the holder hierarchy can rebind through the package-private
         * bindData.
         */
        public void bindItem(BuddyListItem item) {
            bindData(item);
        }

        public View getItemView() {
            return itemView;
        }

    }

    public class BuddyItemViewHolder extends BaseBuddyViewHolder implements View.OnClickListener, View.OnLongClickListener {

        public BuddyItemView buddyView;
        public BuddyListItem boundItem;

        BuddyItemViewHolder(BuddyItemView buddyItemView) {
            super(buddyItemView);
            this.buddyView = buddyItemView;
            this.buddyView.setOnClickListener(this);
            this.buddyView.setOnLongClickListener(this);
        }

        @Override
        void bindData(BuddyListItem item) {
            if (item == null || buddyView == null) {
                return;
            }
            // boundItem is set before binding, so click handlers and refreshByJids see the newest
            // item; a null item leaves the previous one in place.
            boundItem = item;
            buddyView.bind(item.buddy, false, true, false);
            buddyView.setBackgroundResource(R.drawable.zm_list_selector_white_bg);
        }

        @Override
        public void onClick(View v) {
            if (boundItem == null) {
                return;
            }
            if (itemClickListener != null) {
                itemClickListener.onBuddyClick(boundItem);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (boundItem == null) {
                return false;
            }
            if (itemClickListener != null) {
                itemClickListener.onBuddyLongClick(boundItem);
                // Returning true reports the long press as consumed; without a listener it is left
                // unhandled.
                return true;
            }
            return false;
        }
    }

    static class BuddyItemComparator implements Comparator<BuddyListItem> {

        /**
         * Display-locale collator at PRIMARY strength, so sort keys that differ only in case or
         * accents compare equal, for example "émile" and "Emile" give 0.
         */
        private final Collator collator = Collator.getInstance(LocaleRegionUtils.getDisplayLocale());
        BuddyItemComparator() {
            collator.setStrength(Collator.PRIMARY);
        }

        @Override
        public int compare(BuddyListItem i1, BuddyListItem i2) {
            // Checks run in order: inactive status, then missing buddy, then sort key. Example: an
            // active buddy keyed "zed" sorts before an inactive one keyed "adam" because -1 is
            // returned before any key is read.
            if (isItemInactive(i1) && !isItemInactive(i2)) {
                return 1;
            }
            if (!isItemInactive(i1) && isItemInactive(i2)) {
                return -1;
            }
            // A null item or null buddy goes after any item with a buddy in the same activity
            // class; two such items compare equal.
            if ((i1 == null || i1.buddy == null) && (i2 == null || i2.buddy == null)) {
                return 0;
            }
            if (i1 == null || i1.buddy == null) {
                return 1;
            }
            if (i2 == null || i2.buddy == null) {
                return -1;
            }
            String str1 = i1.buddy.getSortKey();
            String str2 = i2.buddy.getSortKey();
            // Null sort keys compare as empty strings and so come first among buddies of the same
            // activity class.
            if (str1 == null) {
                str1 = "";
            }
            if (str2 == null) {
                str2 = "";
            }
            return collator.compare(str1, str2);
        }

        private boolean isItemInactive(BuddyListItem i) {
            // Null items count as active, which leaves them to the null checks in compare.
            if (i == null) {
                return false;
            }
            return isInfoInactive(i.buddy);
        }

        private boolean isInfoInactive(ZmBuddyMetaInfo info) {
            if (info == null) {
                return false;
            }
            int status = info.getAccountStatus();
            // account statuses 1 and 2 are sorted to the end
            return status == 1 ||
                    status == 2;
        }
    }
}
