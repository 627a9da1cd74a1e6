/*
 * Implements ZoomSDKVideoSourceHelper by forwarding both setters to the VideoSourceManager
 * singleton and returning its result unchanged.
 */
package us.zoom.internal.impl;

import us.zoom.internal.VideoSourceManager;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.ZoomSDKPreProcessor;
import us.zoom.sdk.ZoomSDKVideoSource;
import us.zoom.sdk.ZoomSDKVideoSourceHelper;

public class VideoSourceHelperImpl implements ZoomSDKVideoSourceHelper {

    @Override
    public MobileRTCSDKError setExternalVideoSource(ZoomSDKVideoSource videoSource) {
        // Any validation of videoSource, including null, is left to VideoSourceManager.
        return VideoSourceManager.getInstance().setExternalVideoSource(videoSource);
    }

    @Override
    public MobileRTCSDKError setPreProcessor(ZoomSDKPreProcessor preProcessor) {
        return VideoSourceManager.getInstance().setPreProcessor(preProcessor);
    }

}
