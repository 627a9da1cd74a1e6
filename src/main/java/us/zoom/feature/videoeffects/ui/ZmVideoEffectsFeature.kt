package us.zoom.feature.videoeffects.ui

import us.zoom.feature.videoeffects.VideoEffectsManager

/** The tabs of the video effects page; [tag] is the feature tag VideoEffectsManager reports for it. */
enum class ZmVideoEffectsFeature(val tag: String) {
    VIRTUAL_BACKGROUNDS(VideoEffectsManager.VIRTUAL_BACKGROUND_TAG),
    VIDEO_FILTERS(VideoEffectsManager.VIDEO_FILTER_TAG),
    AVATARS(VideoEffectsManager.AVATAR_3D_TAG),
    STUDIO_EFFECTS(VideoEffectsManager.STUDIO_EFFECTS_TAG)
}
