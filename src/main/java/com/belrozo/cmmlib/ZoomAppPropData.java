package com.belrozo.cmmlib;

/** The app's key/value properties kept by the native core; usable once the mainboard is up. */
public class ZoomAppPropData {

    private static final ZoomAppPropData instance = new ZoomAppPropData();
    private static volatile boolean sIsReady = false;

    private ZoomAppPropData() {
    }

    /** Null until setIsReady(true). */
    public static ZoomAppPropData getInstance() {
        return sIsReady ? instance : null;
    }

    public static void setIsReady(boolean ready) {
        sIsReady = ready;
    }

    public String queryWithKey(String key, String defaultValue) {
        String value = queryWithKeyImpl(key);
        return value == null ? defaultValue : value;
    }

    public boolean setKeyValue(String key, String value) {
        return setKeyValueImpl(key, value);
    }

    private native String queryWithKeyImpl(String key);

    private native boolean setKeyValueImpl(String key, String value);
}
