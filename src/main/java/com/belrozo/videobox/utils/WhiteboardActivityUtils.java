package com.belrozo.videobox.utils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.webwb.WebWbManager;

/**
 * Binds the web whiteboard's view model and UI proxy to the activity that hosts the whiteboard.
 */
public class WhiteboardActivityUtils {
    public static void attach(@NonNull FragmentActivity activity) {
        WebWbManager.getInstance().addObserver(activity);
    }

    public static void detach(@NonNull FragmentActivity activity) {
        WebWbManager.getInstance().removeObserver(activity);
    }
}
