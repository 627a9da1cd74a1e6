/*
 * Stands in for the video effects event-tracking source. No event is recorded, and each track call
 * returns false, so a caller that checks the result sees every click event as not tracked.
 */
package us.zoom.feature.videoeffects.error

import us.zoom.feature.videoeffects.api.VideoEffectsEventTrackDataSource

/**
 * Fake implementation of VideoEffectsEventTrackDataSource, return default value
 *
 */
class FakeVideoEffectEventTrackDataSource : VideoEffectsEventTrackDataSource {
    override fun trackClickAvatarTab(): Boolean {
        return false
    }

    override fun trackClickTakePicture(): Boolean {
        return false
    }

    override fun trackClickSelectImage(): Boolean {
        return false
    }

    override fun trackClickBuildMyself(): Boolean {
        return false
    }

    override fun trackClickApplyAvatar(): Boolean {
        return false
    }

    companion object {
        private const val SOURCE_NAME = "FakeVEEventTrackDataSource"
    }

}
