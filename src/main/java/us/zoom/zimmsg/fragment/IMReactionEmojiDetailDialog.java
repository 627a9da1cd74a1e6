/*
 * Makes the shared reaction-detail dialog build its adapter with this module's emoji manager.
 */
package us.zoom.zimmsg.fragment;

import us.zoom.zimmsg.adapter.ReactionEmojiDetailAdapter;
import us.zoom.zimmsg.emoji.EmojiManager;
import us.zoom.zmsg.view.mm.EmojiDetailAdapterBase;
import us.zoom.zmsg.view.mm.ReactionEmojiDetailDialog;

public class IMReactionEmojiDetailDialog extends ReactionEmojiDetailDialog {
	
	@Override
	protected EmojiDetailAdapterBase createAdapter() {
		// Builds a fresh adapter from the dialog's context and child fragment manager on each
		// call.
		return new ReactionEmojiDetailAdapter(context, getChildFragmentManager(), EmojiManager.getInstance());
	}
}
