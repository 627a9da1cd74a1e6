/*
 * Supplies the meeting's implementation of NavigationComponent. One eagerly created instance hands
 * out the meeting's factories, helpers and handlers. Each open or show request becomes a
 * navigation model object from the model package, and that object's handleNavigation does the
 * work. The constructor registers the instance as a listener with MeetingMessengerHolder. The only
 * per-instance state is the file navigator and the send-error handler; both are created once and
 * returned on every call. App-invitation requests go through services looked up from ServiceBridge
 * and may finish the calling activity.
 */
package us.zoom.zmeetingmsg.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.emoji.BaseEmojiHandler;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import us.zoom.bridge.ServiceBridge;
import us.zoom.common.emoji.ConfEmojiHelper;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.interfaces.IClearable;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.module.api.meeting.IZmMeetingService;
import us.zoom.module.api.zapp.IZmZappConfService;
import us.zoom.module.api.zapp.IZmZappService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmeetingmsg.MeetingChatManager;
import us.zoom.zmeetingmsg.MeetingChatUtils;
import us.zoom.zmeetingmsg.MeetingManager;
import us.zoom.zmeetingmsg.fragment.MeetingCustomEmojiPreviewFragment;
import us.zoom.zmeetingmsg.fragment.MeetingCustomEmojiSettingFragment;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmeetingmsg.navigation.model.MeetingActivityBuddyCommentsNavigation;
import us.zoom.zmeetingmsg.navigation.model.MeetingActivityBuddyMetaChatNavigation;
import us.zoom.zmeetingmsg.navigation.model.MeetingActivityChatNavigation;
import us.zoom.zmeetingmsg.navigation.model.MeetingActivityCommentsNavigation;
import us.zoom.zmeetingmsg.navigation.model.MeetingActivityThreadsNavigation;
import us.zoom.zmeetingmsg.navigation.model.MeetingActivityZoomBuddyChatNavigation;
import us.zoom.zmeetingmsg.navigation.model.MeetingFragmentAnchorCommentsNavigation;
import us.zoom.zmeetingmsg.navigation.model.MeetingFragmentBuddyMetaCommentsNavigation;
import us.zoom.zmeetingmsg.navigation.model.MeetingFragmentCommentsNavigation;
import us.zoom.zmeetingmsg.navigation.model.MeetingFragmentPinHistoryNavigation;
import us.zoom.zmeetingmsg.navigation.model.MeetingFragmentThreadsNavigation;
import us.zoom.zmeetingmsg.navigation.model.MeetingFragmentZoomBuddyCommentsNavigation;
import us.zoom.zmeetingmsg.navigation.model.MeetingThreadsFragmentNavigation;
import us.zoom.zmeetingmsg.navigation.model.MeetingThreadsNavigation;
import us.zoom.zmeetingmsg.single.MeetingDeepLinkHandler;
import us.zoom.zmeetingmsg.single.MeetingMessageViewFactory;
import us.zoom.zmeetingmsg.single.MeetingSingleInstance;
import us.zoom.zmeetingmsg.single.MeetingThreadsBodyPresenterFactory;
import us.zoom.zmeetingmsg.single.MeetingThreadsPresenterCache;
import us.zoom.zmeetingmsg.single.PinMenuProvider;
import us.zoom.zmeetingmsg.single.SingleChatHelper;
import us.zoom.zmsg.ChatContext;
import us.zoom.zmsg.chat.ChatInputController;
import us.zoom.zmsg.chat.MessageMenuProvider;
import us.zoom.zmsg.chat.ChatViewFactory;
import us.zoom.zmsg.chat.ThreadsBodyPresenterFactory;
import us.zoom.zmsg.chat.ThreadsBodyPresenterFactoryBase;
import us.zoom.zmsg.deeplink.DeepLinkRepositories;
import us.zoom.zmsg.model.MMContentMessageAnchorInfo;
import us.zoom.zmsg.model.ThreadUnreadInfo;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.navigation.ChatFileNavigator;
import us.zoom.zmsg.navigation.FileSendErrorHandler;
import us.zoom.zmsg.navigation.MessageNavigator;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.navigation.SendErrorHandler;
import us.zoom.zmsg.navigation.file.FileNavigator;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.mm.NotificationSettingMgr;
import us.zoom.zmsg.single.SingleSessionBase;
import us.zoom.zmsg.util.TextCommandHelper;
import us.zoom.zmsg.view.mm.MessageItem;

