package us.zoom.zimmsg.teamchat.mention

import us.zoom.zmsg.model.MentionGroupAction

/** Mentions tab's share of the mention group callbacks. */
interface IMMentionGroupListener {
    fun onMentionGroupAction(action: MentionGroupAction, messageId: String?)
}
