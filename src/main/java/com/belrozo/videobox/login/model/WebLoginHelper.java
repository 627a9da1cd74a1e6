// Stand-in: sign-in is not rebuilt here (see README); no web sign-in result is handled here, so the caller handles each one itself.
package com.belrozo.videobox.login.model;

import androidx.annotation.NonNull;

/** The shared handler that gets the first chance at a failed web sign-in result. */
public class WebLoginHelper {

    private static final WebLoginHelper INSTANCE = new WebLoginHelper();

    @NonNull
    public static WebLoginHelper getInstance() {
        return INSTANCE;
    }

    /** Whether the result was handled here; always false. */
    public boolean onWebLogin(long result) {
        return false;
    }
}
