package us.zoom.zimmsg.view.message;

import android.content.Context;

import androidx.annotation.NonNull;

import us.zoom.zmsg.chat.ChatViewFactory;
import us.zoom.zmsg.view.mm.message.ReceiveMessageBaseView;

/** The team chat's text message row of another sender: the message body and its starred mark. */
public class ReceiveTextMessageViewImpl extends ReceiveMessageBaseView {

    public ReceiveTextMessageViewImpl(Context context, @NonNull ChatViewFactory chatViewFactory) {
        super(context, chatViewFactory);
    }
}
