/*
 * Groups stateless static helpers for meeting chat screens. Reaction detail screens are built from
 * ChatNavigationHelper data using the meeting-specific subclasses. Fragments are found by
 * class-name tag, and objects from IZmMeetingService are type-checked before being returned.
 * Thread lists are launched through showInSimpleActivity with a Bundle of arguments. Subgroup
 * versus normal mode is read from MeetingChatUtils.isSubgroupChat() at each call, so the comments
 * lookup tag and the threads fragment class follow whatever it returns at that moment.
 */
package us.zoom.zmeetingmsg.navigation;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.context.UISessionAbstractFactory;
import com.belrozo.videobox.conference.context.ZmContextGroupSessionType;
import com.belrozo.videobox.conference.model.data.BaseAttendeeItem;

import us.zoom.bridge.ServiceBridge;
import us.zoom.module.api.meeting.IZmMeetingService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmeetingmsg.MeetingChatUtils;
import us.zoom.zmeetingmsg.fragment.MeetReactionEmojiDetailDialog;
import us.zoom.zmeetingmsg.fragment.MeetReactionEmojiDetailListFragment;
import us.zoom.zmeetingmsg.fragment.MeetingCommentsFragment;
import us.zoom.zmeetingmsg.fragment.MeetingSubgroupCommentsFragment;
import us.zoom.zmeetingmsg.fragment.MeetingSubgroupThreadsFragment;
import us.zoom.zmeetingmsg.fragment.MeetingThreadsFragment;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.fragment.MMChatInputFragment;
import us.zoom.zmsg.fragment.MMThreadsFragment;
import us.zoom.zmsg.model.MMContentMessageAnchorInfo;
import us.zoom.zmsg.model.ThreadUnreadInfo;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.navigation.ChatNavigationHelper;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.view.mm.MMCommentsFragment;
import us.zoom.zmsg.view.mm.ReactionEmojiDetailDialog;
import us.zoom.zmsg.view.mm.ReactionEmojiDetailListFragment;
import us.zoom.zmsg.view.mm.ReactionEntry;
import us.zoom.zmsg.view.mm.MessageItem;

/**
 * Static entry points for meeting chat navigation. The open* methods down to openZoomBuddyChat
 * forward to MeetingNavigationImpl. The rest look fragments up by class-name tag or go
 * through IZmMeetingService.
 */
public class MeetingChatNavigator {
    /**
     * Fragment-based overload: passes fromNotification through to openGroupComments.
     */
    public static void openThreadChat(@NonNull Fragment fragment, @Nullable String sessionId, String messageID,
                                  long messageSvrTime, final Intent sendIntent, ThreadUnreadInfo unreadInfo, int fromNotification) {
        MeetingNavigationImpl.getInstance().openGroupComments(fragment, sessionId, messageID, messageSvrTime, sendIntent, unreadInfo, fromNotification);
    }

    @Nullable
    public static MMThreadsFragment findThreadsFragment(FragmentManager fm) {
        if (fm == null) {
            return null;
        }
        Fragment f = fm.findFragmentByTag(MeetingThreadsFragment.class.getName());
        if (f instanceof MMThreadsFragment) {
            return (MMThreadsFragment)f;
        }
        return null;
    }

    /**
     * Maps the buddy variant to openContactComments with the same session, message and unread
     * arguments.
     */
    public static void openBuddyThreadChat(Fragment fragment, ZmBuddyMetaInfo buddyInfo, @Nullable String sessionId,
                                       String messageID, long messageSvrTime, ThreadUnreadInfo unreadInfo, int fromNotification) {
        MeetingNavigationImpl.getInstance().openContactComments(fragment, buddyInfo, sessionId, messageID, messageSvrTime, unreadInfo, fromNotification);
    }

    /**
     * Activity-based overload; unlike openThreadChat it has no fromNotification argument.
     */
    public static void openThreadChatInActivity(ZMActivity activity, @Nullable final String sessionId, String messageID,
                                            long messageSvrTime, final Intent sendIntent, ThreadUnreadInfo unreadInfo) {
        MeetingNavigationImpl.getInstance().openGroupComments(activity, sessionId, messageID, messageSvrTime, sendIntent, unreadInfo);
    }

    public static void openAnchorThread(
            @NonNull Fragment fragment,
            @NonNull MMContentMessageAnchorInfo anchorInfo,
            @Nullable ThreadUnreadInfo unreadInfo,
            int fromNotification) {
        MeetingNavigationImpl.getInstance().openCommentsFromFragment(fragment, anchorInfo, unreadInfo, fromNotification);
    }

    public static void openBuddyThreadInActivity(@NonNull ZMActivity activity, ZmBuddyMetaInfo buddyInfo,
                                             @Nullable String sessionId, String messageID, long messageSvrTime,
                                             final Intent sendIntent, ThreadUnreadInfo unreadInfo) {
        MeetingNavigationImpl.getInstance().openOneToOneComments(activity, buddyInfo, sessionId, messageID, messageSvrTime, sendIntent, unreadInfo);
    }

