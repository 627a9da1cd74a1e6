package us.zoom.component.sdk.meetingsdk.api.video

import com.belrozo.videobox.confapp.ConfAppProtos
import com.belrozo.videobox.confapp.NameTagBitMapInfo
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

/**
 * Video control interface for managing video operations in meetings
 */
interface VideoControl {
    /**
     * Get the number of available cameras
     * @param info The instance info
     * @return Number of cameras
     */
    fun getCameraCount(info: ConfInstInfo): Int

    /**
     * Check if the user has video
     * @param info The instance info
     * @param userid The user ID
     */
    fun hasVideo(info: ConfInstInfo, userid: Long): Boolean

    /**
     * Get my active user id
     * @param info The instance info
     * @return my active user id
     */
    fun getActiveUserId(info: ConfInstInfo): Long

    /**
     * Check if the video is started
     * @param info The instance info
     */
    fun isVideoStarted(info: ConfInstInfo): Boolean

    /**
     * Check if the camera is muted
     * @param info The instance info
     */
    fun isCameraMuted(info: ConfInstInfo): Boolean

    /**
     * Check if the video is running
     * @param info The instance info
     */
    fun isVideoRunning(info: ConfInstInfo): Boolean

    /**
     * Check if the video is mirrored
     * @param info The instance info
     */
    fun isMirrored(info: ConfInstInfo): Boolean

    /**
     * Get the spotlight user id
     * @param info The instance info
     */
    fun getSpotlightUserId(info: ConfInstInfo): Long

    /**
     * Check if the video is recording
     * @param info The instance info
     */
    fun isRecording(info: ConfInstInfo): Boolean

    /**
     * Create a new renderer instance for video rendering
     * @param info The instance info
     * @param renderHandler The render handler
     * @return Renderer instance
     */
    fun createRenderer(info: ConfInstInfo, renderHandler: Long): Any?

    /**
     * Update name tags for a renderer
     * @param info The instance info
     * @param renderInfo The render information
     * @param userId The user ID
     * @param needUpdateNameTagBitMapInfoList List of name tag bitmaps to update
     * @param bForceRedraw Whether to force a redraw
     */
    fun updateNameTags(
        info: ConfInstInfo,
        renderInfo: Long,
        userId: Long,
        needUpdateNameTagBitMapInfoList: ArrayList<NameTagBitMapInfo>,
        bForceRedraw: Boolean
    )

    /**
     * Set mirror effect for a camera
     * @param info The instance info
     * @param cameraId The camera identifier
     * @param bMirrorEffect Whether to enable mirror effect
     */
    fun setMirrorEffect(info: ConfInstInfo, cameraId: String, bMirrorEffect: Boolean)

    /**
     * Mute or unmute the video
     * @param info The instance info
     * @param in Whether to mute the video
     */
    fun setVideoMuted(info: ConfInstInfo, `in`: Boolean)

    /**
     * Enable or disable a camera
     * @param info The instance info
     * @param enable Whether to enable the camera
     * @param cameraId The camera identifier
     */
    fun setCameraEnabled(info: ConfInstInfo, enable: Boolean, cameraId: String)

    /**
     * Start the video
     * @param info The instance info
     * @return True if video started successfully
     */
    fun startVideo(info: ConfInstInfo): Boolean

    /**
     * Rotate the video
     * @param info The instance info
     * @param orientation The orientation
     * @return True if rotated successfully
     */
    fun rotateVideo(info: ConfInstInfo, orientation: Int): Boolean

    /**
     * Control FECC (Far End Camera Control)
     * @param info The instance info
     * @param cmd Command to send
     * @param userId The user ID
     * @param action Action to perform
     * @param autoFecc Whether FECC is automatic
     * @return True if operation successful
     */
    fun handleFECCCmd(
        info: ConfInstInfo,
        cmd: Int,
        userId: Long,
        action: Int,
        autoFecc: Boolean
    ): Boolean

    /**
     * Start renderer with a specific device
     * @param info The instance info
     * @param action Action to perform
     * @param renderInfo The render information
     * @param deviceID The device identifier
     * @return True if started successfully
     */
    fun startRendererWithDevice(
        info: ConfInstInfo,
        action: Int,
        renderInfo: Long,
        deviceID: String
    ): Boolean

