/*
 * Emoji detail adapter whose only job is supplying reaction detail fragments. It delegates their
 * construction to ChatNavigator and leaves everything else to EmojiDetailAdapterBase.
 */
package us.zoom.zimmsg.adapter;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.emoji.BaseEmojiHandler;

import us.zoom.zimmsg.navigation.ChatNavigator;
import us.zoom.zmsg.view.mm.EmojiDetailAdapterBase;
import us.zoom.zmsg.view.mm.ReactionEmojiDetailListFragment;

public class ReactionEmojiDetailAdapter  extends EmojiDetailAdapterBase {

    /**
     * All three arguments are passed unchanged to the base constructor.
     */
    public ReactionEmojiDetailAdapter(
            final Context ctx, final FragmentManager fragmentManager, BaseEmojiHandler params) {
        super(ctx, fragmentManager, params);
    }

    /**
     * Passes the session, message, emoji key and emoji name straight to ChatNavigator, adding no
     * logic of its own.
     */
    @Override
    protected ReactionEmojiDetailListFragment createDetailFragment(String sessionId, String msgId, String targetEmojiKey, String targetEmojiName) {
        return ChatNavigator.createReactionDetailFragment(sessionId, msgId, targetEmojiKey, targetEmojiName);
    }
}
