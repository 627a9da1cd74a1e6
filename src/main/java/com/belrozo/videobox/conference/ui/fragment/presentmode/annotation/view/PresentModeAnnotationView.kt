/*
 * A FrameLayout that hosts the annotation panel and hands its work to a
 * PresentModeAnnotationProxy. On construction it inflates the panel layout into itself and gives
 * the proxy the annotationContainer. Each layout pass is forwarded to the proxy. On detach it
 * releases the proxy and drops the reference, so later layout passes reach no proxy.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.annotation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.belrozo.videobox.conference.ui.fragment.presentmode.annotation.proxy.PresentModeAnnotationProxy
import us.zoom.videomeetings.R

/**
 * 标注的View
 *
 */
class PresentModeAnnotationView @JvmOverloads constructor(
    private var proxy: PresentModeAnnotationProxy?,
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : FrameLayout(context, attrs, defStyleAttrs) {

    init {
        // With attachToRoot set to true, inflate returns this view itself, so the lookup searches
        // the panel just added.
        val v = LayoutInflater.from(context).inflate(R.layout.present_mode_annotation_panel_layout, this, true)
        val container = v.findViewById<FrameLayout>(R.id.annotationContainer)
        proxy?.initContainer(container, context)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The proxy is cleared after release, so a later onLayout or a re-attach never touches a
        // released proxy. Init does not run again, so the panel stays without one.
        proxy?.release()
        proxy = null
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Runs after super, so the children are already laid out when the proxy sees the new
        // bounds.
        proxy?.onLayout(changed, left, top, right, bottom)
    }

}
