/*
 * Implements the in-meeting video controller by forwarding each request to native video, meeting,
 * setting and camera-control helpers, turning their integer result codes into SDK error values and
 * logging only the failures. Camera operations first pick the video session of conference instance
 * 4 when GRMgr reports isInGR, and instance 1 otherwise. Camera switching wraps the native switch
 * in updateCameraState stop/start calls, then replays the rotation last stored by rotateMyVideo.
 * Rotation turns a 0–3 index into degrees, adjusts them for the camera's sensor orientation and
 * facing, and maps the result back to a 0–3 rotate type. A SurfaceHolder callback hands capture
 * surfaces to the VideoCapturer.
 */
package us.zoom.internal.impl;

import android.view.SurfaceHolder;

import com.belrozo.nydus.VideoCapturer;
import com.belrozo.nydus.camera.ZMCameraMgr;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.MediaDevice;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confapp.ZmNativeUIMgr;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.conference.helper.CameraSelectionHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;
import com.belrozo.videobox.conference.viewmodel.model.ConfViewModel;
import com.belrozo.videobox.sdk.ConfSdkManager;
import com.belrozo.videobox.sdk.SDKDimensionMgr;
import com.belrozo.videobox.sdk.VideoUnitController;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.internal.MeetingUIHelper;
import us.zoom.internal.eventtrack.CameraControllerTracker;
import us.zoom.internal.eventtrack.VideoOrderTracker;
import us.zoom.internal.helper.CameraOrientationHelper;
import us.zoom.internal.helper.MeetingStateHelper;
import us.zoom.internal.helper.SdkErrorHelper;
import us.zoom.internal.jni.bean.NativeCameraLensPropertys;
import us.zoom.internal.jni.helper.ZoomMeetingSDKCameraControlHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKSettingHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKVideoHelper;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.sdk.AutoFramingMode;
import us.zoom.sdk.AutoFramingParameter;
import us.zoom.sdk.FaceRecognitionFailStrategy;
import us.zoom.sdk.ICameraController;
import us.zoom.sdk.ISetVideoOrderHelper;
import us.zoom.sdk.InMeetingVideoController;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.SDKVideoPreferenceSetting;
import us.zoom.sdk.VideoSize;
import us.zoom.sdk.ZoomSDK;

public class InMeetingVideoControllerImpl implements InMeetingVideoController {
    private static final String LOG_TAG = "InMeetingVideoControllerImpl";
    /**
     * Last rotation index (0–3) accepted by rotateMyVideo, or -1 until the first valid call. The
     * camera-switch paths pass it back to rotateMyVideo; while it is still -1, that call rejects
     * it and no rotation is applied.
     */
    private int rotation = -1;
    /**
     * A single callback instance is registered on every holder passed to
     * setVideoCaptureSurfaceHolder.
     */
    private SurfaceCallback surfaceCallback = new SurfaceCallback();
    /**
     * Created on the first getSetVideoOrderHelper call and reused after that.
     */
    private ISetVideoOrderHelper setVideoOrderHelper;

    @Override
    public long activeVideoUserID() {
        // Outside a meeting, -1 is returned without asking the native helper.
        if (!MeetingStateHelper.isInMeeting()) {
            return -1;
        }
        return ZoomMeetingSDKMeetingHelper.getInstance().getActiveVideoUserID(true);
    }

