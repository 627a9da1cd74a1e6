/*
 * Shows and drives remote shares for one conference instance. View calls such as attachShareView,
 * startShareView, onShareZoom and changeDestArea are keyed by the Long renderInfo handle, while
 * content and remote-control calls are keyed by a shareSourceID. Both are Long, so passing one for
 * the other compiles. Remote-control gestures carry Float screen coordinates.
 */
package us.zoom.component.sdk.meetingsdk.api.share

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

interface ShareViewer {
    /**
     * Returns a non-null Any, while getRenderingRect and getRenderRect return Any?. Callers cast
     * the view, and must null-check the rectangles before casting.
     */
    fun createShareView(confInstInfo: ConfInstInfo, renderInfo: Long): Any
    fun singleTapRemoteControl(confInstInfo: ConfInstInfo, shareSourceID: Long, screenX: Float, screenY: Float): Boolean
    fun keyInputRemoteControl(confInstInfo: ConfInstInfo, shareSourceID: Long, state: Int): Boolean
    /**
     * Takes edges, not a size: left 0 and right 640 give a width of 640. changeDestArea takes left
     * and top with a width and height, so the same area there is left 0 with width 640.
     */
    fun setShareWindowViewingRect(confInstInfo: ConfInstInfo, shareSourceID: Long, left: Int, top: Int, right: Int, bottom: Int): Boolean
    fun showShareContent(confInstInfo: ConfInstInfo, shareSourceID: Long, userID: Long, isVisible: Boolean): Boolean
    fun charInputRemoteControl(confInstInfo: ConfInstInfo, shareSourceID: Long, text: String): Boolean
    fun listenShareSource(confInstInfo: ConfInstInfo, shareSourceId: Long, listen: Boolean): Boolean
    fun attachShareView(confInstInfo: ConfInstInfo, renderInfo: Long): Boolean
    fun singleMoveRemoteControl(confInstInfo: ConfInstInfo, shareSourceID: Long, screenX: Float, screenY: Float): Boolean
    fun detachShareView(confInstInfo: ConfInstInfo, renderInfo: Long): Boolean
    fun doubleScrollRemoteControl(confInstInfo: ConfInstInfo, shareSourceID: Long, screenX: Float, screenY: Float): Boolean
    fun startShareView(confInstInfo: ConfInstInfo, renderInfo: Long): Boolean
    fun onShareZoom(confInstInfo: ConfInstInfo, renderInfo: Long, x: Float, y: Float): Boolean
    fun onShareFling(confInstInfo: ConfInstInfo, renderInfo: Long, x: Float, y: Float): Boolean
    fun clearRender(confInstInfo: ConfInstInfo, shareSourceID: Long): Boolean
    fun stopRender(confInstInfo: ConfInstInfo, shareSourceID: Long): Boolean
    fun startRemoteControl(confInstInfo: ConfInstInfo, shareSourceID: Long): Boolean
    fun longPressRemoteControl(confInstInfo: ConfInstInfo, shareSourceID: Long, screenX: Float, screenY: Float): Boolean
    fun doubleTapRemoteControl(confInstInfo: ConfInstInfo, shareSourceID: Long, screenX: Float, screenY: Float): Boolean
    fun listenToShareContent(confInstInfo: ConfInstInfo, shareSourceID: Long, isPause: Boolean): Boolean
    fun getRenderingRect(confInstInfo: ConfInstInfo, shareSourceID: Long): Any?
    fun startShare(confInstInfo: ConfInstInfo, renderInfo: Long, shareSourceId: Long, flag: Boolean): Boolean
    fun stopShare(confInstInfo: ConfInstInfo, renderInfo: Long): Boolean
    fun changeDestArea(confInstInfo: ConfInstInfo, renderInfo: Long, left: Int, top: Int, width: Int, height: Int): Boolean
    fun getRenderRect(confInstInfo: ConfInstInfo, renderInfo: Long): Any?
}
