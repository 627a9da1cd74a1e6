package us.zoom.zmsg.message.model;

import android.content.Context;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;

public class FileMessageBinder extends FileMessageModel {
    @Override
    public MessageItem render(MessageItem item, MessengerInstance instance, NavigationComponent navigationComponent, Context context, ZoomMessenger zoomMessenger, ZoomMessage message, MessageItem.MessageItemContext messageItemContext) {
        super.render(item, instance, navigationComponent, context, zoomMessenger, message, messageItemContext);
        // Both the item key and the message lookup use 0L, so the message's first file slot pairs
        // with the item's first slot.
        item.setFileInfo(0L, message.getFileInfo(0L));
        if (messageItemContext.isMine()) {
            item.viewType = 38;
        } else {
            item.viewType = 37;
        }
        return item;
    }
}
