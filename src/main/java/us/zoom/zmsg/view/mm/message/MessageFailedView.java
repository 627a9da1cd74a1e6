package us.zoom.zmsg.view.mm.message;

import android.content.Context;

import androidx.annotation.NonNull;

import us.zoom.zmsg.chat.ChatViewFactory;
import us.zoom.zmsg.msgapp.MessengerInstance;

/** Row (type 38) of a message that failed to send: its text and its starred mark. */
public class MessageFailedView extends TextBodyMessageView {

    @NonNull
    protected final MessengerInstance messengerInstance;
    @NonNull
    protected final ChatViewFactory chatViewFactory;

    public MessageFailedView(Context context, @NonNull MessengerInstance messengerInstance, @NonNull ChatViewFactory chatViewFactory) {
        super(context);
        this.messengerInstance = messengerInstance;
        this.chatViewFactory = chatViewFactory;
    }
}
