/*
 * A custom reminder sheet for meetings. Its factory stores the session id, server time and timeout
 * in the fragment arguments. The overrides point the base sheet at the meeting chat option,
 * messenger and navigation singletons.
 */
package us.zoom.zmeetingmsg.view.mm

import android.os.Bundle
import us.zoom.zmeetingmsg.model.msg.MeetingChatOption
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder
import us.zoom.zmeetingmsg.navigation.MeetingNavigationImpl
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.msgapp.model.ChatOption
import us.zoom.zmsg.navigation.NavigationComponent
import us.zoom.zmsg.view.mm.CustomReminderSheetFragment

class MeetingCustomReminderSheetFragment : CustomReminderSheetFragment() {

    companion object {
        /**
         * The return type is the base sheet class, so callers only see the generic sheet.
         */
        fun newInstance(sessionId: String, serverTime: Long, timeout: Int): CustomReminderSheetFragment {
            // The values go into an arguments Bundle, which Android keeps when the fragment is
            // recreated; constructor fields would be lost.
            val arguments: Bundle = Bundle().apply {
                putString("session_id", sessionId)
                putLong("server_time", serverTime)
                putInt("timeout", timeout)
            }
            return MeetingCustomReminderSheetFragment().apply { 
                setArguments(arguments)
            }
        }
    }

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
