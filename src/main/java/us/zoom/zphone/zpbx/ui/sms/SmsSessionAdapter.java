/*
 * Shows SMS file sessions as a list grouped by month, with a loading footer at the end. Incoming
 * items are merged into the sessions list by file id, skipping pending downloads and
 * duplicate-number items. Nothing new appears until refreshItems sorts that list newest first and
 * rebuilds displayItems, inserting a header row whenever the month changes. The footer is counted
 * only when displayItems is non-empty, and its spinner and text follow showLoading. Header
 * positions are reported through isHeaderPosition for the pinned-section interface.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.utils.DateTimeUtils;
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase;
import us.zoom.uicommon.widget.recyclerview.pinned.PinnedSectionAdapter;
import us.zoom.videomeetings.R;

public class SmsSessionAdapter
        extends RecyclerAdapterBase<SmsSessionAdapter.ListItem>
        implements PinnedSectionAdapter {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    /**
     * Raw session store. refresh sorts it in place, so it is newest first only as of the last
     * refresh, and later additions are appended at the end.
     */
    private List<SmsFileItem> sessions = new ArrayList<>();

    /**
     * Controls whether the footer's progress bar and message are visible; changed only through
     * setShowLoading.
     */
    private boolean showLoading = false;

    /**
     * Rows actually shown, not counting the footer; rebuilt from sessions on each refresh.
     */
    private List<ListItem> displayItems = new ArrayList<>();

    public SmsSessionAdapter(Context context) {
        super(context);
    }

    /**
     * Example: sorted timestamps in months B, B, A give header B, item, item, header A, item,
     * which is five rows plus the footer, so getItemCount returns six.
     */
    private void refresh() {
        List<SmsFileItem> data = sessions;
        displayItems.clear();

        // Sorts the sessions field itself, not a copy, which is why getFirstSessionId and
        // getLastSessionId then give the newest and oldest.
        Collections.sort(data, new DateComparator());

        // Zero means no month has been seen yet. An item whose own timestamp is zero leaves it at
        // zero, so the next item also opens a new header.
        long preTime = 0;

        for (int i = 0; i < data.size(); i++) {
            SmsFileItem item = data.get(i);
            if (item == null) {
                continue;
            }
            long time = item.getTimeStamp();
            // preTime is updated only when a header is added, so it always holds a timestamp from
            // the current month group.
            if (preTime == 0 || !DateTimeUtils.isSameMonth(preTime, time)) {
                ListItem labelItem = new ListItem();
                labelItem.viewType = TYPE_HEADER;
                labelItem.headerText = formatMonth(time);
                displayItems.add(labelItem);

                ListItem listItem = new ListItem();
                listItem.viewType = TYPE_ITEM;
                listItem.session = item;
                displayItems.add(listItem);
                preTime = time;
            } else {
                ListItem listItem = new ListItem();
                listItem.viewType = TYPE_ITEM;
                listItem.session = item;
                displayItems.add(listItem);
            }
        }
    }

    @Override
    public List<SmsSessionAdapter.ListItem> getData() {
        return this.displayItems;
    }


    @Override
    public int getItemCount() {
        // An empty list reports zero rows, which hides the footer too; otherwise the footer takes
        // one position after the last display row.
        return displayItems.size() == 0 ? 0 : hasFooter() ? displayItems.size() + 1 : displayItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Checked before the lookup because the footer position is one past displayItems, where
        // getItem returns null.
        if (hasFooter() && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }

        ListItem item = getItem(position);
        // Any other out-of-range position falls back to the header type.
        if (item == null) return TYPE_HEADER;
        return item.viewType;
    }

    private String formatMonth(long date) {
        // The pattern gives the year, a hyphen and the month number with no leading zero. A new
        // formatter is built on each call and uses the default locale and time zone.
        SimpleDateFormat zoomFormat = new SimpleDateFormat("yyyy-M");
        return zoomFormat.format(new Date(date));
    }

    /**
     * Linear scan by file id. Null or empty ids never match, so addSessions appends such items
     * instead of replacing an existing one.
     */
    private int indexOfSession(String sessionId) {
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return -1;
        }
        for (int i = 0; i < sessions.size(); i++) {
            if (sessionId.equals(sessions.get(i).getFileId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the empty string when the list is empty or the first entry is null; the first entry
     * is the newest only after a refresh.
     */
    public String getFirstSessionId() {
        if (sessions.size() == 0) {
            return "";
        }
        SmsFileItem item = sessions.get(0);
        if (item == null) {
            return "";
        }
        return item.getFileId();
    }

    public String getLastSessionId() {
        if (sessions.size() == 0) {
            return "";
        }
        SmsFileItem item = sessions.get(sessions.size() - 1);
        if (item == null) {
            return "";
        }
        return item.getFileId();
    }

    /**
     * Changes only sessions, so the rows update only after refreshItems, and neither call notifies
     * the view. A matching id replaces the old entry in its slot, so no two stored entries share
     * an id.
     */
    public void addSessions(List<SmsFileItem> items) {
        if (items != null && items.size() != 0) {
            for (SmsFileItem item : items) {
                // Skipped items are not stored at all, and an older copy with the same id that is
                // already stored stays as it is.
                if (item.isPendingDownload() || item.hasDuplicateNumber()) {
                    continue;
                }
                int index = indexOfSession(item.getFileId());

                if (index == -1) {
                    sessions.add(item);
                } else {
                    sessions.set(index, item);
                }
            }
        }
    }

    @Override
    public ListItem getItem(int position) {
        // Bounds are checked against displayItems, so the footer position returns null here.
        if (position < 0 || position >= displayItems.size()) {
            return null;
        }
        return displayItems.get(position);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int viewType = holder.getItemViewType();

        // INVISIBLE rather than GONE keeps the footer row's height while nothing is loading.
        if (viewType == TYPE_FOOTER) {
            int visibility = showLoading ? View.VISIBLE : View.INVISIBLE;
            holder.itemView.findViewById(R.id.progressBar).setVisibility(visibility);
            holder.itemView.findViewById(R.id.txtMsg).setVisibility(visibility);
            return;
        }

        ListItem item = getItem(position);
        if (item == null) {
            return;
        }

        if (viewType == TYPE_ITEM) {
            // onCreateViewHolder always builds TYPE_ITEM rows as PBXContentFileView, so this cast
            // holds.
            PBXContentFileView itemView = (PBXContentFileView) holder.itemView;
            itemView.setMMZoomFile(item.session);
        } else {
            ((TextView) holder.itemView.findViewById(R.id.txtHeaderLabel)).setText(item.headerText);
        }

        // The position is read at click time through getAdapterPosition, so it stays current after
        // rows shift without a rebind. Header rows get these listeners as well.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(holder.itemView, holder.getAdapterPosition());
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // With no listener set, the long click is not consumed.
                return (mListener != null ? mListener.onItemLongClick(holder.itemView,
                                holder.getAdapterPosition())
                        : false);
            }
        });
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.LayoutParams layoutParams;
        View itemView;
        if (viewType == TYPE_ITEM) {
            layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView = new PBXContentFileView(mContext);
            itemView.setLayoutParams(layoutParams);
        } else if (viewType == TYPE_FOOTER) {
            // Inflated with no layout params, unlike the other two row types, which get full width
            // and wrapped height.
            itemView = View.inflate(parent.getContext(), R.layout.zm_recyclerview_footer, null);
        } else {
            layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView = View.inflate(mContext, R.layout.zm_listview_label_item, null);
            itemView.setLayoutParams(layoutParams);
        }

        return new BaseViewHolder(itemView);
    }

    @Override
    public boolean hasFooter() {
        // Always true, so a non-empty list always ends with the footer row.
        return true;
    }

    @Override
    public void refreshItems() {
        refresh();
    }


    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
        // Rebinds every row, not just the footer.
        notifyDataSetChanged();
    }

    @Override
    public boolean isHeaderPosition(int position) {
        // Also true for out-of-range positions other than the footer, because getItemViewType
        // falls back to the header type there.
        if (getItemViewType(position) == TYPE_HEADER) {
            return true;
        }
        return false;
    }

    /**
     * No change notification is sent here.
     */
    public void clearAll() {
        sessions.clear();
        displayItems.clear();
    }

    public boolean isFooterPosition(int position) {
        if (hasFooter() && position == getItemCount() - 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Orders newest first by returning -1 when the first timestamp is larger. Example: 200 against
     * 100 gives a difference of 100, which returns -1, so 200 sorts first.
     */
    static class DateComparator implements Comparator<SmsFileItem> {

        @Override
        public int compare(SmsFileItem file1, SmsFileItem file2) {
            long time1 = file1.getTimeStamp();
            long time2 = file2.getTimeStamp();
            long timeDiff = time1 - time2;
            if (timeDiff > 0) {
                return -1;
            } else if (timeDiff == 0) {
                return 0;
            } else {
                return 1;
            }
        }
    }

    /**
     * A header row fills only headerText and an item row only session; the footer has no ListItem.
     */
    static class ListItem {
        int viewType;
        String headerText;
        SmsFileItem session;
    }

}
