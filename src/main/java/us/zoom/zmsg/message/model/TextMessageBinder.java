package us.zoom.zmsg.message.model;

import android.content.Context;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;

public class TextMessageBinder extends SystemMessageBaseModel {
    @Override
    public MessageItem render(MessageItem item, MessengerInstance instance, NavigationComponent navigationComponent, Context context, ZoomMessenger zoomMessenger, ZoomMessage message, MessageItem.MessageItemContext messageItemContext) {
        // Base rendering runs first, so view type 18 and the raw body set below take precedence
        // over any values it set.
        super.render(item, instance, navigationComponent, context, zoomMessenger, message, messageItemContext);
        item.viewType = 18;
        item.body = message.getBody();
        return item;
    }
}