public class MeetingNavigationImpl implements NavigationComponent, IClearable {
    /**
     * Created when the class is initialized, so the constructor, and with it the listener
     * registration, runs once on first use of the class.
     */
    private static MeetingNavigationImpl sInstance = new MeetingNavigationImpl();

    /**
     * Overrides only the two size-limit hooks of ChatFileNavigator. Each shows its tip through
     * MeetingChatManager, which takes a FragmentActivity, so any other kind of activity gets no
     * tip.
     */
    private final FileNavigator fileNavigator = new ChatFileNavigator(this) {
        @Override
        public void showFileSizeLimit(Activity activity) {
            if (activity instanceof FragmentActivity) {
                MeetingChatManager.getInstance().showFileSizeTip((FragmentActivity) activity);
            }
        }

        @Override
        public void showExternalFileSizeLimit(Activity activity) {
            if (activity instanceof FragmentActivity) {
                MeetingChatManager.getInstance().showExternalFileSizeTip((FragmentActivity) activity);
            }
        }
    };

    /**
     * A single handler; getErrorHandler returns this same object on every call.
     */
    private final SendErrorHandler errorHandler = new FileSendErrorHandler();

    /**
     * Private, so getInstance is the only way to reach the object; this constructor registers it
     * as a listener with MeetingMessengerHolder.
     */
    private MeetingNavigationImpl() {
        MeetingMessengerHolder.getInstance().registerListener(this);
    }

    public static MeetingNavigationImpl getInstance() {
        return sInstance;
    }

    /**
     * Empty: nothing is reset, and the file navigator and error handler stay as they are after the
     * call.
     */
    @Override
    public void release() {
    }

    /**
     * Returns a new MeetingThreadsPresenterCache on each call, so a caller that wants one cache
     * must keep the result. The getters from here to getChatAdapter otherwise hand back singletons
     * or this object's own fields.
     */
    @Override
    public ThreadsBodyPresenterFactoryBase getChatService() {
        return new MeetingThreadsPresenterCache();
    }

    @Override
    public ChatViewFactory getChatController() {
        return MeetingMessageViewFactory.getInstance();
    }

    @Override
    public TextCommandHelper getTextCommandHelper() {
        return SingleChatHelper.getInstance();
    }

    @Override
    public DeepLinkRepositories getDeepLinkHandler() {
        return MeetingDeepLinkHandler.getInstance();
    }

    @Override
    public BaseEmojiHandler getEmojiManager() {
        return ConfEmojiHelper.getInstance();
    }

    @Override
    public SingleSessionBase getSingleChatHelper() {
        return MeetingSingleInstance.getInstance();
    }

    @Override
    public MessageNavigator getThreadsNavigator() {
        return MeetingManager.getMessageNavigator();
    }

    @Override
    public FileNavigator getFileNavigator() {
        return fileNavigator;
    }

    @Override
    public SendErrorHandler getErrorHandler() {
        return errorHandler;
    }

    /**
     * The same MeetingChatManager object that shows the file-size tips above also serves as the
     * chat input controller.
     */
    @Override
    public ChatInputController getChatAdapter() {
        return MeetingChatManager.getInstance();
    }

    /**
     * Builds a fresh factory for the given session on every call; nothing is cached by session id.
     */
    @Override
    public ThreadsBodyPresenterFactory createThreadsBodyPresenter(String sessionId) {
        return new MeetingThreadsBodyPresenterFactory(sessionId);
    }

    /**
     * Each chat context gets its own PinMenuProvider.
     */
    @Override
    public MessageMenuProvider createChatPresenter(ChatContext chatContext) {
        return new PinMenuProvider(chatContext);
    }

