/*
 * A plain list row of type 21 with a title and an optional owner and subtitle, adding no state of
 * its own.
 */
package com.belrozo.videobox.entity;

import com.belrozo.videobox.Answer2;

public class FooterItem extends ListItem {
    public FooterItem(String title) {
        this(title, (Answer2) null, (String) null);
    }

    public FooterItem(String title, Answer2 owner) {
        this(title, owner, (String) null);
    }

    public FooterItem(String title, Answer2 owner, String subtitle) {
        super(title, owner, subtitle);
        this.itemType = 21;
    }
}
