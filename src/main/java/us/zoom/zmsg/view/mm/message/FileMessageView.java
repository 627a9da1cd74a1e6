/*
 * Binds a MessageItem to an inflated file layout. setMessageItem stores the item and then
 * refreshes, and refresh sets only the starred mark's visibility.
 */
package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.databinding.ZmMessageFileReceiveBinding;
import us.zoom.zmsg.chat.ChatViewFactory;
import us.zoom.zmsg.view.mm.MessageItem;

/** File message row (type 52): the file panel and the starred mark. */
public class FileMessageView extends AbsMessageView {

    @NonNull
    protected final ChatViewFactory chatViewFactory;
    @NonNull
    private final ZmMessageFileReceiveBinding binding;
    @Nullable
    private MessageItem messageItem;

    public FileMessageView(Context context, @NonNull ChatViewFactory chatViewFactory) {
        super(context);
        this.chatViewFactory = chatViewFactory;
        // The two-argument inflate places the layout's views directly inside this row.
        binding = ZmMessageFileReceiveBinding.inflate(LayoutInflater.from(context), this);
    }

    @Override
    public void setMessageItem(@NonNull MessageItem item) {
        this.messageItem = item;
        refresh();
    }

    @Override
    public void refresh() {
        // Null only until the first setMessageItem; a refresh before that returns and changes
        // nothing.
        MessageItem item = messageItem;
        if (item == null) {
            return;
        }
        // A starred item shows the mark; otherwise GONE takes it out of the layout.
        binding.zmMmStarred.setVisibility(item.isStarred ? View.VISIBLE : View.GONE);
    }
}
