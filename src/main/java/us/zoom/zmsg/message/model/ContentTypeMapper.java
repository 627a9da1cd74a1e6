package us.zoom.zmsg.message.model;

import android.content.Context;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;

public class ContentTypeMapper implements MessageRenderer {

    // Pairs of message type and view type.
    private final int[][] typeMapping = {
            {29, 71},
            {30, 72},
            {31, 73},
            {32, 74}
    };
    @Override
    public MessageItem render(MessageItem item, MessengerInstance instance, NavigationComponent navigationComponent, Context context, ZoomMessenger zoomMessenger, ZoomMessage message, MessageItem.MessageItemContext messageItemContext) {
        int type = message.getMessageType();
        // The first matching pair wins. Any other message type, for example 33, falls through, and
        // the item keeps its existing view type, body and flags.
        for (int[] mapping : typeMapping) {
            if (type == mapping[0]) {
                item.viewType = mapping[1];
                break;
            }
        }
        return item;
    }
}
