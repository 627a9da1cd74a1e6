package com.belrozo.videobox.util;

import com.belrozo.videobox.ptapp.ZmPTApp;

/** Sign-in state helpers. */
public class LoginUtils {

    /** The type of the current sign-in (as the login app reports it). */
    public static int getLoginType() {
        return ZmPTApp.getInstance().getLoginApp().getPTLoginType();
    }
}
