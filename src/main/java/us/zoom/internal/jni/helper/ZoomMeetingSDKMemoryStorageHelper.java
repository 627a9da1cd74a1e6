/*
 * Native key-value storage for booleans and strings is reachable here through one shared instance,
 * created on first use with double-checked locking. Keys are plain ints and go to native code as
 * is. A read reports through a caller-supplied boolean array plus a boolean return, while every
 * write returns void.
 */
package us.zoom.internal.jni.helper;

/**
 * Singleton facade over the native SDK memory storage, keyed by integer ids. Each public method passes arguments and results straight through.
 */
public class ZoomMeetingSDKMemoryStorageHelper {
    /**
     * volatile lets the unlocked null check in getInstance see only a fully constructed instance.
     */
    private static volatile ZoomMeetingSDKMemoryStorageHelper instance;

    private ZoomMeetingSDKMemoryStorageHelper() {
    }

    public static ZoomMeetingSDKMemoryStorageHelper getInstance() {
        if (instance == null) {
            synchronized (ZoomMeetingSDKMemoryStorageHelper.class) {
                if (instance == null) {
                    instance = new ZoomMeetingSDKMemoryStorageHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Arrays are passed by reference, so native code can write into the caller's boolean[]. The
     * caller must allocate it, because the Java side neither creates it nor checks its length.
     */
    private native boolean readBooleanImpl(int key, boolean[] value);

    public boolean readBoolean(int key, boolean[] value) {
        return readBooleanImpl(key, value);
    }

    /**
     * The three boolean setters share key and value and differ only in how many extra flags they
     * pass; the flags reach native code unnamed and uninterpreted here.
     */
    private native void setBooleanValueWithFlagsImpl(int key, boolean value, boolean flag1, boolean flag2);

    public void setBooleanValueWithFlags(int key, boolean value, boolean flag1, boolean flag2) {
        setBooleanValueWithFlagsImpl(key, value, flag1, flag2);
    }

    private native void setBooleanValueWithFlagImpl(int key, boolean value, boolean flag);

    public void setBooleanValueWithFlag(int key, boolean value, boolean flag) {
        setBooleanValueWithFlagImpl(key, value, flag);
    }

    private native void setBooleanValueImpl(int key, boolean value);

    public void setBooleanValue(int key, boolean value) {
        setBooleanValueImpl(key, value);
    }

    private native void writeStringImpl(int key, String value, boolean flag);

    /**
     * The string and flag are forwarded unchanged; no null check is made on value before the
     * native call.
     */
    public void writeString(int key, String value, boolean flag) {
        writeStringImpl(key, value, flag);
    }

    private native boolean isRawDataLicenseEnabledImpl();

    public boolean isRawDataLicenseEnabled() {
        return isRawDataLicenseEnabledImpl();
    }
}
