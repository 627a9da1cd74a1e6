package us.zoom.zmeetingmsg.view.message;

import android.content.Context;

import androidx.annotation.NonNull;

import us.zoom.zmsg.chat.ChatViewFactory;
import us.zoom.zmsg.view.mm.message.ReceiveMessageBaseView;

/** The meeting chat's text message row of another sender: the message body and its starred mark. */
public class MeetingMessageViewCreator extends ReceiveMessageBaseView {

    public MeetingMessageViewCreator(Context context, @NonNull ChatViewFactory chatViewFactory) {
        super(context, chatViewFactory);
    }
}
