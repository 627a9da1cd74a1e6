/*
 * A list row of type 24 holding a list of option strings.
 */
package com.belrozo.videobox.entity;

import com.belrozo.videobox.Answer2;

import java.util.ArrayList;
import java.util.List;

public class OptionListItem extends ListItem {
    List<String> options = new ArrayList();

    public OptionListItem(String title, Answer2 owner, String subtitle, List<String> options) {
        super(title, owner, subtitle);
        this.itemType = 24;
        // The caller's list itself is kept, not a copy, so later changes to it show through
        // getOptions.
        this.options = options;
    }

    public List<String> getOptions() {
        return this.options;
    }
}
