package us.zoom.zmsg.view

import us.zoom.zmsg.msgapp.MessengerInstance

/** Whether a pending external e-mail item shows its add-external-user layout. */
class ExternalUserHelper {
    companion object {
        fun shouldShowAddExternalUserLayout(inst: MessengerInstance?): Boolean =
            inst?.zoomMessenger?.isShowAddExternalUserLayout ?: false
    }
}
