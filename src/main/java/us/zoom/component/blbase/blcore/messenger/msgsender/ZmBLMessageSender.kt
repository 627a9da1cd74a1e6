/*
 * Routes business-line messenger calls to one of three channel implementations, chosen per call by
 * selectSender from the target id and the requested ipcMode. Each public method first logs the
 * call with readable names for the target, IPC mode, thread mode and, where present, the action or
 * query, then delegates to the chosen channel without the ipcMode argument. Any channel may be
 * null; when the chosen one is, one-way calls are dropped, doActionInBL returns false and queries
 * return the caller's fallback. The channels are fixed at construction, so routing depends only on
 * the target, businessLineUtils.isEnabled and ipcMode.
 */
package us.zoom.component.blbase.blcore.messenger.msgsender

import us.zoom.component.blbase.blcore.IZmBusinessLine
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineIPCMode
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineThreadMode
import us.zoom.component.blbase.blcore.messenger.interfaces.BlMessenger
import us.zoom.component.blbase.blcore.messenger.interfaces.BlMessengerNoIpcMode
import us.zoom.component.blbase.blcore.messenger.interfaces.MessengerChannelManager
import us.zoom.component.blbase.blcore.messenger.messages.clips.IZmClipsAwareMessage
import us.zoom.component.blbase.blcore.messenger.messages.meeting.IZmMeetingAwareMessage
import us.zoom.component.blbase.blcore.utils.BusinessLineUtils
import us.zoom.core.helper.Logger2

