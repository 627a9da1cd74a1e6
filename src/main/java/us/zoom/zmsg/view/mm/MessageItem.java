/*
 * Holds the display state of one chat message for the message lists, keyed by its message id
 * through KeyedItem. The static factories set the session id and group flags, wrap the session
 * details in a MessageItemContext, and pass both to MessageItemFactory.create, which returns the
 * filled item or null. The query methods ask the ZoomMessenger reached through messengerInst about
 * starring, forwarding and deletion, and return false when that chain is null. Per-file details
 * are kept in two maps keyed by file index. MessageItemContext is a chained builder of the session
 * details the factory reads.
 */
package us.zoom.zmsg.view.mm;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import android.content.Context;
import android.text.SpannableString;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;
import java.util.ArrayList;
import java.util.List;
import us.zoom.zmsg.dataflow.KeyedItem;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.message.model.MessageItemFactory;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.model.ChatOptionHost;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.model.MeetingSummary;
import us.zoom.zmsg.model.PinMsgAction;
import us.zoom.zmsg.tempbean.MessageTemplate;
import us.zoom.zmsg.util.MessageUtil;
import us.zoom.zmsg.view.mm.animation.GIFAnimationManager;

/**
 * Almost every field is public and written in place by the factories and views, so a change shows
 * to every holder of the same instance. Nothing here copies or synchronizes them.
 */
