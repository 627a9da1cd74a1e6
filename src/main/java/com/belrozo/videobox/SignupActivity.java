// Stand-in: sign-in is not rebuilt here (see README); the sign-up page is never opened and no account is created.
package com.belrozo.videobox;

import androidx.annotation.Nullable;

import us.zoom.uicommon.activity.ZMActivity;

/**
 * The sign-up page the sign-up web page opens with the birth date it was given; here the opener
 * does nothing.
 */
public class SignupActivity extends ZMActivity {

    public static void show(@Nullable ZMActivity activity, @Nullable String birthDate, boolean option1, boolean option2) {
    }
}