    /**
     * Set render mirror effect
     * @param info The instance info
     * @param renderInfo The render information
     * @param mirrorEffect Mirror effect to apply
     * @return True if set successfully
     */
    fun setRenderMirror(info: ConfInstInfo, renderInfo: Long, mirrorEffect: Int): Boolean

    /**
     * Swap positions of two video users
     * @param info The instance info
     * @param userId1 First user ID
     * @param userId2 Second user ID
     * @return True if swapped successfully
     */
    fun swapVideoUsers(info: ConfInstInfo, userId1: Long, userId2: Long): Boolean

    /**
     * Render video for a user
     * @param info The instance info
     * @param rendererInfo The renderer information
     * @param userId The user ID
     * @param height Video height
     * @return True if rendered successfully
     */
    fun renderUserVideo(
        info: ConfInstInfo,
        rendererInfo: Long,
        userId: Long,
        height: Int
    ): Boolean

    /**
     * Render video for a user, optionally floating
     * @param info The instance info
     * @param rendererInfo The renderer information
     * @param userId The user ID
     * @param height Video height
     * @param isFloating Whether the video is floating
     * @return True if rendered successfully
     */
    fun renderUserVideoFloating(
        info: ConfInstInfo,
        rendererInfo: Long,
        userId: Long,
        height: Int,
        isFloating: Boolean
    ): Boolean

    /**
     * Attach a camera device to a renderer
     * @param info The instance info
     * @param rendererInfo The renderer information
     * @param deviceID The device identifier
     * @return True if attached successfully
     */
    fun attachCameraDevice(info: ConfInstInfo, rendererInfo: Long, deviceID: String): Boolean

    /**
     * Detach renderer from device
     * @param info The instance info
     * @param rendererInfo The renderer information
     * @param clearRender Whether to clear the renderer
     * @return True if detached successfully
     */
    fun detachRenderer(info: ConfInstInfo, rendererInfo: Long, clearRender: Boolean): Boolean

    /**
     * Set render components
     * @param info The instance info
     * @param rendererInfo The renderer information
     * @param components Component data
     * @return True if set successfully
     */
    fun setRenderComponents(info: ConfInstInfo, rendererInfo: Long, components: ByteArray): Boolean

    /**
     * Enable or disable erase background with a mask
     * @param info The instance info
     * @param enable Whether to enable
     * @param with Width of mask
     * @param height Height of mask
     * @param pixels Mask pixel data
     * @return True if set successfully
     */
    fun enableEraseBackgroundWithMask(
        info: ConfInstInfo,
        enable: Boolean,
        with: Int,
        height: Int,
        pixels: IntArray?
    ): Boolean

    /**
     * Set or remove selected user
     * @param info The instance info
     * @param on Whether to set or remove
     * @param selectedUserId Selected user ID
     * @return True if set successfully
     */
    fun setSelectedUser(info: ConfInstInfo, on: Boolean, selectedUserId: Long): Boolean

    /**
     * Play frame animation with timing
     * @param info The instance info
     * @param array Frames of the animation
     * @param delays Frame delays
     * @param count Number of frames
     * @return True if animation played successfully
     */
    fun playAnimation(
        info: ConfInstInfo,
        array: Array<IntArray>,
        delays: IntArray,
        count: Int
    ): Boolean

    /**
     * Set hide/show no video user list setting
     * @param info The instance info
     * @param isHideNoVideo Whether to hide no-video users
     */
    fun setHideNoVideo(info: ConfInstInfo, isHideNoVideo: Boolean)

    /**
     * Check video ready status
     * @param info The instance info
     */
    fun isVideoReady(info: ConfInstInfo): Boolean

    /**
     * Check if a type is supported
     * @param info The instance info
     * @param type Type to check
     */
    fun isTypeSupported(info: ConfInstInfo, type: Int): Boolean

    /**
     * Check if a user's video is active
     * @param info The instance info
     * @param userId User ID
     */
    fun isUserVideoActive(info: ConfInstInfo, userId: Long): Boolean

    /**
     * Set render element category
     * @param info The instance info
     * @param rendererInfo The renderer information
     * @param elementCategory Element category
     * @return True if set successfully
     */
    fun setCustom3DAvatarActiveLabel(info: ConfInstInfo, rendererInfo: Long, elementCategory: Int): Boolean

