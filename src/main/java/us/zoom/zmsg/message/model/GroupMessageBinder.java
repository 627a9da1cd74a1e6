package us.zoom.zmsg.message.model;

import android.content.Context;

import us.zoom.core.helper.Logger2;
import us.zoom.zmsg.model.DlpAction;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;

public class GroupMessageBinder  extends SystemMessageBaseModel {
    /**
     * Log tag used when a type 28 body fails to parse as a DLP action.
     */
    public final static String TAG = "GroupMessage";
    // Pairs of message type and view type.
    private final int[][] typeMapping = {
            {20, 12},
            {21, 13},
            {25, 13},
            {22, 14},
            {23, 15},
            {24, 16},
            {28, 61},
            {26, 54},
            {27, 55},
            {40, 90},

    };
    @Override
    public MessageItem render(MessageItem item, MessengerInstance instance, NavigationComponent navigationComponent, Context context, ZoomMessenger zoomMessenger, ZoomMessage message, MessageItem.MessageItemContext messageItemContext) {
        super.render(item, instance, navigationComponent, context, zoomMessenger, message, messageItemContext);
        // Despite its name, this holds the message type, which drives both the body branch and the
        // table lookup below.
        int viewType = message.getMessageType();
        if(viewType == 26 || viewType == 27 || viewType == 40){
            CharSequence body = message.getBody();
            item.body = body;
        } else if (viewType == 28) {
            item.body = buildDlpText(message.getBody(), context, instance);
        } else if (viewType == 21) {
            item.body = toGroupActionMessage(viewType, message.getBody(), context, instance);
        } else {
            item.body = loadGroupActionMessage(message.getBody(), context, instance);
        }
        // Types 21 and 25 both map to view type 13. A type missing from the table, for example 30,
        // keeps its prior view type but still gets a body from loadGroupActionMessage.
        for (int[] mapping : typeMapping) {
            if (viewType == mapping[0]) {
                item.viewType = mapping[1];
                break;
            }
        }
        // A null body, such as the one a failed DLP parse returns, makes the whole render return
        // null rather than an item.
        return item.body == null ? null : item;
    }

    /**
     * Returns the action's localized message when the body parses and a context exists, and the
     * raw body when the context is null. An unparsable body returns null after it is logged; a
     * null body is logged as an empty string.
     */
    private CharSequence buildDlpText(CharSequence body, Context context, MessengerInstance instance) {
        DlpAction action = DlpAction.loadFromString(body == null ? null : body.toString());
        if (action == null) {
            Logger2.print(TAG, body != null ? body.toString() : "");
            return null;
        }
        if (context == null) {
            return body;
        }
        return action.toMessage(context, instance);
    }
}
