package com.belrozo.videobox.conference.ui.fragment.presentmode.baserender.proxy

import androidx.fragment.app.FragmentActivity
import us.zoom.common.render.views.ZmAbsRenderView
import us.zoom.libtools.utils.UiUtils

interface RenderViewProxy<T : ZmAbsRenderView> {

    /**
     * Get current render view.
     */
    fun getView(): T?

    /**
     * Set current render view.
     */
    fun setView(view: T?)

    /**
     * bindView and clearView both go through setView, so an implementation only needs setView to
     * track the current view.
     */
    fun bindView(view: T) {
        setView(view)
    }

    fun clearView() {
        setView(null)
    }

    /**
     * Get the activity that attached to the view.
     */
    fun getAttachedActivity(): FragmentActivity? {
        // Null when no view is bound.
        return getView()?.let { UiUtils.getFragmentActivity(it) }
    }

}
