/*
 * Implements the video-effects event-tracking data source. Each of its five click-tracking methods
 * returns false at once, without touching the context, scope, event bus or SDK it is given.
 */
package us.zoom.component.businessline.meeting.feature.videoeffects

import android.content.Context

import kotlinx.coroutines.CoroutineScope

import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents

class VideoEffectsEventTrackDataSource(
    private val appCtx: Context,
    private val mainScope: CoroutineScope,
    private val eventBus: ZmMeetingEventApi,
    private val sdk: MeetingSdkComponents,
) : us.zoom.feature.videoeffects.api.VideoEffectsEventTrackDataSource {

    companion object {
        private const val TAG = "ZmVideoEffectsEventTrackDataSource"
    }

    override fun trackClickApplyAvatar(): Boolean {
        return false
    }

    override fun trackClickAvatarTab(): Boolean {
        return false
    }

    override fun trackClickBuildMyself(): Boolean {
        return false
    }

    override fun trackClickSelectImage(): Boolean {
        return false
    }

    override fun trackClickTakePicture(): Boolean {
        return false
    }
}
