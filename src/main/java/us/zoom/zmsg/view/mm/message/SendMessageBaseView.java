package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.databinding.ZmMessageTextSendBinding;
import us.zoom.zmsg.chat.ChatViewFactory;
import us.zoom.zmsg.view.mm.MessageItem;

/** Base of the text message rows of the user that a module's chat view factory creates: the body, its starred mark and the failed-send status. */
public abstract class SendMessageBaseView extends AbsMessageView {

    @NonNull
    protected final ChatViewFactory chatViewFactory;
    @NonNull
    private final ZmMessageTextSendBinding binding;
    @Nullable
    private MessageItem messageItem;

    public SendMessageBaseView(Context context, @NonNull ChatViewFactory chatViewFactory) {
        super(context);
        this.chatViewFactory = chatViewFactory;
        binding = ZmMessageTextSendBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /** Uses a row layout inflated ahead of time instead of inflating one. */
    public SendMessageBaseView(Context context, @NonNull ChatViewFactory chatViewFactory, @NonNull View innerView) {
        super(context);
        this.chatViewFactory = chatViewFactory;
        addView(innerView);
        binding = ZmMessageTextSendBinding.bind(innerView);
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
        binding.imgStatus.setVisibility(item.isFailed ? View.VISIBLE : View.GONE);
    }
}
