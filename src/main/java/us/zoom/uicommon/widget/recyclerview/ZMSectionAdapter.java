/*
 * Every position is worked out on demand from the header and footer lists, getDataCount() and the
 * shown sections, with no cached map. getItemViewType and onBindViewHolder both find a row through
 * getItemAtPosition, and onCreateViewHolder turns the three negative view types into list header,
 * list footer and section header holders, leaving every other type to createDataViewHolder.
 * Section rows exist only while options are enabled and getSections() returns a non-empty list.
 * Positions line up only when the section counts add up to getDataCount().
 */
package us.zoom.uicommon.widget.recyclerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase.BaseViewHolder;

/**
 * A list of header rows, then the data in sections (each section under its own header row while
 * options are enabled), then footer rows.
 */
public abstract class ZMSectionAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Negative so they stay apart from the data view types a subclass returns, which default to 0;
     * data types must not reuse these values.
     */
    private static final int TYPE_LIST_HEADER = -1001;
    private static final int TYPE_LIST_FOOTER = -1002;
    private static final int TYPE_SECTION_HEADER = -1003;

    public interface OnDataClickListener<T> {
        void onDataClick(BaseViewHolder holder, View view, int position, T item);
    }

    public interface OnSectionClickListener<S> {
        void onSectionClick(@Nullable BaseViewHolder holder, View view, int position, S tag);
    }

    /**
     * A section of the data: its key, the title its header shows and how many data items, in data
     * order, it holds.
     */
    public static class SectionInfo {
        @Nullable
        private final String key;
        @Nullable
        private final CharSequence title;
        private final int count;

        public SectionInfo(@Nullable String key, @Nullable CharSequence title, int count) {
            this.key = key;
            this.title = title;
            this.count = count;
        }

        @Nullable
        public String getKey() {
            return key;
        }

        @Nullable
        public CharSequence getTitle() {
            return title;
        }

        public int getCount() {
            return count;
        }
    }

    @NonNull
    private final Context context;
    @NonNull
    private final List<SectionItem> headers = new ArrayList<>();
    @NonNull
    private final List<SectionItem> footers = new ArrayList<>();
    private boolean optionEnabled = true;
    @Nullable
    private OnDataClickListener<T> onDataClickListener;
    @Nullable
    private OnSectionClickListener<SectionItem> onHeaderClickListener;
    @Nullable
    private OnSectionClickListener<SectionItem> onFooterClickListener;

    public ZMSectionAdapter(@NonNull Context context) {
        this.context = context;
    }

    @NonNull
    public Context getContext() {
        return context;
    }

    public abstract int getDataCount();

    public abstract T getDataItem(int dataIndex);

    /** The sections of the data; null or empty shows the data without section headers. */
    @Nullable
    protected abstract List<SectionInfo> getSections();

    /**
     * Builds section header rows; list headers come from onCreateHeaderViewHolder instead.
     */
    public abstract BaseViewHolder createHeaderViewHolder(ViewGroup viewGroup, int viewType);

    public abstract void bindHeader(BaseViewHolder viewHolder, int position, SectionInfo header);

    public abstract BaseViewHolder createDataViewHolder(ViewGroup viewGroup, int viewType);

    public abstract void bindViewHolder(BaseViewHolder viewHolder, int position, T item);

    /**
     * Called only for data items; header, footer and section rows are typed before this is
     * reached.
     */
    public int getItemViewType(T item, int position) {
        return 0;
    }

    /**
     * An empty plain View unless a subclass overrides it, so list headers show nothing by default.
     */
    public BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(new View(parent.getContext()));
    }

    public BaseViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(new View(parent.getContext()));
    }

    /** Whether section header rows are shown. */
    public void setOptionEnabled(boolean enabled) {
        // Only a real change redraws all rows, since it adds or removes every section header row.
        if (optionEnabled != enabled) {
            optionEnabled = enabled;
            notifyDataSetChanged();
        }
    }

    public void setOnDataClickListener(@Nullable OnDataClickListener<T> listener) {
        onDataClickListener = listener;
    }

    public void setOnHeaderClickListener(@Nullable OnSectionClickListener<SectionItem> listener) {
        onHeaderClickListener = listener;
    }

    public void setOnFooterClickListener(@Nullable OnSectionClickListener<SectionItem> listener) {
        onFooterClickListener = listener;
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public int getFooterCount() {
        return footers.size();
    }

    public void addHeader(@NonNull SectionItem item) {
        // Equal items are not added twice; the new header goes just above the data, so one
        // insertion is reported.
        if (!headers.contains(item)) {
            headers.add(item);
            notifyItemInserted(headers.size() - 1);
        }
    }

    public void removeHeader(@NonNull SectionItem item) {
        int index = headers.indexOf(item);
        if (index >= 0) {
            headers.remove(index);
            // Rows below the removed header move up by one, which this single removal notice
            // covers.
            notifyItemRemoved(index);
        }
    }

    public void addFooter(@NonNull SectionItem item) {
        if (!footers.contains(item)) {
            footers.add(item);
            // The count already includes the new footer, so it is the last position.
            notifyItemInserted(getItemCount() - 1);
        }
    }

    public void refreshAllData() {
        notifyDataSetChanged();
    }

    /** Redraws the header row and data rows of the section at this index. */
    public void notifySectionChanged(int section) {
        List<SectionInfo> sections = shownSections();
        // Nothing is redrawn while section rows are hidden or the index is out of range.
        if (sections == null || section < 0 || section >= sections.size()) {
            return;
        }
        // Each earlier section takes its header row plus its items. With 2 list headers and
        // section counts 3 and 4, section 1 starts at 2 + 3 + 1 = 6 and covers 5 rows, 6 to 10.
        int start = headers.size();
        for (int i = 0; i < section; i++) {
            start += sections.get(i).getCount() + 1;
        }
        notifyItemRangeChanged(start, sections.get(section).getCount() + 1);
    }

    public int getPositionCount() {
        return getItemCount();
    }

    /**
     * What a position shows: a header or footer {@link SectionItem}, a {@link SectionInfo} or a
     * data item; null out of range.
     */
    @Nullable
    public Object getItemAtPosition(int position) {
        if (position < 0 || position >= getItemCount()) {
            return null;
        }
        if (position < headers.size()) {
            return headers.get(position);
        }
        int pos = position - headers.size();
        List<SectionInfo> sections = shownSections();
        // Without sections the data rows follow the headers directly and footers follow the data.
        if (sections == null) {
            if (pos < getDataCount()) {
                return getDataItem(pos);
            }
            return footers.get(pos - getDataCount());
        }
        // Each section takes one header row, then its items. With 1 list header and counts 2 and
        // 3, position 6 gives pos 5; section 0 uses 3 rows, leaving 2, and section 1's header uses
        // 1 more, so the row is data index 2 + 1 = 3.
        int dataIndex = 0;
        for (SectionInfo section : sections) {
            if (pos == 0) {
                return section;
            }
            pos--;
            if (pos < section.getCount()) {
                return getDataItem(dataIndex + pos);
            }
            pos -= section.getCount();
            dataIndex += section.getCount();
        }
        // Rows left over after every section are footers.
        return footers.get(pos);
    }

    @Nullable
    private List<SectionInfo> shownSections() {
        List<SectionInfo> sections = getSections();
        // Null stands for no section rows, whether options are off or the subclass gave none.
        return optionEnabled && sections != null && !sections.isEmpty() ? sections : null;
    }

    @Override
    public int getItemCount() {
        List<SectionInfo> sections = shownSections();
        // One extra row per shown section for its header.
        int sectionRows = sections == null ? 0 : sections.size();
        return headers.size() + sectionRows + getDataCount() + footers.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_LIST_HEADER;
        }
        // Footers take the last footers.size() positions, so header and footer rows are typed
        // without walking the sections.
        if (position >= getItemCount() - footers.size()) {
            return TYPE_LIST_FOOTER;
        }
        Object item = getItemAtPosition(position);
        if (item instanceof SectionInfo) {
            return TYPE_SECTION_HEADER;
        }
        // Any other row holds a data item, whose type the subclass chooses.
        return getItemViewType((T) item, position);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_LIST_HEADER) {
            return onCreateHeaderViewHolder(parent, viewType);
        }
        if (viewType == TYPE_LIST_FOOTER) {
            return onCreateFooterViewHolder(parent, viewType);
        }
        if (viewType == TYPE_SECTION_HEADER) {
            return createHeaderViewHolder(parent, viewType);
        }
        return createDataViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        Object item = getItemAtPosition(position);
        int viewType = getItemViewType(position);
        if (viewType == TYPE_LIST_HEADER || viewType == TYPE_LIST_FOOTER) {
            // The listener is read at bind time, so a later setOnHeaderClickListener or
            // setOnFooterClickListener reaches only rows bound after it; data rows instead read
            // their listener field at click time.
            OnSectionClickListener<SectionItem> listener =
                    viewType == TYPE_LIST_HEADER ? onHeaderClickListener : onFooterClickListener;
            SectionItem sectionItem = (SectionItem) item;
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    // The position is read at click time, so it follows moves since binding and
                    // can be NO_POSITION.
                    listener.onSectionClick(holder, v, holder.getBindingAdapterPosition(), sectionItem);
                }
            });
            return;
        }
        if (viewType == TYPE_SECTION_HEADER) {
            // Section header rows get no click listener from this adapter.
            bindHeader(holder, position, (SectionInfo) item);
            return;
        }
        T data = (T) item;
        holder.itemView.setOnClickListener(v -> {
            if (onDataClickListener != null) {
                // The item passed is the one bound, not one read again at click time.
                onDataClickListener.onDataClick(holder, v, holder.getBindingAdapterPosition(), data);
            }
        });
        bindViewHolder(holder, position, data);
    }
}
