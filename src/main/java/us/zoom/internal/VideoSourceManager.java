/*
 * Keeps at most one external video source and one preprocessor. Each setter first asks native to
 * enable or disable the feature, and stores the new object only if native reports success.
 */
package us.zoom.internal;

import us.zoom.internal.helper.SdkErrorHelper;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.ZoomSDKPreProcessor;
import us.zoom.sdk.ZoomSDKVideoSource;

/**
 * The caller's external video source and video preprocessor: kept here and switched on or off in the native video
 * pipeline, which then calls them.
 */
public class VideoSourceManager {
    private static final VideoSourceManager INSTANCE = new VideoSourceManager();

    private ZoomSDKVideoSource videoSource;
    private ZoomSDKPreProcessor preProcessor;

    public static VideoSourceManager getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized, so the native switch and the field update of two calls cannot interleave.
     */
    public synchronized MobileRTCSDKError setExternalVideoSource(ZoomSDKVideoSource source) {
        // Null disables the feature. On any error the previously stored source stays in place.
        MobileRTCSDKError error = SdkErrorHelper.toSdkError(enableExternalVideoSourceImpl(source != null));
        if (error == MobileRTCSDKError.SDKERR_SUCCESS) {
            videoSource = source;
        }
        return error;
    }

    public synchronized MobileRTCSDKError setPreProcessor(ZoomSDKPreProcessor processor) {
        MobileRTCSDKError error = SdkErrorHelper.toSdkError(enablePreProcessorImpl(processor != null));
        if (error == MobileRTCSDKError.SDKERR_SUCCESS) {
            preProcessor = processor;
        }
        return error;
    }

    private native int enableExternalVideoSourceImpl(boolean enable);

    private native int enablePreProcessorImpl(boolean enable);
}
