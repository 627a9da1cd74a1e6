package com.belrozo.videobox.view;

import androidx.annotation.Nullable;

/**
 * One buddy row of the IM buddy list, with the values {@link com.belrozo.videobox.util.BuddyItemComparator}
 * orders the rows by.
 */
public class IMBuddyItem {
    public int unreadMessageCount;
    public boolean isNoneFriend;
    public boolean isPending;
    public int presence;
    @Nullable
    public String sortKey;
    @Nullable
    public String email;
}
