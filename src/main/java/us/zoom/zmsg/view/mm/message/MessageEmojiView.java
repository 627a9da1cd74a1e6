package us.zoom.zmsg.view.mm.message;

import android.content.Context;

import androidx.annotation.NonNull;

import us.zoom.zmsg.chat.ChatViewFactory;

/** Emoji-only message row (types 69, 70): the emoji text and its starred mark. */
public class MessageEmojiView extends TextBodyMessageView {

    @NonNull
    protected final ChatViewFactory chatViewFactory;

    public MessageEmojiView(Context context, @NonNull ChatViewFactory chatViewFactory) {
        super(context);
        this.chatViewFactory = chatViewFactory;
    }
}
