/*
 * Holds the contacts offered for selection as an ordered list plus a map from screen name to item.
 * addItem and updateItem keep both structures in step and keep deactivated contacts out, and the
 * remove-by methods go through removeAt so the map entry goes with the list entry. Lookups by
 * email, item id and index scan the list in order, while getByScreenName uses the map. sortItems
 * reorders only the list, and filterItems drops rows that miss a keyword from both structures.
 */
package us.zoom.zimmsg.contacts.select;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import us.zoom.libtools.utils.LocaleRegionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zimmsg.contacts.MMSelectContactsListItem;
import us.zoom.zmsg.util.BuddyItemComparator;

public class MMSelectContactsDataSet {
    
    private final List<MMSelectContactsListItem> items = new ArrayList<>();

    /**
     * Several items can share a screen name; the map then points at the one put last, which is why
     * removals compare buddy JIDs before deleting an entry.
     */
    private final HashMap<String, MMSelectContactsListItem> itemsByScreenName = new HashMap<>();

    /**
     * Returns the backing list itself, not a copy, so changes made through it bypass the
     * screen-name map.
     */
    @Nullable
    public List<MMSelectContactsListItem> getItems() {
        return items;
    }

    public void addItem(@Nullable MMSelectContactsListItem item) {
        // Deactivated contacts are not stored; an item with an id already present is still
        // appended.
        if (item == null || item.isDeactivated()) {
            return;
        }
        items.add(item);
        itemsByScreenName.put(item.getScreenName(), item);
    }

    @Nullable
    public MMSelectContactsListItem findByEmail(@Nullable String email) {
        if (StringUtils.isEmptyOrNull(email)) {
            return null;
        }
        for (MMSelectContactsListItem item : items) {
            String _email = item.getEmail();
            // Case-insensitive match; when emails repeat, the first item in list order is
            // returned.
            if (StringUtils.isSameStringIgnoreCase(email, _email)) {
                return item;
            }
        }
        return null;
    }

    @Nullable
    public MMSelectContactsListItem findByItemId(@Nullable String id) {
        if (StringUtils.isEmptyOrNull(id)) {
            return null;
        }
        for (MMSelectContactsListItem item : items) {
            if (id.equals(item.getItemId())) {
                return item;
            }
        }
        return null;
    }

    public UpdateType updateItem(@Nullable MMSelectContactsListItem item) {
        if (item == null) {
            return UpdateType.NONE;
        }
        // Item id decides identity: an existing id is replaced in place or removed if deactivated,
        // a new id is appended, and a deactivated new item is ignored with NONE.
        int index = indexOfItemId(item.getItemId());
        if (index >= 0) {
            if (item.isDeactivated()) {
                removeAt(index);
                return UpdateType.REMOVE;
            } else {
                //replace with pre position
                MMSelectContactsListItem oldItem = items.set(index, item);
                // The old screen name's entry is removed only if it still points at the replaced
                // object, so another item sharing that name keeps its mapping.
                if (oldItem != null && itemsByScreenName.get(oldItem.getScreenName()) == oldItem) {
                    itemsByScreenName.remove(oldItem.getScreenName());
                }
                itemsByScreenName.put(item.getScreenName(), item);
                return UpdateType.UPDATE;
            }
        } else {
            if (item.isDeactivated()) {
                return UpdateType.NONE;
            } else {
                items.add(item);
                itemsByScreenName.put(item.getScreenName(), item);
                return UpdateType.ADD;
            }
        }
    }

    public int indexOfItemId(@Nullable String id) {
        if (id == null) {
            return -1;
        }
        for (int i = 0; i < items.size(); i++) {
            if (id.equals(items.get(i).getItemId())) {
                return i;
            }
        }
        return -1;
    }

    public int indexOfEmail(@Nullable String email) {
        if (TextUtils.isEmpty(email)) {
            return -1;
        }
        for (int i = 0; i < items.size(); i++) {
            String temp = items.get(i).getEmail();
            if (StringUtils.isSameStringIgnoreCase(email, temp)) {
                return i;
            }
        }
        return -1;
    }

