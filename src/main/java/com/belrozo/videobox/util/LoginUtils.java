package com.belrozo.videobox.util;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.belrozo.videobox.LoginActivity;
import com.belrozo.videobox.ptapp.ZmPTApp;

/** Sign-in state helpers. */
public class LoginUtils {

    /** The type of the current sign-in (as the login app reports it). */
    public static int getLoginType() {
        return ZmPTApp.getInstance().getLoginApp().getPTLoginType();
    }

    /** Opens the sign-in page (a stand-in, see LoginActivity: sign-in is not rebuilt). */
    public static void showLoginUI(@Nullable Context context, boolean option) {
        LoginActivity.show(context, option, (Bundle) null);
    }
}
