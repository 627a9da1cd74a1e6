/*
 * Holds the video effect features and panel setting items that the data source currently enables.
 * Both lists are empty until reloadAll queries the source. Each call replaces both lists with new
 * ones built in the fixed order of the checks.
 */
package us.zoom.feature.videoeffects.data

import us.zoom.feature.videoeffects.api.VideoEffectsDataSource
import us.zoom.feature.videoeffects.ui.EffectPanelItem
import us.zoom.feature.videoeffects.ui.ZmVideoEffectsFeature

/** Which video effect tabs and setting switches the meeting allows; rebuilt from the data source by [reloadAll]. */
class VideoEffectsRepository(val veSource: VideoEffectsDataSource) {

    var enabledFeatures: List<ZmVideoEffectsFeature> = emptyList()
        private set

    var effectItems: List<EffectPanelItem> = emptyList()
        private set

    fun reloadAll() {
        // For example, with only avatars and studio effects on, this becomes [AVATARS,
        // STUDIO_EFFECTS].
        enabledFeatures = buildList {
            if (veSource.isVBEnabled()) add(ZmVideoEffectsFeature.VIRTUAL_BACKGROUNDS)
            if (veSource.isVFEnabled()) add(ZmVideoEffectsFeature.VIDEO_FILTERS)
            if (veSource.isAvatarEnabled()) add(ZmVideoEffectsFeature.AVATARS)
            if (veSource.isSEEnabled()) add(ZmVideoEffectsFeature.STUDIO_EFFECTS)
        }
        effectItems = buildList {
            if (veSource.showMirrorSetting()) add(EffectPanelItem.MirrorEffect)
            if (veSource.showKeepVBSetting()) add(EffectPanelItem.KeepVBInAllInstance)
            if (veSource.showKeepVFSetting()) add(EffectPanelItem.KeepVFInAllInstance)
            if (veSource.showKeepAvatarSetting()) add(EffectPanelItem.KeepAvatarInAllInstance)
        }
    }
}
