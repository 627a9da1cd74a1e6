package us.zoom.zmsg.view.mm.message;

import android.content.Context;

import androidx.annotation.NonNull;

import us.zoom.zmsg.chat.ChatViewFactory;

/** Base of the text message rows of the user that a module's chat view factory creates; the subclass draws the item. */
public abstract class SendMessageBaseView extends AbsMessageView {

    @NonNull
    protected final ChatViewFactory chatViewFactory;

    public SendMessageBaseView(Context context, @NonNull ChatViewFactory chatViewFactory) {
        super(context);
        this.chatViewFactory = chatViewFactory;
    }
}
