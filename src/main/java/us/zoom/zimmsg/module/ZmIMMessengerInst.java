/*
 * Acts as the team-chat messenger instance: one eagerly created object that fills in the shared
 * MessengerInstance contract. Most members are native methods, answered by the loaded native
 * library on every call. Native managers are reached through private handle methods. The public
 * getters wrap a nonzero handle in a new Java object on each call and return null for zero.
 * Callback and listener objects come from the zimmsg singletons, while the UI listener manager,
 * the notifier and the buddy meta-info helper are fields this instance owns.
 */
package us.zoom.zimmsg.module;

import android.content.Context;
import android.widget.LinearLayout;
import com.belrozo.videobox.ptapp.ZMsgProtos;
import java.io.File;
import java.util.List;
import us.zoom.libtools.interfaces.IClearable;
import us.zoom.zimmsg.single.BuddySyncSingleton;
import us.zoom.zimmsg.single.ExternalBuddyGroupSingleton;
import us.zoom.zimmsg.single.GroupInvitationSingleton;
import us.zoom.zimmsg.single.IMCallbackSingleton;
import us.zoom.zimmsg.single.MarkdownImageBaseSingleton;
import us.zoom.zimmsg.single.MarkdownImageDelegateSingleton;
import us.zoom.zimmsg.single.MentionGroupSingleton;
import us.zoom.zimmsg.single.MessageTemplateSingleton;
import us.zoom.zimmsg.single.MessengerGroupSingleton;
import us.zoom.zimmsg.single.NormalMessageSinkSingleton;
import us.zoom.zimmsg.single.PublicRoomSearchSingleton;
import us.zoom.zimmsg.single.SharedSpaceHelperSingleton;
import us.zoom.zimmsg.single.ThreadDataSingleton;
import us.zoom.zmsg.ptapp.callback.ThreadDataUI;
import us.zoom.zmsg.chat.BuddyMetaInfoHelper;
import us.zoom.zmsg.markdown.image.FileImageManager;
import us.zoom.zmsg.markdown.image.MdImageLoader;
import us.zoom.zmsg.model.ContactDisplayInfo;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.MessengerUIListenerMgr;
import us.zoom.zmsg.msgapp.MessengerNotifier;
import us.zoom.zmsg.msgapp.model.AppPreviewCard;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.msgapp.model.DraftHelper;
import us.zoom.zmsg.ptapp.callback.EmbeddedFileIntegrationUICallback;
import us.zoom.zmsg.ptapp.callback.IMCallbackUI;
import us.zoom.zmsg.ptapp.callback.ZoomMessageTemplateUI;
import us.zoom.zmsg.ptapp.callback.ZoomPublicRoomSearchUI;
import us.zoom.zmsg.ptapp.callback.MentionGroupMgrUI;
import us.zoom.zmsg.ptapp.callback.SharedSpaceHelperUI;
import us.zoom.zmsg.ptapp.callback.ZoomGroupInvitationUI;
import us.zoom.zmsg.ptapp.callback.ZoomMessengerGroupUI;
import us.zoom.zmsg.ptapp.callback.ZoomMessengerExternalBuddyGroupUI;
import us.zoom.zmsg.ptapp.callback.ZoomNormalMessageSinkUI;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomFile;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessageTemplate;
import us.zoom.zmsg.ptapp.mgr.CustomEmojiMgr;
import us.zoom.zmsg.ptapp.mgr.EmbeddedFileIntegrationMgr;
import us.zoom.zmsg.ptapp.mgr.IndividualChannelStatusMgr;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.ptapp.mgr.MMPrivateStickerMgr;
import us.zoom.zmsg.ptapp.mgr.ScheduleChannelMeetingMgr;
import us.zoom.zmsg.ptapp.mgr.SearchMgr;
import us.zoom.zmsg.ptapp.mgr.SharedSpaceHelper;
import us.zoom.zmsg.ptapp.trigger.ChatDeepLinkHandler;
import us.zoom.zmsg.ptapp.trigger.CrawlerLinkPreview;
import us.zoom.zmsg.ptapp.trigger.ZMBuddySyncInstance;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.MessageHelper;
import us.zoom.zmsg.view.mm.ReactionEmojiSampleView;
import us.zoom.zmsg.ptapp.callback.BaseMsgUI;

/**
 * The team-chat messenger: the IM side's MessengerInstance. Its helpers are the zimmsg singletons; the policies, flags
 * and native objects come from the native messenger engine.
 */
