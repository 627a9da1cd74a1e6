package us.zoom.zmeetingmsg.view.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.databinding.ZmMessageTextSendBinding;
import us.zoom.zmsg.chat.ChatViewFactory;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.SendMessageBaseView;

/** The meeting chat's text message row of my own message: the body, its starred mark and the failed-send status. */
public class MeetingMessageSendViewCreator extends SendMessageBaseView {

    @NonNull
    private final ZmMessageTextSendBinding binding;
    @Nullable
    private MessageItem messageItem;

    public MeetingMessageSendViewCreator(Context context, @NonNull ChatViewFactory chatViewFactory) {
        super(context, chatViewFactory);
        binding = ZmMessageTextSendBinding.inflate(LayoutInflater.from(context), this, true);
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
