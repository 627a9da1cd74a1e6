package us.zoom.zimmsg.view

import android.content.Context
import com.belrozo.videobox.view.AvatarViewWrapper
import us.zoom.zimmsg.module.ChatOptionManager
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.navigation.NavigationServiceImpl
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.msgapp.model.ChatOption
import us.zoom.zmsg.navigation.NavigationComponent
import us.zoom.zmsg.util.BuddyPresenceHelper
import us.zoom.zmsg.view.AvatarController

/**
 * Avatar controller of team chat: presence and avatar events come from the team-chat messenger,
 * and presence is resolved as the team chat's presence view resolves it.
 */
class IMAvatarController(
    context: Context,
    avatarViewWrapper: AvatarViewWrapper
) : AvatarController(context, avatarViewWrapper.avatarView) {

    override val presenceProvider: BuddyPresenceHelper
        get() = IMPresenceStateView.IM_PRESENCE

    override fun getMessengerInst(): MessengerInstance = MessengerModule.getInstance()

    override fun getNavContext(): NavigationComponent = NavigationServiceImpl.getInstance()

    override fun getChatOption(): ChatOption = ChatOptionManager.getInstance()
}
