/*
 * Groups the objects one meeting session needs: the app context, main coroutine scope, SDK
 * components and event bus are kept privately. A single meeting-state object and a single
 * feature-toggle object are created with the cache and exposed read-only.
 */
package us.zoom.component.businessline.meeting.business.datacache

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.ZmMeetingInstanceInfo
import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents

class MeetingDataCache(appCtx: Context, mainScope: CoroutineScope, sdk: MeetingSdkComponents, eventBus: ZmMeetingEventApi) {
    private val appContext = appCtx
    private val mainScope = mainScope
    private val sdk = sdk
    private val eventBus = eventBus

    /**
     * Both references are fixed for the cache's lifetime, but the objects behind them stay
     * mutable, since FeatureToggleData's fields are vars.
     */
    val meetingState: ZmMeetingInstanceInfo = ZmMeetingInstanceInfo()
    val featureToggles: FeatureToggleData = FeatureToggleData()

    companion object {
        private const val TAG = "ZmMeetingDataCache"
    }
}
