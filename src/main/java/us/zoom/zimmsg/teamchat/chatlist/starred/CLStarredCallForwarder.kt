/*
 * Relays three messenger UI callbacks (session sort info, starred session data and starred message
 * data) to the StarredSessionListener given at construction, each through runWithReceiver. bind
 * registers one listener object with the instance's listener manager, and unbind removes that same
 * object, so the two calls are meant to be made as a pair on the same instance.
 */
package us.zoom.zimmsg.teamchat.chatlist.starred

import us.zoom.zmsg.dataflow.nativecall.NativeCallBase
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener

/**
 * Call forwarder for star chat list， which listens to messenger UI callbacks and forwards them to
 * [CLStarredCallReceiver]
 */
class CLStarredCallForwarder(receiver: StarredSessionListener) :
        NativeCallBase<StarredSessionListener>(receiver) {

    /**
     * Held in a field so that bind and unbind pass the identical object to addListener and
     * removeListener.
     */
    private val messengerUICallback = object : SimpleZoomMessengerUIListener() {
        override fun Notify_SessionSortInfoUpdate() {
            runWithReceiver {
                it.Notify_SessionSortInfoUpdate()
            }
        }

        override fun notifyStarSessionDataUpdate() {
            runWithReceiver {
                it.notifyStarSessionDataUpdate()
            }
        }

        override fun notify_StarMessageDataUpdate() {
            runWithReceiver {
                it.notify_StarMessageDataUpdate()
            }
        }
    }

    override fun bind(inst: MessengerInstance) {
        inst.messengerUIListenerMgr.addListener(messengerUICallback)
    }

    override fun unbind(inst: MessengerInstance) {
        inst.messengerUIListenerMgr.removeListener(messengerUICallback)
    }

}