public class MessageItem implements KeyedItem<String> {
    /**
     * Fields here are plain slots with their Java defaults (0, false or null) until a factory or
     * view sets them. Several near-duplicates exist, such as isE2E, isE2eMessage, isE2EMessage and
     * isE2E, so check which one a method reads before writing one.
     */
    public long messageFlags;
    public String picturePreviewPath;
    public boolean skipRestrictionCheck;
    public boolean shortcutsDisabled;
    public String threadRootId;
    public boolean needsIndent;
    public boolean hasCustomContent;
    public long readReceiptTime;
    public long threadSvr;
    public boolean isE2eMessage;
    public boolean isSkipShortcuts;
    public String fileIntegrationIdentity;
    public String receiverGuid;
    public String senderGuid;
    public String deepLinkId;
    public int threadOption;
    public int messageSubType;
    public long emojiFlag;
    public boolean isStarred;
    public String timeText;
    public IMProtos.GiphyMsgInfo giphyInfo;
    public int sessionType;
    public String receiverId;
    public boolean isDeletedThread;
    public int updateType;
    public boolean isTextMessage;
    public boolean isSelectable;
    public int previewType;
    public boolean isNormalMessage;
    public CharSequence translatedDisplayText;
    /**
     * An int index. The file-info maps use Long keys, so passing this to getFileInfo widens it to
     * long before boxing, and the lookup matches entries stored with the same number.
     */
    public int fileIndex;
    public boolean isFileAction;
    public String trackEventSource;
    public String threadKey;
    public String fileLocation;
    public boolean hasMeetingInfo;
    public IMProtos.MeetingInfoForMessage meetingInfo;
    public boolean telemetryFlag;
    public boolean isAction;
    public boolean isEncrypted;
    public int encryptStatus;
    public boolean fileDownloaded;
    public long audioLength;
    public boolean playableVideo;
    public int previewWidth;
    public int previewHeight;
    public boolean isMentionGroup;
    public us.zoom.zmsg.model.MentionGroupAction mentionGroupAction;
    public boolean phoneCallAction;
    public String phoneCallId;
    public String ownerSessionId;
    public String scheduleSessionId;
    public String messageXmppGuid;
    public long sendTime;
    public boolean hasHighlightSpans;
    public String callId;
    public boolean isPinSupported;
    public boolean isFailed;
    public int errorCode;
    public boolean isFromMe;
    public int fileOwnerType;
    public boolean isThreadMode;
    public boolean isFilteredMode;
    public boolean forceRefresh;
    public boolean needsReload;
    public boolean hasPreviewAttachment;
    /** An add-on message this client cannot show (view type 29), as parsed from the body. */
    public MMAddonMessage addonMessage;
    /** The names the message's user mentions were written with, by jid (none: the body's text names them). */
    @Nullable
    public java.util.Map<String, String> mentionContext;
    /** The message's mentions, as its at-info list. */
    public ZMsgProtos.AtInfoList atInfoList;
    public int replyCount;
    /**
     * The only final reference set by the constructor besides whiteboardFiles. Each factory passes
     * its navigation component both here and on to MessageItemFactory.create.
     */
    private final NavigationComponent navContext;
    public String sessionId;
    /**
     * The list key. getKey and getMessageId return it, deleteMessage passes it to the session, and
     * applyMessage fills it from ZoomMessage.getMessageID.
     */
    public String messageId;
    public int viewType;
    public int messageType;
    public CharSequence body;
    /**
     * isShowStarMessage looks up the star with this and sessionId. applyMessage fills
     * serverSideTime, not this field, so the star check sees 0 until something else sets it.
     */
    public long serverTime;
    public String threadId;
    public CharSequence messageBody;
    public String fromJid;
    public String messageGuid;
    public long serverSideTime;
    public String messageText;
    public List<LinkData> linkDataList;
    public String guid;
    public List<ZoomMessage.FileID> fileIds;
    public String senderJid;
    /**
     * canDelete tests this id with MessageUtil.isMyself. applyMessage writes the sender into
     * fromJid and buddyJid, not here.
     */
    public String senderId;
    public int itemType;
    public List<LinkData> linkCards;
    public String receiverUserId;
    public int messageState;
    public boolean isHidden;
    public ZMsgProtos.FontStyle fontStyle;
    public ZMsgProtos.ZappMessageData zappMessageData;
    public String senderName;
    public long messageTime;
    public boolean showReadReceipt;
    public long messageNumericId;
    public String senderUserId;
    public int subType;
    public int messageCode;
    public List<String> readReceiptJids;
    public boolean isDeleted;
    public MessageTemplate messageTemplate;
    public List<MMZoomFile> sharedFiles;
    public String localFilePath;
    public String fileWebId;
    public String buddyJid;
    public boolean isComment;
    public String plainText;
    public boolean isE2E;
    public boolean canReply;
    public String messageXmppId;
    public List<MMMessageItemAtNameSpan> atNameSpans;
    public boolean screenShot;
    public String webFileId;
    public String nodeID;
    public long msgTime;
    public String translatedText;
    public String iconUrl;
    public String formattedText;
    public boolean isThread;
    public boolean isRecalled;
    public int readReceiptTotalCount;
    public int readReceiptReadCount;
    public ZmBuddyMetaInfo fromContact;
    /**
     * Separate from messageId. getMessageID returns this field, while getKey and getMessageId
     * return messageId, and applyMessage writes only messageId.
     */
    public String messageID;
    public long readCount;
    public String fileId;
    /** Text and file parts of the message, in order. */
    public List<MessageBlock> blocks = new java.util.ArrayList<>();
    public List<Boolean> atChannelFlags;
    public boolean isFocused;
    public boolean isPinned;
    /** Id of the pin record, as removePinMessage takes it. */
    public String pinMessageId;
    /** Giphy of a single-giphy message, and those of a multi-file one. */
    public String giphyId;
    /**
     * Starts empty for the same reason as blocks. giphyId holds the single-giphy case.
     */
    public List<String> giphyIds = new java.util.ArrayList<>();
    public boolean giphyLoadFailed;
    public boolean sendFailed;
    public int sendErrorCode;
    /** Why the message's files could not be sent, a FileTransferChecker.CHECK_ value (set for send error 5063). */
    public int fileTransferCheckResult;
    public int actionType;
    public boolean isReplyable;
    public CharSequence text;
    public boolean isE2EMessage;
    public long totalCount;
    public boolean isGroupMessage;
    public long svrTime;
    public CharSequence spannableMessage;
    public List<String> fileWebIds;
    public PinMsgAction pinMsgAction;
    public boolean isBookmarkDisabled;
    public long startTime;
    public long threadTime;
    public int meetChatMsgType;
    public String summary;
    public String receiverName;
    public boolean isEditing;
    public Object direction;
    public int commentCount;
    public ZmBuddyMetaInfo senderInfo;
    public boolean readReceiptEnabled;
    public boolean isCompactMsgInfo;
    public String fileOwnerId;
    public String fileOwnerName;
    public long timestamp;
    public String customContent;
    public String linkMsgID;
    public String messageXMPPId;
    public int msgType;
    public List<String> emojiFileIds;
    /**
     * Final and never null, which lets hasAttachment call isEmpty on it directly. Callers add to
     * it in place.
     */
    public final List<MMZoomFile> whiteboardFiles = new ArrayList<>();
    public List<ZoomMessage.FileID> allMessageFiles;
    public boolean isPending;
    public IMProtos.ScheduleMeetingInfo scheduleMeetingInfo;
    public Object fileIntegrationShareInfo;
    public Object whiteboard;
    public String fileName;
    public String previewPath;
    public boolean isRobotBuddy;
    public boolean isRobot;
    public String iconPath;
    public long timeStamp;
    public long serverTimeStamp;
    public String translation;
    public Object pinner;
    public Object extFileTransferState;
    public Object displayMessage;
    /**
     * Read by the row when binding the sender's avatar. MessageAvatarCache.applyCachedAvatar only
     * uses its path when the kept jid equals the sender's jid.
     */
    public MessageAvatarCache avatarCache;
    public boolean hasPendingReply;
    public long visibleTime;
    public boolean canEditContent;
    public long voiceLength;
    public ZmBuddyMetaInfo fromBuddyInfo;
    public long itemId;
    public int commentsCount;
    public String author;
    public boolean isFlagged;
    public boolean isRootReply;
    public boolean allowReplies;
    public String filePath;
    /**
     * Set by the constructor and read by every messenger query here (isShowStarMessage, canDelete,
     * isForwardAllowed, deleteMessage). getMessengerInst returns it.
     */
    public MessengerInstance messengerInst;
    /**
     * A separate slot from messengerInst. getMessenger returns this field, which the constructor
     * does not set.
     */
    public MessengerInstance messenger;
    public long type;
    public String jid;
    public String commandName;
    public boolean hiddenMessage;
    public boolean voiceMessage;
    public MeetingSummary meetingSummary;
    /**
     * Also separate from messengerInst. It is read only by getMessengerInstance.
     */
    public MessengerInstance messengerInstance;
    public List<String> unfurlingGuids;
    public List<String> templateIds;
    public String url;
    public Object commandInfo;
    public boolean group;
    public Object end;
    public int fileSize;
    public boolean linkedMessage;
    public String ownerJid;
    public boolean systemMessage;
    public boolean restricted;
    public SpannableString labelText;
    public Object start;
    public boolean myMessage;
    public int startpos;
    public int endpos;
    public boolean incomingMessage;
    public List<ReactionEntry> reactions;
    public boolean systemMsg;
    public java.util.Map<String, Object> itemInfoMap;
    public boolean stillEncrypted;
    public Object nonce;
    public boolean comeFromMe;
    public String path;
    public boolean richMessage;
    public int menuParamType;
    public boolean blocked;
    /**
     * isSelfMessage() returns true when either this or the isSelfMessage field is set.
     */
    public boolean selfMessage;
    /** Set when a row (the meeting comments root) is relabelled as the user's own; {@link #isSelfMessage()} reads it. */
    public boolean isSelfMessage;
    /** Time and detail of the send state shown on the row. */
    public long stateTime;
    public String stateDetail;
    public boolean isFileMessage;
    public boolean incoming;
    public int contentType;
    public boolean replyVisible;
    public boolean reactionLimitReached;
    public List<MessageItem> comments;
    public ZMsgProtos.MsgBackwardCompatibilityInfo backwardCompatibilityInfo;
    public String label;
    public boolean e2EUndecoded;
    public int unreadCount;
    public int atMessageCount;
    public int messageCount;
    public boolean muted;
    public boolean specialGroupType;
    public List<MessageItem> childMessages;
    public boolean placeholder;
    public int action;
    public boolean reactionUnsupported;
    public String screenName;
    public List<?> attachments;
    public boolean notInChannelMember;
    public boolean metaInfoFromMention;
    public Object summaryInfo;
    public Object onClickListener;
    public ChatOptionHost onMessageActionListener;
    public GIFAnimationManager gIFRVManager;
    public boolean isContinuedCommand;
    public boolean isMenuShowing;
    public long layoutParams;
    public boolean isThreadEnabled;
    public boolean isThreadRoot;
    public boolean isUnsupported;
    /**
     * Read by isE2EFailed. It is kept apart from e2EUndecoded, which isE2EUndecoded reads.
     */
    public boolean e2eFailed;
    public boolean isMeetingCard;
    public boolean isForwardable;
    public boolean updateMessageKey;
    public int securityLevel;
    public boolean isEditDisabled;
    public boolean canOpenWithApp;

