package us.zoom.zmsg;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.bridge.ServiceBridge;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.chat.IIMChatService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/** Opens the chat of a session or buddy id through the chat service. */
public class BuddyActionHelper {

    /**
     * A group id opens the group chat, any other id the one-to-one chat. Nothing happens for an
     * empty id or without the chat service.
     */
    public static void openChat(@NonNull ZMActivity activity, @Nullable String sessionOrBuddyId,
            @NonNull MessengerInstance messengerInstance) {
        if (StringUtils.isEmptyOrNull(sessionOrBuddyId)) {
            return;
        }
        IIMChatService chatService = ServiceBridge.getInstance().getService(IIMChatService.class);
        if (chatService == null) {
            return;
        }
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        boolean isGroup = zoomMessenger != null && zoomMessenger.getGroupById(sessionOrBuddyId) != null;
        chatService.startChat(activity, sessionOrBuddyId, isGroup, new Bundle());
    }
}
