/*
 * Forwards files, whiteboard links and existing chat messages to a list of target sessions through
 * the messenger instance held by a ChatContext. forwardItems sorts item IDs into four groups by
 * their file records, filters targets with checkSessionLimits, then sends each group by its own
 * route and stops with a failure notice at the first group that fails. forwardMessages filters
 * targets the same way and swaps bodyless forwarded-note messages for their first link unfurling
 * ID via resolveForwardedLinks. It then copies messages with forwardToSession for E2E chats, or
 * else hands the whole list to the messenger's own forwardMessages call. Every public entry point
 * returns null or false at once when the messenger is absent.
 */
package us.zoom.zmsg.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ChatContext;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.model.MMZoomShareAction;
import us.zoom.zmsg.model.MessageBuilder;
import us.zoom.zmsg.model.PersistentMeetingInfo;
import us.zoom.zmsg.msgapp.FileOwnerHelper;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Keeps no fields of its own; state shared between calls lives in the messenger instance and in
 * the object returned by ImHelper.getInstance().
 */
public class ChatForwardHelper {

    /**
     * Forwards a list of items (files, whiteboard links, third-party files, etc.) to target sessions.
     *
     * @param context Android context for UI operations
     * @param chatCtx chat context containing messenger instance
     * @param itemIds IDs of items to forward (file IDs, whiteboard IDs, etc.)
     * @param shareMessage optional message to share along with the items
     * @param sessions list of target session IDs
     * @return list of sent message IDs, or null if forward failed
     */
    @Nullable
    public static List<String> forwardItems(Context context, ChatContext chatCtx, List<String> itemIds,
                                            CharSequence shareMessage, List<String> sessions) {
        // A missing messenger ends the call before any lookup, so the caller gets null and no
        // failure notice is shown.
        MessengerInstance messengerInst = chatCtx.getMessengerInst();
        if (messengerInst.getZoomMessenger() == null) {
            return null;
        }

        // Classify items by type
        List<MMZoomFile> fileList = new ArrayList<>();
        List<String> wbList = new ArrayList<>();
        List<String> fromThirdPartyList = new ArrayList<>();
        List<String> boomList = new ArrayList<>();

        // Each ID is looked up as a file record; IDs with no record are skipped silently, so a
        // list of only unknown IDs reaches the null return below.
        for (String itemId : itemIds) {
            MMZoomFile fileObj = FileOwnerHelper.getZoomFile(messengerInst.getFileContentMgr(), itemId, messengerInst);
            if (fileObj == null) {
                continue;
            }

            // File type 7 sends the item to boomList only when the whiteboard and third-party
            // tests below did not match, because the if chain takes its first true branch.
            boolean isBoom = fileObj.getFileType() == 7;
            boolean isFromThirdParty = fileObj.getFileIntegrationThirdFileStorage();

            // The order of tests sets priority: a whiteboard preview is sent as its link text even
            // if it is also third-party or type 7, and a third-party file of type 7 goes to
            // fromThirdPartyList, not boomList.
            if (fileObj.isWhiteboardPreview()) {
                wbList.add(fileObj.getWhiteboardLink());
            } else if (isFromThirdParty) {
                fromThirdPartyList.add(itemId);
            } else if (isBoom) {
                boomList.add(itemId);
            } else {
                fileList.add(fileObj);
            }
        }

        // An empty itemIds list and a list of unresolvable IDs both end here with null and no
        // notice, so the caller cannot tell them apart.
        if (CollectionUtils.isEmpty(fileList)
            && CollectionUtils.isEmpty(wbList)
            && CollectionUtils.isEmpty(fromThirdPartyList)
            && CollectionUtils.isEmpty(boomList)) {
            return null;
        }

        // Check session limits
        List<String> verifiedSessions = checkSessionLimits(context, messengerInst, null, null, shareMessage, sessions);
        // Null comes back only when the messenger is gone or an in-meeting length limit trips;
        // targets that merely fail a check are dropped, so verifiedSessions may be empty, and then
        // every group below that must yield message IDs reports failure.
        if (verifiedSessions == null) {
            return null;
        }

        // Forward third-party files
        if (!CollectionUtils.isEmpty(fromThirdPartyList)) {
            // Third-party shares yield no message IDs and go out first; if a later group fails,
            // the call returns null but these shares have already been sent.
            for (String fileId : fromThirdPartyList) {
                if (!shareFileToSession(chatCtx, fileId, verifiedSessions)) {
                    ChatMessageUtils.showForwardFileFailed(context, messengerInst);
                    return null;
                }
            }
        }

        // IDs are collected in group order: normal files, then whiteboard links, then type 7
        // files.
        List<String> resultMessageIds = new ArrayList<>();

        // Forward normal files
        if (!CollectionUtils.isEmpty(fileList)) {
            // shareFiles gives null on its first empty ID and an empty list when every target was
            // skipped; both count as failure here.
            List<String> fileMessageIds = shareFiles(context, chatCtx, fileList, shareMessage, verifiedSessions);
            if (CollectionUtils.isEmpty(fileMessageIds)) {
                ChatMessageUtils.showForwardFileFailed(context, messengerInst);
                return null;
            }
            resultMessageIds.addAll(fileMessageIds);
        }

        // Forward whiteboard links
        if (!CollectionUtils.isEmpty(wbList)) {
            // Each link becomes its own message in every verified session, so two links sent to
            // three sessions add six IDs.
            for (String wb : wbList) {
                List<String> wbMessageIds = sendTextToBuddies(context, chatCtx, wb, verifiedSessions);
                if (CollectionUtils.isEmpty(wbMessageIds)) {
                    ChatMessageUtils.showForwardFileFailed(context, messengerInst);
                    return null;
                }
                resultMessageIds.addAll(wbMessageIds);
            }
        }

        // Forward BOOM files
        if (!CollectionUtils.isEmpty(boomList)) {
            List<String> boomMessageIds = shareFileIds(context, chatCtx, boomList, verifiedSessions);
            if (CollectionUtils.isEmpty(boomMessageIds)) {
                ChatMessageUtils.showForwardFileFailed(context, messengerInst);
                return null;
            }
            resultMessageIds.addAll(boomMessageIds);
        }

        // The success notice names verifiedSessions, not the sessions the caller passed in.
        ChatMessageUtils.showForwardSuccess(context, messengerInst, verifiedSessions);
        return resultMessageIds;
    }