    /**
     * Reports the stored flag only; nothing here sets it.
     */
    public boolean isE2EFailed() {
        return e2eFailed;
    }

    /** Whether the message is starred by the user (the menus then offer un-starring), as the messenger records it. */
    public boolean isShowStarMessage() {
        // The ternary stops before getZoomMessenger when messengerInst is null. The && then
        // returns false without a lookup when either link is missing.
        ZoomMessenger zoomMessenger = messengerInst == null ? null : messengerInst.getZoomMessenger();
        return zoomMessenger != null && zoomMessenger.isStarMessage(sessionId, serverTime);
    }

    /**
     * Whether the user may delete the message in the session: a message the user sent, or, where
     * channel admins may delete messages, any message of a channel the user administers.
     */
    public boolean canDelete(String sessionId) {
        // Without a messenger instance neither the sender check nor the admin check can run, so
        // deletion is refused.
        if (messengerInst == null) return false;
        // A message the user sent is deletable whatever the channel settings. This check comes
        // first, so the admin path is only consulted for other people's messages.
        if (MessageUtil.isMyself(senderId, messengerInst)) return true;
        // The admin path needs both the account-wide switch and the admin role. For example, an
        // admin with the switch off gets false, and a non-admin with the switch on also gets
        // false.
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        // The admin check uses the sessionId argument, which shadows the field. The role is
        // checked for the session the caller names, not necessarily this item's own sessionId.
        return zoomMessenger != null && zoomMessenger.IsEnableChannelAdminDeleteMsg()
                && messengerInst.isAdminOrSubAdmin(sessionId);
    }

