package us.zoom.zmsg.message.model;

import android.content.Context;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.RevokeAction;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;

public class RevokeMessageBinder extends SystemMessageBaseModel {
    /**
     * For example, an unparsable body equal to the user's own JID gives the deleted-by-me text.
     * The JID of a known buddy gives the deleted-by-other text with that buddy's screen name, and
     * an unknown JID gives null.
     */
    private CharSequence buildRevokeText(CharSequence body, Context context, MessengerInstance instance) {
        RevokeAction action = RevokeAction.loadFromString(body == null ? null : body.toString());
        if (action == null) {
            if (context == null || body == null) {
                return null;
            }
            // The messenger is taken from the instance because this helper receives only the
            // instance, not the messenger passed to render.
            ZoomMessenger zoomMessenger = instance.getZoomMessenger();
            if (zoomMessenger == null) {
                return null;
            }
            ZoomBuddy buddy = zoomMessenger.getMyself();
            String jid = body.toString();
            if (buddy != null && StringUtils.isSameString(buddy.getJid(), jid)) {
                return context.getString(R.string.zm_msg_delete_by_me_24679);
            }
            buddy = zoomMessenger.getBuddyWithJID(jid);
            if (buddy != null) {
                return context.getString(R.string.zm_msg_delete_by_other_24679, buddy.getScreenName());
            }
            return null;
        }
        // When the action parses but no context is available, the raw body is returned
        // unformatted.
        if (context == null) {
            return body;
        }
        return action.toMessage(context, instance);
    }

    @Override
    public MessageItem render(MessageItem item, MessengerInstance instance, NavigationComponent navigationComponent, Context context, ZoomMessenger zoomMessenger, ZoomMessage message, MessageItem.MessageItemContext messageItemContext) {
        super.render(item, instance, navigationComponent, context, zoomMessenger, message, messageItemContext);
        item.viewType = 18;
        final CharSequence body = message.getBody();
        item.body = buildRevokeText(body, context, instance);
        // Unlike the binders that drop items with no body, this one returns the item even when the
        // body is null.
        return item;
    }
}