    /**
     * Set render window size for a user
     * @param info The instance info
     * @param rendererInfo The renderer information
     * @param userId User ID
     * @param windowSize Window size
     * @return True if set successfully
     */
    fun setRenderWindowSize(
        info: ConfInstInfo,
        rendererInfo: Long,
        userId: Long,
        windowSize: Int
    ): Boolean

    /**
     * Attach camera to renderer
     * @param info The instance info
     * @param renderHandler The render handler
     * @param cameraId The camera identifier
     * @return True if attached successfully
     */
    fun attachCameraToRenderer(info: ConfInstInfo, renderHandler: Long, cameraId: String): Boolean

    /**
     * Clear renderer flag
     * @param info The instance info
     * @param rendererInfo The renderer information
     * @param bClearRenderer Whether to clear the renderer
     * @return True if cleared successfully
     */
    fun clearRendererFlag(info: ConfInstInfo, rendererInfo: Long, bClearRenderer: Boolean): Boolean

    /**
     * Set or remove pinned user
     * @param info The instance info
     * @param on Whether to set or remove
     * @param selectedUserId Selected user ID
     * @return True if set successfully
     */
    fun setPinnedUser(info: ConfInstInfo, on: Boolean, selectedUserId: Long): Boolean

    /**
     * Get user ID at specific index
     * @param info The instance info
     * @param index Index position
     */
    fun getUserIdAtIndex(info: ConfInstInfo, index: Int): Long

    /**
     * Accept or decline video request
     * @param info The instance info
     * @param agree Whether to accept the request
     */
    fun acceptVideoRequest(info: ConfInstInfo, agree: Boolean)

    /**
     * Check if video can start
     * @param info The instance info
     */
    fun canStartVideo(info: ConfInstInfo): Boolean

    /**
     * Check if a user is spotlighted
     * @param info The instance info
     * @param userId User ID
     */
    fun isUserSpotlighted(info: ConfInstInfo, userId: Long): Boolean

    /**
     * Check if device is attached to renderer
     * @param info The instance info
     * @param rendererInfo The renderer information
     * @param deviceID The device identifier
     * @return True if device is attached
     */
    fun isDeviceAttached(info: ConfInstInfo, rendererInfo: Long, deviceID: String): Boolean

    /**
     * Set video active status
     * @param info The instance info
     * @param isActive Whether video should be active
     */
    fun setActive(info: ConfInstInfo, isActive: Boolean)

    /**
     * Check if video is active
     * @param info The instance info
     */
    fun isActive(info: ConfInstInfo): Boolean

    /**
     * Check if render is attached
     * @param info The instance info
     * @param renderInfo The render information
     * @return True if render is attached
     */
    fun isRenderAttached(info: ConfInstInfo, renderInfo: Long): Boolean

    /**
     * Get camera state
     * @param info The instance info
     */
    fun getCameraState(info: ConfInstInfo): Int

    /**
     * Check if user is sharing screen
     * @param info The instance info
     * @param userId User ID
     */
    fun isUserSharing(info: ConfInstInfo, userId: Long): Boolean

    /**
     * Set video enabled status
     * @param info The instance info
     * @param enable Whether video should be enabled
     * @return True if set successfully
     */
    fun setVideoEnabled(info: ConfInstInfo, enable: Boolean): Boolean

    /**
     * Get renderer user ID
     * @param info The instance info
     * @param userId The user ID
     */
    fun getRendererUserId(info: ConfInstInfo, userId: Long): Long

    /**
     * Set persistent mode
     * @param info The instance info
     * @param persist Whether to enable persistent mode
     */
    fun setPersistent(info: ConfInstInfo, persist: Boolean)

    /**
     * Check if persistent mode is enabled
     * @param info The instance info
     */
    fun isPersistent(info: ConfInstInfo): Boolean

    /**
     * Get camera name
     * @param info The instance info
     */
    fun getCameraName(info: ConfInstInfo): String

    /**
     * Set display enabled status
     * @param info The instance info
     * @param enable Whether display should be enabled
     */
    fun setDisplayEnabled(info: ConfInstInfo, enable: Boolean)

    /**
     * Check if renderer is ready
     * @param info The instance info
     * @param rendererInfo The renderer information
     */
    fun isRendererReady(info: ConfInstInfo, rendererInfo: Long): Boolean

    /**
     * Set never confirm mode
     * @param info The instance info
     * @param neverConfirm Whether to enable never confirm
     */
    fun setNeverConfirm(info: ConfInstInfo, neverConfirm: Boolean)

