package us.zoom.uicommon.widget.recyclerview;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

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
