/*
 * Base for system-message renderers. render marks the item as a system message and copies the
 * server-side time. PinMessageModel, ScheduleMeetingMessageModel, SystemTextMessageModel and
 * MentionAppMessageModel all call it first. Two helpers turn a group-action body into display
 * text: one decodes by message type, the other parses the body string. Both log the raw body and
 * return null when parsing fails, and both return the raw body unchanged when context is null.
 */
package us.zoom.zmsg.message.model;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.core.helper.Logger2;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.model.msgbody.MsgBodyEncodeListKt;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.MessageItem.MessageItemContext;

public abstract class SystemMessageBaseModel implements MessageRenderer {

    public static final String LOG_TAG = "ABSSystemMessage";

    @Override
    public MessageItem render(MessageItem msgItem,
                              MessengerInstance model,
                              NavigationComponent navComponent,
                              Context context,
                              @NonNull ZoomMessenger zoomMessenger,
                              @NonNull ZoomMessage imMessage,
                              MessageItemContext mcontext) {
        msgItem.systemMessage = true;
        msgItem.serverTime = imMessage.getServerSideTime();
        return msgItem;
    }

    public @Nullable CharSequence toGroupActionMessage(int msgType, CharSequence body, Context context, MessengerInstance model) {
        // A null body is decoded as the empty string here, while loadGroupActionMessage passes
        // null instead.
        GroupAction groupAction = (GroupAction) MsgBodyEncodeListKt.getDecoder().decode(msgType, body == null ? "" : body.toString());
        if (groupAction == null) {
            Logger2.log(LOG_TAG, body != null ? body.toString() : "");
            return null;
        }
        // Checked only after parsing succeeds. Without a context, an invalid body still gives null
        // and a valid one gives the body as is.
        if(context == null) return body;
        return groupAction.toMessage(context, model);
    }

    public @Nullable CharSequence loadGroupActionMessage(CharSequence body, Context context, MessengerInstance model) {
        // Parses the body string itself, without a message type.
        GroupAction groupAction = GroupAction.loadFromString(body == null ? null : body.toString());
        if (groupAction == null) {
            Logger2.log(LOG_TAG, body != null ? body.toString() : "");
            return null;
        }
        if(context == null) return body;
        return groupAction.toMessage(context, model);
    }

}
