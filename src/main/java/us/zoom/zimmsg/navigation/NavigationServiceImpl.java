/*
 * Acts as the single NavigationComponent for the messaging module. One eagerly created instance
 * hands out shared helpers: presenter and view factories, emoji and deep-link handlers, navigators
 * and the error handler. Most open/show calls build a new route object with the given arguments
 * and call its handleNavigation, so the route, not this class, decides which screen or dialog
 * appears. The routes keep no state here; the only state shared across calls is the singleton
 * itself plus the file navigator and send-error handler, each created once. A few methods (custom
 * emoji, backward-compat links, app invitations) act directly and return silently when the host
 * fragment, activity or service is unavailable.
 */
package us.zoom.zimmsg.navigation;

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
import us.zoom.business.common.AppConfigHolder;
import us.zoom.libtools.interfaces.IClearable;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.zapp.IZmPTZappService;
import us.zoom.module.api.zapp.IZmZappService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zimmsg.FileSizeLimiter;
import us.zoom.zimmsg.IMChatInputController;
import us.zoom.zimmsg.emoji.EmojiManager;
import us.zoom.zimmsg.fragment.IMCustomEmojiPreviewFragment;
import us.zoom.zimmsg.fragment.IMCustomEmojiSettingFragment;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.module.NavigatorModule;
import us.zoom.zimmsg.navigation.model.ActivityCommentsFragmentRoute;
import us.zoom.zimmsg.navigation.model.BuddyChatActivityRoute;
import us.zoom.zimmsg.navigation.model.BuddyCommentsActivityRoute;
import us.zoom.zimmsg.navigation.model.BuddyCommentsFragmentRoute;
import us.zoom.zimmsg.navigation.model.BuddyThreadsRouter;
import us.zoom.zimmsg.navigation.model.ChatActivityRoute;
import us.zoom.zimmsg.navigation.model.FragmentCommentsActivityRoute;
import us.zoom.zimmsg.navigation.model.FragmentCommentsRoute;
import us.zoom.zimmsg.navigation.model.IMThreadsActivityRouter;
import us.zoom.zimmsg.navigation.model.IMThreadsRouter;
import us.zoom.zimmsg.navigation.model.MMContentThreadsRouter;
import us.zoom.zimmsg.navigation.model.MetaInfoChatActivityRoute;
import us.zoom.zimmsg.navigation.model.MetaInfoCommentsActivityRoute;
import us.zoom.zimmsg.navigation.model.PinHistoryDialogRouter;
import us.zoom.zimmsg.navigation.model.PinHistoryRouter;
import us.zoom.zimmsg.single.CachedThreadsBodyPresenterFactory;
import us.zoom.zimmsg.single.ChatMenuProvider;
import us.zoom.zimmsg.single.DeepLinkSingleton;
import us.zoom.zimmsg.single.MessageViewFactory;
import us.zoom.zimmsg.single.SingleSessionSingleton;
import us.zoom.zimmsg.single.TextCommandHelperSingleton;
import us.zoom.zimmsg.single.ViewThreadsBodyPresenterFactory;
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

public class NavigationServiceImpl implements NavigationComponent, IClearable {
    /**
     * Created when the class is first loaded, which also runs the constructor's registration with
     * MessengerModule. Because the field is set here, getInstance never returns null.
     */
    private static NavigationServiceImpl instance = new NavigationServiceImpl();

    /**
     * Created once and shared by every caller of getFileNavigator. It passes this service to
     * ChatFileNavigator and overrides only the two size-limit prompts.
     */
    private final FileNavigator fileNavigator = new ChatFileNavigator(this) {
        @Override
        public void showFileSizeLimit(Activity activity) {
            // FileSizeLimiter needs a FragmentActivity to show its dialog, so for any other
            // Activity the prompt is skipped without notice.
            if (activity instanceof FragmentActivity) {
                FileSizeLimiter.getInstance().showFileSizeLimitDialog((FragmentActivity) activity);
            }
        }

        @Override
        public void showExternalFileSizeLimit(Activity activity) {
            // Same guard as the internal limit: a plain Activity gets no external-size dialog.
            if (activity instanceof FragmentActivity) {
                FileSizeLimiter.getInstance().showExternalFileSizeLimitDialog((FragmentActivity) activity);
            }
        }
    };

