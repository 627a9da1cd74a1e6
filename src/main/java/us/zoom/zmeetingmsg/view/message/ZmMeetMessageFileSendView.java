package us.zoom.zmeetingmsg.view.message;

import android.content.Context;

import us.zoom.zmsg.view.mm.message.MessageFileSendView;

/** The meeting chat's file message row (sent); the row itself is the shared one. */
public class ZmMeetMessageFileSendView extends MessageFileSendView {

    public ZmMeetMessageFileSendView(Context context) {
        super(context);
    }
}
