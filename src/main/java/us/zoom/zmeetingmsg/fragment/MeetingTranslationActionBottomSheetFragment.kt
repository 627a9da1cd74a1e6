/*
 * Binds the shared translation action bottom sheet to meeting chat. Each of its three getters
 * returns a meeting singleton, so the base sheet works against the meeting messenger, chat options
 * and navigation.
 */
package us.zoom.zmeetingmsg.fragment

import us.zoom.zmeetingmsg.model.msg.MeetingChatOption
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder
import us.zoom.zmeetingmsg.navigation.MeetingNavigationImpl
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.msgapp.model.ChatOption
import us.zoom.zmsg.navigation.NavigationComponent
import us.zoom.zmsg.translation.MMTranslationActionBottomSheetFragment

class MeetingTranslationActionBottomSheetFragment: MMTranslationActionBottomSheetFragment() {
    override fun getChatOption(): ChatOption = MeetingChatOption.getInstance()

    override fun getMessengerInst(): MessengerInstance = MeetingMessengerHolder.getInstance()

    override fun getNavContext(): NavigationComponent = MeetingNavigationImpl.getInstance()
}
