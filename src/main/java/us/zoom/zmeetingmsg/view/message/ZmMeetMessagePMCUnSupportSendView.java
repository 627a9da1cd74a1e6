package us.zoom.zmeetingmsg.view.message;

import android.content.Context;

import us.zoom.zmsg.view.mm.message.MessagePMCUnSupportSendView;

/** The meeting chat's unsupported PMC message row (sent); the row itself is the shared one. */
public class ZmMeetMessagePMCUnSupportSendView extends MessagePMCUnSupportSendView {

    public ZmMeetMessagePMCUnSupportSendView(Context context) {
        super(context);
    }
}
