/*
 * Implements the call-in API by exposing a call-in preview stub as its audio and video preview
 * options.
 */
package com.belrozo.videobox.confapp.joinflow.callIn

import us.zoom.component.businessline.meeting.feature.joinflow.callin.CallInAvPreviewStub
import us.zoom.component.features.joinflow.avpreview.api.AVPreviewOptions
import us.zoom.component.features.joinflow.callin.api.CallInApi
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents

class ZmCallInApiImplOld(
    private val sdk: MeetingSdkComponents
): CallInApi {
    /**
     * A custom getter with no backing field, so each read builds a new stub instead of reusing
     * one.
     */
    override val avPreviewDataSource: AVPreviewOptions
        get() = CallInAvPreviewStub()
}
