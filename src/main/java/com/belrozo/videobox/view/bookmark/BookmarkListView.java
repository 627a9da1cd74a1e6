/*
 * A ListView for the bookmarks screen with only the three standard view constructors, so it can be
 * built in code or inflated from layout XML with attributes and a default style.
 */
package com.belrozo.videobox.view.bookmark;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** List of the bookmarks screen. */
public class BookmarkListView extends ListView {
    public BookmarkListView(@NonNull Context context) {
        super(context);
    }

    public BookmarkListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BookmarkListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
