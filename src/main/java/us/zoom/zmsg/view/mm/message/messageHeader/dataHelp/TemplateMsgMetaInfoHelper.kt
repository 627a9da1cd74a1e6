/*
 * Fills a template message meta-info view with the item's screen name and always shows the
 * visible-to-you marker. Only Show Message mode leaves this view unchanged.
 */
package us.zoom.zmsg.view.mm.message.messageHeader.dataHelp

import android.view.View
import us.zoom.zmsg.view.mm.MessageItem
import us.zoom.zmsg.view.mm.message.messageHeader.TemplateMsgMetaInfoView

class TemplateMsgMetaInfoHelper(
    private val titlebar: TemplateMsgMetaInfoView
):MessageHeaderDataHelper {
    // do nothing
    override fun applyOnlyShowMessage(isOnlyShowMessage: Boolean) = Unit

    override fun bindData(data: MessageItem) {
        titlebar.setScreenName(data.getScreenName())
        titlebar.setVisibleToYouVisibility(View.VISIBLE)
    }
}
