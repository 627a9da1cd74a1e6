/*
 * Builds protobuf analytics records for chat interactions and hands their serialized bytes to the
 * messenger instance's sendChatInteractEvent. Each send method fills a ChatInteractInfo with
 * numeric event codes. The sendInteractEvent overloads and the preset and default helpers all
 * funnel into sendInteractEventFull, while the bot, name, location and translate senders set their
 * own fixed codes. Optional context comes from the builders: buildChatEntityInfo resolves a
 * session and delegates to buildChatEntityInfoForSession for group size, admins, posting
 * permissions and privacy. The two message builders walk a message's font styles, file list and
 * message type to raise feature flags. A missing messenger, session, group or message yields an
 * empty or partly filled record rather than an exception.
 */
package us.zoom.zmsg.util;

import com.belrozo.videobox.emoji.EmojiFormatHelper;
import com.belrozo.videobox.ptapp.IMProtos.zGroupProperty;
import com.belrozo.videobox.ptapp.ZMsgProtos.ChatBotMessageEntityInfo;
import com.belrozo.videobox.ptapp.ZMsgProtos.ChatEntityInfo;
import com.belrozo.videobox.ptapp.ZMsgProtos.ChatInteractInfo;
import com.belrozo.videobox.ptapp.ZMsgProtos.ChatMessageEntityInfo;
import com.belrozo.videobox.ptapp.ZMsgProtos.FileIntegrationShareInfo;
import com.belrozo.videobox.ptapp.ZMsgProtos.FontStyle;
import com.belrozo.videobox.ptapp.ZMsgProtos.FontStyleItem;
import com.belrozo.videobox.ptapp.ZMsgProtos.MessageInput;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomFile;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage.FileID;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Holds only static helpers and one constant with no cache, so every call re-reads session, group
 * and message data from the messenger.
 */
public class ChatEventTrackingUtils {
    
    /**
     * Log tag used when an indent value in a font style item cannot be parsed as an integer.
     */
    public static final String TAG = "ChatEventTrackingUtils";

    public static void sendBotEvent(MessengerInstance messengerInstance, String sessionId, ChatBotMessageEntityInfo chatBotMessageEntityInfo) {
        // The entity info is built before the null check on messengerInstance. buildChatEntityInfo
        // returns an empty ChatEntityInfo when the instance is null, so building never fails; the
        // event is then simply not sent.
        ChatInteractInfo info = ChatInteractInfo.newBuilder()
                .setFeatureName(46)
                .setEventType(22)
                .setEventSource(98)
                .setEventName(190)
                .setChatEntityInfo(buildChatEntityInfo(messengerInstance, sessionId))
                .setBotEntityInfo(chatBotMessageEntityInfo)
                .build();
        // Serialized before the null check, so the protobuf is always built even when there is no
        // instance to send it to.
        byte[] data = info.toByteArray();
        if (messengerInstance != null) {
            messengerInstance.sendChatInteractEvent(data);
        }
    }

    public static void sendPresetEvent(MessengerInstance messengerInstance) {
        // Arguments are positional in sendInteractEvent's order: eventName 108, featureName 48,
        // subFeatureName 0, eventSource 83, eventLocation 37, eventType 24. This differs from the
        // order the builder calls use elsewhere in this class.
        sendInteractEvent(messengerInstance, 108, 48, 0, 83, 37, 24);
    }

    public static void sendEventWithName(MessengerInstance messengerInstance, int eventName) {
        // Source, feature, type and location are fixed, and only the event name varies. No chat
        // entity info is attached, so the record carries no session id.
        byte[] data = ChatInteractInfo.newBuilder()
                .setEventSource(98)
                .setFeatureName(47)
                .setEventType(22)
                .setEventLocation(56)
                .setEventName(eventName)
                .build()
                .toByteArray();
        if (messengerInstance != null) {
            messengerInstance.sendChatInteractEvent(data);
        }
    }

