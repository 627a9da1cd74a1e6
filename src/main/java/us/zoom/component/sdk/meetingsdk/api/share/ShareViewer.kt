package us.zoom.component.sdk.meetingsdk.api.share

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

interface ShareViewer {
    /**
     * Returns Any, so callers must cast the view; the interface does not fix its type.
     */
    fun createShareView(confInstInfo: ConfInstInfo, renderInfo: Long): Any
    /**
     * Touch, drag, scroll, zoom and fling take Float coordinates, while setShareViewport takes an
     * Int origin and size.
     */
    fun dispatchShareTouch(confInstInfo: ConfInstInfo, renderInfo: Long, x: Float, y: Float): Boolean
    fun onShareKey(confInstInfo: ConfInstInfo, renderInfo: Long, keyCode: Int): Boolean
    fun setShareViewport(confInstInfo: ConfInstInfo, renderInfo: Long, x: Int, y: Int, width: Int, height: Int): Boolean
    /**
     * Takes both a renderInfo and a shareId, and both are Long, so swapping them still compiles.
     */
    fun setShareSourceVisible(confInstInfo: ConfInstInfo, renderInfo: Long, shareId: Long, visible: Boolean): Boolean
    fun setShareData(confInstInfo: ConfInstInfo, renderInfo: Long, data: String): Boolean
    fun listenShareSource(confInstInfo: ConfInstInfo, shareSourceId: Long, listen: Boolean): Boolean
    fun attachShareView(confInstInfo: ConfInstInfo, renderInfo: Long): Boolean
    fun onShareDrag(confInstInfo: ConfInstInfo, renderInfo: Long, x: Float, y: Float): Boolean
    fun detachShareView(confInstInfo: ConfInstInfo, renderInfo: Long): Boolean
    fun onShareScroll(confInstInfo: ConfInstInfo, renderInfo: Long, x: Float, y: Float): Boolean
    fun startShareView(confInstInfo: ConfInstInfo, renderInfo: Long): Boolean
    fun onShareZoom(confInstInfo: ConfInstInfo, renderInfo: Long, x: Float, y: Float): Boolean
    fun onShareFling(confInstInfo: ConfInstInfo, renderInfo: Long, x: Float, y: Float): Boolean
    fun clearRender(confInstInfo: ConfInstInfo, shareSourceID: Long): Boolean
}
