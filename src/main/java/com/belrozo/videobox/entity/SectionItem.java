/*
 * A list row of type 9 that adds nothing beyond the base title, owner and subtitle.
 */
package com.belrozo.videobox.entity;

import com.belrozo.videobox.Answer2;

public class SectionItem extends ListItem {
    public SectionItem(String title) {
        this(title, (Answer2) null);
    }

    public SectionItem(String title, Answer2 owner) {
        this(title, owner, (String) null);
    }

    public SectionItem(String title, Answer2 owner, String subtitle) {
        super(title, owner, subtitle);
        this.itemType = 9;
    }
}
