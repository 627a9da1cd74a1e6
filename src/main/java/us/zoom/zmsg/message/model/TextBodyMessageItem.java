/*
 * Renders a message by copying its body onto the item and setting itemType 67 for incoming or 68
 * for outgoing messages.
 */
package us.zoom.zmsg.message.model;

import android.content.Context;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;

public class TextBodyMessageItem implements MessageRenderer {

    @Override
    public MessageItem render(MessageItem sessionInfo, MessengerInstance messengerInstance,
                              NavigationComponent navigationComponent,
                              Context context, ZoomMessenger zoomMessenger,
                              ZoomMessage zoomMessage, MessageItem.MessageItemContext messageItemContext) {

        sessionInfo.messageBody = zoomMessage.getBody();
        sessionInfo.itemType = messageItemContext.isIncoming() ? 67 : 68;
        // The item is returned even when the body is null, so unlike PlainMessageItem a missing
        // body does not make the factory drop the message.
        return sessionInfo;
    }
}
