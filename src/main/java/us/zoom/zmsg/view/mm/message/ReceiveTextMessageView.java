package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import us.zoom.zmsg.chat.ChatViewFactory;
import us.zoom.zmsg.msgapp.MessengerInstance;

/** Text message row of another sender: the message body and its starred mark. */
public class ReceiveTextMessageView extends TextBodyMessageView {

    @NonNull
    protected final MessengerInstance messengerInstance;
    @NonNull
    protected final ChatViewFactory chatViewFactory;

    public ReceiveTextMessageView(Context context, @NonNull MessengerInstance messengerInstance,
            @NonNull ChatViewFactory chatViewFactory) {
        super(context);
        this.messengerInstance = messengerInstance;
        this.chatViewFactory = chatViewFactory;
    }

    /** Uses a row layout inflated ahead of time (the factory's view cache) instead of inflating one. */
    public ReceiveTextMessageView(Context context, @NonNull MessengerInstance messengerInstance,
            @NonNull ChatViewFactory chatViewFactory, @NonNull View innerView) {
        super(context, innerView);
        this.messengerInstance = messengerInstance;
        this.chatViewFactory = chatViewFactory;
    }
}
