/*
 * Implements CallOutApi by exposing one lazily created CallOutAvPreviewStub through an explicit
 * getter function rather than an overriding property.
 */
package us.zoom.component.businessline.meeting.feature.joinflow.callout

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.features.joinflow.avpreview.api.AVPreviewOptions
import us.zoom.component.features.joinflow.callout.api.CallOutApi
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents

/**
 * CallOutApi's implementation class
 */
class ZmCallOutApiImpl(
    private val appCtx: Context,
    private val mainScope: CoroutineScope,
    private val eventBus: ZmMeetingEventApi,
    private val sdk: MeetingSdkComponents,
) : CallOutApi {


    @get:JvmName("avPreviewDataSourceLazy") // the explicit getter below has the default getter's JVM name
    private val avPreviewDataSource: AVPreviewOptions by lazy {
        CallOutAvPreviewStub()
    }

    /**
     * Each call returns the same lazily built stub, created on the first call.
     */
    override fun getAvPreviewDataSource(): AVPreviewOptions = avPreviewDataSource

    companion object {
        private const val TAG = "ZmCallOutApiImpl"
        /**
         * Lets other code read the private TAG constant, for example for logging.
         */
        fun getTag(): String {
            return TAG
        }
    }

}
