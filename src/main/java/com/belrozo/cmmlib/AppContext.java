package com.belrozo.cmmlib;

import android.content.Context;

/** The process's application context, shared with the native core. */
public class AppContext {

    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
        nativeInit(sContext);
    }

    static Context getContext() {
        return sContext;
    }

    /** Whether the native core runs with BAA security (crash reports then stay local). */
    public static native boolean BAASecurity_IsEnabled();

    private static native void nativeInit(Context context);
}