public class ZmIMMessengerInst extends MessengerInstance {
    /**
     * Eager singleton: the private constructor makes getInstance the only way in, so the three
     * fields below exist once.
     */
    private static final ZmIMMessengerInst INSTANCE = new ZmIMMessengerInst();

    /**
     * Every caller of getMessengerUIListenerMgr receives this same manager.
     */
    private final MessengerUIListenerMgr mUIListenerMgr = new MessengerUIListenerMgr();
    /**
     * One notifier backs both getBuddyEventNotifier and getNotifier, so code using either accessor
     * works with the same object.
     */
    private final MessengerNotifier mNotifier = new MessengerNotifier();
    /**
     * Built with this instance during field initialization, before the constructor body runs;
     * getBuddyByJid and getBuddyMetaInfoHelper both use it.
     */
    private final BuddyMetaInfoHelper mBuddyMetaInfoHelper = new BuddyMetaInfoHelper(this);

    private ZmIMMessengerInst() {
    }

    public static ZmIMMessengerInst getInstance() {
        return INSTANCE;
    }

    /**
     * Native members are implemented in the native library; calling one before that library is
     * loaded throws UnsatisfiedLinkError.
     */
    @Override
    public native void addClearable(IClearable clearable);

    @Override
    public native Object addView(ReactionEmojiSampleView reactionSampleView, LinearLayout.LayoutParams lp);

    @Override
    public native boolean amISameOrgWithOwner(String groupId);

    @Override
    public native boolean canAccessSession(String sessionId);

    @Override
    public native boolean canShareFile(Object arg0, String arg1);

    @Override
    public native boolean canShareMessage();

    @Override
    public native int checkFileAuthority(String fileType, String jid);

    @Override
    public native Object contactsApp();

    @Override
    public native MMZoomFile findZoomFile(String sessionId, String messageXmppId, long fileIndex, String fileId);

    @Override
    public native us.zoom.zmsg.ptapp.mgr.AnnouncementHelper getAnnouncementHelper();

    @Override
    public native Object getAtNameHelper();

    @Override
    public native us.zoom.zmsg.ptapp.mgr.BadgeManager getBadgeManager();

    @Override
    public native BaseMsgUI getBaseMsgUI();

    @Override
    public ZmBuddyMetaInfo getBuddyByJid(String buddyJid) {
        // The lookup goes through the owned Java helper, while getBuddyMetaInfoProvider and
        // getBuddyProvider are native declarations.
        return mBuddyMetaInfoHelper.getBuddyByJid(buddyJid);
    }

    @Override
    public native ZMBuddySyncInstance getBuddyCache();

    @Override
    public MessengerNotifier getBuddyEventNotifier() {
        // The same object that getNotifier returns.
        return mNotifier;
    }

    @Override
    public native us.zoom.zmsg.ptapp.mgr.BuddyGroupHelper getBuddyGroupHelper();

    @Override
    public native ZMBuddySyncInstance getBuddyHelper();

    @Override
    public native Object getBuddyManager();

    @Override
    public BuddyMetaInfoHelper getBuddyMetaInfoHelper() {
        // The same helper that getBuddyByJid uses.
        return mBuddyMetaInfoHelper;
    }

    @Override
    public native BuddyMetaInfoHelper getBuddyMetaInfoProvider();

    @Override
    public native BuddyMetaInfoHelper getBuddyProvider();

    @Override
    public native ZMBuddySyncInstance getBuddyRepository();

    @Override
    public ZMBuddySyncInstance getBuddySyncInstance() {
        // Buddy sync comes from the zimmsg singleton, while the similar buddy cache, helper,
        // repository and sync manager getters are native.
        return BuddySyncSingleton.getInstance();
    }

    @Override
    public native ZMBuddySyncInstance getBuddySyncManager();

    @Override
    public native us.zoom.zmsg.ptapp.mgr.ChannelManager getChannelManager();

    @Override
    public ChatDeepLinkHandler getChatDeepLinkHandler() {
        long handle = getChatDeepLinkHandlerHandle();
        // A zero handle means the native handler is absent, so this returns null. Otherwise it
        // makes a new wrapper on each call, so two calls give distinct objects around one handle.
        return handle == 0 ? null : new ChatDeepLinkHandler(handle);
    }

    @Override
    public ChatOption getChatOption() {
        // Returns the ChatOptionManager singleton, so option queries end in that class's native
        // policy methods.
        return ChatOptionManager.getInstance();
    }

    @Override
    public native us.zoom.zmsg.ptapp.mgr.ChatSessionMgr getChatSessionMgr();