    /**
     * Check if video is confirmed
     * @param info The instance info
     */
    fun isConfirmed(info: ConfInstInfo): Boolean

    /**
     * Get renderer size
     * @param info The instance info
     * @param rendererInfo The renderer information
     */
    fun getRendererSize(info: ConfInstInfo, rendererInfo: Long): IntArray

    /**
     * Set save state
     * @param info The instance info
     * @param persist Whether to save state
     */
    fun setSaveState(info: ConfInstInfo, persist: Boolean)

    /**
     * Check if save state is enabled
     * @param info The instance info
     */
    fun hasSavedState(info: ConfInstInfo): Boolean

    /**
     * Local path of the downloaded gallery backsplash image; empty when there is none
     * @param info The instance info
     */
    fun getBacksplashPath(info: ConfInstInfo): String

    /**
     * Check if user is muted
     * @param info The instance info
     * @param userid User ID
     */
    fun isUserMuted(info: ConfInstInfo, userid: Long): Boolean

    /**
     * Set locked mode
     * @param info The instance info
     * @param persist Whether to enable locked mode
     */
    fun setLocked(info: ConfInstInfo, persist: Boolean)

    /**
     * Check if mode is locked
     * @param info The instance info
     */
    fun isLocked(info: ConfInstInfo): Boolean

    /**
     * Check if renderer is locked
     * @param info The instance info
     * @param rendererInfo The renderer information
     */
    fun isRendererLocked(info: ConfInstInfo, rendererInfo: Long): Boolean

    /**
     * Check if video is available
     * @param info The instance info
     */
    fun isVideoAvailable(info: ConfInstInfo): Boolean

    /**
     * Check if renderer is available
     * @param info The instance info
     * @param renderInfo The render information
     */
    fun isRenderAvailable(info: ConfInstInfo, renderInfo: Long): Boolean

    /**
     * Set enabled state
     * @param info The instance info
     * @param enabled Whether to enable
     * @return True if state set successfully
     */
    fun setEnabledState(info: ConfInstInfo, enabled: Boolean): Boolean

    /**
     * Set stopped mode
     * @param info The instance info
     * @param stop Whether to stop
     */
    fun setStopped(info: ConfInstInfo, stop: Boolean)

    /**
     * Check if mode is stopped
     * @param info The instance info
     */
    fun isStopped(info: ConfInstInfo): Boolean

    /**
     * Check if renderer is stopped
     * @param info The instance info
     * @param rendererInfo The renderer information
     */
    fun isRendererStopped(info: ConfInstInfo, rendererInfo: Long): Boolean

    /**
     * Set disabled mode
     * @param info The instance info
     * @param disable Whether to disable
     */
    fun setDisabled(info: ConfInstInfo, disable: Boolean)

    /**
     * Check if mode is disabled
     * @param info The instance info
     */
    fun isDisabled(info: ConfInstInfo): Boolean

    /**
     * Renderer is disabled
     * @param info The instance info
     * @param rendererInfo The renderer info
     */
    fun isRendererDisabled(info: ConfInstInfo, rendererInfo: Long): Boolean

    /**
     * Set shown mode
     * @param info The instance info
     * @param show Whether to show
     */
    fun setShown(info: ConfInstInfo, show: Boolean)

    /**
     * Check if shown mode is enabled
     * @param info The instance info
     */
    fun isShown(info: ConfInstInfo): Boolean

    /**
     * Renderer is shown
     * @param info The instance info
     * @param rendererInfo The renderer info
     */
    fun isRendererShown(info: ConfInstInfo, rendererInfo: Long): Boolean

    /**
     * Set on mode
     * @param info The instance info
     * @param on Whether to turn on
     */
    fun setOn(info: ConfInstInfo, on: Boolean)

    /**
     * Check if on mode is enabled
     * @param info The instance info
     */
    fun isOn(info: ConfInstInfo): Boolean

    /**
     * User on mode is enabled
     * @param info The instance info
     * @param userId The user ID
     */
    fun isUserOn(info: ConfInstInfo, userId: Long): Boolean

    /**
     * Get freeway user ID
     * @param info The instance info
     * @param checkFreeway Whether to check freeway
     */
    fun getFreewayUserId(info: ConfInstInfo, checkFreeway: Boolean): Long

