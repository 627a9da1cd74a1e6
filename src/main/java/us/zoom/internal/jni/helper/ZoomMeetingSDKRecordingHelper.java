/*
 * Exposes local-recording privilege handling and cloud recording control as one lazily created
 * shared object obtained from getInstance. Every public method forwards to a private native method
 * named with an Impl suffix. Actions return the native int unchanged and queries return the native
 * boolean. Nothing is cached or validated in Java, so each call crosses into native code and
 * callers must interpret the int results themselves.
 */
package us.zoom.internal.jni.helper;

/**
 * Singleton facade over native recording calls. Each public method passes arguments and results straight through.
 */
public class ZoomMeetingSDKRecordingHelper {
    private static volatile ZoomMeetingSDKRecordingHelper instance;

    private ZoomMeetingSDKRecordingHelper() {
    }

    /**
     * Double-checked locking: if two threads both see null, only the one that takes the class lock
     * first constructs the object. The other rechecks inside the lock, finds the object and
     * returns it. Once the field is set, calls skip the lock.
     */
    public static ZoomMeetingSDKRecordingHelper getInstance() {
        if (instance == null) {
            synchronized (ZoomMeetingSDKRecordingHelper.class) {
                if (instance == null) {
                    instance = new ZoomMeetingSDKRecordingHelper();
                }
            }
        }
        return instance;
    }

    private native int grantLocalRecordingPrivilegeImpl(String requestId, long requesterId);

    /**
     * Takes the same requestId and requesterId pair as denyLocalRecordingPrivilege; neither value
     * is checked here.
     */
    public int grantLocalRecordingPrivilege(String requestId, long requesterId) {
        return grantLocalRecordingPrivilegeImpl(requestId, requesterId);
    }

    private native int denyLocalRecordingPrivilegeImpl(String requestId, long requesterId);

    public int denyLocalRecordingPrivilege(String requestId, long requesterId) {
        return denyLocalRecordingPrivilegeImpl(requestId, requesterId);
    }

    private native int getLocalRecordingRequestPrivilegeImpl();

    public int getLocalRecordingRequestPrivilege() {
        return getLocalRecordingRequestPrivilegeImpl();
    }

    private native int startCloudRecordImpl();

    public int startCloudRecord() {
        return startCloudRecordImpl();
    }

    private native int stopCloudRecordImpl();

    public int stopCloudRecord() {
        return stopCloudRecordImpl();
    }

    private native int pauseCloudRecordImpl();

    public int pauseCloudRecord() {
        return pauseCloudRecordImpl();
    }

    private native int resumeCloudRecordImpl();

    public int resumeCloudRecord() {
        return resumeCloudRecordImpl();
    }

    private native int startCloudRecordingImpl();

    /**
     * Bound to a separate native method from startCloudRecord, so the two are not aliases at this
     * layer.
     */
    public int startCloudRecording() {
        return startCloudRecordingImpl();
    }

    private native int requestStartCloudRecordingImpl();

    public int requestStartCloudRecording() {
        return requestStartCloudRecordingImpl();
    }

    private native int acceptStartCloudRecordingImpl(String requestId, long requesterId);

    public int acceptStartCloudRecording(String requestId, long requesterId) {
        return acceptStartCloudRecordingImpl(requestId, requesterId);
    }

    private native int denyStartCloudRecordingImpl(String requestId, long requesterId, boolean rejectOthers);

    /**
     * rejectOthers is forwarded unchanged alongside the same request pair that
     * acceptStartCloudRecording takes.
     */
    public int denyStartCloudRecording(String requestId, long requesterId, boolean rejectOthers) {
        return denyStartCloudRecordingImpl(requestId, requesterId, rejectOthers);
    }

    private native boolean isCloudRecordEnabledImpl();

    /**
     * Nothing is cached, so repeated queries each make a fresh native call.
     */
    public boolean isCloudRecordEnabled() {
        return isCloudRecordEnabledImpl();
    }

    private native boolean isCloudRecordInProgressImpl();

    public boolean isCloudRecordInProgress() {
        return isCloudRecordInProgressImpl();
    }

    private native boolean isCloudRecordPausedImpl();

    public boolean isCloudRecordPaused() {
        return isCloudRecordPausedImpl();
    }

    private native boolean isRecordingMeetingOnCloudImpl();

    public boolean isRecordingMeetingOnCloud() {
        return isRecordingMeetingOnCloudImpl();
    }

    private native boolean isSmartRecordingEnabledImpl();

    public boolean isSmartRecordingEnabled() {
        return isSmartRecordingEnabledImpl();
    }
}
