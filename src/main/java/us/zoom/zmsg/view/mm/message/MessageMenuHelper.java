package us.zoom.zmsg.view.mm.message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.view.mm.MessageItem;

/**
 * The context-menu helper of one message on a chat page: holds the page's activity, its messenger and the
 * message the menu is built for. Its only caller (the meeting comments page) builds it before the menu list.
 */
public class MessageMenuHelper<T> {
    @NonNull
    private final T activity;
    @NonNull
    private final MessengerInstance messengerInst;
    @Nullable
    private final MessageItem messageItem;

    public MessageMenuHelper(@NonNull T activity, @NonNull MessengerInstance messengerInst, @Nullable MessageItem messageItem) {
        this.activity = activity;
        this.messengerInst = messengerInst;
        this.messageItem = messageItem;
    }
}
