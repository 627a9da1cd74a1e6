/*
 * Meeting reaction-detail dialog. It swaps in a meeting adapter built from the dialog's context,
 * its child fragment manager and the conference emoji helper.
 */
package us.zoom.zmeetingmsg.fragment;

import us.zoom.common.emoji.ConfEmojiHelper;
import us.zoom.zmeetingmsg.adapter.MeetReactionEmojiDetailAdapter;
import us.zoom.zmsg.view.mm.EmojiDetailAdapterBase;
import us.zoom.zmsg.view.mm.ReactionEmojiDetailDialog;

public class MeetReactionEmojiDetailDialog extends ReactionEmojiDetailDialog {

    @Override
    protected EmojiDetailAdapterBase createAdapter() {
        return new MeetReactionEmojiDetailAdapter(context, getChildFragmentManager(), ConfEmojiHelper.getInstance());
    }
}
