/*
 * Connects the share-out screen's callbacks to one AnnotationHandle. attachContainer gives the
 * handle a container and callback, bindShareInfo wraps the ShareOutView as the handle's share
 * content and marks the delegate ready, and capture, drawing and size events are passed on. Saving
 * a photo and getAnnotationBitmap both draw the annotation onto a copy of the host's current
 * frame.
 */
package com.belrozo.videobox.conference.ui.share.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.provider.MediaStore
import android.widget.FrameLayout
import com.belrozo.videobox.conference.model.data.AnnotateStatus
import com.belrozo.videobox.conference.viewmodel.model.ui.MessageInfo
import us.zoom.component.businessline.meeting.feature.annotate.annohandle.AnnotationHandle
import us.zoom.component.businessline.meeting.feature.annotate.annohandle.NewAnnotationHandle
import us.zoom.component.businessline.meeting.feature.annotate.sharecompant.ShareAnnoCallback
import us.zoom.component.businessline.meeting.feature.annotate.sharecompant.ShareAnnoView
import us.zoom.component.sdk.annotatedef.PageChangeInfo
import us.zoom.core.helper.Logger2
import us.zoom.feature.shareout.data.ShareOutContentInfo
import us.zoom.feature.shareout.state.CapturingFrameState
import us.zoom.feature.shareout.ui.fragment.ShareOutCapability
import us.zoom.feature.shareout.ui.fragment.ShareOutFragmentCallback
import us.zoom.feature.shareout.ui.view.ShareOutView

/**
 * Annotation layer of the share-out screen: drives an [AnnotationHandle] over the bound
 * [ShareOutView], whose captured frame the [host] provides.
 */
class ShareOutAnnotationDelegate(private val host: ShareViewHost) : ShareOutFragmentCallback, ShareOutCapability {

    companion object {
        private const val TAG = "ShareOutAnnotationDelegate"
    }

    private val annotationHandle: AnnotationHandle = NewAnnotationHandle()
    private var container: FrameLayout? = null
    private var shareView: ShareOutView? = null
    /**
     * ready is set only by bindShareInfo and cleared by onViewDestroyed; running is true only from
     * an annotate start event until a shutdown, stop, destroy or closeAnnotationView.
     */
    private var ready = false
    private var running = false

    /**
     * Toolbar switches set the bound view's drawing mode, on for the bar and off for the pointer;
     * both do nothing before bindShareInfo.
     */
    private val shareAnnoCallback = object : ShareAnnoCallback {
        override fun beforeUISwitchToBar() {
            shareView?.setDrawingMode(true)
        }

        override fun beforeUISwitchToPoint() {
            shareView?.setDrawingMode(false)
        }

        override fun onSavePhoto() {
            // Nothing is saved without a frame or an activity; the title carries the current time
            // in milliseconds.
            val bitmap = getAnnotationBitmap() ?: return
            val resolver = host.getActivity()?.contentResolver ?: return
            MediaStore.Images.Media.insertImage(resolver, bitmap, "annotation_${System.currentTimeMillis()}", null)
        }

        override fun onRepaintAnno() {
            host.refresh()
        }
    }

    fun getAnnotationHandle(): AnnotationHandle = annotationHandle

    override fun attachContainer(container: FrameLayout, context: Context) {
        this.container = container
        annotationHandle.attachAnnoView(container, context, shareAnnoCallback)
    }

    override fun bindShareInfo(shareOutContentInfo: ShareOutContentInfo, baseShareOutView: ShareOutView) {
        Logger2.e(TAG, "[bindShareInfo] $shareOutContentInfo")
        shareView = baseShareOutView
        annotationHandle.setShareContentView(ShareOutAnnoView(baseShareOutView))
        ready = true
    }

    override fun isReady(): Boolean = ready

    override fun isRunning(): Boolean = running

    override fun onNewCachedCreated(bitmap: Bitmap, canvas: Canvas) {
        annotationHandle.setBlendCanvas(canvas)
    }

    override fun onDrawingBitmap(canvas: Canvas?) {
        // Draws the annotation onto each canvas the view draws with, skipping a null one.
        canvas?.let { annotationHandle.drawAnnotation(it) }
    }

