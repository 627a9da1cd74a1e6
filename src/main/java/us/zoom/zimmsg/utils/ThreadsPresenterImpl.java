/*
 * Binds MessageHelper's shared thread-list logic to the team-chat singletons and routes each
 * navigation request to ChatNavigator. The three getters supply the messenger instance, chat
 * option and navigation component that the base reads. The open and show overrides pass their
 * arguments straight through, two of them after a null check on the anchor. A tap on a thread goes
 * through onThreadUnreadInfo, which picks a group route or a one-to-one route from the session.
 */
package us.zoom.zimmsg.utils;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zimmsg.module.ChatOptionManager;
import us.zoom.zimmsg.module.ZmIMMessengerInst;
import us.zoom.zimmsg.navigation.ChatNavigator;
import us.zoom.zimmsg.navigation.NavigationServiceImpl;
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

/**
 * The team-chat twin of MeetingThreadsHelper: the shared thread-list logic bound to the IM
 * singletons, every jump forwarded to ChatNavigator (arguments in the positions the meeting
 * helper forwards them).
 */
public class ThreadsPresenterImpl extends MessageHelper {
    public ThreadsPresenterImpl(String sessionId, ThreadsBodyPresenter<? extends ThreadModel> threadsBodyPresenter,
            @NonNull MMThreadsFragment threadsFragment) {
        super(sessionId, threadsBodyPresenter, threadsFragment);
    }

    @Override
    protected void onThreadUnreadInfo(@Nullable ZoomChatSession zoomChatSession, @NonNull String threadId,
            @NonNull Long messageTs, @NonNull ThreadUnreadInfo unreadInfo) {
        // Without a session there is no way to tell a group from a one-to-one chat, so the tap is
        // dropped.
        if (zoomChatSession == null) {
            return;
        }
        // Group sessions open the thread by session id alone, while one-to-one sessions also need
        // the buddy's meta info. Both routes pass 121 as the request code, and the boxed messageTs
        // is unboxed for the long parameter.
        if (zoomChatSession.isGroup()) {
            ChatNavigator.openThreadFromFragment(threadsFragment, sessionId, threadId, messageTs.longValue(), null,
                    unreadInfo, 121);
        } else {
            // The meta info is built from the session's buddy and the team-chat messenger, the
            // same instance getMessengerInst returns.
            ZmBuddyMetaInfo zmBuddyMetaInfo = ZmBuddyMetaInfo.fromZoomBuddy(zoomChatSession.getSessionBuddy(),
                    getMessengerInst());
            ChatNavigator.openBuddyThreadFromFragment(threadsFragment, zmBuddyMetaInfo, sessionId, threadId,
                    messageTs.longValue(), unreadInfo, 121);
        }
    }

    @Override
    public ChatOption getChatOption() {
        // Each call reads the chat option from ChatOptionManager rather than caching it; the two
        // getters below likewise fetch their singletons on every call.
        return ChatOptionManager.getChatOption();
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return ZmIMMessengerInst.getInstance();
    }

    @Override
    public NavigationComponent getNavContext() {
        return NavigationServiceImpl.getInstance();
    }

    @Override
    public void openThreadChatInActivity(@NonNull ZMActivity zmActivity, @NonNull String threadId,
            @NonNull String sessionId, long threadTs, @Nullable Intent intent,
            @Nullable ThreadUnreadInfo threadUnreadInfo) {
        ChatNavigator.openThreadInActivity(zmActivity, threadId, sessionId, threadTs, intent, threadUnreadInfo);
    }

    @Override
    public void openAnchorThread(@NonNull Fragment fragment, @Nullable MMContentMessageAnchorInfo anchorInfo,
            @NonNull ThreadUnreadInfo unreadInfo, int requestCode) {
        // A null anchor leaves nothing to open, so the jump is skipped; showMsgContext does the
        // same, while showThreadFromFragment passes a null anchor on to ChatNavigator.
        if (anchorInfo == null) {
            return;
        }
        ChatNavigator.openAnchorInThread(fragment, anchorInfo, unreadInfo, requestCode);
    }

    @Override
    public void openBuddyThreadInActivity(@NonNull ZMActivity zmActivity, @Nullable ZmBuddyMetaInfo meta,
            @Nullable String sessionId, @Nullable String threadId, long anchorMsgTs, @Nullable Intent intent,
            @Nullable ThreadUnreadInfo threadUnreadInfo) {
        ChatNavigator.openBuddyThreadInActivity(zmActivity, meta, sessionId, threadId, anchorMsgTs, intent,
                threadUnreadInfo);
    }

    @Override
    public void openGroupChat(@NonNull ZMActivity zmActivity, @Nullable String sessionId, boolean highlight,
            boolean forceRight, boolean isGroupCall, @Nullable Intent intentData) {
        // The base's group-chat request is served by ChatNavigator's general chat opener, with the
        // arguments in the same order.
        ChatNavigator.openChatInActivity(zmActivity, sessionId, highlight, forceRight, isGroupCall, intentData);
    }

    @Override
    public void showMsgContext(@NonNull ZMActivity zmActivity, @Nullable MMContentMessageAnchorInfo anchorInfo) {
        if (anchorInfo == null) {
            return;
        }
        ChatNavigator.openAnchorInActivity(zmActivity, anchorInfo);
    }

    @Override
    public void showThreadFromFragment(@NonNull Fragment fragment, @Nullable MMContentMessageAnchorInfo anchorInfo,
            boolean isStartFromMsgHover, int requestCode) {
        // Unlike openAnchorThread and showMsgContext, there is no null check here, so
        // ChatNavigator decides what a null anchor does.
        ChatNavigator.openAnchorInFragment(fragment, anchorInfo, isStartFromMsgHover, requestCode);
    }

    @Override
    public void showOneToOneThread(@NonNull ZMActivity zmActivity, @Nullable ZmBuddyMetaInfo buddyInfo,
            @Nullable String sessionId, boolean highLight, boolean forceRight, boolean isGroupCall,
            @Nullable Intent intentData) {
        // One-to-one chats go to the buddy route, which takes the buddy info as well as the
        // session id.
        ChatNavigator.openBuddyChatInActivity(zmActivity, buddyInfo, sessionId, highLight, forceRight, isGroupCall,
                intentData);
    }
}
