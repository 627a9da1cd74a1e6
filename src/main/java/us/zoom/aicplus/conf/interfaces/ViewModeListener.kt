/*
 * Declares the single callback used to report a conference view-mode change.
 */
package us.zoom.aicplus.conf.interfaces

import com.belrozo.videobox.conference.model.data.ZmConfViewMode

interface ViewModeListener {
    fun onViewModeChanged(viewMode: ZmConfViewMode)
}
