package us.zoom.zmsg.view.mm;

import android.content.Context;

import com.belrozo.videobox.ptapp.ZMsgProtos;
import us.zoom.videomeetings.R;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.zmsg.util.ChatSessionHelper;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;

import us.zoom.zimmsg.navigation.NavigationServiceImpl;
import us.zoom.zmsg.dataflow.KeyedItem;
import us.zoom.zmsg.draft.DraftManager;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.mm.NotificationSettingMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/** One row of the chat list: a 1:1 chat, group chat or channel, built from its native session. */
public class ChatListItem implements KeyedItem<String> {
    private final MessengerInstance messengerInst;
    private final NavigationServiceImpl navigation;
    protected String sessionId;
    protected String title;
    private boolean group;
    private boolean channel;
    private boolean sharedSpace;
    private boolean restricted;
    private boolean muted;
    private boolean pinned;
    private boolean starred;
    private boolean mentioned;
    private boolean hiddenGroup;
    private boolean specialEntry;
    private boolean messageVisible = true;
    private boolean pmc;
    private boolean recurringPmc;
    private int unreadCount;
    private int markedUnreadCount;
    private boolean unreadThread;
    private CharSequence subtitle;
    private int atMessageCount;
    private int messageCount;
    private int index;
    private long type;
    protected long timeStamp;
    private ZmBuddyMetaInfo buddyMetaInfo;

    public ChatListItem(MessengerInstance messengerInst, NavigationServiceImpl navigation) {
        this.messengerInst = messengerInst;
        this.navigation = navigation;
    }

    public static ChatListItem fromSession(ZoomChatSession session, ZoomMessenger messenger, Context context,
                                           MessengerInstance inst, NavigationServiceImpl navigation) {
        return create(session, messenger, context, true, inst, navigation);
    }

    public static ChatListItem fromSession(ZoomChatSession session, ZoomMessenger messenger, Context context,
                                           boolean withBuddyInfo, MessengerInstance inst, NavigationServiceImpl navigation) {
        return create(session, messenger, context, withBuddyInfo, inst, navigation);
    }

    /** Null when there is no session or messenger, or the session's group or buddy is gone. */
    public static ChatListItem create(ZoomChatSession session, ZoomMessenger messenger, Context context,
                                      boolean withBuddyInfo, MessengerInstance inst, NavigationServiceImpl navigation) {
        if (session == null || messenger == null) return null;
        ChatListItem item = session.isGroup() ? new GroupSessionItem(inst, navigation) : new ChatListItem(inst, navigation);
        item.sessionId = session.getSessionId();
        item.group = session.isGroup();
        item.unreadCount = session.getUnreadMessageCount();
        item.markedUnreadCount = session.getMarkUnreadMessageCount();
        ZoomMessage lastMessage = session.getLastMessage();
        if (lastMessage != null && context != null) {
            item.subtitle = ChatSessionHelper.getSessionMessageSummary(context, session, lastMessage, messenger, false,
                    inst, navigation);
        }
        ZMsgProtos.UnreadSubSessionMessagesAndInfo unreadThreads = session.getUnreadSubSessionMessagesAndInfo();
        item.unreadThread = unreadThreads != null && unreadThreads.getUnreadSubSessionMessageCount() > 0;
        item.starred = messenger.isStarSession(item.sessionId);
        if (item.group) {
            ZoomGroup zoomGroup = session.getSessionGroup();
            if (zoomGroup == null) return null;
            item.title = zoomGroup.getGroupDisplayName(context);
            item.channel = zoomGroup.isRoom();
            item.pmc = zoomGroup.isPersistentMeetingGroup();
            item.recurringPmc = zoomGroup.isPersistentMeetingRecurring();
            ((GroupSessionItem) item).setGroupInfo(MMZoomGroup.initWithZoomGroup(zoomGroup, inst));
        } else {
            ZoomBuddy buddy = session.getSessionBuddy();
            if (buddy == null) return null;
            item.title = buddy.getScreenName();
            if (withBuddyInfo) item.buddyMetaInfo = ZmBuddyMetaInfo.fromZoomBuddy(buddy, inst);
        }
        return item;
    }

