// Stand-in: sign-in is not rebuilt here (see README); the real-name step is never shown.
package com.belrozo.videobox.login;

import androidx.annotation.Nullable;

import us.zoom.uicommon.activity.ZMActivity;

/**
 * The real-name sign-in step. Its callers keep the session only when it was shown for a
 * real-name login type; here it is never shown, so they log out.
 */
public class ZMLoginForRealNameDialog {

    public static boolean showIfNeeded(@Nullable ZMActivity activity) {
        return false;
    }
}
