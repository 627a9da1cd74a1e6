/*
 * Answers video-order queries by delegating each call directly to the ZoomMeetingSDKVideoHelper
 * singleton; the class keeps no state and adds no checks, so its results are exactly what the
 * native helper returns.
 */
package us.zoom.internal.impl;

import java.util.List;

import us.zoom.internal.jni.helper.ZoomMeetingSDKVideoHelper;
import us.zoom.sdk.ISetVideoOrderHelper;

public class VideoOrderHelperImpl implements ISetVideoOrderHelper {

    @Override
    public List<Long> getVideoOrderList() {
        return ZoomMeetingSDKVideoHelper.getInstance().getVideoOrderList();
    }

    @Override
    public boolean isFollowHostVideoOrderOn() {
        return ZoomMeetingSDKVideoHelper.getInstance().isFollowHostVideoOrderOn();
    }

    @Override
    public boolean isSupportFollowHostVideoOrder() {
        return ZoomMeetingSDKVideoHelper.getInstance().isSupportFollowHostVideoOrder();
    }
}
