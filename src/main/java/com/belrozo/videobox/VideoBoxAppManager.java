package com.belrozo.videobox;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * App setup a call push runs before the SIP setup when the app was started by the push: the
 * mainboard's module is initialized, once, by VideoBoxApplication.
 */
public class VideoBoxAppManager {

    private static final VideoBoxAppManager INSTANCE = new VideoBoxAppManager();

    @NonNull
    public static VideoBoxAppManager getInstance() {
        return INSTANCE;
    }

    /** Initializes the mainboard when it is not yet initialized; nothing without the application instance. */
    public void init(@Nullable Context context) {
        VideoBoxApplication application = VideoBoxApplication.getNonNullSelfInstance();
        if (application != null) {
            application.initPTMainboard();
        }
    }
}
