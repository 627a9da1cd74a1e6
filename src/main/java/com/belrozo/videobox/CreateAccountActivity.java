// Stand-in: sign-in is not rebuilt here (see README); the create-account page is never opened and no account is created.
package com.belrozo.videobox;

import androidx.annotation.Nullable;

import us.zoom.uicommon.activity.ZMActivity;

/**
 * The create-account page the sign-up code verification opens with the names, email, password rule
 * and subscription choice it received; here the opener does nothing.
 */
public class CreateAccountActivity extends ZMActivity {

    public static void show(@Nullable ZMActivity activity, @Nullable String firstName, @Nullable String lastName,
                            @Nullable String email, @Nullable String pwdRegularExpression, boolean subscription) {
    }
}