    /**
     * Sends the normal files to each session by a route chosen per session. For an E2E session
     * each file is shared alone through MMFileContentMgr.shareFile, one ID per file. For other
     * sessions all files go in one type 17 message whose body is the share message and whose style
     * items describe the files, one ID per session. For example, two files sent to one E2E and one
     * other session give three IDs. The first empty ID returns null and drops the IDs already
     * collected.
     */
    private static List<String> shareFiles(Context context, ChatContext chatCtx, List<MMZoomFile> fileList,
                                           CharSequence shareMessage, List<String> sessions) {
        MessengerInstance messengerInst = chatCtx.getMessengerInst();
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        if (zoomMessenger == null) {
            return null;
        }
        MMFileContentMgr fileContentMgr;
        List<String> messageIds = new ArrayList<>();
        for (String session : sessions) {
            boolean isBuddy = MessageUtil.isE2EChat(session, messengerInst);
            if (isBuddy) {
                fileContentMgr = messengerInst.getFileContentMgr();
                // Checked inside the loop, so a missing manager fails the call only on reaching
                // the first E2E target, after any earlier non-E2E sends have gone out.
                if (fileContentMgr == null) {
                    return null;
                }
                for (MMZoomFile file : fileList) {
                    // An empty ID fails the call. Otherwise a non-empty share message is stored
                    // against the ID as pending text in ImHelper.
                    String messageID = fileContentMgr.shareFile(file.getWebID(), session, zoomMessenger.isEnableForwardSessionListFlag());
                    if (StringUtils.isEmptyOrNull(messageID)) {
                        return null;
                    }
                    if (!StringUtils.isEmptyOrNull(shareMessage)) {
                        ImHelper.getInstance().putPendingText(messageID, shareMessage);
                    }
                    messageIds.add(messageID);
                }
            } else {
                // A target with no session record is skipped rather than failed, and adds no ID.
                ZoomChatSession chatSession = zoomMessenger.getSessionById(session);
                if (chatSession == null) {
                    continue;
                }

                MessageBuilder messageBuilder = new MessageBuilder();
                // Uses the same type 4 file share info and message type 17, sub type 1 as the
                // builder in forwardToSession.
                ZMsgProtos.FileShareInfoPart fileShareInfoPart = ZMsgProtos.FileShareInfoPart.newBuilder().setType(4).build();
                messageBuilder.setFileShareInfo(fileShareInfoPart);
                ZMsgProtos.FontStyle.Builder fontStyleBuilder = ZMsgProtos.FontStyle.newBuilder();
                ArrayList styleItems = new ArrayList<>();
                // The share message length, or 0 for a null message, is passed as the offset for
                // the file style items, matching the body set below from the same message or an
                // empty string.
                DraftStyleUtil.addFileStyleItems(context, styleItems, fileList,
                        shareMessage == null ? 0 : shareMessage.length(), messengerInst);
                messageBuilder.setFontStyle(fontStyleBuilder.addAllItem(styleItems).build());
                messageBuilder.setMessageType(17);
                messageBuilder.setMsgSubType(1);
                // The same ID string is set as the group ID for a group session and as the buddy
                // ID otherwise.
                if (chatSession.isGroup()) {
                    messageBuilder.setGroupId(session);
                } else {
                    messageBuilder.setBuddyId(session);
                }
                messageBuilder.setBody(shareMessage == null ? "" : shareMessage.toString());
                // E2E is set to false outright because this branch runs only when isE2EChat was
                // false for the session.
                messageBuilder.setE2E(false);
                messageBuilder.setExtraIds(new String[1]);
                messageBuilder.setEnableForwardSessionList(zoomMessenger.isEnableForwardSessionListFlag());
                messageBuilder.setToMyself(MessageUtil.isMyself(session, messengerInst));

                String messageID = zoomMessenger.sendMessage(messageBuilder, true);

                if (!StringUtils.isEmptyOrNull(messageID)) {
                    messageIds.add(messageID);
                } else {
                    return null;
                }
            }
        }
        return messageIds;
    }

