/*
 * Decides whether option type 10 is offered, returning 10 when it is allowed and 0 otherwise. The
 * class is open, and its protected getters let subclasses reach the same messenger and navigation
 * objects.
 */
package us.zoom.zmsg.view.adapter.composeBox.ops.impl

import us.zoom.core.helper.Logger2
import us.zoom.zmsg.ChatAppHelper
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.navigation.NavigationComponent
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger
import us.zoom.zmsg.view.adapter.composeBox.ops.OpHandler
import us.zoom.zmsg.view.adapter.composeBox.ops.OpParam

/**
 * 群组动图操作处理
 */
open class NavGiphyOp(inst: MessengerInstance, navContext: NavigationComponent) : OpHandler {
    private val messengerApp: MessengerInstance = inst
    private val navContext: NavigationComponent = navContext

    protected fun getMessengerApp() = messengerApp
    protected fun getNavContext() = navContext

    /**
     * Example: an unrestricted one-to-one session with giphy available gives 10. A group session
     * whose group lookup returns null gives 0.
     */
    override fun resolveOptType(param: OpParam): Int {
        // The type code is fixed here, rather than coming from an overridable getOptType as in
        // BaseOp.
        if (param.optType != 10) {
            Logger2.error(this.toString(), "optType[${param.optType}] is not matched with $this")
            return 0
        }

        // Restriction and app-wide availability are checked before any group lookup.
        if (param.isRestricted || !ChatAppHelper.isGiphyAvailable(messengerApp)) return 0

        if (param.isGroup) {
            // A missing messenger or group is treated as not allowed, never as allowed.
            val zoomMessenger: ZoomMessenger = messengerApp.getZoomMessenger() ?: return 0
            val group: ZoomGroup = (zoomMessenger.getGroupById(param.sessionId) ?: return 0)
            // Group sessions also need the group's own isGiphyEnable flag.
            if(!group.isGiphyEnable) return 0
        }

        return param.optType
    }
}
