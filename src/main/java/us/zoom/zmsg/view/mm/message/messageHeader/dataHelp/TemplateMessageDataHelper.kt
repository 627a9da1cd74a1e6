package us.zoom.zmsg.view.mm.message.messageHeader.dataHelp

import android.view.View
import us.zoom.zmsg.view.mm.MessageItem
import us.zoom.zmsg.view.mm.message.messageHeader.AbsMessageTitlebar
import us.zoom.zmsg.view.mm.messageitem.MessageTitleInfo

/**
 * help to handle message header binding for template messages
 *
 * inherits from BaseMessageHeaderHelper cause need to bindScreenName
 */
class TemplateMessageDataHelper(titlebar: AbsMessageTitlebar): BaseMessageHeaderHelper(titlebar) {

    /**
     * bind item data for screen name
     */
    private fun bindScreenName(data: MessageItem){
        val itemInfo = data.getItemInfoMap()["title"]
        if (itemInfo is MessageTitleInfo) {
            getTitlebar().setScreenName(itemInfo.getScreenName())
            getTitlebar().setTallyLabel(itemInfo.getTallyLabel())
        }
    }

    /**
     * bind data to message header view
     */
    override fun bindData(data: MessageItem){
        super.bindData(data)
        bindScreenName(data)
        // A missing template manager counts as not visible-to-you, so the marker is hidden.
        if (data.getMessengerInst().getZoomMessageTemplate()?.isOnlyVisibleToYou(data.sessionId, data.messageGuid) == true) {
            getTitlebar().setVisibleToYouVisibility(View.VISIBLE)
        } else {
            getTitlebar().setVisibleToYouVisibility(View.GONE)
        }
        // Checked after the base binding so it overrides the tally label visibility set there;
        // null or false leaves it as bound.
        val isDisableAppTag = data.getMessengerInst().getZoomMessageTemplate()?.isDisableAppTagForSystemApp(data.sessionId, data.messageGuid)
        if (isDisableAppTag == true) getTitlebar().setTallyLabelVisibility(View.GONE)
    }

    /**
     * hide some views when Only Show Message is on
     */
    override fun applyOnlyShowMessage(isOnlyShowMessage: Boolean){
        // Unlike the base, read receipt, edited and unread labels stay as they are; the
        // visible-to-you marker is always removed.
        if (isOnlyShowMessage) {
            if(getTitlebar().getScreenNameVisibility() == View.VISIBLE) getTitlebar().setScreenNameVisibility(View.INVISIBLE)
            if(getTitlebar().getTallylabelVisibility() == View.VISIBLE) getTitlebar().setTallyLabelVisibility(View.GONE)
            getTitlebar().setVisibleToYouVisibility(View.GONE)
        }
    }
}
