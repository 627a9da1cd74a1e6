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
 * Subclass of InMeetingVideoControllerImpl that passes every overridden call to super with the
 * same arguments, then reports it through trackApiCall under logTag. The parent's result is
 * returned unchanged, so callers see the parent's behaviour plus one tracking call per invocation.
 */
public class VideoControllerEventTracker extends InMeetingVideoControllerImpl {

    /**
     * This is the first argument of every trackApiCall in this class. It names the controller
     * interface rather than this class, so tracked entries are grouped under that name.
     */
    private static final String logTag = "InMeetingVideoController";

    @Override
    public long activeVideoUserID() {
        // The parent call must run before the last-error lookup, so that the code read on the next
        // line is the one this call left. Methods that return a plain value have no error result
        // of their own, so they all report through ZoomMeetingSDKLastErrorHelper in this order.
        long l = super.activeVideoUserID();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"activeVideoUserID",ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return l;
    }

    @Override
    public MobileRTCSDKError askAttendeeStartVideo(long attendeeID) {
        // Methods that return MobileRTCSDKError report that result's ordinal instead of the
        // last-error code. The tracked number is then this call's own outcome, for example
        // SDKERR_SUCCESS.ordinal() when the parent succeeds.
        MobileRTCSDKError l = super.askAttendeeStartVideo(attendeeID);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"askAttendeeStartVideo",l.ordinal());
        return l;
    }

    @Override
    public boolean canEnableAlphaChannelMode() {
        boolean l = super.canEnableAlphaChannelMode();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"canEnableAlphaChannelMode",ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return l;
    }

    @Override
    public boolean canSwitchCamera() {
        boolean l = super.canSwitchCamera();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"canSwitchCamera",ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return l;
    }

    @Override
    public boolean canUnmuteMyVideo() {
        boolean l = super.canUnmuteMyVideo();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"canUnmuteMyVideo",ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return l;
    }

    @Override
    public MobileRTCSDKError disableVideoAutoFraming() {
        MobileRTCSDKError l = super.disableVideoAutoFraming();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"disableVideoAutoFraming",l.ordinal());
        return l;
    }

    @Override
    public MobileRTCSDKError enableAlphaChannelMode(boolean enable) {
        MobileRTCSDKError l = super.enableAlphaChannelMode(enable);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"enableAlphaChannelMode",l.ordinal());
        return l;
    }

    @Override
    public MobileRTCSDKError enableVideoAutoFraming(AutoFramingMode mode, AutoFramingParameter autoFramingParameter) {
        MobileRTCSDKError l = super.enableVideoAutoFraming(mode, autoFramingParameter);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"enableVideoAutoFraming",l.ordinal());
        return l;
    }

    @Override
    public ICameraController getCameraController(long attendeeID) {
        // The controller object comes back from the parent as the same reference. Only the method
        // name and the last-error code are tracked, not attendeeID or the object.
        ICameraController l = super.getCameraController(attendeeID);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"getCameraController",ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return l;
    }

    @Override
    public List<CameraDevice> getCameraDeviceList() {
        // The list reference from the parent is returned as received. Tracking neither reads nor
        // copies it.
        List<CameraDevice> l = super.getCameraDeviceList();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"getCameraDeviceList",ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return l;
    }

    @Override
    public long getPinnedUser() {
        long l = super.getPinnedUser();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"getPinnedUser",ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return l;
    }

    @Override
    public String getSelectedCameraId() {
        String l = super.getSelectedCameraId();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"getSelectedCameraId",ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return l;
    }

    @Override
    public ISetVideoOrderHelper getSetVideoOrderHelper() {
        ISetVideoOrderHelper l = super.getSetVideoOrderHelper();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"getSetVideoOrderHelper",ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return l;
    }

    @Override
    public VideoSize getUserVideoSize(long userID) {
        // userID goes to the parent but is not part of the tracked entry.
        VideoSize l = super.getUserVideoSize(userID);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"getUserVideoSize",ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return l;
    }

    @Override
    public AutoFramingMode getVideoAutoFramingMode() {
        AutoFramingMode l = super.getVideoAutoFramingMode();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"getVideoAutoFramingMode",ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return l;
    }

    @Override
    public AutoFramingParameter getVideoAutoFramingSetting(AutoFramingMode mode) {
        AutoFramingParameter l = super.getVideoAutoFramingSetting(mode);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"getVideoAutoFramingSetting",ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return l;
    }

    @Override
    public boolean isAlphaChannelModeEnabled() {
        boolean l = super.isAlphaChannelModeEnabled();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"isAlphaChannelModeEnabled",ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return l;
    }

    @Override
    public boolean isBackCamera(String cameraID) {
        boolean l = super.isBackCamera(cameraID);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"isBackCamera",ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return l;
    }

    @Override
    public boolean isFrontCamera(String cameraID) {
        boolean l = super.isFrontCamera(cameraID);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"isFrontCamera",ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return l;
    }

    @Override
    public boolean isIncomingVideoStopped() {
        boolean l = super.isIncomingVideoStopped();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"isIncomingVideoStopped",ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return l;
    }

    @Override
    public boolean isMyVideoMuted() {
        boolean l = super.isMyVideoMuted();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"isMyVideoMuted",ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return l;
    }

    @Override
    public boolean isShowAvatar() {
        boolean l = super.isShowAvatar();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"isShowAvatar",ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return l;
    }

    @Override
    public boolean isStopIncomingVideoSupported() {
        boolean l = super.isStopIncomingVideoSupported();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"isStopIncomingVideoSupported",ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return l;
    }

    @Override
    public boolean isUserPinned(long userID) {
        boolean l = super.isUserPinned(userID);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"isUserPinned",ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return l;
    }

    @Override
    public boolean isUserVideoSpotLighted(long userID) {
        boolean l = super.isUserVideoSpotLighted(userID);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"isUserVideoSpotLighted",ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return l;
    }

    @Override
    public boolean isVideoAutoFramingEnabled() {
        boolean l = super.isVideoAutoFramingEnabled();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"isVideoAutoFramingEnabled",ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return l;
    }

    @Override
    public MobileRTCSDKError muteMyVideo(boolean mute) {
        // The mute flag is not tracked, so muting and unmuting are recorded under the same name,
        // "muteMyVideo".
        MobileRTCSDKError l = super.muteMyVideo(mute);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"muteMyVideo",l.ordinal());
        return l;
    }

    @Override
    public MobileRTCSDKError pinVideo(boolean pin, long userID) {
        // Neither the pin flag nor userID is tracked, so pinning and unpinning any user share one
        // entry name.
        MobileRTCSDKError l = super.pinVideo(pin, userID);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"pinVideo",l.ordinal());
        return l;
    }

    @Override
    public MobileRTCSDKError revokeCameraControlPrivilege() {
        MobileRTCSDKError l = super.revokeCameraControlPrivilege();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"revokeCameraControlPrivilege",l.ordinal());
        return l;
    }

    @Override
    public boolean rotateMyVideo(int rotation) {
        // The boolean result is not reported. A false return shows in tracking only through
        // whatever last-error code the parent left.
        boolean l = super.rotateMyVideo(rotation);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"rotateMyVideo",ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return l;
    }

    @Override
    public MobileRTCSDKError setFaceRecognitionFailStrategy(FaceRecognitionFailStrategy strategy) {
        MobileRTCSDKError l = super.setFaceRecognitionFailStrategy(strategy);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"setFaceRecognitionFailStrategy",l.ordinal());
        return l;
    }

    @Override
    public MobileRTCSDKError setVideoAutoFramingMode(AutoFramingMode mode) {
        MobileRTCSDKError l = super.setVideoAutoFramingMode(mode);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"setVideoAutoFramingMode",l.ordinal());
        return l;
    }

    @Override
    public MobileRTCSDKError setVideoAutoFramingRatio(float ratio) {
        MobileRTCSDKError l = super.setVideoAutoFramingRatio(ratio);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"setVideoAutoFramingRatio",l.ordinal());
        return l;
    }

    @Override
    public void setVideoCaptureSurfaceHolder(SurfaceHolder holder) {
        // There is no return value, so the last-error code read after the parent finishes is the
        // only outcome that gets tracked.
        super.setVideoCaptureSurfaceHolder(holder);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"setVideoCaptureSurfaceHolder",ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    }

    @Override
    public MobileRTCSDKError showAvatar(boolean show) {
        MobileRTCSDKError l = super.showAvatar(show);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"showAvatar",l.ordinal());
        return l;
    }

    @Override
    public MobileRTCSDKError spotLightVideo(boolean spotLight, long userID) {
        // Turning spotlight on and turning it off are both recorded as "spotLightVideo". The only
        // difference between them is the reported error ordinal.
        MobileRTCSDKError l = super.spotLightVideo(spotLight, userID);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"spotLightVideo",l.ordinal());
        return l;
    }

    @Override
    public MobileRTCSDKError stopAttendeeVideo(long userID) {
        MobileRTCSDKError l = super.stopAttendeeVideo(userID);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"stopAttendeeVideo",l.ordinal());
        return l;
    }

    @Override
    public MobileRTCSDKError stopIncomingVideo(boolean stop) {
        MobileRTCSDKError l = super.stopIncomingVideo(stop);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"stopIncomingVideo",l.ordinal());
        return l;
    }

    @Override
    public boolean switchCamera(String cameraID) {
        // Both camera switch methods return boolean and report the last-error code, like
        // rotateMyVideo. The requested cameraID is not recorded.
        boolean l = super.switchCamera(cameraID);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"switchCamera",ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return l;
    }

    @Override
    public boolean switchToNextCamera() {
        boolean l = super.switchToNextCamera();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"switchToNextCamera",ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return l;
    }

    @Override
    public MobileRTCSDKError unSpotlightAllVideos() {
        MobileRTCSDKError l = super.unSpotlightAllVideos();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"unSpotlightAllVideos",l.ordinal());
        return l;
    }

    @Override
    public boolean zoomCamera(float zoom) {
        // The zoom value goes to the parent as given. No range check is done at this level.
        boolean l = super.zoomCamera(zoom);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"zoomCamera",ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return l;
    }
}
