/*
 * Drives the call-out page by supplying the app context and a lazily built audio/video preview
 * handler. The handler is created the first time avPreviewBizHandler is read. It takes its preview
 * API from JoinFlowManager's current API and its options from the call-out API.
 */
package us.zoom.component.features.joinflow.callout.controller

import android.content.Context
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.component.features.joinflow.JoinFlowManager
import us.zoom.component.features.joinflow.avpreview.ZmAVPreviewBizHandler
import us.zoom.component.features.joinflow.avpreview.api.AVPreviewApi
import us.zoom.component.features.joinflow.callout.api.CallOutApi
import us.zoom.component.features.joinflow.callout.business.CallOutSinkDispatcher

class ZmCallOutPageController(
    private val api: CallOutApi?,
    private val avPreviewApi: AVPreviewApi?,
    private val dispatcher: CallOutSinkDispatcher,
    private val appCtx : Context
) : ZmAbsComposePageController() {

    /**
     * Built once and then reused. A null api or a null current API passes null for that argument,
     * and mainScope comes from the base controller.
     */
    val avPreviewBizHandler : ZmAVPreviewBizHandler by lazy {
        ZmAVPreviewBizHandler(
            "CallOut",
            JoinFlowManager.currentApi?.avPreviewApi,
            api?.getAvPreviewDataSource(),
            getAppContext(),
            mainScope
        )
    }

    /**
     * Returns the context that was passed in at construction.
     */
    override fun getAppContext(): Context {
        return appCtx
    }



    companion object {
        private const val TAG = "ZmCallOutPageController"

    }

}