    /**
     * Get freeway enabled status
     * @param info The instance info
     */
    fun isFreewayEnabled(info: ConfInstInfo): Boolean

    /**
     * Renderer is freeway
     * @param info The instance info
     * @param rendererInfo The renderer info
     */
    fun isRendererFreeway(info: ConfInstInfo, rendererInfo: Long): Boolean

    /**
     * Get quality level
     * @param info The instance info
     */
    fun getQualityLevel(info: ConfInstInfo): Int

    /**
     * Set quality enabled
     * @param info The instance info
     * @param enable Whether to enable quality
     */
    fun setQualityEnabled(info: ConfInstInfo, enable: Boolean)

    /**
     * Check if user has quality
     * @param info The instance info
     * @param userid The user ID
     */
    fun hasUserQuality(info: ConfInstInfo, userid: Long): Boolean

    /**
     * Get active renderer
     * @param info The instance info
     */
    fun getActiveRenderer(info: ConfInstInfo): Long

    /**
     * Check if renderer is active
     * @param info The instance info
     * @param rendererInfo The renderer info
     */
    fun isRendererActive(info: ConfInstInfo, rendererInfo: Long): Boolean

    /**
     * Get camera ID
     * @param info The instance info
     */
    fun getCameraId(info: ConfInstInfo): String

    /**
     * Check if renderer is set
     * @param info The instance info
     * @param renderInfo The render info
     */
    fun isRendererSet(info: ConfInstInfo, renderInfo: Long): Boolean

    /**
     * Get user video status
     * @param info The instance info
     * @param userId The user ID
     */
    fun getUserVideoStatus(info: ConfInstInfo, userId: Long): Int

    /**
     * Check if status is OK
     * @param info The instance info
     */
    fun isStatusOk(info: ConfInstInfo): Boolean

    /**
     * Check if video is open
     * @param info The instance info
     */
    fun isVideoOpen(info: ConfInstInfo): Boolean

    /**
     * Check if user selected
     * @param info The instance info
     * @param selectedUserId The selected user ID
     */
    fun isUserSelected(info: ConfInstInfo, selectedUserId: Long): Boolean

    /**
     * Check if video UI is visible
     * @param info The instance info
     */
    fun isVideoVisible(info: ConfInstInfo): Boolean

    /**
     * Check if renderer is visible
     * @param info The instance info
     * @param rendererInfo The renderer info
     */
    fun isRendererVisible(info: ConfInstInfo, rendererInfo: Long): Boolean

    /**
     * Check if waiting for video
     * @param info The instance info
     */
    fun isWaiting(info: ConfInstInfo): Boolean

    /**
     * Check if user is waiting for video
     * @param info The instance info
     * @param userid The user ID
     */
    fun isUserWaiting(info: ConfInstInfo, userid: Long): Boolean

    /**
     * Get media device list
     * @param info The instance info
     */
    fun getMediaDeviceList(info: ConfInstInfo): ConfAppProtos.ZmMediaDeviceListProto?

    /**
     * Check if user has media device
     * @param info The instance info
     * @param userid The user ID
     */
    fun hasUserMediaDevice(info: ConfInstInfo, userid: Long): Boolean

    /**
     * Check if video is muted
     * @param info The instance info
     */
    fun isMuted(info: ConfInstInfo): Boolean

    /**
     * Check if renderer is muted
     * @param info The instance info
     * @param rendererInfo The renderer info
     */
    fun isRendererMuted(info: ConfInstInfo, rendererInfo: Long): Boolean

    /**
     * Check if video is blocked
     * @param info The instance info
     */
    fun isBlocked(info: ConfInstInfo): Boolean

    /**
     * Check if renderer is blocked
     * @param info The instance info
     * @param renderHandler The render handler
     */
    fun isRendererBlocked(info: ConfInstInfo, renderHandler: Long): Boolean

    fun getNumberOfCameras(confInstInfo: ConfInstInfo): Int

    fun enableFaceAttributeMonitor(confInstInfo: ConfInstInfo, enable: Boolean, cameraId: String)

    fun isFacialBiometricEffectType(confInstInfo: ConfInstInfo, type: Int): Boolean

    fun isKeepAvatarInAllInstance(confInstInfo: ConfInstInfo): Boolean

    fun isKeepSEInAllInstance(confInstInfo: ConfInstInfo): Boolean

    fun isKeepVFInAllInstance(confInstInfo: ConfInstInfo): Boolean

