package us.zoom.zimmsg.view.message;

import android.content.Context;

import us.zoom.zmsg.view.mm.message.MessageFileSendView;

/** The team chat's file message row; the row itself is the shared one. */
public class ZmIMMessageFileSendView extends MessageFileSendView {

    public ZmIMMessageFileSendView(Context context) {
        super(context);
    }
}
