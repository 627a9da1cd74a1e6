/*
 * Chooses the itemType for text messages after the FileAttachmentBaseModel render has run, reading
 * a two-by-two table by message type and direction.
 */
package us.zoom.zmsg.message.model;

import android.content.Context;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;

public class TextStyleMessageItem extends FileAttachmentBaseModel {

    private static final int INDEX_DEFAULT = 0;
    private static final int INDEX_ALTERNATE = 1;

    // Indexed by [message type is 6][context flag]
    private final int[][] STYLE_TABLE = {
            {4, 5},
            {27, 28},
        };


    @Override
    public MessageItem render(MessageItem messageItem, MessengerInstance messengerInstance,
                              NavigationComponent navigationComponent,
                              Context context, ZoomMessenger zoomMessenger,
                              ZoomMessage zoomMessage, MessageItem.MessageItemContext messageItemContext) {
        super.render(messageItem, messengerInstance, navigationComponent, context, zoomMessenger, zoomMessage, messageItemContext);
        // Only type 6 selects the second row; any other type, such as 1 or 5, uses the first.
        int messageTypeIndex = zoomMessage.getMessageType() == 6 ? INDEX_ALTERNATE : INDEX_DEFAULT;
        // Incoming selects the second column. For example, an incoming type 6 message reads row 1,
        // column 1 and gets 28, while an outgoing type 1 message gets 4.
        int styleTypeIndex = messageItemContext.isIncoming() ? INDEX_ALTERNATE : INDEX_DEFAULT;
        messageItem.itemType = STYLE_TABLE[messageTypeIndex][styleTypeIndex];
        // The item is always returned, so the factory always goes on to renderWithDecryption.
        return messageItem;
    }
}
