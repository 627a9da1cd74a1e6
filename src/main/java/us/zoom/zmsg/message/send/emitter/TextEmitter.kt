/*
 * Builds and sends a text message from the request's editable text, together with mentions, font
 * styles, attachments, app previews and thread info. execute first collects mention ranges from
 * commandEditText and turns the still-valid ones into AtInfoItem entries. It then picks the
 * message type, fills a MessageBuilder and merges text and attachment style items into one
 * FontStyle. The builder goes to zoomMessenger.sendMessage with a MessageResponseResult, and the
 * inherited handleResponse turns that result into the MsgResponse. Missing text, a missing
 * messenger, or empty text without multi-message support ends early with state 8.
 */
package us.zoom.zmsg.message.send.emitter

import android.text.TextUtils
import com.belrozo.videobox.ptapp.ZMsgProtos
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.CollectionUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.videomeetings.R
import us.zoom.zmsg.message.send.Call2
import us.zoom.zmsg.message.send.listeners.MessageResponseHandler
import us.zoom.zmsg.message.send.model.MessageSendModel
import us.zoom.zmsg.message.send.model.MsgResponse
import us.zoom.zmsg.message.send.model.MMFileInfo
import us.zoom.zmsg.model.MessageBuilder
import us.zoom.zmsg.msgapp.FileOwnerHelper
import us.zoom.zmsg.msgapp.model.AtRange
import us.zoom.zmsg.ptapp.trigger.MessageResponseResult
import us.zoom.zmsg.util.ChatSessionHelper
import us.zoom.zmsg.util.DraftStyleUtil

class TextEmitter(bean: MessageSendModel) : MessageResponseHandler() {

    companion object {
        private const val TAG = "MessageEmitter"
    }

    /**
     * Request model read by execute; the request setter replaces it.
     */
    private var messageBean: MessageSendModel = bean

    override var request: MessageSendModel
        get() = messageBean
        set(value) {
            messageBean = value
        }

