/*
 * Reaction context menu for IM messages, adding a read-receipt header. After the view is created,
 * a header is added if the message allows read receipts in a group chat. Tapping the header opens
 * the list of members who read it, titled with the read count. The emoji panel comes from a view
 * stub with this module's layout.
 */
package us.zoom.zimmsg.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.ChatOptionManager;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.view.mm.MMSessionMembersListWithJidsFragment;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zimmsg.navigation.NavigationServiceImpl;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.emoji.CommonIEmojiPanelView;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.ReactionContextMenuDialog;
import us.zoom.zimmsg.view.mm.ReactionContextMenuItemView;

public class IMReactionContextMenuDialog extends ReactionContextMenuDialog {

    /**
     * All four must hold: read receipts are on for the message, its receipt time is above zero,
     * the user's read-receipt setting is on, and the session is a group chat.
     */
    private boolean canShowReadReceipt(ZoomMessenger zoomMessenger, MessageItem messageItem) {
        boolean isGroup = zoomMessenger.getGroupById(messageItem.sessionId) != null;
        return messageItem.readReceiptEnabled && messageItem.readReceiptTime > 0 && zoomMessenger.getReadReceiptUserSetting() && isGroup;
    }

    @Override
    protected void createEmojiPanel(@NonNull View v) {

        ViewStub emojiPanelViewStub = (ViewStub) v.findViewById(R.id.emoji_panel_view_stub);
        if (UiUtils.isStubAttached(emojiPanelViewStub)) {
            emojiPanelViewStub.setLayoutResource(R.layout.zm_im_reaction_emoji_panel_view);
            // The listener is set before inflate() so emojiPanelView is assigned while the inflate
            // runs.
            emojiPanelViewStub.setOnInflateListener(new ViewStub.OnInflateListener() {
                @Override
                public void onInflate(ViewStub stub, View inflated) {
                    emojiPanelView = (CommonIEmojiPanelView) inflated.findViewById(R.id.reaction_emoji_panel_view);
                }
            });
            emojiPanelViewStub.inflate();
        } else {
            // A stub that is not attached cannot be inflated, so this is raised as a runtime
            // error.
            ThrowUtils.rethrowRuntime(new RuntimeException("can not Inflate"));
        }
    }

    @Override
    public ChatOption getChatOption() {
        return ChatOptionManager.getDefaultChatOption();
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MessengerModule.getInstance();
    }

    @Override
    public NavigationComponent getNavContext() {
        return NavigationServiceImpl.getInstance();
    }

    @Override
    public void onClick(View v) {
        // The base click handling runs first for every view; the header is handled after it.
        super.onClick(v);
        if (v.getId() == R.id.reaction_header_layout) {
            MessageItem mItem = getMessageItem();
            if (mItem != null) {
                Bundle bundle = new Bundle();
                // Example: 3 jids of 5 readers gives the count title "3 of 5"; 5 of 5 gives the
                // "seen by" title. With no jids or a total below 1, no title is put in the bundle.
                if (!CollectionUtils.isEmpty(mItem.readReceiptJids) && mItem.readReceiptTotalCount >= 1) {
                    if (mItem.readReceiptJids.size() == mItem.readReceiptTotalCount) {
                        bundle.putString("title", getString(R.string.zm_mm_read_receipt_seen_by_635840));
                    } else {
                        bundle.putString("title", getString(R.string.zm_mm_read_receipt_588707,
                                mItem.readReceiptJids.size(), mItem.readReceiptTotalCount));
                    }
                }
                // The member list opens even when the bundle has no title.
                MMSessionMembersListWithJidsFragment.show(this, mItem.readReceiptJids, bundle, 0);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MessageItem mItem = getMessageItem();
        // Without a message or a context there is nothing to show.
        if (mItem == null || context == null) {
            return;
        }
        ZoomMessenger zoomMessengerObj = mItem.getMessengerInst().getZoomMessenger();
        if (zoomMessengerObj == null) {
            return;
        }
        if (canShowReadReceipt(zoomMessengerObj, mItem)) {
            showReadReceipt(zoomMessengerObj, mItem);
        }
    }

    /**
     * Loads the readers from the chat session only when the message has none yet, and stores them
     * on the message so later header taps reuse them.
     */
    private void showReadReceipt(@NonNull ZoomMessenger zoomMessengerObj, @NonNull MessageItem mItem) {
        ZoomChatSession zoomChatSession = zoomMessengerObj.getSessionById(mItem.sessionId);
        if (zoomChatSession != null && CollectionUtils.isEmpty(mItem.readReceiptJids)) {
            mItem.readReceiptJids = zoomChatSession.getReadReceiptList(mItem.messageId);
        }
        ReactionContextMenuItemView reactionContextMenuItemView = new ReactionContextMenuItemView(mItem, context);
        ViewGroup header = headerLayout;
        if (header != null) {
            header.addView(reactionContextMenuItemView);
            // The header becomes visible and takes this fragment as its click listener, which
            // sends taps to onClick above.
            headerLayout.setVisibility(View.VISIBLE);
            headerLayout.setOnClickListener(this);
            if (context != null) {
                // Small margins are set on the left, right and top; the bottom margin keeps its
                // existing value.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)headerLayout.getLayoutParams();
                layoutParams.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.zm_margin_small_size);
                layoutParams.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.zm_margin_small_size);
                layoutParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.zm_margin_small_size);
            }
        }

    }
}
