package us.zoom.zmsg.message.model;

import android.content.Context;
import android.content.res.Resources;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;

public class E2eInviteAcceptedBinder extends SystemMessageBaseModel {
    @Override
    public MessageItem render(MessageItem item, MessengerInstance instance, NavigationComponent navigationComponent, Context context, ZoomMessenger zoomMessenger, ZoomMessage message, MessageItem.MessageItemContext messageItemContext) {
        super.render(item, instance, navigationComponent, context, zoomMessenger, message, messageItemContext);
        final Resources resources = context.getResources();
        // Without resources the string cannot be built, so null is returned. Fields the base
        // render already set on the item are not rolled back.
        if (resources == null) {
            return null;
        }
        item.viewType = 25;
        // The sender name is read from the item, not from the message, so it must already be
        // present on the item when this line runs.
        item.body = resources.getString(R.string.zm_msg_e2e_invite_accepted, item.getSenderName());
        return item;
    }
}
