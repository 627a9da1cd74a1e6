package us.zoom.zphone.zpbx.ui.efax

import android.content.Context
import us.zoom.uicommon.adapter.ContextMenuAdapter
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.ChatAppHelper

/** Creates a context-menu adapter that resolves chat app shortcut pictures. */
class ChatAppInfoAdapter(context: Context) :
    ContextMenuAdapter<PBXFaxCreateFragment.AttachmentSourceItem>(context) {

    override fun getIconPath(chatAppInfo: Any?): String {
        // The picture is looked up with the messenger from MessengerModule on each call; nothing
        // is cached here.
        return ChatAppHelper.getIconPath(MessengerModule.getInstance(), chatAppInfo)
    }
}
