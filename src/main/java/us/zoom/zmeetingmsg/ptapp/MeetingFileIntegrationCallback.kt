/*
 * Provides one shared embedded file-integration UI callback bound to the meeting messenger.
 * getCallback and getInstance return the same object, which is created eagerly.
 */
package us.zoom.zmeetingmsg.ptapp

import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.callback.EmbeddedFileIntegrationUICallback

class MeetingFileIntegrationCallback: EmbeddedFileIntegrationUICallback() {
    companion object {
        /**
         * Created once, when the companion object is initialized.
         */
        private val instance = MeetingFileIntegrationCallback()

        fun getCallback(): EmbeddedFileIntegrationUICallback = getInstance()

        fun getInstance(): MeetingFileIntegrationCallback = instance
    }

    override fun getMessengerInst(): MessengerInstance = MeetingMessengerHolder.getInstance()
}
