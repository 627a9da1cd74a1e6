/*
 * Applies the saved video filter to a render through VideoFilterRepository, disabling it when
 * nothing is saved and returning the repository's result.
 */
package us.zoom.feature.videoeffects.domain

import us.zoom.core.helper.Logger2
import us.zoom.feature.videoeffects.data.avatar.AvatarRepository
import us.zoom.feature.videoeffects.data.videofilter.VideoFilterRepository
import us.zoom.feature.videoeffects.utils.EffectUtils
import us.zoom.feature.videoeffects.utils.EffectUtilsHolder

class VideoFilterUseCase(
    val utils: EffectUtils,
    val vfRepo: VideoFilterRepository,
    val avatarRepo: AvatarRepository
) {
    companion object {
        private const val TAG = "ZmVideoFilterUseCase"
    }

    private fun handleRenderBlocked() = EffectUtilsHolder.qaHelper.reportRenderBlocked()

    fun applyOnRender(renderInfo: Long): Boolean {
        Logger2.debug(TAG, "applyVFOnRender() called, renderInfo=${renderInfo}")

        val (type, name) = vfRepo.getPrevSelectedVF()

        return if (type == -1 || name == -1) {
            vfRepo.disableVideoFilterOnRender(renderInfo)
        } else {
            // Blocking applies only to types that isSupportedFilter accepts, so other types are
            // still enabled while the render is blocked. A blocked supported filter is reported
            // and left as it is, neither enabled nor disabled.
            if (utils.isRenderBlocked() && utils.isSupportedFilter(type)) {
                handleRenderBlocked()
                return false
            }

            vfRepo.enableVideoFilterOnRender(renderInfo, type, name)
        }
    }
}
