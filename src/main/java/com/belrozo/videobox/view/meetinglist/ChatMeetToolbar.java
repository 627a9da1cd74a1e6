package com.belrozo.videobox.view.meetinglist;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The row of meeting buttons above the meeting list (R.id.linearMeetToolbar in zm_my_meetings,
 * R.id.chatMeetToolbar in zm_mm_chat_meet_header).
 */
public class ChatMeetToolbar extends BaseMeetingToolbar {

    public ChatMeetToolbar(@NonNull Context context) {
        super(context);
    }

    public ChatMeetToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatMeetToolbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
