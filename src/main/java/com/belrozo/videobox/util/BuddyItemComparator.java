/*
 * Orders buddy list items for sorting: the optional unread and status rules are tried first, each
 * returning as soon as it separates the two items, and the locale collator on a name key breaks
 * every remaining tie. The flags and collator are fixed at construction, so one instance gives one
 * consistent order for a whole sort.
 */
package com.belrozo.videobox.util;

import com.belrozo.videobox.view.IMBuddyItem;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

import us.zoom.libtools.utils.StringUtils;

public class BuddyItemComparator implements Comparator<IMBuddyItem> {
    private Collator collator;
    private boolean unreadFirst;
    private boolean statusFirst;

    public BuddyItemComparator(Locale locale, boolean unreadFirst, boolean statusFirst) {
        this.collator = Collator.getInstance(locale);
        // Case and accents are ignored when comparing names.
        this.collator.setStrength(Collator.PRIMARY);
        this.unreadFirst = unreadFirst;
        this.statusFirst = statusFirst;
    }

    @Override
    public int compare(IMBuddyItem item, IMBuddyItem other) {
        if (item == other) {
            return 0;
        }
        // Only the zero versus non-zero split matters here: items with 3 and 0 unread return -1,
        // while items with 3 and 7 unread fall through to the later rules.
        if (this.unreadFirst) {
            int unreadCount = item.unreadMessageCount;
            if (unreadCount > 0 && other.unreadMessageCount == 0) {
                return -1;
            }
            if (other.unreadMessageCount > 0 && unreadCount == 0) {
                return 1;
            }
        }
        if (this.statusFirst) {
            // Within status, friends come before non-friends, then non-pending before pending,
            // then presence decides.
            if (item.isNoneFriend && !other.isNoneFriend) {
                return 1;
            }
            if (!item.isNoneFriend && other.isNoneFriend) {
                return -1;
            }
            if (item.isPending && !other.isPending) {
                return 1;
            }
            if (other.isPending && !item.isPending) {
                return -1;
            }
            int presence = item.presence;
            int otherPresence = other.presence;
            if (presence != otherPresence) {
                int comparePresence = comparePresence(presence, otherPresence);
                if (comparePresence != 0) {
                    return comparePresence;
                }
            }
        }
        return this.collator.compare(getSortName(item), getSortName(other));
    }

    /**
     * Falls back from the sort key to the email and then to an empty string, so the collator never
     * gets null.
     */
    private String getSortName(IMBuddyItem item) {
        String sortKey = item.sortKey;
        if (!StringUtils.isEmptyOrNull(sortKey)) {
            return sortKey;
        }
        String email = item.email;
        return email != null ? email : "";
    }

    /**
     * Presence 0 ranks before any other value; two non-zero values tie, e.g. 2 and 5 return 0 and
     * leave the order to the name.
     */
    private int comparePresence(int presence, int otherPresence) {
        if (presence == 0 && otherPresence != 0) {
            return -1;
        }
        if (otherPresence == 0 && presence != 0) {
            return 1;
        }
        return 0;
    }
}
