/*
 * Relays mention-group actions from a messenger instance's mention group manager to the receiver:
 * bind registers one listener, unbind removes it, and each action goes to the receiver through
 * runWithReceiver.
 */
package us.zoom.zimmsg.teamchat.mention

import us.zoom.zmsg.dataflow.nativecall.NativeCallBase
import us.zoom.zmsg.model.MentionGroupAction
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.callback.MentionGroupMgrUI

/**
 * 将 MentionGroupMgrUI 的回调转发给 receiver
 */
class IMMentionCallForwarder(receiver: IMMentionGroupListener) : NativeCallBase<IMMentionGroupListener>(receiver) {

    /**
     * One instance is kept so that unbind can remove the exact listener that bind added.
     */
    private val mentionGroupListener = object : MentionGroupMgrUI.MentionGroupUICallback {
        override fun onMentionGroupAction(action: MentionGroupAction, messageId: String?) {
            runWithReceiver {
                it.onMentionGroupAction(action, messageId)
            }
        }
    }

    override fun bind(inst: MessengerInstance) {
        inst.getMentionGroupMgrUI().addListener(mentionGroupListener)
    }

    override fun unbind(inst: MessengerInstance) {
        inst.getMentionGroupMgrUI().removeListener(mentionGroupListener)
    }
}
