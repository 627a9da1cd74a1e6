/*
 * Stands in for the video effects settings and camera source. Every flag and permission query
 * answers false, the counts are 0, the camera IDs are empty strings, and picture capture yields
 * null. Setters and camera switches discard their arguments, so a getter never reflects a set
 * call: for example, setKeepVFInAllInstance(true) followed by isKeepVFInAllInstance() still gives
 * false. No state is shared, so calls may come in any order.
 */
package us.zoom.feature.videoeffects.error

import android.graphics.Bitmap
import us.zoom.feature.videoeffects.api.VideoEffectsDataSource

/**
 * Fake implementation of VideoEffectsDataSource, return default value
 *
 */
class FakeVideoEffectDataSource : VideoEffectsDataSource {

    override fun isKeepVFInAllInstance(): Boolean {
        return false
    }

    override fun setKeepVFInAllInstance(keep: Boolean) {
    }

    override fun shouldBlockConsentDialog(): Boolean {
        return false
    }

    override fun isVideoVirtualBkgndLocked(): Boolean {
        return false
    }

    override fun isEBEnabled(): Boolean {
        return false
    }

    override fun isAvatarEnabled(): Boolean {
        return false
    }

    override fun isKeepAvatarInAllInstance(): Boolean {
        return false
    }

    override fun setKeepAvatarInAllInstance(keep: Boolean) {
    }

    override fun isKeepVBInAllInstance(): Boolean {
        return false
    }

    override fun setKeepVBInAllInstance(keep: Boolean) {
    }

    override fun isKeepSEInAllInstance(): Boolean {
        return false
    }

    override fun setKeepSEInAllInstance(keep: Boolean) {
    }

    override fun shouldCleanVBOnLaunch(): Boolean {
        return false
    }

    override fun isVFEnabled(): Boolean {
        return false
    }

    override fun isLipsyncEnabled(): Boolean {
        return false
    }

    override fun isVBEnabled(): Boolean {
        return false
    }

    override fun isSEEnabled(): Boolean {
        return false
    }

    override fun needPromptBiometricDisclaimer(): Boolean {
        return false
    }

    /**
     * The agree answer is not stored, so needPromptBiometricDisclaimer stays false whether or not
     * the user agreed.
     */
    override fun setBiometricDisclaimer(agree: Boolean) {
    }

    /**
     * Callers receive null rather than a Bitmap, whatever the renderInfo.
     */
    override fun capturePictureInVideoPreview(renderInfo: Long): Bitmap? {
        return null
    }

    override fun isAllowUserAddVBItems(): Boolean {
        return false
    }

    override fun isCustom3DAvatarEnabled(): Boolean {
        return false
    }

    override fun isAnimalAvatarEnabled(): Boolean {
        return false
    }

    override fun isEnableGenerateAvatarFromPicture(): Boolean {
        return false
    }

    override fun canAddVBImageVideo(): Boolean {
        return false
    }

    override fun canRemoveVBImageVideo(): Boolean {
        return false
    }

    override fun isForceEnableVB(): Boolean {
        return false
    }

    /**
     * Zero cameras, which fits getNextCameraId and getUserSelectedCamera both returning an empty
     * string.
     */
    override fun getNumberOfCameras(): Int {
        return 0
    }

    override fun getNextCameraId(): String {
        return ""
    }

    override fun getUserSelectedCamera(): String {
        return ""
    }

    override fun enableFaceAttributeMonitor(enable: Boolean, cameraId: String) {
    }

    /**
     * No camera switch takes place, and the value reported by getUserSelectedCamera does not
     * change.
     */
    override fun switchToCam(cameraId: String, isUserSelect: Boolean) {
    }

    override fun switchToNextCam(isUserSelect: Boolean) {
    }

    /**
     * Returns 0 without inspecting any lipsync or avatar state.
     */
    override fun checkSendOrStopLipsyncAvatar(): Int {
        return 0
    }

    override fun showMirrorSetting(): Boolean {
        return false
    }

    override fun getMirrorEffectStatus(): Pair<Boolean, Boolean> {
        // Both parts of the pair are false, and setMirrorEffect does not alter them.
        return Pair(false, false)
    }

    override fun setMirrorEffect(enable: Boolean) {
    }

    override fun showMirrorEffectOption(): Boolean {
        return false
    }

    /**
     * Neither renderInfo nor mirrorEffect is applied to any render.
     */
    override fun refreshMirrorEffectForRender(renderInfo: Long, mirrorEffect: Int) {
    }

    /**
     * The argument is not read, so no type value is classed as a facial biometric effect type.
     */
    override fun isFacialBiometricEffectType(type: Int): Boolean {
        return false
    }

    override fun showKeepVFSetting(): Boolean {
        return false
    }

    override fun showKeepVBSetting(): Boolean {
        return false
    }

    override fun showKeepAvatarSetting(): Boolean {
        return false
    }

    override fun showKeepSESetting(): Boolean {
        return false
    }

    companion object {
        private const val SOURCE_NAME = "FakeVEDataSource"
    }
}
