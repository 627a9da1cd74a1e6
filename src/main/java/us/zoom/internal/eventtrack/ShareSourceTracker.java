/*
 * Provides one process-wide share-source helper that records each external share-source assignment
 * along with the last-error helper's code. It returns the parent's raw-data result unchanged.
 */
package us.zoom.internal.eventtrack;

import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.internal.rawdata.ShareSourceHelperImpl;
import us.zoom.sdk.MobileRTCRawDataError;
import us.zoom.sdk.ZoomSDKShareAudioSource;
import us.zoom.sdk.ZoomSDKShareSource;

public class ShareSourceTracker extends ShareSourceHelperImpl {
    private static final String SHARE_SOURCE_HELPER_NAME = "ZoomSDKShareSourceHelper";
    /**
     * Volatile so that a thread taking the unlocked fast path sees a fully constructed instance.
     */
    private static volatile ShareSourceTracker instance;
    private ShareSourceTracker() {
    }

    public static ShareSourceTracker getInstance() {
        // Double-checked: the second null check inside the lock stops two threads that both saw
        // null from creating two instances.
        if (instance == null) {
            synchronized (ShareSourceTracker.class) {
                if (instance == null) {
                    instance = new ShareSourceTracker();
                }
            }
        }
        return instance;
    }

    @Override
    public MobileRTCRawDataError setExternalShareSource(ZoomSDKShareSource source, ZoomSDKShareAudioSource audioSource) {
        MobileRTCRawDataError ret = super.setExternalShareSource(source, audioSource);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(SHARE_SOURCE_HELPER_NAME,"setExternalShareSource", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }
}
