package us.zoom.zimmsg.view.message;

import android.content.Context;

import us.zoom.zmsg.view.mm.message.MessageFileReceiveView;

/** The team chat's file message row; the row itself is the shared one. */
public class ZmIMMessageFileReceiveView extends MessageFileReceiveView {

    public ZmIMMessageFileReceiveView(Context context) {
        super(context);
    }
}
