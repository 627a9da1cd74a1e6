package com.belrozo.videobox.sdk;

import android.content.Context;

/** A custom item of the meeting's share menu (menu action 62233) and what its click does. */
public class PBXContentClickListener {
    public interface Action {
        void onClick(Context context, PBXContentClickListener item);
    }

    private final Action action;

    public PBXContentClickListener(Action action) {
        this.action = action;
    }

    public Action getAction() {
        return action;
    }
}
