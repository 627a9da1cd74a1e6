package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.databinding.ZmMessageTextReceiveBinding;
import us.zoom.zmsg.chat.ChatViewFactory;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.view.mm.MessageItem;

/** Reply row (type 29): the reply text and its starred mark. */
public class MessageReplyView extends AbsMessageView {

    @Nullable
    protected final NavigationComponent navigationComponent;
    @NonNull
    protected final ChatViewFactory chatViewFactory;
    @NonNull
    private final ZmMessageTextReceiveBinding binding;
    @Nullable
    private MessageItem messageItem;

    public MessageReplyView(Context context, @NonNull NavigationComponent navigationComponent) {
        super(context);
        this.navigationComponent = navigationComponent;
        this.chatViewFactory = navigationComponent.getChatController();
        binding = ZmMessageTextReceiveBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public MessageReplyView(Context context, @NonNull ChatViewFactory chatViewFactory) {
        super(context);
        this.navigationComponent = null;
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
