/*
 * Listens for one fixed PT action, dispatches on the arg_type extra and forwards each intent to a
 * PtMessageReceiver through runInThreadMode. The sender is read from arg_from rather than arg_to.
 * Call register before intents are expected and unregister with the same context afterwards; no
 * result ever goes back to the broadcaster.
 */
package us.zoom.component.blbase.blcore.messenger

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import us.zoom.component.blbase.blcore.messenger.interfaces.PtMessageReceiver
import us.zoom.component.blbase.blcore.utils.runInThreadMode
import us.zoom.libtools.utils.ReceiverUtils

internal class ZmPTMessageBroadcastReceiver(
    private val ptReceiver: PtMessageReceiver
) : BroadcastReceiver() {
    companion object {
        private const val TAG = "ZmPTMessageBroadcastReceiver"
    }

    /**
     * The filter holds only the fixed PT action; the permission string and a null final argument
     * go to ReceiverUtils along with it.
     */
    fun register(context: Context) {
        IntentFilter().apply {
            addAction("us.zoom.videomeetings.send.to.pt")
            ReceiverUtils.registerReceiverWithPermission(
                context,
                this@ZmPTMessageBroadcastReceiver,
                this,
                "us.zoom.videomeetings.permission-group.ipc.sender",
                null
            )
        }
    }

    /**
     * Android throws if this receiver was never registered on that context.
     */
    fun unregister(context: Context) {
        context.unregisterReceiver(this)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Re-checks the action, so an intent delivered with any other action is dropped before it
        // reaches ptReceiver.
        if (null == intent || intent.action != "us.zoom.videomeetings.send.to.pt") {
            return
        }

        when (intent.getStringExtra("arg_type")) {
            "type_response" -> processResponse(intent)
            "type_send_native_message" -> processMessage(intent)
            "type_do_action" -> processAction(intent)
            else -> return
        }
    }

    private fun processResponse(intent: Intent) {
        val from = intent.getIntExtra("arg_from", -1)
        val threadMode = intent.getIntExtra("arg_thread_mode", -1)
        val requestId = intent.getStringExtra("arg_request_id")
        val response = intent.getByteArrayExtra("arg_response")
        runInThreadMode(threadMode) { ptReceiver.receiveResponseFromBL(from, requestId ?: "", response) }
    }

    private fun processMessage(intent: Intent) {
        val from = intent.getIntExtra("arg_from", -1)
        val threadMode = intent.getIntExtra("arg_thread_mode", -1)
        val message = intent.getByteArrayExtra("arg_message")
        runInThreadMode(threadMode) { ptReceiver.receiveNativeMessageFromBL(from, message ?: ByteArray(0)) }
    }

    private fun processAction(intent: Intent) {
        // from, threadMode and action fall back to -1 when absent; a null request id becomes an
        // empty string, but param may stay null.
        val from = intent.getIntExtra("arg_from", -1)
        val threadMode = intent.getIntExtra("arg_thread_mode", -1)
        val requestId = intent.getStringExtra("arg_request_id")
        val action = intent.getIntExtra("arg_action", -1)
        val param = intent.getByteArrayExtra("arg_param")
        runInThreadMode(threadMode) { ptReceiver.receiveActionFromBL(from, requestId ?: "", action, param) }
    }
}
