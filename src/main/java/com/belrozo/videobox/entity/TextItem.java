/*
 * A plain list row of type 25 with a title, an optional owner and subtitle, and no state of its
 * own.
 */
package com.belrozo.videobox.entity;

import com.belrozo.videobox.Answer2;

public class TextItem extends ListItem {
    public TextItem(String title) {
        this(title, (Answer2) null, (String) null);
    }

    public TextItem(String title, Answer2 owner) {
        this(title, owner, (String) null);
    }

    public TextItem(String title, Answer2 owner, String subtitle) {
        super(title, owner, subtitle);
        this.itemType = 25;
    }
}
