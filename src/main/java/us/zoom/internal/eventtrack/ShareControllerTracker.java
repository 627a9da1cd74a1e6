/*
 * Wraps the in-meeting share controller so that its calls are recorded under one interface label.
 * Queries returning a reason type, list, string or boolean record the last-error helper's code
 * after the parent call. Lock, start and stop operations record the ordinal of their
 * MobileRTCSDKError result. The bitmap read is recorded before the parent runs, with a fixed
 * success code, and listener add and remove only forward to the parent.
 */
package us.zoom.internal.eventtrack;

import android.content.Intent;
import android.graphics.Bitmap;

import java.util.List;

import us.zoom.internal.impl.InMeetingShareControllerImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.sdk.CannotShareReasonType;
import us.zoom.sdk.InMeetingShareController;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.MobileRTCShareView;
import us.zoom.sdk.ZoomSDKSharingSourceInfo;

public class ShareControllerTracker extends InMeetingShareControllerImpl {
    /**
     * First argument to every trackApiCall here. The second is a literal that matches the method
     * name except in startShareScreen.
     */
    private static final String SHARE_CONTROLLER_NAME = "InMeetingShareController";

    public ShareControllerTracker() {
    }

    @Override
    public void addListener(InMeetingShareController.InMeetingShareListener listener) {
        // Listener changes pass straight through and are not recorded.
        super.addListener(listener);
    }

    @Override
    public CannotShareReasonType canStartShare() {
        // CannotShareReasonType is itself a result, but the recorded value is the last-error code,
        // not this enum's position.
        CannotShareReasonType ret =  super.canStartShare();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(SHARE_CONTROLLER_NAME,"canStartShare", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public Bitmap getShareBitmap() {
        // Recording happens before the parent is called and always sends the success ordinal. The
        // record therefore appears even if the parent throws, and it never reflects the bitmap's
        // actual outcome.
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(SHARE_CONTROLLER_NAME,"getShareBitmap", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        return super.getShareBitmap();
    }

    @Override
    public List<ZoomSDKSharingSourceInfo> getSharingSourceInfoList(long userId) {
        // The parent produces the list for the given user id, and it is returned as the same
        // reference.
        List<ZoomSDKSharingSourceInfo> ret = super.getSharingSourceInfoList(userId);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(SHARE_CONTROLLER_NAME,"getSharingSourceInfoList", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public List<Long> getViewableSharingUserList() {
        List<Long> ret = super.getViewableSharingUserList();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(SHARE_CONTROLLER_NAME,"getViewableSharingUserList", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public String getWhiteboardLegalNoticesExplained() {
        // Legal-notice text is returned unchanged; tracking records only that it was read and the
        // current error code.
        String ret = super.getWhiteboardLegalNoticesExplained();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(SHARE_CONTROLLER_NAME,"getWhiteboardLegalNoticesExplained", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public String getWhiteboardLegalNoticesPrompt() {
        String ret = super.getWhiteboardLegalNoticesPrompt();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(SHARE_CONTROLLER_NAME,"getWhiteboardLegalNoticesPrompt", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public boolean isOtherSharing() {
        boolean ret = super.isOtherSharing();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(SHARE_CONTROLLER_NAME,"isOtherSharing", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public boolean isSenderSupportAnnotation(long userId) {
        boolean ret = super.isSenderSupportAnnotation(userId);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(SHARE_CONTROLLER_NAME,"isSenderSupportAnnotation", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public boolean isShareLocked() {
        // Reading the lock state records the error code, while changing it goes through lockShare,
        // which records the result ordinal instead.
        boolean ret = super.isShareLocked();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(SHARE_CONTROLLER_NAME,"isShareLocked", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public boolean isSharingOut() {
        boolean ret = super.isSharingOut();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(SHARE_CONTROLLER_NAME,"isSharingOut", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public boolean isSharingScreen() {
        boolean ret = super.isSharingScreen();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(SHARE_CONTROLLER_NAME,"isSharingScreen", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public boolean isWhiteboardLegalNoticeAvailable() {
        boolean ret = super.isWhiteboardLegalNoticeAvailable();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(SHARE_CONTROLLER_NAME,"isWhiteboardLegalNoticeAvailable", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public MobileRTCSDKError lockShare(boolean locked) {
        // The requested lock flag is forwarded; only the result ordinal is recorded, not whether
        // locking or unlocking was asked for.
        MobileRTCSDKError ret = super.lockShare(locked);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(SHARE_CONTROLLER_NAME,"lockShare", ret.ordinal());
        return ret;
    }

    @Override
    public void removeListener(InMeetingShareController.InMeetingShareListener l) {
        super.removeListener(l);
    }

    @Override
    public MobileRTCSDKError startShareScreen(Intent intent) {
        MobileRTCSDKError ret = super.startShareScreen(intent);
        // The recorded method name is startShareScreenSession rather than this method's own name,
        // so tracking data for this call is filed under that label.
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(SHARE_CONTROLLER_NAME,"startShareScreenSession", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError startShareViewContent(MobileRTCShareView shareView) {
        MobileRTCSDKError ret = super.startShareViewContent(shareView);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(SHARE_CONTROLLER_NAME,"startShareViewContent", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError stopShareScreen() {
        // Screen and view sharing are stopped by separate methods, each recorded under its own
        // name with its result ordinal.
        MobileRTCSDKError ret = super.stopShareScreen();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(SHARE_CONTROLLER_NAME,"stopShareScreen", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError stopShareView()
    {
        MobileRTCSDKError ret = super.stopShareView();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(SHARE_CONTROLLER_NAME,"stopShareView", ret.ordinal());
        return ret;
    }
}
