/*
 * Sends one Giphy message, or asks for Giphy search results, for the request held in messageBean.
 * execute branches on the request text. With no text it needs exactly one selected image, whose id
 * becomes the giphy id. It then builds a MessageInput, with a body from buildGiphyBody and thread
 * comment info when threadId is set, and sends it through sendMessageForGiphy. With text it strips
 * the command and passes the rest to getGiphyInfoByStr. The send outcome goes to the listener of a
 * RealBuzzSender call, or to SendListener.DEFAULT_LISTENER for any other call.
 */
package us.zoom.zmsg.message.send.emitter

import android.text.TextUtils
import com.belrozo.videobox.ptapp.ZMsgProtos
import us.zoom.core.helper.Logger2
import us.zoom.core.helper.ResourceHelper
import us.zoom.libtools.utils.StringUtils
import us.zoom.videomeetings.R
import us.zoom.zmsg.message.send.Call2
import us.zoom.zmsg.message.send.internal.RealBuzzSender
import us.zoom.zmsg.message.send.listeners.MessageResponseHandler
import us.zoom.zmsg.message.send.listeners.SendListener
import us.zoom.zmsg.message.send.model.MessageSendModel
import us.zoom.zmsg.message.send.model.MsgResponse
import us.zoom.zmsg.model.ZmBuddyMetaInfo

class GiphyEmitter(bean: MessageSendModel) : MessageResponseHandler() {

    companion object {
        private val TAG = "GiphyEmitter"
    }

    /**
     * Backing store for request; the setter replaces the model that the next execute call reads.
     */
    private var messageBean: MessageSendModel

    init {
        messageBean = bean
    }

    override var request: MessageSendModel
        get() = messageBean
        set(value) {
            messageBean = value
        }

    protected fun customizeInput(
        inputBuilder: ZMsgProtos.MessageInput.Builder
    ) {
    }


    override fun execute(call: Call2): MsgResponse {

        val messenger = call.messenger
        val zoomMessenger = messenger.getZoomMessenger()
        // Every early return in execute reports state 8 and sends nothing; no listener is told.
        if (zoomMessenger == null) {
            Logger2.error(TAG, "[send] messenger is null")
            return MsgResponse(messageBean.sessionId, state = 8, threadId = messageBean.threadId)
        }
        val sessionId = messageBean.sessionId
        val text: CharSequence? = messageBean.text
        if (text.isNullOrEmpty()) {
            val imageFileList = messageBean.images
            // Both an empty list and a list of two or more images are rejected here.
            if (imageFileList.size != 1) {
                Logger2.error(
                    TAG,
                    "[send] attempt to send single giphy image, but image list has more than 1."
                )
                return MsgResponse(sessionId, state = 8, threadId = messageBean.threadId)
            }
            // The giphy id is taken from the single selected image.
            val giphyPreviewItemInfoId = imageFileList[0].id
            if (StringUtils.isEmptyOrNull(giphyPreviewItemInfoId)) {
                Logger2.error(TAG, "[send] giphyPreviewItemInfoId is null.")
                return MsgResponse(sessionId, state = 8, threadId = messageBean.threadId)
            }
            val buddyMetaInfo =
                ZmBuddyMetaInfo.fromZoomBuddy(zoomMessenger.myself, messenger)
            val sendText = buildGiphyBody(buddyMetaInfo, giphyPreviewItemInfoId)
            // One-slot out-parameter that sendMessageForGiphy fills with the new message id; it
            // stays null if the call leaves it unset.
            val messageID: Array<String?> = arrayOfNulls(1)
            val threadID: String? = messageBean.threadId
            val inputBuilder = ZMsgProtos.MessageInput.newBuilder()
            if (!TextUtils.isEmpty(sendText)) {
                inputBuilder.body = sendText
            }
            inputBuilder.msgType = 17
            inputBuilder.sessionID = sessionId

            // A non-empty thread id makes this a reply: sub-type 2 plus CommentInfo with thread
            // id, server time and owner jid; otherwise the sub-type is 1.
            if (!StringUtils.isEmptyOrNull(threadID)) {
                inputBuilder.msgSubType = 2
                val commentInfo = ZMsgProtos.CommentInfo
                    .newBuilder()
                commentInfo.thrId = threadID
                commentInfo.thrTime = messageBean.threadSvr
                commentInfo.thrOwnerJid = messageBean.thrOwnerId
                inputBuilder.setCommentInfo(commentInfo)
            } else {
                inputBuilder.msgSubType = 1
            }
            customizeInput(inputBuilder)

            inputBuilder.giphyID = giphyPreviewItemInfoId

            // Only a RealBuzzSender carries its own listener; if that listener is null the default
            // listener is used as well.
            val listener = if (call is RealBuzzSender) {
                call.listener ?: SendListener.DEFAULT_LISTENER
            } else {
                SendListener.DEFAULT_LISTENER
            }
            val result = zoomMessenger.sendMessageForGiphy(inputBuilder.build(), messageID)
            // A result of 0 counts as success: state 9 with the id written into messageID, and
            // progress is set to the request's messageType before the listener sees it.
            if (result == 0) {
                val response = MsgResponse(
                    sessionId,
                    messageID[0],
                    9,
                    threadId = threadID
                ).apply {
                    progress = messageBean.messageType
                }
                listener.onResponse(
                    call,
                    response,
                    messageBean
                )
                return response
            } else {
                // Any non-zero result is passed to onXmppError along with code 8, and the returned
                // response has state 11; messageID[0] may still be null here.
                listener.onXmppError(call, 8, result)
                return MsgResponse(
                    sessionId,
                    messageID[0],
                    11,
                    threadID
                ).apply {
                    progress = messageBean.messageType
                }
            }
        } else {
            // Strip the command and surrounding whitespace to get the search text.
            val regexStr = "/giphy"

            // Every occurrence of "/giphy" is removed, then characters at or below a space are
            // trimmed from both ends; for "/giphy cats " the search string is "cats".
            val giphyID: String =
                text.toString().replace(regexStr, "")
            val trimmedGiphyId = giphyID.trim { it <= ' ' }
            // Only a lookup request is made here; the result is state 9 even when the remaining
            // text is empty and nothing is requested, and no listener is notified.
            if (!TextUtils.isEmpty(trimmedGiphyId)) {
                zoomMessenger.getGiphyInfoByStr(trimmedGiphyId, sessionId, 1)
            }
            return MsgResponse(sessionId, state = 9, threadId = messageBean.threadId)
        }
    }

    /**
     * Returns the formatted resource string with the sender's screen name, or an empty name when
     * addrBookItem is null; the !! makes it throw if ResourceHelper has no context.
     */
    protected fun buildGiphyBody(
        addrBookItem: ZmBuddyMetaInfo?,
        giphyPreviewItemInfoId: String?
    ): String {
        val helper = ResourceHelper.getContext()!!
        return helper.getString(
            R.string.zm_mm_giphy_unsupport,
            if (addrBookItem == null) {
                ""
            } else addrBookItem.screenName
        )
    }

}
