package com.belrozo.videobox.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.annotation.Nullable;

import us.zoom.uicommon.activity.ZMActivity;

/** Activity lookups for views of the meeting UI. */
public class ActivityUtils {

    /** The ZMActivity a view is shown in, or null when it is not in one. */
    @Nullable
    public static ZMActivity getZMActivity(@Nullable View view) {
        Context context = view == null ? null : view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof ZMActivity) {
                return (ZMActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
