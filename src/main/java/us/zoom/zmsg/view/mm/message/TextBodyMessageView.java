package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.databinding.ZmMessageTextReceiveBinding;
import us.zoom.zmsg.view.mm.MessageItem;

/** Base of the message rows drawn as a text row: the item's message body and its starred mark. */
public abstract class TextBodyMessageView extends AbsMessageView {

    @NonNull
    private final ZmMessageTextReceiveBinding binding;
    @Nullable
    private MessageItem messageItem;

    protected TextBodyMessageView(Context context) {
        super(context);
        binding = ZmMessageTextReceiveBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /** Uses a row layout inflated ahead of time instead of inflating one. */
    protected TextBodyMessageView(Context context, @NonNull View innerView) {
        super(context);
        addView(innerView);
        binding = ZmMessageTextReceiveBinding.bind(innerView);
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
        binding.subtxtMessage.setText(item.messageBody);
        binding.zmMmStarred.setVisibility(item.isStarred ? View.VISIBLE : View.GONE);
    }
}
