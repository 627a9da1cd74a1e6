/*
 * Subclasses the in-meeting video controller so that each overridden call runs the inherited
 * behaviour, then reports the method name to the bridge helper under one tag, and returns super's
 * result unchanged. Calls that return a MobileRTCSDKError report that value's ordinal. All other
 * calls, including the void setter, report whatever code the last-error helper holds once super
 * has returned. Because super runs before the report, a call that throws is never reported.
 */
package us.zoom.internal.eventtrack;

import android.view.SurfaceHolder;

import java.util.List;

import us.zoom.internal.impl.InMeetingVideoControllerImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.sdk.AutoFramingMode;
import us.zoom.sdk.AutoFramingParameter;
import us.zoom.sdk.CameraDevice;
import us.zoom.sdk.FaceRecognitionFailStrategy;
import us.zoom.sdk.ICameraController;
import us.zoom.sdk.ISetVideoOrderHelper;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.VideoSize;

/**
 * Holds no fields beyond the tag, so an instance behaves like its parent apart from the extra
 * report after each listed call; methods not overridden here get no report from this class.
 */
public class VideoControllerEventTracker extends InMeetingVideoControllerImpl {

    /**
     * Passed as the first argument of every report from this class, so all video calls are grouped
     * under one name whichever method fired.
     */
    private static final String logTag = "InMeetingVideoController";

    @Override
    public long activeVideoUserID() {
        // The result is captured first so the report can follow the call; the returned ID itself
        // is not part of the report.
        long ret = super.activeVideoUserID();
        // The last-error helper is read only after super has returned, so the code recorded is
        // whatever that call left behind; reading it before the call could report state left by an
        // earlier call.
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"activeVideoUserID",ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public MobileRTCSDKError askAttendeeStartVideo(long attendeeID) {
        MobileRTCSDKError ret = super.askAttendeeStartVideo(attendeeID);
        // ordinal() is the constant's zero-based position in the MobileRTCSDKError declaration, so
        // the first declared constant would be sent as 0; ret must be non-null here, since
        // ordinal() is called on it.
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"askAttendeeStartVideo",ret.ordinal());
        return ret;
    }

