/*
 * Answers a waiting room data download prompt. Ignore does nothing, while Retry asks the waiting
 * room helper to download again and reports the call to API tracking.
 */
package us.zoom.internal.impl;

import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKWaitingRoomHelper;
import us.zoom.sdk.InMeetingWaitingRoomController;

public class WaitingRoomDownloadHandlerImpl implements InMeetingWaitingRoomController.IWaitingRoomDataDownloadHandler {

    private static final String TAG = "IWaitingRoomDataDownloadHandler";

    @Override
    public void Ignore() {
        // no op
    }

    @Override
    public boolean Retry() {
       boolean res = ZoomMeetingSDKWaitingRoomHelper.getInstance().retryDownloadData();
        // The last error code is read after the retry returns, so any code set by that call is the
        // one tracked.
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(TAG, "Retry", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return res;
    }
}