    public static void openGroupChat(@NonNull ZMActivity activity, @NonNull String groupId, boolean saveOpenTime,
                                 boolean isPush, boolean jumpToThread, @Nullable Intent sendIntent) {
        MeetingNavigationImpl.getInstance().showGroupThread(activity, groupId, saveOpenTime, isPush, jumpToThread, sendIntent);
    }

    public static void openBuddyChat(@NonNull ZMActivity activity, @NonNull ZmBuddyMetaInfo buddyInfo,
                                 @Nullable String sessionId, boolean saveOpenTime, boolean isPush,
                                 boolean jumpToThread, @Nullable Intent sendIntent) {
        MeetingNavigationImpl.getInstance().showOneToOneThread(activity, buddyInfo, sessionId, saveOpenTime, isPush, jumpToThread, sendIntent);
    }

    public static void openAnchorInActivity(@NonNull ZMActivity activity, @NonNull MMContentMessageAnchorInfo anchorInfo) {
        MeetingNavigationImpl.getInstance().showMsgContext(activity, anchorInfo);
    }

    public static void openAnchorChat(
            @NonNull Fragment fragment,
            @NonNull MMContentMessageAnchorInfo anchorInfo,
            boolean jumpToThread,
            int fromNotification) {
        MeetingNavigationImpl.getInstance().showThreadFromFragment(fragment, anchorInfo, jumpToThread, fromNotification);
    }

    public static void openZoomBuddyChat(ZMActivity activity, ZoomBuddy buddy, Intent sendIntent,
                                     boolean saveOpenTime, boolean isPush) {
        // isPush is passed before saveOpenTime here, the reverse of this method's own parameter
        // order.
        MeetingNavigationImpl.getInstance().openBuddyChat(activity, buddy, sendIntent, isPush, saveOpenTime);
    }

    /**
     * Returns false when the helper yields no builder or the fragment has no activity; true once
     * the dialog has been handed to the activity's support fragment manager.
     */
    public static boolean showReactionDetail(@NonNull Fragment fragment, @NonNull MessageItem msgItem, @NonNull ReactionEntry item) {
        ReactionEmojiDetailDialog.Builder builder = ChatNavigationHelper.buildReactionDetailDialog(fragment, msgItem, item, MeetingMessengerHolder.getInstance());
        if (builder == null) {
            return false;
        }

        // The meeting subclass is created and configured before the activity check, so a detached
        // fragment just discards it.
        ReactionEmojiDetailDialog dialog = new MeetReactionEmojiDetailDialog();
        dialog.applyBuilder(builder);

        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return false;
        }
        dialog.showDialog(activity.getSupportFragmentManager());