    @Override
    public native us.zoom.zmsg.ptapp.mgr.ContactHelper getContactHelper();

    @Override
    public native Object getContactsHelper();

    @Override
    public native CrawlerLinkPreview getCrawlerLinkPreview();

    @Override
    public CustomEmojiMgr getCustomEmojiMgr() {
        long handle = getCustomEmojiMgrHandle();
        // Same handle pattern: null for zero, otherwise a fresh wrapper.
        return handle == 0 ? null : new CustomEmojiMgr(handle);
    }

    @Override
    public native DraftHelper getDraftHelper();

    @Override
    public EmbeddedFileIntegrationMgr getEmbeddedFileIntegrationMgr() {
        long handle = getEmbeddedFileIntegrationMgrHandle();
        // Same handle pattern. Here getFileIntegrationMgr is a separate native declaration of the
        // same type.
        return handle == 0 ? null : new EmbeddedFileIntegrationMgr(handle);
    }

    @Override
    public native EmbeddedFileIntegrationUICallback getEmbeddedFileIntegrationUICallback();

    @Override
    public ZoomMessengerExternalBuddyGroupUI getExternalBuddyGroupUI() {
        // Singleton listener for external buddy group events.
        return ExternalBuddyGroupSingleton.getInstance();
    }

    @Override
    public native ZoomMessenger getFeatureFlags();

    @Override
    public native ZoomMessenger getFeatureOptions();

    @Override
    public MMFileContentMgr getFileContentMgr() {
        long handle = getFileContentMgrHandle();
        // Same handle pattern for the file content manager.
        return handle == 0 ? null : new MMFileContentMgr(handle);
    }

    @Override
    public native Object getFileDownloader();

    @Override
    public native int getFileHandleMode(Object fileExt, String arg1);

    @Override
    public FileImageManager getFileImageManager() {
        // The markdown image base singleton serves as the file image manager.
        return MarkdownImageBaseSingleton.getInstance();
    }

    @Override
    public native EmbeddedFileIntegrationMgr getFileIntegrationMgr();

    @Override
    public native Object getFileStatusProvider();

    @Override
    public native int getFileTransferRestriction();

    @Override
    public native int getFileTypeStatus(Object arg0, Object arg1);

    @Override
    public native int getFilterMinLengthForWebSearch();

    @Override
    public native File getGiphyFile(String giphyId);

    @Override
    public ZoomGroup getGroupById(String groupJid) {
        ZoomMessenger messenger = getZoomMessenger();
        // With no messenger handle this returns null without a native lookup; otherwise it asks a
        // new messenger wrapper for the group.
        return messenger == null ? null : messenger.getGroupById(groupJid);
    }

    @Override
    public native int getGroupMemberCount(String groupId);

    @Override
    public native String getGroupTitle(Context mContext, String sessionId);

    @Override
    public IMCallbackUI getIMCallbackUI() {
        // Singleton IM callback object.
        return IMCallbackSingleton.getInstance();
    }

    @Override
    public IndividualChannelStatusMgr getIndividualChannelStatusMgr() {
        long handle = getIndividualChannelStatusMgrHandle();
        // Same handle pattern for the individual channel status manager.
        return handle == 0 ? null : new IndividualChannelStatusMgr(handle);
    }

    @Override
    public native MessengerInstance getInstConfig();

    @Override
    public native void getLoginUser();

    @Override
    public MdImageLoader getMdImageLoader() {
        // The markdown image delegate singleton serves as the image loader.
        return MarkdownImageDelegateSingleton.getInstance();
    }

    @Override
    public MentionGroupMgrUI getMentionGroupMgrUI() {
        // Both mention group accessors return one singleton, so listeners added through either
        // land on the same object.
        return MentionGroupSingleton.getInstance();
    }

    @Override
    public MentionGroupMgrUI getMentionGroupUIListenerMgr() {
        return MentionGroupSingleton.getInstance();
    }

    @Override
    public native Object getMessageCounter();

    @Override
    public native MMZoomFile getMessageFile(Object arg0, String messageId, int filePos, String webFileId);

    @Override
    public native MessageHelper getMessageHelper();

    @Override
    public native Object getMessagePolicy();

    @Override
    public native void getMessageSource();

    @Override
    public ZoomMessageTemplate getMessageTemplate() {
        long handle = getMessageTemplateHandle();
        // getMessageTemplate and getZoomMessageTemplate read two different native handles, though
        // both wrap theirs as ZoomMessageTemplate.
        return handle == 0 ? null : new ZoomMessageTemplate(handle);
    }

