package us.zoom.zimmsg.view.message;

import android.content.Context;

import androidx.annotation.NonNull;

import us.zoom.zmsg.chat.ChatViewFactory;
import us.zoom.zmsg.view.mm.message.SendMessageBaseView;

/** The team chat's text message row of my own message: the body, its starred mark and the failed-send status. */
public class SendTextMessageViewImpl extends SendMessageBaseView {

    public SendTextMessageViewImpl(Context context, @NonNull ChatViewFactory chatViewFactory) {
        super(context, chatViewFactory);
    }
}
