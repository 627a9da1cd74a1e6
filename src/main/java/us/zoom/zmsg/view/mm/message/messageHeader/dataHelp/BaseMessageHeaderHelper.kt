/*
 * Copies the "title" entry of a message item's info map onto an AbsMessageTitlebar in a fixed
 * order: visibilities, then texts, then talkback text, then layout margins. An optional
 * MsgInfoViewUpdatedListener is told about the info text, the accessibility text and the finished
 * bind, so another view can mirror them. bindData is the entry point. applyOnlyShowMessage can run
 * afterwards to hide header parts that bindData made visible. Subclasses reach the view through
 * getTitlebar.
 */
package us.zoom.zmsg.view.mm.message.messageHeader.dataHelp

import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import us.zoom.libtools.utils.AccessibilityUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.zmsg.view.ImageAndFileImprovementsUtil
import us.zoom.zmsg.view.MessageTranslationCache
import us.zoom.zmsg.view.mm.MessageItem
import us.zoom.zmsg.view.mm.message.messageHeader.AbsMessageTitlebar
import us.zoom.zmsg.view.mm.message.messageHeader.MsgInfoViewUpdatedListener
import us.zoom.zmsg.view.mm.messageitem.MessageTitleInfo

open class BaseMessageHeaderHelper(
    private val titlebar: AbsMessageTitlebar
) :MessageHeaderDataHelper {
    /**
     * Stays null until setOnMsgInfoViewUpdatedListener is called. Every notification uses a safe
     * call, so binding works without a listener, and a listener only hears about binds made after
     * it is set.
     */
    private var msgInfoViewUpdatedListener: MsgInfoViewUpdatedListener? = null

    protected fun getTitlebar(): AbsMessageTitlebar {
        return titlebar
    }

    private fun bindTitlebar(data: MessageItem) {
        // If the item has no title entry of type MessageTitleInfo, the titlebar is left as it was
        // and no listener is called.
        val itemInfo = data.getItemInfoMap()["title"]
        if (itemInfo is MessageTitleInfo) {
            val itemInfoContext = titlebar.context
            titlebar.setScreenNameVisibility(itemInfo.getScreenNameVisibility())
            titlebar.setTallyLabelVisibility(itemInfo.getTallyLabelVisibility())
            titlebar.setAccessibilityTalkbackTextVisibility(itemInfo.getAccessibilityTalkbackTextVisibility())
            titlebar.setEditedLabelVisibility(itemInfo.getEditedLabelVisibility())
            titlebar.setZoomRoomLabelVisibility(itemInfo.getZoomRoomLabelVisibility())
            titlebar.setUnreadLabelVisibility(itemInfo.getUnreadLabelVisibility())
            titlebar.setReadReceiptVisibility(itemInfo.getReadReceiptVisibility())
            titlebar.setScreenName(itemInfo.getScreenName())
            titlebar.setTallyLabel(itemInfo.getTallyLabel())
            titlebar.setMsgInfoText(itemInfo.getMsgInfoText())
            titlebar.setSecondaryInfo(itemInfo.getSecondaryInfo())
            // The translation lookup and the talkback text run only while spoken feedback is on.
            // hasTrans tells the listener whether the message has a translation into the target
            // language for this session and message.
            if (AccessibilityUtils.isSpokenFeedbackEnabled(itemInfoContext)) {
                val hasTrans = MessageTranslationCache
                    .hasTranslation(data.sessionId, StringUtils.safeString(data.messageId), MessageTranslationCache
                    .getTargetLanguage(data.sessionId, data.messageId))
                titlebar.setAccessibilityTalkbackText(itemInfo.getAccessibilityTalkbackText())
                msgInfoViewUpdatedListener?.onAccessibilityTextUpdated(data.messageBody, hasTrans)
             }
            // When the message info is compact, the unread and edited labels are both GONE, and
            // the image/file feature is off, the listener gets an empty info text and the method
            // returns early. That early return skips onMsgInfoViewUpdated and the margin update
            // for this bind.
            if (data.isCompactMsgInfo && itemInfo.getUnreadLabelVisibility() == View.GONE && itemInfo.getEditedLabelVisibility() == View.GONE && !ImageAndFileImprovementsUtil.isFeatureEnabled(data.getMessengerInst())) {
                msgInfoViewUpdatedListener?.onMsgInfoTextUpdated(false, data.messageType, "")
                return
            }
            // With the feature off, a non-null info text is forwarded along with whether the
            // edited label is GONE. A null text sends nothing here.
            if (!ImageAndFileImprovementsUtil.isFeatureEnabled(data.getMessengerInst())) {
                itemInfo.getMsgInfoText()?.let { infoText ->
                    val isEditedLabelGone = itemInfo.getEditedLabelVisibility() == View.GONE
                    msgInfoViewUpdatedListener?.onMsgInfoTextUpdated(isEditedLabelGone, data.messageType, infoText)
                }
            }
            msgInfoViewUpdatedListener?.onMsgInfoViewUpdated(data)
            val layoutParams = titlebar.layoutParams
            // Margins are applied only to LinearLayout params, read as left, top, right and
            // bottom. The params are assigned back to the view so the layout is refreshed.
            if (layoutParams is LinearLayout.LayoutParams) {
                val margins = itemInfo.getMargins()
                if (margins != null) {
                    layoutParams.setMargins(margins[0], margins[1], margins[2], margins[3])
                }
                titlebar.layoutParams = layoutParams
            }
        }
    }

    private fun updateReadReceipt(data: MessageItem) {
        if (!data.readReceiptEnabled || data.getMessengerInst().zoomMessenger?.isMyself(data.sessionId) == true) {
            titlebar.setReadReceiptVisibility(View.GONE)
            return
        }
        val readCount = data.readReceiptReadCount
        val allCount = data.readReceiptTotalCount
        val globalSettingsIsOn = data.getMessengerInst().zoomMessenger?.readReceiptUserSetting == true
        val isReadReceiptNotLimit = data.getMessengerInst().zoomMessenger?.channelMemberLimit!! >= readCount + 1

        if (allCount > 0 && readCount > 0 && globalSettingsIsOn == true && isReadReceiptNotLimit) {
            titlebar.setReadReceipt(allCount, readCount)
            titlebar.setReadReceiptVisibility(View.VISIBLE)
        } else {
            titlebar.setReadReceiptVisibility(View.GONE)
        }
    }

    fun setOnMsgInfoViewUpdatedListener(listener: MsgInfoViewUpdatedListener?) {
        msgInfoViewUpdatedListener = listener
    }

    /**
     * bind data to message header view
     */
    override fun bindData(data: MessageItem) {
        bindTitlebar(data)
    }

    /**
     * hide some views when Only Show Message is on
     */
    override fun applyOnlyShowMessage(isOnlyShowMessage: Boolean) {
        // Only parts that are currently visible are changed. Most become INVISIBLE and keep their
        // space, but the tally label becomes GONE. Passing false does nothing, so it does not
        // restore anything an earlier call hid.
        if (isOnlyShowMessage) {
            if(titlebar.getReadReceiptText()?.isVisible == true) titlebar.setReadReceiptVisibility(View.INVISIBLE)
            if(titlebar.getEdited()?.isVisible == true) titlebar.setEditedLabelVisibility(View.INVISIBLE)
            if(titlebar.getUnread()?.isVisible == true) titlebar.setUnreadLabelVisibility(View.INVISIBLE)
            if(titlebar.getScreenNameVisibility() == View.VISIBLE) titlebar.setScreenNameVisibility(View.INVISIBLE)
            if(titlebar.getTallylabelVisibility() == View.VISIBLE) titlebar.setTallyLabelVisibility(View.GONE)
        }
    }
}
