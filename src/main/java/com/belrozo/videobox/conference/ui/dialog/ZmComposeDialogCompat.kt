/*
 * Holds an alert page and a join-meeting handler for a compose dialog. dismiss stops the handler
 * and clears the page, skipping either one that is null.
 */
package com.belrozo.videobox.conference.ui.dialog

import com.belrozo.videobox.conference.ui.ZmConfActivity
import us.zoom.component.businessline.meeting.business.handler.JoinMeetingBizHandler
import us.zoom.component.businessline.meeting.layout.common.page.ZmMeetingAlertPage

class ZmComposeDialogCompat {

    companion object {

        private const val TAG = "ZmComposeDialogCompat"

        private const val debugEnabled: Boolean = false
    }

    /**
     * Readable within the module, as the compose content reads it, but settable only inside this
     * class.
     */
    internal var alertPage: ZmMeetingAlertPage? = null
        private set

    private var handler: JoinMeetingBizHandler? = null

    fun attach(activity: ZmConfActivity) {

    }

    fun dismiss() {
        handler?.onStop()
        alertPage?.clear()
    }
}
