/*
 * Shows a two-entry menu for a chat session, channel name and description, built on the reaction
 * context menu dialog. onCreate fills a ContextMenuListAdapter with both items and passes it, with
 * this dialog as listener, to a ReactionContextMenuDialog builder. onItemClick maps the tapped
 * item's action to the description screen or the group information screen for sessionId. The
 * remaining reaction listener callbacks do nothing.
 */
package us.zoom.zimmsg.fragment;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.model.MenuItem2;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.dialog.IMReactionContextMenuDialog;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.view.mm.MMSessionDescriptionFragment;
import us.zoom.zimmsg.view.mm.MMSetGroupInformationFragment;
import us.zoom.zmsg.util.ChatMessageUtils;
import us.zoom.zmsg.view.mm.message.ContextMenuListAdapter;
import us.zoom.zmsg.view.mm.message.ReactionContextMenuDialog;
import us.zoom.zmsg.view.mm.MessageItem;

public class IMChatTopicMenuDialog extends IMReactionContextMenuDialog implements ReactionContextMenuDialog.ReactionActionListener {
    /**
     * Null when the no-argument constructor is used, which also logs an error; otherwise it names
     * the session whose screens the items open.
     */
    private final String sessionId;
    private ContextMenuListAdapter<ChatTopicMenuItem> adapter2;

    /**
     * Menu entry carrying one of the two action ids. Its constructor takes the text first but
     * passes the action first to MenuItem2.
     */
    public static class ChatTopicMenuItem extends MenuItem2 {
        public static final int ACTION_DESCRIPTION = 11;
        public static final int ACTION_CHANNEL_NAME = 12;

        public ChatTopicMenuItem(String text, int action) {
            super(action, text);
        }
    }

    public IMChatTopicMenuDialog() {
        sessionId = null;
        Logger2.error(IMChatTopicMenuDialog.class.getName(),
                "You should NOT use this class without parameter");
    }

    public IMChatTopicMenuDialog(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built in onCreate because it needs requireContext(), which throws if the dialog is not
        // attached yet.
        adapter2 = new ContextMenuListAdapter<>(requireContext(), getMessengerInst());

        ArrayList<ChatTopicMenuItem> actions = new ArrayList<>();
        actions.add(new ChatTopicMenuItem(getString(R.string.zm_mm_lbl_channel_name_108993), ChatTopicMenuItem.ACTION_CHANNEL_NAME));
        actions.add(new ChatTopicMenuItem(getString(R.string.zm_mm_lbl_description_text_108993), ChatTopicMenuItem.ACTION_DESCRIPTION));

        adapter2.setData(actions);

        ReactionContextMenuDialog.Builder topicMenuBuilder = new ReactionContextMenuDialog.Builder(requireContext());
        boolean isTablet = ZmDeviceUtils.isTabletNew(requireContext());
        // The title resource id argument is 1 on tablets and 0 otherwise, and tapping an item
        // dismisses the dialog.
        topicMenuBuilder.setAdapterAndListener(adapter2, this)
                .setTitleResId(isTablet ? 1 : 0)
                .setDismissOnItemClick(true);
        applyBuilder(topicMenuBuilder);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Taps are ignored when the adapter has not been built or has no item at that position.
        MenuItem2 item = adapter2 != null ? adapter2.getItem(position) : null;
        if (item == null) {
            return;
        }

        switch (item.getAction()) {
            case ChatTopicMenuItem.ACTION_DESCRIPTION:
                MMSessionDescriptionFragment.show(this, sessionId, 0);
                break;
            case ChatTopicMenuItem.ACTION_CHANNEL_NAME:
                // When channel editing is disabled for the session, the channel name item opens
                // nothing.
                if (ChatMessageUtils.isChannelEditDisabled(MessengerModule.getInstance(), sessionId)) {
                    return;
                }

                MMSetGroupInformationFragment.show(this, sessionId, 0);
                break;
        }
    }

    @Override
    public void onMessageItemClick2(View view, MessageItem messageItem) {

    }

    @Override
    public void onPanelOffsetChanged(int offset) {

    }

    /** This menu has no reaction row for a message, so no emoji is inserted. */
    @Override
    public void onEmojiInserted(View view, int i, CharSequence charSequence, String s, Object obj) {

    }
}
