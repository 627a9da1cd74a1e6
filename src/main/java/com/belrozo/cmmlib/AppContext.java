package com.belrozo.cmmlib;

import android.content.Context;

/** The process's application context, shared with the native core. */
public class AppContext {

    private static Context sContext;

    private final String mName;

    /** A named section of the native core's app configuration. */
    public AppContext(String name) {
        mName = name;
    }

    /** Writes key=value into this section for the given app; false when the core refuses it. */
    public boolean setKeyValue(String key, String value, String appName) {
        return setKeyValueImpl(mName, key, value, appName);
    }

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

    private native boolean setKeyValueImpl(String name, String key, String value, String appName);
}
