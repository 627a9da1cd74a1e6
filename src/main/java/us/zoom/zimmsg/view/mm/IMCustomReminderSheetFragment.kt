/*
 * Binds the shared custom-reminder bottom sheet to the IM messenger by returning module-wide
 * singletons from three overrides. It also packs the sheet's launch values into an arguments
 * Bundle through a factory.
 */
package us.zoom.zimmsg.view.mm

import android.os.Bundle
import us.zoom.zimmsg.module.ChatOptionManager
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.navigation.NavigationServiceImpl
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.msgapp.model.ChatOption
import us.zoom.zmsg.navigation.NavigationComponent
import us.zoom.zmsg.view.mm.CustomReminderSheetFragment

/**
 * Custom reminder bottom sheet.
 */
class IMCustomReminderSheetFragment : CustomReminderSheetFragment() {

    /**
     * Each override returns a getInstance() singleton, so every sheet built here shares one
     * messenger, chat option and navigation object.
     */
    override fun getMessengerInst(): MessengerInstance = MessengerModule.getInstance()

    override fun getChatOption(): ChatOption = ChatOptionManager.getInstance()

    override fun getNavContext(): NavigationComponent = NavigationServiceImpl.getInstance()

    companion object {

        // The keys "session_id", "server_time" and "timeout" match the ones
        // IMRemindMeSheetFragment writes for the same values. The method returns the base type, so
        // callers only see CustomReminderSheetFragment.
        fun newInstance(
            sessionId: String,
            serverTime: Long,
            timeout: Int
        ): CustomReminderSheetFragment {
            val args = Bundle()
            args.putString("session_id", sessionId)
            args.putLong("server_time", serverTime)
            args.putInt("timeout", timeout)
            val fragment = IMCustomReminderSheetFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
