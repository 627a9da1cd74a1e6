/*
 * Context-menu adapter for live transcript language items. ChatAppHelper resolves each item's icon
 * path through the MessengerModule instance. The fragment's language picker lists its choices
 * through this adapter.
 */
package us.zoom.zphone.zpbx.ui.livetranscript

import android.content.Context
import us.zoom.uicommon.adapter.ContextMenuAdapter
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.ChatAppHelper

class ChatAppAdapter internal constructor(context: Context?) :
    ContextMenuAdapter<PBXLiveTranscriptLanguageItem>(context) {
    override fun getIconPath(chatAppInfo: Any?): String {
        return ChatAppHelper.getIconPath(MessengerModule.getInstance(), chatAppInfo)
    }
}
