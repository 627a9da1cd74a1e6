package us.zoom.zimmsg.utils;

import android.content.Context;
import java.util.UUID;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zimmsg.navigation.NavigationServiceImpl;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.view.mm.ChatListItem;

/** Opens chats from lists and menus, and gives the ids and limits that chat starts need. */
public final class ChatStarter {

    private ChatStarter() {
    }

    /** Opens the one-to-one chat with the buddy. */
    public static void startChat(MessengerInstance messengerInst, ZMActivity activity, ZmBuddyMetaInfo buddy) {
        if (activity == null || buddy == null) return;
        NavigationServiceImpl.getInstance().openOneToOneChat(activity, buddy, null, true);
    }

    /** Opens the chat of a chat list item: its group, or the chat with its buddy. */
    public static void startChat(MessengerInstance messengerInst, Context context, ChatListItem item) {
        if (!(context instanceof ZMActivity) || item == null) return;
        ZMActivity activity = (ZMActivity) context;
        if (item.isGroup()) {
            NavigationServiceImpl.getInstance().openGroupChat(activity, item.getSessionId(), null, true, false);
        } else {
            startChat(messengerInst, activity, item.getBuddyMetaInfo());
        }
    }

    /** A new id for one search session. */
    public static String newSearchId() {
        return UUID.randomUUID().toString();
    }

    /** The longest draft the session accepts, as the native messenger's policy sets it. */
    public static int getMaxDraftLength(MessengerInstance messengerInst, String sessionId) {
        return getMaxDraftLengthImpl(sessionId);
    }

    private static native int getMaxDraftLengthImpl(String sessionId);
}