    public static void sendEventWithLocation(MessengerInstance messengerInstance, int eventName, int eventLocation, String sessionId) {
        // Source and feature use different fixed codes than in sendEventWithName, and the caller
        // picks the location. The session's entity info is attached and is empty if the session
        // cannot be resolved.
        byte[] data = ChatInteractInfo.newBuilder()
                .setEventSource(82)
                .setFeatureName(45)
                .setEventType(22)
                .setEventLocation(eventLocation)
                .setEventName(eventName)
                .setChatEntityInfo(buildChatEntityInfo(messengerInstance, sessionId))
                .build()
                .toByteArray();
        if (messengerInstance != null) {
            messengerInstance.sendChatInteractEvent(data);
        }
    }

    public static void sendDefaultEvent(MessengerInstance messengerInstance) {
        // Uses the same event name, feature and sub-feature codes as sendPresetEvent, but
        // eventSource 273, eventLocation 56 and eventType 22.
        sendInteractEvent(messengerInstance, 108, 48, 0, 273, 56, 22);
    }

    public static void sendInteractEvent(MessengerInstance messengerInstance, int eventName, int featureName, int subFeatureName, int eventSource, int eventLocation, int eventType) {
        // Passes null for context, entity and message info, so sendInteractEventFull leaves all
        // three fields unset.
        sendInteractEventFull(messengerInstance, eventName, featureName, subFeatureName, eventSource, eventLocation, eventType, null, null, null);
    }

    public static void sendInteractEventWithEntity(MessengerInstance messengerInstance, int eventName, int featureName, int subFeatureName, int eventSource, int eventLocation, int eventType, ChatEntityInfo chatEntityInfo) {
        sendInteractEventFull(messengerInstance, eventName, featureName, subFeatureName, eventSource, eventLocation, eventType, null, chatEntityInfo, null);
    }

    public static void sendInteractEventWithMessage(MessengerInstance messengerInstance, int eventName, int featureName, int subFeatureName, int eventSource, int eventLocation, int eventType, ChatEntityInfo chatEntityInfo, ChatMessageEntityInfo chatMessageEntityInfo) {
        // Still passes a null context; callers that need eventContext must call
        // sendInteractEventFull directly.
        sendInteractEventFull(messengerInstance, eventName, featureName, subFeatureName, eventSource, eventLocation, eventType, null, chatEntityInfo, chatMessageEntityInfo);
    }

    public static void sendInteractEventFull(MessengerInstance messengerInstance, int eventName, int featureName, int subFeatureName, int eventSource, int eventLocation, int eventType, String eventContext, ChatEntityInfo chatEntityInfo, ChatMessageEntityInfo chatMessageEntityInfo) {
        ChatInteractInfo.Builder newBuilder = ChatInteractInfo.newBuilder()
                .setEventName(eventName)
                .setFeatureName(featureName)
                .setSubFeatureName(subFeatureName)
                .setEventSource(eventSource)
                .setEventLocation(eventLocation)
                .setEventType(eventType);
        // Protobuf-generated setters throw NullPointerException on null, so each optional field is
        // set only when present. An unset field is simply absent from the serialized bytes.
        if (Objects.nonNull(eventContext)) {
            newBuilder.setEventContext(eventContext);
        }
        if (Objects.nonNull(chatEntityInfo)) {
            newBuilder.setChatEntityInfo(chatEntityInfo);
        }
        if (Objects.nonNull(chatMessageEntityInfo)) {
            newBuilder.setChatMessageEntityInfo(chatMessageEntityInfo);
        }
        // Without an instance, the builder is filled but never serialized or sent.
        if (messengerInstance != null) {
            messengerInstance.sendChatInteractEvent(newBuilder.build().toByteArray());
        }
    }