    /** Whether the message shows as an image: the message types the message views build an image row for (5, 28). */
    public boolean isImageMessage() {
        // Only these two type codes count. A messageType of 28 gives true, while any other value,
        // including the default 0, gives false.
        return messageType == 5 || messageType == 28;
    }

    /** Whether the messenger lets messages be forwarded. */
    public boolean isForwardAllowed() {
        // Asks the messenger's setting, not anything stored on this item, so the answer is the
        // same for every message of one messenger. It is false when the messenger chain is null.
        ZoomMessenger zoomMessenger = messengerInst == null ? null : messengerInst.getZoomMessenger();
        return zoomMessenger != null && zoomMessenger.isForwardMessageEnabled();
    }

    /**
     * Deletes the message from its session; true when the engine took the deletion. The caller
     * passes the screen the delete runs from and checks the connection first.
     */
    public boolean deleteMessage(Context context) {
        // Both the messenger and the session id are needed to find the session. A null sessionId
        // returns false before getSessionById is called.
        ZoomMessenger zoomMessenger = messengerInst == null ? null : messengerInst.getZoomMessenger();
        if (zoomMessenger == null || sessionId == null) return false;
        // A session id the messenger does not know yields null and the method returns false.
        // Otherwise the result is whatever session.deleteMessage reports for messageId. The item's
        // own fields, such as isDeleted, are left as they were.
        ZoomChatSession session = zoomMessenger.getSessionById(sessionId);
        return session != null && session.deleteMessage(messageId);
    }

    /**
     * Takes the message's own fields into the item: its ids, its sender (the buddy it comes from), and whom and
     * which session it belongs to (its receiver and session), as the robot messages' checks read them.
     * The locale is the one the message's template was decoded with.
     */
    public void applyMessage(Context context, ZoomMessage message, String localeId) {
        // Overwrites fields only and never clears others, so values from an earlier fill (read
        // receipts, reactions) stay on the item.
        messageId = message.getMessageID();
        messageXmppGuid = message.getMessageXMPPGuid();
        messageType = message.getMessageType();
        serverSideTime = message.getServerSideTime();
        threadId = message.getThreadID();
        // The sender id goes into both fromJid and buddyJid. senderId and senderJid are not
        // touched here.
        fromJid = message.getSenderID();
        buddyJid = fromJid;
        senderName = message.getSenderName();
        // The receiver id is kept as ownerJid and the message's session as ownerSessionId. The
        // item's own sessionId field is left unchanged.
        ownerJid = message.getReceiverID();
        ownerSessionId = message.getSessionId();
    }

