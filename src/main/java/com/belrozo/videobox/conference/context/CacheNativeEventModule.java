package com.belrozo.videobox.conference.context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.context.eventmodule.ZmConfUserEventInfo;
import com.belrozo.videobox.conference.context.eventmodule.ZmUserCmdCachePolicy;
import com.belrozo.videobox.conference.context.eventmodule.ZmUserEventCachePolicy;
import com.belrozo.videobox.conference.context.eventmodule.ZmUserMsgPolicy;
import com.belrozo.videobox.conference.model.data.ChatMessage;
import com.belrozo.videobox.conference.state.ConfStateManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Batches the high-volume native events of one conference instance type (user status commands,
 * user join/leave events and chat messages) through the cache policies, and hands each batch to
 * ConfStateManager's message handler when a policy flushes it.
 */
public class CacheNativeEventModule implements ZmUserCmdCachePolicy.UserStatusListener,
        ZmUserEventCachePolicy.UserEventListener, ZmUserMsgPolicy.ChatMessagesListener {

    @NonNull
    private final ZmUserCmdCachePolicy userCmdPolicy;
    @NonNull
    private final ZmUserEventCachePolicy userEventPolicy;
    @NonNull
    private final ZmUserMsgPolicy userMsgPolicy;

    public CacheNativeEventModule(int instType) {
        userCmdPolicy = new ZmUserCmdCachePolicy(instType);
        userEventPolicy = new ZmUserEventCachePolicy(instType);
        userMsgPolicy = new ZmUserMsgPolicy(instType);
    }

    public void start() {
        userCmdPolicy.start(this);
        userEventPolicy.start(this);
        userMsgPolicy.start(this);
    }

    public void stop() {
        userCmdPolicy.stop();
        userEventPolicy.stop();
        userMsgPolicy.stop();
    }

    /** Drops the chat messages still waiting to be handed on. */
    public void onCacheRefresh(int instType) {
        userMsgPolicy.clearCachedMessages();
    }

    /** True when the event was cached; only event types 0, 1 and 2 are. */
    public boolean onUserEvent(int eventType, long userId, long uuid, int flag) {
        return userEventPolicy.cacheUserEvent(eventType, userId, uuid, flag);
    }

    /** True when the status command is one that is cached. */
    public boolean onUserStatusChanged(int cmd, long userId) {
        return userCmdPolicy.cacheUserStatus(cmd, userId);
    }

    /** Caches a received chat message; false while the module is stopped. */
    public boolean onSourceEvent(@Nullable String msgGuid, boolean isFromMyself, @Nullable String senderUid,
            long senderId, @Nullable String senderName, long receiverId, @Nullable String msgContent,
            @Nullable String receiverUid, long timeStamp) {
        return userMsgPolicy.cacheChatMessage(msgGuid, isFromMyself, senderUid, senderId, senderName, receiverId,
                msgContent, receiverUid, timeStamp);
    }

    // The policies clear their lists right after these calls, so the handler gets copies.

    @Override
    public void onUsersStatusChanged(int type, boolean isFlush, int cmd, List<Long> uuids) {
        ConfStateManager.getInstance().getMessageHandler().onUsersStatusChanged(type, isFlush, cmd, new ArrayList<>(uuids));
    }

    @Override
    public void onUserEvents(int callType, boolean isFlush, int eventType, List<ZmConfUserEventInfo> events) {
        ConfStateManager.getInstance().getMessageHandler().onUserEvents(callType, isFlush, eventType, new ArrayList<>(events));
    }

    @Override
    public void onChatMessagesReceived(int callType, boolean isFlush, List<ChatMessage> messages) {
        ConfStateManager.getInstance().getMessageHandler().onChatMessagesReceived(callType, isFlush, new ArrayList<>(messages));
    }
}
