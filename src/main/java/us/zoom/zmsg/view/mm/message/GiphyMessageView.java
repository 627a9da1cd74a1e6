/*
 * Binds a MessageItem to an inflated giphy layout. setMessageItem keeps the item and calls
 * refresh, and refresh shows or hides the starred mark.
 */
package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.databinding.ZmMessageGiphyReceiveBinding;
import us.zoom.zmsg.chat.ChatViewFactory;
import us.zoom.zmsg.view.mm.MessageItem;

/** Giphy message row (types 32, 33 of the message list adapter): the giphy panel and the starred mark; the gif is loaded by the list. */
public class GiphyMessageView extends AbsMessageView {

    @NonNull
    protected final ChatViewFactory chatViewFactory;
    @NonNull
    private final ZmMessageGiphyReceiveBinding binding;
    @Nullable
    private MessageItem messageItem;

    public GiphyMessageView(Context context, @NonNull ChatViewFactory chatViewFactory) {
        super(context);
        this.chatViewFactory = chatViewFactory;
        // Because attach is true, the inflated root is added as a child of this row.
        binding = ZmMessageGiphyReceiveBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    public void setMessageItem(@NonNull MessageItem item) {
        this.messageItem = item;
        refresh();
    }

    @Override
    public void refresh() {
        // Taken as a local and checked for null. The field stays null until setMessageItem runs,
        // and in that case refresh does nothing.
        MessageItem item = messageItem;
        if (item == null) {
            return;
        }
        // isStarred true gives VISIBLE; false gives GONE, so the hidden mark takes no space.
        binding.zmMmStarred.setVisibility(item.isStarred ? View.VISIBLE : View.GONE);
    }
}
