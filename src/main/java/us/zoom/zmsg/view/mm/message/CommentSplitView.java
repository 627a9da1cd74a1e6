package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.databinding.ZmCommentSplitBinding;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.view.mm.MessageItem;

/** Divider row (type 47) between a thread's head message and its comments. */
public class CommentSplitView extends AbsMessageView {

    @NonNull
    private final MessengerInstance messengerInstance;
    @NonNull
    private final ZmCommentSplitBinding binding;
    @Nullable
    private MessageItem messageItem;

    public CommentSplitView(Context context, @NonNull MessengerInstance messengerInstance) {
        super(context);
        this.messengerInstance = messengerInstance;
        binding = ZmCommentSplitBinding.inflate(LayoutInflater.from(context), this, true);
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
