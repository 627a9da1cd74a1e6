/*
 * Gives the shared emoji fragment this module's messenger, chat option and navigation singletons,
 * and chooses which layout it inflates. setupContext builds a ViewStub for either the reaction
 * sample layout or the emoji panel layout, depending on useReactionSample. bindInflatedView
 * branches on the same flag, wires up the matching view and then calls show(). The flag must keep
 * one value between the two calls, because the branch taken in bindInflatedView assumes the layout
 * picked in setupContext.
 */
package us.zoom.zimmsg.view.mm.sticker.stickerV2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.ChatOptionManager
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.navigation.NavigationServiceImpl
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.msgapp.model.ChatOption
import us.zoom.zmsg.navigation.NavigationComponent
import us.zoom.zmsg.view.mm.ReactionEmojiSampleView
import us.zoom.zmsg.view.mm.sticker.stickerV2.EmojiFragment

class IMEmojiFragment : EmojiFragment() {

    override fun getMessengerInst(): MessengerInstance = MessengerModule.getInstance()

    override fun getChatOption(): ChatOption = ChatOptionManager.getInstance()

    override fun getNavContext(): NavigationComponent = NavigationServiceImpl.getInstance()

    override fun setupContext(context: Context) {
        val viewStub: ViewStub
        viewStub = if (useReactionSample) {
            ViewStub(context, R.layout.zm_reaction_emoji_sample_view_stub)
        } else {
            ViewStub(context, R.layout.zm_im_emoji_panel_view)
        }
        // The height is taken from displayMode.
        viewStub.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, displayMode)
        this.viewStub = viewStub
    }

    override fun bindInflatedView(inflatedView: View) {
        if (useReactionSample) {
            // The cast throws if the inflated view is not a ReactionEmojiSampleView, for instance
            // when the flag changed after the stub was built.
            reactionSampleView = inflatedView as ReactionEmojiSampleView
            reactionSampleView?.initEmojis(messengerInst, navContext.emojiManager)
        } else {
            // findViewById can return null; the safe call below then skips setting the listener,
            // but show() still runs.
            emojiPanelView = inflatedView.findViewById(R.id.panelEmojiPanelView)
            emojiPanelView?.setOnCommonEmojiClickListener(this)
        }
        show()
    }
}
