/*
 * Provides one shared entry point for the OnZoom lobby callbacks. It forwards each sink call and
 * the view-model binding unchanged to a single OnZoomNativeCallImpl that it owns, and it adds no
 * logic of its own. Callers get the object through getInstance and call initialize to run
 * nativeInit. They bind a ViewModelProvider so the delegate can reach OnZoomViewModel and
 * ZappViewModel. Until binding, and again after unbindViewModelProvider, the delegate ignores the
 * calls that need view models.
 */
package us.zoom.zapp.internal.jni.onzoom;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import us.zoom.core.helper.Logger2;

public class OnZoomNativeCall extends AbsOnZoomNativeCall {
    private static final String TAG = "OnZoomNativeCall";

    /**
     * Created lazily inside getInstance under the class lock and never reset, so one instance
     * lives for the whole process.
     */
    private static OnZoomNativeCall instance;

    /**
     * The only delegate. Every override below passes its arguments to it and returns its result,
     * so behaviour changes belong in the implementation class.
     */
    private final AbsOnZoomNativeCall mBase = new OnZoomNativeCallImpl();

    /**
     * Synchronized so that two first calls arriving at once still create just one instance.
     */
    public static synchronized OnZoomNativeCall getInstance() {
        if (instance == null) {
            instance = new OnZoomNativeCall();
        }

        return instance;
    }

    /**
     * Private so that getInstance is the only way to obtain the object.
     */
    private OnZoomNativeCall() {}

    @Override
    public void bindViewModelProvider(@NonNull ViewModelProvider vmp) {
        // The provider is stored only inside the delegate. Later sink calls reach view models
        // through that copy, so binding must happen before events are expected to have an effect.
        mBase.bindViewModelProvider(vmp);
    }

    @Override
    public void unbindViewModelProvider() {
        // After this call the delegate holds no provider, and its view-model sinks become no-ops.
        mBase.unbindViewModelProvider();
    }

    @SuppressWarnings({"unused", "SameParameterValue"})
    @Override
    void sinkOnGetAppContextDoneCall(@Nullable String jsReqId) {
        mBase.sinkOnGetAppContextDoneCall(jsReqId);
    }

    @SuppressWarnings({"unused", "SameParameterValue"})
    @Override
    void sinkSwitchZELobbyMode(@Nullable String jsonString) {
        mBase.sinkSwitchZELobbyMode(jsonString);
    }

    @SuppressWarnings({"unused", "SameParameterValue"})
    @Override
    void sinkSetHybridHeader(@Nullable String jsonString) {
        mBase.sinkSetHybridHeader(jsonString);
    }

    @SuppressWarnings({"unused", "SameParameterValue"})
    @Override
    void sinkScanHybridQRCode(@Nullable String jsReqId, @Nullable String jsonString) {
        mBase.sinkScanHybridQRCode(jsReqId, jsonString);
    }

    @SuppressWarnings({"unused", "SameParameterValue"})
    @Override
    public boolean sinkOnCommonNotificationToLobby(@Nullable String jsonString) {
        // Returns true only when the delegate routed a lobby error URL to OnZoomViewModel.
        // Otherwise it returns false.
        return mBase.sinkOnCommonNotificationToLobby(jsonString);
    }

    @SuppressWarnings({"unused", "SameParameterValue"})
    @Override
    public void sinkOnJoinNewLobby(@Nullable String jsReqId, @Nullable String appId) {
        mBase.sinkOnJoinNewLobby(jsReqId, appId);
    }
    @SuppressWarnings({"unused", "SameParameterValue"})
    @Override
    boolean sinkOpenFile(@Nullable String devicePath) {
        // True only when the path passes the delegate's download-directory check and the main
        // service accepted the preview.
        return mBase.sinkOpenFile(devicePath);
    }
    @SuppressWarnings({"unused", "SameParameterValue"})
    @Override
    boolean sinkCheckFileStatus(@Nullable String devicePath) {
        return mBase.sinkCheckFileStatus(devicePath);
    }
    @SuppressWarnings({"unused", "SameParameterValue"})
    @Override
    String sinkGetDownloadFilePath(@Nullable String devicePath) {
        // Returns "" for an invalid or empty name. Otherwise it returns the name joined onto the
        // download directory.
        return mBase.sinkGetDownloadFilePath(devicePath);
    }

    @SuppressWarnings({"unused", "SameParameterValue"})
    @Override
    void sinkOnJ2cCloseLobby(@Nullable String jsReqId, @Nullable String appId) {
        mBase.sinkOnJ2cCloseLobby(jsReqId, appId);
    }
    @SuppressWarnings({"unused", "SameParameterValue"})
    @Override
    void sinkOnJ2cLobbyPageLoad(@Nullable String jsReqId, @Nullable String appId) {
        mBase.sinkOnJ2cLobbyPageLoad(jsReqId, appId);
    }

    @SuppressWarnings({"unused", "SameParameterValue"})
    @Override
    void sinkOnJ2cMinimizeLobby(@Nullable String jsReqId, @Nullable String appId) {
        mBase.sinkOnJ2cMinimizeLobby(jsReqId, appId);
    }

    @SuppressWarnings({"unused", "SameParameterValue"})
    @Override
    void sinkOnJ2cScreenShot(@Nullable String jsReqId, @Nullable String appId) {
        mBase.sinkOnJ2cScreenShot(jsReqId, appId);
    }

    /**
     * Initialize the native JNI layer.
     */
    public void initialize() {
        Logger2.info(TAG, "initialize");
        // Must run before native code can deliver the sink calls that this class forwards.
        nativeInit();
    }

    private native void nativeInit();
}