    override fun execute(call: Call2): MsgResponse {

        // Collected mention items; group members may be added here ahead of the group item that
        // produced them.
        val atInfoItemList = mutableListOf<ZMsgProtos.AtInfoItem>()
        val atRangeList = mutableListOf<AtRange>()
        val editText = messageBean.commandEditText
        val sessionId = messageBean.sessionId
        val editableText = messageBean.editableText
        if (editableText == null) {
            Logger2.error(TAG, "[send] text is null")
            return MsgResponse(sessionId, state = 8, threadId = messageBean.threadId)
        }
        // Without commandEditText no mentions are gathered, and the message goes out without an
        // AtInfoList.
        editText?.apply {
            val rangeList = this.getTextCommand(editableText, 2)
            atRangeList.addAll(rangeList)
            val baseRange = this.getTextCommand(editableText, 3)
            atRangeList.addAll(baseRange)
        }

        val messenger = call.messenger
        val maxMessageLength: Int = messageBean.maxMessageLength

        val zoomMessenger = messenger.getZoomMessenger()
        if (zoomMessenger == null) {
            Logger2.error(TAG, "[send] messenger is null")
            return MsgResponse(sessionId, state = 8, threadId = messageBean.threadId)
        }
        var containsEvery = false

        if (atRangeList.isNotEmpty()) {
            for (atRange in atRangeList) {
                // A type-3 range whose jid is this session itself is dropped.
                if (atRange.getType() == 3 && TextUtils.equals(atRange.getJid(), sessionId)) {
                    continue
                }
                // Each range must lie inside editableText, since subSequence throws for
                // out-of-bounds indexes.
                val  atContent = editableText.subSequence(atRange.getStart(), atRange.getEnd()).toString()

                // Ranges are skipped when their text no longer equals the stored name, for example
                // after the mention was edited, or when they end at or past maxMessageLength.
                if (!StringUtils.isSameString(atContent, atRange.getName())
                    || atRange.getEnd() >= maxMessageLength
                ) {
                    continue
                }

                val atItem = ZMsgProtos.AtInfoItem.newBuilder()
                    .setJid(atRange.getJid())
                    .setPositionStart(atRange.getStart())
                    .setPositionEnd(atRange.getEnd() - if (atContent.endsWith(" ")) 2 else 1)

                if (atRange.getType() == 2) {

                    val mentionGroupMgr = zoomMessenger.mentionGroupMgr
                    // A type-2 range becomes a group mention (type 4) only when mention groups are
                    // enabled and the manager knows the jid as a group; any other type-2 range
                    // becomes type 1.
                    if (zoomMessenger.isEnableMentionGroups
                        && mentionGroupMgr != null
                        && mentionGroupMgr.isMentionGroup(atRange.getJid())
                    ) {
                        atItem.setType(4)
                        // Without the enhancement flag, each group member is also added as its own
                        // type-1 item with zero positions, placed ahead of the group item.
                        if (!zoomMessenger.isEnableMentionGroupEnhancement) {
                            val mentionUsers =
                                mentionGroupMgr.getMentionGroupMembers(atRange.getJid())
                            for (user in mentionUsers) {
                                val item = ZMsgProtos.AtInfoItem.newBuilder()
                                    .setJid(user)
                                    .setType(1)
                                    .setPositionStart(0)
                                    .setPositionEnd(0)
                                    .build()
                                atInfoItemList.add(item)
                            }
                        }
                    } else {
                        atItem.setType(1)
                    }
                } else if (atRange.getType() == 3) {
                    atItem.setType(3)
                }else {
                    atItem.setType(0)
                }
                // This check runs after the type choice, so an allowed everyone mention overrides
                // type 1 or 4 with type 2 and the session's at-all jid, and sets containsEvery; if
                // at-all is not enabled the earlier type is kept.
                if ((StringUtils.isSameString(atRange.getJid(), "jid_select_everyone")
                            || TextUtils.equals(atRange.getJid(), FileOwnerHelper.getAtAllJid(sessionId)))
                    && atRange.getType() == 2
                ) {
                    if (ChatSessionHelper.isAtAllEnabled(zoomMessenger,
                            sessionId
                        )
                    ) {
                        atItem.setType(2)
                        atItem.setJid(FileOwnerHelper.getAtAllJid(sessionId))
                        containsEvery = true
                    }
                }
                atInfoItemList.add(atItem.build())
            }
        }
        val threadId = messageBean.threadId
        val e2e = messageBean.isE2E
        val useForward = messageBean.isEnableForwardMsg
        val context = messageBean.hostActivity
        val myNotes = messageBean.isMyNote
        val draftUUID = messageBean.draftId
        val fontStyleList = messageBean.draftFontStyle

        var imageFileList: List<MMFileInfo>? = null
        var mergeFileList: List<MMFileInfo>? = null
        var appMsgPreviewList: List<ZMsgProtos.ChatAppMessagePreviewV2>? =
            null
        // Attachments and app previews are picked up only when multiple messages are supported;
        // files and videos are merged into one list.
        if (messageBean.isSupportSendMultipleMessage) {
            imageFileList = messageBean.images
            mergeFileList = messageBean
                .files + messageBean.videos
            appMsgPreviewList = messageBean
                .appMssPreviews
        }
        var msgType = 0
        val detailText = editableText
        val builder = MessageBuilder()
        // Non-empty text gives type 17 only with multi-message support and mixed messages enabled
        // by default, else 0. Empty text needs multi-message support for 17 and otherwise ends
        // with state 8, which carries no thread id.
        val num = editableText.length
        if (num != 0) {
            if (messageBean.isSupportSendMultipleMessage && zoomMessenger.isDefaultSendMixedMessageEnabled) {
                msgType = 17
                builder.setMessageType(msgType)
            } else {
                builder.setMessageType(msgType)
            }
        } else {
            if (messageBean.isSupportSendMultipleMessage) {
                msgType = 17
                builder.setMessageType(msgType)
            } else {
                Logger2.error(TAG, "incorrect state here.")
                return MsgResponse(sessionId, state = 8)
            }
        }

        // Sub-type 2 for a non-empty thread id, else 1; the same condition adds CommentInfo
        // further down.
        var subType = 1
        if (threadId != null && threadId.isNotEmpty()) {
            subType = 2
        }
        builder.setMsgSubType(subType)
        builder.setE2E(e2e)
        builder.setSessionId(sessionId)
        builder.setBody(editableText.toString())
        builder.setE2EFakeMessage(context.getString(R.string.zm_msg_e2e_fake_message))
        builder.setAtAll(containsEvery)
        builder.setMyNote(myNotes)
        builder.setEnableForwardMsg(useForward)
        builder.setDismissedLinks(messageBean.dismissedLinks)
        // The draft id is sent only when the draft carries font styles.
        if (fontStyleList != null && !fontStyleList.isEmpty()) {
            builder.setDraftId(draftUUID)
        }
        var draftStyle: ZMsgProtos.FontStyle? =
            DraftStyleUtil.buildFontStyle(detailText, null, messenger.getZoomMessenger())
        val fontStyleItems = mutableListOf<ZMsgProtos.FontStyleItem>()
        // start is the offset handed to the style helpers: text length plus the draft style count,
        // so 10 characters and 2 styles give 12.
        var start = StringUtils.safeString(detailText.toString()).length + (fontStyleList?.size ?: 0)
        // Inline text style items are skipped for E2E messages.
        if (!e2e) {
            DraftStyleUtil.appendTextStyleItems(detailText, fontStyleItems, start, messenger)
        }

        // Text style items switch a non-empty message to type 17, are merged into draftStyle and
        // advance start (12 plus 3 items gives 15). The list is then cleared so it can collect
        // attachment items next.
        if (!CollectionUtils.isEmpty(fontStyleItems)) {
            if (!detailText.isNullOrEmpty()) {
                builder.setMessageType(17)
            }
            draftStyle = if (draftStyle == null) {
                ZMsgProtos.FontStyle.newBuilder()
                    .addAllItem(fontStyleItems).build()
            } else {
                draftStyle.toBuilder()
                    .addAllItem(fontStyleItems).build()
            }
            start += fontStyleItems.size
            fontStyleItems.clear()
        }

        // Attachment items start at the advanced offset; buildStyledText receives them directly,
        // while draftStyle already holds the text items.
        DraftStyleUtil.appendAttachmentStyleItems(
            context, fontStyleItems, fontStyleList,
            imageFileList, mergeFileList, start, messenger
        )
        builder.setStyledText(
            DraftStyleUtil.buildStyledText(
                detailText.toString(), fontStyleItems,
                draftStyle, atInfoItemList, messenger.getZoomMessenger()
            )
        )

        // Attachment items are then merged into draftStyle as well; here type 17 is forced only
        // for non-E2E messages with text.
        if (!CollectionUtils.isEmpty(fontStyleItems)) {
            if (!detailText.isNullOrEmpty() && !e2e) {
                builder.setMessageType(17)
            }
            draftStyle = if (draftStyle == null) {
                ZMsgProtos.FontStyle.newBuilder()
                    .addAllItem(fontStyleItems).build()
            } else {
                draftStyle.toBuilder().addAllItem(fontStyleItems)
                    .build()
            }
        }
        if (draftStyle != null) {
            builder.setFontStyle(draftStyle)
        }
        if (!CollectionUtils.isEmpty(atInfoItemList)) {
            val atInfoListBuilder = ZMsgProtos.AtInfoList
                .newBuilder().addAllAtInfoItem(atInfoItemList)
            builder.setAtInfoList(atInfoListBuilder.build())
        }
        // Any app preview forces type 17, even if earlier steps chose 0.
        if (!appMsgPreviewList.isNullOrEmpty()) {
            builder.setMessageType(17)
            builder.setChatAppPreviews(appMsgPreviewList)
        }
        if (threadId != null && threadId.isNotEmpty()) {
            val commentInfo = ZMsgProtos.CommentInfo
                .newBuilder()
            commentInfo.thrId = threadId
            commentInfo.thrTime = messageBean.threadSvr
            commentInfo.thrOwnerJid = messageBean.thrOwnerId
            builder.setCommentInfo(commentInfo.build())
        }

        // sendMessage fills result in place; handleResponse, inherited from
        // MessageResponseHandler, builds the returned MsgResponse from it and the request.
        val result = MessageResponseResult()
        zoomMessenger.sendMessage(builder, true, result)
        return handleResponse(call, result, zoomMessenger, messageBean)
    }

}
