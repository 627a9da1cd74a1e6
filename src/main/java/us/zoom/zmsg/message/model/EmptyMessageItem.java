package us.zoom.zmsg.message.model;

import android.content.Context;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;

/**
 * Always returns null. The factory then returns null and renderWithDecryption never runs, for ignored types
 * and for forwarded messages that are not allowed.
 */
public class EmptyMessageItem implements MessageRenderer {

    @Override
    public MessageItem render(MessageItem messageItem, MessengerInstance messengerInstance,
                              NavigationComponent navigationComponent,
                              Context context, ZoomMessenger zoomMessenger,
                              ZoomMessage zoomMessage, MessageItem.MessageItemContext messageItemContext) {


        return null;
    }
}