    /**
     * Each open or show method from here on follows one pattern: it packs its arguments into a
     * meeting-specific navigation model and calls handleNavigation. That call runs the base
     * class's flow with the model's overrides, namely target activity or fragment class and
     * MeetingMessengerHolder as messenger. Fragment-based variants pass the request code through
     * and launch MeetingCommentActivity. Note that threadId lands in the model's parameter named
     * guid.
     */
    @Override
    public void openGroupComments(Fragment fragment, String groupId, String threadId, long messageSvrTime, Intent intent, ThreadUnreadInfo sessionInfo, int requstCode) {
        MeetingFragmentCommentsNavigation navInfo = new MeetingFragmentCommentsNavigation(fragment, groupId, threadId, messageSvrTime, intent, sessionInfo, requstCode);
        navInfo.handleNavigation();
    }

    /**
     * threadId is passed into the model's parameter named userId.
     */
    @Override
    public void openBuddyComments(Fragment fragment, ZoomBuddy zmBuddy, Intent intent, String threadId, long messageSvrTime, ThreadUnreadInfo sessionInfo, int requstCode) {
        MeetingFragmentZoomBuddyCommentsNavigation navInfo = new MeetingFragmentZoomBuddyCommentsNavigation(fragment, zmBuddy, intent, threadId, messageSvrTime, sessionInfo, requstCode);
        navInfo.handleNavigation();
    }

    /**
     * threadId goes into the model's userId parameter and guid into its guid parameter.
     */
    @Override
    public void openContactComments(Fragment fragment, ZmBuddyMetaInfo buddyInfo, String threadId, String guid, long messageSvrTime, ThreadUnreadInfo sessionInfo, int requstCode) {
        MeetingFragmentBuddyMetaCommentsNavigation navInfo = new MeetingFragmentBuddyMetaCommentsNavigation(fragment, buddyInfo, threadId, guid, messageSvrTime, sessionInfo, requstCode);
        navInfo.handleNavigation();
    }

    /**
     * Activity overload: there is no request code, and the model picks a comments fragment through
     * createFragment instead of launching MeetingCommentActivity.
     */
    @Override
    public void openGroupComments(ZMActivity zmActivity, String groupId, String threadId, long messageSvrTime, Intent intent, ThreadUnreadInfo sessionInfo) {
        MeetingActivityCommentsNavigation navInfo = new MeetingActivityCommentsNavigation(zmActivity, groupId, threadId, messageSvrTime, intent, sessionInfo);
        navInfo.handleNavigation();
    }

    /**
     * The anchor model's canShow override returns false whatever the input.
     */
    @Override
    public void openCommentsFromFragment(Fragment fragment, MMContentMessageAnchorInfo anchorInfo, ThreadUnreadInfo sessionInfo, int requstCode) {
        MeetingFragmentAnchorCommentsNavigation navInfo = new MeetingFragmentAnchorCommentsNavigation(fragment, anchorInfo, sessionInfo, requstCode);
        navInfo.handleNavigation();
    }

    @Override
    public void openOneToOneComments(ZMActivity zmActivity, ZmBuddyMetaInfo buddyInfo, String threadId, String guid, long messageSvrTime, Intent intent, ThreadUnreadInfo unreadMessageInfo) {
        MeetingActivityBuddyCommentsNavigation navInfo = new MeetingActivityBuddyCommentsNavigation(zmActivity, buddyInfo, threadId, guid, messageSvrTime, intent, unreadMessageInfo);
        navInfo.handleNavigation();
    }

    /**
     * Both one-to-one chat openers route contacts from a shared global directory to a details
     * screen through interceptNavigation, instead of opening MeetingChatActivity.
     */
    @Override
    public void openBuddyChat(ZMActivity zmActivity, ZoomBuddy zmBuddy, Intent intent, boolean isFromPushNotification, boolean needSaveOpenTime) {
        MeetingActivityZoomBuddyChatNavigation navInfo = new MeetingActivityZoomBuddyChatNavigation(zmActivity, zmBuddy, intent, isFromPushNotification, needSaveOpenTime);
        navInfo.handleNavigation();
    }

    @Override
    public void openOneToOneChat(ZMActivity zmActivity, ZmBuddyMetaInfo buddyInfo, String sessionId, boolean needSaveOpenTime) {
        MeetingActivityBuddyMetaChatNavigation navInfo = new MeetingActivityBuddyMetaChatNavigation(zmActivity, buddyInfo, sessionId, needSaveOpenTime);
        navInfo.handleNavigation();
    }

