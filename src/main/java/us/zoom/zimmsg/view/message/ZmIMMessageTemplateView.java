package us.zoom.zimmsg.view.message;

import android.content.Context;

import us.zoom.zmsg.view.mm.message.MessageTemplateView;

/** The team chat's template message row; the row itself is the shared one. */
public class ZmIMMessageTemplateView extends MessageTemplateView {

    public ZmIMMessageTemplateView(Context context) {
        super(context);
    }
}
