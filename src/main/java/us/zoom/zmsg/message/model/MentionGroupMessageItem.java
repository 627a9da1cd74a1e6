/*
 * Renders a mention-group message: the body text is parsed into a MentionGroupAction, which is
 * stored on the item and turned into display text by toMessage. itemType 75, the parsed action and
 * isMentionGroup are set before the outcome is known, so they stay on the item even when render
 * returns null.
 */
package us.zoom.zmsg.message.model;

import android.content.Context;

import us.zoom.core.helper.Logger2;
import us.zoom.zmsg.model.MentionGroupAction;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;

public class MentionGroupMessageItem implements MessageRenderer {
    private static final String TAG = "MentionGroupMessage";

    @Override
    public MessageItem render(MessageItem messageItem, MessengerInstance messengerInstance,
                              NavigationComponent navigationComponent,
                              Context context,
                              ZoomMessenger zoomMessenger,
                              ZoomMessage zoomMessage,
                              MessageItem.MessageItemContext messageItemContext) {
        messageItem.itemType = 75;

        // The body is turned into a String once before parsing, or left null when the message has
        // none.
        String mentionGroupActionStr = zoomMessage.getBody() == null
                ? null
                : zoomMessage.getBody().toString();
        MentionGroupAction mentionGroupAction = MentionGroupAction.loadFromString(mentionGroupActionStr);
        messageItem.mentionGroupAction = mentionGroupAction;
        messageItem.isMentionGroup = true;
        // When parsing yields nothing, the raw body is logged and messageBody is cleared, so the
        // check at the end returns null.
        if (mentionGroupAction != null) {
            messageItem.messageBody = mentionGroupAction.toMessage(context, messengerInstance);
        } else {
            Logger2.log(TAG, "MentionGroupAction is null");
            Logger2.log(TAG, "MentionGroupAction body = " + zoomMessage.getBody());
            messageItem.messageBody = null;
        }

        // A null result makes the factory drop the message and skip renderWithDecryption. This happens when
        // the body could not be parsed or toMessage produced no text.
        return messageItem.messageBody != null ? messageItem : null;
    }
}
