/*
 * A header row in a list, with an optional count that defaults to 0.
 */
package com.belrozo.videobox.entity;

import com.belrozo.videobox.Answer2;

public class HeaderItem extends ListItem {
    public HeaderItem(String title, Answer2 owner) {
        this(title, owner, (String) null);
    }

    public HeaderItem(String title) {
        // Like the others, this constructor sets type 1.
        super(title, (Answer2) null);
        this.itemType = 1;
    }

    public HeaderItem(String title, Answer2 owner, String subtitle) {
        this(title, owner, subtitle, 0);
    }

    /**
     * The title-only constructor does not pass through here, so its count keeps the base default
     * of 0.
     */
    public HeaderItem(String title, Answer2 owner, String subtitle, int count) {
        super(title, owner, subtitle);
        this.itemType = 1;
        this.count = count;
    }
}
