/*
 * Adapts the remind-me bottom sheet to the IM messenger by returning module singletons. It opens
 * the IM custom-reminder sheet when a custom time is requested. A factory stores the message
 * context in the arguments Bundle.
 */
package us.zoom.zimmsg.view.mm

import android.os.Bundle
import us.zoom.zimmsg.module.ChatOptionManager
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.navigation.NavigationServiceImpl
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.msgapp.model.ChatOption
import us.zoom.zmsg.navigation.NavigationComponent
import us.zoom.zmsg.view.mm.RemindMeSheetFragment

class IMRemindMeSheetFragment : RemindMeSheetFragment() {

    override fun getMessengerInst(): MessengerInstance = MessengerModule.getInstance()
    override fun getChatOption(): ChatOption = ChatOptionManager.getInstance()
    override fun getNavContext(): NavigationComponent = NavigationServiceImpl.getInstance()


    /**
     * args refers to RemindMeSheetFragment's companion object, not to this instance's Bundle.
     * sessionId, serverTime and timeout therefore come from the companion's members. The new sheet
     * is shown on the activity's fragment manager with the tag "RemindMeSheetFragment".
     */
    override fun showCustomReminderSheet() {
        val args = RemindMeSheetFragment
        IMCustomReminderSheetFragment.newInstance(args.sessionId, args.serverTime, args.timeout)
            .show(requireActivity().supportFragmentManager, "RemindMeSheetFragment")
    }

    companion object {

        /**
         * msgId may be null and is stored as it is. reminderAction goes in through
         * putSerializable, so Action has to be Serializable. The key "isMsgFromGroup" is
         * camelCase, unlike the snake_case keys around it, and readers must use that exact
         * spelling.
         */
        fun newInstance(sessionId: String, msgId: String?, serverTime: Long,
                        timeout: Int, isMsgFromGroup: Boolean, reminderAction: RemindMeSheetFragment.Action):
        RemindMeSheetFragment {
            val fragment = IMRemindMeSheetFragment()
            val args = Bundle()
            args.putString("session_id", sessionId)
            args.putString("message_id", msgId)
            args.putLong("server_time", serverTime)
            args.putInt("timeout", timeout)
            args.putBoolean("isMsgFromGroup", isMsgFromGroup)
            args.putSerializable("reminderAction", reminderAction)
            fragment.arguments = args
            return fragment
        }
    }
}
