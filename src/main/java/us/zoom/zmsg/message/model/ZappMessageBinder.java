package us.zoom.zmsg.message.model;

import android.content.Context;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;

public class ZappMessageBinder implements MessageRenderer {
    @Override
    public MessageItem render(MessageItem item, MessengerInstance instance, NavigationComponent navigationComponent, Context context, ZoomMessenger zoomMessenger, ZoomMessage message, MessageItem.MessageItemContext messageItemContext) {
        // The Zapp info is copied as returned, and the body is not set here. View type 83 marks
        // own messages and 84 marks others.
        item.zappMessageData = message.getZappMessageInfo();
        if (messageItemContext.isMine()) {
            item.viewType = 83;
        } else {
            item.viewType = 84;
        }
        return item;
    }
}