    /**
     * Sends copies of the given messages of a session to each target session.
     */
    public static boolean forwardToSession(Context context, ChatContext chatCtx, String sessionId,
                                           List<String> forwardMessageList, CharSequence message, List<String> sessions) {
        MessengerInstance messengerInst = chatCtx.getMessengerInst();
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }
        // The navigation context is used only for the file permission checks on type 17 messages.
        NavigationComponent navigationComponent = chatCtx.getNavContext();
        // The source session must exist to read the messages; without it false is returned before
        // anything is sent.
        ZoomChatSession chatSession = zoomMessenger.getSessionById(sessionId);
        if (chatSession == null) {
            return false;
        }

        // Targets with no session record are skipped without failing the call.
        for (String session : sessions) {
            boolean isBuddyChat = MessageUtil.isE2EChat(session, messengerInst);
            ZoomChatSession chatSessionTarget = zoomMessenger.getSessionById(session);
            if (chatSessionTarget == null) {
                continue;
            }
            // The own buddy record is fetched again for each target, and when it is null that
            // target is skipped too.
            ZoomBuddy zoomBuddy = zoomMessenger.getMyself();
            if (zoomBuddy == null) {
                continue;
            }

            boolean isToSelfChat = StringUtils.isSameString(zoomBuddy.getJid(), session);
            boolean isGroupChat = chatSessionTarget.isGroup();

            // Only a one-to-one E2E chat with someone else gets the ImHelper flag before sending;
            // group chats and the self chat do not.
            if (!isGroupChat && !isToSelfChat && isBuddyChat) {
                ImHelper.getInstance().setBooleanFlag(session, true, false);
            }

            // Source IDs that no longer resolve are skipped. A message of any type not handled by
            // the two branches below leaves messageIDClient null, which makes the whole call
            // return false.
            for (String messageId : forwardMessageList) {
                ZoomMessage forwardMessage = chatSession.getMessageById(messageId);
                if (forwardMessage == null) {
                    continue;
                }

                String messageIDClient = null;
                // Type 0 messages and shared messages with a non-empty note are resent as text;
                // for a shared message with a note, the note replaces the body as the text.
                if ((forwardMessage.isSharedMessage() && !StringUtils.isEmptyOrNull(forwardMessage.getSharedMessageNote())
                        || forwardMessage.getMessageType() == 0)) {
                    ZMsgProtos.FontStyle fontStyle = forwardMessage.getFontStyte();
                    // sendText takes group and buddy IDs in separate arguments, so only one is
                    // set, chosen by the target's group flag.
                    String sessionGroup = isGroupChat ? session : null;
                    String sessionBuddy = isGroupChat ? null : session;
                    CharSequence textTmp = forwardMessage.isSharedMessage()
                            && !StringUtils.isEmptyOrNull(forwardMessage.getSharedMessageNote())
                            ? forwardMessage.getSharedMessageNote() : forwardMessage.getBody();
                    // The stored font style is applied to the text and also passed as raw style
                    // items; the forward note goes in as a string, or null when absent.
                    CharSequence textNew = DraftStyleUtil.applyFontStyle(textTmp, forwardMessage.getFontStyte(),
                            messengerInst);
                    messageIDClient = zoomMessenger.sendText(sessionGroup, sessionBuddy,
                            textNew, isBuddyChat, null, context.getString(R.string.zm_msg_e2e_fake_message), false,
                            fontStyle == null ? null : fontStyle.getItemList(), null, false,
                            message == null ? null : message.toString(), true);
                } else if (forwardMessage.getMessageType() == 17) {
                    // Permission checks run unless the message has app preview cards and no files,
                    // so a message with only cards is sent without them. A null front activity
                    // returns false even when there are no files to check.
                    List<ZoomMessage.FileID> fileIds = forwardMessage.getAllFiles();

                    if (forwardMessage.getAppPreviewCardCount() <= 0 || !CollectionUtils.isEmpty(fileIds)) {
                        ZMActivity frontActivity = ZMActivity.getFrontActivity();
                        if (frontActivity == null) {
                            return false;
                        }
                        if (!CollectionUtils.isEmpty(fileIds)) {
                            // A file set that fails checkFilesCanForward skips only this message
                            // for this target, without failing the call.
                            if (!navigationComponent.getChatAdapter().checkFilesCanForward(frontActivity, sessionId,
                                    messageId, session, fileIds)) {
                                continue;
                            }
                            // External contacts get the external-share check and its own disabled
                            // notice; all other targets use the general file-share check.
                            ZoomBuddy zoomBuddyTarget = zoomMessenger.getBuddyWithJID(session);
                            if (zoomBuddyTarget != null && zoomBuddyTarget.isExternalContact()) {
                                if (!navigationComponent.getChatAdapter().canShareToExternal(sessionId, messageId, fileIds)) {
                                    navigationComponent.getChatAdapter().showExternalShareDisabled(frontActivity);
                                    continue;
                                }
                            } else if (!navigationComponent.getChatAdapter().canShareFiles(sessionId, messageId, fileIds)) {
                                navigationComponent.getChatAdapter().showShareDisabled(frontActivity);
                                continue;
                            }
                        }
                    }

                    ZMsgProtos.FileShareInfoPart fileShareInfoPart = ZMsgProtos.FileShareInfoPart.newBuilder().setType(4).build();
                    MessageBuilder messageBuilder = new MessageBuilder();
                    // A pure text message keeps type 0 on this route; others are rebuilt as type
                    // 17 with the original body, style and preview cards, and with the note set
                    // through setForwardNote.
                    if (forwardMessage.isPureTextMessage()) {
                        messageBuilder.setMessageType(0);
                    } else {
                        messageBuilder.setMessageType(17);
                    }
                    messageBuilder.setMsgSubType(1);
                    messageBuilder.setToMyself(isToSelfChat);
                    // The E2E flag follows the target session here, unlike shareFiles, which
                    // always sets false.
                    messageBuilder.setE2E(isBuddyChat);
                    messageBuilder.setSessionId(session);
                    CharSequence body = DraftStyleUtil.applyFontStyle(forwardMessage.getBody(), forwardMessage.getFontStyte(), messengerInst);
                    messageBuilder.setBody(body != null ? body.toString() : "");
                    messageBuilder.setE2EFakeMessage(context.getString(R.string.zm_msg_e2e_fake_message));
                    messageBuilder.setIsReply(false);
                    messageBuilder.setFileShareInfo(fileShareInfoPart);
                    ZMsgProtos.FontStyle fontStyle = forwardMessage.getFontStyte();
                    if (fontStyle != null) {
                        messageBuilder.setFontStyle(fontStyle);
                    }
                    messageBuilder.setChatAppPreviews((List<ZMsgProtos.ChatAppMessagePreviewV2>) forwardMessage.getAppPreviewCards());
                    messageBuilder.setForwardNote(message == null ? "" : message.toString());
                    messageBuilder.setEnableForwardSessionList(zoomMessenger.isEnableForwardSessionListFlag());

                    messageIDClient = zoomMessenger.sendMessage(messageBuilder, true);
                }

                // An empty ID from either send route returns false, while earlier targets and
                // messages have already been sent.
                if (StringUtils.isEmptyOrNull(messageIDClient)) {
                    return false;
                }
                // For E2E targets the note is also stored with ImHelper as pending text keyed by
                // the new message ID.
                if (!StringUtils.isEmptyOrNull(message) && !StringUtils.isEmptyOrNull(messageIDClient)
                        && isBuddyChat) {
                    ImHelper.getInstance().putPendingText(messageIDClient, message);
                }
            }
        }

