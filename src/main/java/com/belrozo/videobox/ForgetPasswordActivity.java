// Stand-in: sign-in is not rebuilt here (see README); the forgot-password page is never opened and no password is reset.
package com.belrozo.videobox;

import androidx.annotation.Nullable;

import us.zoom.uicommon.activity.ZMActivity;

/**
 * The forgot-password page the email sign-in opens when the config does not send the user to the
 * web page; here the opener does nothing.
 */
public class ForgetPasswordActivity extends ZMActivity {

    public static void show(@Nullable ZMActivity activity) {
    }
}