    /**
     * Group chat has no interception; it always goes through the base flow into
     * MeetingChatActivity.
     */
    @Override
    public void openGroupChat(ZMActivity zmActivity, String groupID, Intent intent, boolean isFromPushNotification, boolean needSaveOpenTime) {
        MeetingActivityChatNavigation navInfo = new MeetingActivityChatNavigation(zmActivity, groupID, intent, isFromPushNotification, needSaveOpenTime);
        navInfo.handleNavigation();
    }

    /** Like the team-chat navigation, opening a chat by JID does nothing in the meeting. */
    @Override
    public void openChatByJid(Context context, String jid, String inviteContent) {
    }

    /**
     * The one-to-one thread uses MeetingThreadsFragmentNavigation. The group thread below uses
     * MeetingActivityThreadsNavigation, which adds MeetingThreadsFragment to the activity's
     * container.
     */
    @Override
    public void showOneToOneThread(ZMActivity zmActivity, ZmBuddyMetaInfo buddyInfo, String groupId, boolean saveOpenTime, boolean pushNotification, boolean jumpToChat, Intent intent) {
        MeetingThreadsFragmentNavigation navInfo = new MeetingThreadsFragmentNavigation(zmActivity, buddyInfo, groupId, saveOpenTime, pushNotification, jumpToChat, intent);
        navInfo.handleNavigation();
    }

    @Override
    public void showGroupThread(ZMActivity zmActivity, String groupId, boolean saveOpenTime, boolean pushNotification, boolean jumpToChat, Intent intent) {
        MeetingActivityThreadsNavigation navInfo = new MeetingActivityThreadsNavigation(zmActivity, groupId, saveOpenTime, pushNotification, jumpToChat, intent);
        navInfo.handleNavigation();
    }

    /**
     * Built and run in one expression; the model object is not kept.
     */
    @Override
    public void showMsgContext(ZMActivity zmActivity, MMContentMessageAnchorInfo anchorInfo) {
        new MeetingThreadsNavigation(zmActivity, anchorInfo).handleNavigation();
    }

    /**
     * This model replaces the whole base flow and returns early when the fragment, the anchor or
     * the built arguments are null.
     */
    @Override
    public void showThreadFromFragment(Fragment fragment, MMContentMessageAnchorInfo anchorInfo, boolean pushNotification, int requestCode) {
        new MeetingFragmentThreadsNavigation(fragment, anchorInfo, pushNotification, requestCode).handleNavigation();
    }

    /**
     * Two independent steps. First, the invitation is shown when the conference app service
     * exists, the message carries app data and the context is an Activity. Then, whether or not
     * anything was shown, a host activity that is not the meeting activity is finished. Example:
     * from a chat activity whose class name does not contain the meeting activity's name, the
     * invitation shows and the chat activity closes; from the meeting activity it stays open.
     * Without a meeting service nothing is finished.
     */
    @Override
    public void openAppInvitationFromMessage(Context context, MessageItem messageItem) {
        ZMsgProtos.ZappMessageData zappMessageData;
        IZmZappService zmZappConfService = (IZmZappConfService) ServiceBridge.getInstance().getService(IZmZappConfService.class);
        // The assignment inside the condition reads zappMessageData once; the call then passes the
        // app id, display name and invitation UUID, with null for the invitation id.
        if (zmZappConfService != null && (zappMessageData = messageItem.zappMessageData) != null && (context instanceof Activity)) {
            zmZappConfService.showAppInvitation((Activity) context, zappMessageData.getZappAppId(), null, messageItem.zappMessageData.getZappDisplayName(), messageItem.zappMessageData.getZappInvitationUUID());
        }
        IZmMeetingService zmMeetingService = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (zmMeetingService == null) {
            return;
        }
        if (context instanceof Activity) {
            // Close the hosting activity unless it is the meeting activity itself
            String confActivityImplClassName = zmMeetingService.getConfActivityImplClassName();
            // A contains check on the full class name, so any class whose name includes the
            // returned name counts as the meeting activity; a null name always leads to finish.
            if (confActivityImplClassName == null || !context.getClass().getName().contains(confActivityImplClassName)) {
                ((Activity) context).finish();
            }
        }
    }

