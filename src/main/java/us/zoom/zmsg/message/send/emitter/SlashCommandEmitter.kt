package us.zoom.zmsg.message.send.emitter

import android.text.SpannableStringBuilder
import com.belrozo.videobox.ptapp.IMProtos
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.StringUtils
import us.zoom.zmsg.message.send.Call2
import us.zoom.zmsg.message.send.listeners.MessageResponseHandler
import us.zoom.zmsg.message.send.model.MessageSendModel
import us.zoom.zmsg.message.send.model.MsgResponse
import us.zoom.zmsg.repository.bos.webhook.WebhookCommand
import us.zoom.zmsg.repository.bos.webhook.WebhookElement
import us.zoom.zmsg.repository.bos.webhook.WebhookRequest
import us.zoom.zmsg.repository.repoFactory.WebhookRepoFactory

/**
 * Emitter for handling slash command messages.
 * This class sends the command to the webhook repository and then, depending on
 * the session type and robot support, records it as the last used robot command
 * or sends it as a regular text message.
 *
 * @param bean the [MessageSendModel] containing the command and session information
 */
class SlashCommandEmitter(bean: MessageSendModel) : MessageResponseHandler() {

    companion object {
        private const val TAG = "SlashCommandEmitter"
    }

    /**
     * Executes the slash command sending process.
     * This method:
     * 1. Creates a webhook command
     * 2. Sends the command through the webhook repository
     * 3. Handles the command based on session type (group chat, robot chat, or regular chat)
     *
     * @param call the [Call2] instance containing messenger information
     * @return the [MsgResponse] indicating the result of the command processing
     */
    override fun execute(call: Call2): MsgResponse {
        val sessionId = request.sessionId
        val command = request.text.toString()
        val rbJid = request.robotJid
        val messengerInst = call.messenger
        // The webhook is sent first, before the messenger is checked, and its result is not
        // inspected. It has already gone out on every later return path, including failures.
        WebhookRepoFactory.createWebhookRepository(messengerInst).sendWebhook(
            WebhookRequest(
                3,
                WebhookElement("command", WebhookCommand(sessionId, command, rbJid))
            )
        )
        val messenger = messengerInst.zoomMessenger
        if (messenger != null) {
            // In group chats the command is only recorded as the last used robot command. No text
            // message is sent.
            if (request.isGroup) {
                // group chat handler
                val cmd = IMProtos.RobotCommand.newBuilder()
                cmd.command = command
                cmd.jid = StringUtils.safeString(rbJid)
                cmd.shortDescription = ""
                messenger.setLastUsedRobotCommand(cmd.build())
                return MsgResponse(sessionId, state = 9, threadId = request.threadId)
            } else {
                // robot chat handler
                val session = messenger.getSessionById(sessionId)
                // If the session is missing, status 8 is returned even though the webhook was
                // already sent.
                if (session == null) {
                    Logger2.error(TAG, "[send] session is null.")
                    return MsgResponse(sessionId, state = 8, threadId = request.threadId)
                }
                val sessionBuddy = session.sessionBuddy
                // A missing or non-robot buddy is handled the same way as a group chat.
                if (sessionBuddy == null || !sessionBuddy.isRobot) {
                    val cmd = IMProtos.RobotCommand.newBuilder()
                    cmd.command = command
                    cmd.jid = StringUtils.safeString(rbJid)
                    cmd.shortDescription = ""
                    messenger.setLastUsedRobotCommand(cmd.build())
                    return MsgResponse(sessionId, state = 9, threadId = request.threadId)
                }

                // The first word is dropped and the rest is rejoined with single spaces. For
                // example, "/cmd a b" becomes "a b", while a one-word "/cmd" is sent unchanged.
                // Splitting on a single space keeps empty middle tokens, so "/cmd  a" becomes "
                // a".
                val splitTextWithoutSpace: String = command
                val splits =
                    splitTextWithoutSpace.split(" ".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                var finalCmdText: SpannableStringBuilder? = null
                if (splits.size > 1) {
                    finalCmdText = SpannableStringBuilder()
                    for (i in 1 until splits.size) {
                        finalCmdText.append(splits[i])
                        if (i != splits.size - 1) {
                            finalCmdText.append(" ")
                        }
                    }
                    Logger2.info(TAG, "[send] cmd text: $finalCmdText")
                } else {
                    finalCmdText = SpannableStringBuilder(command)
                }

                // The TextEmitter response is discarded, and this method returns status 9
                // regardless.
                TextEmitter(
                    request.copy(
                        editableText = finalCmdText
                    )
                ).execute(call)
            }
        }

        // This line is also reached when the messenger is null, and every such path returns status
        // 9.
        Logger2.error(TAG, "[send] sent slash command.")
        return MsgResponse(sessionId, state = 9, threadId = request.threadId)
    }

    /**
     * The message send model.
     */
    override var request: MessageSendModel = bean
}
