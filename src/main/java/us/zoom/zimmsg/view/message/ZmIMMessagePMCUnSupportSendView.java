package us.zoom.zimmsg.view.message;

import android.content.Context;

import us.zoom.zmsg.view.mm.message.MessagePMCUnSupportSendView;

/** The team chat's sent meeting-chat message it cannot show; the row itself is the shared one. */
public class ZmIMMessagePMCUnSupportSendView extends MessagePMCUnSupportSendView {

    public ZmIMMessagePMCUnSupportSendView(Context context) {
        super(context);
    }
}
