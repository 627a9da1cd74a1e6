/*
 * Behaves exactly as a ListView: the three constructors simply hand their context, attributes and
 * style to ListView, leaving every row and its adapter to the code that configures this list.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Phone address book list of the invite screen. */
public class InviteLocalContactsListView extends ListView {
    public InviteLocalContactsListView(@NonNull Context context) {
        super(context);
    }

    public InviteLocalContactsListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InviteLocalContactsListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
