package us.zoom.zmsg.message.model;

import android.content.Context;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MMAddonMessage;
import us.zoom.zmsg.view.mm.MessageItem;

public class AddonMessageBinder implements MessageRenderer {
    @Override
    public MessageItem render(MessageItem item, MessengerInstance instance, NavigationComponent navigationComponent, Context context, ZoomMessenger zoomMessenger, ZoomMessage message, MessageItem.MessageItemContext messageItemContext) {
        CharSequence body = message.getBody();
        // A null body, or a body that fails to parse, leaves the item untouched, so the view type
        // and body stay as the caller set them.
        if(body != null) {
            MMAddonMessage addonMessage = MMAddonMessage.parse(body.toString());
            if (addonMessage != null) {
                if (addonMessage.isSupported()) {
                    item.body = addonMessage.getContent();
                    item.viewType = 0;
                } else {
                    item.viewType = 29;
                    item.addonMessage = addonMessage;
                }
            }
        }
        return item;
    }
}
