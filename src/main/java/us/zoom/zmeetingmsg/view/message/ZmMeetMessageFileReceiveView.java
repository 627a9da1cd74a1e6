package us.zoom.zmeetingmsg.view.message;

import android.content.Context;

import us.zoom.zmsg.view.mm.message.MessageFileReceiveView;

/** The meeting chat's file message row (received); the row itself is the shared one. */
public class ZmMeetMessageFileReceiveView extends MessageFileReceiveView {

    public ZmMeetMessageFileReceiveView(Context context) {
        super(context);
    }
}
