/*
 * Binds a MessageItem to an inflated file layout. Both constructors arrive at the attribute form,
 * which does the inflate; setMessageItem then stores the item and calls refresh, which sets the
 * starred mark.
 */
package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.databinding.ZmMessageFileReceiveBinding;
import us.zoom.zmsg.view.mm.MessageItem;

/** File message row of another sender: its starred mark; the file display is inflated into the row's stub by the chat's subclass. */
public class MessageFileReceiveView extends AbsMessageView {

    @NonNull
    private final ZmMessageFileReceiveBinding binding;
    @Nullable
    private MessageItem messageItem;

    public MessageFileReceiveView(Context context) {
        // Delegates with null attributes, so the inflate is written in one place.
        this(context, null);
    }

    public MessageFileReceiveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The two-argument inflate adds the layout's views directly under this row.
        binding = ZmMessageFileReceiveBinding.inflate(LayoutInflater.from(context), this);
    }

    @Override
    public void setMessageItem(@NonNull MessageItem item) {
        this.messageItem = item;
        refresh();
    }

    @Override
    public void refresh() {
        // Null until setMessageItem runs; a refresh before that returns without changes.
        MessageItem item = messageItem;
        if (item == null) {
            return;
        }
        // isStarred false hides the mark with GONE, so it takes no space.
        binding.zmMmStarred.setVisibility(item.isStarred ? View.VISIBLE : View.GONE);
    }
}
