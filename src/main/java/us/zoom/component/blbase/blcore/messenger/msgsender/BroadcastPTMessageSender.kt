/*
 * Mirrors the business-line sender in the opposite direction. Each sending method builds an intent
 * on the fixed ACTION_SEND_TO_PT action, records the originating business line under ARG_FROM and
 * marks the payload kind with ARG_TYPE. It then passes the intent to ActivityUtils.sendBroadcast
 * with IPC_PERMISSION_GROUP. Unlike the business-line sender, the action has no per-line suffix. A
 * receiver for this action therefore gets messages from every business line and can tell them
 * apart only by ARG_FROM.
 */
package us.zoom.component.blbase.blcore.messenger.msgsender

import android.content.Context
import android.content.Intent
import us.zoom.component.blbase.blcore.messenger.interfaces.PtMessengerNoIpcMode
import us.zoom.libtools.utils.ActivityUtils

/**
 * Delivers messages to the platform (PT) side as broadcasts on [ACTION_SEND_TO_PT],
 * scoped to the app's own package.
 *
 * Queries are not sent; they return their fallback.
 */
class BroadcastPTMessageSender(
    private val appCtx: Context
) : PtMessengerNoIpcMode {

    companion object {
        private const val TAG = "ZmBroadcastPTMessageSender"

        const val IPC_PERMISSION_GROUP = "us.zoom.videomeetings.permission-group.ipc.sender"
        const val ACTION_SEND_TO_PT = "us.zoom.videomeetings.send.to.pt"
        const val ALERT_AVAILABLE = "alert_available"

        /**
         * Extra keys read on the PT side. ARG_FROM identifies the sending business line, and
         * ARG_REQUEST_ID travels with both actions and responses.
         */
        const val ARG_TYPE = "arg_type"
        const val ARG_FROM = "arg_from"
        const val ARG_THREAD_MODE = "arg_thread_mode"
        const val ARG_MESSAGE = "arg_message"
        const val ARG_REQUEST_ID = "arg_request_id"
        const val ARG_ACTION = "arg_action"
        const val ARG_PARAM = "arg_param"
        const val ARG_RESPONSE = "arg_response"


        /**
         * Selects the extras that go with the intent. TYPE_SEND_NATIVE_MESSAGE comes with
         * ARG_MESSAGE. TYPE_DO_ACTION comes with ARG_REQUEST_ID, ARG_ACTION and ARG_PARAM.
         * TYPE_RESPONSE comes with ARG_REQUEST_ID and ARG_RESPONSE.
         */
        const val TYPE_SEND_NATIVE_MESSAGE = "type_send_native_message"
        const val TYPE_DO_ACTION = "type_do_action"
        const val TYPE_RESPONSE = "type_response"

    }

    override fun sendNativeMessageToPT(from: Int, message: ByteArray, threadMode: Int) {

        val intent = Intent(ACTION_SEND_TO_PT).apply {
            setPackage(appCtx.packageName)

            putExtra(ARG_TYPE, TYPE_SEND_NATIVE_MESSAGE)
            putExtra(ARG_FROM, from)
            putExtra(ARG_THREAD_MODE, threadMode)
            putExtra(ARG_MESSAGE, message)
        }

        ActivityUtils.sendBroadcast(appCtx, intent, IPC_PERMISSION_GROUP)
    }

    override fun doActionInPT(
        from: Int,
        requestId: String,
        action: Int,
        param: ByteArray?,
        threadMode: Int
    ): Boolean {

        val intent = Intent(ACTION_SEND_TO_PT).apply {
            setPackage(appCtx.packageName)

            putExtra(ARG_TYPE, TYPE_DO_ACTION)
            putExtra(ARG_FROM, from)
            putExtra(ARG_THREAD_MODE, threadMode)

            putExtra(ARG_REQUEST_ID, requestId)
            putExtra(ARG_ACTION, action)
            // param may be null, so the receiver must accept a null ARG_PARAM.
            putExtra(ARG_PARAM, param)
        }

        ActivityUtils.sendBroadcast(appCtx, intent, IPC_PERMISSION_GROUP)

        // Always true after the hand-off, so a caller cannot learn from this value whether the PT
        // side performed the action.
        return true
    }

    override fun queryBooleanResultInPT(
        from: Int,
        requestId: String,
        query: Int,
        fallback: Boolean,
        param: ByteArray?,
        threadMode: Int
    ): Boolean {
        // Answered locally with the fallback. from, requestId, query and param are ignored and
        // nothing is broadcast, and the same holds for the three query methods below.
        return fallback
    }

    override fun queryLongResultInPT(
        from: Int,
        requestId: String,
        query: Int,
        fallback: Long,
        param: ByteArray?,
        threadMode: Int
    ): Long {
        return fallback
    }

    override fun queryStringResultInPT2(
        from: Int,
        requestId: String,
        query: Int,
        fallback: String,
        param: ByteArray?,
        threadMode: Int
    ): String {
        return fallback
    }

    override fun queryResultInPT2(
        from: Int,
        requestId: String,
        query: Int,
        fallback: ByteArray,
        param: ByteArray?,
        threadMode: Int
    ): ByteArray {
        return fallback
    }

    override fun responseToPT(from: Int, requestId: String, response: ByteArray?, threadMode: Int) {

        val intent = Intent(ACTION_SEND_TO_PT).apply {
            setPackage(appCtx.packageName)

            putExtra(ARG_TYPE, TYPE_RESPONSE)
            putExtra(ARG_FROM, from)
            putExtra(ARG_THREAD_MODE, threadMode)

            putExtra(ARG_REQUEST_ID, requestId)
            // response is nullable as well and is put under ARG_RESPONSE as given.
            putExtra(ARG_RESPONSE, response)
        }

        ActivityUtils.sendBroadcast(appCtx, intent, IPC_PERMISSION_GROUP)
    }

}
