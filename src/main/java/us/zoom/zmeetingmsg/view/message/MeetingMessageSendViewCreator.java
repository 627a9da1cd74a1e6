package us.zoom.zmeetingmsg.view.message;

import android.content.Context;

import androidx.annotation.NonNull;

import us.zoom.zmsg.chat.ChatViewFactory;
import us.zoom.zmsg.view.mm.message.SendMessageBaseView;

/** The meeting chat's text message row of my own message: the body, its starred mark and the failed-send status. */
public class MeetingMessageSendViewCreator extends SendMessageBaseView {

    public MeetingMessageSendViewCreator(Context context, @NonNull ChatViewFactory chatViewFactory) {
        super(context, chatViewFactory);
    }
}
