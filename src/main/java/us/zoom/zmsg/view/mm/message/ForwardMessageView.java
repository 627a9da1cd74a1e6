package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.databinding.ZmMessageTextReceiveBinding;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.view.mm.MessageItem;

/** Forwarded message row (types 91-94): the forwarded text and its starred mark. */
public class ForwardMessageView extends AbsMessageView {

    @NonNull
    protected final MessengerInstance messengerInstance;
    @NonNull
    protected final NavigationComponent navigationComponent;
    @NonNull
    private final ZmMessageTextReceiveBinding binding;
    @Nullable
    private MessageItem messageItem;

    public ForwardMessageView(Context context, @NonNull MessengerInstance messengerInstance, @NonNull NavigationComponent navigationComponent) {
        super(context);
        this.messengerInstance = messengerInstance;
        this.navigationComponent = navigationComponent;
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