    /**
     * One handler instance is reused for every getErrorHandler call.
     */
    private final SendErrorHandler errorHandler = new FileSendErrorHandler();

    /**
     * Private, so only the static field creates an instance. The constructor registers that single
     * instance with MessengerModule as an IClearable.
     */
    private NavigationServiceImpl() {
        MessengerModule.getInstance().registerClearable(this);
    }

    public static NavigationServiceImpl getInstance() {
        return instance;
    }

    @Override
    public ThreadsBodyPresenterFactoryBase getChatService() {
        // Unlike the neighbouring getters, this returns a new factory on every call, so callers
        // never share a factory through it.
        return new CachedThreadsBodyPresenterFactory();
    }

    @Override
    public ChatViewFactory getChatController() {
        return MessageViewFactory.getInstance();
    }

    @Override
    public TextCommandHelper getTextCommandHelper() {
        return TextCommandHelperSingleton.getInstance();
    }

    @Override
    public NotificationSettingMgr getNotificationSettingMgr() {
        // A zero handle means no native notification settings manager is available. Callers then
        // get null rather than a wrapper around handle 0, so they must null-check the result.
        long handle = AppConfigHolder.getInstance().getPTApp().getNotificationSettingMgrHandle();
        if (handle == 0) {
            return null;
        }
        // Each call wraps the same native handle in a new NotificationSettingMgr object.
        return new NotificationSettingMgr(handle);
    }

    @Override
    public DeepLinkRepositories getDeepLinkHandler() {
        return DeepLinkSingleton.getInstance();
    }

    @Override
    public BaseEmojiHandler getEmojiManager() {
        return EmojiManager.getInstance();
    }

    @Override
    public SingleSessionBase getSingleChatHelper() {
        return SingleSessionSingleton.getInstance();
    }

