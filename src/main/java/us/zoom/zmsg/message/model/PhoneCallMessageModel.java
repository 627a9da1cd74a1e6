/*
 * Renders phone-call messages. It copies the body, maps message types 101 to 104 onto view types
 * 91 to 94, and records whether the message is a phone-call action. The phone call id is stored
 * only when the messenger enables voicemail display under call messages and the message is such an
 * action.
 */
package us.zoom.zmsg.message.model;

import android.content.Context;

import androidx.annotation.NonNull;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.MessageItem.MessageItemContext;

public class PhoneCallMessageModel implements MessageRenderer {

    // message type -> view type
    private final int[][] typeMappings = {
            {101, 91},
            {102, 92},
            {103, 93},
            {104, 94}
    };

    @Override
    public MessageItem render(MessageItem msgItem,
                              MessengerInstance model,
                              NavigationComponent navComponent,
                              Context context,
                              @NonNull ZoomMessenger zoomMessenger,
                              @NonNull ZoomMessage message,
                              MessageItemContext mcontext) {
        int messageType = message.getMessageType();
        msgItem.messageBody = message.getBody();
        // Example: type 103 gives viewType 93. A type outside the table leaves viewType unchanged.
        for (int[] mapping : typeMappings) {
            if (messageType == mapping[0]) {
                msgItem.viewType = mapping[1];
                break;
            }
        }

        msgItem.phoneCallAction = message.isPhoneCallAction();
        // If either check fails, phoneCallId is not touched.
        if (!zoomMessenger.isEnableShowVoiceMailUnderPhoneCallMsg()) {
            return msgItem;
        }

        if (!message.isPhoneCallAction()) {
            return msgItem;
        }

        msgItem.phoneCallId = message.getPhoneCallIDFromMessage();
        return msgItem;
    }

}
