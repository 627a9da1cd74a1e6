package us.zoom.unifywebview.handler

import us.zoom.unifywebview.UnifyWebViewData

/**
 * The message argument is a nullable ErrorInfo, so implementers must handle null.
 */
interface WebMessageHandler : BaseHandler {
    /**
     * callback for onWebMessage.
     *
     * @param webMessage message from page.
     */
    fun onWebMessage(webMessage: UnifyWebViewData.ErrorInfo?): Boolean
}