    @Override
    public MessageNavigator getThreadsNavigator() {
        // Thread navigation is delegated to NavigatorModule's singleton rather than to a route
        // built in this class.
        return NavigatorModule.getInstance();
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
     * Fragment-hosted group comments. The requestCode goes to the route so the result can come
     * back to that fragment. The route also answers shouldUseTabletRoute from a tablet-device
     * check.
     */
    @Override
    public void openGroupComments(Fragment fragment, String sessionId, String msgId, long msgSvr,
                                       Intent extraReplyIntent, ThreadUnreadInfo unreadInfo,
                                       int requestCode) {
        new FragmentCommentsActivityRoute(fragment, sessionId, msgId, msgSvr, extraReplyIntent, unreadInfo, requestCode).handleNavigation();
    }

    /**
     * Buddy and contact variants launch MMCommentActivity from a fragment. They differ only in how
     * the peer is given (ZoomBuddy or ZmBuddyMetaInfo) and whether a reply intent is forwarded.
     */
    @Override
    public void openBuddyComments(Fragment fragment, ZoomBuddy zoomBuddy, Intent extraReplyIntent, String msgId, long msgSvr, ThreadUnreadInfo unreadInfo, int requestCode) {
        new BuddyCommentsActivityRoute(fragment, zoomBuddy, extraReplyIntent, msgId, msgSvr, unreadInfo, requestCode).handleNavigation();
    }

    @Override
    public void openContactComments(Fragment fragment, ZmBuddyMetaInfo buddyMetaInfo, String msgId, String threadId, long threadSvr, ThreadUnreadInfo threadUnreadInfo, int requestCode) {
        new MetaInfoCommentsActivityRoute(fragment, buddyMetaInfo, msgId, threadId, threadSvr, threadUnreadInfo, requestCode).handleNavigation();
    }

    /**
     * Activity-hosted overload with no request code. Its route shows an IMCommentsFragment through
     * createFragment instead of launching an activity.
     */
    @Override
    public void openGroupComments(ZMActivity activity, String sessionId,
                                     String msgId, long msgSvr,
                                     Intent extraReplyIntent, ThreadUnreadInfo unreadInfo) {
        new ActivityCommentsFragmentRoute(activity, sessionId, msgId, msgSvr, extraReplyIntent, unreadInfo).handleNavigation();
    }

    /**
     * On tablets the route's canShow shows the comments as a dialog through CommentsDialogRoute.
     * On phones it returns false and leaves the flow to MsgContextCommentsNav.
     */
    @Override
    public void openCommentsFromFragment(Fragment fragment, MMContentMessageAnchorInfo anchorInfo, ThreadUnreadInfo unreadInfo, int requestCode) {
        new FragmentCommentsRoute(fragment, anchorInfo, unreadInfo, requestCode).handleNavigation();
    }

    @Override
    public void openOneToOneComments(ZMActivity activity, ZmBuddyMetaInfo zoomBuddy, String sessionId, String msgId, long msgSvr, Intent extraReplyIntent, ThreadUnreadInfo unreadInfo) {
        // The sessionId and msgId are passed positionally into the route's first two string
        // parameters.
        new BuddyCommentsFragmentRoute(activity, zoomBuddy, sessionId, msgId, msgSvr, extraReplyIntent, unreadInfo).handleNavigation();
    }

    /**
     * Thread-list entry points. The flags and reply intent are handed to the router unchanged.
     */
    @Override
    public void showGroupThread(ZMActivity activity, String sessionId, boolean needSaveOpenTime, boolean fromPushNotification, boolean fromChat, Intent extraReplyIntent) {
        new IMThreadsRouter(activity, sessionId, needSaveOpenTime, fromPushNotification, fromChat, extraReplyIntent).handleNavigation();
    }

    @Override
    public void showMsgContext(ZMActivity activity, MMContentMessageAnchorInfo anchorInfo) {
        new IMThreadsActivityRouter(activity, anchorInfo).handleNavigation();
    }

    @Override
    public void showThreadFromFragment(Fragment fragment, MMContentMessageAnchorInfo anchorInfo,
                                       boolean showFromChat, int requestCode) {
        new MMContentThreadsRouter(fragment, anchorInfo, showFromChat, requestCode).handleNavigation();
    }

    @Override
    public void showOneToOneThread(ZMActivity activity, ZmBuddyMetaInfo buddyMetaInfo, String buddyId, boolean needSaveOpenTime, boolean fromPushNotification, boolean fromChat, Intent extraReplyIntent) {
        new BuddyThreadsRouter(activity, buddyMetaInfo, buddyId, needSaveOpenTime, fromPushNotification, fromChat, extraReplyIntent).handleNavigation();
    }

    /**
     * If the fragment is not attached, the method returns before asking for its activity. Only a
     * ZMActivity host can show the preview; any other host is ignored.
     */
    @Override
    public void openCustomEmojiPreview(Fragment fragment, Uri uri) {
        if (!fragment.isAdded()) {
            return;
        }
        FragmentActivity activity = fragment.getActivity();
        if (activity instanceof ZMActivity) {
            IMCustomEmojiPreviewFragment.show((ZMActivity) activity, uri);
        }
    }

    @Override
    public void openCustomEmojiSetting(Fragment fragment) {
        // Same attach and ZMActivity checks as the preview, applied to the custom emoji settings
        // screen.
        if (!fragment.isAdded()) {
            return;
        }
        FragmentActivity activity = fragment.getActivity();
        if (activity instanceof ZMActivity) {
            IMCustomEmojiSettingFragment.show((ZMActivity) activity);
        }
    }

    @Override
    public void openBackwardCompatLink(Fragment fragment, MessageItem messageItem) {
        // The activity is checked before the message, so a detached fragment or a destroyed
        // activity never receives a UI call.
        FragmentActivity activity = fragment.getActivity();
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        if (messageItem == null) {
            return;
        }
        ZMsgProtos.MsgBackwardCompatibilityInfo info = messageItem.getBackwardCompatibilityInfo();
        if (info == null) {
            return;
        }
        // Only link types 1 and 3 lead to an action; any other value is ignored.
        if (info.getBcLinkType() == 1) {
            // Type 1 goes through the main module's IMainService and needs a ZMActivity host. If
            // that service is not registered, nothing happens.
            IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
            if (iMainService != null && activity instanceof ZMActivity) {
                iMainService.updateClient(activity);
            }
        } else if (info.getBcLinkType() == 3) {
            // Type 3 opens the link string carried in the message's compatibility info.
            UiUtils.openUrl(activity, info.getBcLink());
        }
    }

    /**
     * The phone number is passed into the route's buddyId parameter. For a contact from the shared
     * global directory, the route shows the contact's details instead of a chat.
     */
    @Override
    public void openOneToOneChat(ZMActivity activity, ZmBuddyMetaInfo metaInfo, String phoneNumber, boolean needSaveOpenTime) {
        new MetaInfoChatActivityRoute(activity, metaInfo, phoneNumber, needSaveOpenTime).handleNavigation();
    }

    @Override
    public void openBuddyChat(ZMActivity activity, ZoomBuddy buddy, Intent notification, boolean needSaveOpenTime, boolean fromPush) {
        // BuddyChatActivityRoute can likewise send a shared-global-directory contact to the
        // details screen instead of MMChatActivity.
        new BuddyChatActivityRoute(activity, buddy, notification, needSaveOpenTime, fromPush).handleNavigation();
    }

    @Override
    public void openGroupChat(ZMActivity activity, String groupId, Intent notification, boolean needSaveOpenTime, boolean fromPush) {
        new ChatActivityRoute(activity, groupId, notification, needSaveOpenTime, fromPush).handleNavigation();
    }

    @Override
    public void openChatByJid(Context context, String jid, String inviteContent) {

    }

    @Override
    public void openAppInvitationFromMessage(Context context, MessageItem messageItem) {
        // Passes the app id, null as the third argument, then the display name and invitation UUID
        // from the message. openAppInvitation below fills the third argument instead and passes
        // null for the last two.
        IZmZappService zappService = (IZmPTZappService) ServiceBridge.getInstance().getService(IZmPTZappService.class);
        // If the service, the message's zapp data or an Activity context is missing, the call does
        // nothing.
        if (zappService != null && messageItem.zappMessageData != null && context instanceof Activity) {
            zappService.showAppInvitation(
                    (Activity) context,
                    messageItem.zappMessageData.getZappAppId(),
                    null,
                    messageItem.zappMessageData.getZappDisplayName(),
                    messageItem.zappMessageData.getZappInvitationUUID()
            );
        }
    }

    /** Shows the app's invitation by ids; nothing without the zapp service or outside an Activity. */
    @Override
    public void openAppInvitation(Context context, String appId, String invitationId) {
        IZmZappService zappService = (IZmPTZappService) ServiceBridge.getInstance().getService(IZmPTZappService.class);
        if (zappService != null && context instanceof Activity) {
            zappService.showAppInvitation((Activity) context, appId, invitationId, null, null);
        }
    }

    @Override
    public void showPinsFromFragment(Fragment fragment, String sessionId, int requestCode) {
        // Pin history opened from a fragment, with requestCode passed so the result returns to
        // that fragment.
        new PinHistoryRouter(fragment, sessionId, requestCode).handleNavigation();
    }

    @Override
    public void showPinsInManager(FragmentManager fragmentManager, String groupId, boolean isGroup, ZmBuddyMetaInfo chatBuddy, int requestCode) {
        // Dialog form of pin history, attached to the given FragmentManager. The route receives
        // groupId, isGroup and chatBuddy as given.
        new PinHistoryDialogRouter(fragmentManager, groupId, isGroup, chatBuddy, requestCode).handleNavigation();
    }

    @Override
    public ChatInputController getChatAdapter() {
        // Returns the shared IMChatInputController instance, whereas the two factory methods below
        // create a new object on every call.
        return IMChatInputController.getInstance();
    }

    @Override
    public ThreadsBodyPresenterFactory createThreadsBodyPresenter(String previewText) {
        // A new factory is built from the given preview text on each call.
        return new ViewThreadsBodyPresenterFactory(previewText);
    }

    @Override
    public MessageMenuProvider createChatPresenter(ChatContext context) {
        // A new menu provider is built for the given chat context on each call.
        return new ChatMenuProvider(context);
    }

    @Override
    public void release() {
    }
}
