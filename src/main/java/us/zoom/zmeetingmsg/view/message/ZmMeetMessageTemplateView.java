package us.zoom.zmeetingmsg.view.message;

import android.content.Context;

import us.zoom.zmsg.view.mm.message.MessageTemplateView;

/** The meeting chat's template message row; the row itself is the shared one. */
public class ZmMeetMessageTemplateView extends MessageTemplateView {

    public ZmMeetMessageTemplateView(Context context) {
        super(context);
    }
}
