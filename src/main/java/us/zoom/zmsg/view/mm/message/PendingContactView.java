package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.databinding.ZmMessagePendingContactBinding;
import us.zoom.zmsg.view.mm.MessageItem;

/** Row (type 61) of a chat with a contact who has not accepted the request yet: shows the item's message text. */
public class PendingContactView extends AbsMessageView {

    @NonNull
    private final ZmMessagePendingContactBinding binding;
    @Nullable
    private MessageItem messageItem;

    public PendingContactView(Context context) {
        super(context);
        binding = ZmMessagePendingContactBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    public void setMessageItem(@NonNull MessageItem item) {
        this.messageItem = item;
        refresh();
    }

    @Override
    public void refresh() {
        binding.txtMessage.setText(messageItem != null ? messageItem.messageBody : null);
    }
}
