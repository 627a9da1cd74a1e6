/*
 * Static helpers that open chat screens, threads, message anchors, reaction details, search and
 * member pickers for the messaging feature. Most entry points forward their arguments to the
 * NavigationServiceImpl singleton, a router object, or an IMainService/IContactsService fetched
 * from ServiceBridge. The start*InFragment methods split on device type. On a tablet they post a
 * route Bundle as a fragment result under "tablet_chats_fragment_route" to a child FragmentManager
 * taken from a FragmentManagerProvider. On a phone they open the chat through the hosting
 * ZMActivity. After a chat is opened, openChatSession tells the messenger about it, so navigation
 * comes first and notification second. The class holds no state, and inviteToSession gathers group
 * permissions into the parameters for one of two contact pickers.
 */
package us.zoom.zimmsg.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.ZoomPerfTelemetryHelper;

import java.util.ArrayList;
import java.util.List;

import us.zoom.business.buddy.BuddyNameUtils;
import us.zoom.business.model.SelectContactsParamter;
import us.zoom.business.model.SelectRecentSessionParameter;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.contacts.IContactsService;
import us.zoom.bridge.ServiceBridge;
import us.zoom.searchapp.TabSource;
import us.zoom.searchapp.fragment.ZmSearchAppFragment;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.model.FragmentManagerProvider;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.chats.IMThreadsFragment;
import us.zoom.zimmsg.chats.session.SelectSessionRequestBuilder;
import us.zoom.zimmsg.contacts.ContactsViewModel;
import us.zoom.zimmsg.fragment.IMCommentsFragment;
import us.zoom.zimmsg.fragment.IMReactionEmojiDetailDialog;
import us.zoom.zimmsg.fragment.IMReactionEmojiDetailListFragment;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.model.ThreadsCommentsFragmentRoute;
import us.zoom.zimmsg.navigation.model.ChatThreadsRouter;
import us.zoom.zimmsg.navigation.model.MMThreadsDialogRouter;
import us.zoom.zimmsg.search.IMSearchTabFragment;
import us.zoom.zmsg.chat.BuddyMetaInfoHelper;
import us.zoom.zmsg.fragment.MMThreadsFragment;
import us.zoom.zmsg.model.MMContentMessageAnchorInfo;
import us.zoom.zmsg.model.MMZoomShareAction;
import us.zoom.zmsg.model.ThreadUnreadInfo;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.ChatNavigationHelper;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.MessageUtil;
import us.zoom.zmsg.util.telemetry.MessageInteractTelemetry;
import us.zoom.zmsg.view.mm.MMCommentsFragment;
import us.zoom.zmsg.view.mm.ReactionEmojiDetailDialog;
import us.zoom.zmsg.view.mm.ReactionEmojiDetailListFragment;
import us.zoom.zmsg.view.mm.ReactionEntry;
import us.zoom.zmsg.view.mm.MessageItem;

/**
 * Pure static facade with no fields, so it is safe to call from any screen without creating or
 * sharing an instance.
 */
public class ChatNavigator {
    /**
     * Forwards every argument unchanged to NavigationServiceImpl.showPinsInManager and adds no
     * checks of its own.
     */
    public static void openChat(FragmentManager fragmentManager, String sessionId,
                                boolean isGroup, ZmBuddyMetaInfo zmBuddyMetaInfo, int requestCode) {
        NavigationServiceImpl.getInstance().showPinsInManager(fragmentManager, sessionId, isGroup, zmBuddyMetaInfo, requestCode);
    }

