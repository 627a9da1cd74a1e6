/*
 * Binds a MessageItem to an inflated phone call layout. setMessageItem stores the item and calls
 * refresh, which copies the body text into the message view.
 */
package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.databinding.ZmMessagePhoneCallBinding;
import us.zoom.zmsg.chat.ChatViewFactory;
import us.zoom.zmsg.view.mm.MessageItem;

/** Phone call row (type 32): the call text the item carries. */
public class MessageCallView extends AbsMessageView {

    @NonNull
    protected final ChatViewFactory chatViewFactory;
    @NonNull
    private final ZmMessagePhoneCallBinding binding;
    @Nullable
    private MessageItem messageItem;

    public MessageCallView(Context context, @NonNull ChatViewFactory chatViewFactory) {
        super(context);
        this.chatViewFactory = chatViewFactory;
        // The two-argument inflate adds the layout's views directly to this row.
        binding = ZmMessagePhoneCallBinding.inflate(LayoutInflater.from(context), this);
    }

    @Override
    public void setMessageItem(@NonNull MessageItem item) {
        this.messageItem = item;
        refresh();
    }

    @Override
    public void refresh() {
        // Read once into a local. Null before the first setMessageItem, and in that case nothing
        // is written.
        MessageItem item = messageItem;
        if (item == null) {
            return;
        }
        // refresh sets only the body text here, and a null body shows as empty.
        binding.txtMessage.setText(item.messageBody);
    }
}
