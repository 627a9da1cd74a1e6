/*
 * Ties the shared sticker input fragment to this module through three accessor overrides that
 * return module singletons. The class is open, so subclasses inherit these singletons unless they
 * override the accessors again.
 */
package us.zoom.zimmsg.view.mm.sticker.stickerV2

import us.zoom.zimmsg.module.ChatOptionManager
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.navigation.NavigationServiceImpl
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.msgapp.model.ChatOption
import us.zoom.zmsg.navigation.NavigationComponent
import us.zoom.zmsg.view.mm.sticker.stickerV2.StickerInputViewFragment

open class IMStickerInputViewFragment : StickerInputViewFragment() {

    override fun getMessengerInst(): MessengerInstance = MessengerModule.getInstance()

    override fun getChatOption(): ChatOption = ChatOptionManager.getInstance()

    override fun getNavContext(): NavigationComponent = NavigationServiceImpl.getInstance()
}
