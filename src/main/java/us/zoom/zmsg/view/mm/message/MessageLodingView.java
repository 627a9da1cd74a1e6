package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.databinding.ZmMessageLoadMoreBinding;
import us.zoom.zmsg.view.mm.MessageItem;

/** Row (type 42) shown while messages are being loaded. */
public class MessageLodingView extends AbsMessageView {

    @NonNull
    private final ZmMessageLoadMoreBinding binding;
    @Nullable
    private MessageItem messageItem;

    public MessageLodingView(Context context) {
        super(context);
        binding = ZmMessageLoadMoreBinding.inflate(LayoutInflater.from(context), this, true);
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