    /**
     * Finds the threads screen by its tag, which is the IMThreadsFragment class name. It returns
     * null when the manager is null, when no fragment carries that tag, or when the tagged
     * fragment is not an MMThreadsFragment.
     */
    public static MMThreadsFragment findThreadsFragment(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return null;
        }
        Fragment fragment = fragmentManager.findFragmentByTag(IMThreadsFragment.class.getName());
        if (fragment instanceof MMThreadsFragment) {
            return (MMThreadsFragment) fragment;
        }
        return null;
    }

    /**
     * Tells the messenger that a session was opened and queues it for an outdated-message check,
     * passing 0 as the second argument. It quietly does nothing when the messenger is not
     * available. The open* and start* helpers call it after navigating.
     */
    public static void openChatSession(String sessionId) {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        zoomMessenger.notifyOpenChatSession(sessionId);
        zoomMessenger.addSessionForOutdatedMsgCheck(sessionId, 0);
    }

    /**
     * Opens a group thread's comments from inside a fragment, so the result comes back to that
     * fragment under requestCode.
     */
    public static void openThreadFromFragment(@NonNull Fragment fragment, String sessionId, String threadId, long threadTime,
                                              @Nullable Intent intent, ThreadUnreadInfo threadInfo, int requestCode) {
        NavigationServiceImpl.getInstance().openGroupComments(fragment, sessionId, threadId, threadTime, intent, threadInfo, requestCode);
    }

    /**
     * One-to-one counterpart of openThreadFromFragment. It passes the buddy meta info so the
     * comments screen can show the contact.
     */
    public static void openBuddyThreadFromFragment(Fragment fragment, ZmBuddyMetaInfo buddy, String sessionid, String threadId,
                                                   long threadTs, ThreadUnreadInfo info, int requestId) {
        NavigationServiceImpl.getInstance().openContactComments(fragment, buddy, sessionid, threadId, threadTs, info, requestId);
    }

    /**
     * Activity-based variant of openThreadFromFragment. It takes no request code, so no result is
     * routed back.
     */
    public static void openThreadInActivity(@NonNull ZMActivity zmActivity, String sessionId, String threadId, long threadTime, Intent intent, ThreadUnreadInfo threadInfo) {
        NavigationServiceImpl.getInstance().openGroupComments(zmActivity, sessionId, threadId, threadTime, intent, threadInfo);
    }

    /**
     * Decides whether a session may be chatted with. An empty key, a missing messenger or an
     * unknown session all give false. Any existing group session gives true. A one-to-one session
     * needs its buddy, looked up by the same key used as a JID.
     */
    public static boolean isSessionChattable(String key) {
        if (StringUtils.isEmptyOrNull(key)) {
            return false;
        }
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }
        ZoomChatSession session = zoomMessenger.getSessionById(key);
        if (session == null) {
            return false;
        }
        if (session.isGroup()) {
            return true;
        }
        // For one-to-one sessions the session id doubles as the buddy JID, so a session whose
        // buddy cannot be found is treated as not chattable.
        ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(key);
        if (buddy == null) {
            return false;
        }
        // The expression reduces to "not a robot, or a robot shown in the client directory". For
        // example, a robot with isShowInClientDirectory false gives !true || (true && false) =
        // false, while a normal buddy gives true without the directory flag being read.
        return !buddy.isRobot() || (buddy.isRobot() && buddy.isShowInClientDirectory());
    }

    /**
     * Opens the comments screen positioned at an anchor. openMessageInChat and the share-action
     * path use it for comment anchors, passing a null ThreadUnreadInfo and request code 0.
     */
    public static void openAnchorInThread(@NonNull Fragment fragment,
                                          @NonNull MMContentMessageAnchorInfo anchor,
                                          ThreadUnreadInfo threadInfo, int requestCode) {
        NavigationServiceImpl
                .getInstance()
                .openCommentsFromFragment(fragment, anchor, threadInfo, requestCode);
    }

    /**
     * Activity-based one-to-one thread opener. sendIntent is passed through so the opened thread
     * can use it.
     */
    public static void openBuddyThreadInActivity( @NonNull ZMActivity zmActivity, ZmBuddyMetaInfo buddy, String sessionid, String threadId,
                                                  long threadTs, Intent sendIntent, ThreadUnreadInfo info) {
        NavigationServiceImpl
                .getInstance()
                .openOneToOneComments(zmActivity, buddy, sessionid, threadId, threadTs, sendIntent, info);
    }

    /**
     * Opens a chat in the activity. returnable and clearTop are handed straight to
     * showGroupThread, which decides how the back stack is changed.
     */
    public static void openChatInActivity(@NonNull ZMActivity zmActivity,
                                          String sessionId, boolean group, boolean returnable, boolean clearTop, Intent intent) {
        NavigationServiceImpl.getInstance().showGroupThread(zmActivity, sessionId, group, returnable, clearTop, intent);
    }

    /**
     * Shows the message context around an anchor inside an activity. No result is routed back.
     */
    public static void openAnchorInActivity(@NonNull ZMActivity zmActivity,
                                            @NonNull MMContentMessageAnchorInfo anchor) {
        NavigationServiceImpl.getInstance().showMsgContext(zmActivity, anchor);
    }

    /**
     * Fragment variant of anchor opening. inChat is true when it comes from openMessageInChat and
     * false from the share-action path.
     */
    public static void openAnchorInFragment(Fragment fragment,
                                            MMContentMessageAnchorInfo anchor,
                                            boolean inChat,
                                            int requestCode) {
        NavigationServiceImpl.getInstance().showThreadFromFragment(fragment, anchor, inChat, requestCode);
    }

    /**
     * Pure delegation to showOneToOneThread. removeCurrent lets the callee drop the current screen
     * while opening the chat.
     */
    public static void openBuddyChatInActivity(ZMActivity zmActivity, ZmBuddyMetaInfo dataItem, String sessionId, boolean isReturnable, boolean clearTop, boolean removeCurrent, Intent sendIntent) {
        NavigationServiceImpl.getInstance().showOneToOneThread(zmActivity, dataItem, sessionId, isReturnable, clearTop, removeCurrent, sendIntent);
    }

    /**
     * Opens a one-to-one chat keyed by the buddy JID. dataItem may be null when only the key is
     * known. It does not call openChatSession itself.
     */
    public static void openBuddyChat(@NonNull ZMActivity zmActivity,
                                     @Nullable ZmBuddyMetaInfo dataItem, @NonNull String key, boolean clearTop) {
        NavigationServiceImpl.getInstance().openOneToOneChat(zmActivity, dataItem, key, clearTop);

    }

    /**
     * Navigates first, then marks the session as opened using the buddy JID. A null buddy is still
     * handed to the navigation service, but no session notification is sent.
     */
    public static void openOneToOneChat(@NonNull ZMActivity zmActivity,
                                        @Nullable ZoomBuddy buddy, @Nullable Intent intent, boolean returnable, boolean clearTop) {
        NavigationServiceImpl.getInstance().openBuddyChat(zmActivity, buddy, intent, returnable, clearTop);

        if (buddy != null) {
            openChatSession(buddy.getJid());
        }
    }


    /**
     * Group counterpart of openOneToOneChat. It opens the group chat, then notifies the messenger
     * with the same session id.
     */
    public static void openSessionInActivity(@NonNull ZMActivity zmActivity,
                                             @NonNull String sessionId, Intent intent, boolean isReturnable, boolean clearTop) {
        NavigationServiceImpl.getInstance().openGroupChat(zmActivity, sessionId, intent, isReturnable, clearTop);

        openChatSession(sessionId);
    }

    /**
     * Builds the IM subclass of the reaction detail list and fills its arguments from
     * ChatNavigationHelper. The session, message, emoji and user ids travel only through those
     * arguments.
     */
    @Nullable
    public static ReactionEmojiDetailListFragment createReactionDetailFragment(String sessionId, String messageId, String emojiCode, String userId) {
        ReactionEmojiDetailListFragment fragment = new IMReactionEmojiDetailListFragment();
        fragment.setArguments(ChatNavigationHelper.buildEmojiDetailArguments(sessionId, messageId, emojiCode, userId));
        return fragment;
    }

    /**
     * Returns false when the helper yields no builder or the fragment has no activity. The dialog
     * is created and configured before the activity check, so a detached fragment builds a dialog
     * that is simply discarded.
     */
    public static boolean showReactionEmojiDetail(Fragment fragment, MessageItem messageItem, ReactionEntry reactionEntry) {
        ReactionEmojiDetailDialog.Builder builder = ChatNavigationHelper.buildReactionDetailDialog(fragment, messageItem, reactionEntry, MessengerModule.getInstance());
        if (builder == null) {
            return false;
        }

        ReactionEmojiDetailDialog dialog = new IMReactionEmojiDetailDialog();
        dialog.applyBuilder(builder);
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return false;
        }
        // Uses the activity's support manager rather than the fragment's child manager, so the
        // dialog lives at activity level.
        dialog.showDialog(activity.getSupportFragmentManager());

        return true;
    }

    /**
     * Same lookup pattern as findThreadsFragment, using the IMCommentsFragment class name as the
     * tag.
     */
    @Nullable
    public static MMCommentsFragment findCommentsFragment(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return null;
        }
        Fragment fragment = fragmentManager.findFragmentByTag(IMCommentsFragment.class.getName());
        if (fragment instanceof MMCommentsFragment) {
            return (MMCommentsFragment) fragment;
        }
        return null;
    }

    /**
     * The router is built and run at once and is not kept, so every call makes a new one-shot
     * navigation.
     */
    public static void showAnchorMessage(FragmentManager fragmentManager,
                                         MMContentMessageAnchorInfo anchorInfo,
                                         boolean inChat, int requestCode) {
        new MMThreadsDialogRouter(fragmentManager, anchorInfo, inChat, requestCode).handleNavigation();
    }

    /**
     * Builds a one-shot ChatThreadsRouter for a buddy's thread and runs it immediately.
     */
    public static void showBuddyThread(
            FragmentManager fragmentManager,
            ZmBuddyMetaInfo buddy,
            String sessionId,
            String threadId,
            ThreadUnreadInfo threadInfo) {

        new ChatThreadsRouter(
                fragmentManager,
                buddy,
                sessionId,
                threadId,
                threadInfo)
                .handleNavigation();
    }

    /**
     * Session-thread variant that uses ThreadsCommentsFragmentRoute. It takes no buddy info and no
     * request code.
     */
    public static void showSessionThread(FragmentManager fragmentManager,
                                         String sessionId, String threadId, ThreadUnreadInfo threadInfo) {
        new ThreadsCommentsFragmentRoute(fragmentManager, sessionId, threadId, threadInfo).handleNavigation();
    }

    /**
     * On a tablet the fragment must be a FragmentManagerProvider, and the chat is routed into the
     * chats pane with clear-all-stack set to true. On a phone the chat opens in the activity with
     * clearTop false.
     */
    public static void startOneToOneChatFromFragment(Fragment fragment, ZMActivity zmActivity, String jid, ZmBuddyMetaInfo buddyMetaInfo) {
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
            FragmentManagerProvider provider = fragment instanceof FragmentManagerProvider ? (FragmentManagerProvider) fragment : null;
            if (provider == null) {
                // The return after wrapAndThrow keeps the method from using a null provider if
                // that call returns.
                ThrowUtils.wrapAndThrow(new ClassCastException("startOneToOneChat"));
                return;
            }
            showTabletBuddyChat(provider.getFragmentManagerByType(1), jid, buddyMetaInfo);
        } else {
            openBuddyChat(zmActivity, buddyMetaInfo, jid, false);
        }
    }

    /**
     * Fixes the clearTop argument of startBuddyChatInFragment to true and passes this method's
     * clearTop value into its removeCurrent position.
     */
    public static void startBuddyChat(@NonNull Fragment fragment, @Nullable Intent intent, @NonNull ZoomBuddy buddy, boolean clearTop) {
        startBuddyChatInFragment(fragment, intent, buddy, true, clearTop);
    }

    /**
     * Only the tablet path reads clearTop, as fragment_route_args_clear_all_stack. The phone path
     * always opens with returnable and clearTop false. The current dialog fragment is dismissed
     * afterwards only when removeCurrent is set.
     */
    public static void startBuddyChatInFragment(@NonNull Fragment fragment, @Nullable Intent intent, @NonNull ZoomBuddy buddy, boolean clearTop, boolean removeCurrent) {
        FragmentManagerProvider provider = fragment instanceof FragmentManagerProvider ? (FragmentManagerProvider) fragment : null;
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
            if (provider == null) {
                ThrowUtils.wrapAndThrow(new ClassCastException("startOneToOneChat"));
                return;
            }

            // If the provider has no manager of this type, nothing is posted and openChatSession
            // is not called, but the dismissal below still runs.
            FragmentManager fm = provider.getFragmentManagerByType(1);
            if (fm != null) {
                // Keys in this Bundle form a contract with whichever listener handles
                // "tablet_chats_fragment_route". route_classname chooses the screen and
                // route_action chooses the operation.
                Bundle result = new Bundle();
                result.putBoolean("isGroup", false);
                result.putString("buddyId", buddy.getJid());
                // A null intent is stored as a null Parcelable, so the receiver must accept a
                // missing sendIntent.
                result.putParcelable("sendIntent", intent);
                result.putString("route_classname", IMThreadsFragment.class.getName());
                result.putString("route_action", "fragment_route_open");
                result.putBoolean("fragment_route_args_returnable", true);
                result.putBoolean("fragment_route_args_clear_all_stack", clearTop);
                fm.setFragmentResult("tablet_chats_fragment_route", result);
                // Notification follows the posted result, matching the order used by the phone
                // path through openOneToOneChat.
                openChatSession(buddy.getJid());
            }

        } else {
            // A detached fragment returns here, before the dismissal step, so nothing is opened or
            // dismissed.
            FragmentActivity activity = fragment.getActivity();
            if (activity == null) {
                return;
            }
            if (!(activity instanceof ZMActivity)) {
                ThrowUtils.wrapAndThrow(new ClassCastException("-> startOneToOneChat: " + activity));
                return;
            }
            // openOneToOneChat also sends the session-opened notification, so the phone path
            // notifies the messenger as well.
            openOneToOneChat((ZMActivity) activity, buddy, intent, false, false);
        }

        // Dismissal comes after navigation. Only ZMDialogFragment instances can be dismissed, so
        // other fragments stay in place even with removeCurrent set.
        if (removeCurrent && fragment instanceof ZMDialogFragment) {
            ((ZMDialogFragment) fragment).dismiss();
        }
    }

    /**
     * Group variant of startBuddyChat, with the same argument shift: clearTop is fixed to true and
     * the caller's flag becomes removeCurrent.
     */
    public static void startGroupChat(@NonNull Fragment fragment, @NonNull String groupId, @Nullable Intent intent, boolean clearTop) {
        startGroupChatInFragment(fragment, groupId, intent, true, clearTop);
    }

    /**
     * Same structure as startBuddyChatInFragment, except the route Bundle carries isGroup true and
     * groupId. The phone path goes through openSessionInActivity with returnable and clearTop
     * false.
     */
    public static void startGroupChatInFragment(@NonNull Fragment fragment, @NonNull String groupId, @Nullable Intent intent, boolean clearTop, boolean removeCurrent) {
        FragmentManagerProvider provider = fragment instanceof FragmentManagerProvider ? (FragmentManagerProvider) fragment : null;
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
            if (provider == null) {
                ThrowUtils.wrapAndThrow(new ClassCastException("startGroupChat"));
                return;
            }
            FragmentManager fm = provider.getFragmentManagerByType(1);
            if (fm != null) {
                Bundle result = new Bundle();
                result.putBoolean("isGroup", true);
                result.putString("groupId", groupId);
                result.putParcelable("sendIntent", intent);
                result.putString("route_classname", IMThreadsFragment.class.getName());
                result.putString("route_action", "fragment_route_open");
                result.putBoolean("fragment_route_args_returnable", true);
                result.putBoolean("fragment_route_args_clear_all_stack", clearTop);
                fm.setFragmentResult("tablet_chats_fragment_route", result);
                openChatSession(groupId);
            }
        } else {
            FragmentActivity activity = fragment.getActivity();
            if (activity == null) {
                return;
            }
            if (!(activity instanceof ZMActivity)) {
                ThrowUtils.wrapAndThrow(new ClassCastException("-> startGroupChat: " + activity));
                return;
            }
            openSessionInActivity((ZMActivity) activity, groupId, intent, false, false);
        }
        if (removeCurrent && fragment instanceof ZMDialogFragment) {
            ((ZMDialogFragment) fragment).dismiss();
        }
    }

    /**
     * Reports failure by returning a Throwable instead of throwing, and returns null on success.
     * The activity, messenger and session are checked in that order before anything opens.
     */
    public static Throwable openShareAction(Fragment fragment, String sessionID, MMZoomShareAction action) {
        FragmentActivity activity = fragment.getActivity();
        if (!(activity instanceof ZMActivity)) {
            return new IllegalArgumentException("context " + activity + " is not a ZMActivity");
        }
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return new IllegalArgumentException("get zoom messager failed");
        }
        ZoomChatSession sessionById = zoomMessenger.getSessionById(sessionID);
        if (sessionById == null) {
            return new IllegalArgumentException("session not found: " + sessionID);
        }

        // A share action with a message id jumps to that message. A null action or an empty
        // message id opens the whole session instead.
        if (action != null && !TextUtils.isEmpty(action.getMsgId())) {
            return openShareAction(fragment, action, sessionById, sessionID);
        }

        return openSessionChat((ZMActivity) activity, sessionID, zoomMessenger, sessionById);
    }

    /**
     * Builds the "disabled by your account admin" text for a one-to-one buddy. Every failure case,
     * and every group session, returns an empty string, which callers treat as "show nothing".
     */
    public static String getDisabledByAdminHint(String jid) {
        if (StringUtils.isEmptyOrNull(jid)) {
            return "";
        }
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return "";
        }
        ZoomChatSession session = zoomMessenger.getSessionById(jid);
        if (session == null) {
            return "";
        }
        if (session.isGroup()) {
            return "";
        }
        ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(jid);
        if (buddy == null) {
            return "";
        }
        // A null second argument is passed to the name helper. The resulting display name fills
        // the placeholder in the localized string.
        String name = BuddyNameUtils.getBuddyDisplayName(buddy, null);
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
            return "";
        }
        return context.getString(R.string.zm_lbl_app_is_disabled_by_your_account_admin_668926, name);
    }

    /**
     * Jumps to a message from a list item. A null item does nothing. An unchattable session shows
     * the admin hint when one exists and stops there. Otherwise an anchor is built and opened
     * either in its thread or in the chat.
     */
    public static void openMessageInChat(Fragment fragment, MessageItem msg, boolean isGroupMsg) {
        if (msg == null) {
            return;
        }

        // For an unknown session the hint is empty, so the method returns without any toast.
        if (!isSessionChattable(msg.sessionId)) {
            String hint = getDisabledByAdminHint(msg.sessionId);
            if (!StringUtils.isEmptyOrNull(hint)) {
                ZmToast.show(hint, Toast.LENGTH_LONG);
            }
            return;
        }

        MMContentMessageAnchorInfo anchorInfo = ChatNavigationHelper.createAnchorInfo(MessengerModule.getInstance(), msg, isGroupMsg);
        if (anchorInfo == null) {
            return;
        }
        // For a comment, the thread id and server time are copied from the item so the comments
        // screen can find the parent thread, for example threadId "t1" with threadSvr 1000.
        if (msg.isComment) {
            anchorInfo.setComment(true);
            anchorInfo.setThrId(msg.threadId);
            anchorInfo.setThrSvr(msg.threadSvr);
            openAnchorInThread(fragment, anchorInfo, null, 0);
        } else {
            openAnchorInFragment(fragment, anchorInfo, true, 0);
        }
    }

    /**
     * Posts a tablet route that opens a one-to-one chat and always clears the whole stack. It does
     * nothing for a null manager or an empty buddy id. The contact is stored through
     * putSerializable, so ZmBuddyMetaInfo must be Serializable.
     */
    private static void showTabletBuddyChat(FragmentManager fragmentManager, String buddyId, ZmBuddyMetaInfo buddyMetaInfo) {
        if (fragmentManager != null && !StringUtils.isEmptyOrNull(buddyId)) {
            Bundle result = new Bundle();
            result.putBoolean("isGroup", false);
            result.putString("buddyId", buddyId);
            result.putSerializable("contact", buddyMetaInfo);
            result.putString("route_classname", IMThreadsFragment.class.getName());
            result.putString("route_action", "fragment_route_open");
            result.putBoolean("fragment_route_args_returnable", true);
            result.putBoolean("fragment_route_args_clear_all_stack", true);
            fragmentManager.setFragmentResult("tablet_chats_fragment_route", result);
        }

    }

    /**
     * Copies the message id, send time, comment flag, thread id and thread time from the share
     * action into a new anchor. A group session whose group object cannot be loaded fails before
     * any navigation.
     */
    private static Throwable openShareAction(Fragment fragment, MMZoomShareAction action, ZoomChatSession chatSession, String sessionID) {
        MMContentMessageAnchorInfo anchorInfo = new MMContentMessageAnchorInfo();
        anchorInfo.setMsgGuid(action.getMsgId());
        anchorInfo.setSendTime(action.getMsgSendTime());
        anchorInfo.setComment(action.getMsgIsComment());
        anchorInfo.setThrId(action.getMsgThreadId());
        anchorInfo.setThrSvr(action.getMsgThreadTime());

        if (chatSession.isGroup()) {
            ZoomGroup sessionGroup = chatSession.getSessionGroup();
            if (sessionGroup == null) {
                return new IllegalArgumentException("session group not found: " + sessionID);
            }
        }
        anchorInfo.setSessionId(sessionID);

        // Non-comment messages open with inChat false, unlike openMessageInChat, which passes
        // true.
        if (anchorInfo.isComment()) {
            openAnchorInThread(fragment, anchorInfo, null, 0);
        } else {
            openAnchorInFragment(fragment, anchorInfo, false, 0);

        }
        return null;
    }

    /**
     * Opens a whole session through IMainService. Groups are opened by their resolved group id.
     * One-to-one sessions use the session buddy, falling back to the user's own buddy when the
     * session id refers to the user. If the service is not registered, nothing opens and the
     * method still returns null.
     */
    private static IllegalArgumentException openSessionChat(ZMActivity activity, String sessionID, ZoomMessenger zoomMessenger, ZoomChatSession chatSession) {
        if (chatSession.isGroup()) {
            ZoomGroup group = chatSession.getSessionGroup();
            if (group == null) {
                return new IllegalArgumentException("cannot get group for: " + sessionID);
            }
            String groupId = group.getGroupID();
            if (StringUtils.isEmptyOrNull(groupId)) {
                return new IllegalArgumentException("group ID invalid for: " + sessionID);
            }
            IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
            if (mainService != null) {
                mainService.startGroupChat(activity, groupId, false);
            }
        } else {
            ZoomBuddy buddy = chatSession.getSessionBuddy();
            if (buddy == null) {
                // A session with oneself has no session buddy, so the messenger's own buddy stands
                // in. Any other session without a buddy ends in an error.
                if (MessageUtil.isMyself(sessionID, MessengerModule.getInstance())) {
                    buddy = zoomMessenger.getMyself();
                }
                if (buddy == null) {
                    return new IllegalArgumentException(" cannot get session buddy for: " + sessionID);
                }
            }

            IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
            if (mainService != null) {
                mainService.startOneToOneChat(activity, buddy.getJid(), null, true);
            }
        }
        return null;
    }

    /**
     * Opens a session only when the service, context, messenger and session id are all non-null,
     * the session exists, and the context is a ZMActivity. Unlike openSessionChat, it passes the
     * session id itself as the group id.
     */
    public static void startChatSession(Context context, ZoomMessenger zoomMessenger, String sessionId) {
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null && context != null && zoomMessenger != null && sessionId != null) {
            ZoomChatSession chatSession = zoomMessenger.getSessionById(sessionId);
            if (chatSession == null) {
                return;
            }
            if (chatSession.isGroup()) {
                if (!(context instanceof ZMActivity)) {
                    return;
                }
                mainService.startGroupChat((ZMActivity) context, sessionId, false);
            } else {
                if (!(context instanceof ZMActivity)) {
                    return;
                }
                mainService.startOneToOneChat((ZMActivity) context, sessionId, null, true);
            }
        }
    }

    /**
     * A null messenger returns silently. An unknown session, a missing group or an empty group id
     * throws IllegalArgumentException. Perf telemetry starts before the group checks, so a failed
     * group lookup still records a start.
     */
    public static void openSessionFromFragment(Fragment fragment, ZoomMessenger zoomMessenger, String sessionId) throws IllegalArgumentException {
        if (zoomMessenger == null) {
            return;
        }
        ZoomChatSession session = zoomMessenger.getSessionById(sessionId);
        if (session == null) {
            throw new IllegalArgumentException("can not get session " + sessionId);
        }

        if (session.isGroup()) {
            ZoomPerfTelemetryHelper.addOpenSessionActionPerfTelemetryStart(ZoomPerfTelemetryHelper.OpenSessionType.MUC_OR_CHANNEL);

            ZoomGroup group = session.getSessionGroup();
            if (group == null) {
                throw new IllegalArgumentException("can not get group info of " + sessionId);
            }
            String groupId = group.getGroupID();
            if (StringUtils.isEmptyOrNull(groupId)) {
                throw new IllegalArgumentException("invalid group: " + sessionId);
            }

            // Through startGroupChat this opens with clearTop true and removeCurrent false.
            startGroupChat(fragment, groupId, null, false);
        } else {
            ZoomPerfTelemetryHelper.addOpenSessionActionPerfTelemetryStart(ZoomPerfTelemetryHelper.OpenSessionType.ONE_TO_ONE);

            // With no session buddy, the user's own buddy is accepted only when its JID equals the
            // session id. A null self returns silently instead of throwing.
            ZoomBuddy buddy = session.getSessionBuddy();
            if (buddy == null) {
                buddy = zoomMessenger.getMyself();
                if (buddy == null) {
                    return;
                }
                if (!TextUtils.equals(buddy.getJid(), session.getSessionId())) {
                    throw new IllegalArgumentException("cannot get buddy info of " + sessionId);
                }
            }
            // Through startBuddyChat this opens with clearTop true and removeCurrent false.
            startBuddyChat(fragment, null, buddy, false);
        }
    }

    /**
     * The search app is preferred when the messenger enables it and the activity is a ZMActivity.
     * Otherwise the in-module search tab opens, with an extra argument of 1 only for the contacts
     * source. Any null input shows nothing.
     */
    public static void showSearchTab(Activity activity, Fragment fragment, ZoomMessenger zoomMessenger, TabSource tabSource) {
        if (activity != null && fragment != null && zoomMessenger != null) {
            if (zoomMessenger.isEnableSearchAppOnMobile() && activity instanceof ZMActivity) {
                ZmSearchAppFragment.showAsActivity((ZMActivity) activity, tabSource);
                return;
            }
            if (tabSource == TabSource.CONTACTS) {
                IMSearchTabFragment.show(fragment, 0, 1);
            } else {
                IMSearchTabFragment.show(fragment, 0);
            }
        }
    }

    /**
     * Opens a member picker to invite people into a group or a group-from-one-to-one chat. Group
     * permissions are collected into local flags first. The session picker is used only when
     * inviting channels is enabled and the user is an operator or sub-admin; every other case uses
     * the contact picker. Both pickers use request code 114.
     */
    public static void inviteToSession(
            Activity activity,
            Fragment fragment,
            MessengerInstance messengerInstance,
            ContactsViewModel contactsViewModel,
            boolean isGroup,
            String groupId,
            String sessionId,
            String buddyId,
            List<String> preSelectedItems,
            boolean isResetLinkEnable) {
        Logger2.info("onClickInvite2Session", "groupid =" + groupId + ", sessionid = " + sessionId + ", buddyId = " + buddyId);
        if (activity == null || fragment == null || messengerInstance == null) {
            return;
        }
        // The picker delivers its result to the dialog fragment's result target, so the caller
        // must be a ZMDialogFragment inside a ZMActivity.
        if (!(activity instanceof ZMActivity) || !(fragment instanceof ZMDialogFragment)) {
            ThrowUtils.wrapAndThrow(new ClassCastException("onClickOptionInvite: " + activity));
            return;
        }

        ZMActivity zmActivity = (ZMActivity) activity;
        ZMDialogFragment zmDialogFragment = (ZMDialogFragment) fragment;

        // These defaults stay in force for the non-group path and when a group has no property
        // record. maxCount stays 0 unless a group limit is loaded.
        int maxCount = 0;
        String warnHint;

        boolean exterUserCanAddExterUser = true;
        boolean onlySameOrg = false;
        boolean onlyAdminCanAddExternal = false;
        boolean isGroupOperatorable = false;
        boolean isMyselfSubAdmin = false;

        ArrayList<String> allItems = new ArrayList<>();

        boolean isEnableInviteChannelToNewChannel = false;

        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomBuddy myself = zoomMessenger.getMyself();
        if (myself == null) {
            return;
        }

        isEnableInviteChannelToNewChannel = zoomMessenger.isEnableInviteChannelToNewChannel();

        if (isGroup) {
            // type group
            ZoomGroup group = zoomMessenger.getGroupById(groupId);
            if (group == null) {
                return;
            }
            MessageInteractTelemetry.sendSourceVariantEvent(MessengerModule.getInstance(), 68);

            isGroupOperatorable = group.isGroupOperatorable();

            // Check if current user is subAdmin
            List<String> list = group.getGroupSubAdmins();
            if (!CollectionUtils.isEmpty(list)) {
                isMyselfSubAdmin = list.contains(myself.getJid());
            }

            boolean isSharedSpaceOpenChannel = group.isSharedSpaceOpenChannel();
            IMProtos.zGroupProperty pro = group.getGroupProperty();
            if (pro != null) {
                // Only values 2 and 0 set a flag. For example, sub 1 leaves
                // onlyAdminCanAddExternal false and exterUserCanAddExterUser false.
                int sub = pro.getWhoCanAddExternal();
                onlyAdminCanAddExternal = sub == 2;
                exterUserCanAddExterUser = sub == 0;
            }
            // The limit differs for public and non-public rooms. It applies only to the contact
            // picker, since the session picker fixes its own maximum.
            maxCount = zoomMessenger.getGroupLimitCount(group.isPublicRoom());
            // Tests one bit of the MUC type. For example, a type of 5 gives 5 & 4 = 4, so only
            // same-organization contacts are offered.
            onlySameOrg = (group.getMucType() & 4L) != 0;
            // Public rooms are also restricted to the same organization when the messenger does
            // not allow external contacts in public rooms, even if the type bit is clear.
            if (pro != null && pro.getIsPublic()) {
                if (!zoomMessenger.isAllowAddExternalContactToPublicRoom()) {
                    onlySameOrg = true;
                }
            }
            // Pending members are skipped, so only confirmed member JIDs are pre-selected.
            for (int i = 0; i < group.getBuddyCount(); i++) {
                ZoomBuddy buddy = group.getBuddyAt(i);
                if (buddy != null && !buddy.isPending()) {
                    allItems.add(buddy.getJid());
                }
            }
            // Pre-selected ids are appended without de-duplication, so an id that is already a
            // member appears twice in the list.
            if (!CollectionUtils.isEmpty(preSelectedItems)) {
                allItems.addAll(preSelectedItems);
            }

            // In both branches the admin hint is chosen only for an operator or sub-admin with
            // channel invites enabled. Room and PMC groups add one more exception: shared-space
            // open channels always get the member hint.
            if (group.isRoom() || zoomMessenger.isPMCGroup(groupId)) {
                if (isGroupOperatorable || isMyselfSubAdmin) {
                    if (isSharedSpaceOpenChannel) {
                        warnHint = zmActivity.getString(R.string.zm_mm_lbl_group_member_not_externl_add_contact_hint_943147);
                    } else {
                        warnHint = zmActivity.getString(isEnableInviteChannelToNewChannel ? R.string.zm_mm_lbl_group_admin_not_externl_add_contact_hint_943147 : R.string.zm_mm_lbl_group_member_not_externl_add_contact_hint_943147);
                    }
                } else {
                    warnHint = zmActivity.getString(R.string.zm_mm_lbl_group_member_not_externl_add_contact_hint_943147);
                }

            } else {
                if (isGroupOperatorable || isMyselfSubAdmin) {
                    warnHint = zmActivity.getString(isEnableInviteChannelToNewChannel ? R.string.zm_mm_lbl_group_admin_not_externl_add_contact_hint_943147 : R.string.zm_mm_lbl_group_member_not_externl_add_contact_hint_943147);
                } else {
                    warnHint = zmActivity.getString(R.string.zm_mm_lbl_group_member_not_externl_add_contact_hint_943147);
                }
            }
        } else {
            // gp2p
            warnHint = zmActivity.getString(R.string.zm_mm_lbl_group_member_not_externl_add_contact_hint_943147);
            // For a group-from-one-to-one chat the only pre-selected id is the other buddy. The
            // permission flags keep their defaults.
            allItems.add(buddyId);
        }

        // Because the non-group path never sets isGroupOperatorable or isMyselfSubAdmin, that path
        // always falls through to the contact picker.
        if (isEnableInviteChannelToNewChannel && (isGroupOperatorable || isMyselfSubAdmin)) {

            SelectRecentSessionParameter parameter = new SelectRecentSessionParameter();
            parameter.groupId = groupId;
            parameter.isGroup = isGroup;
            parameter.buddyId = buddyId;
            parameter.isNotReturnSelectedData = true;
            parameter.isOnlyAdminCanAddExternalUsers = onlyAdminCanAddExternal;
            // When no ContactsViewModel is given, the defaults are: not admin-portal-only,
            // external collaborators may add externals, not same-org-only, and setting 0.
            parameter.isOnlyAccountAdminCanAddExternalUsersInAdminPortal = contactsViewModel == null ? false : contactsViewModel.isOnlyAccountAdminCanAddExternalUsersInAdminPortal();
            parameter.isExternalCollabCanAddExternal = contactsViewModel == null ? true : contactsViewModel.isExternalCollabCanAddExternal();
            parameter.isExternalCollabCanOnlySameOrg = contactsViewModel == null ? false : contactsViewModel.isExternalCollabCanOnlySameOrg();
            parameter.mExternalOwnerExternalCollabAccountSetting = contactsViewModel == null ? 0 : contactsViewModel.getExternalOwnerExternalCollabAccountSetting(sessionId);
            parameter.isResetLinkEnabled = isResetLinkEnable;
            // Selection here is fixed to between 1 and 5000 items. Robots are excluded and blocked
            // contacts included, and results are not returned as data because
            // isNotReturnSelectedData is set.
            SelectSessionRequestBuilder selectSessionRequestBuilder = new SelectSessionRequestBuilder(zmDialogFragment)
                    .setIncludeRobot(false)
                    .setOnlySameOrganization(onlySameOrg)
                    .setExternalUsersCanAddExternalUsers(exterUserCanAddExterUser)

                    .setNotReturnSelectedData(true)
                    .setPreSelectedIds(allItems)
                    .setContainBlock(true)
                    .setRequestCode(114)
                    .setMaxSelectCount(5000)
                    .setMinSelectCount(1)
                    .setEditHint(warnHint)
                    .setInvitingMember(true)
                    .setBtnOkText(zmActivity.getString(R.string.zm_btn_add_33300))
                    .setParameter(parameter);

            // If the contacts service is not registered, no picker is shown, yet the method still
            // returns without trying the contact picker.
            IContactsService service = ServiceBridge.getInstance().getService(IContactsService.class);
            if (service != null) {
                service.showSelectRecentSessionAndBuddy(
                        zmDialogFragment,
                        zmDialogFragment.getFragmentResultTargetId(),
                        selectSessionRequestBuilder,
                        1,
                        false);
            }
            return;
        }
        // Contact-picker fallback. It carries the same permission flags, plus the group's maxCount
        // as the upper bound.
        String title = zmActivity.getString(R.string.zm_mm_title_select_contacts);
        String okButtonLabel = zmActivity.getString(R.string.zm_btn_add_33300);
        String msg = zmActivity.getString(R.string.zm_msg_select_buddies_to_join_group_instructions_59554);

        SelectContactsParamter parameter = new SelectContactsParamter();
        parameter.title = title;
        parameter.preSelectedItems = allItems;
        parameter.btnOkText = okButtonLabel;
        parameter.instructionMessage = msg;
        parameter.isAnimBottomTop = true;
        parameter.isOnlySameOrganization = onlySameOrg;
        parameter.isExternalUsersCanAddExternalUsers = exterUserCanAddExterUser;
        parameter.isOnlyAdminCanAddExternalUsers = onlyAdminCanAddExternal;
        parameter.maxSelectCount = maxCount;
        parameter.minSelectCount = 1;
        // sessionId receives the group id, and in the group-from-one-to-one case it receives
        // whatever groupId the caller passed.
        parameter.sessionId = groupId;
        parameter.includeRobot = false;
        parameter.isContainsAllInGroup = false;
        parameter.editHint = warnHint;
        parameter.buddyId = buddyId;
        parameter.isGroup = isGroup;
        parameter.isNotReturnSelectedData = true;
        parameter.isContainBlock = true;
        parameter.isInvitingMember = true;
        parameter.isOnlyAccountAdminCanAddExternalUsersInAdminPortal = contactsViewModel == null ? false : contactsViewModel.isOnlyAccountAdminCanAddExternalUsersInAdminPortal();
        parameter.isExternalCollabCanAddExternal = contactsViewModel == null ? true : contactsViewModel.isExternalCollabCanAddExternal();
        parameter.isExternalCollabCanOnlySameOrg = contactsViewModel == null ? false : contactsViewModel.isExternalCollabCanOnlySameOrg();
        parameter.externalOwnerExternalCollabAccountSetting = contactsViewModel == null ? 0 : contactsViewModel.getExternalOwnerExternalCollabAccountSetting(sessionId);
        parameter.isResetLinkEnabled = isResetLinkEnable;

        // Uses request code 114, the same as the session picker, so the dialog fragment handles
        // results from both pickers under one code.
        BuddyMetaInfoHelper.showSelectContacts(
                zmDialogFragment, parameter,
                null,
                zmDialogFragment.getFragmentResultTargetId(),
                114);
    }


}
