/*
 * Routes each PT-bound call from a business line to one concrete sender chosen per call. Every
 * public method first logs its arguments with readable names. It then asks selectSender for a
 * channel using the caller's business line and IPC mode, and forwards the call through the
 * PtMessengerNoIpcMode signature, which has no ipcMode parameter. When the chosen channel is null
 * the call is dropped: sends and responses do nothing, doActionInPT returns false and each query
 * returns the caller's fallback. Enabled state is checked on every call, so a line whose state
 * changes is routed differently from its next call on.
 */
package us.zoom.component.blbase.blcore.messenger.msgsender

import us.zoom.component.blbase.blcore.IZmBusinessLine
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineIPCMode
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineThreadMode
import us.zoom.component.blbase.blcore.messenger.interfaces.MessengerChannelManager
import us.zoom.component.blbase.blcore.messenger.interfaces.PtMessenger
import us.zoom.component.blbase.blcore.messenger.interfaces.PtMessengerNoIpcMode
import us.zoom.component.blbase.blcore.messenger.messages.platform.IZmPTAwareMessage
import us.zoom.component.blbase.blcore.utils.BusinessLineUtils
import us.zoom.core.helper.Logger2

/**
 * Sends messages to the platform (PT) side.
 *
 * Delegates each call to one of three [PtMessengerNoIpcMode] implementations
 * based on the business line's enabled state and the IPC mode in effect:
 * [IZmBusinessLineIPCMode.AIDL], [IZmBusinessLineIPCMode.Broadcast], or the
 * direct implementation for any other mode.
 */
