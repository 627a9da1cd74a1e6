package com.belrozo.videobox.entity;

import com.belrozo.videobox.Answer2;

public class HeaderItem extends ListItem {
    public HeaderItem(String title, Answer2 owner) {
        this(title, owner, (String) null);
    }

    public HeaderItem(String title) {
        // This path leaves itemType at -1; the other constructors set type 1.
        super(title, (Answer2) null);
    }

    public HeaderItem(String title, Answer2 owner, String subtitle) {
        this(title, owner, subtitle, 0);
    }

    public HeaderItem(String title, Answer2 owner, String subtitle, int count) {
        super(title, owner, subtitle);
        this.itemType = 1;
        this.count = count;
    }
}
