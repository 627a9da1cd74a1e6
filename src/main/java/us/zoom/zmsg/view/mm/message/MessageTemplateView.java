/*
 * Inflates the card layout once in the constructor. After that it changes only the starred mark,
 * using whichever item was last passed to setMessageItem.
 */
package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.databinding.ZmMessageTemplateBinding;
import us.zoom.zmsg.view.mm.MessageItem;

/** Template (card) message row: the card panel and the starred mark. */
public class MessageTemplateView extends AbsMessageView {

    @NonNull
    private final ZmMessageTemplateBinding binding;
    @Nullable
    private MessageItem messageItem;

    public MessageTemplateView(Context context) {
        // Chains to the attribute constructor with null, so both ways of building the row inflate
        // the card the same way.
        this(context, null);
    }

    public MessageTemplateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = ZmMessageTemplateBinding.inflate(LayoutInflater.from(context), this);
    }

    @Override
    public void setMessageItem(@NonNull MessageItem item) {
        this.messageItem = item;
        refresh();
    }

    @Override
    public void refresh() {
        MessageItem item = messageItem;
        if (item == null) {
            return;
        }
        // GONE rather than INVISIBLE, so an unstarred card leaves no blank space for the mark.
        binding.zmMmStarred.setVisibility(item.isStarred ? View.VISIBLE : View.GONE);
    }
}
