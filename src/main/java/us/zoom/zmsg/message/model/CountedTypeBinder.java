package us.zoom.zmsg.message.model;

import android.content.Context;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.ptapp.mgr.MessageCounter;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;

public class CountedTypeBinder implements MessageRenderer {
    @Override
    public MessageItem render(MessageItem item, MessengerInstance instance, NavigationComponent navigationComponent, Context context, ZoomMessenger zoomMessenger, ZoomMessage message, MessageItem.MessageItemContext messageItemContext) {
        // The counter is cast to MessageCounter, so the instance must supply that type or the cast
        // throws ClassCastException.
        int counter = ((MessageCounter) instance.getMessageCounter()).getCount();
        if (messageItemContext.isMine()) {
            // Zero and any count above one both take the second branch. For example, a count of 0
            // on an own item gives 80.
            item.viewType = counter == 1 ? 30 : 80;
        } else {
            item.viewType = counter == 1 ? 31 : 81;
        }
        return item;
    }
}
