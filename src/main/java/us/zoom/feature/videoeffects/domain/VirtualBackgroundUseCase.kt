/*
 * Applies and stores the virtual background selection through VirtualBackgroundRepository. Three
 * render paths read the saved type and guid: plain, with an applied avatar, and avatar-only
 * default; the first two return false while interceptVB is set. Selections are written with
 * saveSelectedVB from a guid, a cleared state or a newly added image file.
 */
package us.zoom.feature.videoeffects.domain

import android.content.Context
import us.zoom.core.helper.Logger2
import us.zoom.feature.videoeffects.api.VideoEffectsDataSource
import us.zoom.feature.videoeffects.data.avatar.AvatarRepository
import us.zoom.feature.videoeffects.data.virtualbackground.VirtualBackgroundRepository
import us.zoom.feature.videoeffects.utils.EffectUtils
import us.zoom.uicommon.widget.ZmToast
import us.zoom.videomeetings.R

class VirtualBackgroundUseCase(
    val appCtx: Context,
    val utils: EffectUtils,
    val veSource: VideoEffectsDataSource,
    val vbRepo: VirtualBackgroundRepository,
    val avatarRepo: AvatarRepository
) {
    companion object {
        private const val TAG = "ZmVirtualBackgroundUseCase"

        /**
         * 2 * 1024 * 1024 gives 2,097,152 bytes, which is passed to copyFile in addItem.
         */
        private const val MAX_FILE_SIZE = 2 * 1024 * 1024
        private const val VB_DIR_NAME = "zmvb"
    }

    var interceptVB = false
    /**
     * Set after the first cleanOnLaunch call whether or not anything was cleared, so later calls
     * do nothing.
     */
    var cleanedOnLaunch = false

    fun applyOnRender(renderInfo: Long): Boolean {
        Logger2.debug(TAG, "applyVBOnRender() renderInfo=$renderInfo")
        if (interceptVB) {
            Logger2.debug(TAG, "applyVBOnRender() returned false, isInterceptVB")
            return false
        }

        val (type, savedGuid) = vbRepo.getPrevSelectedVB()

        // saved type: 0 = none, 1 = image, 2 = blur
        return when (type) {
            0 -> {
                // With a saved none, a force-enabled VB uses the selected item's path as an image,
                // or blur when there is no selected item or its path is null.
                if (veSource.isForceEnableVB()) {
                    val item = vbRepo.getSelectedItem()
                    val guid = item?.path
                    if (guid != null)
                        vbRepo.enableImageVBOnRender(renderInfo, guid)
                    else
                        vbRepo.enableBlurVBOnRender(renderInfo)
                } else
                    vbRepo.disableVBOnRender(renderInfo)
            }

            2 -> vbRepo.enableBlurVBOnRender(renderInfo)
            1 -> vbRepo.enableImageVBOnRender(renderInfo, savedGuid)
            else -> false
        }
    }

    fun applyOnRenderWithoutAvatar(renderInfo: Long): Boolean {
        return vbRepo.disableVBOnRender(renderInfo)
    }

    fun applyOnRenderWithAvatar(renderInfo: Long, avatarBG: String): Boolean {
        Logger2.debug(TAG, "applyVBOnRenderWithAvatarOn() renderInfo=$renderInfo, avatarBG=$avatarBG")
        if (interceptVB) {
            Logger2.debug(TAG, "applyVBOnRenderWithAvatarOn() returned false, isInterceptVB")
            return false
        }

        val (type, savedGuid) = vbRepo.getPrevSelectedVB()
        return when (type) {
            0 -> {
                if (veSource.isForceEnableVB()) {
                    val item = vbRepo.getSelectedItem()
                    val guid = item?.path
                    // Here the fallback is the avatar background rather than blur, and a saved
                    // blur (type 2) is also replaced by avatarBG. For example, no selected item
                    // gives enableImageVBOnRender(renderInfo, avatarBG).
                    val curVbBG = guid ?: avatarBG
                    vbRepo.enableImageVBOnRender(renderInfo, curVbBG)
                } else
                    vbRepo.enableImageVBOnRender(renderInfo, avatarBG)
            }

            2 -> vbRepo.enableImageVBOnRender(renderInfo, avatarBG)
            1 -> vbRepo.enableImageVBOnRender(renderInfo, savedGuid)
            else -> false
        }
    }

    fun applyOnRenderWithDefault(renderInfo: Long, bgPath: String): Boolean {
        Logger2.debug(TAG, "applyVBOnRenderWithDefault() renderInfo=$renderInfo, bgPath=$bgPath")
        return vbRepo.enableImageVBOnRender(renderInfo, bgPath)
    }

    fun applyByGuid(guid: String): Boolean {
        val item = vbRepo.getItemByGuid(guid)
        // The saved value is the item's path, not the guid passed in, with type 1 for an image.
        return vbRepo.saveSelectedVB(item.path, type = 1)
    }

    /** Saves the selection as none (type 0), as cleanOnLaunch does. */
    fun clearVirtualBackground() {
        vbRepo.saveSelectedVB("", type = 0)
    }

    fun cleanOnLaunch() {
        if (cleanedOnLaunch) return
        if (veSource.shouldCleanVBOnLaunch()) {
            vbRepo.saveSelectedVB("", type = 0)
        }
        cleanedOnLaunch = true
    }

    fun addItem(images: List<String>): Boolean {
        if (images.isNotEmpty()) {
            Logger2.info(TAG, "onAddItem, before copy")

            // Only images[0] is used. It is copied into the zmvb directory, registered with the
            // repository, and then the temporary copy is deleted and the new item is saved as the
            // selected image. An empty path from copyFile means the file was rejected, and a toast
            // is shown.
            val newPath = utils.copyFile(images[0], VB_DIR_NAME, MAX_FILE_SIZE , 1228800)
            if (newPath.isEmpty()) {
                Logger2.error(TAG, "onAddItem failed, unsupported file, file=${images[0]}")
                ZmToast.show(appCtx.getString(R.string.zm_alert_unsupported_format_723367), 1)
                return false
            }

            Logger2.info(TAG, "onAddItem, java copy finished")
            val item = vbRepo.addCustomImage(newPath)
            Logger2.info(TAG, "onAddItem, cpp copy finished")

            utils.deleteTempFile(newPath)
            Logger2.info(TAG, "onAddItem, temp file deleted")

            vbRepo.saveSelectedVB(item.path, type = 1)
            return true
        }
        return false
    }
}