    @Override
    public ZoomMessageTemplateUI getMessageTemplateUI() {
        // Singleton listener for message template events.
        return MessageTemplateSingleton.getInstance();
    }

    @Override
    public native ZoomMessenger getMessenger();

    @Override
    public native Object getMessengerApp();

    @Override
    public native ZoomMessenger getMessengerSettings();

    @Override
    public MessengerUIListenerMgr getMessengerUIListenerMgr() {
        // Returns the field, never a new manager.
        return mUIListenerMgr;
    }

    @Override
    public native Object getMyNotesHelper();

    @Override
    public ZoomBuddy getMyself() {
        ZoomMessenger messenger = getZoomMessenger();
        // Null when no messenger handle exists; otherwise the myself buddy comes from a new
        // messenger wrapper.
        return messenger == null ? null : messenger.getMyself();
    }

    @Override
    public native String getMyselfName();

    @Override
    public native ZoomNormalMessageSinkUI getNormalMessageSinkUI();

    @Override
    public MessengerNotifier getNotifier() {
        // The same object that getBuddyEventNotifier returns.
        return mNotifier;
    }

    @Override
    public native Object getOverride();

    @Override
    public native us.zoom.zmsg.ptapp.mgr.PresenceManager getPresenceManager();

    @Override
    public MMPrivateStickerMgr getPrivateStickerMgr() {
        long handle = getPrivateStickerMgrHandle();
        // Same handle pattern for the private sticker manager.
        return handle == 0 ? null : new MMPrivateStickerMgr(handle);
    }

    @Override
    public ZoomPublicRoomSearchUI getPublicRoomSearchUI() {
        // Singleton listener for public room search events.
        return PublicRoomSearchSingleton.getInstance();
    }

    @Override
    public native Object getResourceProvider();

    @Override
    public ScheduleChannelMeetingMgr getScheduleChannelMeetingMgr() {
        long handle = getScheduleChannelMeetingMgrHandle();
        // Same handle pattern for the schedule channel meeting manager.
        return handle == 0 ? null : new ScheduleChannelMeetingMgr(handle);
    }

    @Override
    public SearchMgr getSearchMgr() {
        long handle = getSearchMgrHandle();
        // Same handle pattern for the search manager.
        return handle == 0 ? null : new SearchMgr(handle);
    }

    @Override
    public native ZoomMessenger getSelfJidProvider();

    @Override
    public native String getSessionById(String sessionId);

    @Override
    public native Object getSessionManager();

    @Override
    public native us.zoom.zmsg.msgapp.SessionObserver getSessionObserver();

    @Override
    public native Object getSessionPermissionProvider();

    @Override
    public native Object getSessionStateMgr();

    @Override
    public SharedSpaceHelper getSharedSpaceHelper() {
        long handle = getSharedSpaceHelperHandle();
        // Same handle pattern for the shared space helper. Its UI listener below is a singleton,
        // not a wrapper.
        return handle == 0 ? null : new SharedSpaceHelper(handle);
    }

    @Override
    public SharedSpaceHelperUI getSharedSpaceHelperUI() {
        return SharedSpaceHelperSingleton.getInstance();
    }

    @Override
    public ThreadDataUI getThreadDataUI() {
        // Singleton thread data listener.
        return ThreadDataSingleton.getInstance();
    }

    @Override
    public native Object getStickerMgr();

    @Override
    public native us.zoom.zmsg.ptapp.mgr.SubChannelUnreadHelper getSubChannelUnreadHelper();

    @Override
    public native us.zoom.zmsg.ptapp.mgr.TemplateImageCache getTemplateImageCache();

    @Override
    public native int getZmMessageInstType();

    @Override
    public native ZoomFile getZoomFile(Object arg0, Object arg1, int arg2, String stickerId);

    @Override
    public ZoomGroupInvitationUI getZoomGroupInvitationUI() {
        return GroupInvitationSingleton.getInstance();
    }

    @Override
    public ZoomMessageTemplate getZoomMessageTemplate() {
        long handle = getZoomMessageTemplateHandle();
        // Reads its own handle, not the one getMessageTemplate uses.
        return handle == 0 ? null : new ZoomMessageTemplate(handle);
    }

    @Override
    public ZoomMessenger getZoomMessenger() {
        long handle = getZoomMessengerHandle();
        // getGroupById, getMyself, hasZoomMessenger and MessengerModule.getZoomMessenger all start
        // here. The handle is read on each call, so a messenger that appears or goes away is seen
        // at once.
        return handle == 0 ? null : new ZoomMessenger(handle);
    }

