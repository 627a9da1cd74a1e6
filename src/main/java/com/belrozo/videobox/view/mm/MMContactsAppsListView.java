/*
 * A plain ListView for the address book's apps panel. The three constructors pass straight to
 * ListView, so it can be created in code or inflated from XML with attributes and a default style.
 */
package com.belrozo.videobox.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** App list of the address book's apps panel. */
public class MMContactsAppsListView extends ListView {
    public MMContactsAppsListView(@NonNull Context context) {
        super(context);
    }

    public MMContactsAppsListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MMContactsAppsListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
