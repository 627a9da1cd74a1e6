/*
 * Lazily creates one shared instance that forwards virtual and smart name tag queries and updates
 * to native code, with one private native method behind each public one. Callers get the instance
 * through getInstance and then call the public methods directly. The Java side keeps no state
 * besides the instance, so it enforces no order of calls.
 */
package us.zoom.internal.jni.helper;

import java.util.List;
import us.zoom.internal.jni.bean.CmmSmartNameTagUser;

/**
 * Singleton facade over native virtual name tag calls. Each public method passes arguments and results straight through.
 */
public class ZoomMeetingSDKVirtualSmartNameHelper {
    /**
     * Declared volatile so that a thread reading it outside the lock sees a fully constructed
     * object. The double-checked lock in getInstance depends on this.
     */
    private static volatile ZoomMeetingSDKVirtualSmartNameHelper instance;

    private ZoomMeetingSDKVirtualSmartNameHelper() {
    }

    /**
     * Double-checked locking. The first null test skips the lock once the instance exists. The
     * second test, made under the class lock, stops two threads that both saw null from each
     * creating an instance.
     */
    public static ZoomMeetingSDKVirtualSmartNameHelper getInstance() {
        if (instance == null) {
            synchronized (ZoomMeetingSDKVirtualSmartNameHelper.class) {
                if (instance == null) {
                    instance = new ZoomMeetingSDKVirtualSmartNameHelper();
                }
            }
        }
        return instance;
    }

    private native boolean isSupportVirtualNameTagImpl();

    public boolean isSupportVirtualNameTag() {
        return isSupportVirtualNameTagImpl();
    }

    private native boolean isSmartNameTagEnabledImpl(long userId);

    public boolean isSmartNameTagEnabled(long userId) {
        return isSmartNameTagEnabledImpl(userId);
    }

    private native void enableVirtualNameTagImpl(boolean on);

    public void enableVirtualNameTag(boolean on) {
        enableVirtualNameTagImpl(on);
    }

    private native List<CmmSmartNameTagUser> getSmartNameTagUsersImpl(long userId);

    public List<CmmSmartNameTagUser> getSmartNameTagUsers(long userId) {
        return getSmartNameTagUsersImpl(userId);
    }

    /**
     * The list is handed to native code exactly as given, with no null check on the Java side.
     */
    private native void updateVirtualNameTagRosterInfoImpl(List<CmmSmartNameTagUser> users);

    public void updateVirtualNameTagRosterInfo(List<CmmSmartNameTagUser> users) {
        updateVirtualNameTagRosterInfoImpl(users);
    }
}
