/*
 * Init task that refreshes the chat session cache when it runs, ignoring the options it receives.
 */
package us.zoom.zimmsg.init

import us.zoom.android.initializaition.InitOptions
import us.zoom.android.initializaition.InitTask
import us.zoom.zimmsg.chats.ChatSessionCache

class ChatsInitializer : InitTask<InitOptions> {
    override fun run(initOptions: InitOptions) {
        ChatSessionCache.refreshSessions()
    }
}
