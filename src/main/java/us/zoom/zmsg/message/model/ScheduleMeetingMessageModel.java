/*
 * Renders the schedule-meeting system message. It sets viewType 78, builds the text from the
 * message's schedule info and the item's scheduleSessionId, and returns null when that text is
 * null or empty.
 */
package us.zoom.zmsg.message.model;

import android.content.Context;

import androidx.annotation.NonNull;

import com.belrozo.videobox.ptapp.IMProtos;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.ChatAppHelper;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.MessageItem.MessageItemContext;

public class ScheduleMeetingMessageModel extends SystemMessageBaseModel {

    @Override
    public MessageItem render(MessageItem msgItem,
                              MessengerInstance model,
                              NavigationComponent navComponent,
                              Context context,
                              @NonNull ZoomMessenger zoomMessenger,
                              @NonNull ZoomMessage imMessage,
                              MessageItemContext mcontext) {
        super.render(msgItem, model, navComponent, context, zoomMessenger, imMessage, mcontext);

        IMProtos.ScheduleMeetingInfo info = imMessage.getScheduleMeetingInfo();
        msgItem.viewType = 78;

        // scheduleSessionId must already be on the item, because this method does not set it.
        msgItem.messageBody = ChatAppHelper.buildScheduleMeetingText(context, info, msgItem.scheduleSessionId);
        // The viewType set above is irrelevant in this case, since the caller receives null
        // instead of the item.
        if (StringUtils.isEmptyOrNull(msgItem.messageBody)) return null;

        return msgItem;
    }

}
