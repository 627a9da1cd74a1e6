package us.zoom.zimmsg.utils

import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger

/** Short access to the team-chat messenger instance and its native messenger. */
object MessengerProvider {
    fun getMessengerInstance(): MessengerInstance = MessengerModule.getInstance()

    fun getMessengerInst(): MessengerInstance = MessengerModule.getInstance()

    fun getZoomMessenger(): ZoomMessenger? = MessengerModule.getInstance().zoomMessenger
}
