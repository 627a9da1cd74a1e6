package us.zoom.zmsg.view.mm.message;

import android.content.Context;

import androidx.annotation.NonNull;

import us.zoom.zmsg.chat.ChatViewFactory;

/** Shared contact row (type 84): the contact text of the item. */
public class MessageContactView extends TextBodyMessageView {

    @NonNull
    protected final ChatViewFactory chatViewFactory;

    public MessageContactView(Context context, @NonNull ChatViewFactory chatViewFactory) {
        super(context);
        this.chatViewFactory = chatViewFactory;
    }
}
