/*
 * Concrete translation-action bottom sheet that supplies its base fragment with a chat option, a
 * messenger instance and a navigation component, each taken from a module singleton. Only these
 * three getters are defined here, and all other behavior comes from
 * MMTranslationActionBottomSheetFragment.
 */
package us.zoom.zimmsg.fragment

import us.zoom.zimmsg.module.ChatOptionManager
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.navigation.NavigationServiceImpl
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.msgapp.model.ChatOption
import us.zoom.zmsg.navigation.NavigationComponent
import us.zoom.zmsg.translation.MMTranslationActionBottomSheetFragment

class IMTranslationActionBottomSheetFragment : MMTranslationActionBottomSheetFragment() {

    override fun getChatOption(): ChatOption = ChatOptionManager.getInstance()

    override fun getMessengerInst(): MessengerInstance = MessengerModule.getInstance()

    override fun getNavContext(): NavigationComponent = NavigationServiceImpl.getInstance()
}
