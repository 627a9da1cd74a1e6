/*
 * Routes the single unsupported-message-link action to a subclass hook, passing along the action's
 * message item; subclasses supply the handling and can reach the host through getMsgContext.
 */
package us.zoom.zmsg.message.handler.impl.opt

import androidx.fragment.app.Fragment
import java.util.Collections
import us.zoom.zmsg.message.MessageHost
import us.zoom.zmsg.message.MessageModule
import us.zoom.zmsg.message.handler.itf.opt.PinHandler
import us.zoom.zmsg.view.mm.MessageActionParams
import us.zoom.zmsg.view.mm.MessageItem
import us.zoom.zmsg.view.mm.MessageItemAction
import us.zoom.zmsg.view.mm.message.AbsMessageView

abstract class UnsupportedLinkHandler(
    private val msgContext: MessageHost
) : MessageModule(msgContext), PinHandler {
    
    override fun handleAction(
        fragment: Fragment,
        bus: AbsMessageView.MessageActionListener,
        action: MessageItemAction,
        data: MessageActionParams
    ): Boolean {
        // Other actions fall through untouched; only this one reaches handleUnsupportedLink.
        if (action == MessageItemAction.MessageItemCmcUnsupportedMsgLink) {
            handleUnsupportedLink(data.messageItem)
        }
        // The result is false in every case, even after the hook runs.
        return false
    }
    
    /**
     * Lists exactly one action, matching the check in handleAction.
     */
    override fun getActions(): List<MessageItemAction> {
        return Collections.singletonList(
            MessageItemAction.MessageItemCmcUnsupportedMsgLink
        )
    }
    
    protected abstract fun handleUnsupportedLink(item: MessageItem)
    
    fun getMsgContext() = msgContext
}
