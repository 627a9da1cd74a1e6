package com.belrozo.videobox.view;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.widget.listview.QuickSearchListView;

/**
 * Participant rows for a quick-search list. Subclasses load the rows and draw them; this class
 * keeps all loaded rows and shows those whose screen name contains the filter text.
 */
public abstract class SelectParticipantsAdapter extends QuickSearchListView.QuickSearchListDataAdapter {

    @NonNull
    protected final Context context;
    @NonNull
    private final List<Object> allItems = new ArrayList<>();
    @NonNull
    private final List<Object> shownItems = new ArrayList<>();
    @Nullable
    private String filter;

    public SelectParticipantsAdapter(@NonNull Context context) {
        this.context = context;
    }

    /** All participant rows, unfiltered. */
    @NonNull
    protected abstract List<?> loadAllItems();

    @Nullable
    protected abstract String getItemScreenName(@NonNull Object item);

    public void reloadAll() {
        allItems.clear();
        allItems.addAll(loadAllItems());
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
        return position;
    }

    private void applyFilter() {
        shownItems.clear();
        if (StringUtils.isEmptyOrNull(filter)) {
            shownItems.addAll(allItems);
            return;
        }
        String key = filter.toLowerCase(Locale.getDefault());
        for (Object item : allItems) {
            String name = getItemScreenName(item);
            if (name != null && name.toLowerCase(Locale.getDefault()).contains(key)) {
                shownItems.add(item);
            }
        }
    }
}
