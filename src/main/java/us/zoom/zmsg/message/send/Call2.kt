/*
 * Defines one message send call, which can run synchronously through execute or asynchronously
 * through enqueue with a Callback2. It can also be cancelled and queried for state, and
 * CallFactory creates it from a MessageSendModel.
 */
package us.zoom.zmsg.message.send

import java.io.IOException
import us.zoom.zmsg.message.send.model.MessageSendModel
import us.zoom.zmsg.message.send.model.MsgResponse
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.navigation.NavigationComponent

interface Call2 {

    /**
     * MessageClient implements this factory by wrapping each message in a new RealBuzzSender.
     */
    interface CallFactory {
        fun newCall(message: MessageSendModel): Call2?
    }

    fun isExecuted(): Boolean

    fun request(): SendTimeout?

    fun enqueue(callback: Callback2)

    fun dispatcher(): Dispatcher2

    @Throws(IOException::class)
    fun execute(): MsgResponse?

    fun cancel()

    fun isCanceled(): Boolean

    val messenger: MessengerInstance

    fun navContext(): NavigationComponent
}
