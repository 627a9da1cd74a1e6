/*
 * A ListView whose three constructors pass their arguments straight to ListView, adding no
 * behaviour. ConfChatListViewForWaitingRoom extends it.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Message list of the meeting chat. */
public class ConfChatListView extends ListView {
    public ConfChatListView(@NonNull Context context) {
        super(context);
    }

    public ConfChatListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ConfChatListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
