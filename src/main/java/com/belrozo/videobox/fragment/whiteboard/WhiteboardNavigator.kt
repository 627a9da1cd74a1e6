package com.belrozo.videobox.fragment.whiteboard

import us.zoom.component.businessline.meeting.utils.WebWbUtils

/** Where the whiteboard pages outside meetings are opened from. */
object WhiteboardNavigator {

    /** The whiteboard web app's address outside meetings; "" while the web service has none. */
    @JvmStatic
    fun getRootUrl(): String = WebWbUtils.getWebWbUrl(false) ?: ""
}
