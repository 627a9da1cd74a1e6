package us.zoom.zmsg.message.model;

import android.content.Context;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;

public class AudioMessageBinder extends FileMessageModel {
    @Override
    public MessageItem render(MessageItem item, MessengerInstance instance, NavigationComponent navigationComponent, Context context, ZoomMessenger zoomMessenger, ZoomMessage message, MessageItem.MessageItemContext messageItemContext) {
        // The base file rendering runs first, so the view type set below overwrites any that the
        // base assigned.
        super.render(item, instance, navigationComponent, context, zoomMessenger, message, messageItemContext);
        item.audioLength = message.getAudioLength(0);
        boolean isVoiceMessage = message.getMessageType() == 7;
        if (messageItemContext.isMine()) {
            // For example, an own type 7 message gets 56 and any other own message gets 3. Other
            // people's messages get 57 or 2.
            item.viewType = isVoiceMessage ? 56 : 3;

        } else {
            item.viewType = isVoiceMessage ? 57 : 2;
        }
        return item;
    }
}
