// Stand-in: sign-in is not rebuilt here (see README); the allow-this-device sign-in step is never shown and nothing is signed in.
package com.belrozo.videobox.login;

import androidx.annotation.Nullable;

import us.zoom.uicommon.activity.ZMActivity;

/**
 * The allow-this-device sign-in page the email sign-in opens (result 1245) for the account being
 * signed in; here the opener does nothing.
 */
public class ZmAllowDeviceActivity extends ZMActivity {

    public static void show(@Nullable ZMActivity activity, @Nullable String loginAccount) {
    }
}
