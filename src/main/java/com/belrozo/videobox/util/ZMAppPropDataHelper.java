/*
 * A single shared instance forwards each call to a native method, and the Java side adds only one
 * thing: a null native answer to a query becomes a failed result, so callers test isSuccess and
 * never null. No order of calls is checked in Java, so any gating by setReady happens in the
 * native store.
 */
package com.belrozo.videobox.util;

/**
 * Reads and writes the client's app properties (string keys) in the native property store. A
 * query tells whether it succeeded and the value.
 */
public class ZMAppPropDataHelper {

    /**
     * The result has meaning only when success is true; the fallback built by getBoolean sets both
     * fields to false.
     */
    public static class BooleanQueryResult {
        private final boolean success;
        private final boolean result;

        public BooleanQueryResult(boolean success, boolean result) {
            this.success = success;
            this.result = result;
        }

        public boolean isSuccess() { return success; }
        public boolean getResult() { return result; }
    }

    /**
     * In the fallback for a null native answer, result is null, so getResult can return null.
     */
    public static class StringQueryResult {
        private final boolean success;
        private final String result;

        public StringQueryResult(boolean success, String result) {
            this.success = success;
            this.result = result;
        }

        public boolean isSuccess() { return success; }
        public String getResult() { return result; }
    }

    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final ZMAppPropDataHelper instance = new ZMAppPropDataHelper();

    public static ZMAppPropDataHelper getInstance() {
        return instance;
    }

    /**
     * Each public method below wraps exactly one of these native calls.
     */
    private native void setReadyImpl(boolean ready);

    private native BooleanQueryResult getBooleanImpl(String key);

    private native boolean setBooleanImpl(String key, boolean value);

    private native StringQueryResult queryStringImpl(String key);

    private native boolean setStringImpl(String key, String value);

    /** Tells the native store whether properties may be read and written now. */
    public void setReady(boolean ready) {
        setReadyImpl(ready);
    }

    public BooleanQueryResult getBoolean(String key) {
        BooleanQueryResult r = getBooleanImpl(key);
        // For example, a key the native side answers with null reads as (success false, result
        // false).
        return r == null ? new BooleanQueryResult(false, false) : r;
    }

    /**
     * Setters return the native call's success flag unchanged, with no fallback.
     */
    public boolean setBoolean(String key, boolean value) {
        return setBooleanImpl(key, value);
    }

    public StringQueryResult queryString(String key) {
        StringQueryResult r = queryStringImpl(key);
        // A failed lookup gives (false, null), so check isSuccess before using the string.
        return r == null ? new StringQueryResult(false, null) : r;
    }

    public boolean setString(String key, String value) {
        return setStringImpl(key, value);
    }
}
