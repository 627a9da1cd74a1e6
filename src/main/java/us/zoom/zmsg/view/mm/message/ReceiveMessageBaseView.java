package us.zoom.zmsg.view.mm.message;

import android.content.Context;

import androidx.annotation.NonNull;

import us.zoom.zmsg.chat.ChatViewFactory;

/** Base of the text message rows of another sender that a module's chat view factory creates: the message body and its starred mark. */
public abstract class ReceiveMessageBaseView extends TextBodyMessageView {

    @NonNull
    protected final ChatViewFactory chatViewFactory;

    public ReceiveMessageBaseView(Context context, @NonNull ChatViewFactory chatViewFactory) {
        super(context);
        this.chatViewFactory = chatViewFactory;
    }
}
