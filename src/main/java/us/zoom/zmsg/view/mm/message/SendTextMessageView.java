package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import us.zoom.zmsg.chat.ChatViewFactory;
import us.zoom.zmsg.msgapp.MessengerInstance;

/** Text message row of my own message: the message body, its starred mark and the failed-send status. */
public class SendTextMessageView extends SendMessageBaseView {

    @NonNull
    protected final MessengerInstance messengerInstance;

    public SendTextMessageView(Context context, @NonNull MessengerInstance messengerInstance,
            @NonNull ChatViewFactory chatViewFactory) {
        super(context, chatViewFactory);
        this.messengerInstance = messengerInstance;
    }

    /** Uses a row layout inflated ahead of time (the factory's view cache) instead of inflating one. */
    public SendTextMessageView(Context context, @NonNull MessengerInstance messengerInstance,
            @NonNull ChatViewFactory chatViewFactory, @NonNull View innerView) {
        super(context, chatViewFactory, innerView);
        this.messengerInstance = messengerInstance;
    }
}
