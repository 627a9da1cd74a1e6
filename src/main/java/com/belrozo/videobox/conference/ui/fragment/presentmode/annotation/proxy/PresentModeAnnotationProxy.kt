/*
 * Lays an annotation panel over a host FrameLayout and passes setup, refresh and layout events to
 * one AnnotationHandle made with the proxy. attach adds the panel once and remembers the host.
 * initContainer hands the handle a container plus the callback, through which repaint requests
 * invalidate the panel. release undoes attach and stops the handle, and it acts only while a panel
 * is attached, so it pairs with a successful attach.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.annotation.proxy

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.belrozo.videobox.conference.ui.fragment.presentmode.annotation.view.PresentModeAnnotationView
import us.zoom.component.businessline.meeting.feature.annotate.annohandle.AnnotationHandle
import us.zoom.component.businessline.meeting.feature.annotate.annohandle.NewAnnotationHandle
import us.zoom.component.businessline.meeting.feature.annotate.sharecompant.ShareAnnoCallback
import us.zoom.core.helper.Logger2

/**
 * Annotation layer over a viewed share: adds a [PresentModeAnnotationView] to the host view and
 * drives an [AnnotationHandle] drawing in its container.
 */
class PresentModeAnnotationProxy {

    companion object {
        private const val TAG = "PresentModeAnnotationProxy"
    }

    private val annotationHandle: AnnotationHandle = NewAnnotationHandle()
    private var host: FrameLayout? = null
    private var annotationView: PresentModeAnnotationView? = null

    /**
     * Only a repaint has an effect here: it invalidates the panel if one is attached, while the
     * other three events are just logged.
     */
    private val shareAnnoCallback = object : ShareAnnoCallback {
        override fun beforeUISwitchToBar() {
            Logger2.e(TAG, "[beforeUISwitchToBar]")
        }

        override fun beforeUISwitchToPoint() {
            Logger2.e(TAG, "[beforeUISwitchToPoint]")
        }

        override fun onSavePhoto() {
            Logger2.e(TAG, "[onSavePhoto]")
        }

        override fun onRepaintAnno() {
            annotationView?.invalidate()
        }
    }

    fun getAnnotationHandle(): AnnotationHandle = annotationHandle

    /** Adds the annotation panel over [host], filling it; a second call keeps the first panel. */
    fun attach(host: FrameLayout, context: Context) {
        if (annotationView != null) {
            return
        }
        this.host = host
        val view = PresentModeAnnotationView(this, context)
        annotationView = view
        host.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun initContainer(container: FrameLayout, context: Context) {
        annotationHandle.attachAnnoView(container, context, shareAnnoCallback)
    }

    /**
     * Enables annotation exactly when the handle's own canAnnotate says it may, and disables it
     * otherwise.
     */
    fun initAnnotation() {
        annotationHandle.setAnnotationEnable(annotationHandle.canAnnotate())
    }

    fun refreshAnnotation() {
        annotationHandle.updateToolbarState()
        annotationHandle.refreshLayout()
    }

    /**
     * Only the changed flag is used and the bounds are ignored; on each real change the handle is
     * told of it with false.
     */
    fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (changed) {
            annotationHandle.onLayoutChanged(false)
        }
    }

    /** Stops annotating and removes the panel; later calls do nothing. */
    fun release() {
        val view = annotationView ?: return
        // Clearing the field before stopping means a second or nested release returns at the null
        // check above instead of stopping the handle twice.
        annotationView = null
        annotationHandle.stop()
        host?.removeView(view)
        host = null
    }
}
