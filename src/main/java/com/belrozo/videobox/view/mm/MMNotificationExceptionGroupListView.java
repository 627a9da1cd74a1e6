/*
 * A plain ListView holding the channel list of the notification exception screen. Its three
 * constructors forward to ListView unchanged, so layouts can inflate it with attributes and a
 * default style, or code can create it.
 */
package com.belrozo.videobox.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Channel list of the notification exception screen. */
public class MMNotificationExceptionGroupListView extends ListView {
    public MMNotificationExceptionGroupListView(@NonNull Context context) {
        super(context);
    }

    public MMNotificationExceptionGroupListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MMNotificationExceptionGroupListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
