package us.zoom.zmsg.message.model;

import android.content.Context;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;

public class FileIntegrationBinder extends FileMessageModel {
    @Override
    public MessageItem render(MessageItem item, MessengerInstance instance, NavigationComponent navigationComponent, Context context, ZoomMessenger zoomMessenger, ZoomMessage message, MessageItem.MessageItemContext messageItemContext) {
        super.render(item, instance, navigationComponent, context, zoomMessenger, message, messageItemContext);
        // Type 85 reads its share info from getMeetFileItShareInfo, and every other type goes
        // through getFileIntegrationShareInfo. Both results land in the same item field, so later
        // code reads them alike.
        if (message.getMessageType() == 85) {
            item.fileIntegrationShareInfo = message.getMeetFileItShareInfo();
        } else {
            item.fileIntegrationShareInfo = message.getFileIntegrationShareInfo();
        }
        item.body = message.getBody();
        if (messageItemContext.isMine()) {
            item.viewType = 45;
        } else {
            item.viewType = 46;
        }
        return item;
    }
}
