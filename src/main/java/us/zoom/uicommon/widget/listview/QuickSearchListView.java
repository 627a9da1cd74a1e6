/*
 * Stacks a list, an index side bar and a centred key bubble in one frame, all built in the
 * constructor. The bar's keys are the added extra keys in insertion order, then A to Z, then '#',
 * and updateKeys rebuilds them whenever the adapter or the extra keys change. Each item's key
 * comes from keyOf applied to the adapter's sort key. Selecting a key in the bar shows its label
 * in the bubble and scrolls to the first item with that key; if no item has it, the list stays
 * where it is.
 */
package us.zoom.uicommon.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import us.zoom.uicommon.widget.view.QuickSearchSideBar;

/**
 * A list with a side bar of index keys (the added keys, then A to Z and '#'); touching a key
 * scrolls to the first item whose sort key starts with it.
 */
public class QuickSearchListView extends FrameLayout {

    /**
     * The list's adapter; the sort key of an item decides its index key.
     */
    public abstract static class QuickSearchListDataAdapter extends BaseAdapter {
        /**
         * A null or empty sort key puts the item under '#'. A key whose first character,
         * upper-cased, is neither an extra key nor A to Z also goes under '#'.
         */
        @Nullable
        public abstract String getItemSortKey(Object item);
    }

    /**
     * The catch-all key, always the last one in the bar.
     */
    private static final char OTHER_KEY = '#';

    @NonNull
    private final PullDownRefreshListView listView;
    @NonNull
    private final QuickSearchSideBar sideBar;
    @NonNull
    private final TextView txtQuickSearchChar;
    /**
     * A LinkedHashMap keeps extra keys in the order they were added. Adding a key again replaces
     * its label but keeps its place. A null label makes the bubble show the key character itself.
     */
    @NonNull
    private final Map<Character, String> extraKeys = new LinkedHashMap<>();
    @Nullable
    private QuickSearchListDataAdapter adapter;
    /**
     * Only decides whether the side bar is visible; updateKeys re-applies it after every rebuild.
     */
    private boolean quickSearchEnabled = true;

    public QuickSearchListView(Context context) {
        this(context, null);
    }

    public QuickSearchListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickSearchListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        listView = new PullDownRefreshListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        sideBar = new QuickSearchSideBar(context);
        // Converts 24 dp to pixels for the bar's width. For example, at a display density of 2.0
        // the bar is 48 px wide.
        int sideBarWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        addView(sideBar, new LayoutParams(sideBarWidth, LayoutParams.MATCH_PARENT, Gravity.END));
        txtQuickSearchChar = new TextView(context);
        txtQuickSearchChar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
        // The bubble stays hidden until onKeySelected receives a non-null key.
        txtQuickSearchChar.setVisibility(View.GONE);
        addView(txtQuickSearchChar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The listener is wired before updateKeys so that the bar's keys and its callback are both
        // in place once construction ends.
        sideBar.setOnKeySelectedListener(this::onKeySelected);
        updateKeys();
    }

    /** The list, side bar and key bubble are built by the constructor; nothing more to set up. */
    public void initView() {
    }

    /** This view holds no search bar of its own (its hosts filter through their own search field). */
    public void initSearchBar() {
    }

    @NonNull
    public ListView getListView() {
        return listView;
    }

    @Nullable
    public QuickSearchListDataAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(@Nullable QuickSearchListDataAdapter adapter) {
        this.adapter = adapter;
        // The inner list is given the adapter before the keys are rebuilt. A null adapter clears
        // the list, and key selection then only shows the bubble.
        listView.setAdapter(adapter);
        updateKeys();
    }

