/*
 * Adapts the shared manage-channel-invites bottom sheet to the IM messenger by returning module
 * singletons from its overrides. It also offers a factory that stores the session, link and
 * time-to-live in the fragment's arguments.
 */
package us.zoom.zimmsg.view.mm

import android.os.Bundle
import us.zoom.zimmsg.module.ChatOptionManager
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.navigation.NavigationServiceImpl
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.msgapp.model.ChatOption
import us.zoom.zmsg.navigation.NavigationComponent
import us.zoom.zmsg.view.mm.ManageChannelInvitesSheetFragment

class IMManageChannelInvitesSheetFragment : ManageChannelInvitesSheetFragment() {

    override fun getMessengerInst(): MessengerInstance = MessengerModule.getInstance()

    override fun getChatOption(): ChatOption = ChatOptionManager.getInstance()

    override fun getNavContext(): NavigationComponent = NavigationServiceImpl.getInstance()

    companion object {

        // Fixed string that callers can pass as a fragment tag when showing or finding this sheet.
        const val TAG = "IMManageChannelInvitesSheetFragment"

        // sessionId and linkId may be null; putString stores the null as it is, so readers of
        // "session_id" or "link_id" can get null back. ttl is stored as a Long under "ttl".
        fun newInstance(
            sessionId: String?,
            linkId: String?,
            ttl: Long
        ): IMManageChannelInvitesSheetFragment {
            val fragment = IMManageChannelInvitesSheetFragment().apply {
                arguments = Bundle().apply {
                    putString("session_id", sessionId)
                    putString("link_id", linkId)
                    putLong("ttl", ttl)
                }
            }
            return fragment
        }

    }

}