    @Override
    public ZoomMessengerGroupUI getZoomMessengerGroupUI() {
        // Singleton group event listener. The native getNormalMessageSinkUI sits beside the
        // singleton returned just below.
        return MessengerGroupSingleton.getInstance();
    }

    @Override
    public ZoomNormalMessageSinkUI getZoomNormalMessageSinkUI() {
        return NormalMessageSinkSingleton.getInstance();
    }

    @Override
    public native boolean handleInternalUrl(int msgType, String url);

    @Override
    public native boolean hasSession(Object arg0);

    @Override
    public boolean hasZoomMessenger() {
        // Builds and drops a wrapper only to test the handle for zero.
        return getZoomMessenger() != null;
    }

    /**
     * Answered by the native library on every call; nothing in Java caches these policy and state
     * checks.
     */
    @Override
    public native boolean isAICompanionPlusDisabled();

    @Override
    public native boolean isAdmin(Object arg0);

    @Override
    public native boolean isAdminOrSubAdmin(Object arg0);

    @Override
    public native boolean isAlternateActionBuddy(Object arg0);

    @Override
    public native boolean isAnnouncement(String currnetSessionId);

    @Override
    public native boolean isAnnouncer(String sessionId);

    @Override
    public native boolean isAvailableAlertBuddy(String jid);

    @Override
    public native boolean isBuddyCanChat(String sessionId);

    @Override
    public native boolean isBuddySilentMode(Object arg0);

    @Override
    public native boolean isCanPost(String groupId);

    @Override
    public native boolean isChannelFileMgrEmail();

    @Override
    public native boolean isChannelOwnerOrAdminOrSubAdmin(String sessionId);

    @Override
    public native boolean isChannelOwnerOrSubAdmin(String groupId);

    @Override
    public native boolean isChatEmojiEnabled();

    @Override
    public native boolean isChatRestricted();

    @Override
    public native boolean isChatTabEnabled();

    /**
     * Connection and sign-in state are native queries too, so each call gives the current state.
     */
    @Override
    public native boolean isConnected();

    @Override
    public native boolean isContactRequestsEnabled();

    @Override
    public native boolean isCopyDisabled();

    @Override
    public native boolean isCopyFileContentAllowed();

    @Override
    public native boolean isDeepLink(String link);

    @Override
    public native boolean isDownloadEnabled();

    @Override
    public native boolean isDownloadSupported();

    @Override
    public native boolean isE2EChat(String sessionId);

    @Override
    public native boolean isE2EEnabled();

    @Override
    public native boolean isEnableNewUnreadStyleInSidebar();

    @Override
    public native boolean isEnableRecordMessage();

    @Override
    public native boolean isFileAccessAllowed();

    @Override
    public native boolean isFileExtensionRestricted(String fileExt);

    @Override
    public native boolean isFileOptDisabled();

    @Override
    public native boolean isFileSaveBlocked();

    @Override
    public native boolean isFileTransferEnabled();

    @Override
    public native boolean isFileTransferInReceiverDisable();

    @Override
    public native boolean isFileTransferResumeEnabled(String sessionId);

    @Override
    public native boolean isFolderEnabled();

    @Override
    public native boolean isGuestUser();

    @Override
    public native boolean isIMDisabled();

    @Override
    public native boolean isIMEnabled();

    @Override
    public native boolean isISameOrgWithAdmin(String sessionId);

    @Override
    public native boolean isImageFileSharingImprovementsFeatureEnabled();

    @Override
    public native boolean isInputScrollEnabled();

    @Override
    public native boolean isLargeGroup(String groupId);

    @Override
    public native boolean isLinkCardDisabled(String sessionId);

    @Override
    public native boolean isLocalFileDisabled();

    @Override
    public native boolean isMainBuddy(Object arg0);

    @Override
    public native boolean isMeetingSession(String sessionId);

    @Override
    public native boolean isMessageCopyEnabled();

    @Override
    public native boolean isMessengerEnabled();

    @Override
    public native boolean isMessengerTabEnabled();

    @Override
    public native boolean isMyself(String sessionId);

    @Override
    public native boolean isOnline();

    @Override
    public native boolean isPMCCanSendMessage(String sessionId);

    @Override
    public native boolean isPMCGroup(String groupId);

    @Override
    public native boolean isPlayableVideoOptionEnabled();

