package us.zoom.zimmsg.teamchat.mention

import us.zoom.zmsg.dataflow.nativecall.NativeCallDelegate
import us.zoom.zmsg.model.MentionGroupAction

/** Mentions tab's share of the mention group callbacks. */
interface IMMentionGroupListener : NativeCallDelegate {
    fun onMentionGroupAction(action: MentionGroupAction, messageId: String?)
}
