/*
 * Receives broadcast intents meant for one business line and forwards them to a BlMessageReceiver.
 * After register is called, onReceive filters by the business-line action and picks a handler from
 * the arg_type extra. Each handler reads its extras and passes the receiver call to
 * runInThreadMode with the sender's thread mode. Nothing is returned to the sender, so responses,
 * native messages and actions are all one-way here.
 */
package us.zoom.component.blbase.blcore.messenger

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import us.zoom.component.blbase.blcore.IZmBusinessLine
import us.zoom.component.blbase.blcore.messenger.interfaces.BlMessageReceiver
import us.zoom.component.blbase.blcore.utils.runInThreadMode
import us.zoom.libtools.utils.ReceiverUtils

class ZmBLMessageBroadcastReceiver(
    private val blReceiver: BlMessageReceiver,
    private val businessLine: Int
) : BroadcastReceiver() {
    /**
     * Built from the business-line name, so the filter and the check in onReceive accept only
     * intents whose action carries that exact name.
     */
    private val action = "us.zoom.videomeetings.send.to.bl--${IZmBusinessLine.nameOf(businessLine)}"

    companion object {
        private const val TAG = "ZmBLMessageBroadcastReceiver"
    }

    /**
     * Must run before intents are expected; the filter and permission string are handed to
     * ReceiverUtils, and unregister must later be called on the same context.
     */
    fun register(context: Context) {
        IntentFilter().apply {
            addAction(action)
            ReceiverUtils.registerReceiverWithPermission(
                context,
                this@ZmBLMessageBroadcastReceiver,
                this,
                "us.zoom.videomeetings.permission-group.ipc.sender",
                null
            )
        }
    }

    fun unregister(context: Context) {
        context.unregisterReceiver(this)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (null == intent || intent.action != action) {
            return
        }

        // A missing or unknown arg_type drops the intent silently.
        when (intent.getStringExtra("arg_type")) {
            "type_response" -> processResponse(intent)
            "type_send_native_message" -> processMessage(intent)
            "type_do_action" -> processAction(intent)
            else -> return
        }
    }

    private fun processResponse(intent: Intent) {
        // A missing arg_to gives -1 and a missing request id becomes an empty string, while the
        // response may stay null.
        val to = intent.getIntExtra("arg_to", -1)
        val threadMode = intent.getIntExtra("arg_thread_mode", -1)
        val requestId = intent.getStringExtra("arg_request_id")
        val response = intent.getByteArrayExtra("arg_response")
        runInThreadMode(threadMode) { blReceiver.receiveResponseFromPT(to, requestId ?: "", response) }
    }

    private fun processMessage(intent: Intent) {
        val to = intent.getIntExtra("arg_to", -1)
        val threadMode = intent.getIntExtra("arg_thread_mode", -1)
        val message = intent.getByteArrayExtra("arg_message")
        runInThreadMode(threadMode) { blReceiver.receiveNativeMessageFromPT(to, message ?: ByteArray(0)) }
    }

    private fun processAction(intent: Intent) {
        val to = intent.getIntExtra("arg_to", -1)
        val threadMode = intent.getIntExtra("arg_thread_mode", -1)
        val requestId = intent.getStringExtra("arg_request_id")
        val action = intent.getIntExtra("arg_action", -1)
        val param = intent.getByteArrayExtra("arg_param")
        runInThreadMode(threadMode) { blReceiver.receiveActionFromPT(to, requestId ?: "", action, param) }
    }
}
