/*
 * Puts the stored item's messageBody into the message text each time refresh runs. setMessageItem
 * stores the item first, so the text follows the latest item.
 */
package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.databinding.ZmMessageRemoveHistoryBinding;
import us.zoom.zmsg.view.mm.MessageItem;

/** Row (type 39) telling that earlier history was removed: shows the item's message text. */
public class MessageRemoveHistoryView extends AbsMessageView {

    @NonNull
    private final ZmMessageRemoveHistoryBinding binding;
    @Nullable
    private MessageItem messageItem;

    public MessageRemoveHistoryView(Context context) {
        super(context);
        binding = ZmMessageRemoveHistoryBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    public void setMessageItem(@NonNull MessageItem item) {
        this.messageItem = item;
        refresh();
    }

    @Override
    public void refresh() {
        // Unlike the starred rows, there is no early return here. With no item, the text is set to
        // null, which a TextView shows as empty.
        binding.txtMessage.setText(messageItem != null ? messageItem.messageBody : null);
    }
}
