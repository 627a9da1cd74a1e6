/*
 * Passes both constructor arguments to AudioMeetingShortcutsControl and also keeps its own private
 * references to them.
 */
package us.zoom.zmsg.view.adapter.composeBox.ops.impl

import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.navigation.NavigationComponent

class AudioMeetingShortcutsOp(inst: MessengerInstance, navContext:
NavigationComponent) : AudioMeetingShortcutsControl(inst, navContext) {
    private val messengerApp: MessengerInstance = inst
    private val navContext: NavigationComponent = navContext
}
