/*
 * A plain ListView holding the channel list of the notification exception settings screen. Each of
 * its three constructors forwards to ListView unchanged, so layouts can inflate it with attributes
 * and a default style, or code can create it directly.
 */
package com.belrozo.videobox.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Channel list of the notification exception settings screen. */
public class MMNotificationExceptionGroupSettingsListView extends ListView {
    public MMNotificationExceptionGroupSettingsListView(@NonNull Context context) {
        super(context);
    }

    public MMNotificationExceptionGroupSettingsListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MMNotificationExceptionGroupSettingsListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
