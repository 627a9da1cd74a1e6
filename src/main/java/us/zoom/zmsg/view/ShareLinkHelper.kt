package us.zoom.zmsg.view

import us.zoom.zmsg.msgapp.MessengerInstance

/** Share (invite) link availability for the select-contacts pages. */
class ShareLinkHelper {
    companion object {
        fun isShareLinkEnabled(inst: MessengerInstance?): Boolean =
            inst?.zoomMessenger?.isEnableShareInviteLink ?: false
    }
}
