/*
 * Backs the SMS conversation list. allItems holds the messages, kept in timestamp order by
 * upsertItem and sortItems. displayItems is rebuilt from allItems, inserting time separator rows
 * and setting a compact flag on consecutive messages from the same sender. addItem, addItems,
 * upsertItem and removeItemsById change allItems only, so refresh or sortItems must run afterwards
 * to rebuild displayItems and dispatch a DiffUtil result. updateItem, position lookups and binding
 * work on displayItems. setListener must run before view holders are created for the four direct
 * listener hookups to take effect.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zphone.utils.pbx.PbxUtils;

public class PbxSmsMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private String sessionId;
    private PbxSmsRecyleView.ItemActionListener listener;
    private List<SmsItem> allItems = new ArrayList<>();
    private List<SmsItem> displayItems = new ArrayList<>();
    private Context context;

    public PbxSmsMessageAdapter(Context context) {
        // Stable ids come from getItemId, which uses the hash of the message id, so RecyclerView
        // can keep views matched to messages across rebuilds.
        setHasStableIds(true);
        this.context = context;
    }

    /**
     * Scans displayItems from the end and returns the index of the newest separator row. Returns
     * -1 when the list is empty or holds no separator.
     */
    private int findLastSeparatorIndex() {
        int N = displayItems.size();
        if (N == 0) {
            return -1;
        }
        for (int i = getItemCount() - 1; i >= 0; i--) {
            // item type 1 marks a time separator
            if (displayItems.get(i).getItemType() == 1) {
                return i;
            }
        }
        return -1;
    }

    private void rebuildDisplayItems() {
        // The old rows are copied before clearing so the DiffUtil callback can compare them with
        // the rebuilt list.
        List<SmsItem> previousItems = new ArrayList<>(displayItems);
        displayItems.clear();
        SmsItem lastItem = null;
        for (int i = 0; i < allItems.size(); i++) {
            SmsItem item = allItems.get(i);
            // Every item starts non-compact, so a flag from an earlier rebuild does not survive a
            // change in its neighbours.
            item.setCompact(false);
            if (i != 0) {
                // The comparison uses the previous message in allItems, not the previous display
                // row. A separator between the two does not matter here, because appendItem clears
                // the flag whenever it inserts one.
                lastItem = allItems.get(i - 1);
                PhoneProtos.PBXMessageContact lastContact = lastItem.getFromContact();
                PhoneProtos.PBXMessageContact curContact = item.getFromContact();
                // Compacting needs both senders and both phone numbers to be present, and the
                // previous item must be unrestricted. Otherwise the item stays non-compact.
                if (lastContact != null && curContact != null
                        && !lastItem.isRestricted()
                        && !TextUtils.isEmpty(lastContact.getPhoneNumber())
                        && !TextUtils.isEmpty(curContact.getPhoneNumber())) {

                    // Numbers are normalized before comparing, so two formattings of one number
                    // count as the same sender. An auto-reply, a different send status or a
                    // different schedule text breaks a run.
                    boolean sameCaller = TextUtils.equals(
                            PbxUtils.normalizeNumber(lastContact.getPhoneNumber()),
                            PbxUtils.normalizeNumber(curContact.getPhoneNumber()))
                            && TextUtils.equals(lastItem.getDisplayName(), item.getDisplayName())
                            && !item.isAutoReplyFlag()
                            && !lastItem.isAutoReplyFlag()
                            && item.getSendStatus() == lastItem.getSendStatus()
                            && StringUtils.isSameString(item.getScheduleText(), lastItem.getScheduleText());
                    item.setCompact(sameCaller);
                }
            }
            appendItem(item);
        }
        // calculateDiff runs on the calling thread. dispatchUpdatesTo then sends the resulting
        // insert, remove, move and change events to this adapter.
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            private final List<SmsItem> oldItems;
            private final List<SmsItem> newItems;

            {
                this.oldItems = previousItems;
                this.newItems = displayItems;
            }

            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                final SmsItem oldItem = oldItems.get(oldItemPosition);
                final SmsItem newItem = newItems.get(newItemPosition);
                // A row keeps its identity while its message id is unchanged, even if its position
                // moved.
                return StringUtils.isSameString(oldItem.getMessageId(), newItem.getMessageId());
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                final SmsItem oldItem = oldItems.get(oldItemPosition);
                final SmsItem newItem = newItems.get(newItemPosition);
                // A matched row is rebound only when its timestamp, send status or cached display
                // name has changed.
                return oldItem.getTimestamp() == newItem.getTimestamp()
                        && oldItem.getSendStatus() == newItem.getSendStatus()
                        && StringUtils.isSameString(oldItem.getCachedDisplayName(), newItem.getCachedDisplayName());
            }


        }).dispatchUpdatesTo(this);
    }

    public void setListener(PbxSmsRecyleView.ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public List<SmsItem> getDisplayItems() {
        return displayItems;
    }


    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }


    public SmsItem getLastItem() {
        // Reads from allItems, so a separator row is never returned; getFirstItem does the same.
        if (allItems.size() > 0) {
            return allItems.get(allItems.size() - 1);
        }
        return null;
    }

    protected List<SmsItem> getAllItems() {
        return allItems;
    }


    public boolean isItemsEmpty() {
        return allItems.isEmpty();
    }

    @Override
    public int getItemCount() {
        return displayItems.size();
    }

    @Override
    public long getItemId(int position) {
        SmsItem item = getItemAt(position);
        if (item != null && item.getMessageId() != null) {
            // Every row without a message id returns -1.
            return item.getMessageId().hashCode();
        } else {
            return -1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        SmsItem item = getItemAt(position);
        if (item != null) {
            return item.getItemType();
        }
        // An out-of-range position reports view type 0.
        return 0;
    }

    public void refresh() {
        rebuildDisplayItems();
    }

    public void sortItems() {
        // Sorts allItems by timestamp, then rebuilds the rows and dispatches the diff.
        Collections.sort(allItems, (a, b) -> Long.compare(a.getTimestamp(), b.getTimestamp()));
        refresh();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SmsItem item = getItemAt(position);
        if (item != null) {
            // Each SmsItem binds itself into the holder created for its view type.
            item.bindToViewHolder(holder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AbsSmsView itemView = SmsItem.createView(context, viewType);
        // An unknown view type gets a blank View so RecyclerView still receives a holder. No
        // listeners are attached to it. A row's image or file click opens that attachment, and its
        // context menu opens at the attachment's index.
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(itemView == null ? new View(context) : itemView) {};
        if (itemView != null) {
            // These four hookups receive the listener field as it is now. The lambdas below read
            // the field at click time instead.
            itemView.setOnShowContextMenuListener(listener);
            itemView.setOnClickStatusImageListener(listener);
            itemView.setOnClickMeetingNOListener(listener);
            itemView.setOnClickLinkPreviewListener(listener);
            itemView.setOnClickImageListener((item, position) -> {
                if (listener != null) {
                    listener.onItemAction(item, position);
                }
            });
            itemView.setOnClickFileListener((item, position) -> {
                if (listener != null) {
                    listener.onItemAction(item, position);
                }
            });
            itemView.setOnShowImageContextMenuListener((view, item, position) -> {
                if (listener != null) {
                    listener.showItemMenuAt(view, item, position);
                }
            });
            itemView.setOnShowFileContextMenuListener((view, item, position) -> {
                if (listener != null) {
                    listener.showItemMenuAt(view, item, position);
                }
            });
        }
        return holder;
    }

    public void clearItems() {
        // Both lists are cleared without any notify call.
        allItems.clear();
        displayItems.clear();
    }

    public void addItem(SmsItem item) {
        // Inserts or replaces by message id in allItems only. The displayed rows change after
        // refresh.
        upsertItem(item, false);
    }

    public void updateItem(SmsItem item) {
        // Only displayItems is searched. The first row with the same message id is swapped out and
        // refreshed alone, and nothing happens when no row matches.
        int position = -1;
        for (int i = 0; i < displayItems.size(); i++) {
            SmsItem iter = displayItems.get(i);
            if (TextUtils.equals(iter.getMessageId(), item.getMessageId())) {
                position = i;
                break;
            }
        }
        if (position >= 0) {
            displayItems.set(position, item);
            notifyItemChanged(position);
        }
    }

    public SmsItem findItemById(String id) {
        for (SmsItem item : allItems) {
            if (TextUtils.equals(item.getMessageId(), id)) {
                return item;
            }
        }
        return null;
    }

    /**
     * A batch given newest first is reversed so it runs oldest first. direction true appends it
     * after the existing messages, and false puts it in front. No duplicate check or display
     * rebuild happens here.
     */
    public void addItems(List<SmsItem> items, boolean direction) {
        if (items.size() > 1) {
            if (items.get(0).getTimestamp() > items.get(items.size() - 1).getTimestamp()) {
                Collections.reverse(items);
            }
        }

        if (allItems.isEmpty()) {
            allItems.addAll(items);
        } else {
            if (direction) {
                allItems.addAll(items);
            } else {
                allItems.addAll(0, items);
            }
        }

    }

    public SmsItem getFirstItem() {
        return allItems.size() > 0 ? allItems.get(0) : null;
    }

    /**
     * Returns true when an item with the same message id was replaced or a new item was inserted.
     * Returns false only when onlyUpdate is set and no id matched.
     */
    public boolean upsertItem(SmsItem item, boolean onlyUpdate) {
        int n = allItems.size();
        boolean isNew = false;
        for (int i = 0; i < n; i++) {
            SmsItem iter = allItems.get(i);
            if (TextUtils.equals(iter.getMessageId(), item.getMessageId())) {
                allItems.set(i, item);
                isNew = true;
                break;
            }
        }
        if (!isNew && !onlyUpdate) {
            boolean added = false;
            // A new item goes before the first item with a strictly later timestamp. For
            // timestamps 10, 20 and 30, a new 20 lands at index 2, after the existing 20. When no
            // later item exists, it is appended.
            for (int i = 0; i < allItems.size(); i++) {
                if (allItems.get(i).getTimestamp() > item.getTimestamp()) {
                    added = true;
                    isNew = true;
                    allItems.add(i, item);
                    break;
                }
            }
            if (!added) {
                allItems.add(item);
                isNew = true;
            }
        }

        return isNew;
    }

    /**
     * Removes at most the first match for each id and returns true if anything was removed. The
     * display changes only after refresh.
     */
    public boolean removeItemsById(List<String> ids) {
        boolean removed = false;
        for (String id : ids) {
            for (int i = 0; i < allItems.size(); i++) {
                SmsItem item = allItems.get(i);
                if (TextUtils.equals(item.getMessageId(), id)) {
                    allItems.remove(i);
                    removed = true;
                    break;
                }
            }
        }
        return removed;
    }

    private void appendItem(SmsItem item) {
        // The gap is measured from the newest separator row's timestamp, not from the previous
        // message. A run of messages two minutes apart therefore gets a new separator once more
        // than five minutes have passed since that separator.
        SmsItem lastItem = null;
        if (displayItems.size() > 0) {
            int lastSeparatorIndex = findLastSeparatorIndex();
            if (lastSeparatorIndex >= 0) {
                lastItem = displayItems.get(lastSeparatorIndex);
            }
        }
        long timestamp = item.getTimestamp();
        // a new time separator starts after a five-minute gap or when time goes backwards
        if (lastItem == null || timestamp - lastItem.getTimestamp() > 5 * 60 * 1000
                || timestamp + 999 < lastItem.getTimestamp()) {
            SmsItem separatorItem = SmsItem.fromTime(sessionId, timestamp);
            displayItems.add(separatorItem);
            // The first message after a separator is never compact.
            item.setCompact(false);
        }
        displayItems.add(item);
    }

    /**
     * Returns the display index, which counts separator rows, or -1 for an empty id or no match.
     */
    public int indexOfItemId(String itemId) {
        if (TextUtils.isEmpty(itemId)) {
            return -1;
        }
        for (int i = 0; i < displayItems.size(); ++i) {
            SmsItem smsItem = displayItems.get(i);
            if (TextUtils.equals(itemId, smsItem.getMessageId())) {
                return i;
            }
        }
        return -1;
    }

    public SmsItem getItemAt(int position) {
        if (position >= 0 && position < displayItems.size()) {
            return displayItems.get(position);
        }
        return null;
    }
}
