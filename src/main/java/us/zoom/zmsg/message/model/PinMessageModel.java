/*
 * Renders pin and unpin system messages. After the system base marks the item and sets its server
 * time, it sets viewType 58, parses the body into a PinMsgAction, and turns that into display
 * text. A body that fails to parse is logged under LOG_TAG7, and the method then returns null.
 */
package us.zoom.zmsg.message.model;

import android.content.Context;

import androidx.annotation.NonNull;

import us.zoom.core.helper.Logger2;
import us.zoom.zmsg.model.PinMsgAction;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.MessageItem.MessageItemContext;

public class PinMessageModel extends SystemMessageBaseModel {
    public static final String LOG_TAG7 = "PinMessage";

    @Override
    public MessageItem render(MessageItem msgItem,
                              MessengerInstance model,
                              NavigationComponent navComponent,
                              Context context,
                              @NonNull ZoomMessenger zoomMessenger,
                              @NonNull ZoomMessage imMessage,
                              MessageItemContext mcontext) {
        super.render(msgItem, model, navComponent, context, zoomMessenger, imMessage, mcontext);

        msgItem.viewType = 58;

        // A null body passes null to loadFromString.
        msgItem.pinMsgAction = PinMsgAction.loadFromString(imMessage.getBody() == null ? null : imMessage.getBody().toString());
        if (msgItem.pinMsgAction != null) {
            msgItem.messageBody = msgItem.pinMsgAction.toMessage(context);
        } else {
            Logger2.log(LOG_TAG7, imMessage.getBody() != null ? imMessage.getBody().toString() : "");
            // Cleared so the check below drops every item whose body failed to parse.
            msgItem.messageBody = null;
        }

        // Also returns null when a parsed action produces no text.
        if (msgItem.messageBody == null) return null;

        return msgItem;
    }
}
