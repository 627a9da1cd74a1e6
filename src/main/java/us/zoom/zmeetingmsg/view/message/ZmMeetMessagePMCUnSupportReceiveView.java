package us.zoom.zmeetingmsg.view.message;

import android.content.Context;

import us.zoom.zmsg.view.mm.message.MessagePMCUnSupportReceiveView;

/** The meeting chat's unsupported PMC message row (received); the row itself is the shared one. */
public class ZmMeetMessagePMCUnSupportReceiveView extends MessagePMCUnSupportReceiveView {

    public ZmMeetMessagePMCUnSupportReceiveView(Context context) {
        super(context);
    }
}
