/*
 * Emoji picker for meeting chat that plugs the meeting messenger, navigation and chat-option
 * singletons into the shared EmojiFragment. setupContext picks one of two stub layouts by
 * useReactionSample. bindInflatedView then wires whichever view was inflated and shows the
 * fragment.
 */
package us.zoom.zmeetingmsg.view.stickerV2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import us.zoom.videomeetings.R
import us.zoom.zmeetingmsg.model.msg.MeetingChatOption
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder
import us.zoom.zmeetingmsg.navigation.MeetingNavigationImpl
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.msgapp.model.ChatOption
import us.zoom.zmsg.navigation.NavigationComponent
import us.zoom.zmsg.view.emoji.CommonIEmojiPanelView
import us.zoom.zmsg.view.mm.ReactionEmojiSampleView
import us.zoom.zmsg.view.mm.sticker.stickerV2.EmojiFragment

class MeetingEmojiFragment : EmojiFragment() {
    /**
     * Each override returns the meeting-side singleton from getInstance.
     */
    override fun getMessengerInst(): MessengerInstance =
        MeetingMessengerHolder.getInstance()

    override fun getNavContext(): NavigationComponent =
        MeetingNavigationImpl.getInstance()

    override fun getChatOption(): ChatOption =
        MeetingChatOption.getInstance()

    // Creates the view stub for either the reaction sample view or the emoji panel.
    override fun setupContext(context: Context) {
        val isUseReaction = useReactionSample
        val layoutRes = if (isUseReaction) {
            R.layout.zm_reaction_emoji_sample_view_stub
        } else {
            R.layout.zm_meet_emoji_panel_view
        }
        val viewStub = ViewStub(context, layoutRes).apply {
            // Width fills the parent; the height comes from displayMode.
            layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, displayMode)
        }
        this.viewStub = viewStub
    }

    override fun bindInflatedView(inflatedView: View) {
        // The cast below assumes useReactionSample still has the value setupContext used to pick
        // the layout; otherwise the inflated view is of the other kind.
        val isUseReaction = useReactionSample
        if (isUseReaction) {
            reactionSampleView = inflatedView as ReactionEmojiSampleView
            // The reaction sample view gets its emojis from the meeting messenger and the
            // navigation's emojiManager.
            reactionSampleView?.initEmojis(getMessengerInst(), getNavContext().emojiManager)
        } else {
            emojiPanelView = inflatedView.findViewById<CommonIEmojiPanelView>(R.id.panelEmojiPanelView)
            // Clicks in the panel come back to this fragment as the listener.
            emojiPanelView?.setOnCommonEmojiClickListener(this)
        }
        show();
    }
}
