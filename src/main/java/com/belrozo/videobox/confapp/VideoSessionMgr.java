/*
 * Drives the native video session through a handle fixed at construction. This covers my own
 * video, camera previews and switching, showing other users' video, camera control groups, FECC
 * and gallery options. Every public method except setUserOrderList is a single call to a private
 * native method. That call takes the handle first and the caller's arguments in the same order,
 * and its result comes back unchanged. Render targets are passed as opaque long renderInfo values
 * and users as long ids. Cameras are named by String ids, except in startMyVideo and stopMyVideo,
 * which take a long.
 */
package com.belrozo.videobox.confapp;

import java.util.List;

/** The video session of one conference instance: my camera, previews, camera control and FECC. Bound to its native object by handle. */
public class VideoSessionMgr {

    private final long mNativeHandle;

    public VideoSessionMgr(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public boolean rotateDevice(int rotateMode, long renderInfo) {
        return rotateDeviceImpl(mNativeHandle, rotateMode, renderInfo);
    }

    public boolean isManualMode() {
        return isManualModeImpl(mNativeHandle);
    }

    public boolean startMyVideo(long deviceId) {
        // Takes a numeric device id, unlike the camera methods below that take a String cameraId;
        // stopMyVideo takes the same kind of id.
        return startMyVideoImpl(mNativeHandle, deviceId);
    }

    public boolean handleFECCCmd(int cmdType, long nodeId, boolean enable) {
        // This three-argument form returns the native result; the four-argument overload adds a
        // command value and returns nothing.
        return handleFECCCmdImpl(mNativeHandle, cmdType, nodeId, enable);
    }

    public boolean stopMyVideo(long deviceId) {
        return stopMyVideoImpl(mNativeHandle, deviceId);
    }

    public void setManualMode(boolean enable, long selectedUserId) {
        // selectedUserId is sent along with the mode switch; getSelectedUser and isSelectedUser
        // ask the native side for the selection rather than reading a Java field.
        setManualModeImpl(mNativeHandle, enable, selectedUserId);
    }

    public String getDefaultDevice() {
        // Returns the default camera id as a String, the same kind of id that setDefaultDevice and
        // nativeSetDefaultDevice accept.
        return getDefaultDeviceImpl(mNativeHandle);
    }

    public void nativeSetDefaultDevice(String cameraId, int cameraType) {
        // Differs from setDefaultDevice by also passing a camera type; the two reach separate
        // native methods.
        nativeSetDefaultDeviceImpl(mNativeHandle, cameraId, cameraType);
    }

    public boolean nativeStartPreviewCustomDevice(long renderInfo, String cameraId) {
        // Starts a preview of the given camera into the render target; both stop methods take only
        // the renderInfo.
        return nativeStartPreviewCustomDeviceImpl(mNativeHandle, renderInfo, cameraId);
    }

    public boolean nativeStopPreviewDevice(long renderInfo) {
        // Returns the native result, while stopPreviewDevice takes the same argument and returns
        // nothing; they call different native methods.
        return nativeStopPreviewDeviceImpl(mNativeHandle, renderInfo);
    }

    public void setMobileAppActiveStatus(boolean enable) {
        setMobileAppActiveStatusImpl(mNativeHandle, enable);
    }

    public void setLeadShipMode(boolean on, int option) {
        // Overload trap: setLeadShipMode(true, 5) binds to this int option form, because an int
        // literal matches int exactly. To address user 5, pass 5L or a long variable.
        setLeadShipModeImpl(mNativeHandle, on, option);
    }

    /** Turns the lead-ship (focus) mode on or off for the user with this node id. */
    public void setLeadShipMode(boolean on, long userId) {
        setLeadShipModeByUserImpl(mNativeHandle, on, userId);
    }

    public void handleFECCCmd(int cmdType, long nodeId, int fcccCmd, boolean enable) {
        // Its native counterpart is void, so success cannot be checked here, unlike with the
        // three-argument overload.
        handleFECCCmdImpl(mNativeHandle, cmdType, nodeId, fcccCmd, enable);
    }

    public boolean isPreviewing() {
        return isPreviewingImpl(mNativeHandle);
    }

    public boolean canEnterVideoPreview() {
        return canEnterVideoPreviewImpl(mNativeHandle);
    }

    public void setVideoPreview(boolean preview) {
        // canEnterVideoPreview and isPreviewing are separate native queries; this setter checks
        // neither of them first.
        setVideoPreviewImpl(mNativeHandle, preview);
    }

    public void onVideoPreviewUnavailable() {
        // A notification from Java to the native session; it carries no arguments and gets no
        // result back.
        onVideoPreviewUnavailableImpl(mNativeHandle);
    }

    public boolean canUseVideoEffects() {
        return canUseVideoEffectsImpl(mNativeHandle);
    }

    public boolean isVideoAvailable() {
        return isVideoAvailableImpl(mNativeHandle);
    }

    public long getSelectedUser() {
        return getSelectedUserImpl(mNativeHandle);
    }

    public void onMyVideoStarted() {
        // Another notification to the native session, sent once my video has started; nothing is
        // returned.
        onMyVideoStartedImpl(mNativeHandle);
    }

    public void turnKubiDeviceOnOFF(boolean enable) {
        turnKubiDeviceOnOFFImpl(mNativeHandle, enable);
    }

    public void setNeverConfirmVideoPrivacyWhenJoinMeeting(boolean enable) {
        setNeverConfirmVideoPrivacyWhenJoinMeetingImpl(mNativeHandle, enable);
    }

    public boolean neverConfirmVideoPrivacyWhenJoinMeeting() {
        return neverConfirmVideoPrivacyWhenJoinMeetingImpl(mNativeHandle);
    }

    public boolean isInVideoFocusMode() {
        return isInVideoFocusModeImpl(mNativeHandle);
    }

    public void setDefaultDevice(String cameraId) {
        setDefaultDeviceImpl(mNativeHandle, cameraId);
    }

    public void stopPreviewDevice(long renderInfo) {
        stopPreviewDeviceImpl(mNativeHandle, renderInfo);
    }

    public void setHideNoVideoUserInWallView(boolean hide) {
        // Pair with hideNoVideoUserInWallView, which asks native code for the setting rather than
        // reading it from this object.
        setHideNoVideoUserInWallViewImpl(mNativeHandle, hide);
    }

    public boolean hideNoVideoUserInWallView() {
        return hideNoVideoUserInWallViewImpl(mNativeHandle);
    }

    public int getControllableCameraCount() {
        return getControllableCameraCountImpl(mNativeHandle);
    }

    public long getControllableCameraByIndex(int index) {
        // Walk the controllable cameras with indexes counted by getControllableCameraCount; the
        // result for an index outside that count is decided natively.
        return getControllableCameraByIndexImpl(mNativeHandle, index);
    }

    public boolean isCamInControl(long nodeId) {
        return isCamInControlImpl(mNativeHandle, nodeId);
    }

    public boolean canUserBeAddedToCameraControlGroup(long nodeId) {
        // This check and the add, remove and membership methods below all take the same long node
        // id; nothing here forces the check to run before an add.
        return canUserBeAddedToCameraControlGroupImpl(mNativeHandle, nodeId);
    }

    public boolean addToCameraControlGroup(long nodeId) {
        return addToCameraControlGroupImpl(mNativeHandle, nodeId);
    }

    public boolean removeFromCameraControlGroup(long nodeId) {
        return removeFromCameraControlGroupImpl(mNativeHandle, nodeId);
    }

    public boolean isCameraControlGroupAvailable() {
        return isCameraControlGroupAvailableImpl(mNativeHandle);
    }

    public boolean isSelectedUser(long nodeId) {
        return isSelectedUserImpl(mNativeHandle, nodeId);
    }

    public boolean isUserInCameraControlGroup(long nodeId) {
        return isUserInCameraControlGroupImpl(mNativeHandle, nodeId);
    }

    public boolean isUserCameraDirectlyControllable(long nodeId) {
        return isUserCameraDirectlyControllableImpl(mNativeHandle, nodeId);
    }

    public boolean canControlltheCam(long userId) {
        // Takes a userId where the neighbouring methods take a nodeId; both are longs, so passing
        // the wrong kind of id still compiles.
        return canControlltheCamImpl(mNativeHandle, userId);
    }

    public boolean isLeadShipMode() {
        return isLeadShipModeImpl(mNativeHandle);
    }

    public boolean nativeStartPreviewLipsync(long renderInfo) {
        // Lipsync preview start and stop both take only the renderInfo; stop returns nothing.
        return nativeStartPreviewLipsyncImpl(mNativeHandle, renderInfo);
    }

    public void nativeStopPreviewLipsync(long renderInfo) {
        nativeStopPreviewLipsyncImpl(mNativeHandle, renderInfo);
    }

    public boolean startShareDevice(long renderInfo, String cameraId) {
        // Follows the start and stop pattern of the previews: only the start call gets the camera
        // id.
        return startShareDeviceImpl(mNativeHandle, renderInfo, cameraId);
    }

    public void stopShareDevice(long renderInfo) {
        stopShareDeviceImpl(mNativeHandle, renderInfo);
    }

    public boolean showActiveVideo(long renderInfo, long userId, int aspectMode) {
        // aspectMode is an int code passed through unchanged; stopShowVideo needs only the
        // renderInfo, not the userId or aspectMode.
        return showActiveVideoImpl(mNativeHandle, renderInfo, userId, aspectMode);
    }

    public boolean stopShowVideo(long renderInfo, boolean unSubscribe) {
        return stopShowVideoImpl(mNativeHandle, renderInfo, unSubscribe);
    }

    public int getVideoTypeByID(long userId) {
        return getVideoTypeByIDImpl(mNativeHandle, userId);
    }

    public boolean switchCamera(String cameraId) {
        // Takes a camera id, whereas switchToNextCam lets the native side pick the next camera
        // with no id at all.
        return switchCameraImpl(mNativeHandle, cameraId);
    }

    public int getAllNumberOfCameras() {
        // getAllNumberOfCameras and getAllCamList are separate native calls. The list of
        // MediaDevice objects is built natively, so nothing here ties its size to the count.
        return getAllNumberOfCamerasImpl(mNativeHandle);
    }

    public List<MediaDevice> getAllCamList() {
        return getAllCamListImpl(mNativeHandle);
    }

    public boolean switchToNextCam(boolean enable) {
        return switchToNextCamImpl(mNativeHandle, enable);
    }

    public boolean switchToCam(String cameraId, boolean isUserSelect) {
        // Unlike switchCamera, this also tells the native side whether the user picked the camera.
        return switchToCamImpl(mNativeHandle, cameraId, isUserSelect);
    }

    public boolean is3DAvatarOn() {
        // The 3D avatar methods are independent calls; enable3DAvatar does not check
        // is3DAvatarReady or call download3DAvatar first.
        return is3DAvatarOnImpl(mNativeHandle);
    }

    public boolean is3DAvatarReady() {
        return is3DAvatarReadyImpl(mNativeHandle);
    }

    public boolean enable3DAvatar(boolean enable) {
        return enable3DAvatarImpl(mNativeHandle, enable);
    }

    public boolean download3DAvatar() {
        return download3DAvatarImpl(mNativeHandle);
    }

    public void enableVideoAlphaMask(boolean enable) {
        enableVideoAlphaMaskImpl(mNativeHandle, enable);
    }

    /** Sets the order in which the gallery shows the users (their node ids, first to last) for everyone I show it to. */
    public boolean setUserOrderList(java.util.List<Long> nodeIds) {
        // Unboxes into a primitive array in list order, so [7, 3] becomes {7, 3}. An empty list
        // sends a zero-length array. A null element throws NullPointerException during unboxing,
        // before any native call is made.
        long[] ids = new long[nodeIds.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = nodeIds.get(i);
        }
        return setUserOrderListImpl(mNativeHandle, ids);
    }

    /**
     * Every native method takes the handle first; the two handleFECCCmdImpl overloads differ in
     * arity and return type.
     */
    private native boolean setUserOrderListImpl(long nativeHandle, long[] nodeIds);
    private native void enableVideoAlphaMaskImpl(long nativeHandle, boolean enable);
    private native boolean rotateDeviceImpl(long nativeHandle, int rotateMode, long renderInfo);
    private native boolean isManualModeImpl(long nativeHandle);
    private native boolean startMyVideoImpl(long nativeHandle, long deviceId);
    private native boolean handleFECCCmdImpl(long nativeHandle, int cmdType, long nodeId, boolean enable);
    private native boolean stopMyVideoImpl(long nativeHandle, long deviceId);
    private native void setManualModeImpl(long nativeHandle, boolean enable, long selectedUserId);
    private native String getDefaultDeviceImpl(long nativeHandle);
    private native void nativeSetDefaultDeviceImpl(long nativeHandle, String cameraId, int cameraType);
    private native boolean nativeStartPreviewCustomDeviceImpl(long nativeHandle, long renderInfo, String cameraId);
    private native boolean nativeStopPreviewDeviceImpl(long nativeHandle, long renderInfo);
    private native void setMobileAppActiveStatusImpl(long nativeHandle, boolean enable);
    private native void setLeadShipModeImpl(long nativeHandle, boolean on, int option);
    private native void setLeadShipModeByUserImpl(long nativeHandle, boolean on, long userId);
    private native void handleFECCCmdImpl(long nativeHandle, int cmdType, long nodeId, int fcccCmd, boolean enable);
    private native boolean isPreviewingImpl(long nativeHandle);
    private native boolean canEnterVideoPreviewImpl(long nativeHandle);
    private native void setVideoPreviewImpl(long nativeHandle, boolean preview);
    private native void onVideoPreviewUnavailableImpl(long nativeHandle);
    private native boolean canUseVideoEffectsImpl(long nativeHandle);
    private native boolean isVideoAvailableImpl(long nativeHandle);
    private native long getSelectedUserImpl(long nativeHandle);
    private native void onMyVideoStartedImpl(long nativeHandle);
    private native void turnKubiDeviceOnOFFImpl(long nativeHandle, boolean enable);
    private native void setNeverConfirmVideoPrivacyWhenJoinMeetingImpl(long nativeHandle, boolean enable);
    private native boolean neverConfirmVideoPrivacyWhenJoinMeetingImpl(long nativeHandle);
    private native boolean isInVideoFocusModeImpl(long nativeHandle);
    private native void setDefaultDeviceImpl(long nativeHandle, String cameraId);
    private native void stopPreviewDeviceImpl(long nativeHandle, long renderInfo);
    private native void setHideNoVideoUserInWallViewImpl(long nativeHandle, boolean hide);
    private native boolean hideNoVideoUserInWallViewImpl(long nativeHandle);
    private native int getControllableCameraCountImpl(long nativeHandle);
    private native long getControllableCameraByIndexImpl(long nativeHandle, int index);
    private native boolean isCamInControlImpl(long nativeHandle, long nodeId);
    private native boolean canUserBeAddedToCameraControlGroupImpl(long nativeHandle, long nodeId);
    private native boolean addToCameraControlGroupImpl(long nativeHandle, long nodeId);
    private native boolean removeFromCameraControlGroupImpl(long nativeHandle, long nodeId);
    private native boolean isCameraControlGroupAvailableImpl(long nativeHandle);
    private native boolean isSelectedUserImpl(long nativeHandle, long nodeId);
    private native boolean isUserInCameraControlGroupImpl(long nativeHandle, long nodeId);
    private native boolean isUserCameraDirectlyControllableImpl(long nativeHandle, long nodeId);
    private native boolean canControlltheCamImpl(long nativeHandle, long userId);
    private native boolean isLeadShipModeImpl(long nativeHandle);
    private native boolean nativeStartPreviewLipsyncImpl(long nativeHandle, long renderInfo);
    private native void nativeStopPreviewLipsyncImpl(long nativeHandle, long renderInfo);
    private native boolean startShareDeviceImpl(long nativeHandle, long renderInfo, String cameraId);
    private native void stopShareDeviceImpl(long nativeHandle, long renderInfo);
    private native boolean showActiveVideoImpl(long nativeHandle, long renderInfo, long userId, int aspectMode);
    private native boolean stopShowVideoImpl(long nativeHandle, long renderInfo, boolean unSubscribe);
    private native int getVideoTypeByIDImpl(long nativeHandle, long userId);
    private native boolean switchCameraImpl(long nativeHandle, String cameraId);
    private native int getAllNumberOfCamerasImpl(long nativeHandle);
    private native List<MediaDevice> getAllCamListImpl(long nativeHandle);
    private native boolean switchToNextCamImpl(long nativeHandle, boolean enable);
    private native boolean switchToCamImpl(long nativeHandle, String cameraId, boolean isUserSelect);
    private native boolean is3DAvatarOnImpl(long nativeHandle);
    private native boolean is3DAvatarReadyImpl(long nativeHandle);
    private native boolean enable3DAvatarImpl(long nativeHandle, boolean enable);
    private native boolean download3DAvatarImpl(long nativeHandle);
}