    fun needPromptBiometricDisclaimer(confInstInfo: ConfInstInfo): Boolean

    fun setBiometricDisclaimer(confInstInfo: ConfInstInfo, agree: Boolean)

    fun setKeepAvatarInAllInstance(confInstInfo: ConfInstInfo, keep: Boolean)

    fun setKeepSEInAllInstance(confInstInfo: ConfInstInfo, keep: Boolean)

    fun setKeepVFInAllInstance(confInstInfo: ConfInstInfo, keep: Boolean)

    fun capturePictureInPreview(confInstInfo: ConfInstInfo, renderInfo: Long): IntArray?

    fun refreshMirrorEffectForRender(confInstInfo: ConfInstInfo, renderInfo: Long, mirrorEffect: Int)

    fun isFeatureEnabled(confInstInfo: ConfInstInfo): Boolean

    fun enableSmartEraseBackground(confInstInfo: ConfInstInfo, enable: Boolean): Boolean

    fun isEraseBackgroundOpened(confInstInfo: ConfInstInfo): Boolean

    fun startPreviewStaticCustom3DAvatar(confInstInfo: ConfInstInfo, rendererId: Long): Boolean

    fun stopPreviewStaticCustom3DAvatar(confInstInfo: ConfInstInfo, rendererId: Long): Boolean

    fun startDrawSmartNameTag(confInstInfo: ConfInstInfo, rendererId: Long): Boolean

    fun isDrawSmartNameTagStarted(confInstInfo: ConfInstInfo, rendererId: Long): Boolean

    fun whoControlTheCam(confInstInfo: ConfInstInfo, userId: Long): Long

    fun getNameTagStatus(confInstInfo: ConfInstInfo, userId: Long): Int

    fun setShowVideoBackground(confInstInfo: ConfInstInfo, show: Boolean)

    fun neverConfirmVideoPrivacyWhenJoinMeeting(confInstInfo: ConfInstInfo): Boolean

    fun setNeverConfirmVideoPrivacyWhenJoinMeeting(confInstInfo: ConfInstInfo, neverConfirm: Boolean)

    fun isFeccEnabled(confInstInfo: ConfInstInfo): Boolean

    fun hasFeccPermission(confInstInfo: ConfInstInfo, userId: Long): Boolean

    fun applyCustom3DAvatarComponentWithoutStorage(confInstInfo: ConfInstInfo, rendererId: Long, desc: ByteArray): Boolean

    fun removeFromCameraControlGroup(confInstInfo: ConfInstInfo, userId: Long): Boolean

    fun addToCameraControlGroup(confInstInfo: ConfInstInfo, userId: Long): Boolean

    fun isUserInCameraControlGroup(confInstInfo: ConfInstInfo, userId: Long): Boolean

    fun isUserCameraDirectlyControllable(confInstInfo: ConfInstInfo, userId: Long): Boolean

    fun isCameraControlGroupAvailable(confInstInfo: ConfInstInfo): Boolean

    fun getControllableCameraCount(confInstInfo: ConfInstInfo): Int

    fun iCanControlltheCam(confInstInfo: ConfInstInfo, userId: Long): Boolean

    fun hideNoVideoUserInWallViewOn(confInstInfo: ConfInstInfo): Boolean

    fun turnKubiDeviceOnOFF(confInstInfo: ConfInstInfo, isOn: Boolean)

    fun setIAmInImmersiveScene(confInstInfo: ConfInstInfo, isImmersive: Boolean)

    fun getVideoBgImageMgrHandle(confInstInfo: ConfInstInfo): Long

    fun isDeviceSupportHDVideo(confInstInfo: ConfInstInfo): Boolean

    fun canSendLipSync(confInstInfo: ConfInstInfo): Boolean

    fun getSelectedUser(confInstInfo: ConfInstInfo): Long

    fun is3DAvatarSettingPersist(confInstInfo: ConfInstInfo): Boolean

    fun isStopIncomingVideo(confInstInfo: ConfInstInfo): Boolean

    fun querySubStatus(confInstInfo: ConfInstInfo, rendererId: Long): Boolean

    fun isVideoFilterSettingPersist(confInstInfo: ConfInstInfo): Boolean

    fun get3DAvatarShownPolicy(confInstInfo: ConfInstInfo): Boolean