    override fun onCapturingFrameStateChanged(state: CapturingFrameState) {
        // Capture state drives the handle: capturing resumes it, pausing pauses it, a stop also
        // clears running, and Idle changes nothing.
        when (state) {
            CapturingFrameState.Capturing -> annotationHandle.resume()
            CapturingFrameState.Paused -> annotationHandle.pause()
            CapturingFrameState.Stopped -> {
                running = false
                annotationHandle.stop()
            }
            CapturingFrameState.Idle -> {}
        }
    }

    override fun onFlashLightButtonHeightChanged(height: Int) {
        // The flash-light button's height is used as the bottom offset, the same path as a share
        // view size change.
        onShareViewSizeChanged(height)
    }

    /** The bottom of the share area that the annotation entry point must keep clear. */
    fun onShareViewSizeChanged(height: Int) {
        annotationHandle.setBottomOffset(height)
        annotationHandle.refreshEntryPointRect()
    }

    override fun onFlashLightButtonNeedRefresh() {
        annotationHandle.refreshEntryPointRect()
    }

    override fun disableAnnotation() {
        annotationHandle.setAnnotationEnable(false)
    }

    /**
     * Drops the view and both flags, so isReady stays false until bindShareInfo runs again; the
     * container is kept, and only release clears it.
     */
    override fun onViewDestroyed() {
        running = false
        ready = false
        annotationHandle.stop()
        shareView = null
    }

    fun release() {
        onViewDestroyed()
        container = null
    }

    /** The captured share frame with the annotation drawn over it, or null with no frame. */
    fun getAnnotationBitmap(): Bitmap? {
        val frame = host.getBitmap() ?: return null
        // The frame is copied as mutable ARGB_8888 so the annotation can be drawn on the copy and
        // the host's bitmap is left unchanged; a failed copy yields null.
        val result = frame.copy(Bitmap.Config.ARGB_8888, true) ?: return null
        annotationHandle.drawAnnotation(Canvas(result))
        return result
    }

    fun onRequestPermissionResult(info: MessageInfo) {
        annotationHandle.handleRequestPermissionResult(info.msgId, info.text, info.level)
    }

    fun onPageChanged(pageChangeInfo: PageChangeInfo) {
        annotationHandle.setAnnotateListener(pageChangeInfo)
    }

    fun onSupportAnnotationChanged(isSupported: Boolean) {
        annotationHandle.setAnnotationEnable(isSupported)
    }

    fun onAnnotateStatusChanged(status: AnnotateStatus) {
        val event = status.startEvent
        running = event != null
        if (event != null) {
            annotationHandle.onAnnotateStartedUp(event.isMySelfAnnotation, event.viewHandle)
        } else {
            annotationHandle.onAnnotateShutDown()
        }
    }

    fun closeAnnotationView() {
        running = false
        // Only the flag and the toolbar change here; unlike onViewDestroyed, the handle is not
        // stopped.
        annotationHandle.switchToolbarToPoint()
    }

    fun onToolbarVisibilityChanged(isVisible: Boolean) {
        annotationHandle.refreshLayout()
    }

    /**
     * Adapts the ShareOutView to the handle's ShareAnnoView: content, drawing mode and content
     * sizes come from the view, while the bitmap and refreshes go through the host.
     */
    private inner class ShareOutAnnoView(private val view: ShareOutView) : ShareAnnoView {
        override fun drawShareContent(cvs: Canvas) {
            view.drawShareContent(cvs)
        }

        override fun setDrawingMode(value: Boolean) {
            view.setDrawingMode(value)
        }

        override fun getShareRect(): Rect {
            // The share rect is the whole container from the origin, or empty before
            // attachContainer; for example, a 1080 by 1920 container gives Rect(0, 0, 1080, 1920).
            val parent = container ?: return Rect()
            return Rect(0, 0, parent.width, parent.height)
        }

        override fun getShareBitmap(): Bitmap? = host.getBitmap()

        @Deprecated("Deprecated in Java")
        override fun clearShareContent() {
            host.refresh()
        }

        @Deprecated("Deprecated in Java")
        override fun getShareContentWidth(): Int = view.getShareContentWidth()

        @Deprecated("Deprecated in Java")
        override fun getShareContentHeight(): Int = view.getShareContentHeight()

        @Deprecated("Deprecated in Java")
        override fun onToolbarVisibilityChanged(isVisible: Boolean) {
            annotationHandle.refreshLayout()
        }
    }
}
