package com.belrozo.videobox.confapp.videoeffects

import com.belrozo.videobox.VideoBoxApplication
import us.zoom.component.businessline.meeting.ZmMeetingManager
import us.zoom.component.businessline.meeting.feature.videoeffects.ZmVideoEffectsAPI
import us.zoom.feature.videoeffects.api.VideoEffectsEventTrackDataSource
import us.zoom.feature.videoeffects.api.VideoEffectsProvider

/**
 * The video-effects provider the conference app registers: the meeting's data sources and render
 * units, built on the conference's app context and the meeting container's scope, event bus and
 * sdk, with click tracking sent through the conference's own tracker.
 */
class ZmConfVideoEffectsAPI private constructor(
    base: ZmVideoEffectsAPI
) : VideoEffectsProvider by base {

    constructor() : this(
        ZmVideoEffectsAPI(
            VideoBoxApplication.getNonNullAppContext(),
            ZmMeetingManager.diContainer.getMainScope(),
            ZmMeetingManager.diContainer.getEventBus(),
            ZmMeetingManager.diContainer.getSdk()
        )
    )

    override val videoEffectsEventTrackDataSource: VideoEffectsEventTrackDataSource by lazy {
        ZmConfVideoEffectsEventTrackDataSource()
    }
}
