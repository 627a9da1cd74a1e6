package us.zoom.zimmsg.utils

import android.content.Context
import us.zoom.libtools.ZmBaseApplication
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.navigation.NavigationServiceImpl
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.navigation.NavigationComponent
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger
import us.zoom.zmsg.view.mm.MessageItem

/** Short access to the team-chat messenger instance and its native messenger. */
object MessengerProvider {
    fun getMessengerInstance(): MessengerInstance = MessengerModule.getInstance()

    fun getZoomMessenger(): ZoomMessenger? = MessengerModule.getInstance().zoomMessenger

    fun getContext(): Context = ZmBaseApplication.getAppContext()

    fun getNavigationComponent(): NavigationComponent = NavigationServiceImpl.getInstance()

    /** The chat-option flags that apply to the session of [message]: those of the messenger's chat options. */
    fun getSessionFlags(message: MessageItem, messenger: ZoomMessenger): Long =
        getMessengerInstance().chatOption.chatOptionFlags
}
