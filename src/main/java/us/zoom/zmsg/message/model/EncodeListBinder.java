package us.zoom.zmsg.message.model;

import android.content.Context;

import us.zoom.zmsg.model.msgbody.MsgBodyEncodeListKt;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;

public class EncodeListBinder extends SystemMessageBaseModel {
    @Override
    public MessageItem render(MessageItem item, MessengerInstance instance, NavigationComponent navigationComponent, Context context, ZoomMessenger zoomMessenger, ZoomMessage message, MessageItem.MessageItemContext messageItemContext) {
        super.render(item, instance, navigationComponent, context, zoomMessenger, message, messageItemContext);
        CharSequence body = message.getBody();
        item.viewType = 88;
        // A null body is passed on as null rather than as an empty string, so the encoder decides
        // what that case yields.
        item.body = MsgBodyEncodeListKt.getEncodeListInstance().encode(message.getMessageType(), body == null ? null : body.toString());
        // A null encoded text means there is nothing to show, so null is returned instead of the
        // item. View type 88 has already been written on the item either way.
        return item.body == null ? null : item;
    }
}
