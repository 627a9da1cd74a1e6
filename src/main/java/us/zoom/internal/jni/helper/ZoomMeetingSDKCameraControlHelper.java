/*
 * Lazily creates one shared instance using double-checked locking, then forwards each camera
 * request, control handshake and pan, tilt or zoom step to a private native method that has the
 * same arguments. Java keeps no state besides the singleton reference. Any ordering between
 * requesting control, approving it and moving the camera is therefore left to the native side.
 * Integer results reach the caller unchanged.
 */
package us.zoom.internal.jni.helper;

/**
 * Singleton facade over native remote camera control calls. Each public method passes arguments and results straight through.
 */
public class ZoomMeetingSDKCameraControlHelper {
    /**
     * Declared volatile so that a thread which sees a non-null reference in getInstance also sees
     * a fully constructed object; without it, double-checked locking could publish a partly built
     * instance.
     */
    private static volatile ZoomMeetingSDKCameraControlHelper instance;

    private ZoomMeetingSDKCameraControlHelper() {
    }

    public static ZoomMeetingSDKCameraControlHelper getInstance() {
        // The unlocked first check skips synchronization once the instance exists. The second
        // check inside the lock stops two threads that both saw null from each creating an
        // instance.
        if (instance == null) {
            synchronized (ZoomMeetingSDKCameraControlHelper.class) {
                if (instance == null) {
                    instance = new ZoomMeetingSDKCameraControlHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Each native declaration needs a linked native implementation at call time; otherwise the JVM
     * throws UnsatisfiedLinkError when the wrapper calls it.
     */
    private native boolean canControlCameraImpl(long userId);

    public boolean canControlCamera(long userId) {
        return canControlCameraImpl(userId);
    }

    private native int requestControlRemoteCameraImpl(long userId);

    public int requestControlRemoteCamera(long userId) {
        return requestControlRemoteCameraImpl(userId);
    }

    private native int giveUpControlRemoteCameraImpl(long userId);

    public int giveUpControlRemoteCamera(long userId) {
        return giveUpControlRemoteCameraImpl(userId);
    }

    private native int approveControlRequestImpl(long userId);

    public int approveControlRequest(long userId) {
        return approveControlRequestImpl(userId);
    }

    private native int declineControlRequestImpl(long userId);

    public int declineControlRequest(long userId) {
        return declineControlRequestImpl(userId);
    }

    private native int revokeCameraControlPrivilegeImpl();

    public int revokeCameraControlPrivilege() {
        return revokeCameraControlPrivilegeImpl();
    }

    private native int turnLeftImpl(long userId, int degree);

    /**
     * degree is forwarded without any range check, so zero or negative values reach native code as
     * given; the same holds for the other turn methods and for percent in the zoom methods.
     */
    public int turnLeft(long userId, int degree) {
        return turnLeftImpl(userId, degree);
    }

    private native int turnRightImpl(long userId, int degree);

    public int turnRight(long userId, int degree) {
        return turnRightImpl(userId, degree);
    }

    private native int turnUpImpl(long userId, int degree);

    public int turnUp(long userId, int degree) {
        return turnUpImpl(userId, degree);
    }

    private native int turnDownImpl(long userId, int degree);

    public int turnDown(long userId, int degree) {
        return turnDownImpl(userId, degree);
    }

    private native int zoomInImpl(long userId, int percent);

    public int zoomIn(long userId, int percent) {
        return zoomInImpl(userId, percent);
    }

    private native int zoomOutImpl(long userId, int percent);

    public int zoomOut(long userId, int percent) {
        return zoomOutImpl(userId, percent);
    }
}
