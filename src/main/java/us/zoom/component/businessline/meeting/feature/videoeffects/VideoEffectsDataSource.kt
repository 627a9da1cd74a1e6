/*
 * Adapts the meeting SDK and a policy store to the video-effects feature's data-source interface.
 * Most methods build a conference instance info and forward one query or setter to the SDK.
 * Capability and permission checks use a fresh default instance, often after a
 * DeviceCapabilityHelper check. The keep-avatar, keep-SE and keep-VF flags, the capture, the face
 * monitor and the mirror refresh act on the current instance. The mirror and
 * keep-virtual-background settings are read and written directly in the policy store by numeric
 * keys. capturePictureInVideoPreview turns a raw int array from the preview into a Bitmap and
 * flips it when the mirror policy is on.
 */
package us.zoom.component.businessline.meeting.feature.videoeffects

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix

import com.belrozo.nydus.camera.ZMCameraMgr
import com.belrozo.videobox.util.ZMPolicyDataHelper

import kotlin.Pair

import kotlinx.coroutines.CoroutineScope

import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.businessline.meeting.utils.DeviceCapabilityHelper
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents
import us.zoom.core.helper.Logger2

class VideoEffectsDataSource(
    private val appCtx: Context,
    private val mainScope: CoroutineScope,
    private val eventBus: ZmMeetingEventApi,
    private val sdk: MeetingSdkComponents,
) : us.zoom.feature.videoeffects.api.VideoEffectsDataSource {

    companion object {
        private const val TAG = "ZmVideoEffectsDataSource"
        private const val VALUE_ENABLED = 1
        private const val VALUE_DISABLED = 2
    }

    override fun canAddVBImageVideo(): Boolean {
        val confInstInfo = sdk.getSdkContainer().meeting.newDefaultConfInstInfo()
        return sdk.getSdkContainer().meeting.getInfoQuery().canAddVBImageVideo(confInstInfo)
    }

    override fun canRemoveVBImageVideo(): Boolean {
        val confInstInfo = sdk.getSdkContainer().meeting.newDefaultConfInstInfo()
        return sdk.getSdkContainer().meeting.getInfoQuery().canRemoveVBImageVideo(confInstInfo)
    }

    /**
     * The SDK returns one int array. Index 0 holds the picture count, index 1 the width and index
     * 2 the height, and the ARGB pixels follow from index 3 in rows of width values. Anything
     * other than exactly one picture with a positive size gives null.
     */
    override fun capturePictureInVideoPreview(renderInfo: Long): Bitmap? {
        val confInstInfo = sdk.getSdkContainer().meeting.getCurrentConfInstInfo()
        val array = sdk.getSdkContainer().video.getVideoControl().capturePictureInPreview(confInstInfo, renderInfo)

        // A null or too-short array ends the capture before any bitmap is allocated.
        if (array == null || array.size < 3) {
            return null
        }

        val count = array[0]
        val width = array[1]
        val height = array[2]
        if (count != 1) {
            Logger2.info(TAG, "capturePictureInVideoPreview returned, count != 1")
            return null
        }

        if (width <= 0 || height <= 0) {
            Logger2.info(TAG,
                "capturePictureInVideoPreview returned, width <= 0 || height <= 0")
            return null
        }

        var createBitmap: Bitmap? = null
        try {
            createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            // setPixels reads width*height ints starting at offset 3 with stride width. For
            // example, a 4x2 picture needs an array of at least 11 ints; a shorter one throws, and
            // the catch turns that into null.
            createBitmap?.setPixels(array, 3, width, 0, 0, width, height)
            // Only the policy value (second), not its mandatory flag, decides the flip.
            // postScale(-1, 1) mirrors horizontally, and createBitmap with the matrix moves the
            // result back into positive coordinates.
            return if ((getMirrorEffectStatus().second) == true) {
                val matrix = Matrix().apply {
                    postScale(-1f, 1f)
                }

                val newBitmap = Bitmap.createBitmap(
                    createBitmap, 0, 0, createBitmap.width,
                    createBitmap.height, matrix, false
                )
                // recycle createBitmap only after newBitmap is valid
                createBitmap.recycle()
                newBitmap
            } else {
                createBitmap
            }
        } catch (e: Exception) {
            Logger2.info(TAG,
                "capturePictureInVideoPreview returned, createBitmap failed")
            // Frees the bitmap built so far, so a failure after allocation does not keep its pixel
            // memory.
            createBitmap?.recycle()
            return null
        }
    }

    /**
     * -1 means lipsync is not supported on this device, and the SDK is not asked.
     */
    override fun checkSendOrStopLipsyncAvatar(): Int {
        if (DeviceCapabilityHelper.isLipsyncSupported()) {
            val confInstInfo = sdk.getSdkContainer().meeting.getCurrentConfInstInfo()
            return sdk.getSdkContainer().uiManagement.getUiManager()
                .checkSendOrStopLipsyncAvatar(confInstInfo)
        }
        return -1
    }

    override fun enableFaceAttributeMonitor(enable: Boolean, cameraId: String) {
        val confInstInfo = sdk.getSdkContainer().meeting.getCurrentConfInstInfo()
        sdk.getSdkContainer().video.getVideoControl().enableFaceAttributeMonitor(confInstInfo, enable, cameraId)
    }

    /**
     * Returns (isMandatory, result) of boolean policy 199; a failed query gives (false, false), so
     * capture does not flip.
     */
    override fun getMirrorEffectStatus(): Pair<Boolean, Boolean> {
        val queryResult = ZMPolicyDataHelper.getInstance().queryBooleanPolicy(199)
        if (queryResult.isSuccess) {
            return Pair(queryResult.isMandatory, queryResult.result)
        }
        return Pair(false, false)
    }

    override fun getNextCameraId(): String = ""

    /**
     * Reduces the SDK count to 0 or 1: 3 cameras give 1, and 0 or a negative value gives 0.
     * Callers can only test whether a camera is present.
     */
    override fun getNumberOfCameras(): Int {
        val confInstInfo = sdk.getSdkContainer().meeting.newDefaultConfInstInfo()
        val numberOfCameras =
            sdk.getSdkContainer().video.getVideoControl().getNumberOfCameras(confInstInfo)
        return if (numberOfCameras < 1) 0 else 1
    }

    override fun getUserSelectedCamera(): String {
        return ZMCameraMgr.getDefaultCameraId() ?: ""
    }

    override fun isAllowUserAddVBItems(): Boolean {
        val confInstInfo = sdk.getSdkContainer().meeting.newDefaultConfInstInfo()
        return sdk.getSdkContainer().meeting.getInfoQuery().isAllowUserAddVBItems(confInstInfo)
    }

    /**
     * Each avatar variant repeats the device support check before asking the SDK, so on
     * unsupported devices the SDK is never queried.
     */
    override fun isAnimalAvatarEnabled(): Boolean {
        if (!DeviceCapabilityHelper.isAvatarSupported()) {
            return false
        }
        val confInstInfo = sdk.getSdkContainer().meeting.newDefaultConfInstInfo()
        return sdk.getSdkContainer().meeting.getInfoQuery().isAnimalAvatarEnabled(confInstInfo)
    }

    override fun isAvatarEnabled(): Boolean {
        if (!DeviceCapabilityHelper.isAvatarSupported()) {
            return false
        }
        val confInstInfo = sdk.getSdkContainer().meeting.newDefaultConfInstInfo()
        val paramsApi = sdk.getSdkContainer().meeting.getInfoQuery()
        // Avatar needs both the avatar flag and the SE flag from the same instance query, after
        // the device check.
        return paramsApi.isAvatarEnabled(confInstInfo) && paramsApi.isSEEnabled(confInstInfo)
    }

    override fun isCustom3DAvatarEnabled(): Boolean {
        if (!DeviceCapabilityHelper.isAvatarSupported()) {
            return false
        }
        val confInstInfo = sdk.getSdkContainer().meeting.newDefaultConfInstInfo()
        return sdk.getSdkContainer().meeting.getInfoQuery().isCustom3DAvatarEnabled(confInstInfo)
    }

    override fun isEBEnabled(): Boolean {
        // EB depends only on device support; no per-meeting setting is consulted.
        return DeviceCapabilityHelper.isEBSupported()
    }

    override fun isEnableGenerateAvatarFromPicture(): Boolean {
        val confInstInfo = sdk.getSdkContainer().meeting.newDefaultConfInstInfo()
        return sdk.getSdkContainer().meeting.getInfoQuery().isEnableGenerateAvatarFromPicture(confInstInfo)
    }

    /**
     * The effect type int is passed through unchanged; the SDK alone decides which types count as
     * facial biometric.
     */
    override fun isFacialBiometricEffectType(type: Int): Boolean {
        val confInstInfo = sdk.getSdkContainer().meeting.newDefaultConfInstInfo()
        return sdk.getSdkContainer().video.getVideoControl().isFacialBiometricEffectType(confInstInfo, type)
    }

    override fun isForceEnableVB(): Boolean {
        val confInstInfo = sdk.getSdkContainer().meeting.newDefaultConfInstInfo()
        return sdk.getSdkContainer().meeting.getInfoQuery().isForceEnableVB(confInstInfo)
    }

    override fun isKeepAvatarInAllInstance(): Boolean {
        val confInstInfo = sdk.getSdkContainer().meeting.getCurrentConfInstInfo()
        return sdk.getSdkContainer().video.getVideoControl().isKeepAvatarInAllInstance(confInstInfo)
    }

    override fun isKeepSEInAllInstance(): Boolean {
        val confInstInfo = sdk.getSdkContainer().meeting.getCurrentConfInstInfo()
        return sdk.getSdkContainer().video.getVideoControl().isKeepSEInAllInstance(confInstInfo)
    }

    /**
     * A failed query yields null, so only a successful read of exactly 1 counts as kept.
     */
    override fun isKeepVBInAllInstance(): Boolean =
        ZMPolicyDataHelper.getInstance()
            .queryIntPolicy(448)
            .takeIf { it.isSuccess }
            ?.result == 1

    override fun isKeepVFInAllInstance(): Boolean {
        val confInstInfo = sdk.getSdkContainer().meeting.getCurrentConfInstInfo()
        return sdk.getSdkContainer().video.getVideoControl().isKeepVFInAllInstance(confInstInfo)
    }

    override fun isLipsyncEnabled(): Boolean {
        if (!DeviceCapabilityHelper.isAvatarSupported()) {
            return false
        }
        val confInstInfo = sdk.getSdkContainer().meeting.newDefaultConfInstInfo()
        return sdk.getSdkContainer().meeting.getInfoQuery().isLipsyncEnabled(confInstInfo)
    }

    override fun isSEEnabled(): Boolean {
        if (!DeviceCapabilityHelper.isSESupported()) {
            return false
        }
        val confInstInfo = sdk.getSdkContainer().meeting.newDefaultConfInstInfo()
        return sdk.getSdkContainer().meeting.getInfoQuery().isSEEnabled(confInstInfo)
    }

    override fun isVBEnabled(): Boolean {
        if (!DeviceCapabilityHelper.isVBSupported()) {
            return false
        }
        val confInstInfo = sdk.getSdkContainer().meeting.newDefaultConfInstInfo()
        return sdk.getSdkContainer().meeting.getInfoQuery().isVBEnabled(confInstInfo)
    }

    override fun isVFEnabled(): Boolean {
        if (!DeviceCapabilityHelper.isVFSupported()) {
            return false
        }
        val confInstInfo = sdk.getSdkContainer().meeting.newDefaultConfInstInfo()
        return sdk.getSdkContainer().meeting.getInfoQuery().isVFEnabled(confInstInfo)
    }

    override fun isVideoVirtualBkgndLocked(): Boolean {
        val confInstInfo = sdk.getSdkContainer().meeting.newDefaultConfInstInfo()
        return sdk.getSdkContainer().meeting.getInfoQuery().isVideoVirtualBkgndLocked(confInstInfo)
    }

    /**
     * Both the prompt check and setBiometricDisclaimer go to the video control on a default
     * instance; this class keeps no copy of the answer.
     */
    override fun needPromptBiometricDisclaimer(): Boolean {
        val confInstInfo = sdk.getSdkContainer().meeting.newDefaultConfInstInfo()
        return sdk.getSdkContainer().video.getVideoControl().needPromptBiometricDisclaimer(confInstInfo)
    }

    override fun refreshMirrorEffectForRender(renderInfo: Long, mirrorEffect: Int) {
        val confInstInfo = sdk.getSdkContainer().meeting.getCurrentConfInstInfo()
        sdk.getSdkContainer().video.getVideoControl().refreshMirrorEffectForRender(confInstInfo,
            renderInfo, mirrorEffect)
    }

    override fun setBiometricDisclaimer(agree: Boolean) {
        val confInstInfo = sdk.getSdkContainer().meeting.newDefaultConfInstInfo()
        sdk.getSdkContainer().video.getVideoControl().setBiometricDisclaimer(confInstInfo, agree)
    }

    override fun setKeepAvatarInAllInstance(keep: Boolean) {
        val confInstInfo = sdk.getSdkContainer().meeting.getCurrentConfInstInfo()
        sdk.getSdkContainer().video.getVideoControl().setKeepAvatarInAllInstance(confInstInfo, keep)
    }

    override fun setKeepSEInAllInstance(keep: Boolean) {
        val confInstInfo = sdk.getSdkContainer().meeting.getCurrentConfInstInfo()
        sdk.getSdkContainer().video.getVideoControl().setKeepSEInAllInstance(confInstInfo, keep)
    }

    override fun setKeepVBInAllInstance(keep: Boolean) {
        // Writes 1 for keep and 2 otherwise, so a stored 2 reads back as not kept in
        // isKeepVBInAllInstance.
        ZMPolicyDataHelper.getInstance().setIntValue(448, if (keep) 1 else 2)
    }

    override fun setKeepVFInAllInstance(keep: Boolean) {
        val confInstInfo = sdk.getSdkContainer().meeting.getCurrentConfInstInfo()
        sdk.getSdkContainer().video.getVideoControl().setKeepVFInAllInstance(confInstInfo, keep)
    }

    override fun setMirrorEffect(enable: Boolean) {
        // Key 452 is set to true only when the write to 199 succeeded; a failed write skips the
        // second key.
        if (ZMPolicyDataHelper.getInstance().setBooleanValue(199, enable)) {
            ZMPolicyDataHelper.getInstance().setBooleanValue(452, true)
        }
    }

    /**
     * The keep-VB setting is checked first and returns false when set. Otherwise launch types 5,
     * 6, 7, 8, 10, 11 and 12 return false and any other type returns true; for example, 9 gives
     * true.
     */
    override fun shouldCleanVBOnLaunch(): Boolean {
        if (isKeepVBInAllInstance()) {
            return false
        }
        val confInstInfo = sdk.getSdkContainer().meeting.newDefaultConfInstInfo()
        return when (sdk.getSdkContainer().meeting.getInfoQuery()
            .getConfLaunchType(confInstInfo)) {
            5, 6, 7, 8, 10, 11, 12 -> false
            else -> true
        }
    }

    override fun shouldBlockConsentDialog(): Boolean {
        return false
    }

    /**
     * Requires the avatar feature plus at least one of custom 3D or animal avatars. Each call
     * repeats the device check and the SDK query, so the device check can run up to three times.
     */
    override fun showKeepAvatarSetting(): Boolean {
        return isAvatarEnabled() && (isCustom3DAvatarEnabled() || isAnimalAvatarEnabled())
    }

    /**
     * The keep settings for SE, VB and VF are offered exactly when the matching effect is enabled.
     */
    override fun showKeepSESetting(): Boolean {
        return isSEEnabled()
    }

    override fun showKeepVBSetting(): Boolean {
        return isVBEnabled()
    }

    override fun showKeepVFSetting(): Boolean {
        return isVFEnabled()
    }

    /**
     * Both mirror options are shown whatever the policy state.
     */
    override fun showMirrorEffectOption(): Boolean {
        return true
    }

    override fun showMirrorSetting(): Boolean {
        return true
    }

    override fun switchToCam(cameraId: String, isUserSelect: Boolean) {
    }

    override fun switchToNextCam(isUserSelect: Boolean) {
    }

}
