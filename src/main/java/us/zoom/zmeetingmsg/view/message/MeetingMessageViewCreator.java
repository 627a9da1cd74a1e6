package us.zoom.zmeetingmsg.view.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.databinding.ZmMessageTextReceiveBinding;
import us.zoom.zmsg.chat.ChatViewFactory;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.ReceiveMessageBaseView;

/** The meeting chat's text message row of another sender: the message body and its starred mark. */
public class MeetingMessageViewCreator extends ReceiveMessageBaseView {

    @NonNull
    private final ZmMessageTextReceiveBinding binding;
    @Nullable
    private MessageItem messageItem;

    public MeetingMessageViewCreator(Context context, @NonNull ChatViewFactory chatViewFactory) {
        super(context, chatViewFactory);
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
