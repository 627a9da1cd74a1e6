/*
 * Team chat variant of ShareInviteDialog. It takes the messenger, the default chat option and
 * navigation from team chat singletons. newInstance builds it with the session id, link id and ttl
 * as arguments, and createEmojiPanel inflates the team chat reaction emoji panel into the layout's
 * view stub.
 */
package us.zoom.zimmsg.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import us.zoom.libtools.utils.ThrowUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.ChatOptionManager
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.navigation.NavigationServiceImpl
import us.zoom.zmsg.fragment.ShareInviteDialog
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.msgapp.model.ChatOption
import us.zoom.zmsg.navigation.NavigationComponent
import us.zoom.zmsg.view.emoji.CommonIEmojiPanelView
import us.zoom.zmsg.view.mm.message.ReactionContextMenuDialog

/**
 * Binds the shared invite dialog to the team chat messenger, chat option and navigation, with the
 * team chat reaction panel.
 */
class IMShareInviteDialog : ShareInviteDialog() {
    override fun getMessengerInst(): MessengerInstance = MessengerModule.getInstance()

    override fun getChatOption(): ChatOption = ChatOptionManager.getDefaultChatOption()

    override fun getNavContext(): NavigationComponent = NavigationServiceImpl.getInstance()

    companion object {
        @JvmStatic
        fun newInstance(sessionId: String, linkId: String, ttl: Long): ShareInviteDialog {
            // Stores the three arguments under the keys "session_id", "link_id" and "ttl".
            val bundle = Bundle()
            bundle.putString("session_id", sessionId)
            bundle.putString("link_id", linkId)
            bundle.putLong("ttl", ttl)
            val fragment = IMShareInviteDialog()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Left empty, so this variant performs no menu update.
     */
    override fun updateMenu() {}

    override fun createContextMenu(context: Context, ttl: Long?): ReactionContextMenuDialog.Builder? {
        // A fragment that is not added to an activity gets no menu builder; callers then receive
        // null.
        if (!isAdded) {
            return null
        }
        return ReactionContextMenuDialog.Builder(context)
    }

    override fun createEmojiPanel(view: View) {
        val vs: ViewStub = view.findViewById(R.id.emoji_panel_view_stub)
        // A ViewStub can be inflated only once; after inflation it leaves its parent, so a second
        // call takes the else branch.
        if (UiUtils.isStubAttached(vs)) {
            // The layout must be set before inflate, or the stub would inflate whatever layout it
            // already names.
            vs.layoutResource = R.layout.zm_im_reaction_emoji_panel_view
            // The listener runs inside inflate(), so emojiPanelView is set by the time inflate
            // returns.
            vs.setOnInflateListener { _: ViewStub, inflated: View? ->
                emojiPanelView = inflated!!.findViewById<CommonIEmojiPanelView>(R.id.reaction_emoji_panel_view)
            }
            vs.inflate()
        } else {
            ThrowUtils.rethrowRuntime(RuntimeException("can not Inflate"))
        }
    }
}