    /** Builds the item for one message of a session; null when the message is not shown. */
    public static MessageItem create(MessengerInstance messengerInst, NavigationComponent navContext, ZoomMessage message,
                                     String sessionId, ZoomMessenger messenger, boolean isGroup, boolean isMyNote,
                                     Context context, ZmBuddyMetaInfo buddyMetaInfo, MMFileContentMgr fileContentMgr) {
        // A null message or messenger returns null before any item is built. Callers must treat
        // null as a message not to show.
        if (message == null || messenger == null) return null;
        MessageItem item = new MessageItem(messengerInst, navContext);
        // Session and group flags are set on the item before the factory runs, so the factory sees
        // them already filled.
        item.sessionId = sessionId;
        item.group = isGroup;
        item.isGroupMessage = isGroup;
        // The isMyNote argument becomes the context's mine flag. The buddy info becomes the
        // session buddy, and fileContentMgr is kept for file lookups.
        MessageItemContext itemContext = new MessageItemContext().setSessionId(sessionId).setFileContentMgr(fileContentMgr)
                .setGroup(isGroup).setMine(isMyNote).setSessionBuddy(buddyMetaInfo);
        return MessageItemFactory.create(item, messengerInst, navContext, context, messenger, message, itemContext);
    }

    /** Builds the item of a (not forwarded) message as the given context describes it; null without message or messenger. */
    public static MessageItem fromZoomMessage(MessengerInstance messengerInst, NavigationComponent navContext, Context context,
                                              ZoomMessenger messenger, ZoomMessage message, MessageItemContext itemContext) {
        // Also refuses a null context, since its session id and group flag are read next.
        if (message == null || messenger == null || itemContext == null) return null;
        MessageItem item = new MessageItem(messengerInst, navContext);
        // Copies the session id and group flag from the context so the item and the context the
        // factory reads agree. The context's other values reach the item only through the factory.
        item.sessionId = itemContext.getSessionId();
        item.group = itemContext.isGroup();
        item.isGroupMessage = itemContext.isGroup();
        return MessageItemFactory.create(item, messengerInst, navContext, context, messenger, message, itemContext);
    }

    /** Builds the item of a forwarded message: the same context as the list's other messages, given field by field. */
    public static MessageItem createFromMessage(MessengerInstance messengerInst, NavigationComponent navContext, ZoomMessage message,
                                                String sessionId, ZoomMessenger messenger, boolean isGroup, boolean isMine,
                                                Context context, ZmBuddyMetaInfo sessionBuddy, Object resourceProvider,
                                                boolean fullContent, boolean skipDecodeE2EMsg) {
        // Sets skipDecodeE2EMsg and the resource provider but no file content manager. The factory
        // therefore gets a null manager in this path.
        return fromZoomMessage(messengerInst, navContext, context, messenger, message, new MessageItemContext()
                .setSessionId(sessionId)
                .setSkipDecodeE2EMsg(skipDecodeE2EMsg)
                .setGroup(isGroup)
                .setMine(isMine)
                .setSessionBuddy(sessionBuddy)
                .setResourceProvider(resourceProvider)
                .setFullContent(fullContent));
    }

    /** Builds the item of a forwarded message from the list's fields, its files looked up in fileContentMgr. */
    public static MessageItem fromForwardedMessage(MessengerInstance messengerInst, NavigationComponent navContext, ZoomMessage message,
                                                   String sessionId, ZoomMessenger messenger, boolean isGroup, boolean isMine,
                                                   Context context, ZmBuddyMetaInfo sessionBuddy, MMFileContentMgr fileContentMgr,
                                                   boolean fullContent) {
        // Supplies the file content manager but leaves skipDecodeE2EMsg at its default false. That
        // is the reverse of createFromMessage.
        return fromZoomMessage(messengerInst, navContext, context, messenger, message, new MessageItemContext()
                .setSessionId(sessionId)
                .setGroup(isGroup)
                .setMine(isMine)
                .setSessionBuddy(sessionBuddy)
                .setFileContentMgr(fileContentMgr)
                .setFullContent(fullContent));
    }

    /**
     * Stores only the two references. Every other field keeps its default until a factory or
     * caller writes it.
     */
    public MessageItem(MessengerInstance messengerInst, NavigationComponent navContext) {
        this.messengerInst = messengerInst;
        this.navContext = navContext;
    }

    public String getFilePath() {
        return filePath;
    }

    public MessengerInstance getMessengerInst() {
        return messengerInst;
    }

