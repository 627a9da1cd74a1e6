/*
 * Implements CallInApi by exposing a single CallInAvPreviewStub as the call-in flow's preview
 * options.
 */
package us.zoom.component.businessline.meeting.feature.joinflow.callin

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.features.joinflow.avpreview.api.AVPreviewOptions
import us.zoom.component.features.joinflow.callin.api.CallInApi
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents

/**
 * CallInApi's implementation class
 */
class ZmCallInApiImpl(
    private val appCtx: Context,
    private val mainScope: CoroutineScope,
    private val eventBus: ZmMeetingEventApi,
    private val sdk: MeetingSdkComponents,
) : CallInApi {


    /**
     * Kotlin's default lazy is synchronized, so the stub is created once, on first access, and the
     * same instance is returned afterwards.
     */
    override val avPreviewDataSource: AVPreviewOptions by lazy {
        CallInAvPreviewStub()
    }

    companion object {
        private const val TAG = "ZmCallInApiImpl"
        /**
         * Lets other code read the private TAG constant, for example for logging.
         */
        fun getTag(): String {
            return TAG
        }
    }

}
