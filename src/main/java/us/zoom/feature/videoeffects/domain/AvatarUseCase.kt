/*
 * Decides whether the 3D avatar is shown on a render. It reads the previously selected model and
 * avatar from AvatarRepository, then enables or disables the avatar through that repository. When
 * the render is blocked, it reports this to the QA helper instead of enabling. The avatar
 * background path it returns lets the caller pick a matching virtual background.
 */
package us.zoom.feature.videoeffects.domain

import us.zoom.core.helper.Logger2
import us.zoom.feature.videoeffects.data.avatar.AvatarRepository
import us.zoom.feature.videoeffects.data.avatar.customized.CustomizedAvatarRepository
import us.zoom.feature.videoeffects.utils.EffectUtils
import us.zoom.feature.videoeffects.utils.EffectUtilsHolder

class AvatarUseCase(
    val utils: EffectUtils,
    val avatarRepo: AvatarRepository,
    val cusAvatarRepo: CustomizedAvatarRepository
) {
    companion object {
        private const val TAG = "Zm3DAvatarUseCase"

        /**
         * hasEnoughCustomizedItems passes at 25 or more items, so a size of 24 gives false.
         */
        private const val MIN_CUSTOMIZED_ITEM_SIZE = 25
    }

    private fun handleRenderBlocked() = EffectUtilsHolder.qaHelper.reportRenderBlocked()

    fun applyOnRender(renderInfo: Long): Pair<Boolean, String> {
        Logger2.debug(TAG, "apply3DAvatarOnRender() called, renderInfo=${renderInfo}")

        val (modelId, avatarId) = avatarRepo.getPrevSelectedAvatar()

        // Either id being -1 means no saved avatar, so the avatar is turned off; the block check
        // guards only the enabling branch.
        if (modelId == -1 || avatarId == -1) {
            avatarRepo.disable3DAvatarOnRender2(renderInfo)
        } else {
            if (utils.isRenderBlocked()) {
                handleRenderBlocked()
                return false to ""
            }

            avatarRepo.enable3DAvatarOnRender2(renderInfo, modelId, avatarId)
        }
        return avatarRepo.isAvatarApplied() to avatarRepo.getAvatarBackground(modelId, avatarId)
    }

    /**
     * Always returns true; a renderState of 1 only adds a block report.
     */
    fun checkRenderState() = true.also {
        if (utils.renderState() == 1)
            handleRenderBlocked()
    }

    fun blockRender() = true.also { handleRenderBlocked() }

    fun hasEnoughCustomizedItems(): Boolean {
        return cusAvatarRepo.source.getCustomizedAvatarItemSize() >= MIN_CUSTOMIZED_ITEM_SIZE
    }

    /** Loads the avatar items, if not loaded yet, before an avatar is used. */
    fun prepare() = avatarRepo.ensureLoaded()
}
