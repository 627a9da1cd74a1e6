/*
 * Adapts the shared thread message helper to in-meeting chat. It supplies the meeting's messenger,
 * chat option and navigation singletons to the parent class, and forwards each open or show
 * request to MeetingChatNavigator with its arguments unchanged. When unread info for a thread
 * arrives, onThreadUnreadInfo picks a group thread screen or a one-to-one thread screen from the
 * session type. It reuses the session id and fragment given to the constructor, which the parent
 * class keeps as sessionId and threadsFragment.
 */
package us.zoom.zmeetingmsg.util;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmeetingmsg.model.msg.MeetingChatOption;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmeetingmsg.navigation.MeetingChatNavigator;
import us.zoom.zmeetingmsg.navigation.MeetingNavigationImpl;
import us.zoom.zmsg.fragment.MMThreadsFragment;
import us.zoom.zmsg.model.MMContentMessageAnchorInfo;
import us.zoom.zmsg.model.ThreadUnreadInfo;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.util.MessageHelper;
import us.zoom.zmsg.view.mm.thread.ThreadModel;
import us.zoom.zmsg.view.mm.thread.ThreadsBodyPresenter;

public class MeetingThreadsHelper extends MessageHelper {
    public MeetingThreadsHelper(String sessionId, ThreadsBodyPresenter<? extends ThreadModel> threadsBodyPresenter, @NonNull MMThreadsFragment threadsFragment) {
        super(sessionId, threadsBodyPresenter, threadsFragment);
    }

    /**
     * A null session ends here without navigating. A group session opens the thread by session id
     * alone. A one-to-one session first builds buddy metadata from the session's buddy. Both
     * branches unbox messageTs to a long and pass the same fixed value 121.
     */
    @Override
    protected void onThreadUnreadInfo(@Nullable ZoomChatSession zoomChatSession, @NonNull String threadId, @NonNull Long messageTs, @NonNull ThreadUnreadInfo unreadInfo) {
        if (zoomChatSession == null) {
            return;
        }
        if(zoomChatSession.isGroup()) {
            MeetingChatNavigator.openThreadChat(threadsFragment, sessionId, threadId, messageTs.longValue(), null, unreadInfo, 121);
        } else {
            // The buddy metadata is built through the meeting messenger that getMessengerInst
            // returns.
            ZmBuddyMetaInfo zmBuddyMetaInfo = ZmBuddyMetaInfo.fromZoomBuddy(zoomChatSession.getSessionBuddy(),getMessengerInst());
            MeetingChatNavigator.openBuddyThreadChat(threadsFragment, zmBuddyMetaInfo, sessionId, threadId, messageTs.longValue(), unreadInfo, 121);
        }
    }

    /**
     * Returns a process-wide singleton, so every helper instance shares the same chat option.
     */
    @Override
    public ChatOption getChatOption() {
        return  MeetingChatOption.getInstance();
    }

    /**
     * The meeting messenger returned here is also used by onThreadUnreadInfo to build buddy
     * metadata.
     */
    @Override
    public MessengerInstance getMessengerInst() {
        return MeetingMessengerHolder.getInstance();
    }

    /**
     * Returns a process-wide singleton navigation component shared by all instances.
     */
    @Override
    public NavigationComponent getNavContext() {
        return  MeetingNavigationImpl.getInstance();
    }

    @Override
    public void openThreadChatInActivity(@NonNull ZMActivity zmActivity, @NonNull String threadId, @NonNull String sessionId, long threadTs, @Nullable Intent intent, @Nullable ThreadUnreadInfo threadUnreadInfo) {
        // The navigator takes threadId before sessionId, the same order as this method's own
        // parameters.
        MeetingChatNavigator.openThreadChatInActivity(zmActivity,threadId, sessionId, threadTs, intent, threadUnreadInfo);
    }

    @Override
    public void openAnchorThread(@NonNull Fragment fragment, @Nullable MMContentMessageAnchorInfo anchorInfo, @NonNull ThreadUnreadInfo unreadInfo, int requestCode) {
        // The nullable anchor info and the caller's request code pass straight through.
        MeetingChatNavigator.openAnchorThread(fragment,anchorInfo,unreadInfo,requestCode);
    }

    @Override
    public void openBuddyThreadInActivity(@NonNull ZMActivity zmActivity, @Nullable ZmBuddyMetaInfo meta, @Nullable String sessionId, @Nullable String threadId, long anchorMsgTs, @Nullable Intent intent, @Nullable ThreadUnreadInfo threadUnreadInfo) {
        MeetingChatNavigator.openBuddyThreadInActivity(zmActivity, meta, sessionId, threadId, anchorMsgTs, intent, threadUnreadInfo);
    }

    @Override
    public void openGroupChat(@NonNull ZMActivity zmActivity, @Nullable String sessionId, boolean highlight, boolean forceRight, boolean isGroupCall, @Nullable Intent intentData) {
        MeetingChatNavigator.openGroupChat(zmActivity, sessionId, highlight, forceRight, isGroupCall, intentData);
    }

    @Override
    public void showMsgContext(@NonNull ZMActivity zmActivity, @Nullable MMContentMessageAnchorInfo anchorInfo) {
        // showMsgContext maps onto the navigator's openAnchorInActivity.
        MeetingChatNavigator.openAnchorInActivity(zmActivity,anchorInfo);
    }

    @Override
    public void showThreadFromFragment(@NonNull Fragment fragment, @Nullable MMContentMessageAnchorInfo anchorInfo, boolean isStartFromMsgHover, int requestCode){
        // showThreadFromFragment maps onto openAnchorChat, keeping the hover flag and request
        // code.
        MeetingChatNavigator.openAnchorChat(fragment,anchorInfo, isStartFromMsgHover, requestCode);
    }

    @Override
    public void showOneToOneThread(@NonNull ZMActivity zmActivity,@Nullable ZmBuddyMetaInfo zm_buddy_metainfo,@Nullable String sessionId,boolean highLight,boolean forceRight,boolean isGroupCall,@Nullable Intent intentData){
        // showOneToOneThread maps onto the navigator's openBuddyChat.
        MeetingChatNavigator.openBuddyChat(zmActivity,zm_buddy_metainfo, sessionId, highLight, forceRight, isGroupCall, intentData);
    }
}