    public static ChatEntityInfo buildChatEntityInfo(MessengerInstance messengerInstance, String sessionId) {
        ChatEntityInfo.Builder newBuilder = ChatEntityInfo.newBuilder();
        // Each failed lookup here returns an empty record without even the session id.
        // buildChatEntityInfoForSession, by contrast, sets the id first.
        if (messengerInstance == null) {
            return newBuilder.build();
        }
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return newBuilder.build();
        }
        ZoomChatSession sessionById = zoomMessenger.getSessionById(sessionId);
        if (sessionById == null) {
            return newBuilder.build();
        }
        // Only the group flag is taken from the session; everything else is looked up again by id.
        return buildChatEntityInfoForSession(messengerInstance, sessionById.isGroup(), sessionId);
    }

    public static ChatEntityInfo buildChatEntityInfoForSession(MessengerInstance messengerInstance, boolean isGroupSession, String sessionId) {
        ChatEntityInfo.Builder newBuilder = ChatEntityInfo.newBuilder();
        // The id is set before any lookup, so even the early returns below carry it.
        newBuilder.setSessionId(StringUtils.safeString(sessionId));
        if (isGroupSession) {
            if (messengerInstance == null) {
                return newBuilder.build();
            }
            ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
            if (zoomMessenger == null) {
                return newBuilder.build();
            }
            ZoomGroup groupById = zoomMessenger.getGroupById(sessionId);
            if (groupById == null) {
                return newBuilder.build();
            }
            boolean isRoom = groupById.isRoom();
            // Large groups report the total member count; other groups report the buddy count from
            // the group object.
            newBuilder.setUserCount(zoomMessenger.isLargeGroup(sessionId) ? groupById.getTotalMemberCount() : groupById.getBuddyCount());
            String groupOwner = groupById.getGroupOwner();
            // The owner is added for every group type, but admins and sub-admins join the list
            // only for rooms. A group that is not a room therefore reports at most the owner.
            if (Objects.nonNull(groupOwner)) {
                newBuilder.addAdminIdList(groupOwner);
            }
            List<String> groupAdmins = groupById.getGroupAdmins();
            List<String> groupSubAdmins = groupById.getGroupSubAdmins();
            if (isRoom) {
                newBuilder.addAllAdminIdList(CollectionUtils.union(groupAdmins, groupSubAdmins));
            }
            zGroupProperty groupProperty = groupById.getGroupProperty();
            if (groupProperty != null) {
                int announceType = groupProperty.getAnnounceType();
                // announceType maps to posting permissions: 0 gives 2, 1 gives 1, and 2 gives 3.
                // Any other value leaves the field unset. Example: announceType 2 skips the first
                // branch, matches the else-if and sets 3.
                if (announceType != 0) {
                    if (announceType == 1) {
                        newBuilder.setPostingPermissions(1);
                    } else if (announceType == 2) {
                        newBuilder.setPostingPermissions(3);
                    }
                } else {
                    newBuilder.setPostingPermissions(2);
                }
                // Privacy is the inverse of the same-org restriction, so a restricted group
                // reports hasPrivacy false. Without a group property, both posting permissions and
                // privacy stay unset.
                newBuilder.setHasPrivacy(!groupProperty.getIsRestrictSameOrg());
            }
            // Chat source is 5 for persistent meeting groups and 2 otherwise. Chat type is 3 for
            // rooms and 2 for other groups. hasChannelName is true only when the group name is
            // non-empty.
            return newBuilder.setChatSource(groupById.isPersistentMeetingGroup() ? 5 : 2)
                    .setChatType(isRoom ? 3 : 2)
                    .setIsPublic(groupById.isPublicRoom())
                    .setHasChannelName(!StringUtils.isEmptyOrNull(groupById.getGroupName()))
                    .build();
        }
        // Non-group sessions get source 2 and chat type 1, with no user count, admin list,
        // permissions or privacy.
        newBuilder.setChatSource(2);
        newBuilder.setChatType(1);
        return newBuilder.build();
    }

    /**
     * Describes a message being sent. Mentions, emojis, integration, font styles and message type
     * come from messageInput, while files, video and screenshots come from the stored message. The
     * stored message must already exist under sessionId and messageId, or an empty record is
     * returned. messageInput is dereferenced without a check, so it must be non-null.
     */
    public static ChatMessageEntityInfo buildChatMessageEntityInfoFromInput(MessengerInstance messengerInstance, String sessionId, String messageId, MessageInput messageInput) {
        List<FileID> list;
        ChatMessageEntityInfo.Builder newBuilder = ChatMessageEntityInfo.newBuilder();
        if (messengerInstance == null) {
            return newBuilder.build();
        }
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return newBuilder.build();
        }
        ZoomChatSession sessionById = zoomMessenger.getSessionById(sessionId);
        if (sessionById == null) {
            return newBuilder.build();
        }
        ZoomMessage messageById = sessionById.getMessageById(messageId);
        if (messageById == null) {
            return newBuilder.build();
        }
        newBuilder.setMessageId(StringUtils.safeString(messageId));
        // Mentions count only if the at-info list exists and holds at least one item.
        newBuilder.setHasMentions(messageInput.getAtInfoList() != null && !CollectionUtils.isEmpty((Collection<?>) messageInput.getAtInfoList().getAtInfoItemList()));
        newBuilder.setHasEmojis(EmojiFormatHelper.containsEmoji(messageInput.getBody()));
        FileIntegrationShareInfo fileIntegration = messageInput.getFileIntegration();
        setFileIntegrationFlags(newBuilder, fileIntegration);
        List<FileID> allFiles = messageById.getAllFiles();
        // A file is reported when the stored message has attachments or the integration type is
        // non-zero, even if no specific provider flag was set.
        newBuilder.setHasFile(!CollectionUtils.isEmpty((Collection<?>) allFiles) || (fileIntegration != null && fileIntegration.getType() != 0));
        int msgType = messageInput.getMsgType();
        // Here hasFileLocal starts equal to hasFile, so the file loop below can only keep it true.
        // buildChatMessageEntityInfo does not seed it this way.
        newBuilder.setHasFileLocal(newBuilder.getHasFile());
        FontStyle fontStyte = messageInput.getFontStyte();
        if (fontStyte != null) {
            // Each style item is tested on its own, so one message can raise many flags. Flags are
            // only ever set to true, never cleared.
            for (FontStyleItem fontStyleItem : fontStyte.getItemList()) {
                long type = fontStyleItem.getType();
                // Any type from 1 to 1048575 counts as formatting, including types not matched
                // below. The GIF types 16777216 and 67108864 fall outside this range. Example:
                // 2048 sets hasFormat and hasQuotes, while 16777216 sets only hasGif.
                if (type > 0 && type < 1048576) {
                    newBuilder.setHasFormat(true);
                }
                if (1 == type) {
                    newBuilder.setHasBold(true);
                } else if (2 == type) {
                    newBuilder.setHasItalics(true);
                } else if (3 == type) {
                    // Type 3 is treated as bold and italics together.
                    newBuilder.setHasBold(true).setHasItalics(true);
                } else if (8 == type) {
                    newBuilder.setHasBulletedList(true);
                } else if (4 == type) {
                    newBuilder.setHasStrikethrough(true);
                } else if (32 == type) {
                    newBuilder.setHasUnderline(true);
                } else if (2048 == type) {
                    newBuilder.setHasQuotes(true);
                } else if (16 == type) {
                    newBuilder.setHasNumberedList(true);
                } else if (64 == type) {
                    newBuilder.setHasSize(true);
                } else if (128 == type || 256 == type) {
                    newBuilder.setHasColor(true);
                } else if (512 == type) {
                    // reserve1 holds the indent width; every 40 units is one level, capped at 6
                    String reserve1 = fontStyleItem.getReserve1();
                    try {
                        // Example: reserve1 "85" gives 85/40 = 2, below the cap, so the flag is
                        // set. "39" gives 0, and negative values are clamped to 0, so neither sets
                        // it. A null or non-numeric value makes parseInt throw
                        // NumberFormatException, which is logged and otherwise ignored.
                        if (Math.min(Math.max(0, Integer.parseInt(reserve1)) / 40, 6) > 0) {
                            newBuilder.setHasIncreaseIndent(true);
                        }
                    } catch (Exception e) {
                        Logger2.error(TAG, "reserve1: %s is not number", reserve1);
                    }
                } else if (1024 == type) {
                    newBuilder.setHasParagraph(true);
                } else if (4096 == type) {
                    List<String> links = StringUtils.findUrls((CharSequence) fontStyleItem.getReserve1());
                    // Deep links are checked only when reserve1 yields between one and four URLs,
                    // and the first match stops the scan. hasLink is set regardless of how many
                    // URLs were found.
                    if (!CollectionUtils.isEmpty((Collection<?>) links) && links.size() <= 4) {
                        Iterator<String> it = links.iterator();
                        while (it.hasNext()) {
                            if (zoomMessenger.isDeepLink(it.next())) {
                                newBuilder.setHasDeeplink(true);
                                break;
                            }
                        }
                    }
                    newBuilder.setHasLink(true);
                } else if (67108864 == type || 16777216 == type) {
                    newBuilder.setHasGif(true);
                }
            }
        }
        // Chooses which file IDs to inspect. Type 17 asks the content manager for all files of the
        // message. Any other type fetches the file at index 0 from the manager; if that file is
        // absent, a type 10 message falls back to a copy of its attachment list. Every other case
        // leaves the list null, and the loop is skipped.
        MMFileContentMgr fileContentMgr = messengerInstance.getFileContentMgr();
        if (fileContentMgr != null) {
            if (msgType == 17) {
                list = fileContentMgr.getAllFileWithMsgID(sessionId, messageId);
            } else {
                ZoomFile fileWithMsgIDAndFileIndex = fileContentMgr.getFileWithMsgIDAndFileIndex(sessionId, messageId, 0);
                if (fileWithMsgIDAndFileIndex != null) {
                    String webFileID = fileWithMsgIDAndFileIndex.getWebFileID();
                    // The manager-created ZoomFile is released right after its web id is read;
                    // only that id and index 0 are kept.
                    fileContentMgr.destroyFileObject(fileWithMsgIDAndFileIndex);
                    FileID fileID = new FileID();
                    fileID.fileIndex = 0;
                    fileID.fileWebID = webFileID;
                    ArrayList fileIds = new ArrayList();
                    fileIds.add(fileID);
                    list = fileIds;
                } else if (msgType != 10 || CollectionUtils.isEmpty((Collection<?>) allFiles)) {
                    list = null;
                } else {
                    list = new ArrayList(allFiles);
                }
            }
        } else {
            list = null;
        }
        if (!CollectionUtils.isEmpty((Collection<?>) list)) {
            for (FileID fileID : list) {
                // Files are re-fetched from the message by index. fileContentMgr is non-null
                // whenever the list is non-empty, because the list is only filled inside the
                // fileContentMgr branch.
                ZoomFile fileWithFileIndex = messageById.getFileWithFileIndex(fileID.fileIndex);
                if (fileWithFileIndex != null) {
                    if (fileWithFileIndex.isScreenShot()) {
                        newBuilder.setHasScreenshot(true);
                    }
                    if (fileWithFileIndex.isFileDownloaded()) {
                        newBuilder.setHasFileLocal(true);
                    }
                    // Each fetched file is released before the loop moves on.
                    fileContentMgr.destroyFileObject(fileWithFileIndex);
                    // Stops early once both flags are true, since no later file can change them.
                    if (newBuilder.getHasScreenshot() && newBuilder.getHasFileLocal()) {
                        break;
                    }
                }
            }
        }
        if (messageById.isPlayableVideo()) {
            newBuilder.setHasVideo(true);
        }
        // Message types 2 and 7 both mark audio, 6 and 12 both mark GIF, and 13 marks a code
        // snippet. Other types add nothing here. The GIF flag may already be true from a font
        // style item.
        if (msgType != 2) {
            if (msgType == 6) {
                newBuilder.setHasGif(true);
            } else if (msgType == 7) {
                newBuilder.setHasAudio(true);
            } else if (msgType == 12) {
                newBuilder.setHasGif(true);
            } else if (msgType == 13) {
                newBuilder.setHasCodeSnippet(true);
            }
        } else {
            newBuilder.setHasAudio(true);
        }
        return newBuilder.build();
    }

    /**
     * Runs the same analysis as buildChatMessageEntityInfoFromInput, but every input comes from
     * the stored message: its at-info list, body, integration info, font style and message type.
     * hasFileLocal is not seeded from hasFile here, so it becomes true only if an inspected file
     * is downloaded.
     */
    public static ChatMessageEntityInfo buildChatMessageEntityInfo(MessengerInstance messengerInstance, String sessionId, String messageId) {
        List<FileID> list;
        ChatMessageEntityInfo.Builder newBuilder = ChatMessageEntityInfo.newBuilder();
        if (messengerInstance == null) {
            return newBuilder.build();
        }
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return newBuilder.build();
        }
        ZoomChatSession sessionById = zoomMessenger.getSessionById(sessionId);
        if (sessionById == null) {
            return newBuilder.build();
        }
        ZoomMessage messageById = sessionById.getMessageById(messageId);
        if (messageById == null) {
            return newBuilder.build();
        }
        newBuilder.setMessageId(StringUtils.safeString(messageId));
        newBuilder.setHasMentions(messageById.getMsgAtInfoList() != null && !CollectionUtils.isEmpty((Collection<?>) messageById.getMsgAtInfoList().getAtInfoItemList()));
        newBuilder.setHasEmojis(EmojiFormatHelper.containsEmoji(messageById.getBody()));
        FileIntegrationShareInfo fileIntegrationShareInfo = messageById.getFileIntegrationShareInfo();
        setFileIntegrationFlags(newBuilder, fileIntegrationShareInfo);
        List<FileID> allFiles = messageById.getAllFiles();
        // Integration type non-zero counts as a file even without attachments.
        newBuilder.setHasFile(!CollectionUtils.isEmpty((Collection<?>) allFiles) || (fileIntegrationShareInfo != null && fileIntegrationShareInfo.getType() != 0));
        int messageType = messageById.getMessageType();
        FontStyle fontStyte = messageById.getFontStyte();
        if (fontStyte != null) {
            for (FontStyleItem fontStyleItem : fontStyte.getItemList()) {
                long type = fontStyleItem.getType();
                // Same range test as in the input variant: 1 to 1048575 marks formatting.
                if (type > 0 && type < 1048576) {
                    newBuilder.setHasFormat(true);
                }
                if (1 == type) {
                    newBuilder.setHasBold(true);
                } else if (2 == type) {
                    newBuilder.setHasItalics(true);
                } else if (3 == type) {
                    newBuilder.setHasBold(true).setHasItalics(true);
                } else if (8 == type) {
                    newBuilder.setHasBulletedList(true);
                } else if (4 == type) {
                    newBuilder.setHasStrikethrough(true);
                } else if (32 == type) {
                    newBuilder.setHasUnderline(true);
                } else if (2048 == type) {
                    newBuilder.setHasQuotes(true);
                } else if (16 == type) {
                    newBuilder.setHasNumberedList(true);
                } else if (64 == type) {
                    newBuilder.setHasSize(true);
                } else if (128 == type || 256 == type) {
                    newBuilder.setHasColor(true);
                } else if (512 == type) {
                    // reserve1 holds the indent width; every 40 units is one level, capped at 6
                    String reserve1 = fontStyleItem.getReserve1();
                    try {
                        // Same indent rule: for example, "120" gives 3 levels, so the flag is set.
                        // Parse failures are logged and skipped.
                        if (Math.min(Math.max(0, Integer.parseInt(reserve1)) / 40, 6) > 0) {
                            newBuilder.setHasIncreaseIndent(true);
                        }
                    } catch (Exception e) {
                        Logger2.error(TAG, "reserve1: %s is not number", reserve1);
                    }
                } else if (1024 == type) {
                    newBuilder.setHasParagraph(true);
                } else if (4096 == type) {
                    List<String> links = StringUtils.findUrls((CharSequence) fontStyleItem.getReserve1());
                    if (!CollectionUtils.isEmpty((Collection<?>) links) && links.size() <= 4) {
                        Iterator<String> it = links.iterator();
                        while (it.hasNext()) {
                            if (zoomMessenger.isDeepLink(it.next())) {
                                newBuilder.setHasDeeplink(true);
                                break;
                            }
                        }
                    }
                    newBuilder.setHasLink(true);
                } else if (67108864 == type || 16777216 == type) {
                    newBuilder.setHasGif(true);
                }
            }
        }
        MMFileContentMgr fileContentMgr = messengerInstance.getFileContentMgr();
        if (fileContentMgr != null) {
            // File selection mirrors the input variant but is keyed on the stored message type.
            if (messageType == 17) {
                list = fileContentMgr.getAllFileWithMsgID(sessionId, messageId);
            } else {
                ZoomFile fileWithMsgIDAndFileIndex = fileContentMgr.getFileWithMsgIDAndFileIndex(sessionId, messageId, 0);
                if (fileWithMsgIDAndFileIndex != null) {
                    String webFileID = fileWithMsgIDAndFileIndex.getWebFileID();
                    fileContentMgr.destroyFileObject(fileWithMsgIDAndFileIndex);
                    FileID fileID = new FileID();
                    fileID.fileIndex = 0;
                    fileID.fileWebID = webFileID;
                    ArrayList fileIds = new ArrayList();
                    fileIds.add(fileID);
                    list = fileIds;
                } else if (messageType != 10 || CollectionUtils.isEmpty((Collection<?>) allFiles)) {
                    list = null;
                } else {
                    list = new ArrayList(allFiles);
                }
            }
        } else {
            list = null;
        }
        if (!CollectionUtils.isEmpty((Collection<?>) list)) {
            for (FileID fileID : list) {
                ZoomFile fileWithFileIndex = messageById.getFileWithFileIndex(fileID.fileIndex);
                if (fileWithFileIndex != null) {
                    if (fileWithFileIndex.isScreenShot()) {
                        newBuilder.setHasScreenshot(true);
                    }
                    if (fileWithFileIndex.isFileDownloaded()) {
                        newBuilder.setHasFileLocal(true);
                    }
                    fileContentMgr.destroyFileObject(fileWithFileIndex);
                    // Exits early once screenshot and local are both known to be true.
                    if (newBuilder.getHasScreenshot() && newBuilder.getHasFileLocal()) {
                        break;
                    }
                }
            }
        }
        if (messageById.isPlayableVideo()) {
            newBuilder.setHasVideo(true);
        }
        // Same type mapping as the input variant: 2 and 7 mean audio, 6 and 12 mean GIF, 13 means
        // code snippet.
        if (messageType != 2) {
            if (messageType == 6) {
                newBuilder.setHasGif(true);
            } else if (messageType == 7) {
                newBuilder.setHasAudio(true);
            } else if (messageType == 12) {
                newBuilder.setHasGif(true);
            } else if (messageType == 13) {
                newBuilder.setHasCodeSnippet(true);
            }
        } else {
            newBuilder.setHasAudio(true);
        }
        return newBuilder.build();
    }

    /**
     * Sets at most one provider flag from the integration type: 1 sets hasFileDropbox, 2
     * hasFileMicrosoftOnedrive, 3 hasFileGoogleDrive, 4 hasFileBox and 5
     * hasFileMicrosoftSharepoint. Null info or any other type sets nothing. Each branch returns at
     * once, so no other flag is touched.
     */
    private static void setFileIntegrationFlags(ChatMessageEntityInfo.Builder builder, FileIntegrationShareInfo fileIntegrationShareInfo) {
        if (Objects.nonNull(fileIntegrationShareInfo)) {
            int type = fileIntegrationShareInfo.getType();
            if (type != 1) {
                if (type != 2) {
                    if (type != 3) {
                        if (type != 4) {
                            if (type == 5) {
                                builder.setHasFileMicrosoftSharepoint(true);
                                return;
                            }
                            return;
                        }
                        builder.setHasFileBox(true);
                        return;
                    }
                    builder.setHasFileGoogleDrive(true);
                    return;
                }
                builder.setHasFileMicrosoftOnedrive(true);
                return;
            }
            builder.setHasFileDropbox(true);
        }
    }
    /**
     * The translate/show-original tap on a message: the translation event of its own (189, beside
     * the translation sub-feature's 184-188), from the given source, with the session's entity info.
     */
    public static void trackTranslateClick(MessengerInstance messengerInstance, int eventSource, String sessionId) {
        // The session's entity info is resolved even when messengerInstance is null; the event is
        // then built but not sent. Unlike the other fixed-code senders, the caller supplies
        // eventSource.
        byte[] data = ChatInteractInfo.newBuilder()
                .setEventSource(eventSource)
                .setFeatureName(45)
                .setSubFeatureName(31)
                .setEventType(25)
                .setEventName(189)
                .setChatEntityInfo(buildChatEntityInfo(messengerInstance, sessionId))
                .build()
                .toByteArray();
        if (messengerInstance != null) {
            messengerInstance.sendChatInteractEvent(data);
        }
    }
}
