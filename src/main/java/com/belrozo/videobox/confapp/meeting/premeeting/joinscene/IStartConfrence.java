package com.belrozo.videobox.confapp.meeting.premeeting.joinscene;

import android.content.Context;

/** One way of starting or joining a meeting; returns the start result code. */
public interface IStartConfrence {
    int startConfrence(Context context);
}
