/*
 * Receives the stages of a send as callbacks. Every callback is a no-op by default, so a subclass
 * overrides only the ones it needs. The chains use DEFAULT_LISTENER whenever a call has no
 * listener.
 */
package us.zoom.zmsg.message.send.listeners

import us.zoom.zmsg.message.send.Call2
import us.zoom.zmsg.message.send.model.MessageSendModel
import us.zoom.zmsg.message.send.model.MsgResponse

abstract class SendListener {

    open fun onStateChanged(call: Call2, state: Int) {

    }
    open fun onCreated(call: Call2) {

    }

    open fun onNetworkFailure(call: Call2, networkFailed: Boolean) {

    }

    open fun onFailed(call: Call2, state :Int, dlpUserActiontype :Int, exception: Exception?, msgResponse: MsgResponse) {

    }

    open fun onResponse(call: Call2, response: MsgResponse, model: MessageSendModel) {

    }

    open fun onXmppError(call: Call2, state : Int, xmppErrorCode : Int) {

    }

    open fun onPrepared(call: Call2){

    }

    open fun onSending(call: Call2) {

    }

    open fun onSent(call: Call2){

    }

    open fun onCanceled(call: Call2){
    }

    /**
     * As a fun interface, a factory can be written as a lambda that maps a call to its listener.
     */
    fun interface ListenerFactory {
        fun createListener(call: Call2): SendListener
    }

    companion object {
        @JvmField
        val DEFAULT_LISTENER: SendListener = object : SendListener() {}
    }


}
