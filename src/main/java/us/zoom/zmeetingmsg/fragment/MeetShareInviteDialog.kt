/*
 * Adapts the shared share-invite dialog to meeting chat. The base dialog calls the three
 * overridden getters, which return meeting-scoped messenger, chat option and navigation
 * singletons. newInstance packs the invite data into arguments. The dialog also supplies its own
 * reaction menu builder and an emoji panel that is inflated from a meeting layout into a view stub
 * and then stored on the fragment. Menu updates do nothing here.
 */
package us.zoom.zmeetingmsg.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import us.zoom.libtools.utils.ThrowUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.videomeetings.R
import us.zoom.zmeetingmsg.model.msg.MeetingChatOption
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder
import us.zoom.zmeetingmsg.navigation.MeetingNavigationImpl
import us.zoom.zmsg.fragment.ShareInviteDialog
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.msgapp.model.ChatOption
import us.zoom.zmsg.navigation.NavigationComponent
import us.zoom.zmsg.view.emoji.CommonIEmojiPanelView
import us.zoom.zmsg.view.mm.message.ReactionContextMenuDialog

class MeetShareInviteDialog : ShareInviteDialog() {
    override fun getMessengerInst(): MessengerInstance =
        MeetingMessengerHolder.getInstance()

    override fun getChatOption(): ChatOption =
        MeetingChatOption.getInstance()

    override fun getNavContext(): NavigationComponent =
        MeetingNavigationImpl.getInstance()

    companion object {
        // Stores the values under "session_id", "link_id" and "ttl" in the fragment arguments, so
        // they are still there when the fragment is recreated.
        fun newInstance(sessionId: String, linkId: String, ttl: Long): ShareInviteDialog {
            val bundle = Bundle()
            bundle.putString("session_id", sessionId)
            bundle.putString("link_id", linkId)
            bundle.putLong("ttl", ttl)
            val fragment = MeetShareInviteDialog()
            fragment.arguments = bundle
            return fragment
        }

        // Called from the stub's inflate listener; it finds the reaction emoji panel in the
        // inflated layout and keeps it in emojiPanelView.
        private fun bindEmojiPanelView(
            fragment: MeetShareInviteDialog,
            viewStub: ViewStub,
            inflated: View
        ) {
            fragment.emojiPanelView =
                inflated.findViewById<CommonIEmojiPanelView>(R.id.reaction_emoji_panel_view)
        }
    }

    override fun updateMenu() {}

    /**
     * Gives no builder once the fragment is detached, so no menu is built without a host.
     */
    override fun createContextMenu(context: Context, ttl: Long?): ReactionContextMenuDialog.Builder? {
        if (!isAdded) {
            return null
        }
        return ReactionContextMenuDialog.Builder(context)
    }

    override fun createEmojiPanel(view: View) {
        val vs: ViewStub = view.findViewById(R.id.emoji_panel_view_stub)
        // Only inflate while the stub is still in place
        if (UiUtils.isStubAttached(vs)) {
            vs.layoutResource = R.layout.zm_meet_reaction_emoji_panel_view
            // Registered before inflate() because the listener fires during inflation; inflated is
            // asserted non-null there.
            vs.setOnInflateListener { stub: ViewStub, inflated: View? ->
                bindEmojiPanelView(this, stub, inflated!!)
            }
            vs.inflate()
        } else {
            // A stub that was already inflated is no longer attached and cannot inflate again, so
            // this case hands a RuntimeException to ThrowUtils.
            ThrowUtils.rethrowRuntime(RuntimeException("can not Inflate"))
        }
    }
}
