package us.zoom.zimmsg.module

import us.zoom.business.common.BusinessModule
import us.zoom.core.model.ZmMainboardType
import us.zoom.zmsg.chat.ChatModule

/** The team-chat module [ZmIMJumpService] creates for its mainboard. */
class ChatModuleImpl(mainboardType: ZmMainboardType) : BusinessModule(TAG, mainboardType), ChatModule {

    companion object {
        const val TAG = "ChatModuleImpl"
    }
}
