/*
 * Implements the call-out API by handing out a call-out preview stub as its audio and video
 * preview options.
 */
package com.belrozo.videobox.confapp.joinflow.callout

import us.zoom.component.businessline.meeting.feature.joinflow.callout.CallOutAvPreviewStub
import us.zoom.component.features.joinflow.avpreview.api.AVPreviewOptions
import us.zoom.component.features.joinflow.callout.api.CallOutApi
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents

class ZmCallOutApiImplOld(
    private val sdk: MeetingSdkComponents
): CallOutApi {
    /**
     * The expression body runs on every call, so each caller gets its own new stub instance.
     */
    override fun getAvPreviewDataSource(): AVPreviewOptions = CallOutAvPreviewStub()
}
