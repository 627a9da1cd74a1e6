package us.zoom.zmsg.message.send.emitter

import com.belrozo.videobox.ptapp.ZMsgProtos
import us.zoom.core.helper.Logger2
import us.zoom.videomeetings.R
import us.zoom.zmsg.message.send.Call2
import us.zoom.zmsg.message.send.listeners.MessageResponseHandler
import us.zoom.zmsg.message.send.model.MessageSendModel
import us.zoom.zmsg.message.send.model.MsgResponse
import us.zoom.zmsg.model.MessageBuilder
import us.zoom.zmsg.ptapp.trigger.MessageResponseResult

/**
 * Emitter for sending a single mini message that contains app cards.
 *
 * @param bean The message send model containing the data to be sent
 */
class SingleAppCardEmitter(bean: MessageSendModel) :
    MessageResponseHandler() {

    companion object {
        private const val TAG = "SingleAppCardEmitter"
    }

    /**
     * Executes the message sending operation for app cards.
     *
     * This method performs the following steps:
     * 1. Validates the messenger instance
     * 2. Builds the message with required parameters (thread info, E2E status, session ID)
     * 3. Adds app card previews to the message builder
     * 4. Sends the message through Zoom Messenger
     * 5. Handles the response
     *
     * If the messenger is missing or there are no app card previews, returns a failed response.
     *
     * @param call The call context containing messenger information
     * @return MsgResponse containing the message ID and status
     */
    override fun execute(call: Call2): MsgResponse {
        // A missing messenger ends the call before any builder field is set, so nothing is sent.
        val messenger = call.messenger.zoomMessenger
        if (messenger == null) {
            Logger2.error(TAG, "[send] call is not null.")
            return MsgResponse.create(request.sessionId)
        }

        val sendMessageParamBean = MessageBuilder()
        val threadInfo = request.threadInfo
        val isE2E = request.isE2E
        val isEnableForwardMsg = request.isEnableForwardMsg
        val sessionId = request.sessionId
        val isMyNote = request.isMyNote
        val activity = request.hostActivity
        val appCardsPreviewList = request.appMssPreviews

        sendMessageParamBean.setMessageType(17)
        // A null list and an empty list both fail here, so an app card message is never sent
        // without previews.
        if (appCardsPreviewList.isNullOrEmpty()) {
            Logger2.error(TAG, "[send] appCardsPreviewList is empty list.")
            return MsgResponse.create(sessionId)
        } else {
            sendMessageParamBean.setChatAppPreviews(appCardsPreviewList)
        }

        // Comment type 1 is used without thread info and 2 with it. This must stay in step with
        // the comment info below, which is attached only when threadInfo is non-null.
        sendMessageParamBean.setSendTarget(if (threadInfo == null) 1 else 2)
        sendMessageParamBean.setE2E(isE2E)
        sendMessageParamBean.setSessionId(sessionId)
        // The E2E placeholder text is set whatever the value of isE2E.
        sendMessageParamBean.setE2EFakeMessage(activity.getString(R.string.zm_msg_e2e_fake_message))
        sendMessageParamBean.setExtraFlag(false)
        sendMessageParamBean.setMyNote(isMyNote)
        sendMessageParamBean.setEnableForwardMsg(isEnableForwardMsg)
        threadInfo?.let {
            sendMessageParamBean.setCommentInfo(
                ZMsgProtos.CommentInfo.newBuilder().setThrId(it.threadId)
                    .setThrTime(it.threadSvr).setThrOwnerJid(it.receiverJid).build()
            )
        }

        val result = MessageResponseResult()
        // sendMessage fills result, and handleResponse then reads it. The message is sent before
        // the response is handled.
        messenger.sendMessage(sendMessageParamBean, true, result)

        return handleResponse(call, result, messenger, request)
    }

    /**
     * The message send model.
     */
    override var request: MessageSendModel = bean
}
