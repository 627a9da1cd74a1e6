/*
 * Shows the items of a custom select list and keeps track of which are chosen. setData parses JSON
 * strings into allItems, and applyFilter copies the matching ones into shownItems. The adapter
 * counts and binds only shownItems. Selection state lives in selectedItems, apart from both lists,
 * so filtering never drops a choice. Each mutator ends by notifying the adapter so the rows
 * redraw.
 */
package us.zoom.zmsg.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.databinding.ZmMmSelectCustomListItemBinding;
import us.zoom.zmsg.tempbean.SelectItem;

/**
 * Choices of a template select list (MMSelectCustomFragment). Items and pre-selections arrive as the
 * JSON of SelectItem; the filter matches the shown text, ignoring case. Selections survive filtering.
 */
public class MMSelectCustomListView extends ListView {

    /**
     * Every parsed item from the last setData call, in input order. shownItems is the filtered
     * subset, and every adapter position indexes into shownItems, not this list.
     */
    private final List<SelectItem> allItems = new ArrayList<>();
    private final List<SelectItem> shownItems = new ArrayList<>();
    /**
     * Kept apart from the two item lists, so an item stays selected while the filter hides it. The
     * order is the order of toggling, which getSelectedItems returns.
     */
    private final ArrayList<SelectItem> selectedItems = new ArrayList<>();
    private final SelectAdapter adapter = new SelectAdapter();
    private boolean isMultSelect;
    /**
     * Never null, because both the initializer and setFilter store a string. It is already trimmed
     * and lowercased, and empty means every item is shown.
     */
    private String filter = "";

    public MMSelectCustomListView(Context context) {
        super(context);
        setAdapter(adapter);
    }

    public MMSelectCustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
    }

    public MMSelectCustomListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAdapter(adapter);
    }

    /**
     * Only redraws. The flag decides whether the rows show their check box.
     */
    public void setIsMultSelect(boolean isMultSelect) {
        this.isMultSelect = isMultSelect;
        adapter.notifyDataSetChanged();
    }

    /**
     * Replaces the whole selection. Later lookups find these entries through SelectItem's equals,
     * against the items passed to setData.
     */
    public void setPreSelects(@Nullable List<String> items) {
        selectedItems.clear();
        selectedItems.addAll(parseItems(items));
        adapter.notifyDataSetChanged();
    }

    public void setData(@Nullable List<String> items) {
        allItems.clear();
        allItems.addAll(parseItems(items));
        applyFilter();
    }

    public void setFilter(@Nullable String filter) {
        // Example: "  Red " becomes "red" and then matches an item shown as "Dark Red". Both sides
        // are lowercased with the default locale, so case never matters.
        this.filter = filter == null ? "" : filter.trim().toLowerCase(Locale.getDefault());
        applyFilter();
    }

    @Nullable
    public SelectItem getSelectItemAt(int position) {
        // Positions refer to the filtered list. An index outside it gives null instead of
        // throwing.
        return position >= 0 && position < shownItems.size() ? shownItems.get(position) : null;
    }

    public void toggleSelect(@Nullable SelectItem item) {
        if (item == null) {
            return;
        }
        // remove reports whether the item was there, so one call unselects a chosen item or
        // appends an unchosen one.
        if (!selectedItems.remove(item)) {
            selectedItems.add(item);
        }
        adapter.notifyDataSetChanged();
    }

    public void unselect(@Nullable SelectItem item) {
        if (item != null && selectedItems.remove(item)) {
            adapter.notifyDataSetChanged();
        }
    }

    public boolean isItemSelected(@Nullable SelectItem item) {
        return item != null && selectedItems.contains(item);
    }

    /** A copy, in the order the items were selected. */
    public ArrayList<SelectItem> getSelectedItems() {
        return new ArrayList<>(selectedItems);
    }

    /**
     * Rebuilds shownItems from allItems on every data or filter change, keeping the input order.
     */
    private void applyFilter() {
        shownItems.clear();
        for (SelectItem item : allItems) {
            // safeString guards a null display name before lowercasing.
            String name = StringUtils.safeString(item.getDisplayName()).toLowerCase(Locale.getDefault());
            if (filter.isEmpty() || name.contains(filter)) {
                shownItems.add(item);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Drops null or empty strings, JSON that is not an object, and strings fromJson turns into
     * null. A null list gives an empty result.
     */
    private static List<SelectItem> parseItems(@Nullable List<String> items) {
        List<SelectItem> result = new ArrayList<>();
        if (items == null) {
            return result;
        }
        for (String json : items) {
            if (StringUtils.isEmptyOrNull(json)) {
                continue;
            }
            try {
                JsonElement element = new JsonParser().parse(json);
                SelectItem item = element.isJsonObject() ? SelectItem.fromJson(element.getAsJsonObject()) : null;
                if (item != null) {
                    result.add(item);
                }
            } catch (Exception e) {
                // an item that is not valid JSON is left out
            }
        }
        return result;
    }

    private class SelectAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return shownItems.size();
        }

        @Override
        public Object getItem(int position) {
            return getSelectItemAt(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the position in the filtered list, so it changes whenever the filter
            // changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ZmMmSelectCustomListItemBinding binding;
            // The binding is stored as the row's tag when it is inflated. A recycled row without
            // such a tag is inflated again.
            if (convertView != null && convertView.getTag() instanceof ZmMmSelectCustomListItemBinding) {
                binding = (ZmMmSelectCustomListItemBinding) convertView.getTag();
            } else {
                binding = ZmMmSelectCustomListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                binding.getRoot().setTag(binding);
            }
            SelectItem item = shownItems.get(position);
            binding.selectText.setText(item.getDisplayName());
            // In single-select mode the box is hidden, but its checked state is still set from the
            // selection.
            binding.check.setVisibility(isMultSelect ? View.VISIBLE : View.GONE);
            binding.check.setChecked(isItemSelected(item));
            return binding.getRoot();
        }
    }
}
