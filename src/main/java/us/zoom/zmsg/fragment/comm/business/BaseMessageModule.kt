/*
 * Routes message lookups and change notifications from a fragment module to one optional
 * MessageEventListener. With no listener set, every lookup returns null and every notification is
 * dropped. refreshMessage tries the locally held copy first, falls back to getMessage, and reports
 * any item it finds through onMessageChanged.
 */
package us.zoom.zmsg.fragment.comm.business

import us.zoom.zmsg.dataflow.MMFragmentModule
import us.zoom.zmsg.view.mm.MessageItem

open class BaseMessageModule : MMFragmentModule() {

    var listener: MessageEventListener? = null

    protected fun dispatchMessageUpdate(message: MessageItem, onlyUpdate: Boolean = false) {
        listener?.onMessageChanged(message, onlyUpdate)
    }

    protected fun loadMessage(sessionId: String, messageId: String): MessageItem? {
        return listener?.getLocalMessage(sessionId, messageId)
    }

    protected fun refreshMessage(sessionId: String?, msgId: String?, onlyUpdate: Boolean = false) {
        if (sessionId == null) {
            return
        }
        if (msgId == null) {
            return
        }

        var msg = loadMessage(sessionId, msgId)

        // When onlyUpdate is true and no local copy exists, nothing is fetched or reported, so
        // only messages already held get refreshed.
        if (msg == null) {
            if (onlyUpdate) {
                return
            }
            msg = fetchMessage(sessionId, msgId)
        }

        msg?.let {
            this.listener?.onMessageChanged(it, onlyUpdate)
        }
    }

    protected fun fetchMessage(sessionId: String, messageId: String): MessageItem? {
        return listener?.getMessage(sessionId, messageId)
    }

}