    @Override
    public MobileRTCSDKError askAttendeeStartVideo(long userId) {
        int ret = ZoomMeetingSDKVideoHelper.getInstance().askAttendeeStartVideo(userId);
        // Only failures are logged; both success and failure codes are mapped through toSdkError.
        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.log(LOG_TAG, "askAttendeeStartVideo for user: " + userId + " result: " + ret);
        }
        return SdkErrorHelper.toSdkError(ret);
    }

    @Override
    public boolean canSwitchCamera() {
        if (!MeetingStateHelper.isInMeeting()) {
            return false;
        }
        CmmUser myself = ConfInstMgr.getInstance().getDefaultConfInst().getMyself();
        if (myself == null) {
            return false;
        }
        // Switching needs permission to start our own video and at least two cameras;
        // getCameraCount returns 0 when there is no video session.
        if (!ZoomMeetingSDKVideoHelper.getInstance().canStartVideo(myself.getNodeId()) || getCameraCount() < 2) {
            return false;
        }
        // The conference must also be connected, and the camera must not be disabled by
        // ConfHelper2.
        if (!ConfInstMgr.getInstance().getConfStatusObj().isConfConnected() || ConfHelper2.isCameraDisabled()) {
            return false;
        }
        return true;
    }

    @Override
    public boolean canUnmuteMyVideo() {
        return ZoomMeetingSDKVideoHelper.getInstance().canUnmuteMyVideo();
    }

    @Override
    public boolean canEnableAlphaChannelMode() {
        return ZoomMeetingSDKVideoHelper.getInstance().canEnableAlphaChannelMode();
    }

    @Override
    public boolean isShowAvatar() {
        // Devices without 3D avatar support always report false, without a native query.
        if (!ZoomSDK.getInstance().get3DAvatarSettings().is3DAvatarSupportedByDevice()) {
            return false;
        }
        return ZoomMeetingSDKVideoHelper.getInstance().isShowAvatar();
    }

    @Override
    public boolean isIncomingVideoStopped() {
        // With a customized UI this always reports false, whatever the native state is.
        if (MeetingUIHelper.isCustomizedUI()) {
            return false;
        }
        return ZoomMeetingSDKVideoHelper.getInstance().isIncomingVideoStopped();
    }

    @Override
    public boolean isMyVideoMuted() {
        // "Muted" means "not started", so this reports true before our video has ever been
        // started.
        return !ZoomMeetingSDKVideoHelper.getInstance().isMyVideoStarted();
    }

    @Override
    public boolean isStopIncomingVideoSupported() {
        if (MeetingUIHelper.isCustomizedUI()) {
            return false;
        }
        return ZoomMeetingSDKVideoHelper.getInstance().isStopIncomingVideoSupported();
    }

    @Override
    public boolean isVideoAutoFramingEnabled() {
        return ZoomMeetingSDKSettingHelper.getInstance().isVideoAutoFramingEnabled();
    }

    @Override
    public MobileRTCSDKError setFaceRecognitionFailStrategy(
            FaceRecognitionFailStrategy strategy) {
        if (strategy == null) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }
        int ret = ZoomMeetingSDKSettingHelper.getInstance().setFaceRecognitionFailStrategy(strategy.ordinal());
        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.log(LOG_TAG, "setFaceRecognitionFailStrategy fail: " + strategy + " result: " + ret);
        }
        return SdkErrorHelper.toSdkError(ret);
    }

    @Override
    public boolean isUserPinned(long userId) {
        return ZoomMeetingSDKVideoHelper.getInstance().isUserPinned(userId);
    }

    @Override
    public MobileRTCSDKError muteMyVideo(boolean mute) {
        int ret;
        if (mute) {
            ret = ZoomMeetingSDKVideoHelper.getInstance().muteMyVideo();
            if (!SdkErrorHelper.isSuccess(ret)) {
                Logger2.log(LOG_TAG, "muteVideo result: " + ret);
            }
        } else {
            // Unmuting first clears the stored "camera_is_freezed" preference, so that flag never
            // carries over into a new unmute.
            PreferenceUtil.removeValue("camera_is_freezed");
            ret = ZoomMeetingSDKVideoHelper.getInstance().unmuteMyVideo();
            if (!SdkErrorHelper.isSuccess(ret)) {
                Logger2.log(LOG_TAG, "unMuteVideo result: " + ret);
            }
        }
        // Shared storage records the new started state (the inverse of mute) only when the native
        // call succeeded and the UI is not customized.
        if (!MeetingUIHelper.isCustomizedUI() && SdkErrorHelper.isSuccess(ret)) {
            ConfMultiInstStorageManagerForJava.getSharedStorage().setMyVideoStarted(!mute);
        }
        return SdkErrorHelper.toSdkError(ret);
    }

    @Override
    public MobileRTCSDKError spotLightVideo(boolean isSpotLighted, long userId) {
        int ret;
        if (isSpotLighted) {
            ret = ZoomMeetingSDKVideoHelper.getInstance().spotlightVideo(userId);
        } else {
            ret = ZoomMeetingSDKVideoHelper.getInstance().unSpotlightVideo(userId);
        }
        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.log(LOG_TAG, "spotLightVideo " + isSpotLighted + " error " + ret);
        }
        return SdkErrorHelper.toSdkError(ret);
    }

    @Override
    public MobileRTCSDKError pinVideo(boolean isPinned, long userId) {
        // Pinning is refused with WRONG_USAGE in a customized UI, before any native call.
        if (MeetingUIHelper.isCustomizedUI()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        int ret;
        if (isPinned) {
            ret = ZoomMeetingSDKVideoHelper.getInstance().pinVideo(userId);
        } else {
            ret = ZoomMeetingSDKVideoHelper.getInstance().unpinVideo(userId);
        }
        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.log(LOG_TAG, "pinVideo: " + isPinned + " error: " + ret);
        }
        return SdkErrorHelper.toSdkError(ret);
    }

    @Override
    public boolean isUserVideoSpotLighted(long userId) {
        if (!MeetingStateHelper.isInMeeting()) {
            return false;
        }
        GRMgr.getInstance().isInGR();
        ZmNativeUIMgr nativeUIMgr = ZmNativeUIMgr.getInstance();
        // Spotlight state is read for the type of the default conference instance, not for the
        // instance chosen by the camera methods.
        return nativeUIMgr.isUserSpotlighted(ConfInstMgr.getInstance().getDefaultConfInst().getConfinstType(), userId);
    }

    @Override
    public MobileRTCSDKError stopAttendeeVideo(long userId) {
        int ret = ZoomMeetingSDKVideoHelper.getInstance().stopAttendeeVideo(userId);
        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.log(LOG_TAG, "stopAttendeeVideo for user: " + userId + " result: " + ret);
        }
        return SdkErrorHelper.toSdkError(ret);
    }

    @Override
    public MobileRTCSDKError stopIncomingVideo(boolean bStop) {
        if (MeetingUIHelper.isCustomizedUI()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        int ret = ZoomMeetingSDKVideoHelper.getInstance().stopIncomingVideo(bStop);
        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.log(LOG_TAG, "stopIncomingVideo bStop: " + bStop + ",result: " + ret);
        } else {
            // The dimension manager is updated only after native success, so a failed call leaves
            // the recorded stopped state unchanged.
            SDKDimensionMgr.getInstance().setIncomingVideoStopped(bStop);
        }
        return SdkErrorHelper.toSdkError(ret);
    }

    @Override
    public MobileRTCSDKError showAvatar(boolean bShow) {
        if (!ZoomSDK.getInstance().get3DAvatarSettings().is3DAvatarSupportedByDevice()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        int ret = ZoomMeetingSDKVideoHelper.getInstance().showAvatar(bShow);
        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.log(LOG_TAG, "showAvatar show: " + bShow + ",result: " + ret);
        }
        return SdkErrorHelper.toSdkError(ret);
    }

    @Override
    public boolean switchCamera(String cameraId) {
        // The public switchCameraById skips these gates; this entry point applies the full
        // canSwitchCamera checks first.
        if (!canSwitchCamera()) {
            return false;
        }
        return switchCameraById(cameraId);
    }

    public boolean switchCameraById(String cameraId) {
        boolean isInGR = GRMgr.getInstance().isInGR();
        // Instance 4 is used when isInGR is true, and 1 otherwise; the same choice appears in
        // every camera method here.
        VideoSessionMgr videoObj = ConfInstMgr.getInstance().getConfInst(isInGR ? 4 : 1).getVideoObj();
        if (videoObj == null) {
            return false;
        }
        int cameraCount = getCameraCount();
        if (cameraCount < 1) {
            return false;
        }
        String defaultCam = videoObj.getDefaultDevice();
        // Asking for the camera that is already the default returns true at once, without stopping
        // or restarting the video unit.
        if (!StringUtils.isSameString(cameraId, defaultCam)) {
            updateCameraState(false);
            // Success is reported if the native switch succeeds or our video is still started; on
            // success the unit is restarted and the stored rotation is reapplied for the new
            // camera.
            if (videoObj.switchCamera(cameraId) || ZoomMeetingSDKVideoHelper.getInstance().isMyVideoStarted()) {
                updateCameraState(true);
                rotateMyVideo(rotation);
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public boolean switchToNextCamera() {
        if (!MeetingStateHelper.isInMeeting()) {
            return false;
        }
        // A blocked camera switch returns false before canSwitchCamera or any session lookup runs.
        if (MeetingStateHelper.isCameraSwitchBlocked()) {
            return false;
        }
        if (!canSwitchCamera()) {
            return false;
        }
        boolean isInGR = GRMgr.getInstance().isInGR();
        VideoSessionMgr videoSessionMgr = ConfInstMgr.getInstance().getConfInst(isInGR ? 4 : 1).getVideoObj();
        if (videoSessionMgr == null) {
            return false;
        }

        int cameraCount = getCameraCount();
        if (cameraCount < 1) {
            return false;
        }
        // In the default UI the view model does the switch and its result is returned; if no view
        // model is found, the method ends with false.
        if (!MeetingUIHelper.isCustomizedUI()) {
            ConfViewModel confViewModel = (ConfViewModel) ConfViewModelMgr.getInstance()
                    .getViewModelByKey(ConfSdkManager.getInstance().getViewModelOwner(),
                            ConfViewModel.class.getName());
            if (confViewModel != null) {
                return confViewModel.switchToNextCamera(true);
            }
        } else {
            // The customized-UI path follows switchCameraById: stop the unit, move to the next
            // camera, then restart and re-rotate on success.
            updateCameraState(false);
            if (videoSessionMgr.switchToNextCam(true) || ZoomMeetingSDKVideoHelper.getInstance().isMyVideoStarted()) {
                updateCameraState(true);
                rotateMyVideo(rotation);
                return true;
            }
        }


        return false;
    }

    /**
     * Returns 0 when the chosen instance has no video session, which makes canSwitchCamera and
     * both switch methods fail.
     */
    private int getCameraCount() {
        boolean isInGR = GRMgr.getInstance().isInGR();
        VideoSessionMgr videoObj = ConfInstMgr.getInstance().getConfInst(isInGR ? 4 : 1).getVideoObj();
        if (videoObj == null) {
            return 0;
        }
        return videoObj.getAllNumberOfCameras();
    }

    /**
     * Routes start/stop to the conference view model in the default UI, or to VideoUnitController
     * in a customized UI.
     */
    private void updateCameraState(final boolean isStart) {
        if (!MeetingUIHelper.isCustomizedUI()) {
            ConfViewModel confViewModel = (ConfViewModel) ConfViewModelMgr.getInstance()
                    .getViewModelByKey(ConfSdkManager.getInstance().getViewModelOwner(),
                            ConfViewModel.class.getName());
            if (confViewModel != null) {
                confViewModel.updateCameraState(isStart);
            }
        } else if (!isStart) {
            VideoUnitController.getInstance().stopVideoUnit();
        } else {
            VideoUnitController.getInstance().startVideoUnit();
        }
    }

    @Override
    public MobileRTCSDKError unSpotlightAllVideos() {
        int ret = ZoomMeetingSDKVideoHelper.getInstance().unSpotlightAllVideos();
        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.log(LOG_TAG, "unSpotlightAllVideos result: " + ret);
        }
        return SdkErrorHelper.toSdkError(ret);
    }

    @Override
    public List<us.zoom.sdk.CameraDevice> getCameraDeviceList() {
        List<us.zoom.sdk.CameraDevice> result = new ArrayList<us.zoom.sdk.CameraDevice>();
        boolean isInGR = GRMgr.getInstance().isInGR();
        VideoSessionMgr videoObj = ConfInstMgr.getInstance().getConfInst(isInGR ? 4 : 1).getVideoObj();
        // A missing session or an empty camera list yields null rather than an empty list, so
        // callers must check for null.
        if (videoObj == null) {
            return null;
        }
        List<MediaDevice> allCams = videoObj.getAllCamList();
        if (allCams == null || allCams.size() == 0) {
            return null;
        }
        for (int i = 0; i < allCams.size(); i++) {
            NativeCameraLensPropertys nativeCameraLensPropertys = new NativeCameraLensPropertys();
            MediaDevice device = allCams.get(i);
            // A fresh lens-properties bean is filled per device, so values never leak from one
            // camera to the next.
            ZoomMeetingSDKSettingHelper.getInstance().getCameraLensProperties(device.getDeviceId(), nativeCameraLensPropertys);

            // Devices are typed front, then back, and anything else is reported as UVC; each also
            // carries its selected flag and lens values.
            if (ZMCameraMgr.isFrontCamera(device.getDeviceId())) {
                result.add(new us.zoom.sdk.CameraDevice(device.getDeviceId(), device.getDeviceName(), us.zoom.sdk.CameraDevice.CAMERA_TYPE_FRONT, device.isSelectedDevice(),
                        nativeCameraLensPropertys.horizontalAngle, nativeCameraLensPropertys.verticalAngle,
                        nativeCameraLensPropertys.apertureValue, nativeCameraLensPropertys.focalLength,
                        nativeCameraLensPropertys.maxZoomFactor));
            } else if (ZMCameraMgr.isBackCamera(device.getDeviceId())) {
                result.add(new us.zoom.sdk.CameraDevice(device.getDeviceId(), device.getDeviceName(), us.zoom.sdk.CameraDevice.CAMERA_TYPE_BACK, device.isSelectedDevice(),
                        nativeCameraLensPropertys.horizontalAngle, nativeCameraLensPropertys.verticalAngle,
                        nativeCameraLensPropertys.apertureValue, nativeCameraLensPropertys.focalLength,
                        nativeCameraLensPropertys.maxZoomFactor));
            } else {
                result.add(new us.zoom.sdk.CameraDevice(device.getDeviceId(), device.getDeviceName(), us.zoom.sdk.CameraDevice.CAMERA_TYPE_UVC, device.isSelectedDevice(),
                        nativeCameraLensPropertys.horizontalAngle, nativeCameraLensPropertys.verticalAngle,
                        nativeCameraLensPropertys.apertureValue, nativeCameraLensPropertys.focalLength,
                        nativeCameraLensPropertys.maxZoomFactor));
            }
        }
        return result;
    }

    @Override
    public String getSelectedCameraId() {
        boolean isInGR = GRMgr.getInstance().isInGR();
        VideoSessionMgr videoObj = ConfInstMgr.getInstance().getConfInst(isInGR ? 4 : 1).getVideoObj();
        if (videoObj == null) {
            // With no video session an empty string is returned instead of null.
            return "";
        }
        return videoObj.getDefaultDevice();
    }

    @Override
    public boolean zoomCamera(float percent) {
        return ZoomMeetingSDKSettingHelper.getInstance().zoomCamera(percent);
    }

    @Override
    public void setVideoCaptureSurfaceHolder(SurfaceHolder holder) {
        // The holder must not be null; the shared callback forwards surface creation and
        // destruction to VideoCapturer.
        holder.addCallback(surfaceCallback);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    @Override
    public boolean rotateMyVideo(int rotate) {
        // Indices outside 0–3 are rejected before anything is stored, so an invalid call keeps the
        // previous rotation.
        if (rotate < 0 || rotate > 3) {
            return false;
        }

        // The index is stored before the camera lookup, so it is kept for later replay even if
        // this call then returns false.
        rotation = rotate;

        int rotateDegree = 0;
        // Index to degrees: 0→0, 1→270, 2→180, 3→90.
        switch (rotate) {
            case 1:
                rotateDegree = 270;
                break;
            case 2:
                rotateDegree = 180;
                break;
            case 3:
                rotateDegree = 90;
                break;
            default:
                break;
        }

        String cameraId=null;
        boolean isInGR = GRMgr.getInstance().isInGR();
        VideoSessionMgr videoObj = ConfInstMgr.getInstance().getConfInst(isInGR ? 4 : 1).getVideoObj();
        if(videoObj != null) {
            // The session's current device is used only while our video runs or a preview is on;
            // otherwise the default camera from CameraSelectionHelper is used.
            if(ZoomMeetingSDKVideoHelper.getInstance().isMyVideoStarted()||videoObj.isPreviewing()) {
                cameraId=videoObj.getDefaultDevice();
            }
            if(StringUtils.isEmptyOrNull(cameraId)) {
                cameraId = CameraSelectionHelper.getDefaultCameraId();
            }
        }else{
            // Without a video session the front camera id is used for the orientation math.
            cameraId = ZMCameraMgr.getFrontCameraId();
        }

        // With no camera id at all, nothing is rotated and false is returned.
        if(StringUtils.isEmptyOrNull(cameraId)) {
            return false;
        }

        rotateDegree = calculateRotation(cameraId, rotateDegree);

        return applyRotation(rotateDegree);
    }

    private int calculateRotation(String cameraId, int degree) {
        if (cameraId == null) {
            return 0;
        }
        Logger2.log(LOG_TAG, "getRotation for camera: " + cameraId + ": orientation: " + degree);
        // Combines the camera's sensor orientation with the requested degree; a null id yields 0.
        int cameraOrientation = ZMCameraMgr.getOrientation(cameraId);
        // round the requested degree to the nearest multiple of 90
        int roundedDegree = ((degree + 45) / 90 * 90);

        int rotation = 0;

        // Normal cameras subtract the degree for front cameras and add it for the rest; reversed
        // cameras swap this, subtracting for back cameras. Example: front camera with orientation
        // 270 and degree 90 → (360+270−90)%360 = 180; back camera with orientation 90 and degree
        // 90 → 180.
        if (!CameraOrientationHelper.isReversedCamera(cameraId)) {
            if (ZMCameraMgr.isFrontCamera(cameraId)) {
                rotation = (360 + cameraOrientation - roundedDegree) % 360;
            } else {
                rotation = (cameraOrientation + roundedDegree) % 360;
            }
        } else {
            if (ZMCameraMgr.isBackCamera(cameraId)){
                rotation = (360 + cameraOrientation - roundedDegree) % 360;
            } else {
                rotation = (cameraOrientation + roundedDegree) % 360;
            }
        }
        Logger2.log(LOG_TAG, "getRotation rotation: " + rotation);
        return rotation;
    }

    private boolean applyRotation(int rotateDegree) {
        boolean isInGR = GRMgr.getInstance().isInGR();
        VideoSessionMgr videoObj = ConfInstMgr.getInstance().getConfInst(isInGR ? 4 : 1).getVideoObj();
        if(videoObj != null){
            int rotateType = 0;
            // Degrees map back to rotate types 90→1, 180→2, 270→3, and any other value gives 0.
            // Example: index 1 (270°) on a back camera with orientation 90 → (90+270)%360 = 0 →
            // type 0.
            switch (rotateDegree) {
                case 90:
                    rotateType = 1;
                    break;
                case 180:
                    rotateType = 2;
                    break;
                case 270:
                    rotateType = 3;
                    break;
                default:
                    break;
            }
            return videoObj.rotateDevice(rotateType, 0);
        }

        return false;
    }

    /**
     * Inner, non-static class, so each instance keeps a reference to its controller.
     */
    class SurfaceCallback implements SurfaceHolder.Callback {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            VideoCapturer.getInstance().setSurfaceHolder(holder);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Tells the capturer the surface is gone, so it stops using this holder.
            VideoCapturer.getInstance().onSurfaceInvalidated(holder);
        }

    }

    @Override
    public boolean isFrontCamera(String cameraId) {
        return ZMCameraMgr.isFrontCamera(cameraId);
    }

    @Override
    public boolean isBackCamera(String cameraId) {
        return ZMCameraMgr.isBackCamera(cameraId);
    }

    @Override
    public long getPinnedUser() {
        return ZoomMeetingSDKVideoHelper.getInstance().getPinnedUser();
    }

    @Override
    public VideoSize getUserVideoSize(long userId) {
        // The native result must hold at least two entries; the first two go to VideoSize in
        // order, and a shorter or null array throws.
        int[] retList = ZoomMeetingSDKMeetingHelper.getInstance().getUserVideoSize(userId);
        return new VideoSize(retList[0], retList[1]);
    }

    @Override
    public ICameraController getCameraController(long userId) {
        // A new tracker is built on every call, unlike the cached order helper.
        return new CameraControllerTracker(userId);
    }

    @Override
    public boolean isAlphaChannelModeEnabled() {
        return ZoomMeetingSDKVideoHelper.getInstance().isAlphaChannelModeEnabled();
    }

    @Override
    public MobileRTCSDKError enableAlphaChannelMode(boolean enable) {
        int ret = ZoomMeetingSDKVideoHelper.getInstance().enableAlphaChannelMode(enable);
        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.log(LOG_TAG, "enableAlphaChannelMode fail: " + " result: " + ret);
        }
        return SdkErrorHelper.toSdkError(ret);
    }

    @Override
    public MobileRTCSDKError setVideoQualityPreference(SDKVideoPreferenceSetting setting) {
        int ret = ZoomMeetingSDKVideoHelper.getInstance().setVideoQualityPreference(setting);
        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.log(LOG_TAG, "setVideoQualityPreference fail: " + " result: " + ret);
        }
        return SdkErrorHelper.toSdkError(ret);
    }

    @Override
    public MobileRTCSDKError setVideoAutoFramingMode(AutoFramingMode autoFramingMode) {
        if (autoFramingMode == null) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }
        // The enum ordinal is sent as the native code, so reordering AutoFramingMode constants
        // would change the values passed.
        int ret = ZoomMeetingSDKSettingHelper.getInstance().setVideoAutoFramingMode(autoFramingMode.ordinal());
        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.log(LOG_TAG, "setVideoAutoFramingMode fail: " + autoFramingMode + " result: " + ret);
        }
        return SdkErrorHelper.toSdkError(ret);
    }

    @Override
    public AutoFramingMode getVideoAutoFramingMode() {
        return ZoomMeetingSDKSettingHelper.getInstance().getVideoAutoFramingMode();
    }

    @Override
    public MobileRTCSDKError enableVideoAutoFraming(AutoFramingMode autoFramingMode,
                                                    AutoFramingParameter autoFramingParameter) {
        if (autoFramingParameter == null || autoFramingMode == null) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }
        int mode = autoFramingMode.ordinal();
        // If the parameter has no fail strategy, the "none" strategy's ordinal is sent.
        int strategy = FaceRecognitionFailStrategy.FaceRecognitionFailStrategy_none.ordinal();
        float ratio = autoFramingParameter.ratio;
        FaceRecognitionFailStrategy temp = autoFramingParameter.fail_Strategy;
        if (temp != null) {
            strategy = temp.ordinal();
        }
        // Mode, ratio and strategy go to native in one call; the ratio is passed unchecked.
        int ret = ZoomMeetingSDKSettingHelper.getInstance().enableVideoAutoFraming(mode, ratio, strategy);
        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.log(LOG_TAG, "enableVideoAutoFraming fail: " + autoFramingParameter + " result: " + ret);
        }
        return SdkErrorHelper.toSdkError(ret);
    }

    @Override
    public MobileRTCSDKError disableVideoAutoFraming() {
        int ret = ZoomMeetingSDKSettingHelper.getInstance().disableVideoAutoFraming();
        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.log(LOG_TAG, "disableVideoAutoFraming fail: "  + " result: " + ret);
        }
        return SdkErrorHelper.toSdkError(ret);
    }

    @Override
    public MobileRTCSDKError setVideoAutoFramingRatio(float ratio) {
        int ret = ZoomMeetingSDKSettingHelper.getInstance().setVideoAutoFramingRatio(ratio);
        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.log(LOG_TAG, "setVideoAutoFramingRatio fail: " + ratio + " result: " + ret);
        }
        return SdkErrorHelper.toSdkError(ret);
    }

    @Override
    public AutoFramingParameter getVideoAutoFramingSetting(AutoFramingMode type) {
        AutoFramingParameter autoFramingParameter = new AutoFramingParameter();
        // The native helper fills the new parameter object in place; on failure null is returned
        // instead of a partly filled object.
        int ret = ZoomMeetingSDKSettingHelper.getInstance().getVideoAutoFramingSetting(type, autoFramingParameter);
        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.log(LOG_TAG, "getVideoAutoFramingSetting fail: " + " result: " + ret);
            return null;
        }
        return autoFramingParameter;
    }

    @Override
    public ISetVideoOrderHelper getSetVideoOrderHelper() {
        // Lazy creation means every caller shares one VideoOrderTracker for the life of this
        // controller.
        if (setVideoOrderHelper == null) {
            setVideoOrderHelper = new VideoOrderTracker();
        }
        return setVideoOrderHelper;
    }

    @Override
    public MobileRTCSDKError revokeCameraControlPrivilege() {
        // The revoke call's own return is not used; the result comes from the native last-error
        // code read right afterwards.
        ZoomMeetingSDKCameraControlHelper.getInstance().revokeCameraControlPrivilege();
        return SdkErrorHelper.toSdkError(ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    }
}