    @Override
    public native boolean isPreviewEnabled();

    @Override
    public native boolean isRestrictedMode();

    @Override
    public native boolean isRichTextEnable();

    @Override
    public native boolean isRoom(String arg0);

    @Override
    public native boolean isSaveImageAllowed();

    @Override
    public native boolean isSaveImageEnabled();

    @Override
    public native boolean isSaveVideoAllowed();

    @Override
    public native boolean isSessionLocked(String sessionId);

    @Override
    public native boolean isShareRestricted();

    @Override
    public native boolean isSignedIn();

    @Override
    public native boolean isSomeOneSameOrgWithOwner(String buddyJid, String groupJid);

    @Override
    public native boolean isStarSession(Object arg0);

    @Override
    public native boolean isStickerDisabled();

    @Override
    public native boolean isSubChatEnabled();

    @Override
    public native boolean isSubChatSupported();

    @Override
    public native boolean isSubCmcGroup(String groupId);

    @Override
    public native boolean isTeamChatEnabled();

    @Override
    public native boolean isWebSignedOn();

    @Override
    public native boolean isZmMessengerAllowed();

    @Override
    public native Object messageMarkHelper();

    @Override
    public native boolean navigateZoomInternalUrl(int arg0, String url);

    /**
     * The session, message and file time pick out one transfer for the native check.
     */
    @Override
    public native boolean needRebuildConnectionForFileDownloadOrUpload(String sessionId, String messageId, long fileTime);

    @Override
    public native int queryDownloadedFilesTotalSize();

    /**
     * register, registerClearable, registerListener and addClearable are native, so no Java field
     * here holds what they register.
     */
    @Override
    public native void register(Object arg0);

    @Override
    public native void registerClearable(IClearable clearable);

    @Override
    public native void registerListener(Object arg0);

    /**
     * Interaction reports and tracking pass raw byte arrays or objects straight to native code.
     */
    @Override
    public native void reportChatInteract(byte[] sosInfoByteArray);

    @Override
    public native void sendChatInteractEvent(byte[] data);

    /**
     * Editing and sending take mention and font-style lists as ZMsgProtos items, along with the
     * session and message ids and the flags.
     */
    @Override
    public native boolean sendEditedMessage(ZoomChatSession session, CharSequence content, String messageId, String sessionId, boolean arg4, boolean isThread, boolean isQuote, String fakeMessage, List<ZMsgProtos.AtInfoItem> atInfoItems, boolean atAllSelected, List<ZMsgProtos.FontStyleItem> fontStyleItems, List<ZMsgProtos.FontStyleItem> draftStyleItems);

    @Override
    public native boolean sendTextMessage(ZoomChatSession session, Object arg1, String linkMsgId, String sessionId, boolean hasStyle, boolean isSecureSend, boolean arg6, Object zm_msg_e2e_fake_message, List<ZMsgProtos.AtInfoItem> atInfoList, Object mentionAllSelected, List<ZMsgProtos.FontStyleItem> emojis, List<ZMsgProtos.FontStyleItem> offsets, AppPreviewCard appPreviewCard);

    @Override
    public native void setChatViewFactory(Object arg0);

    @Override
    public native boolean shouldEllipsizeInput();

    @Override
    public native boolean shouldHideFileName();

    @Override
    public native void trackChatInteract(byte[] packet);

    @Override
    public native void trackChatInteractEvent(Object arg0);

    public native boolean isOnlyAccountAdminCanAddExternalUsersInAdminPortal();

    public native boolean isExternalCollabCanOnlySameOrg();

    public native boolean isExternalCollabCanAddExternal();

    public native ContactDisplayInfo getContactDisplayInfo(String sessionId);

    /**
     * Each returns a native pointer, with zero when the object is absent. They stay private, so
     * outside code sees only the wrappers made by the public getters.
     */
    private native long getChatDeepLinkHandlerHandle();
    private native long getCustomEmojiMgrHandle();
    private native long getEmbeddedFileIntegrationMgrHandle();
    private native long getFileContentMgrHandle();
    private native long getIndividualChannelStatusMgrHandle();
    private native long getMessageTemplateHandle();
    private native long getPrivateStickerMgrHandle();
    private native long getScheduleChannelMeetingMgrHandle();
    private native long getSearchMgrHandle();
    private native long getSharedSpaceHelperHandle();
    private native long getZoomMessageTemplateHandle();
    /**
     * Read on every getZoomMessenger call, so messenger availability is checked afresh each time.
     */
    private native long getZoomMessengerHandle();
}
