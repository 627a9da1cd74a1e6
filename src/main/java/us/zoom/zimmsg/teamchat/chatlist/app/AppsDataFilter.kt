/*
 * Defines the apps filter as disabled, pinned-only and exclusive, and accepts only non-group
 * sessions whose buddy is a robot.
 */
package us.zoom.zimmsg.teamchat.chatlist.app

import us.zoom.zimmsg.teamchat.chatlist.comm.DataFilter
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger

class AppsDataFilter : DataFilter {

    override fun isEnabled(): Boolean = false

    override fun isPinnedOnly(): Boolean = true

    override fun isExclusive(): Boolean = true

    override fun accept(messenger: ZoomMessenger, session: ZoomChatSession): Boolean {
        // A null sessionBuddy falls back to false, which rejects the session.
        return !session.isGroup && session.sessionBuddy?.isRobot() ?: false
    }
}
