/*
 * Loads one chat message by session id and message id and builds a MessageItem for it, returning
 * null if any step fails. fromMessage walks from the messenger to the session to the message and
 * applies the caller's condition. It replaces a type 16 message with its linked target, then picks
 * one of two factory paths depending on whether the message is forwarded.
 */
package us.zoom.zmsg.fragment.comm

import android.content.Context
import us.zoom.core.helper.Logger2 as Logger
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.navigation.NavigationComponent
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger
import us.zoom.zmsg.view.mm.MessageItem

open class MMMessageListData(
    val sessionId: String,
    val msgId: String,
    val data: MessageItem
) {
    companion object {
        private const val TAG = "Mention_MMMentionItem"

        /**
         * JvmStatic exposes this as a static method to Java; with the defaults, E2E decoding is
         * not skipped and every message passes the condition.
         */
        @JvmStatic
        fun fromMessage(
            context: Context,
            inst: MessengerInstance,
            navContext: NavigationComponent,
            sessionId: String,
            msgId: String,
            skipDecodeE2EMsg: Boolean = false,
            condition: (ZoomMessage) -> Boolean = { true }
        ): MessageItem? {
            // A missing messenger or session returns null at once and is not logged, unlike a
            // missing message.
            val zoomMessenger: ZoomMessenger = inst.getZoomMessenger() ?: return null
            val zoomChatSession: ZoomChatSession = zoomMessenger.getSessionById(sessionId) ?: return null
            var zoomMessage: ZoomMessage? = zoomChatSession.getMessageById(msgId)
            // A message rejected by condition is treated like one that does not exist: both are
            // logged and yield null.
            if (zoomMessage == null || !condition.invoke(zoomMessage)) {
                zoomMessage = null
            }
            if (zoomMessage == null) {
                Logger.log(
                    TAG,
                    ("can not get message item: $msgId")
                )
                return null
            }

            // Linked messages are resolved to the message they point to
            if (zoomMessage.getMessageType() == 16) {
                // The target is looked up by XMPP guid in the same session; if it is absent, null
                // is returned without a log entry.
                zoomMessage = zoomChatSession.getMessageByXMPPGuid(zoomMessage.getLinkMsgID())
                if (zoomMessage == null) {
                    return null
                }
            }
            // Both branches pass the same session id, group flag, isMyMessage result, session
            // buddy, resource provider and skipDecodeE2EMsg. Forwarded messages use
            // createFromMessage with positional arguments, and all others use fromZoomMessage with
            // a builder context.
            var messageItem: MessageItem?
            if (zoomMessage.isForwardedMessage()) {
                messageItem =
                    MessageItem.createFromMessage(
                        inst,
                        navContext,
                        zoomMessage,
                        sessionId,
                        zoomMessenger,
                        zoomChatSession.isGroup(),
                        inst.getMessageHelper().isMyMessage(zoomMessage),
                        context,
                        ZmBuddyMetaInfo.fromZoomBuddy(zoomChatSession.getSessionBuddy(), inst),
                        inst.getResourceProvider(),
                        true,
                        skipDecodeE2EMsg
                    )
            } else {
                messageItem =
                    MessageItem.fromZoomMessage(
                        inst, navContext, context, zoomMessenger, zoomMessage, MessageItem.MessageItemContext()
                            .setSessionId(sessionId)
                            .setSkipDecodeE2EMsg(skipDecodeE2EMsg)
                            .setGroup(zoomChatSession.isGroup())
                            .setMine(inst.getMessageHelper().isMyMessage(zoomMessage))
                            .setSessionBuddy(ZmBuddyMetaInfo.fromZoomBuddy(zoomChatSession.getSessionBuddy(), inst))
                            .setResourceProvider(inst.getResourceProvider())
                            .setFullContent(true)
                    )
            }
            return messageItem
        }
    }
}
