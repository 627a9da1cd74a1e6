package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.databinding.ZmMessageBelowNewMsgBinding;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.view.mm.MessageItem;

/** Divider row (type 36) above the first unread message of the list. */
public class MessageBelowNewMsgView extends AbsMessageView {

    @NonNull
    private final MessengerInstance messengerInstance;
    @NonNull
    private final ZmMessageBelowNewMsgBinding binding;
    @Nullable
    private MessageItem messageItem;

    public MessageBelowNewMsgView(Context context, @NonNull MessengerInstance messengerInstance) {
        super(context);
        this.messengerInstance = messengerInstance;
        binding = ZmMessageBelowNewMsgBinding.inflate(LayoutInflater.from(context), this, true);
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