    fun setStudioEffectSettingPersist(confInstInfo: ConfInstInfo, persist: Boolean)

    fun set3DAvatarSettingPersist(confInstInfo: ConfInstInfo, persist: Boolean)

    fun enable180p(confInstInfo: ConfInstInfo, enable: Boolean): Boolean

    fun set3DAvatarShownPolicy(confInstInfo: ConfInstInfo, shown: Boolean)

    fun hasLastUsed3DAvatar(confInstInfo: ConfInstInfo): Boolean

    fun isStudioEffectSettingPersist(confInstInfo: ConfInstInfo): Boolean

    fun enableAttentionLight(confInstInfo: ConfInstInfo, enable: Boolean)

    fun isRenderSubscribingUser(confInstInfo: ConfInstInfo, rendererId: Long): Boolean

    fun canSupport3DAvatarEffect(confInstInfo: ConfInstInfo): Boolean

    fun isInVideoFocusMode(confInstInfo: ConfInstInfo): Boolean

    fun isLipsyncOpened(confInstInfo: ConfInstInfo): Boolean

    fun isManualMode(confInstInfo: ConfInstInfo): Boolean

    fun setMobileAppActiveStatus(confInstInfo: ConfInstInfo, active: Boolean)

    fun setVideoFilterSettingPersist(confInstInfo: ConfInstInfo, persist: Boolean)

    fun takePictureForOriginalVideo(confInstInfo: ConfInstInfo, rendererId: Long): IntArray?

    fun is3DAvatarEffectOpened(confInstInfo: ConfInstInfo): Boolean

    fun has3DAvatar(confInstInfo: ConfInstInfo): Boolean

    fun stopIncomingVideo(confInstInfo: ConfInstInfo, stop: Boolean)

    fun isLipsyncVirtualBackgroundOpened(confInstInfo: ConfInstInfo): Boolean

    fun isLeaderofLeadMode(confInstInfo: ConfInstInfo, userId: Long): Boolean

    fun getMeetingScore(confInstInfo: ConfInstInfo): Int

    fun isSelectedUser(confInstInfo: ConfInstInfo, userId: Long): Boolean

    fun isAttentionLightEnabled(confInstInfo: ConfInstInfo): Boolean

    fun stopShareDevice(confInstInfo: ConfInstInfo, rendererId: Long): Boolean

    fun enableVideoAlphaMask(confInstInfo: ConfInstInfo, enable: Boolean)

    fun canUserBeAddedToCameraControlGroup(confInstInfo: ConfInstInfo, userId: Long): Boolean

    fun stopDrawSmartNameTag(confInstInfo: ConfInstInfo, rendererId: Long): Boolean

    fun disableAskToUnmuteWhenSpotlighted(confInstInfo: ConfInstInfo, disable: Boolean)

    fun isLeadShipMode(confInstInfo: ConfInstInfo): Boolean

    fun getActiveDeckUserID(confInstInfo: ConfInstInfo, flag: Boolean): Long

    fun stopShowVideo(confInstInfo: ConfInstInfo, rendererId: Long, unSubscribe: Boolean): Boolean

    fun needTurnOnVideoWhenCanResend(confInstInfo: ConfInstInfo): Boolean

    fun showActiveVideo(confInstInfo: ConfInstInfo, rendererId: Long, userId: Long, aspectMode: Int): Boolean

    fun setLeadShipMode(confInstInfo: ConfInstInfo, enable: Boolean, userId: Long): Boolean

    fun getControllableCameraByIndex(confInstInfo: ConfInstInfo, index: Int): Long

    fun showAttendeeVideo(confInstInfo: ConfInstInfo, rendererId: Long, userId: Long, aspectMode: Int, flag: Boolean): Boolean

    fun isCamInControl(confInstInfo: ConfInstInfo, userId: Long): Boolean

    fun setUIOrientation(confInstInfo: ConfInstInfo, orientation: Int): Boolean

    fun startShareDevice(confInstInfo: ConfInstInfo, rendererId: Long, deviceId: String): Boolean

    fun isSameVideo(confInstInfo: ConfInstInfo, firstUserId: Long, secondUserId: Long): Boolean

    fun setManualMode(confInstInfo: ConfInstInfo, manual: Boolean, userId: Long): Boolean

    fun isAskToUnmuteWhenSpotlightedDisabled(confInstInfo: ConfInstInfo): Boolean
}
