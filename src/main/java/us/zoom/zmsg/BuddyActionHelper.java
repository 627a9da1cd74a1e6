package us.zoom.zmsg;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.bridge.ServiceBridge;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.chat.IIMChatService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zimmsg.navigation.NavigationServiceImpl;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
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

    /**
     * Opens the buddy's chat (a robot's page is its chat, as the meeting side's reaction list opens it), with the
     * intent to send there if any; the open time is not saved.
     */
    public static void showBuddyDetail(@NonNull ZMActivity activity, @NonNull ZoomBuddy buddy,
            @Nullable Intent sendIntent, boolean fromPush) {
        NavigationServiceImpl.getInstance().openBuddyChat(activity, buddy, sendIntent, false, fromPush);
    }
}