    public MessengerInstance getMessenger() {
        return messenger;
    }

    public long getType() {
        return type;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getJid() {
        return jid;
    }

    public boolean isHidden() {
        return isHidden;
    }

    public String getCommandName() {
        return commandName;
    }

    public String getSessionId() {
        return sessionId;
    }

    /** Identifies the message in log lines. */
    public String getLogInfo() {
        // Nulls print as the word null. For example, sessionId "s1" with no message id gives
        // "sessionId=s1, messageId=null".
        return "sessionId=" + sessionId + ", messageId=" + messageId;
    }

    public boolean isHiddenMessage() {
        return hiddenMessage;
    }

    public boolean isVoiceMessage() {
        return voiceMessage;
    }

    public MeetingSummary getMeetingSummary() {
        return meetingSummary;
    }

    public MessengerInstance getMessengerInstance() {
        return messengerInstance;
    }

    public List<String> getUnfurlingGuids() {
        return unfurlingGuids;
    }

    public List<String> getTemplateIds() {
        return templateIds;
    }

    public String getUrl() {
        return url;
    }

    public Object getCommandInfo() {
        return commandInfo;
    }

    public boolean isGroup() {
        return group;
    }

    public Object getEnd() {
        return end;
    }

    public int getFileSize() {
        return fileSize;
    }

    public boolean isGroupMessage() {
        return isGroupMessage;
    }

    public boolean isLinkedMessage() {
        return linkedMessage;
    }

    public String getOwnerJid() {
        return ownerJid;
    }

    public boolean isSystemMessage() {
        return systemMessage;
    }

    public boolean isRestricted() {
        return restricted;
    }

    public SpannableString getLabelText() {
        return labelText;
    }

    public int getMessageType() {
        return messageType;
    }

    public Object getStart() {
        return start;
    }

    public String getFileId() {
        return fileId;
    }

    public boolean isMyMessage() {
        return myMessage;
    }

    public int getStartpos() {
        return startpos;
    }

    public int getEndpos() {
        return endpos;
    }

    public boolean isIncomingMessage() {
        return incomingMessage;
    }

    public List<ReactionEntry> getReactions() {
        return reactions;
    }

    public boolean isSystemMsg() {
        return systemMsg;
    }

    public IMProtos.ScheduleMeetingInfo getScheduleMeetingInfo() {
        return scheduleMeetingInfo;
    }

    public java.util.Map<String, Object> getItemInfoMap() {
        return itemInfoMap;
    }

    /**
     * Keyed by file index so a message with several files keeps one entry per file. Each map is
     * created once with the item and never replaced.
     */
    private final java.util.Map<Long, ZoomMessage.FileInfo> fileInfos = new java.util.HashMap<>();
    private final java.util.Map<Long, ZoomMessage.FileTransferInfo> fileTransferInfos = new java.util.HashMap<>();

    public void setFileInfo(long fileIndex, ZoomMessage.FileInfo info) {
        // A second call for the same index replaces the earlier info. A null info is stored as a
        // mapping to null.
        fileInfos.put(fileIndex, info);
    }

    public ZoomMessage.FileInfo getFileInfo(long fileIndex) {
        // Returns null both for an index never set and for one set to null.
        return fileInfos.get(fileIndex);
    }

    public void setFileTransferInfo(long fileIndex, ZoomMessage.FileTransferInfo info) {
        // Works like setFileInfo but for the transfer state, in its own map, so the two can be set
        // independently for the same index.
        fileTransferInfos.put(fileIndex, info);
    }

    public ZoomMessage.FileTransferInfo getFileTransferInfo(long fileIndex) {
        return fileTransferInfos.get(fileIndex);
    }

    public boolean isStillEncrypted() {
        return stillEncrypted;
    }

    /** An E2E message whose body is still encrypted: a decode has to be requested. */
    public boolean needsE2EDecode() {
        // Reads isE2EMessage, not isE2E or isE2eMessage. A message with stillEncrypted true but
        // isE2EMessage false reports no decode needed.
        return isE2EMessage && isStillEncrypted();
    }

    public ZMsgProtos.MsgBackwardCompatibilityInfo getBackwardCompatInfo() {
        return backwardCompatibilityInfo;
    }

    public Object getNonce() {
        return nonce;
    }

    public int getItemType() {
        return itemType;
    }

    public boolean isComeFromMe() {
        return comeFromMe;
    }

    public String getPath() {
        return path;
    }

    /** Whether the message carries the reaction: an entry with the emoji, or with the emoji key when one is given. */
    public boolean hasReaction(@Nullable CharSequence emoji, @Nullable String emojiKey) {
        // A null list means no reactions at all, so the answer is false without any comparison.
        if (reactions == null) {
            return false;
        }
        for (ReactionEntry entry : reactions) {
            // Either key can match on its own. For example, a null emoji with key "smile" matches
            // an entry whose getEmojiKey is "smile". With a null emoji and an empty key, no entry
            // can match and the result is false.
            if ((emoji != null && TextUtils.equals(emoji, entry.getEmoji()))
                    || (!TextUtils.isEmpty(emojiKey) && TextUtils.equals(emojiKey, entry.getEmojiKey()))) {
                return true;
            }
        }
        return false;
    }

    /** Whether a preview picture is shown with the message's text. */
    public boolean hasPreviewContent() {
        // The flag alone is enough. Otherwise a preview path must be non-null and non-empty, so ""
        // counts as having no preview.
        return hasPreviewAttachment || (previewPath != null && !previewPath.isEmpty());
    }

    /** Whether files are embedded in the text message: its shared files or whiteboards. */
    public boolean hasEmbeddedContent() {
        // Has exactly the same result as hasAttachment, including the attachments list.
        return hasAttachment();
    }

    /** Whether the row holds the whole message, not a placeholder waiting for its load. */
    public boolean isCompleted() {
        // Just the negation of placeholder, so a fresh item whose placeholder is left false counts
        // as completed.
        return !placeholder;
    }

    /** Whether the message carries files: attachments, shared files or whiteboards. */
    public boolean hasAttachment() {
        // Null and empty lists both count as none. whiteboardFiles needs no null check because it
        // is final and initialized.
        return (attachments != null && !attachments.isEmpty()) || (sharedFiles != null && !sharedFiles.isEmpty())
                || !whiteboardFiles.isEmpty();
    }

    /** Whether the message shows a preview attachment. */
    public boolean hasPreview() {
        // Unlike hasPreviewContent, this ignores previewPath.
        return hasPreviewAttachment;
    }

    public boolean isRichMessage() {
        return richMessage;
    }

    public int getMenuParamType() {
        return menuParamType;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public boolean isSelfMessage() {
        // Either flag makes the message the user's own. Setting isSelfMessage relabels the row
        // without touching selfMessage.
        return selfMessage || isSelfMessage;
    }

    public boolean isIncoming() {
        return incoming;
    }

    public int getContentType() {
        return contentType;
    }

    public boolean isReplyVisible() {
        return replyVisible;
    }

    public boolean isReactionLimitReached() {
        return reactionLimitReached;
    }

    public List<MessageItem> getComments() {
        return comments;
    }

    public String getMessageID() {
        return messageID;
    }

    public ZMsgProtos.MsgBackwardCompatibilityInfo getBackwardCompatibilityInfo() {
        return backwardCompatibilityInfo;
    }

    public String getLabel() {
        return label;
    }

    public boolean isE2EUndecoded() {
        return e2EUndecoded;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public int getAtMessageCount() {
        return atMessageCount;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public boolean isMuted() {
        return muted;
    }

    public boolean isSpecialGroupType() {
        return specialGroupType;
    }

    public List<MessageItem> getChildMessages() {
        return childMessages;
    }

    public boolean isPlaceholder() {
        return placeholder;
    }

    public int getAction() {
        return action;
    }

    public boolean isReactionUnsupported() {
        return reactionUnsupported;
    }

    public String getScreenName() {
        return screenName;
    }

    public List<?> getAttachments() {
        return attachments;
    }

    /** Messages are keyed by their id in the message lists. */
    @Override
    public String getKey() {
        // A null messageId gives a null key. Items without an id cannot be told apart by key.
        return messageId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    /** The sender name shown on the row. */
    public void setDisplayName(String displayName) {
        // Writes the same field as setScreenName. senderName, which getSenderName returns, is left
        // unchanged.
        this.screenName = displayName;
    }

    public void setNotInChannelMember(boolean notInChannelMember) {
        this.notInChannelMember = notInChannelMember;
    }

    public void setMetaInfoFromMention(boolean metaInfoFromMention) {
        this.metaInfoFromMention = metaInfoFromMention;
    }

    public void setSummaryInfo(Object summaryInfo) {
        this.summaryInfo = summaryInfo;
    }

    public void setOnClickListener(Object onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setOnMessageActionListener(ChatOptionHost onMessageActionListener) {
        this.onMessageActionListener = onMessageActionListener;
    }

    public void setGIFRVManager(GIFAnimationManager gIFRVManager) {
        this.gIFRVManager = gIFRVManager;
    }

    public void setLayoutParams(long layoutParams) {
        this.layoutParams = layoutParams;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    /** Where a message item is shown: its session and how the current user relates to it. */
    public static class MessageItemContext {
        private String sessionId;
        private String msgId;
        private String localeId;
        private boolean mine;
        private boolean incoming;
        private boolean fromLocation;
        private boolean forwardAllowed;
        private boolean encrypted;
        private MMFileContentMgr fileContentMgr;
        private boolean group;
        private boolean skipDecodeE2EMsg;
        private boolean fullContent;
        private boolean showHeader;
        private boolean threadView;
        private boolean forSummary;
        private boolean needDetails;
        private boolean lightMode;
        private String senderId;
        private ZmBuddyMetaInfo sessionBuddy;
        private Object resourceProvider;

        /**
         * The factories copy this into the item's sessionId. Set it before calling
         * fromZoomMessage.
         */
        public MessageItemContext setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public String getSessionId() {
            return sessionId;
        }

        public String getMsgId() {
            return msgId;
        }

        public String getLocaleId() {
            return localeId;
        }

        public boolean isMine() {
            return mine;
        }

        public boolean isIncoming() {
            return incoming;
        }

        public boolean isFromLocation() {
            return fromLocation;
        }

        public boolean isForwardAllowed() {
            return forwardAllowed;
        }

        public boolean isEncrypted() {
            return encrypted;
        }

        public MMFileContentMgr getFileContentMgr() {
            return fileContentMgr;
        }

        /**
         * Left null by createFromMessage. Only create and fromForwardedMessage supply one.
         */
        public MessageItemContext setFileContentMgr(MMFileContentMgr fileContentMgr) {
            this.fileContentMgr = fileContentMgr;
            return this;
        }

        /**
         * fromZoomMessage copies this into both group and isGroupMessage of the new item.
         */
        public MessageItemContext setGroup(boolean group) {
            this.group = group;
            return this;
        }

        /**
         * Defaults to false. Only createFromMessage sets it.
         */
        public MessageItemContext setSkipDecodeE2EMsg(boolean skipDecodeE2EMsg) {
            this.skipDecodeE2EMsg = skipDecodeE2EMsg;
            return this;
        }

        public MessageItemContext setFullContent(boolean fullContent) {
            this.fullContent = fullContent;
            return this;
        }

        public MessageItemContext setShowHeader(boolean showHeader) {
            this.showHeader = showHeader;
            return this;
        }

        public MessageItemContext setThreadView(boolean threadView) {
            this.threadView = threadView;
            return this;
        }

        public MessageItemContext setForSummary(boolean forSummary) {
            this.forSummary = forSummary;
            return this;
        }

        public MessageItemContext setNeedDetails(boolean needDetails) {
            this.needDetails = needDetails;
            return this;
        }

        public MessageItemContext setLightMode(boolean lightMode) {
            this.lightMode = lightMode;
            return this;
        }

        /**
         * The create factory passes its isMyNote argument here. The other two factories pass
         * isMine.
         */
        public MessageItemContext setMine(boolean mine) {
            this.mine = mine;
            return this;
        }

        public MessageItemContext setSenderId(String senderId) {
            this.senderId = senderId;
            return this;
        }

        /**
         * Receives the buddy info of the session the item belongs to. Each factory passes the
         * caller's value unchanged.
         */
        public MessageItemContext setSessionBuddy(ZmBuddyMetaInfo sessionBuddy) {
            this.sessionBuddy = sessionBuddy;
            return this;
        }

        /**
         * Typed as Object. Only createFromMessage sets it.
         */
        public MessageItemContext setResourceProvider(Object resourceProvider) {
            this.resourceProvider = resourceProvider;
            return this;
        }

        /**
         * Read by fromZoomMessage for the item's two group flags.
         */
        public boolean isGroup() {
            return group;
        }
    }
}
