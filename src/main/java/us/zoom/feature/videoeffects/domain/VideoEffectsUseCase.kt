/*
 * Applies all enabled video effects to one render in a fixed order: avatar first, then virtual
 * background, then video filters and studio effects. The avatar result decides the rest. An
 * applied avatar supplies the background path for the virtual background and suppresses filters
 * and studio effects. Enabled features are read from VideoEffectsRepository on each call.
 */
package us.zoom.feature.videoeffects.domain

import us.zoom.core.helper.Logger2
import us.zoom.feature.videoeffects.data.VideoEffectsRepository
import us.zoom.feature.videoeffects.ui.EffectPanelItem
import us.zoom.feature.videoeffects.ui.ZmVideoEffectsFeature

class VideoEffectsUseCase(
    val veRepo: VideoEffectsRepository,
    val vbUseCase: VirtualBackgroundUseCase,
    val vfUserCase: VideoFilterUseCase,
    val seUseCase: StudioEffectUseCase,
    val avatarUseCase: AvatarUseCase
) {
    companion object {
        private const val TAG = "ZmVideoEffectsUseCase"
    }

    val enabledFeatures: List<ZmVideoEffectsFeature> get() = veRepo.enabledFeatures
    val effectItems: List<EffectPanelItem> get() = veRepo.effectItems

    fun checkApplyOnRender(renderInfo: Long, reloadItems: Boolean) {
        Logger2.debug(TAG, "checkApplyVEOnRender() called with: renderInfo = [$renderInfo]")
        // Reloading happens before enabledFeatures is read, so the feature list reflects the
        // reload.
        if (reloadItems) veRepo.reloadAll()
        val enabledFeatures = veRepo.enabledFeatures

        var isAvatarApplied = false
        var avatarBG = ""
        if (enabledFeatures.contains(ZmVideoEffectsFeature.AVATARS)) {
            Logger2.debug(TAG, "checkApplyVEOnRender(), before apply avatar.")
            val pair = avatarUseCase.applyOnRender(renderInfo)
            isAvatarApplied = pair.first
            avatarBG = pair.second
        }

        // With VB enabled, an applied avatar routes to applyOnRenderWithAvatar, which still
        // honours a saved image VB. With only avatars enabled, the avatar background is applied
        // directly, e.g. avatarBG "x" gives applyOnRenderWithDefault(renderInfo, "x"). If neither
        // feature is enabled, the VB is left untouched.
        if (enabledFeatures.contains(ZmVideoEffectsFeature.VIRTUAL_BACKGROUNDS)) {
            Logger2.debug(TAG, "checkApplyVEOnRender(), before apply VB.")
            if (isAvatarApplied) {
                Logger2.debug(TAG, "checkApplyVEOnRender(), apply VB with default one because of avatar")
                vbUseCase.applyOnRenderWithAvatar(renderInfo, avatarBG)
            } else {
                Logger2.debug(TAG, "checkApplyVEOnRender(), apply VB normally")
                vbUseCase.applyOnRender(renderInfo)
            }
        } else if (enabledFeatures.contains(ZmVideoEffectsFeature.AVATARS)) {
            if (isAvatarApplied) {
                Logger2.debug(TAG, "checkApplyVEOnRender(), custom VB is disabled, add the default VB from Avatars")
                vbUseCase.applyOnRenderWithDefault(renderInfo, avatarBG)
            } else {
                Logger2.debug(TAG, "checkApplyVEOnRender() custom VB is disabled and doesn't selet a avatar, so set VB to none")
                vbUseCase.applyOnRenderWithoutAvatar(renderInfo)
            }
        }

        // Filters run only without an applied avatar; a blocked render also leaves isAvatarApplied
        // false, so filters still run then.
        if (enabledFeatures.contains(ZmVideoEffectsFeature.VIDEO_FILTERS) && !isAvatarApplied) {
            vfUserCase.applyOnRender(renderInfo)
        }

        if (enabledFeatures.contains(ZmVideoEffectsFeature.STUDIO_EFFECTS) && !isAvatarApplied) {
            seUseCase.applyOnRender(renderInfo)
        }
    }
}
