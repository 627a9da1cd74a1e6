package us.zoom.uicommon.widget.recyclerview;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * A {@link ZMSectionAdapter} over a list of data items and, optionally, the sections they fall in.
 */
public abstract class SectionDataAdapter<T> extends ZMSectionAdapter<T> {

    @NonNull
    private final List<T> data = new ArrayList<>();
    @NonNull
    private final List<SectionInfo> sections = new ArrayList<>();

    public SectionDataAdapter(@NonNull Context context) {
        super(context);
    }

    /**
     * Replaces the data; sections, when given, cover the data in order (their counts add up to
     * its size), null shows the data without sections.
     */
    public void setData(@Nullable List<? extends T> items, @Nullable List<? extends SectionInfo> sectionInfos) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        sections.clear();
        if (sectionInfos != null) {
            sections.addAll(sectionInfos);
        }
        notifyDataSetChanged();
    }

    /** Redraws only the rows of the data items the predicate accepts. */
    public void notifyItemsChanged(@NonNull Function1<? super T, Boolean> predicate) {
        int dataIndex = 0;
        for (int position = 0; position < getItemCount() && dataIndex < data.size(); position++) {
            T item = data.get(dataIndex);
            // Data rows come in data order between header, section and footer rows.
            if (getItemAtPosition(position) != item) {
                continue;
            }
            dataIndex++;
            if (Boolean.TRUE.equals(predicate.invoke(item))) {
                notifyItemChanged(position);
            }
        }
    }

    @Override
    public int getDataCount() {
        return data.size();
    }

    @Override
    public T getDataItem(int dataIndex) {
        return data.get(dataIndex);
    }

    @Nullable
    @Override
    protected List<SectionInfo> getSections() {
        return sections;
    }
}
