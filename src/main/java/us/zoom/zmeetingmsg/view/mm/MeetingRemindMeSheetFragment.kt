/*
 * A remind-me sheet for meetings, wired to the meeting chat option, messenger and navigation
 * singletons. Its factory stores the session id, server time and timeout in the arguments Bundle.
 * Choosing a custom reminder opens the meeting custom reminder sheet with those three values.
 */
package us.zoom.zmeetingmsg.view.mm

import android.os.Bundle
import us.zoom.zmeetingmsg.model.msg.MeetingChatOption
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder
import us.zoom.zmeetingmsg.navigation.MeetingNavigationImpl
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.msgapp.model.ChatOption
import us.zoom.zmsg.navigation.NavigationComponent
import us.zoom.zmsg.view.mm.RemindMeSheetFragment

class MeetingRemindMeSheetFragment : RemindMeSheetFragment() {

    companion object FACTORY {
        fun newInstance(sessionId: String, serverTime: Long, timeout: Int): RemindMeSheetFragment {
            return MeetingRemindMeSheetFragment().apply {
                val arguments: Bundle = Bundle().apply {
                    putString("session_id", sessionId)
                    putLong("server_time", serverTime)
                    putInt("timeout", timeout)
                }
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

    /**
     * The three values come from class-level members on RemindMeSheetFragment, not from this
     * instance's arguments. requireActivity() throws if the fragment is detached. The new sheet
     * goes to the activity's fragment manager, not the child one.
     */
    override fun showCustomReminderSheet() {
        MeetingCustomReminderSheetFragment.newInstance(
            RemindMeSheetFragment.sessionId,
            RemindMeSheetFragment.serverTime,
            RemindMeSheetFragment.timeout
        ).show(requireActivity().supportFragmentManager, "RemindMeSheetFragment")
    }
}
