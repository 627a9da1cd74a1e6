/*
 * Renders a summary message by copying the result of MCCGetSummaryInfo onto the item and choosing
 * itemType 76 for incoming or 77 for outgoing messages.
 */
package us.zoom.zmsg.message.model;

import android.content.Context;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;

public class SummaryMessageItem implements MessageRenderer {

    @Override
    public MessageItem render(MessageItem sessionInfo, MessengerInstance messengerInstance,
                              NavigationComponent navigationComponent,
                              Context context, ZoomMessenger zoomMessenger,
                              ZoomMessage zoomMessage, MessageItem.MessageItemContext messageItemContext) {

        // The value is stored as returned, null included; nothing here checks it or drops the
        // message.
        sessionInfo.setSummaryInfo(zoomMessage.MCCGetSummaryInfo());
        sessionInfo.itemType = messageItemContext.isIncoming() ? 76 : 77;
        // The item is always returned, so the factory always goes on to run renderWithDecryption.
        return sessionInfo;
    }
}
