package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.databinding.ZmMessageTextReceiveBinding;
import us.zoom.zmsg.chat.ChatViewFactory;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.view.mm.MessageItem;

/** Bot message row (type 89): the bot's text and its starred mark. */
public class MessageBotView extends AbsMessageView {

    @NonNull
    protected final MessengerInstance messengerInstance;
    @NonNull
    protected final ChatViewFactory chatViewFactory;
    @NonNull
    private final ZmMessageTextReceiveBinding binding;
    @Nullable
    private MessageItem messageItem;

    public MessageBotView(Context context, @NonNull MessengerInstance messengerInstance, @NonNull ChatViewFactory chatViewFactory) {
        super(context);
        this.messengerInstance = messengerInstance;
        this.chatViewFactory = chatViewFactory;
        binding = ZmMessageTextReceiveBinding.inflate(LayoutInflater.from(context), this, true);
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
