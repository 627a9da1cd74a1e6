package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.databinding.ZmMessageBelowNewCommentBinding;
import us.zoom.zmsg.view.mm.MessageItem;

/** Divider row (type 49) above the first unread comment of a thread. */
public class MessageBelowNewCommentView extends AbsMessageView {

    @NonNull
    private final ZmMessageBelowNewCommentBinding binding;
    @Nullable
    private MessageItem messageItem;

    public MessageBelowNewCommentView(Context context) {
        super(context);
        binding = ZmMessageBelowNewCommentBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    public void setMessageItem(@NonNull MessageItem item) {
        this.messageItem = item;
        refresh();
    }

    @Override
    public void refresh() {
        // The row's text is fixed by its layout; nothing of the item is shown.
    }
}
