package com.belrozo.cmmlib;

import android.content.Context;

/** Hands the system's proxy settings of this process to the native core. */
public class CmmProxySettings {

    public static void initialize(Context context) {
        nativeInit(context.getApplicationContext());
    }

    private static native void nativeInit(Context context);
}
