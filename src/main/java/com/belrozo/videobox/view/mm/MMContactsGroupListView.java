/*
 * A plain ListView for the address book's groups panel. Its three constructors only forward to
 * ListView, which lets it be created in code or inflated from XML with attributes and a default
 * style.
 */
package com.belrozo.videobox.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Group list of the address book's groups panel. */
public class MMContactsGroupListView extends ListView {
    public MMContactsGroupListView(@NonNull Context context) {
        super(context);
    }

    public MMContactsGroupListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MMContactsGroupListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
