/*
 * Renders action messages. It copies the raw message body onto the item, looks the message type up
 * in a fixed table to choose a view type, and marks the item as an action.
 */
package us.zoom.zmsg.message.model;

import android.content.Context;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;

public class ActionTypeMapper implements MessageRenderer {

    // Pairs of message type and view type.
    private final int[][] typeMapping = {
            {51, 22},
            {52, 23},
            {50, 21},
            {54, 43},
            {55, 44},
            {53, 40}

    };

    @Override
    public MessageItem render(MessageItem item, MessengerInstance instance, NavigationComponent navigationComponent, Context context, ZoomMessenger zoomMessenger, ZoomMessage message, MessageItem.MessageItemContext messageItemContext) {
        int type = message.getMessageType();
        item.body = message.getBody();
        // The scan is linear and the first matching pair wins. A type with no pair, such as 56,
        // leaves viewType as the caller set it, but isAction is still set to true below.
        for (int[] mapping : typeMapping) {
            if (type == mapping[0]) {
                item.viewType = mapping[1];
                break;
            }
        }
        item.isAction = true;
        return item;
    }
}