    public void setOnItemClickListener(@Nullable AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public void setmOnScrollListener(@Nullable AbsListView.OnScrollListener listener) {
        listView.setOnScrollListener(listener);
    }

    public void setSelectionFromTop(int position, int y) {
        listView.setSelectionFromTop(position, y);
    }

    public void addFooterView(@NonNull View view) {
        listView.addFooterView(view);
    }

    public boolean removeFooterView(@NonNull View view) {
        return listView.removeFooterView(view);
    }

    /**
     * The data item at a list position (header and footer views give their own data).
     */
    @Nullable
    public Object getItemAtPosition(int position) {
        // Positions count the list's header views first, so this is not the adapter index when
        // headers are present.
        return listView.getItemAtPosition(position);
    }

    public int getDataItemCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    /**
     * The flag is stored so that later updateKeys calls keep the bar hidden or shown.
     */
    public void setQuickSearchEnabled(boolean enabled) {
        quickSearchEnabled = enabled;
        sideBar.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * An index is of no use when all items fall under one key.
     */
    public boolean shouldDisableQuickSearch() {
        // Returns true for no adapter, for an empty adapter (first stays null), or when every item
        // maps to the same key. For example, sort keys "alice" and "Bob" give 'A' and 'B', so the
        // method returns false. Keys "1x" and null both give '#', so it returns true.
        if (adapter == null) {
            return true;
        }
        Character first = null;
        for (int i = 0; i < adapter.getCount(); i++) {
            char key = keyOf(adapter.getItemSortKey(adapter.getItem(i)));
            if (first == null) {
                first = key;
            } else if (first != key) {
                return false;
            }
        }
        return true;
    }

    /**
     * Adds a key shown above the letters; label, when given, is what the key shows while touched.
     */
    public void addQuickSearchKey(char key, @Nullable String label) {
        // Rebuilds the bar right away so the new key appears above the letters.
        extraKeys.put(key, label);
        updateKeys();
    }

    public void clearQuickSearchKeys() {
        extraKeys.clear();
        updateKeys();
    }

    /**
     * Only notifies the adapter; the bar's keys are not rebuilt here.
     */
    public void reloadAllItems() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void onParentResume() {
        reloadAllItems();
    }

    private void updateKeys() {
        // Order of the bar: extra keys, then 26 letters, then '#'. With one extra key '@' the bar
        // holds 28 keys: '@', A to Z, '#'.
        List<Character> keys = new ArrayList<>(extraKeys.keySet());
        for (char c = 'A'; c <= 'Z'; c++) {
            keys.add(c);
        }
        keys.add(OTHER_KEY);
        sideBar.setKeys(keys);
        sideBar.setVisibility(quickSearchEnabled ? View.VISIBLE : View.GONE);
    }

    private char keyOf(@Nullable String sortKey) {
        if (sortKey == null || sortKey.isEmpty()) {
            return OTHER_KEY;
        }
        // Upper-cases with Locale.US so the result does not depend on the device language; under a
        // Turkish locale, for example, 'i' would otherwise become a dotted capital I. "zoe" gives
        // 'Z', while "émile" gives 'É', which is outside A to Z and falls under '#' unless added
        // as an extra key.
        char c = sortKey.toUpperCase(Locale.US).charAt(0);
        if (extraKeys.containsKey(c) || (c >= 'A' && c <= 'Z')) {
            return c;
        }
        return OTHER_KEY;
    }

    private void onKeySelected(@Nullable Character key) {
        // A null key hides the bubble and leaves the scroll position alone.
        if (key == null) {
            txtQuickSearchChar.setVisibility(View.GONE);
            return;
        }
        String label = extraKeys.get(key);
        txtQuickSearchChar.setText(label != null ? label : String.valueOf(key));
        txtQuickSearchChar.setVisibility(View.VISIBLE);
        if (adapter == null) {
            return;
        }
        // Scans the adapter in order, so the list jumps to the first item whose key matches. The
        // bubble stays visible even when nothing matches.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (keyOf(adapter.getItemSortKey(adapter.getItem(i))) == key) {
                // Adds the header count because ListView positions place header views before
                // adapter items.
                listView.setSelection(i + listView.getHeaderViewsCount());
                return;
            }
        }
    }
}
