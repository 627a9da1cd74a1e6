package us.zoom.zmsg.message.model;

import android.content.Context;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;

public class BodyTypeBinder extends PictureMessageBaseModel {
    @Override
    public MessageItem render(MessageItem item, MessengerInstance instance, NavigationComponent navigationComponent, Context context, ZoomMessenger zoomMessenger, ZoomMessage message, MessageItem.MessageItemContext messageItemContext) {
        // The base render runs first, so the body and view type assigned here win over whatever it
        // set.
        super.render(item, instance, navigationComponent, context, zoomMessenger, message, messageItemContext);
        item.body = message.getBody();
        if (messageItemContext.isMine()) {
            item.viewType = 32;
        } else {
            item.viewType = 33;
        }
        return item;
    }
}
