package us.zoom.zimmsg.view.message;

import android.content.Context;

import us.zoom.zmsg.view.mm.message.MessagePMCUnSupportReceiveView;

/** The team chat's received meeting-chat message it cannot show; the row itself is the shared one. */
public class ZmIMMessagePMCUnSupportReceiveView extends MessagePMCUnSupportReceiveView {

    public ZmIMMessagePMCUnSupportReceiveView(Context context) {
        super(context);
    }
}
