/*
 * Shows a pin notice by copying the stored item's messageBody into the description text.
 * setMessageItem stores the item and then refreshes, and a later refresh rereads the same item.
 */
package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.databinding.ZmMessagePinInfoLayoutBinding;
import us.zoom.zmsg.chat.ChatViewFactory;
import us.zoom.zmsg.view.mm.MessageItem;

/** Pin notice row (type 68): the pin description text of the item. */
public class MessagePinView extends AbsMessageView {

    @NonNull
    protected final ChatViewFactory chatViewFactory;
    @NonNull
    private final ZmMessagePinInfoLayoutBinding binding;
    @Nullable
    private MessageItem messageItem;

    public MessagePinView(Context context, @NonNull ChatViewFactory chatViewFactory) {
        super(context);
        this.chatViewFactory = chatViewFactory;
        // attachToParent is true, so the inflated layout becomes a child of this row.
        binding = ZmMessagePinInfoLayoutBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    public void setMessageItem(@NonNull MessageItem item) {
        this.messageItem = item;
        refresh();
    }

    @Override
    public void refresh() {
        MessageItem item = messageItem;
        // With no item yet, the text stays as the layout sets it.
        if (item == null) {
            return;
        }
        binding.txtPinDes.setText(item.messageBody);
    }
}