internal class PTMessageSender(
    private val businessLineUtils: BusinessLineUtils,
    private val messengerChannelProvider: MessengerChannelManager,
    private val ptSenderDirectChannel: PtMessengerNoIpcMode?,
    private val ptSenderAidlChannel: PtMessengerNoIpcMode?,
    private val ptSenderBroadcastChannel: PtMessengerNoIpcMode?
) : PtMessenger {

    companion object {
        private const val TAG = "ZmPTMessageSender"
    }

    override fun sendNativeMessageToPT(from: Int, message: ByteArray, ipcMode: Int, threadMode: Int) {

        Logger2.log(
            TAG, "sendNativeMessageToPT called, " +
                "from=${IZmBusinessLine.nameOf(from)}, " +
                "ipcMode=${IZmBusinessLineIPCMode.nameOf(ipcMode)}, " +
                "threadMode=${IZmBusinessLineThreadMode.nameOf(threadMode)}"
        )

        // If the selected channel is null, nothing is sent. The log line above has already been
        // written, so a logged call does not show that anything was delivered.
        selectSender(from, ipcMode)?.sendNativeMessageToPT(from, message, threadMode)
    }

    override fun doActionInPT(
        from: Int,
        requestId: String,
        action: Int,
        param: ByteArray?,
        ipcMode: Int,
        threadMode: Int
    ): Boolean {

        Logger2.log(
            TAG, "doActionInPT called, " +
                "from=${IZmBusinessLine.nameOf(from)}, " +
                "ipcMode=${IZmBusinessLineIPCMode.nameOf(ipcMode)}, " +
                "threadMode=${IZmBusinessLineThreadMode.nameOf(threadMode)}, " +
                "action=${IZmPTAwareMessage.nameOf(action)}, " +
                "requestId=$requestId"
        )

        // A missing channel yields false; otherwise the channel's own result is returned.
        // BroadcastPTMessageSender, for example, returns true as soon as it broadcasts, before any
        // action has run.
        return selectSender(from, ipcMode)?.doActionInPT(
            from,
            requestId,
            action,
            param,
            threadMode
        ) ?: false
    }

    override fun queryBooleanResultInPT(
        from: Int,
        requestId: String,
        query: Int,
        fallback: Boolean,
        param: ByteArray?,
        ipcMode: Int,
        threadMode: Int
    ): Boolean {

        Logger2.log(
            TAG, "queryBooleanResultInPT called, " +
                "from=${IZmBusinessLine.nameOf(from)}, " +
                "ipcMode=${IZmBusinessLineIPCMode.nameOf(ipcMode)}, " +
                "threadMode=${IZmBusinessLineThreadMode.nameOf(threadMode)}, " +
                "query=${IZmPTAwareMessage.nameOf(query)}, " +
                "fallback=$fallback, " +
                "requestId=$requestId"
        )

        // The fallback is both passed down and used here. A selected channel may return it itself,
        // as BroadcastPTMessageSender does for every query, and a null channel makes the elvis
        // operator return it directly.
        return selectSender(
            from,
            ipcMode
        )?.queryBooleanResultInPT(from, requestId, query, fallback, param, threadMode) ?: fallback
    }

    override fun queryLongResultInPT(
        from: Int,
        requestId: String,
        query: Int,
        fallback: Long,
        param: ByteArray?,
        ipcMode: Int,
        threadMode: Int
    ): Long {
        Logger2.log(
            TAG, "queryLongResultInPT called, " +
                "from=${IZmBusinessLine.nameOf(from)}, " +
                "ipcMode=${IZmBusinessLineIPCMode.nameOf(ipcMode)}, " +
                "threadMode=${IZmBusinessLineThreadMode.nameOf(threadMode)}, " +
                "query=${IZmPTAwareMessage.nameOf(query)}, " +
                "fallback=$fallback, " +
                "requestId=$requestId"
        )

        return selectSender(
            from,
            ipcMode
        )?.queryLongResultInPT(from, requestId, query, fallback, param, threadMode) ?: fallback
    }

    override fun queryStringResultInPT(
        from: Int,
        requestId: String,
        query: Int,
        fallback: String,
        param: ByteArray?,
        ipcMode: Int,
        threadMode: Int
    ): String {
        Logger2.log(
            TAG, "queryStringResultInPT called, " +
                "from=${IZmBusinessLine.nameOf(from)}, " +
                "ipcMode=${IZmBusinessLineIPCMode.nameOf(ipcMode)}, " +
                "threadMode=${IZmBusinessLineThreadMode.nameOf(threadMode)}, " +
                "query=${IZmPTAwareMessage.nameOf(query)}, " +
                "fallback=$fallback, " +
                "requestId=$requestId"
        )
        // Forwards to the channel's queryStringResultInPT2. Only the method name differs; every
        // argument except ipcMode passes through unchanged.
        return selectSender(
            from,
            ipcMode
        )?.queryStringResultInPT2(
            from,
            requestId,
            query,
            fallback,
            param,
            threadMode
        ) ?: fallback
    }

    override fun queryResultInPT(
        from: Int,
        requestId: String,
        query: Int,
        fallback: ByteArray,
        param: ByteArray?,
        ipcMode: Int,
        threadMode: Int
    ): ByteArray {
        // A string template on a ByteArray prints its type and identity hash, not its contents, so
        // the fallback shown in this log cannot be used to compare payloads.
        Logger2.log(
            TAG, "queryResultInPT called, " +
                "from=${IZmBusinessLine.nameOf(from)}, " +
                "ipcMode=${IZmBusinessLineIPCMode.nameOf(ipcMode)}, " +
                "threadMode=${IZmBusinessLineThreadMode.nameOf(threadMode)}, " +
                "query=${IZmPTAwareMessage.nameOf(query)}, " +
                "fallback=$fallback, " +
                "requestId=$requestId"
        )
        return selectSender(
            from,
            ipcMode
        )?.queryResultInPT2(
            from,
            requestId,
            query,
            fallback,
            param,
            threadMode
        ) ?: fallback
    }

    override fun responseToPT(from: Int, requestId: String, response: ByteArray?, ipcMode: Int, threadMode: Int) {
        Logger2.log(
            TAG, "responseToPT called, " +
                "from=${IZmBusinessLine.nameOf(from)}, " +
                "ipcMode=${IZmBusinessLineIPCMode.nameOf(ipcMode)}, " +
                "threadMode=${IZmBusinessLineThreadMode.nameOf(threadMode)}, " +
                "requestId=$requestId"
        )
        // response is forwarded as given, including null.
        selectSender(from, ipcMode)?.responseToPT(from, requestId, response, threadMode)
    }

    /**
     * Example: if from is enabled and ipcMode equals IZmBusinessLineIPCMode.Broadcast.ordinal, the
     * broadcast channel is returned. With the same ipcMode but from disabled, the direct channel
     * is returned. An ipcMode matching neither AIDL nor Broadcast, including an out-of-range
     * value, also falls to the direct channel.
     */
    private fun selectSender(from: Int, ipcMode: Int): PtMessengerNoIpcMode? {
        return if (businessLineUtils.isEnabled(from)) {
            // 已启用则走 IPC mode 对应的IMPL
            when (ipcMode) {
                // Matching on ordinal ties the incoming Int to the declaration order of
                // IZmBusinessLineIPCMode. Reordering that enum's constants changes which channel a
                // given value selects.
                IZmBusinessLineIPCMode.AIDL.ordinal -> ptSenderAidlChannel
                IZmBusinessLineIPCMode.Broadcast.ordinal -> ptSenderBroadcastChannel
                else -> ptSenderDirectChannel
            }
        } else {
            // 未启用，则use ptSenderDirectChannel
            ptSenderDirectChannel
        }
    }

}
