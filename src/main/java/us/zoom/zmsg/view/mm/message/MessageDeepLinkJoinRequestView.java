package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.databinding.ZmMessageDeeplinkJoinRequestBinding;
import us.zoom.zmsg.chat.ChatViewFactory;
import us.zoom.zmsg.view.mm.MessageItem;

/**
 * Row of a request to join a channel through a shared link (types 71 to 74). The approve/decline
 * buttons show only for a pending request; the other kinds show the item's message text alone.
 */
public class MessageDeepLinkJoinRequestView extends AbsMessageView {

    /** The state of the join request the row shows. */
    public enum DeepLinkRequestType {
        REQUEST,
        APPROVED,
        DECLINED,
        ADDED
    }

    @NonNull
    protected final ChatViewFactory chatViewFactory;
    @NonNull
    private final DeepLinkRequestType requestType;
    @NonNull
    private final ZmMessageDeeplinkJoinRequestBinding binding;
    @Nullable
    private MessageItem messageItem;

    public MessageDeepLinkJoinRequestView(Context context, @NonNull ChatViewFactory chatViewFactory,
            @NonNull DeepLinkRequestType requestType) {
        super(context);
        this.chatViewFactory = chatViewFactory;
        this.requestType = requestType;
        binding = ZmMessageDeeplinkJoinRequestBinding.inflate(LayoutInflater.from(context), this);
    }

    @NonNull
    public DeepLinkRequestType getRequestType() {
        return requestType;
    }

    @Override
    public void setMessageItem(@NonNull MessageItem item) {
        this.messageItem = item;
        refresh();
    }

    @Override
    public void refresh() {
        binding.panelButton.setVisibility(requestType == DeepLinkRequestType.REQUEST ? View.VISIBLE : View.GONE);
        binding.subtxtMessage.setText(messageItem != null ? messageItem.messageBody : null);
    }
}
