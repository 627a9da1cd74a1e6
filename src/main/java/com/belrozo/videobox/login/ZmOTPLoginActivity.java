// Stand-in: sign-in is not rebuilt here (see README); the one-time-passcode sign-in step is never shown and nothing is signed in.
package com.belrozo.videobox.login;

import androidx.annotation.Nullable;

import us.zoom.uicommon.activity.ZMActivity;

/**
 * The one-time-passcode sign-in page the email sign-in opens (result 1230) for the account being
 * signed in; here the opener does nothing.
 */
public class ZmOTPLoginActivity extends ZMActivity {

    public static void show(@Nullable ZMActivity activity, @Nullable String loginAccount) {
    }
}
