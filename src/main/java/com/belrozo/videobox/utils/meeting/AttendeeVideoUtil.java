package com.belrozo.videobox.utils.meeting;

import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.videobox.utils.MeetingCommonUtils;

import us.zoom.component.businessline.meeting.utils.VideoUtils;
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.utils.ConfInstInfoKt;

/** Video state of meeting attendees as the video views ask for it. */
public class AttendeeVideoUtil {

    /** A video is pinned when the video session is in manual (pin) mode. */
    public static boolean hasPinnedVideo(int confInstType) {
        return MeetingCommonUtils.isManualPinMode(confInstType);
    }

    public static boolean isUserPinned(int confInstType, long userId) {
        return MeetingCommonUtils.isUserPinned(confInstType, userId);
    }

    /** Makes cameraId the default camera of the default video session; nothing without a session. */
    public static void setDefaultCameraDevice(String cameraId) {
        VideoSessionMgr videoMgr = ZmVideoMultiInstHelper.getDefaultVideoMgr();
        if (videoMgr != null) {
            videoMgr.setDefaultDevice(cameraId);
        }
    }

    /** The camera the preview shows becomes the default camera the meeting's video starts with. */
    public static void setPreviewCameraId(String cameraId) {
        setDefaultCameraDevice(cameraId);
    }

    /** Path of the gallery backsplash image of the default meeting; "" while the meeting SDK is not up. */
    public static String getBacksplashPath() {
        int confInstType = ConfInstMgr.getInstance().getDefaultConfInst().getConfinstType();
        return MeetingSDKMgr.INSTANCE.getSdkContainer().getVideo().getVideoControl()
                .getBacksplashPath(ConfInstInfoKt.getConfInstInfo(confInstType));
    }

    /** Attendee video shows the backsplash once the default meeting's backsplash image is downloaded. */
    public static boolean getBacksplash() {
        String path = getBacksplashPath();
        return path != null && !path.isEmpty();
    }

    /** Re-applies the (virtual) background of the video drawn on renderInfo. */
    public static void refreshVideoBackground(long renderInfo, boolean forceReloadData) {
        VideoUtils.INSTANCE.onVideoStateChanged(renderInfo, forceReloadData);
    }

    /** Redraws attendee video after a settings change; renderInfo 0 stands for every video view. */
    public static void refreshAttendeeVideo(long renderInfo, boolean forceReloadData) {
        refreshVideoBackground(renderInfo, forceReloadData);
    }

    /** Facing of the camera in use (the current camera when focusOnByDefault), as the preview resolves it. */
    public static int getCameraFacing(boolean focusOnByDefault) {
        return MeetingCommonUtils.getCameraFacingForPreview(focusOnByDefault, false);
    }


    /** Stops the camera device that runs on the render window hWnd (of the default video session). */
    public static void resetVideoDevice(long hWnd) {
        VideoSessionMgr videoMgr = ZmVideoMultiInstHelper.getDefaultVideoMgr();
        if (videoMgr != null) {
            videoMgr.stopPreviewDevice(hWnd);
        }
    }

    /** Runs the camera deviceId on the render window hWnd (of the default video session). */
    public static void updateVideoDevice(long hWnd, String deviceId) {
        VideoSessionMgr videoMgr = ZmVideoMultiInstHelper.getDefaultVideoMgr();
        if (videoMgr != null && deviceId != null && !deviceId.isEmpty()) {
            videoMgr.nativeStartPreviewCustomDevice(hWnd, deviceId);
        }
    }

    /** The immersive layout's crop mode changed: every attendee video view is drawn again with it. */
    public static void refreshCropMode() {
        refreshAttendeeVideo(0, false);
    }

    /** The meeting's layout changed (e.g. immersive mode on/off): every attendee video view is laid out again. */
    public static void refreshVideoLayout() {
        refreshAttendeeVideo(0, false);
    }

    /** Every attendee video view reads its user's video status again. */
    public static void refreshVideoStatus() {
        refreshAttendeeVideo(0, true);
    }

    /**
     * A user of the instance may be pinned unless the meeting is in a green room or its video
     * follows a leader (as MeetingCommonUtils.pinVideo refuses then).
     */
    public static boolean canPinUser(int confInstType, long userId) {
        if (com.belrozo.videobox.confapp.gr.GRMgr.getInstance().isInGR()) {
            return false;
        }
        VideoSessionMgr videoMgr = ZmVideoMultiInstHelper.getVideoMgr(confInstType);
        return videoMgr != null && !videoMgr.isLeadShipMode()
                && ConfInstMgr.getInstance().getConfInst(confInstType).getUserById(userId) != null;
    }

    /** My video of the instance started: every attendee video view reads its user's video status again. */
    public static void onMyVideoStarted(@androidx.annotation.NonNull us.zoom.uicommon.activity.ZMActivity activity, int confInstType) {
        refreshVideoStatus();
    }
}
