/*
 * Meeting chat variant of the reaction emoji detail adapter; its only change to
 * EmojiDetailAdapterBase is the place each detail fragment comes from.
 */
package us.zoom.zmeetingmsg.adapter;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.emoji.BaseEmojiHandler;

import us.zoom.zmeetingmsg.navigation.MeetingChatNavigator;
import us.zoom.zmsg.view.mm.EmojiDetailAdapterBase;
import us.zoom.zmsg.view.mm.ReactionEmojiDetailListFragment;

public class MeetReactionEmojiDetailAdapter extends EmojiDetailAdapterBase {

    public MeetReactionEmojiDetailAdapter(
            final Context ctx, final FragmentManager fragmentManager, BaseEmojiHandler params) {
        // Context, fragment manager and emoji handler go to the base class unchanged.
        super(ctx, fragmentManager, params);
    }

    /**
     * Detail pages come from MeetingChatNavigator, built from the session, message and target emoji
     * key and name passed in.
     */
    @Override
    protected ReactionEmojiDetailListFragment createDetailFragment(String sessionId, String msgId, String targetEmojiKey, String targetEmojiName) {
        return MeetingChatNavigator.newReactionDetailListFragment(sessionId, msgId, targetEmojiKey, targetEmojiName);
    }
}
