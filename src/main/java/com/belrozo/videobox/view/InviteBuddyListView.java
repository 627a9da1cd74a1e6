/*
 * A plain ListView subclass: its three constructors only forward to the matching ListView
 * constructors, so rows, adapter and scrolling behaviour all come from whatever code sets them.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Contact list of the invite screen. */
public class InviteBuddyListView extends ListView {
    public InviteBuddyListView(@NonNull Context context) {
        super(context);
    }

    public InviteBuddyListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InviteBuddyListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