    /**
     * Same two steps as openAppInvitationFromMessage, with the ids passed in and null for display
     * name and UUID. The invitation is shown whenever the service exists and the context is an
     * Activity.
     */
    @Override
    public void openAppInvitation(Context context, String appId, String invitationId) {
        IZmZappService zmZappConfService = (IZmZappConfService) ServiceBridge.getInstance().getService(IZmZappConfService.class);
        if (zmZappConfService != null && (context instanceof Activity)) {
            zmZappConfService.showAppInvitation((Activity) context, appId, invitationId, null, null);
        }
        IZmMeetingService zmMeetingService = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (zmMeetingService == null) {
            return;
        }
        if (context instanceof Activity) {
            // Close the hosting activity unless it is the meeting activity itself
            String confActivityImplClassName = zmMeetingService.getConfActivityImplClassName();
            if (confActivityImplClassName == null || !context.getClass().getName().contains(confActivityImplClassName)) {
                ((Activity) context).finish();
            }
        }
    }

    /**
     * Always null here, so callers must cope with having no NotificationSettingMgr in the meeting.
     */
    @Override
    public NotificationSettingMgr getNotificationSettingMgr() {
        return null;
    }

    /**
     * Shows pin history through MeetingFragmentPinHistoryNavigation, which ignores buddy and
     * thread type.
     */
    @Override
    public void showPinsFromFragment(Fragment fragment, String sessionId, int requestCode) {
        MeetingFragmentPinHistoryNavigation navInfo = new MeetingFragmentPinHistoryNavigation(fragment, sessionId, requestCode);
        navInfo.handleNavigation();
    }

    /**
     * Only logs; nothing is shown through the given FragmentManager.
     */
    @Override
    public void showPinsInManager(FragmentManager fragmentManager, String sessionId, boolean pushNotification, ZmBuddyMetaInfo buddyMetaInfo, int requestCode) {
        Logger2.log("navPinDialogIMInfo", "navPinDialogIMInfo call in ZmNavMeetContextImpl");
    }

    /**
     * Does nothing unless the fragment is attached to an activity that is not destroyed and the
     * message has backward-compatibility info. Link type 2 opens the message link through
     * MeetingChatUtils, and type 3 opens getBcLink as a URL in that activity. Any other value does
     * nothing; one value can match at most one of the two checks.
     */
    @Override
    public void openBackwardCompatLink(Fragment fragment, MessageItem messageItem) {
        ZMsgProtos.MsgBackwardCompatibilityInfo backwardCompatInfo;
        FragmentActivity activity;
        if ((activity = fragment.getActivity()) != null && !activity.isDestroyed()) {
            if (messageItem == null || (backwardCompatInfo = messageItem.getBackwardCompatInfo()) == null) {
                return;
            }
            if (backwardCompatInfo.getBcLinkType() == 2) {
                MeetingChatUtils.openMessageLink(messageItem);
            }
            if (backwardCompatInfo.getBcLinkType() == 3) {
                UiUtils.openUrl(activity, backwardCompatInfo.getBcLink());
            }
        }
    }

    /**
     * Opens the setting screen only when the fragment is added and its activity is a ZMActivity;
     * otherwise it returns silently.
     */
    @Override
    public void openCustomEmojiSetting(Fragment fragment) {
        FragmentActivity it;
        if (!fragment.isAdded() || (it = fragment.getActivity()) == null || !(it instanceof ZMActivity)) {
            return;
        }
        MeetingCustomEmojiSettingFragment.open((ZMActivity) it);
    }

    /**
     * Same guard as openCustomEmojiSetting; the uri is handed to the preview as given.
     */
    @Override
    public void openCustomEmojiPreview(Fragment fragment, Uri uri) {
        FragmentActivity it;
        if (!fragment.isAdded() || (it = fragment.getActivity()) == null || !(it instanceof ZMActivity)) {
            return;
        }
        MeetingCustomEmojiPreviewFragment.openPreview((ZMActivity) it, uri);
    }
}
