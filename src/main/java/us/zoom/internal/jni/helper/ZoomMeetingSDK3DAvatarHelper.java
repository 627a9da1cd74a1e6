/*
 * Gives Java one shared entry point to native 3D avatar support; each public method forwards to a
 * private native twin, which JNI binds by class, method name and signature, so moving or renaming
 * either side throws UnsatisfiedLinkError at the first call.
 */
package us.zoom.internal.jni.helper;

import java.util.List;
import us.zoom.internal.jni.bean.I3DAvatarImageInfoImpl;

/**
 * Singleton facade over native 3D avatar calls. Each public method passes arguments and results straight through.
 */
public class ZoomMeetingSDK3DAvatarHelper {
    /**
     * volatile ensures that a thread seeing a non-null instance also sees it fully constructed,
     * which the unlocked first check in getInstance relies on.
     */
    private static volatile ZoomMeetingSDK3DAvatarHelper instance;

    private ZoomMeetingSDK3DAvatarHelper() {
    }

    public static ZoomMeetingSDK3DAvatarHelper getInstance() {
        // The unlocked check skips synchronization once the instance exists; the second check
        // inside the lock stops two threads that both saw null from building two instances.
        if (instance == null) {
            synchronized (ZoomMeetingSDK3DAvatarHelper.class) {
                if (instance == null) {
                    instance = new ZoomMeetingSDK3DAvatarHelper();
                }
            }
        }
        return instance;
    }

    private native boolean is3DAvatarSupportedByDeviceImpl();

    public boolean is3DAvatarSupportedByDevice() {
        return is3DAvatarSupportedByDeviceImpl();
    }

    private native boolean is3DAvatarEnabledImpl();

    public boolean is3DAvatarEnabled() {
        return is3DAvatarEnabledImpl();
    }

    private native int enable3DAvatarEffectForAllMeetingImpl(boolean enable);

    public int enable3DAvatarEffectForAllMeeting(boolean enable) {
        return enable3DAvatarEffectForAllMeetingImpl(enable);
    }

    private native boolean is3DAvatarEffectForAllMeetingEnabledImpl();

    public boolean is3DAvatarEffectForAllMeetingEnabled() {
        return is3DAvatarEffectForAllMeetingEnabledImpl();
    }

    private native List<I3DAvatarImageInfoImpl> get3DAvatarImageListImpl();

    public List<I3DAvatarImageInfoImpl> get3DAvatarImageList() {
        return get3DAvatarImageListImpl();
    }

    private native int getSelected3DAvatarIndexImpl();

    public int getSelected3DAvatarIndex() {
        return getSelected3DAvatarIndexImpl();
    }

    private native int getLastUsed3DAvatarIndexImpl();

    public int getLastUsed3DAvatarIndex() {
        return getLastUsed3DAvatarIndexImpl();
    }

    private native boolean is3DAvatarDataReadyImpl(int fileType, int index);

    /**
     * is3DAvatarDataReady, download3DAvatarData and use3DAvatarImage all take the same fileType
     * and index pair and pass it unchanged, with no range check on the Java side.
     */
    public boolean is3DAvatarDataReady(int fileType, int index) {
        return is3DAvatarDataReadyImpl(fileType, index);
    }

    private native boolean download3DAvatarDataImpl(int fileType, int index);

    public boolean download3DAvatarData(int fileType, int index) {
        return download3DAvatarDataImpl(fileType, index);
    }

    private native int use3DAvatarImageImpl(int fileType, int index);

    public int use3DAvatarImage(int fileType, int index) {
        return use3DAvatarImageImpl(fileType, index);
    }
}
