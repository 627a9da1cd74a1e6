package com.belrozo.videobox.util;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.belrozo.videobox.LoginActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.ptapp.LogoutHandler;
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

    /** Logs out with the reason (the native logout), then opens the sign-in page (a stand-in). */
    public static void logoffToLogin(int reason, boolean option) {
        LogoutHandler.getInstance().doLogout(reason);
        showLoginUI(VideoBoxApplication.getGlobalContext(), option);
    }

    // Stand-in: sign-in is not rebuilt here (see README); no restricted-login dialog and no
    // permission guide after a sign-in.
    public static boolean showRestrictedLoginErrorDialog(int result, boolean option) {
        return false;
    }

    // Stand-in: sign-in is not rebuilt here (see README); signing in again with the new account's
    // prefilled credentials is not done, so this answers not signed in.
    public static boolean logoffAndShowPrefilledLogin(@Nullable Object loginParams, boolean option) {
        return false;
    }

    @Nullable
    public static String[] getNeedCheckPermissions(@Nullable Context context) {
        return null;
    }
}