        return true;
    }

    /**
     * Replaces empty note messages of forwarded messages with their first link unfurling ID.
     *
     * @return A new list of message IDs with such note messages replaced.
     */
    private static List<String> resolveForwardedLinks(MessengerInstance messengerInst, String sessionId, List<String> forwardMessageList) {
        List<String> resolvedMessageIds = new ArrayList<>();
        // Empty inputs, a missing messenger or an unknown source session all give an empty list,
        // and forwardMessages then forwards nothing.
        if (StringUtils.isEmptyOrNull(sessionId) || CollectionUtils.isEmpty(forwardMessageList)) {
            return resolvedMessageIds;
        }

        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        if (zoomMessenger == null) {
            return resolvedMessageIds;
        }

        ZoomChatSession chatSession = zoomMessenger.getSessionById(sessionId);
        if (chatSession == null) {
            return resolvedMessageIds;
        }

        // The output keeps the input order and length, one entry per ID; for example, [a, n],
        // where n is a bodyless note with unfurlings [u1, u2], becomes [a, u1].
        for (String messageId : forwardMessageList) {
            ZoomMessage forwardMessage = chatSession.getMessageById(messageId);

            // Note msg for forwarded msg (NoteMsgForForwardedMsg) or Note msg for forwarded bot msg (NoteMsgForForwardedBotMsg).
            boolean noteMsgForThread = forwardMessage != null
                    && (forwardMessage.isNoteMsgForForwardedMsg()
                    || forwardMessage.isNoteMsgForForwardedBotMsg());

            // When forwardMessage is null, noteMsgForThread is false, so this test short-circuits
            // before getBody is called.
            if (!noteMsgForThread || !StringUtils.isEmptyOrNull(forwardMessage.getBody())) {
                // Keep original if not a note message for a forwarded message or if it has other content.
                resolvedMessageIds.add(messageId);
                continue;
            }

            // Use the first link unfurling ID if there is one.
            List<String> linkUnfurlingIDs = forwardMessage.getLinkUnfurlings();
            if (CollectionUtils.isEmpty(linkUnfurlingIDs)) {
                resolvedMessageIds.add(messageId);
            } else {
                resolvedMessageIds.add(linkUnfurlingIDs.get(0));
            }
        }

        return resolvedMessageIds;
    }

    /**
     * Keeps targets that exist and have chat enabled, and reports the dropped ones in one notice
     * at the end. For a target where isPMCGroup holds and the group's meeting status is 1, the
     * whole forward is refused with null if the note, or the body of the first forwarded message,
     * is longer than 1000 characters. For example, a 1001-character note to such a group stops
     * delivery to every target, and the dropped-target notice is then not shown.
     */
    @Nullable
    private static List<String> checkSessionLimits(Context context, MessengerInstance messengerInst, String sessionId, List<String> forwardMessageList, CharSequence message, List<String> sessions) {
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        if (zoomMessenger == null) {
            return null;
        }
        List<String> verifiedSessions = new ArrayList<>();
        List<String> errorSessions = new ArrayList<>();
        for (String session : sessions) {
            ZoomChatSession chatSession = zoomMessenger.getSessionById(session);
            if (chatSession == null) {
                errorSessions.add(session);
                continue;
            }
            // A target with chat disabled is dropped like a missing one, not treated as a failure
            // of the whole call.
            if (!messengerInst.getChatOption().getSessionOption(session, chatSession.isGroup()).isChatEnabled()) {
                errorSessions.add(session);
                continue;
            }
            if (messengerInst.isPMCGroup(session)) {
                // Check if it exceeds persistent limit.
                ZoomGroup zoomGroup = zoomMessenger.getGroupById(session);
                if (zoomGroup != null) {
                    PersistentMeetingInfo persistentMeetingInfo = zoomGroup.getPersistentMeetingInfo(false);
                    if (persistentMeetingInfo != null && persistentMeetingInfo.getMeetingStatus() != null
                            && persistentMeetingInfo.getMeetingStatus() == 1) {
                        if (StringUtils.safeString(message == null ? null : message.toString()).length() > 1000) {
                            ChatMessageUtils.showForwardInProgressMeetingToast(context, messengerInst);
                            return null;
                        }
                        if (!StringUtils.isEmptyOrNull(sessionId) && !CollectionUtils.isEmpty(forwardMessageList)) {
                            ZoomChatSession chatSessionOrigin = zoomMessenger.getSessionById(sessionId);
                            if (chatSessionOrigin != null) {
                                // Only the body of the first forwarded message is measured; later
                                // messages in the list are not checked.
                                ZoomMessage forwardMessageOrgin = chatSessionOrigin.getMessageById(forwardMessageList.get(0));
                                if (forwardMessageOrgin != null && forwardMessageOrgin.getBody() != null
                                        && forwardMessageOrgin.getBody().length() > 1000) {
                                    ChatMessageUtils.showForwardInProgressMeetingToast(context, messengerInst);
                                    return null;
                                }
                            }
                        }
                    }
                }
            }
            // Passing targets keep their input order, including groups with no group record or
            // meeting info, which skip the length check.
            verifiedSessions.add(session);
        }
        if (!CollectionUtils.isEmpty(errorSessions)) {
            ChatMessageUtils.showForwardToFailed(context, messengerInst, errorSessions);
        }
        return verifiedSessions;
    }

    /**
     * Shares one third-party file to each session through the file integration manager, using the
     * first non-empty sharee from the file's share actions. Returns false when the messenger, file
     * record or a sharee is missing; once sending starts it returns true, since the result of
     * shareFile is not read.
     */
    private static boolean shareFileToSession(ChatContext chatCtx, @NonNull String fileID, List<String> sessions) {
        MessengerInstance messengerInst = chatCtx.getMessengerInst();
        if (messengerInst.getZoomMessenger() == null) {
            return false;
        }
        MMZoomFile fileObj = FileOwnerHelper.getZoomFile(messengerInst.getFileContentMgr(), fileID, messengerInst);
        if (fileObj == null) {
            return false;
        }
        String shareeID = null;
        List<MMZoomShareAction> shareActionList = fileObj.getShareAction();
        if (!CollectionUtils.isEmpty(shareActionList)) {
            for (MMZoomShareAction shareAction : shareActionList) {
                if (shareAction == null || StringUtils.isEmptyOrNull(shareAction.getSharee())) {
                    continue;
                }
                shareeID = shareAction.getSharee();
                break;
            }
        }

        if (StringUtils.isEmptyOrNull(shareeID)) {
            return false;
        }

        for (String sessionId : sessions) {
            messengerInst.getFileIntegrationMgr().shareFile(shareeID, fileID, sessionId, fileObj.getFileName(), fileObj.getFileSize(), fileID);
        }

        return true;
    }

    /**
     * Shares each type 7 file ID to each session through MMFileContentMgr.shareFile, one ID per
     * file per session; for example, two files sent to three sessions give six IDs, grouped by
     * session. The first empty ID returns null, and unlike shareFiles there is no E2E split and no
     * share message.
     */
    private static List<String> shareFileIds(@NonNull Context context, ChatContext chatCtx, @NonNull List<String> fileIDList,
                                             List<String> sessions) {
        MessengerInstance messengerInst = chatCtx.getMessengerInst();
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        if (zoomMessenger == null) {
            return null;
        }

        List<String> messageIds = new ArrayList<>();

        MMFileContentMgr fileContentMgr = messengerInst.getFileContentMgr();
        if (fileContentMgr == null) {
            return null;
        }

        for (String sessionId : sessions) {
            for (String fileId : fileIDList) {
                String messageID = fileContentMgr.shareFile(fileId, sessionId, zoomMessenger.isEnableForwardSessionListFlag());
                if (StringUtils.isEmptyOrNull(messageID)) {
                    return null;
                }
                messageIds.add(messageID);
            }
        }

        return messageIds;
    }

    /**
     * Sends the text as a separate type 17 message to each session, addressed with setSessionId,
     * and returns the IDs in session order or null at the first empty ID. The message must be
     * non-null because its length is read.
     */
    @Nullable
    public static List<String> sendTextToBuddies(Context context, ChatContext chatCtx, String message, List<String> sessions) {
        MessengerInstance messengerInst = chatCtx.getMessengerInst();
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        if (zoomMessenger == null) {
            return null;
        }
        List<String> messageIds = new ArrayList<>();
        for (String buddy : sessions) {
            ZoomBuddy zoomBuddy = zoomMessenger.getMyself();
            // A missing own buddy record only means no target counts as the self chat; sending
            // still goes ahead.
            boolean isToMyself = zoomBuddy != null && TextUtils.equals(buddy, zoomBuddy.getJid());
            MessageBuilder messageBuilder = new MessageBuilder();
            messageBuilder.setMessageType(17);
            messageBuilder.setMsgSubType(1);
            messageBuilder.setToMyself(isToMyself);
            messageBuilder.setE2E(false);
            messageBuilder.setSessionId(buddy);
            messageBuilder.setExtraIds(new String[1]);
            ArrayList styleItems = new ArrayList<>();
            DraftStyleUtil.addTextStyleItems(message, styleItems, message.length(), messengerInst);
            ZMsgProtos.FontStyle fontStyle = ZMsgProtos.FontStyle.newBuilder()
                    .addAllItem(styleItems)
                    .build();
            messageBuilder.setBody(message);
            messageBuilder.setE2EFakeMessage(context.getString(R.string.zm_msg_e2e_fake_message));
            messageBuilder.setIsReply(false);
            messageBuilder.setEnableForwardSessionList(zoomMessenger.isEnableForwardSessionListFlag());
            if (fontStyle != null) {
                messageBuilder.setFontStyle(fontStyle);
            }
            String messageID = zoomMessenger.sendMessage(messageBuilder, true);
            if (!StringUtils.isEmptyOrNull(messageID)) {
                messageIds.add(messageID);
            } else {
                return null;
            }
        }
        return messageIds;
    }

    /**
     * Forwards existing messages of a session to the target sessions.
     */
    public static boolean forwardMessages(Context context, ChatContext chatCtx, String sessionId, @NonNull List<String> forwardMessageList,
                                          CharSequence message, List<String> sessions) {
        MessengerInstance messengerInst = chatCtx.getMessengerInst();
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }

        // Passing the source session and list lets the in-meeting length check also measure the
        // first forwarded message.
        List<String> verifiedSessions = checkSessionLimits(context, messengerInst, sessionId, forwardMessageList, message, sessions);
        // Unlike forwardItems, an empty verified list returns false here, and no success notice is
        // shown.
        if (CollectionUtils.isEmpty(verifiedSessions)) {
            return false;
        }

        // Replace empty note messages of forwarded messages before processing.
        List<String> resolvedMessageList = resolveForwardedLinks(messengerInst, sessionId, forwardMessageList);

        // When the source chat is E2E, all targets go through forwardToSession in one call,
        // non-E2E ones included; otherwise the route is chosen per target.
        if (MessageUtil.isE2EChat(sessionId, messengerInst)) {
            if (!forwardToSession(context, chatCtx, sessionId, resolvedMessageList, message, verifiedSessions)) {
                ChatMessageUtils.showForwardMessageFailed(context, messengerInst);
                return false;
            }
        } else {
            for (String session : verifiedSessions) {
                boolean isBuddyChat = MessageUtil.isE2EChat(session, messengerInst);
                if (isBuddyChat) {
                    // A one-element list keeps one target per call, so a failure is reported
                    // before the next target is tried.
                    if (!forwardToSession(context, chatCtx, sessionId, resolvedMessageList, message, Collections.singletonList(session))) {
                        ChatMessageUtils.showForwardMessageFailed(context, messengerInst);
                        return false;
                    }
                } else {
                    // Non-E2E targets use the messenger's forwardMessages, which takes the source
                    // session and all resolved IDs at once; the note becomes the body of the type
                    // 0 wrapper.
                    ZoomChatSession chatSession = zoomMessenger.getSessionById(session);
                    if (chatSession == null) {
                        continue;
                    }
                    MessageBuilder messageBuilder = new MessageBuilder();
                    messageBuilder.setMessageType(0);
                    if (chatSession.isGroup()) {
                        messageBuilder.setGroupId(session);
                    } else {
                        messageBuilder.setBuddyId(session);
                    }
                    messageBuilder.setBody(message == null ? "" : message.toString());
                    messageBuilder.setExtraIds(new String[1]);
                    messageBuilder.setEnableForwardSessionList(zoomMessenger.isEnableForwardSessionListFlag());
                    String messageID = zoomMessenger.forwardMessages(sessionId, resolvedMessageList, messageBuilder);
                    if (StringUtils.isEmptyOrNull(messageID)) {
                        ChatMessageUtils.showForwardMessageFailed(context, messengerInst);
                        return false;
                    }
                }
            }
        }
        // Success names every verified target, including non-E2E ones skipped for lacking a
        // session record.
        ChatMessageUtils.showForwardSuccess(context, messengerInst, verifiedSessions);
        return true;
    }

}
