/*
 * Packs messages bound for one business line into broadcast intents that stay inside the app's own
 * package. The constructor fixes the target line, which is folded into a per-line intent action.
 * Each sending method builds an intent on that action, marks the payload kind with ARG_TYPE, adds
 * the matching extras and hands the intent to ActivityUtils.sendBroadcast with
 * IPC_PERMISSION_GROUP. A one-way broadcast cannot carry an answer back, so queries send nothing
 * and return the caller's fallback.
 */
package us.zoom.component.blbase.blcore.messenger.msgsender

import android.content.Context
import android.content.Intent
import us.zoom.component.blbase.blcore.IZmBusinessLine
import us.zoom.component.blbase.blcore.messenger.interfaces.BlMessengerNoIpcMode
import us.zoom.libtools.utils.ActivityUtils

class BroadcastBLMessageSender(
    private val appCtx: Context,
    private val businessLine: Int
) : BlMessengerNoIpcMode {

    companion object {
        private const val TAG = "ZmBroadcastBLMessageSender"

        const val IPC_PERMISSION_GROUP = "us.zoom.videomeetings.permission-group.ipc.sender"
        const val ACTION_SEND_TO_BL = "us.zoom.videomeetings.send.to.bl"
        const val ALERT_AVAILABLE = "alert_available"

        /**
         * Extra keys the receiving side reads. Their string values match
         * BroadcastPTMessageSender's keys, except that this side names the target business line
         * under ARG_TO rather than ARG_FROM.
         */
        const val ARG_TYPE = "arg_type"
        const val ARG_TO = "arg_to"
        const val ARG_THREAD_MODE = "arg_thread_mode"
        const val ARG_MESSAGE = "arg_message"
        const val ARG_REQUEST_ID = "arg_request_id"
        const val ARG_ACTION = "arg_action"
        const val ARG_PARAM = "arg_param"
        const val ARG_RESPONSE = "arg_response"


        /**
         * ARG_TYPE values that tell the receiver which extras are present. A native message
         * carries ARG_MESSAGE. An action carries ARG_REQUEST_ID, ARG_ACTION and ARG_PARAM. A
         * response carries ARG_REQUEST_ID and ARG_RESPONSE.
         */
        const val TYPE_SEND_NATIVE_MESSAGE = "type_send_native_message"
        const val TYPE_DO_ACTION = "type_do_action"
        const val TYPE_RESPONSE = "type_response"

    }

    /**
     * Suffixes the base action with the business line's name. A line named X therefore gets the
     * action us.zoom.videomeetings.send.to.bl--X and does not receive broadcasts built for other
     * lines.
     */
    private val intentAction = "$ACTION_SEND_TO_BL--${IZmBusinessLine.nameOf(businessLine)}"

    override fun sendNativeMessageToBL(to: Int, message: ByteArray, threadMode: Int) {

        val intent = Intent(intentAction).apply {
            // Delivery is limited to receivers in this app's package, so other installed apps
            // cannot receive the intent.
            setPackage(appCtx.packageName)

            putExtra(ARG_TYPE, TYPE_SEND_NATIVE_MESSAGE)
            putExtra(ARG_TO, to)
            putExtra(ARG_THREAD_MODE, threadMode)
            putExtra(ARG_MESSAGE, message)
        }

        ActivityUtils.sendBroadcast(appCtx, intent, IPC_PERMISSION_GROUP)
    }

    override fun doActionInBL(
        to: Int,
        requestId: String,
        action: Int,
        param: ByteArray?,
        threadMode: Int
    ): Boolean {

        val intent = Intent(intentAction).apply {
            setPackage(appCtx.packageName)

            putExtra(ARG_TYPE, TYPE_DO_ACTION)
            putExtra(ARG_TO, to)
            putExtra(ARG_THREAD_MODE, threadMode)

            putExtra(ARG_REQUEST_ID, requestId)
            putExtra(ARG_ACTION, action)
            putExtra(ARG_PARAM, param)
        }

        ActivityUtils.sendBroadcast(appCtx, intent, IPC_PERMISSION_GROUP)

        // Returns true once the broadcast is handed off, whether or not any receiver exists or
        // runs the action.
        return true
    }

    override fun queryBooleanResultInBL(
        to: Int,
        requestId: String,
        query: Int,
        fallback: Boolean,
        param: ByteArray?,
        threadMode: Int
    ): Boolean {
        // No query is broadcast. The fallback comes back unchanged and every other argument is
        // ignored, and the three query methods below do the same.
        return fallback
    }

    override fun queryLongResultInBL(
        to: Int,
        requestId: String,
        query: Int,
        fallback: Long,
        param: ByteArray?,
        threadMode: Int
    ): Long {
        return fallback
    }

    override fun queryStringResultInBL2(
        to: Int,
        requestId: String,
        query: Int,
        fallback: String,
        param: ByteArray?,
        threadMode: Int
    ): String {
        return fallback
    }

    override fun queryResultInBL2(
        to: Int,
        requestId: String,
        query: Int,
        fallback: ByteArray,
        param: ByteArray?,
        threadMode: Int
    ): ByteArray {
        return fallback
    }

    override fun responseToBL(to: Int, requestId: String, response: ByteArray?, threadMode: Int) {

        val intent = Intent(intentAction).apply {
            setPackage(appCtx.packageName)

            putExtra(ARG_TYPE, TYPE_RESPONSE)
            putExtra(ARG_TO, to)
            putExtra(ARG_THREAD_MODE, threadMode)

            putExtra(ARG_REQUEST_ID, requestId)
            putExtra(ARG_RESPONSE, response)
        }

        ActivityUtils.sendBroadcast(appCtx, intent, IPC_PERMISSION_GROUP)
    }

}
