/*
 * Lists the messenger's buddies as plain text rows and narrows them by a search key.
 * reloadAllItems rebuilds allItems from the messenger, skipping null buddies and excluded JIDs,
 * and applyFilter derives shownItems and the adapter's names from it in the same order, so
 * getItemAt matches the tapped row. Exclusions take effect only at the next reload, while the key
 * persists across reloads, so buddy updates keep the current search.
 */
package com.belrozo.videobox.fragment.settings.ringtone;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.LocaleRegionUtils;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * The contacts offered for a contact ringtone (R.id.directoryListView in
 * zm_select_contact_ringtone_fragment): the messenger's buddies minus the ones the page excludes,
 * narrowed by the search key (screen name containing it, ignoring case). Each row shows the
 * contact's screen name.
 */
public class SelectContactListView extends ListView {

    @NonNull
    private final List<ZmBuddyMetaInfo> allItems = new ArrayList<>();
    @NonNull
    private final List<ZmBuddyMetaInfo> shownItems = new ArrayList<>();
    @NonNull
    private final List<String> excludeBuddyJids = new ArrayList<>();
    @NonNull
    private String filterKey = "";
    /**
     * Holds only screen names; the matching ZmBuddyMetaInfo sits at the same index of shownItems.
     */
    private ArrayAdapter<String> adapter;

    public SelectContactListView(@NonNull Context context) {
        super(context);
        initAdapter(context);
    }

    public SelectContactListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAdapter(context);
    }

    public SelectContactListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAdapter(context);
    }

    private void initAdapter(@NonNull Context context) {
        // Starts empty; rows appear only after reloadAllItems or filter.
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
        setAdapter(adapter);
    }

    /**
     * Takes effect at the next reloadAllItems; rows already shown are not removed here.
     */
    public void setExcludeBuddyJids(@Nullable ArrayList<String> jids) {
        excludeBuddyJids.clear();
        if (jids != null) {
            excludeBuddyJids.addAll(jids);
        }
    }

    /** Rebuilds the contacts from the messenger, then applies the current search key. */
    public void reloadAllItems() {
        allItems.clear();
        ZoomMessenger zoomMessenger = MessengerModule.getZoomMessenger();
        if (zoomMessenger != null) {
            // Buddies are read by index up to the count taken once, and a null buddy or failed
            // conversion is skipped rather than ending the loop.
            int count = zoomMessenger.getBuddyCount();
            for (int i = 0; i < count; i++) {
                ZoomBuddy buddy = zoomMessenger.getBuddyAt(i);
                if (buddy == null) {
                    continue;
                }
                ZmBuddyMetaInfo item = ZmBuddyMetaInfo.fromZoomBuddy(buddy, MessengerModule.getInstance());
                if (item == null || excludeBuddyJids.contains(item.getJid())) {
                    continue;
                }
                allItems.add(item);
            }
        }
        applyFilter();
    }

    /** Shows the contacts whose screen name contains the key (all of them for an empty key). */
    public void filter(@Nullable String key) {
        // The key is normalised once: trimmed and lower-cased in the display locale, the same
        // locale applyFilter uses for names, so "  Ann " matches "JoANNa".
        filterKey = key == null ? "" : key.trim().toLowerCase(LocaleRegionUtils.getDisplayLocale());
        applyFilter();
    }

    public boolean hasSearchResults() {
        return !shownItems.isEmpty();
    }

    /** Redraws the rows as they are. */
    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    @Nullable
    public Object getItemAt(int position) {
        // Out-of-range positions return null instead of throwing.
        if (position < 0 || position >= shownItems.size()) {
            return null;
        }
        return shownItems.get(position);
    }

    /**
     * Both lists are ignored: any buddy change triggers a full reload, which also reapplies the
     * current key.
     */
    public void onBuddyInfoUpdate(@NonNull List<String> addBuddyJids, @NonNull List<String> removedBuddyJids) {
        reloadAllItems();
    }

    public void onBuddyListUpdate() {
        reloadAllItems();
    }

    public void onResume() {
        refreshList();
    }

    private void applyFilter() {
        shownItems.clear();
        List<String> names = new ArrayList<>();
        for (ZmBuddyMetaInfo item : allItems) {
            String name = item.getScreenName();
            if (filterKey.isEmpty()
                    || (name != null && name.toLowerCase(LocaleRegionUtils.getDisplayLocale()).contains(filterKey))) {
                shownItems.add(item);
                // A null name shows as an empty row so names and shownItems stay the same length.
                names.add(name == null ? "" : name);
            }
        }
        adapter.clear();
        adapter.addAll(names);
        adapter.notifyDataSetChanged();
    }
}
