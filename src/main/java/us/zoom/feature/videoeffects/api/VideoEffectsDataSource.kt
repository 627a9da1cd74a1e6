/*
 * Declares general video effects queries and settings. It covers which effect kinds are enabled,
 * paired keep-in-all-instance setters and getters with matching show flags, mirror and
 * biometric-consent options, and camera selection and switching. It also covers capturing a
 * preview picture from a render, which is passed as a Long.
 */
package us.zoom.feature.videoeffects.api

import android.graphics.Bitmap
import kotlin.Pair

/**
 * VideoEffectsDataSource is an interface for data-related operations in Video Effects.
 */
interface VideoEffectsDataSource {

    fun enableFaceAttributeMonitor(enable: Boolean, deviceId: String)

    fun setMirrorEffect(enable: Boolean)

    /**
     * Each setKeep setter pairs with the isKeep getter for the same effect further down, which
     * reads the value back.
     */
    fun setKeepVBInAllInstance(enable: Boolean)

    fun setKeepVFInAllInstance(enabled: Boolean)

    fun setKeepSEInAllInstance(enable: Boolean)

    fun setKeepAvatarInAllInstance(enable: Boolean)

    fun showKeepVBSetting(): Boolean

    fun showKeepVFSetting(): Boolean

    fun showKeepAvatarSetting(): Boolean

    fun showKeepSESetting(): Boolean

    fun showMirrorSetting(): Boolean

    fun showMirrorEffectOption(): Boolean

    fun shouldCleanVBOnLaunch(): Boolean

    fun isKeepVBInAllInstance(): Boolean

    fun isKeepVFInAllInstance(): Boolean

    fun isKeepAvatarInAllInstance(): Boolean

    fun isKeepSEInAllInstance(): Boolean

    fun needPromptBiometricDisclaimer(): Boolean

    fun setBiometricDisclaimer(agree: Boolean)

    /**
     * Returns an Int code rather than a Boolean; the implementation defines its values.
     */
    fun checkSendOrStopLipsyncAvatar(): Int

    fun isVFEnabled(): Boolean

    fun isVBEnabled(): Boolean

    fun isAvatarEnabled(): Boolean

    fun isCustom3DAvatarEnabled(): Boolean

    fun isLipsyncEnabled(): Boolean

    fun isAnimalAvatarEnabled(): Boolean

    fun isForceEnableVB(): Boolean

    fun isEBEnabled(): Boolean

    fun isSEEnabled(): Boolean

    /**
     * The return type is nullable, so callers must handle a missing picture.
     */
    fun capturePictureInVideoPreview(renderInfo: Long): Bitmap?

    fun getUserSelectedCamera(): String

    /**
     * Camera ids are Strings, the same form that switchToCam and
     * VideoEffectsProvider.subscribeCamera take.
     */
    fun getNextCameraId(): String

    fun switchToCam(cameraId: String, backToHomeCamera: Boolean)

    fun switchToNextCam(backToHomeCamera: Boolean)

    fun canAddVBImageVideo(): Boolean

    fun canRemoveVBImageVideo(): Boolean

    /**
     * Returns two Boolean flags together, read positionally as first and second.
     */
    fun getMirrorEffectStatus(): Pair<Boolean, Boolean>

    /**
     * Takes a sessionCount along with the render handle.
     */
    fun refreshMirrorEffectForRender(renderInfo: Long, sessionCount: Int)

    fun shouldBlockConsentDialog(): Boolean

    fun getNumberOfCameras(): Int

    fun isVideoVirtualBkgndLocked(): Boolean

    fun isEnableGenerateAvatarFromPicture(): Boolean

    fun isFacialBiometricEffectType(type: Int): Boolean

    fun isAllowUserAddVBItems(): Boolean
}
