package us.zoom.zmsg.view.adapter.composeBox.ops.impl

import us.zoom.core.helper.Logger2
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.navigation.NavigationComponent
import us.zoom.zmsg.view.adapter.composeBox.ops.OpHandler
import us.zoom.zmsg.view.adapter.composeBox.ops.OpParam

/**
 * The compose box's audio meeting shortcut (option type 11, the next after Giphy's 10): offered
 * unless the session is restricted or the messenger is in restricted mode, or a forced item asks
 * for it.
 */
open class AudioMeetingShortcutsControl(
    private val inst: MessengerInstance,
    private val navContext: NavigationComponent
) : OpHandler {

    override fun resolveOptType(param: OpParam): Int {
        if (param.optType != OPT_TYPE) {
            Logger2.error(toString(), "optType[${param.optType}] is not matched with $this")
            return 0
        }
        if (param.isForceEnabled) return OPT_TYPE
        if (param.isRestricted || inst.isRestrictedMode()) return 0
        return OPT_TYPE
    }

    companion object {
        const val OPT_TYPE = 11
    }
}
