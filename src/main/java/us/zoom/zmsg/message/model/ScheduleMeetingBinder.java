package us.zoom.zmsg.message.model;

import android.content.Context;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;

public class ScheduleMeetingBinder implements MessageRenderer {
    @Override
    public MessageItem render(MessageItem item, MessengerInstance instance, NavigationComponent navigationComponent, Context context, ZoomMessenger zoomMessenger, ZoomMessage message, MessageItem.MessageItemContext messageItemContext) {
        // The meeting info is copied whatever its value. Only the view type depends on the sender:
        // 69 for own messages, 70 for others.
        item.scheduleMeetingInfo = message.getScheduleMeetingInfo();
        if(messageItemContext.isMine()) {
            item.viewType = 69;
        } else {
            item.viewType = 70;
        }
        return item;
    }
}
