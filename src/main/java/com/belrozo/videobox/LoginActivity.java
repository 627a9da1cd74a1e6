// Stand-in: sign-in is not rebuilt here (see README); the sign-in page is never opened and nothing is signed in.
package com.belrozo.videobox;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import us.zoom.module.data.model.ZmLoginCustomiedModel;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * The sign-in page. Its callers open it after a log-out, a failed account switch or a sign-in
 * link; here the openers do nothing.
 */
public class LoginActivity extends ZMActivity {

    public static void show(@Nullable Context context, boolean option1, @Nullable Bundle args) {
    }

    public static void show(@Nullable Context context, boolean option1, boolean option2) {
    }

    public static void show(@Nullable Context context, boolean option1, @Nullable Bundle args, boolean option2) {
    }

    public static void showForCustomiedParamsWithBundle(@Nullable Context context,
                                                        @Nullable ZmLoginCustomiedModel.Builder builder) {
    }

    public void refreshDomain() {
    }
}
