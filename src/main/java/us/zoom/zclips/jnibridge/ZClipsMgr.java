/*
 * Java handle on one native clips manager. A capture session begins with
 * nativePrepareCaptureScreen or nativePrepareCaptureVideo; the int it returns is then passed to
 * every start, pause, resume, mute, camera and stop call on the same native manager.
 */
package us.zoom.zclips.jnibridge;

/**
 * Native clips recording manager; every capture call takes the handle returned by a prepare call.
 */
public class ZClipsMgr {
    /**
     * Native manager address; ZClipsNativeEntrance compares it with the current one to decide
     * whether this wrapper can be reused.
     */
    private final long nativeHandle;

    /**
     * Package-private, so only code in this package, such as ZClipsNativeEntrance, creates
     * managers.
     */
    ZClipsMgr(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    public long getNativeHandle() {
        return nativeHandle;
    }

    public native int nativePrepareCaptureScreen(long timeoutMs, int screenWidth, int screenHeight,
            boolean recordAudioOnStart, boolean recordDeviceAudioOnStart);

    public native int nativePrepareCaptureVideo(String cameraId, int dataSourceWidth, int dataSourceHeight,
            int captureMode, boolean recordVideoOnStart, boolean recordAudioOnStart);

    public native void nativeNotifyDataSourceSizeChanged(int captureHandle, int width, int height);

    public native boolean nativeStartCaptureScreen(int captureHandle);

    public native boolean nativeStartCaptureVideo(int captureHandle);

    public native void nativeRetryUploading(int captureHandle);

    public native void nativePauseAllCapture(int captureHandle);

    public native void nativeResumeAllCapture(int captureHandle);

    public native boolean nativeRestartCapture(int captureHandle);

    public native void nativeStopAllCapture(int captureHandle, boolean save);

    public native void nativeMuteAsyncRecordingAudio(int captureHandle);

    public native void nativeMuteAsyncRecordingDeviceAudio(int captureHandle);

    public native void nativeUnmuteAsyncRecordingAudio(int captureHandle);

    public native void nativeUnmuteAsyncRecordingDeviceAudio(int captureHandle);

    public native void nativeBindCameraOnAsyncRecording(int captureHandle, int captureMode, String cameraId);

    public native void nativeUnbindCameraOnAsyncRecording(int captureHandle);

    public native long nativeGetRecordingStreamDuration(int captureHandle);

    public native String nativeGetWebRecordingIdByRecordingId(int captureHandle);
}