    @Nullable
    public MMSelectContactsListItem removeById(@Nullable String screenName) {
        if (TextUtils.isEmpty(screenName)) {
            return null;
        }
        // The argument is matched against item ids.
        int index = indexOfItemId(screenName);
        if (index >= 0) {
            return removeAt(index);
        }
        return null;
    }

    @Nullable
    public MMSelectContactsListItem removeAt(int index) {
        if (index < 0 || index >= items.size()) {
            return null;
        }
        MMSelectContactsListItem item = items.get(index);
        if (item != null) {
            String screenName = item.getScreenName();
            MMSelectContactsListItem tempItem = itemsByScreenName.get(screenName);
            if (tempItem != null) {
                // Comparing buddy JIDs keeps the map entry when it belongs to a different item
                // with the same screen name.
                if (StringUtils.isSameString(item.getBuddyJid(), tempItem.getBuddyJid())) {
                    itemsByScreenName.remove(screenName);
                }
            }
        }
        return items.remove(index);
    }

    @Nullable
    public MMSelectContactsListItem removeByEmail(@Nullable String email) {
        if (TextUtils.isEmpty(email)) {
            return null;
        }
        int index = indexOfEmail(email);
        if (index >= 0) {
            return removeAt(index);
        }
        return null;
    }

    @Nullable
    public MMSelectContactsListItem getAt(int index) {
        if (index < 0 || index >= items.size()) {
            return null;
        }
        return items.get(index);
    }

    @Nullable
    public MMSelectContactsListItem getByScreenName(@Nullable String screenName, int pos) {
        // pos only rejects negative values; the result comes from the map alone.
        if (screenName == null || pos < 0) {
            return null;
        }
        if (itemsByScreenName.containsKey(screenName)) {
            return itemsByScreenName.get(screenName);
        }
        return null;
    }

    public int size() {
        return items.size();
    }

    public void clear() {
        items.clear();
        itemsByScreenName.clear();
    }

    public void sortItems() {
        // Only the list is reordered; the map has no order to keep.
        Collections.sort(items, new BuddyItemComparator(LocaleRegionUtils.getDisplayLocale()));
    }

    public void filterItems(@Nullable String keyword) {
        if (StringUtils.isEmptyOrNull(keyword)) {
            return;
        }
        Locale locale = LocaleRegionUtils.getDisplayLocale();
        // Walks from the end, so removing index i does not shift the items still to be checked.
        int i = items.size() - 1;
        while (i >= 0) {
            MMSelectContactsListItem item = items.get(i);
            String name = item.getScreenName();
            String email = item.getEmail();
            // filter by predicate. true indicates matched.
            boolean nameMatch = false;
            if (name != null) {
                // Name and email are lower-cased with the display locale while the keyword is used
                // as given; for example "ann" keeps "Anna" through "anna", and a row matching
                // neither field is removed.
                nameMatch = name.toLowerCase(locale).contains(keyword);
            }
            boolean emailMatch = false;
            if (email != null) {
                emailMatch = email.toLowerCase(locale).contains(keyword);
            }
            if (!(nameMatch || emailMatch)) {
                MMSelectContactsListItem temp = itemsByScreenName.get(name);
                if (temp != null) {
                    if (StringUtils.isSameString(item.getBuddyJid(), temp.getBuddyJid())) {
                        itemsByScreenName.remove(name);
                    }
                }
                items.remove(i);
            } else {
                // Rows that stay are marked as local search results.
                item.setSearchLocal(true);
            }
            i--;
        }
    }

    /**
     * The type of update operations done to data set
     */
    public enum UpdateType {
        /**
         * no update occurred
         */
        NONE,
        /**
         * an item was added
         */
        ADD,
        /**
         * an item was removed
         */
        REMOVE,
        /**
         * an item was updated
         */
        UPDATE
    }

}