internal class ZmBLMessageSender(
     private val businessLineUtils: BusinessLineUtils,
     private val messengerChannelProvider: MessengerChannelManager,
     private val blSenderDirectChannel: BlMessengerNoIpcMode?,
     private val blSenderAidlChannel: BlMessengerNoIpcMode?,
     private val blSenderBroadcastChannel: BlMessengerNoIpcMode?
) : BlMessenger {

    companion object {
        private const val TAG = "ZmBLMessageSender"
    }

    /**
     * Resolves a numeric action or query to a name using the message table of the target business
     * line, matched by enum ordinal; for example to = IZmBusinessLine.Clips.ordinal uses
     * IZmClipsAwareMessage.nameOf. A target that matches neither Meeting nor Clips yields an error
     * text, which is used only in logs.
     */
    private fun describeMessage(businessLine: Int, message: Int): String {
        return when (businessLine) {
            // Business lines are identified by enum ordinal here, so reordering IZmBusinessLine
            // would change which name table is used.
            IZmBusinessLine.Meeting.ordinal -> {
                IZmMeetingAwareMessage.nameOf(message)
            }
            IZmBusinessLine.Clips.ordinal -> {
                IZmClipsAwareMessage.nameOf(message)
            }
            else -> {
                "Error! Invalid Message!"
            }
        }
    }

    override fun sendNativeMessageToBL(to: Int, message: ByteArray, ipcMode: Int, threadMode: Int) {
        Logger2.log(
            TAG,
            "sendNativeMessageToBL called, to=${IZmBusinessLine.nameOf(to)}, ipcMode=${
                IZmBusinessLineIPCMode.nameOf(ipcMode)
            }, threadMode=${IZmBusinessLineThreadMode.nameOf(threadMode)}"
        )
        // A null channel means the message is dropped, with only the log line above as a trace.
        val msgImpl = selectSender(to, ipcMode)
        msgImpl?.sendNativeMessageToBL(to, message, threadMode)
    }

    override fun doActionInBL(
        to: Int,
        requestId: String,
        action: Int,
        param: ByteArray?,
        ipcMode: Int,
        threadMode: Int
    ): Boolean {
        Logger2.log(
            TAG,
            "doActionInBL called, to=${IZmBusinessLine.nameOf(to)}, ipcMode=${
                IZmBusinessLineIPCMode.nameOf(ipcMode)
            }, threadMode=${IZmBusinessLineThreadMode.nameOf(threadMode)}, action=${
                describeMessage(
                    to,
                    action
                )
            }, requestId=$requestId"
        )
        val msgImpl = selectSender(to, ipcMode)
        // The ?: false also covers a null channel, so a missing channel and a refused action give
        // the caller the same result.
        return msgImpl?.doActionInBL(
            to,
            requestId,
            action,
            param,
            threadMode
        ) ?: false
    }

    override fun queryBooleanResultInBL(
        to: Int,
        requestId: String,
        query: Int,
        fallback: Boolean,
        param: ByteArray?,
        ipcMode: Int,
        threadMode: Int
    ): Boolean {
        Logger2.log(
            TAG,
            "queryBooleanResultInBL called, to=${IZmBusinessLine.nameOf(to)}, ipcMode=${
                IZmBusinessLineIPCMode.nameOf(ipcMode)
            }, threadMode=${IZmBusinessLineThreadMode.nameOf(threadMode)}, query=${
                describeMessage(
                    to,
                    query
                )
            }, fallback=${fallback}, requestId=${requestId}"
        )
        val msgImpl = selectSender(to, ipcMode)

        // The fallback is both forwarded to the channel and used here when no channel was
        // selected.
        return msgImpl?.queryBooleanResultInBL(
            to,
            requestId,
            query,
            fallback,
            param,
            threadMode
        ) ?: fallback
    }

    override fun queryLongResultInBL(
        to: Int,
        requestId: String,
        query: Int,
        fallback: Long,
        param: ByteArray?,
        ipcMode: Int,
        threadMode: Int
    ): Long {
        Logger2.log(
            TAG,
            "queryLongResultInBL called, to=${IZmBusinessLine.nameOf(to)}, ipcMode=${
                IZmBusinessLineIPCMode.nameOf(ipcMode)
            }, threadMode=${IZmBusinessLineThreadMode.nameOf(threadMode)}, query=${
                describeMessage(
                    to,
                    query
                )
            }, fallback=${fallback}, requestId=${requestId}"
        )
        val msgImpl = selectSender(to, ipcMode)

        return msgImpl?.queryLongResultInBL(
            to,
            requestId,
            query,
            fallback,
            param,
            threadMode
        ) ?: fallback
    }

    override fun queryStringResultInBL(
        to: Int,
        requestId: String,
        query: Int,
        fallback: String,
        param: ByteArray?,
        ipcMode: Int,
        threadMode: Int
    ): String {
        Logger2.log(
            TAG,
            "queryStringResultInBL called, to=${IZmBusinessLine.nameOf(to)}, ipcMode=${
                IZmBusinessLineIPCMode.nameOf(ipcMode)
            }, threadMode=${IZmBusinessLineThreadMode.nameOf(threadMode)}, query=${
                describeMessage(
                    to,
                    query
                )
            }, fallback=${fallback}, requestId=${requestId}"
        )
        val msgImpl = selectSender(to, ipcMode)

        // The BL-side names differ: this queryStringResultInBL lands on the channel's
        // queryStringResultInBL2, and queryResultInBL below on queryResultInBL2.
        return msgImpl?.queryStringResultInBL2(
            to,
            requestId,
            query,
            fallback,
            param,
            threadMode
        ) ?: fallback
    }

    override fun queryResultInBL(
        to: Int,
        requestId: String,
        query: Int,
        fallback: ByteArray,
        param: ByteArray?,
        ipcMode: Int,
        threadMode: Int
    ): ByteArray {
        Logger2.log(
            TAG,
            "queryResultInBL called, to=${IZmBusinessLine.nameOf(to)}, ipcMode=${
                IZmBusinessLineIPCMode.nameOf(ipcMode)
            }, threadMode=${IZmBusinessLineThreadMode.nameOf(threadMode)}, query=${
                describeMessage(
                    to,
                    query
                )
            }, fallback=${fallback}, requestId=${requestId}"
        )
        val msgImpl = selectSender(to, ipcMode)

        return msgImpl?.queryResultInBL2(
            to,
            requestId,
            query,
            fallback,
            param,
            threadMode
        ) ?: fallback
    }

    override fun responseToBL(
        to: Int,
        requestId: String,
        response: ByteArray?,
        ipcMode: Int,
        threadMode: Int
    ) {
        Logger2.log(
            TAG,
            "responseToBL called, to=${IZmBusinessLine.nameOf(to)}, ipcMode=${
                IZmBusinessLineIPCMode.nameOf(ipcMode)
            }, threadMode=${IZmBusinessLineThreadMode.nameOf(threadMode)}, requestId=${requestId}"
        )
        val msgImpl = selectSender(to, ipcMode)
        // The response, possibly null, is forwarded as is; nothing is returned to the caller.
        msgImpl?.responseToBL(to, requestId, response, threadMode)
    }

    // The requested IPC channel is only honoured when the utils report it for the target; otherwise the direct sender is used.
    private fun selectSender(to: Int, ipcMode: Int): BlMessengerNoIpcMode? {
        // For a target that isEnabled rejects, the call falls to the last branch whatever ipcMode
        // says, e.g. ipcMode = AIDL.ordinal still yields blSenderDirectChannel.
        val isEnabled = businessLineUtils.isEnabled(to)
        return if (isEnabled) {
            // ipcMode is compared with enum ordinals, so the numbers callers pass must follow
            // IZmBusinessLineIPCMode's declaration order; e.g. for an enabled target with ipcMode
            // equal to AIDL.ordinal, the AIDL channel is returned even when it is null, with no
            // retry on another channel.
            if (ipcMode == IZmBusinessLineIPCMode.AIDL.ordinal) {
                blSenderAidlChannel
            } else if (ipcMode == IZmBusinessLineIPCMode.Broadcast.ordinal) {
                blSenderBroadcastChannel
            } else {
                // Any other ipcMode value, including one matching no IPC mode, selects the direct
                // channel.
                blSenderDirectChannel
            }
        } else {
            blSenderDirectChannel
        }
    }


}
