/*
 * Sticker input panel for meeting chat that keeps all StickerInputViewFragment behaviour and only
 * supplies the meeting messenger, navigation and chat-option singletons.
 */
package us.zoom.zmeetingmsg.view.stickerV2

import us.zoom.zmeetingmsg.model.msg.MeetingChatOption
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder
import us.zoom.zmeetingmsg.navigation.MeetingNavigationImpl
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.msgapp.model.ChatOption
import us.zoom.zmsg.navigation.NavigationComponent
import us.zoom.zmsg.view.mm.sticker.stickerV2.StickerInputViewFragment

class MeetingStickerInputViewFragment : StickerInputViewFragment() {


    /**
     * All three come from getInstance, so no state is held here.
     */
    override fun getMessengerInst(): MessengerInstance =
        MeetingMessengerHolder.getInstance()

    override fun getNavContext(): NavigationComponent =
        MeetingNavigationImpl.getInstance()

    override fun getChatOption(): ChatOption =
        MeetingChatOption.getInstance()

}
