package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.databinding.ZmMessageFileSendBinding;
import us.zoom.zmsg.view.mm.MessageItem;

/** File message row of my own message: its starred mark and failed-send status; the file display is inflated into the row's stub by the chat's subclass. */
public class MessageFileSendView extends AbsMessageView {

    @NonNull
    private final ZmMessageFileSendBinding binding;
    @Nullable
    private MessageItem messageItem;

    public MessageFileSendView(Context context) {
        this(context, null);
    }

    public MessageFileSendView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = ZmMessageFileSendBinding.inflate(LayoutInflater.from(context), this);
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
        binding.zmMmStarred.setVisibility(item.isStarred ? View.VISIBLE : View.GONE);
        binding.imgStatus.setVisibility(item.isFailed ? View.VISIBLE : View.GONE);
    }
}