    @Override
    public boolean canEnableAlphaChannelMode() {
        // Boolean checks like this one carry no error enum, so they fall back to the last-error
        // code; a false result can be reported alongside whatever code the helper holds.
        boolean ret = super.canEnableAlphaChannelMode();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"canEnableAlphaChannelMode",ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public boolean canSwitchCamera() {
        boolean ret = super.canSwitchCamera();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"canSwitchCamera",ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public boolean canUnmuteMyVideo() {
        boolean ret = super.canUnmuteMyVideo();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"canUnmuteMyVideo",ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public MobileRTCSDKError disableVideoAutoFraming() {
        MobileRTCSDKError ret = super.disableVideoAutoFraming();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"disableVideoAutoFraming",ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError enableAlphaChannelMode(boolean enable) {
        // The enable flag is passed through untouched and left out of the report, so enabling and
        // disabling produce the same report name and differ only in the returned ordinal.
        MobileRTCSDKError ret = super.enableAlphaChannelMode(enable);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"enableAlphaChannelMode",ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError enableVideoAutoFraming(AutoFramingMode mode, AutoFramingParameter autoFramingParameter) {
        // Both the mode and its parameter object go to super unchanged; neither appears in the
        // report, only the outcome ordinal.
        MobileRTCSDKError ret = super.enableVideoAutoFraming(mode, autoFramingParameter);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"enableVideoAutoFraming",ret.ordinal());
        return ret;
    }

    @Override
    public ICameraController getCameraController(long attendeeID) {
        // The report carries only the last-error code, so it does not show whether super returned
        // a controller for this attendee.
        ICameraController ret = super.getCameraController(attendeeID);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"getCameraController",ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public List<CameraDevice> getCameraDeviceList() {
        // This override does not copy the list; callers receive the same reference super returned.
        List<CameraDevice> ret = super.getCameraDeviceList();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"getCameraDeviceList",ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public long getPinnedUser() {
        long ret = super.getPinnedUser();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"getPinnedUser",ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public String getSelectedCameraId() {
        String ret = super.getSelectedCameraId();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"getSelectedCameraId",ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public ISetVideoOrderHelper getSetVideoOrderHelper() {
        ISetVideoOrderHelper ret = super.getSetVideoOrderHelper();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"getSetVideoOrderHelper",ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public VideoSize getUserVideoSize(long userID) {
        // The user ID selects whose size super looks up; it is not part of the report.
        VideoSize ret = super.getUserVideoSize(userID);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"getUserVideoSize",ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public AutoFramingMode getVideoAutoFramingMode() {
        AutoFramingMode ret = super.getVideoAutoFramingMode();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"getVideoAutoFramingMode",ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public AutoFramingParameter getVideoAutoFramingSetting(AutoFramingMode mode) {
        // The mode picks which setting super returns; the report does not record which mode was
        // asked for.
        AutoFramingParameter ret = super.getVideoAutoFramingSetting(mode);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"getVideoAutoFramingSetting",ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public boolean isAlphaChannelModeEnabled() {
        boolean ret = super.isAlphaChannelModeEnabled();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"isAlphaChannelModeEnabled",ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public boolean isBackCamera(String cameraID) {
        boolean ret = super.isBackCamera(cameraID);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"isBackCamera",ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public boolean isFrontCamera(String cameraID) {
        boolean ret = super.isFrontCamera(cameraID);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"isFrontCamera",ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public boolean isIncomingVideoStopped() {
        boolean ret = super.isIncomingVideoStopped();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"isIncomingVideoStopped",ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public boolean isMyVideoMuted() {
        boolean ret = super.isMyVideoMuted();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"isMyVideoMuted",ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public boolean isShowAvatar() {
        boolean ret = super.isShowAvatar();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"isShowAvatar",ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public boolean isStopIncomingVideoSupported() {
        boolean ret = super.isStopIncomingVideoSupported();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"isStopIncomingVideoSupported",ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public boolean isUserPinned(long userID) {
        boolean ret = super.isUserPinned(userID);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"isUserPinned",ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public boolean isUserVideoSpotLighted(long userID) {
        boolean ret = super.isUserVideoSpotLighted(userID);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"isUserVideoSpotLighted",ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public boolean isVideoAutoFramingEnabled() {
        boolean ret = super.isVideoAutoFramingEnabled();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"isVideoAutoFramingEnabled",ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public MobileRTCSDKError muteMyVideo(boolean mute) {
        // Mute and unmute share one report name; only the returned error ordinal tells the
        // outcomes apart.
        MobileRTCSDKError ret = super.muteMyVideo(mute);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"muteMyVideo",ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError pinVideo(boolean pin, long userID) {
        // The pin flag chooses between pinning and unpinning userID in super; the report names
        // pinVideo in both cases.
        MobileRTCSDKError ret = super.pinVideo(pin, userID);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"pinVideo",ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError revokeCameraControlPrivilege() {
        MobileRTCSDKError ret = super.revokeCameraControlPrivilege();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"revokeCameraControlPrivilege",ret.ordinal());
        return ret;
    }

    @Override
    public boolean rotateMyVideo(int rotation) {
        // The rotation reaches super unchanged with no range check in this class; the boolean
        // outcome goes back to the caller while the report holds the last-error code.
        boolean ret = super.rotateMyVideo(rotation);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"rotateMyVideo",ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public MobileRTCSDKError setFaceRecognitionFailStrategy(FaceRecognitionFailStrategy strategy) {
        MobileRTCSDKError ret = super.setFaceRecognitionFailStrategy(strategy);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"setFaceRecognitionFailStrategy",ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError setVideoAutoFramingMode(AutoFramingMode mode) {
        MobileRTCSDKError ret = super.setVideoAutoFramingMode(mode);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"setVideoAutoFramingMode",ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError setVideoAutoFramingRatio(float ratio) {
        // The float ratio is forwarded without validation here, so any range rule super applies
        // shows up only through the returned error ordinal.
        MobileRTCSDKError ret = super.setVideoAutoFramingRatio(ratio);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"setVideoAutoFramingRatio",ret.ordinal());
        return ret;
    }

    @Override
    public void setVideoCaptureSurfaceHolder(SurfaceHolder holder) {
        super.setVideoCaptureSurfaceHolder(holder);
        // With no return value, this setter can be reported only through the last-error code, read
        // after super has taken the holder.
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"setVideoCaptureSurfaceHolder",ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    }

    @Override
    public MobileRTCSDKError showAvatar(boolean show) {
        MobileRTCSDKError ret = super.showAvatar(show);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"showAvatar",ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError spotLightVideo(boolean spotLight, long userID) {
        MobileRTCSDKError ret = super.spotLightVideo(spotLight, userID);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"spotLightVideo",ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError stopAttendeeVideo(long userID) {
        MobileRTCSDKError ret = super.stopAttendeeVideo(userID);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"stopAttendeeVideo",ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError stopIncomingVideo(boolean stop) {
        MobileRTCSDKError ret = super.stopIncomingVideo(stop);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"stopIncomingVideo",ret.ordinal());
        return ret;
    }

    @Override
    public boolean switchCamera(String cameraID) {
        // Whether the switch happens is decided by super for cameraID; the report omits the ID, so
        // reports for different cameras look the same.
        boolean ret = super.switchCamera(cameraID);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"switchCamera",ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public boolean switchToNextCamera() {
        boolean ret = super.switchToNextCamera();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"switchToNextCamera",ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public MobileRTCSDKError unSpotlightAllVideos() {
        // Takes no user ID, so a single call produces a single report with no per-user entry.
        MobileRTCSDKError ret = super.unSpotlightAllVideos();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"unSpotlightAllVideos",ret.ordinal());
        return ret;
    }

    @Override
    public boolean zoomCamera(float zoom) {
        // The zoom factor is passed as given; the boolean result goes back to the caller while the
        // report holds the last-error code.
        boolean ret = super.zoomCamera(zoom);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"zoomCamera",ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }
}
