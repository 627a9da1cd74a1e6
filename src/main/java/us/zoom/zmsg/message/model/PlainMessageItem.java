/*
 * Renders a plain system message: the SystemMessageBaseModel render runs first, then the item gets
 * itemType 18 and the raw message body.
 */
package us.zoom.zmsg.message.model;

import android.content.Context;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;

public class PlainMessageItem extends SystemMessageBaseModel {

    @Override
    public MessageItem render(MessageItem messageItem, MessengerInstance messengerInstance,
                              NavigationComponent navigationComponent,
                              Context context, ZoomMessenger zoomMessenger,
                              ZoomMessage zoomMessage, MessageItem.MessageItemContext messageItemContext) {
        // The base render comes first, so the itemType and messageBody set below replace any
        // values it assigned.
        super.render(messageItem, messengerInstance, navigationComponent,context, zoomMessenger, zoomMessage, messageItemContext);

        messageItem.itemType = 18;

        messageItem.messageBody = zoomMessage.getBody();
        // A null body makes the factory drop the message, although itemType 18 stays on the item.
        return messageItem.messageBody == null ? null : messageItem;
    }
}
