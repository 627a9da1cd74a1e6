/*
 * Filter option of type 5: a group session passes when the messenger's group with that id reports
 * an external user, a direct one when its buddy info does; an unknown group or missing buddy info
 * drops the session.
 */
package us.zoom.zimmsg.teamchat.chatlist.comm.module.filter

import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.list.FilterOption
import us.zoom.zmsg.view.mm.ChatListItem

class ExternalFilter : FilterOption<ChatListItem> {
    override val titleRes: Int = R.string.zm_mm_cl_tab_item_external_868475
    override val type: Int = 5
    override val tag: String = "FilterExternal"
    override val iconRes: Int = 0
    override val sortOrder: Int = 5

    override fun accept(item: ChatListItem): Boolean = if (item.isGroup) {
        MessengerModule.getInstance().getGroupById(item.sessionId)?.hasExternalUserInChannel() == true
    } else {
        item.buddyMetaInfo?.isExternalUser == true
    }
}
