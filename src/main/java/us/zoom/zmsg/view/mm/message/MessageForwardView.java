package us.zoom.zmsg.view.mm.message;

import android.content.Context;

import androidx.annotation.NonNull;

import us.zoom.zmsg.chat.ChatViewFactory;

/** Forward notice row (type 67): the forwarded text and its starred mark. */
public class MessageForwardView extends TextBodyMessageView {

    @NonNull
    protected final ChatViewFactory chatViewFactory;

    public MessageForwardView(Context context, @NonNull ChatViewFactory chatViewFactory) {
        super(context);
        this.chatViewFactory = chatViewFactory;
    }
}
