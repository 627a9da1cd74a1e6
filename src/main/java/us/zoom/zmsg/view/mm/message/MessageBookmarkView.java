package us.zoom.zmsg.view.mm.message;

import android.content.Context;

import androidx.annotation.NonNull;

import us.zoom.zmsg.chat.ChatViewFactory;

/** Bookmark notice row (type 83): the notice text of the item. */
public class MessageBookmarkView extends TextBodyMessageView {

    @NonNull
    protected final ChatViewFactory chatViewFactory;

    public MessageBookmarkView(Context context, @NonNull ChatViewFactory chatViewFactory) {
        super(context);
        this.chatViewFactory = chatViewFactory;
    }
}
