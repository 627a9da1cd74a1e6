package com.belrozo.videobox.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The polling list's search filter (ZmBasePollingListFragment): made with the list's context and switched on
 * or off with the search bar. Nothing in this tree attaches it to a view or reads more from it.
 */
public class PollingFilterAdapter {

    @NonNull
    private final Context context;
    private boolean enabled;

    public PollingFilterAdapter(@NonNull Context context) {
        this.context = context;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