        return true;
    }

    /**
     * Never returns null; the meeting subclass always gets its arguments bundle from
     * ChatNavigationHelper.
     */
    @NonNull
    public static ReactionEmojiDetailListFragment newReactionDetailListFragment(String sessionId,
                                                                                String messageId,
                                                                                String emojiKey,
                                                                                String title) {
        ReactionEmojiDetailListFragment f = new MeetReactionEmojiDetailListFragment();
        f.setArguments(ChatNavigationHelper.buildEmojiDetailArguments(sessionId, messageId, emojiKey, title));
        return f;
    }

    @Nullable
    public static MMCommentsFragment findCommentsFragment(FragmentManager fm) {
        if (fm == null) {
            return null;
        }

        // Picks the tag from the current mode; in subgroup chat this searches for
        // MeetingSubgroupCommentsFragment, otherwise MeetingCommentsFragment.
        boolean isSmallGroupChat = MeetingChatUtils.isSubgroupChat();
        String tag = isSmallGroupChat ? MeetingSubgroupCommentsFragment.class.getName() :
                MeetingCommentsFragment.class.getName();
        Fragment f = fm.findFragmentByTag(tag);
        if (f instanceof MMCommentsFragment) {
            return (MMCommentsFragment)f;
        }
        return null;
    }

    /**
     * The service returns a plain Object, so the result is null when the service is missing or the
     * object is not an MMChatInputFragment.
     */
    @Nullable
    public static MMChatInputFragment createChatInputFragment(boolean toolbarVisible) {
        IZmMeetingService iZmMeetingService = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (iZmMeetingService == null) {
            return null;
        }
        Object o = iZmMeetingService.createChatInputFragment(toolbarVisible);
        if (!(o instanceof MMChatInputFragment)) {
            return null;
        }

        return (MMChatInputFragment)o;
    }

    /**
     * Same pattern as createChatInputFragment: null unless the service exists and returns a
     * UISessionAbstractFactory.
     */
    @Nullable
    public static UISessionAbstractFactory getUiSessionFactory() {
        IZmMeetingService iZmMeetingService = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (iZmMeetingService == null) {
            return null;
        }
        Object uiSessionAbstractFactory = iZmMeetingService.getUISessionAbstractFactory();
        if (!(uiSessionAbstractFactory instanceof UISessionAbstractFactory)) {
            return null;
        }

        return (UISessionAbstractFactory)uiSessionAbstractFactory;
    }

    /**
     * Builds the threads screen arguments and shows MeetingThreadsFragment or
     * MeetingSubgroupThreadsFragment in a simple activity. It returns silently on a null activity
     * or group id, and after building the bundle if the service is missing.
     */
    public static void openGroupThreads(@NonNull ZMActivity activity, @NonNull String groupId,
                                    boolean saveOpenTime, boolean isPush, boolean jumpToThread,
                                    @Nullable Intent sendIntent, BaseAttendeeItem item,
                                    boolean nGroupChatSendEnable,
                                    boolean nIsSubGroup, String subGroupSessionId) {
        if (activity == null || groupId == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // The bundle keys are string literals, so any code reading them must use exactly these
        // spellings.
        bundle.putString("groupId", groupId);
        bundle.putBoolean("isGroup", true);
        bundle.putBoolean("saveOpenTime", saveOpenTime);
        bundle.putParcelable("sendIntent", sendIntent);
        bundle.putBoolean("pushNotification", isPush);
        bundle.putBoolean("jump_to_chat_thread", jumpToThread);
        bundle.putBoolean("chat_send_enable", nGroupChatSendEnable);
        bundle.putBoolean("isSubGroup", nIsSubGroup);
        bundle.putString("sessionId_subchat", subGroupSessionId);
        // A null item leaves the key absent rather than storing null.
        if (item != null) {
            bundle.putSerializable("EXTRA_CHAT_ITEM", item);
        }
        IZmMeetingService iZmMeetingService = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (iZmMeetingService == null) {
            return;
        }
        // The fragment class comes from isSubgroupChat(), not from nIsSubGroup, which is only
        // stored in the bundle. Both branches pass the same session type and numeric arguments.
        if ( !MeetingChatUtils.isSubgroupChat() ) {
            iZmMeetingService.showInSimpleActivity(activity, ZmContextGroupSessionType.CONF_NORMAL.ordinal(), MeetingThreadsFragment.class.getName(),
                    bundle, 0, 3, false, 2);
        } else {
            iZmMeetingService.showInSimpleActivity(activity, ZmContextGroupSessionType.CONF_NORMAL.ordinal(), MeetingSubgroupThreadsFragment.class.getName(),
                    bundle, 0, 3, false, 2);
        }
    }

    /**
     * Normal group threads with sending enabled, not a subgroup, and no subgroup session id.
     */
    public static void openGroupThreadsDefault(@NonNull ZMActivity activity, @NonNull String groupId, boolean saveOpenTime, boolean isPush, boolean jumpToThread,
                                               @Nullable Intent sendIntent, BaseAttendeeItem item) {
        openGroupThreads(activity, groupId, saveOpenTime, isPush, jumpToThread, sendIntent, item, true, false, null);
    }


    /**
     * Same as the default variant but passes the caller's subgroup flag and subgroup session id;
     * sending stays enabled.
     */
    public static void openGroupThreadsForSubgroup(@NonNull ZMActivity activity, @NonNull String groupId, boolean saveOpenTime, boolean isPush, boolean jumpToThread,
                                               @Nullable Intent sendIntent, BaseAttendeeItem item, boolean nIsSubGroup, String subGroupSessionId) {
        openGroupThreads(activity, groupId, saveOpenTime, isPush, jumpToThread, sendIntent, item, true, nIsSubGroup, subGroupSessionId);
    }

    public static void openCommentsForMessage(
            @NonNull Fragment fragment,
            @NonNull MessageItem msgItem,
            boolean jumpToThread) {
        // Returns without navigating when no anchor can be built for the message.
        MMContentMessageAnchorInfo anchorInfo = ChatNavigationHelper.createAnchorInfo(MeetingMessengerHolder.getInstance(), msgItem, jumpToThread);
        if (anchorInfo == null) {
            return;
        }
        // A comment opens its thread view, with the anchor marked as a comment and given the
        // thread id and server time, no unread info and fromNotification 0. Any other message
        // opens the chat view with jumpToThread true; the caller's jumpToThread value only affects
        // how the anchor is built.
        if (msgItem.isComment) {
            anchorInfo.setComment(true);
            anchorInfo.setThrId(msgItem.threadId);
            anchorInfo.setThrSvr(msgItem.threadTime);
            MeetingChatNavigator.openAnchorThread(
                    fragment,
                    anchorInfo,
                    null,
                    0
            );
        } else {
            MeetingChatNavigator.openAnchorChat(
                    fragment,
                    anchorInfo,
                    true,
                    0);
        }
    }
}
