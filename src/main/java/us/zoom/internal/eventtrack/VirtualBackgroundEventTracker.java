/*
 * Reports each overridden virtual-background call to the bridge helper under one tag after letting
 * the parent controller do the work, then returns the parent's result unchanged. Add, remove, use
 * and clear calls report the ordinal of their returned error. The list and support checks report
 * the last-error helper's code as read after the call.
 */
package us.zoom.internal.eventtrack;

import android.graphics.Bitmap;

import java.util.List;

import us.zoom.internal.impl.VirtualBackgroundControllerImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.sdk.IVirtualBGImageInfo;
import us.zoom.sdk.MobileRTCSDKError;

public class VirtualBackgroundEventTracker extends VirtualBackgroundControllerImpl {
    /**
     * Shared by all eight overrides as the first argument of trackApiCall.
     */
    private static final String logTag3 = "InMeetingVirtualBackgroundController";

    @Override
    public MobileRTCSDKError addBGImage(Bitmap bgImage) {
        // The bitmap goes to super as given; this class neither scales nor checks it, and the
        // report omits it.
        MobileRTCSDKError ret = super.addBGImage(bgImage);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag3, "addBGImage",ret.ordinal());
        return ret;
    }

    @Override
    public List<IVirtualBGImageInfo> getBGImageList() {
        // The list reference from super is returned as is; its size is not reported.
        List<IVirtualBGImageInfo> ret = super.getBGImageList();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag3, "getBGImageList",ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public boolean isAllowToAddNewVBItem() {
        // A boolean result carries no error enum, so any failure reason reaches the report only
        // through the last-error code.
        boolean ret = super.isAllowToAddNewVBItem();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag3, "isAllowToAddNewVBItem",ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public boolean isDeviceSupportSmartVirtualBG() {
        boolean ret = super.isDeviceSupportSmartVirtualBG();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag3, "isDeviceSupportSmartVirtualBG",ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public boolean isSupportVirtualBG() {
        boolean ret = super.isSupportVirtualBG();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag3, "isSupportVirtualBG",ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public MobileRTCSDKError removeBGImage(IVirtualBGImageInfo imageInfo) {
        MobileRTCSDKError ret = super.removeBGImage(imageInfo);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag3, "removeBGImage",ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError useBGImage(IVirtualBGImageInfo imageInfo) {
        MobileRTCSDKError ret = super.useBGImage(imageInfo);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag3, "useBGImage",ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError useNoneImage() {
        MobileRTCSDKError ret = super.useNoneImage();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag3, "useNoneImage",ret.ordinal());
        return ret;
    }
}
