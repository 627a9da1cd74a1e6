package us.zoom.zmsg.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.databinding.ZmMmReactionEmojiContextMenuHeaderViewBinding;
import us.zoom.zmsg.message.adapter.MessageViewFactory;
import us.zoom.zmsg.view.mm.message.AbsMessageView;
import us.zoom.zmsg.view.mm.message.ReactionContextMenuDialog;

/**
 * Header of the reaction context menu: the message the menu acts on, drawn with the same row view
 * the message list uses. The dialog places the header against the anchor itself.
 */
public class ReactionEmojiContextMenuHeaderView extends LinearLayout {

    @NonNull
    private final ZmMmReactionEmojiContextMenuHeaderViewBinding binding;

    public ReactionEmojiContextMenuHeaderView(Context context) {
        this(context, null);
    }

    public ReactionEmojiContextMenuHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = ZmMmReactionEmojiContextMenuHeaderViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /** The container of the message row. */
    @NonNull
    public View getContentView() {
        return binding.messageView;
    }

    /**
     * Shows the message as a list row, its actions going to the dialog. The anchor values are those
     * of the row the menu was opened from.
     */
    public void bindMessage(@Nullable MessageItem item, int anchorX, int anchorY, int anchorHeight,
                            @NonNull ReactionContextMenuDialog dialog) {
        binding.messageView.removeAllViews();
        if (item == null) {
            return;
        }
        AbsMessageView messageView = MessageViewFactory.createMessageView(getContext(), item.messageType,
                item.isNormalMessage, dialog.getMessengerInst(), dialog.getNavContext());
        if (messageView == null) {
            return;
        }
        messageView.setMessageItem(item);
        messageView.setOnMessageActionListener(dialog);
        binding.messageView.addView(messageView);
    }
}