    /** Chat list rows are keyed by their session id. */
    @Override
    public String getKey() {
        return sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getTitle() {
        return title;
    }

    /** The preview of the session's latest message, as the chat list shows it; null without one. */
    public CharSequence getSubtitle() {
        return subtitle;
    }

    /** The preview shown instead when the session's messages are not to be shown. */
    public CharSequence getFallbackSubtitle() {
        Context context = ZmBaseApplication.getAppContext();
        return context == null ? "" : context.getString(R.string.zm_mm_lbl_session_messages_hidden);
    }

    /** The title shown instead when the session's messages are not to be shown. */
    public String getFallbackTitle() {
        Context context = ZmBaseApplication.getAppContext();
        return context == null ? "" : context.getString(R.string.zm_mm_lbl_session_hidden_title);
    }

    public boolean isGroup() {
        return group;
    }

    public void setIsGroup(boolean group) {
        this.group = group;
    }

    public boolean isChannel() {
        return channel;
    }

    /** A persistent meeting chat group (read from the group when the row was built). */
    public boolean isPmc() {
        return pmc;
    }

    public boolean isRecurringPmc() {
        return recurringPmc;
    }

    /** Asked of the messenger instance by the row's session id. */
    public boolean isAnnouncement() {
        return messengerInst != null && sessionId != null && messengerInst.isAnnouncement(sessionId);
    }

    /** Asked of the messenger instance by the row's session id. */
    public boolean isE2EChat() {
        return messengerInst != null && sessionId != null && messengerInst.isE2EChat(sessionId);
    }

    public boolean isSharedSpace() {
        return sharedSpace;
    }

    public boolean isRestricted() {
        return restricted;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public boolean isPinned() {
        return pinned;
    }

    public boolean isStarred() {
        return starred;
    }

    public boolean isMentioned() {
        return mentioned;
    }

    public boolean isHiddenGroup() {
        return hiddenGroup;
    }

    /** Whether a thread of the session has unread replies, read from it when the row was built. */
    public boolean hasUnreadThread() {
        return unreadThread;
    }

    public boolean isSpecialEntry() {
        return specialEntry;
    }

    public boolean isMessageVisible() {
        return messageVisible;
    }

    /** A row whose messages the list does not show: the menus offer no read, share, star or group items for it. */
    public boolean isLimitedEntry() {
        return !messageVisible;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    /** Messages the user marked unread in the session, read from it when the row was built. */
    /**
     * The number a group row's badge shows: its unread count, none while the group is muted (a muted group with
     * unread messages shows a plain dot instead).
     */
    public int getGroupBadgeCount() {
        NotificationSettingMgr nm = ChatSessionHelper.getNotificationSettingMgr2();
        boolean isMuted = nm != null ? nm.isMutedSession(sessionId) : muted;
        return isMuted ? 0 : unreadCount;
    }

    public int getMarkedUnreadCount() {
        return markedUnreadCount;
    }

    public int getAtMessageCount() {
        return atMessageCount;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public long getType() {
        return type;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public boolean hasTimeStamp() {
        return timeStamp > 0;
    }

    public ZmBuddyMetaInfo getBuddyMetaInfo() {
        return buddyMetaInfo;
    }

    /** Whether the session has a session-level draft; thread drafts do not count. */
    public boolean hasDraft() {
        return DraftManager.getInstance().hasDraft(sessionId);
    }

    /** The text of the session-level draft, or null when there is none. */
    public String getDraft() {
        ZMsgProtos.DraftItemInfo draft = DraftManager.getInstance().getDraft(sessionId, null);
        return draft != null ? draft.getDraft() : null;
    }
}
