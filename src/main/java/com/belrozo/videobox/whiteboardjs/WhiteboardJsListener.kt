package com.belrozo.videobox.whiteboardjs

/**
 * Calls the whiteboard page makes into the native side: ZR pairing, script injection, links,
 * page-load notices, the SDK message channel and the open document's info.
 */
interface WhiteboardJsListener {
    fun getZRInfo()
    fun sendZrCmd(docId: String?, zrId: String?)
    fun initJs(): Int
    fun openLink(openLinkType: String?, link: String)
    fun onDashboardLoaded()
    fun onWebCanvasLoaded()
    fun sendJsMessageChannel(json: String?)
    fun sendDocInfo(docId: String?, docName: String?, role: Long)
}
