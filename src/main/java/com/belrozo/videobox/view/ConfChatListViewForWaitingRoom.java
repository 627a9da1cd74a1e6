/*
 * Extends ConfChatListView with only the three constructors, each passing its arguments straight
 * up, so it behaves exactly as that list.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Message list of the chat in the waiting room. */
public class ConfChatListViewForWaitingRoom extends ConfChatListView {
    public ConfChatListViewForWaitingRoom(@NonNull Context context) {
        super(context);
    }

    public ConfChatListViewForWaitingRoom(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ConfChatListViewForWaitingRoom(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
