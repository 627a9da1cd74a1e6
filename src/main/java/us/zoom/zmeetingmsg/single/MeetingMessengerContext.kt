/*
 * Gives the shared presence helper the meeting chat option, messenger instance and navigation
 * component, so common presence code runs against meeting chat state.
 */
package us.zoom.zmeetingmsg.single

import us.zoom.zmeetingmsg.model.msg.MeetingChatOption
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder
import us.zoom.zmeetingmsg.navigation.MeetingNavigationImpl
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.msgapp.model.ChatOption
import us.zoom.zmsg.navigation.NavigationComponent
import us.zoom.zmsg.util.BuddyPresenceHelper

/**
 * Each getter calls getInstance() on every use and keeps no state of its own.
 */
object MeetingMessengerContext: BuddyPresenceHelper() {

    override fun getChatOption(): ChatOption {
        return MeetingChatOption.getInstance()
    }

    override fun getMessengerInst(): MessengerInstance {
        return MeetingMessengerHolder.getInstance()
    }

    override fun getNavContext(): NavigationComponent {
        return MeetingNavigationImpl.getInstance()
    }
}
