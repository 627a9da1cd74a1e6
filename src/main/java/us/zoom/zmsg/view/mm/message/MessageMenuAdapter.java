package us.zoom.zmsg.view.mm.message;

import android.content.Context;

import androidx.annotation.Nullable;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.view.mm.MessageItem;

/** Menu list of one message's context menu (its chat-app shortcuts), holding the message it was opened on. */
public class MessageMenuAdapter<T extends MessageMenuItem> extends ReactionMenuAdapter<T> {
    @Nullable
    private final MessageItem messageItem;

    public MessageMenuAdapter(Context context, MessengerInstance messengerInst, @Nullable MessageItem messageItem) {
        super(context, messengerInst);
        this.messageItem = messageItem;
    }
}
