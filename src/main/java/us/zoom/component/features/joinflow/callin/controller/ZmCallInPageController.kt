/*
 * Page controller for the call-in page that supplies the app context and owns a preview handler
 * with the id CallIn. The handler is created on the first getAvPreviewBizHandler call and the same
 * one is returned after that. It takes the preview API from the join-flow manager and the options
 * from the call-in API.
 */
package us.zoom.component.features.joinflow.callin.controller

import android.content.Context
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.component.features.joinflow.JoinFlowManager
import us.zoom.component.features.joinflow.avpreview.ZmAVPreviewBizHandler
import us.zoom.component.features.joinflow.avpreview.api.AVPreviewApi
import us.zoom.component.features.joinflow.callin.api.CallInApi
import us.zoom.component.features.joinflow.callin.business.CallInSinkDispatcher

class ZmCallInPageController(
    private val callInApi: CallInApi?,
    private val avPreviewApi : AVPreviewApi?,
    private val dispatcher: CallInSinkDispatcher,
    private val appCtx: Context,
) : ZmAbsComposePageController() {


    companion object {
        private const val TAG = "ZmCallInPageController"
    }

    override fun getAppContext(): Context = appCtx

    /**
     * Built on first access, so currentApi and mainScope are read at that moment, not at
     * construction; a null API or null options are passed through unchanged.
     */
    private val avPreviewBizHandler: Lazy<ZmAVPreviewBizHandler> = lazy {
        ZmAVPreviewBizHandler(
            id = "CallIn",
            api = JoinFlowManager.currentApi?.avPreviewApi,
            callInApi?.avPreviewDataSource,
            appCtx = getAppContext(),
            mainScope = mainScope
        )
    }

    fun getAvPreviewBizHandler(): ZmAVPreviewBizHandler {
        return avPreviewBizHandler.value
    }


}
