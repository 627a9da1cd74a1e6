/*
 * Binds a MessageItem to an inflated picture layout. setMessageItem stores the item and calls
 * refresh, and refresh updates nothing but the starred mark.
 */
package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.databinding.ZmMessagePicReceiveBinding;
import us.zoom.zmsg.chat.ChatViewFactory;
import us.zoom.zmsg.view.mm.MessageItem;

/** Placeholder row (type 45) of an image not loaded yet: the image panel and the starred mark. */
public class MessageImagePlaceholderView extends AbsMessageView {

    @NonNull
    protected final ChatViewFactory chatViewFactory;
    @NonNull
    private final ZmMessagePicReceiveBinding binding;
    @Nullable
    private MessageItem messageItem;

    public MessageImagePlaceholderView(Context context, @NonNull ChatViewFactory chatViewFactory) {
        super(context);
        this.chatViewFactory = chatViewFactory;
        // The two-argument inflate attaches the layout's views directly to this row.
        binding = ZmMessagePicReceiveBinding.inflate(LayoutInflater.from(context), this);
    }

    @Override
    public void setMessageItem(@NonNull MessageItem item) {
        this.messageItem = item;
        refresh();
    }

    @Override
    public void refresh() {
        // A refresh before any setMessageItem finds null here and returns, leaving the inflated
        // defaults in place.
        MessageItem item = messageItem;
        if (item == null) {
            return;
        }
        // GONE for an unstarred item, so the row reserves no room for the mark.
        binding.zmMmStarred.setVisibility(item.isStarred ? View.VISIBLE : View.GONE);
    }
}
