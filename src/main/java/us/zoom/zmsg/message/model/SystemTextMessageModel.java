/*
 * Renders plain system text. Message type 66 uses a fixed string resource and every other type is
 * decoded from its body. Type 64 gets viewType 82 and all others get 79. The method returns null
 * when no text results.
 */
package us.zoom.zmsg.message.model;

import android.content.Context;

import androidx.annotation.NonNull;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.msgbody.MsgBodyEncodeListKt;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.MessageItem.MessageItemContext;

public class SystemTextMessageModel extends SystemMessageBaseModel {

    @Override
    public MessageItem render(MessageItem msgItem,
                              MessengerInstance model,
                              NavigationComponent navComponent,
                              Context context,
                              @NonNull ZoomMessenger zoomMessenger,
                              @NonNull ZoomMessage imMessage,
                              MessageItemContext mcontext) {
        super.render(msgItem, model, navComponent, context, zoomMessenger, imMessage, mcontext);

        int msgType = imMessage.getMessageType();
        CharSequence body = imMessage.getBody();
        if (msgType == 66){
            // Needs a non-null context. A resource string is never null, so type 66 always passes
            // the check below.
            msgItem.messageBody = context.getResources().getString(R.string.zm_lbl_pmc_meeting_start_union_msg_525615);
        }else {
            // The decoder result is cast to CharSequence, and a null body is passed in as null.
            msgItem.messageBody = (CharSequence) MsgBodyEncodeListKt.getDecoder().decode(msgType, body == null ? null : body.toString());
        }

        if (msgType == 64) {
            msgItem.viewType = 82;
        } else {
            msgItem.viewType = 79;
        }

        // viewType is already set when this drops the item; the caller receives null.
        if(msgItem.messageBody == null) return null;

        return msgItem;
    }
}
