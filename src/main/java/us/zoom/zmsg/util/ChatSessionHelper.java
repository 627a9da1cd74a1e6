/*
 * Static helpers that read the messenger core, reached through a MessengerInstance or a messenger
 * passed in, and turn its groups, buddies, sessions and managers into booleans, pairs, preview
 * strings or navigation. The largest path runs from getMessageSummary into
 * getSessionMessageSummary: it resolves the session and the sender's name, maps the message's type
 * code to a one-line preview, prefixes "name: " for others' messages in groups, and lets
 * decrypt-failure, restriction and deleted-thread text override the result. applyStrikeStyle and
 * isSupportedType serve only that path. The other methods decide badges, pinning, replies, invite
 * links and instant meetings, or open chats and calendar details through ServiceBridge services.
 * No state is kept beyond a log tag, so each call reads the live state of the objects it is given,
 * and a missing messenger or manager usually yields false or null.
 */
package us.zoom.zmsg.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.emoji.CustomEmojiSpan;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;

import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.LocaleRegionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.chat.IIMChatService;
import us.zoom.module.api.zcalendar.IZCalendarService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.utils.DateTimeUtils;
import us.zoom.uicommon.utils.DialogUtils2;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ChatAppHelper;
import us.zoom.zmsg.fragment.ErrorMsgDialog;
import us.zoom.zmsg.model.ChatListItemComparator;
import us.zoom.zmsg.model.ContactDisplayInfo;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.model.MeetingCardPostInfo;
import us.zoom.zmsg.model.MeetingCardSummaryInfo;
import us.zoom.zmsg.model.RevokeAction;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.ptapp.ZmMessengerHelper;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.mgr.DeepLinkV2Manager;
import us.zoom.zmsg.ptapp.mgr.IndividualChannelStatusMgr;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.ptapp.mgr.ScheduleChannelMeetingMgr;
import us.zoom.zmsg.ptapp.mm.NotificationSettingMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.tempbean.BaseBlock;
import us.zoom.zmsg.tempbean.ChannelFeatureBlock;
import us.zoom.zmsg.tempbean.ContainerTempBean;
import us.zoom.zmsg.tempbean.MessageAssetsBean;
import us.zoom.zmsg.tempbean.MessageTemplate;
import us.zoom.zmsg.tempbean.SidebarConfig;
import us.zoom.zmsg.view.invite.ShareInviteLinkHelper;
import us.zoom.zmsg.view.mm.ChatListItem;
import us.zoom.zmsg.view.mm.ConsentSessionItem;
import us.zoom.zmsg.view.mm.MMZoomGroup;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.bridge.ServiceBridge;
import us.zoom.business.buddy.BuddyNameUtils;
import us.zoom.business.common.AppConfigHolder;
import us.zoom.business.utils.FileTypeUtils;
import us.zoom.core.helper.Logger2;

/**
 * All members are static and take the messenger objects as parameters, so the same helper works
 * for whichever MessengerInstance the caller holds.
 */
public class ChatSessionHelper {

    private static final String TAG = "ZmChatSessionHelper";

    /**
     * For a group item, every buddy of the group is scanned by index and its phone number compared
     * exactly with isSameString. For a one-to-one item, the messenger is asked for a buddy by that
     * number and the stored number is compared again. That second branch looks the number up
     * across the messenger, not by the session id.
     */
    public static boolean hasBuddyWithPhoneNumber(@NonNull ZoomMessenger zoomMessenger,
                                                  @NonNull ChatListItem chatListItem, String phoneNumber) {
        // A null number returns before any lookup, so neither branch ever compares against null.
        if (phoneNumber == null) {
            return false;
        }

        if (chatListItem.isGroup()) {
            ZoomGroup group = zoomMessenger.getGroupById(chatListItem.getSessionId());
            // A session id the messenger no longer knows as a group yields false rather than
            // falling through to the final return.
            if (group == null) {
                return false;
            }
            // check whether the message's from a contact in group
            int groupSize = group.getBuddyCount();
            for (int j = 0; j < groupSize; j++) {
                // getBuddyAt can return null for an index; such entries are skipped and the scan
                // goes on.
                ZoomBuddy tmp = group.getBuddyAt(j);
                if (tmp != null
                        && StringUtils.isSameString(phoneNumber, tmp.getPhoneNumber())) {
                    return true;
                }
            }
        } else {
            // check whether the message's from a contact
            ZoomBuddy buddy = zoomMessenger.getBuddyWithPhoneNumber(phoneNumber);
            if (buddy == null) {
                return false;
            }
            // The found buddy counts only if its own number string is identical to the one asked
            // for.
            return StringUtils.isSameString(phoneNumber, buddy.getPhoneNumber());
        }

        // Reached only after a group scan that matched no member.
        return false;
    }

    /**
     * True only when the schedule manager exists and returns a list holding at least one reminded
     * upcoming item for the session; a null list and a count of 0 both give false.
     */
    public static boolean hasUpcomingReminder(@NonNull MessengerInstance messengerInstance, String sessionId) {
        ScheduleChannelMeetingMgr scheduleMgr = messengerInstance.getScheduleChannelMeetingMgr();
        if (scheduleMgr == null) {
            return false;
        }

        IMProtos.IMChanelRemindedUpcomingItemList itemList = scheduleMgr.getIMChanelRemindedUpcomingItem(sessionId);
        return itemList != null && itemList.getChanelRemindedUpcomingItemCount() > 0;
    }

    public static boolean canShareInviteLink(@NonNull MessengerInstance messengerInstance,
                                             String sessionId,
                                             boolean isRoom,
                                             boolean enableShareInviteLinkAtGroup,
                                             boolean enableShareInviteLinkAtPublicGroup) {
        if (sessionId == null) {
            return false;
        }
        ZoomMessenger zmMessenger = messengerInstance.getZoomMessenger();
        if (zmMessenger == null) {
            return false;
        }
        boolean enableShareInviteLink = zmMessenger.isEnableShareInviteLink();//获取IM服务端分享link的配置项

        boolean amIChannelAdmin = messengerInstance.isChannelOwnerOrSubAdmin(sessionId); //是不是owner或admin
        boolean amISameAccountGroup = messengerInstance.amISameOrgWithOwner(sessionId);

        return ShareInviteLinkHelper.canShareInviteLinkBasePermission(messengerInstance, sessionId, isRoom,
                enableShareInviteLink, amIChannelAdmin, amISameAccountGroup, enableShareInviteLinkAtGroup,
                enableShareInviteLinkAtPublicGroup);
    }

    /**
     * Only group items can pass. A non-group item leaves the group wrapper null, so the method
     * returns false even when linking is enabled. A group passes only when it is neither E2E nor
     * archived, after the item, messenger and deep-link manager are all present and linking is not
     * explicitly disabled.
     */
    public static boolean isDeepLinkAllowed(@Nullable ChatListItem item,
                                            @NonNull MessengerInstance messengerInstance) {
        if (item == null) {
            return false;
        }
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }
        DeepLinkV2Manager deepLinkV2Manager = zoomMessenger.getDeepLinkManager();
        if (deepLinkV2Manager == null) {
            return false;
        }
        // Boolean.FALSE.equals treats a null answer as "not disabled", so only an explicit false
        // stops here. The empty string and 0L go in as the call's other two arguments.
        if (Boolean.FALSE.equals(deepLinkV2Manager.isLinkingEnable(item.getSessionId(), "", 0L))) {
            return false;
        }
        MMZoomGroup mmZoomGroup = null;
        if (item.isGroup()) {
            ZoomGroup group = zoomMessenger.getGroupById(item.getSessionId());
            if (group != null) {
                mmZoomGroup = MMZoomGroup.initWithZoomGroup(group, messengerInstance);
            }
        }

        // Example: an archived group gives true && true && false, which is false; a one-to-one
        // item gives null and so false.
        return mmZoomGroup != null && !mmZoomGroup.isE2E() && !mmZoomGroup.isArchive();
    }

    /**
     * Null or empty input is returned as the same reference. Otherwise a copy is sorted with
     * ChatListItemComparator for the current display locale, so the caller's list keeps its order.
     */
    public static List<ChatListItem> sortSessions(List<ChatListItem> items) {
        if (CollectionUtils.isEmpty(items)) {
            return items;
        }
        List<ChatListItem> list = new ArrayList<>(items);
        Collections.sort(list, new ChatListItemComparator(LocaleRegionUtils.getDisplayLocale()));
        return list;
    }

    /**
     * A pair comes back only for a group flagged isSubCmc whose parent id resolves to a session
     * that is not a group. Its first value is whether that parent peer is blocked, its second that
     * peer's display name. Every other case, including a parent that is a group or an unknown
     * parent id, yields null, so callers must check for null.
     */
    @Nullable
    public static Pair<Boolean, String> getSubCmcParentStatus(@NonNull MessengerInstance messengerInstance, String sessionId) {
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return null;
        }
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return null;
        }

        ZoomGroup group = zoomMessenger.getGroupById(sessionId);
        if (group == null) {
            return null;
        }
        if (!group.isSubCmc()) {
            return null;
        }
        Pair<Boolean, String> result = null;
        String parentChatSessionId = group.getGroupCommonInfoParentId();
        ZoomChatSession zoomChatSession = zoomMessenger.getSessionById(parentChatSessionId);
        if (zoomChatSession != null && !zoomChatSession.isGroup()) {
            ZoomBuddy parentBuddy = zoomMessenger.getBuddyWithJID(parentChatSessionId);
            result = new Pair<Boolean, String>(zoomMessenger.blockUserIsBlocked(parentChatSessionId),
                    BuddyNameUtils.getBuddyDisplayName(parentBuddy));
        }
        return result;
    }

    /**
     * Reads the native handle from the PT app, and 0 means no manager, so null is returned. In the
     * conf process a RuntimeException is reported through ThrowUtils rather than thrown, and null
     * is returned. Because the handle is checked first, a zero handle in the conf process returns
     * null without reporting. Otherwise every call wraps the handle in a new
     * NotificationSettingMgr.
     */
    public static NotificationSettingMgr getNotificationSettingMgr2() {
        long hNotificationSettingMgr = AppConfigHolder.getInstance().getPTApp().getNotificationSettingMgrHandle();
        if (hNotificationSettingMgr == 0) {
            return null;
        }
        if (AppConfigHolder.getInstance().isConfProcess()) {
            ThrowUtils.reportException(new RuntimeException("the method getNotificationSettingMgr() should not be called in conf process"));
            return null;
        }

        return new NotificationSettingMgr(hNotificationSettingMgr);
    }

    /**
     * Any id that is not a known group, such as a one-to-one session or a stale id, defaults to
     * true; only a found group consults its own at-all setting.
     */
    public static boolean isAtAllEnabled(@NonNull ZoomMessenger zoomMessenger,
                                         String sessionId) {
        ZoomGroup zoomGroup = zoomMessenger.getGroupById(sessionId);
        if (zoomGroup == null) {
            return true;
        }

        return zoomGroup.isAtAllEnabledInSession();
    }

    /**
     * Convenience overload that keeps the sender name, with withoutSenderName set to false.
     */
    public static CharSequence getMessageSummary(@NonNull Context context, @Nullable String sessionId,
                                                 @Nullable ZoomMessage zoomMessage,
                                                 boolean restrictionMsg,
                                                 @NonNull MessengerInstance messengerInstance,
                                                 @NonNull NavigationComponent navigation) {
        return getMessageSummary(context, sessionId, zoomMessage, false, restrictionMsg,
                messengerInstance, navigation);
    }

    /**
     * Returns null when the context, session id, message, messenger or session is missing.
     * Otherwise the work is delegated to getSessionMessageSummary.
     */
    public static CharSequence getMessageSummary(@Nullable Context context, @Nullable String sessionId,
                                                 @Nullable ZoomMessage zoomMessage, boolean withoutSenderName,
                                                 boolean restrictionMsg,
                                                 @NonNull MessengerInstance messengerInstance,
                                                 @NonNull NavigationComponent navigation) {

        if (StringUtils.isEmptyOrNull(sessionId) || context == null || zoomMessage == null) {
            return null;
        }

        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return null;
        }
        // The session object is needed because the summary depends on whether it is a group.
        ZoomChatSession zoomChatSession = zoomMessenger.getSessionById(sessionId);
        if (zoomChatSession == null) {
            return null;
        }

        return getSessionMessageSummary(context, zoomChatSession, zoomMessage,
                zoomMessenger, withoutSenderName, restrictionMsg, messengerInstance, navigation);
    }

    /**
     * Overload that keeps the sender name, with withoutSenderName set to false.
     */
    public static CharSequence getSessionMessageSummary(@NonNull Context context,
                                                        @NonNull ZoomChatSession zoomChatSession,
                                                        @NonNull ZoomMessage zoomMessage,
                                                        @NonNull ZoomMessenger zoomMessenger,
                                                        boolean restrictionMsg,
                                                        @NonNull MessengerInstance messengerInstance,
                                                        @NonNull NavigationComponent navigation) {
        return getSessionMessageSummary(context, zoomChatSession, zoomMessage,
                zoomMessenger, false, restrictionMsg, messengerInstance, navigation);

    }

    /**
     * The sender name is resolved first: my own display name if the sender JID is mine, else the
     * sender buddy's name, else an empty string plus an error log. There are three ways out. A
     * message that couldReallySupport rejects gets backward-compatibility text. An unsupported PMC
     * type of 1 or 3 returns early. Otherwise the type switch builds messageContent, which a
     * deleted-thread flag can still replace at the end. Unknown type codes yield null.
     */
    public static CharSequence getSessionMessageSummary(@NonNull Context context,
                                                        @NonNull ZoomChatSession zoomChatSession,
                                                        @NonNull ZoomMessage zoomMessage,
                                                        @NonNull ZoomMessenger zoomMessenger,
                                                        boolean withoutSenderName,
                                                        final boolean restrictionMsg,
                                                        @NonNull MessengerInstance messengerInstance,
                                                        @NonNull NavigationComponent navigation) {

        String senderName;
        String senderId = zoomMessage.getSenderID();
        ZoomBuddy senderBuddy = zoomMessenger.getBuddyWithJID(senderId);
        boolean isGroup = zoomChatSession.isGroup();
        // isMySelfSession is read only by the meeting-card case; all other cases use the combined
        // prefix flag below.
        boolean isMySelfSession = MessageUtil.isMyself(zoomChatSession.getSessionId(), messengerInstance);
        ZoomBuddy myself = zoomMessenger.getMyself();
        // Without my own buddy the method cannot tell incoming from outgoing, so it returns null
        // before building any text.
        if (myself == null) {
            return null;
        }
        boolean isFromMe;
        if (StringUtils.isSameString(senderId, myself.getJid())) {
            isFromMe = true;
            senderName = BuddyNameUtils.getBuddyDisplayName(myself, null);
        } else {
            isFromMe = false;
            if (senderBuddy != null) {
                senderName = BuddyNameUtils.getBuddyDisplayName(senderBuddy, null);
            } else {
                // A missing sender buddy is not fatal. The name becomes empty, so a group preview
                // reads ": text" instead of "Name: text".
                Logger2.error(TAG, "cannnot get sender buddy with jid: %s", senderId);
                senderName = "";
            }
        }

        // When this flag is true the preview has no "name: " prefix. It is true for every
        // non-group session, and in a group only for my own messages while withoutSenderName is
        // false. Example: a group message from another member gives false and "Name: hi"; my own
        // group message with withoutSenderName set also gets my name prefixed.
        boolean isFromMeOrIndividualChatOrMySelfSession = (isFromMe && !withoutSenderName) || !isGroup;
        CharSequence messageContent = "";

        if (zoomMessage.couldReallySupport()) {
            // A non-zero PMC type triggers the fetch of backward-compatibility info. Values 1 and
            // 3 return early below; any other non-zero value falls through to the type switch.
            final int unsupportedMessageType = zoomMessage.getPMCUnsupportMessageType();
            ZMsgProtos.MsgBackwardCompatibilityInfo msgBackwardCompatibilityInfo = null;
            if (unsupportedMessageType != 0) {
                msgBackwardCompatibilityInfo = zoomMessage.getBackwardCompatibilityInfo();
            }
            // For value 1, non-empty backward-compatibility content wins. Otherwise one of two
            // built-in strings is chosen by isMeetChatAceTrans. The prefix follows the combined
            // flag.
            if (unsupportedMessageType == 1) {
                CharSequence contentPMCNoSupport = null;
                if (msgBackwardCompatibilityInfo != null && !StringUtils.isEmptyOrNull(msgBackwardCompatibilityInfo.getBcContent())) {
                    contentPMCNoSupport = msgBackwardCompatibilityInfo.getBcContent();
                } else {
                    if (zoomMessage.isMeetChatAceTrans()) {
                        contentPMCNoSupport = context.getString(R.string.zm_lbl_pmc_encryption_unsupport_message_493091);
                    } else {
                        contentPMCNoSupport = context.getString(R.string.zm_lbl_pmc_unsupport_message_content_356328);
                    }
                }
                if (isFromMeOrIndividualChatOrMySelfSession) {
                    return contentPMCNoSupport;
                } else {
                    return TextUtils.concat(senderName, ": ", contentPMCNoSupport);
                }
            } else if (unsupportedMessageType == 3) {
                CharSequence contentPmcNoSupport = null;
                if (msgBackwardCompatibilityInfo != null && !StringUtils.isEmptyOrNull(msgBackwardCompatibilityInfo.getBcContent())) {
                    contentPmcNoSupport = msgBackwardCompatibilityInfo.getBcContent();
                } else {
                    contentPmcNoSupport = context.getString(R.string.zm_msg_unsupport_message_13802);
                }
                // Value 3 uses a different prefix rule: the name is added whenever the sender is
                // not me or withoutSenderName is set, even in one-to-one chats. Example: an
                // incoming one-to-one message gives "Name: text".
                if (!isFromMe || withoutSenderName) {
                    return TextUtils.concat(senderName, ": ", contentPmcNoSupport);
                }
                return contentPmcNoSupport;
            }

            // Each case sets messageContent and breaks. Within a case the normal text is built
            // first, then the E2E decrypt-failure text and then the restriction text replace it,
            // so the restriction text wins when both apply.
            switch (zoomMessage.getMessageType()) {
                case 0: {
                    CharSequence msgTextContent;
                    if (isFromMeOrIndividualChatOrMySelfSession) {
                        msgTextContent = zoomMessage.getBody();
                    } else {
                        msgTextContent = TextUtils.concat(senderName, ": ", zoomMessage.getBody());
                    }
                    // isSupportedType accepts only message states 7, 4, 1 and 2. An E2E message in
                    // any other state has its whole preview replaced by the decrypt-failed string,
                    // keeping only the sender prefix.
                    if (zoomMessage.isE2EMessage() &&
                            !isSupportedType(zoomMessage.getMessageState())) {
                        msgTextContent = (isFromMeOrIndividualChatOrMySelfSession ? ""
                                : (senderName + ": ")) + context.getResources()
                                .getString(R.string.zm_msg_e2e_chatslist_decrypt_failed);
                    }
                    // For a forwarding note the body plus the pin-forward suffix replaces
                    // everything above, including the sender prefix and any decrypt-failed text.
                    if (zoomMessage.isNoteMsgForForwardedMsg() || zoomMessage.isNoteMsgForForwardedBotMsg()) {
                        msgTextContent = TextUtils.concat(zoomMessage.getBody(),
                                context.getString(R.string.zm_lbl_pin_forward_message_706932));
                    }
                    messageContent = msgTextContent;
                    break;
                }
                case 1:
                case 5:
                case 6:
                case 12: {
                    // Types 1, 5, 6 and 12 share one picture label; no file details are read for
                    // them.
                    String data = context.getString(R.string.zm_mm_lbl_message_picture_137127);
                    CharSequence msgImageContent;
                    if (isFromMeOrIndividualChatOrMySelfSession) {
                        msgImageContent = data;
                    } else {
                        msgImageContent = senderName + ": " + data;
                    }
                    if (zoomMessage.isE2EMessage() &&
                            !isSupportedType(zoomMessage.getMessageState())) {
                        msgImageContent = (isFromMeOrIndividualChatOrMySelfSession ? ""
                                : (senderName + ": ")) + context.getResources()
                                .getString(R.string.zm_msg_e2e_chatslist_decrypt_failed);
                    }
                    // The restriction check comes after the E2E check, so a restricted message
                    // shows the restriction string even when decryption failed.
                    if (restrictionMsg) {
                        if (isFromMeOrIndividualChatOrMySelfSession) {
                            msgImageContent = context.getResources().getString(R.string.zm_mm_retriction_latest_message_311833);
                        } else {
                            msgImageContent = TextUtils.concat(senderName, ": ", context.getResources().getString(R.string.zm_mm_retriction_latest_message_311833));
                        }
                    }
                    messageContent = msgImageContent;
                    break;
                }
                case 2:
                case 7: {
                    // Only the first audio length, at index 0, is formatted by
                    // FileUtils.formatAudioLength and inserted into the voice string. This case
                    // does not apply the restriction flag.
                    String timeStr = FileUtils.formatAudioLength(zoomMessage.getAudioLength(0));
                    CharSequence msgAudioContent;
                    if (isFromMeOrIndividualChatOrMySelfSession) {
                        msgAudioContent = context.getString(R.string.zm_mm_lbl_message_voice_with_time_137127, timeStr);
                    } else {
                        msgAudioContent = senderName + ": " + context.getString(R.string.zm_mm_lbl_message_voice_with_time_137127, timeStr);
                    }
                    if (zoomMessage.isE2EMessage() &&
                            !isSupportedType(zoomMessage.getMessageState())) {
                        msgAudioContent = (isFromMeOrIndividualChatOrMySelfSession
                                ? ""
                                : (senderName + ": ")) + context.getResources()
                                .getString(R.string.zm_msg_e2e_chatslist_decrypt_failed);
                    }
                    messageContent = msgAudioContent;
                    break;
                }
                case 10: {
                    // Only the first file info is read. When shouldHideFileName is true, a generic
                    // file label is used with no sender prefix. A null file info leaves the
                    // content null unless the E2E or restriction override sets it.
                    ZoomMessage.FileInfo fileInfo = zoomMessage.getFileInfo(0);
                    CharSequence msgFileContent = null;
                    if (fileInfo != null) {
                        if (messengerInstance.shouldHideFileName()) {
                            msgFileContent = context.getString(R.string.zm_msg_message_file_86061);
                        } else if (isFromMeOrIndividualChatOrMySelfSession) {
                            msgFileContent = fileInfo.name;
                        } else {
                            msgFileContent = senderName + ": " + fileInfo.name;
                        }
                    }
                    if (zoomMessage.isE2EMessage() &&
                            !isSupportedType(zoomMessage.getMessageState())) {
                        msgFileContent = (isFromMeOrIndividualChatOrMySelfSession
                                ? ""
                                : (senderName + ": ")) + context.getResources()
                                .getString(R.string.zm_msg_e2e_chatslist_decrypt_failed);
                    }
                    if (restrictionMsg) {
                        if (isFromMeOrIndividualChatOrMySelfSession) {
                            msgFileContent = context.getResources().getString(R.string.zm_mm_retriction_latest_message_311833);
                        } else {
                            msgFileContent = TextUtils.concat(senderName, ": ", context.getResources().getString(R.string.zm_mm_retriction_latest_message_311833));
                        }
                    }
                    messageContent = msgFileContent;
                    break;
                }
                case 15:
                case 85: {
                    // The file name comes from the integration share info. Null share info leaves
                    // the content null unless the E2E or restriction override applies.
                    ZMsgProtos.FileIntegrationShareInfo shareInfo = zoomMessage.getFileIntegrationShareInfo();
                    CharSequence fileContent = null;
                    if (shareInfo != null) {
                        if (isFromMeOrIndividualChatOrMySelfSession) {
                            fileContent = shareInfo.getFileName();
                        } else {
                            fileContent = senderName + ": " + shareInfo.getFileName();
                        }
                    }
                    CharSequence msgFileContent = fileContent;
                    if (zoomMessage.isE2EMessage() &&
                            !isSupportedType(zoomMessage.getMessageState())) {
                        msgFileContent = (isFromMeOrIndividualChatOrMySelfSession
                                ? ""
                                : (senderName + ": ")) + context.getResources()
                                .getString(R.string.zm_msg_e2e_chatslist_decrypt_failed);
                    }
                    if (restrictionMsg) {
                        if (isFromMeOrIndividualChatOrMySelfSession) {
                            msgFileContent = context.getResources().getString(R.string.zm_mm_retriction_latest_message_311833);
                        } else {
                            msgFileContent = TextUtils.concat(senderName, ": ", context.getResources().getString(R.string.zm_mm_retriction_latest_message_311833));
                        }
                    }
                    messageContent = msgFileContent;
                    break;
                }
                case 17: {
                    CharSequence content = zoomMessage.getBody();
                    boolean noText = TextUtils.isEmpty(content);
                    String firstFileName = "";
                    String firstImgName = "";
                    int filesCount = 0;
                    int imagesCount = 0;
                    // Images are counted and the first image name kept. Non-image files marked as
                    // custom emoji are skipped entirely. Every other file is counted and the first
                    // file name kept.
                    List<MMZoomFile> fileList = zoomMessage.getAllMMZoomFiles();
                    if (fileList != null) {
                        for (MMZoomFile zoomFile : fileList) {
                            if (zoomFile == null) {
                                continue;
                            }
                            if (FileTypeUtils.isImage(zoomFile.getFileType())) {
                                if (StringUtils.isEmptyOrNull(firstImgName)) {
                                    firstImgName = zoomFile.getFileName();
                                }
                                imagesCount++;
                            } else {
                                if (zoomFile.isCustomEmoji()) {
                                    continue;
                                }
                                if (StringUtils.isEmptyOrNull(firstFileName)) {
                                    firstFileName = zoomFile.getFileName();
                                }
                                filesCount++;
                            }
                        }
                    }
                    CharSequence str;
                    ZMsgProtos.FontStyle fontStyle = zoomMessage.getFontStyte();
                    SpannableStringBuilder builder = null;
                    if (fontStyle != null) {
                        for (ZMsgProtos.FontStyleItem item : fontStyle.getItemList()) {
                            // Each style item of type 131072 * 512L adds one picture, so a body
                            // with two such items and no files previews as two pictures.
                            if (item.getType() == 131072 * 512L) {
                                imagesCount++;
                            } else if (item.getType() == 8192L) {
                                if (content == null) {
                                    continue;
                                }
                                // The builder is created lazily from the body on the first span
                                // item. If getBody already returned a SpannableStringBuilder,
                                // spans are set on that same instance instead of a copy.
                                if (builder == null) {
                                    if (content instanceof SpannableStringBuilder) {
                                        builder = (SpannableStringBuilder) content;
                                    } else {
                                        builder = new SpannableStringBuilder(content);
                                    }
                                }
                                int startpos = item.getStartpos();
                                int endpos = item.getEndpos();
                                // Ranges that are negative, reversed, start at or past the text
                                // length, or end past it are skipped. The item's end is inclusive,
                                // so it is raised by one for subSequence and setSpan and then
                                // clamped. Example: length 10, item 3..4 gives a span over [3,5);
                                // item 7..10 gives 11, clamped to 10.
                                if (startpos < 0 || endpos < 0
                                        || startpos > endpos || startpos >= content.length()
                                        || endpos > content.length()
                                ) {
                                    continue;
                                }
                                endpos++;
                                if (endpos > content.length()) {
                                    endpos = content.length();
                                }
                                CharSequence src = content.subSequence(startpos, endpos);
                                CustomEmojiSpan customEmoji = new CustomEmojiSpan(src,
                                        item.getFileId());
                                customEmoji.setPosition(startpos);
                                builder.setSpan(customEmoji, startpos, endpos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                    }
                    // A preview-card message with no text and no file takes precedence over all
                    // attachment wording: a count of 1 uses the single label, any other count the
                    // counted label.
                    if (zoomMessage.isAppPreviewCardMsgWithNoTextAndFile()) {
                        final int count = zoomMessage.getAppPreviewCardCount();
                        if (count == 1) {
                            str = context.getString(R.string.zm_mm_lbl_message_app_message_preview_428741);
                        } else {
                            str = context.getString(R.string.zm_mm_lbl_message_x_app_message_preview_428741, count);
                        }
                    } else if (noText) {
                        if (filesCount == 0) {
                            if (imagesCount == 1) {
                                str = context.getString(R.string.zm_mm_lbl_message_picture_137127);
                            } else {
                                str = context.getString(R.string.zm_mm_lbl_message_x_pictures_137127, imagesCount);
                            }
                        } else {
                            final int count = filesCount + imagesCount;
                            if (count > 1) {
                                str = context.getString(
                                        R.string.zm_mm_lbl_message_more_files_137127, firstFileName,
                                        count - 1);
                            } else {
                                str = firstFileName;
                            }
                        }
                    } else {
                        // The suffix p is a quantity string: for pictures only it counts
                        // imagesCount, otherwise the total. Example: text with 1 file and 1 image
                        // uses the files plural with 2. Text with no attachments leaves p empty.
                        String p = "";
                        int count = filesCount + imagesCount;
                        if (count > 0) {
                            if (filesCount == 0) {
                                p = context.getResources().getQuantityString(
                                        R.plurals.zm_mm_lbl_message_text_and_x_pictures_439129,
                                        imagesCount, imagesCount);
                            } else {
                                p = context.getResources().getQuantityString(
                                        R.plurals.zm_mm_lbl_message_text_and_x_files_439129, count,
                                        count);
                            }
                        }
                        // Struck-through ranges are cut from the text before p is appended. With
                        // no emoji builder a fresh builder is struck instead, and the +
                        // concatenation produces a plain String, so no spans reach str on that
                        // path. An empty strike result falls back to the raw content.
                        builder = applyStrikeStyle(builder, fontStyle);
                        if (builder != null) {
                            str = builder.append(p);
                        } else {
                            SpannableStringBuilder stringWithStrikeStyle =
                                    applyStrikeStyle(new SpannableStringBuilder(content), fontStyle);

                            if (!TextUtils.isEmpty(stringWithStrikeStyle)) {
                                str = stringWithStrikeStyle + p;
                            } else {
                                str = content + p;
                            }
                        }
                    }
                    // The prefix is added before the overrides; the E2E and restriction overrides
                    // rebuild the text with their own prefix.
                    if (!isFromMeOrIndividualChatOrMySelfSession) {
                        str = TextUtils.concat(senderName, ": ", str);
                    }
                    if (zoomMessage.isE2EMessage() &&
                            !isSupportedType(zoomMessage.getMessageState())) {
                        str = (isFromMeOrIndividualChatOrMySelfSession ? ""
                                : (senderName + ": ")) + context.getResources()
                                .getString(R.string.zm_msg_e2e_chatslist_decrypt_failed);
                    }
                    if (restrictionMsg) {
                        if (isFromMeOrIndividualChatOrMySelfSession) {
                            str = context.getResources().getString(R.string.zm_mm_retriction_latest_message_311833);
                        } else {
                            str = TextUtils.concat(senderName, ": ", context.getResources().getString(R.string.zm_mm_retriction_latest_message_311833));
                        }
                    }
                    messageContent = str;
                    break;
                }
                // Invitation label, with the prefix following the combined flag.
                case 4: {
                    if (isFromMeOrIndividualChatOrMySelfSession) {
                        messageContent = context.getString(R.string.zm_mm_lbl_message_meeting_invitation);
                    } else {
                        messageContent = senderName + ": " + context.getString(R.string.zm_mm_lbl_message_meeting_invitation);
                    }
                    break;
                }
                // Types 70 and 71 always format the sender name into the string, whoever sent it,
                // and ignore the prefix flag.
                case 70:
                    messageContent = context.getString(R.string.zm_msg_e2e_get_invite, senderName);
                    break;
                case 71:
                    messageContent = context.getString(R.string.zm_msg_e2e_invite_accepted, senderName);
                    break;
                // These types show the raw body unchanged, with no prefix.
                case 33:
                case 34:
                case 40:
                case 83:
                case 87:
                case 88:
                    messageContent = zoomMessage.getBody();
                    break;
                // Types 11 and 14 put the sender name into the notification string itself.
                case 11:
                case 14:
                    messageContent = context.getString(R.string.zm_msg_webhoot_new_notification, senderName);
                    break;
                case 18: {
                    // The message item is built in light summary mode without details, buddy meta
                    // info or a file content manager, only to read zappMessageData and the sender.
                    final MessageItem.MessageItemContext mctx = new MessageItem.MessageItemContext()
                            .setSenderId(senderId)
                            .setForSummary(true)
                            .setNeedDetails(false)
                            .setSessionBuddy((ZmBuddyMetaInfo) null)
                            .setFileContentMgr((MMFileContentMgr) null)
                            .setLightMode(true);
                    // If the item or its zappMessageData is missing, the raw body is used. An
                    // incoming item gets the receiver string with the sender name (made non-null
                    // by safeString) and the zapp display name; an outgoing one gets the fixed
                    // sender string.
                    MessageItem messageItem = MessageItem.fromZoomMessage(messengerInstance, navigation, context,
                            zoomMessenger, zoomMessage, mctx);
                    if (messageItem != null && messageItem.zappMessageData != null) {
                        if (messageItem.isIncomingMessage()) {
                            messageContent = context.getString(R.string.zm_zapp_action_chat_invite_receiver_341906,
                                    StringUtils.safeString(messageItem.getSenderName()), messageItem.zappMessageData.getZappDisplayName());
                        } else {
                            messageContent = context.getString(R.string.zm_zapp_action_chat_invite_sender_341906);
                        }
                    } else {
                        messageContent = zoomMessage.getBody();
                    }
                    break;
                }
                case 13: {
                    String fileName = null;
                    ZoomMessage.FileInfo fileInfo = zoomMessage.getFileInfo(0);
                    if (fileInfo != null && !TextUtils.isEmpty(fileInfo.name)) {
                        fileName = fileInfo.name;
                        // The name is cut to its first two dot-separated parts. Example:
                        // "main.test.kt" becomes "main.test", "a.b" stays as is, and a name
                        // without dots stays whole. An empty name falls back to the default
                        // snippet label.
                        String[] names = fileName.split("\\.");
                        if (names.length > 1) {
                            StringBuilder sb = new StringBuilder(names[0]);
                            sb.append(".").append(names[1]);
                            fileName = sb.toString();
                        }
                    }
                    if (StringUtils.isEmptyOrNull(fileName)) {
                        fileName = context.getString(R.string.zm_mm_lbl_message_code_snippet_31945);
                    }
                    CharSequence msgCodeSnippet;
                    if (isFromMeOrIndividualChatOrMySelfSession) {
                        msgCodeSnippet = context.getString(R.string.zm_mm_lbl_message_code_snippet_137127,
                                (fileName != null ? fileName : ""));
                    } else {
                        msgCodeSnippet = senderName + ": "
                                + context.getString(R.string.zm_mm_lbl_message_code_snippet_137127,
                                (fileName != null ? fileName : ""));
                    }
                    if (zoomMessage.isE2EMessage() &&
                            !isSupportedType(zoomMessage.getMessageState())) {
                        msgCodeSnippet = (isFromMeOrIndividualChatOrMySelfSession ? ""
                                : (senderName + ": ")) + context.getResources()
                                .getString(R.string.zm_msg_e2e_chatslist_decrypt_failed);
                    }
                    messageContent = msgCodeSnippet;
                    break;
                }
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                case 25: {
                    messageContent = zoomMessage.getBody();
                    // The body is parsed by GroupAction.loadFromString. On success its toMessage
                    // text replaces the body; when parsing yields null the raw body is shown.
                    GroupAction groupAction = GroupAction.loadFromString(messageContent == null ? null : messageContent.toString());
                    if (groupAction != null) {
                        messageContent = groupAction.toMessage(context, messengerInstance);
                    }
                    break;
                }
                case 60: {
                    // Missing schedule info gives an empty preview. A start time of 0 uses the
                    // recurring string with only the topic. Otherwise the date, start time, end
                    // time and duration are formatted from the stored times, which formatDateTime
                    // reads as epoch milliseconds.
                    IMProtos.ScheduleMeetingInfo info = zoomMessage.getScheduleMeetingInfo();
                    if (info == null) {
                        messageContent = "";
                        break;
                    }
                    String topic = info.getTopic() == null ? "" : info.getTopic();
                    CharSequence msgScheduleContent;
                    if (info.getStartTime() == 0) {
                        msgScheduleContent = context.getString(R.string.zm_lbl_schedule_meeting_des_in_recurring_pin_311995, topic);
                    } else {
                        msgScheduleContent = context.getString(R.string.zm_lbl_schedule_meeting_des_in_pin_311995,
                                topic,
                                DateUtils.formatDateTime(context, info.getStartTime(), DateUtils.FORMAT_SHOW_DATE),
                                DateUtils.formatDateTime(context, info.getStartTime(), DateUtils.FORMAT_SHOW_TIME),
                                DateUtils.formatDateTime(context, info.getEndTime(), DateUtils.FORMAT_SHOW_TIME),
                                DateTimeUtils.formatDurationBetween(context, (double) info.getStartTime(), (double) info.getEndTime()));
                    }
                    if (!isFromMeOrIndividualChatOrMySelfSession) {
                        msgScheduleContent = TextUtils.concat(senderName, ": ", msgScheduleContent);
                    }
                    messageContent = msgScheduleContent;
                    break;
                }
                case 80: {
                    // A body that parses as RevokeAction uses its text. Otherwise the body is read
                    // as a JID: mine gives the deleted-by-me string, and a known buddy gives the
                    // deleted-by-other string with that buddy's name, also overwriting senderName.
                    // A JID of no known buddy leaves the raw body. Null or empty content finally
                    // becomes "".
                    messageContent = zoomMessage.getBody();
                    RevokeAction revokeAction = RevokeAction.loadFromString(messageContent == null ? null : messageContent.toString());
                    if (revokeAction != null) {
                        messageContent = revokeAction.toMessage(context, messengerInstance);
                    } else {
                        String senderJid = (String) zoomMessage.getBody();
                        if (StringUtils.isSameString(senderJid, myself.getJid())) {
                            messageContent = context.getString(R.string.zm_msg_delete_by_me_24679);
                        } else if (!StringUtils.isEmptyOrNull(senderJid)) {
                            ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(senderJid);
                            if (buddy != null) {
                                senderName = BuddyNameUtils.getBuddyDisplayName(buddy, null);
                                messageContent = context.getString(R.string.zm_msg_delete_by_other_24679, senderName);
                            }
                        }
                    }
                    messageContent = StringUtils.isEmptyOrNull(messageContent) ? "" : messageContent;
                    break;
                }
                case 29:
                    messageContent = context.getString(R.string.zm_deeplink_private_channel_request_message_380105);
                    break;
                case 30: {
                    // Approve and decline texts depend only on isFromMe and isGroup. The incoming
                    // variants take the sender name as an argument, and the prefix flag is not
                    // used.
                    if (isFromMe) { // 我是发送方
                        messageContent = context.getString(isGroup ?
                                R.string.zm_deeplink_private_channel_approve_message_380105
                                : R.string.zm_deeplink_chat_approve_message_520565);
                    } else { // 我是接收方
                        messageContent = context.getString(isGroup ?
                                R.string.zm_deeplink_private_channel_approve_message_718773
                                : R.string.zm_deeplink_chat_approve_message_718773, senderName);
                    }
                    break;
                }
                case 31: {
                    if (isFromMe) { // 我是发送方
                        messageContent = context.getString(isGroup ?
                                R.string.zm_deeplink_private_channel_decline_message_380105
                                : R.string.zm_deeplink_chat_decline_message_520565);
                    } else { // 我是接收方
                        messageContent = context.getString(isGroup ?
                                R.string.zm_deeplink_private_channel_decline_message_718773
                                : R.string.zm_deeplink_chat_decline_message_718773, senderName);
                    }
                    break;
                }
                case 32:
                    messageContent = context.getString(R.string.zm_deeplink_private_channel_added_message_380105);
                    break;
                // In my own notes session the text says where the card was posted. The post info's
                // session id is resolved to a group name, with isMUC taken from isRoom, or to a
                // buddy name, with isMUC false. isMUC starts as cardType == 2. A card state of 1
                // uses the pop-post title for card type 1, or the confirm-post wording otherwise.
                case 19: {
                    int cardType = zoomMessage.getMeetCardChatType();
                    if (isMySelfSession) {
                        MeetingCardPostInfo postInfo = zoomMessage.getMeetingCardPostInfo();
                        String chatSessionId = postInfo == null ? null : postInfo.sessionId;
                        String sessionName = "";
                        boolean isMUC = cardType == 2;
                        if (!StringUtils.isEmptyOrNull(chatSessionId)) {
                            ZoomGroup group = zoomMessenger.getGroupById(chatSessionId);
                            if (group != null) {
                                sessionName = group.getGroupDisplayName(context);
                                isMUC = group.isRoom();
                            } else {
                                sessionName = "";
                                ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(chatSessionId);
                                if (buddy != null) {
                                    sessionName = BuddyNameUtils.getBuddyDisplayName(buddy, null);
                                    isMUC = false;
                                }
                            }
                        }
                        CharSequence msgMeetingCardContent;
                        if (zoomMessage.getMeetingCardState() == 1) {
                            if (cardType == 1) {
                                msgMeetingCardContent = context.getResources().getString(R.string.zm_lbl_meeting2chat_pop_post_title_283901);
                            } else {
                                if (isMUC) {
                                    // Html.fromHtml(...).toString() drops the string's markup so
                                    // the preview is plain text.
                                    msgMeetingCardContent = Html.fromHtml(context.getResources().getString(R.string.zm_lbl_meeting2chat_confirm_post_channel_283901, sessionName)).toString();
                                } else {
                                    msgMeetingCardContent = Html.fromHtml(context.getResources().getString(R.string.zm_lbl_meeting2chat_confirm_post_muc_283901, sessionName)).toString();
                                }
                            }
                        } else {
                            // For card type 1 with no resolved name, the post info's stored name
                            // and sessionType are used, and type 3 selects the channel wording. A
                            // name still empty selects the generic group-chat string.
                            if (cardType == 1 && StringUtils.isEmptyOrNull(sessionName)) {
                                if (postInfo != null) {
                                    sessionName = postInfo.sessionName;
                                    isMUC = postInfo.sessionType == 3;
                                }
                                if (StringUtils.isEmptyOrNull(sessionName)) {
                                    msgMeetingCardContent = context.getResources().getString(R.string.zm_lbl_meeting2chat_pop_post_group_chat_283901);
                                } else {
                                    if (isMUC) {
                                        msgMeetingCardContent = Html.fromHtml(context.getResources().getString(R.string.zm_lbl_meeting2chat_channel_posted_283901, sessionName)).toString();
                                    } else {
                                        msgMeetingCardContent = Html.fromHtml(context.getResources().getString(R.string.zm_lbl_meeting2chat_posted_283901, sessionName)).toString();
                                    }
                                }
                            } else {
                                if (isMUC) {
                                    msgMeetingCardContent = Html.fromHtml(context.getResources().getString(R.string.zm_lbl_meeting2chat_channel_posted_283901, sessionName)).toString();
                                } else {
                                    msgMeetingCardContent = Html.fromHtml(context.getResources().getString(R.string.zm_lbl_meeting2chat_posted_283901, sessionName)).toString();
                                }
                            }
                        }
                        messageContent = msgMeetingCardContent;
                    } else {
                        // Outside my notes session the card summary is used, falling back to the
                        // body and then to "". Card type 1 shows the post title with the prefix
                        // flag; every other type wraps the summary in the assets string without a
                        // prefix.
                        CharSequence msgMeetingCardContent;
                        MeetingCardSummaryInfo cardSummaryInfo = zoomMessage.getMeetingCardSummaryInfo();
                        CharSequence content2 = null;
                        if (cardSummaryInfo != null) {
                            content2 = cardSummaryInfo.summary;
                        }
                        if (StringUtils.isEmptyOrNull(content2)) {
                            content2 = zoomMessage.getBody();
                            if (content2 == null) {
                                content2 = "";
                            }
                        }
                        if (cardType == 1) {
                            if (isFromMeOrIndividualChatOrMySelfSession) {
                                msgMeetingCardContent = context.getString(R.string.zm_lbl_meeting2chat_pop_post_title_283901);
                            } else {
                                msgMeetingCardContent = TextUtils.concat(senderName, ": ", context.getString(R.string.zm_lbl_meeting2chat_pop_post_title_283901));
                            }
                        } else {
                            msgMeetingCardContent = context.getString(R.string.zm_lbl_meeting2chat_assets_283901, content2);
                        }
                        messageContent = msgMeetingCardContent;
                    }
                    break;
                }
                // Call outcome types map to fixed strings with no sender prefix.
                case 50:
                    messageContent = context.getString(R.string.zm_mm_video_missed_call_895990);
                    break;
                case 51:
                    messageContent = context.getString(R.string.zm_mm_video_accepted_call_895990);
                    break;
                case 52:
                    messageContent = context.getString(R.string.zm_mm_video_declined_call_895990);
                    break;
                case 53:
                    messageContent = context.getString(R.string.zm_mm_video_unknown_call_895990);
                    break;
                case 54:
                    messageContent = context.getString(R.string.zm_mm_video_canceled_call_895990);
                    break;
                case 55:
                    messageContent = context.getString(R.string.zm_msg_video_calling_out_895990);
                    break;
                case 101:
                    messageContent = context.getString(R.string.zm_msg_phone_calling_out_895990);
                    break;
                case 102:
                    messageContent = context.getString(R.string.zm_mm_phone_accepted_call_895990);
                    break;
                case 103:
                    messageContent = context.getString(R.string.zm_mm_phone_declined_call_895990);
                    break;
                case 104:
                    messageContent = context.getString(R.string.zm_mm_phone_missed_call_895990);
                    break;
                case 61: {
                    // The CMC summary text from ChatAppHelper follows the prefix flag.
                    CharSequence summaryInfo = ChatAppHelper.getCmcSummaryText(context, zoomMessage.MCCGetSummaryInfo());
                    CharSequence msgCMCContent = null;
                    if (isFromMeOrIndividualChatOrMySelfSession) {
                        msgCMCContent = summaryInfo;
                    } else {
                        msgCMCContent = TextUtils.concat(senderName, ": ", summaryInfo);
                    }
                    messageContent = msgCMCContent;
                    break;
                }
                // The schedule summary is built by ChatAppHelper from the schedule info and the
                // server-side time, with no prefix.
                case 62:
                    messageContent = ChatAppHelper.getScheduleMessageSummary(context, zoomMessage.getScheduleMeetingInfo(),
                            zoomMessage.getServerSideTime());
                    break;
                default:
                    // An unrecognised type leaves null, which is returned unless the
                    // deleted-thread check below replaces it.
                    messageContent = null;
                    break;
            }
        } else {
            // Messages that couldReallySupport rejects use non-empty backward-compatibility
            // content or the generic unsupported string. The prefix follows the same rule as PMC
            // value 3.
            ZMsgProtos.MsgBackwardCompatibilityInfo msgBackwardCompatibilityInfo =
                    zoomMessage.getBackwardCompatibilityInfo();
            CharSequence content3 = null;
            if (msgBackwardCompatibilityInfo != null &&
                    !StringUtils.isEmptyOrNull(msgBackwardCompatibilityInfo.getBcContent())) {
                content3 = msgBackwardCompatibilityInfo.getBcContent();
            } else {
                content3 = context.getString(R.string.zm_msg_unsupport_message_13802);
            }
            if (!isFromMe || withoutSenderName) {
                return TextUtils.concat(senderName, ": ", content3);
            }
            return content3;
        }

        // Only the switch path reaches this check, since every earlier branch has returned. A
        // deleted thread replaces any switch result, including null. With withoutSenderName set,
        // the sender name is prefixed; otherwise the plain deleted-thread string is used.
        if (zoomMessage.IsDeletedThread()) {
            if (withoutSenderName) {
                messageContent = senderName + ": " + context.getString(R.string.zm_lbl_msg_deleted_thread_88133);
            } else {
                messageContent = context.getResources().getString(R.string.zm_lbl_msg_deleted_thread_88133);
            }
        }
        return messageContent;
    }

    /**
     * Cuts out the characters covered by style items whose type has bit 0x800 set, with inclusive
     * start and end. Items are walked in order, and the gap between the previous end + 1 and the
     * current start is appended each time. Example: "abcdefgh" with one item 2..4 appends "ab",
     * then the tail "fgh", giving "abfgh". src is returned unchanged when empty, when the style is
     * null, when no item has the bit, or when an item covers the whole text.
     */
    private static SpannableStringBuilder applyStrikeStyle(SpannableStringBuilder src,
                                                           ZMsgProtos.FontStyle fontStyle) {
        if (StringUtils.isEmptyOrNull(src)) {
            return src;
        }
        if (fontStyle == null) {
            return src;
        }
        SpannableStringBuilder output = new SpannableStringBuilder();
        int startpos = 0;
        int endpos = -1;

        for (int i = 0; i < fontStyle.getItemCount(); i++) {
            ZMsgProtos.FontStyleItem item = fontStyle.getItem(i);
            if ((item.getType() & 0x800L) == 2048L) {
                startpos = item.getStartpos();
                // endpos < startpos means an item that starts at or before the previous end adds
                // no gap text, so output order assumes ascending, non-overlapping items. startpos
                // <= src.length() keeps subSequence in bounds.
                if (endpos >= -1 && endpos < startpos && startpos <= src.length()) {
                    output.append(src.subSequence(endpos + 1, startpos));
                }
                endpos = item.getEndpos();

                if (startpos == 0 && endpos == src.length() - 1) {// 去除删除线后没有其他文本
                    return src;
                }
            }
        }

        // Still -1 means no struck item was found, so the original text, spans included, is
        // returned.
        if (endpos == -1) {
            return src;
        }
        // The tail after the last struck range is appended only when endpos lies inside the text
        // and is not negative.
        if (endpos >= 0 && endpos < src.length()) {
            output.append(src.subSequence(endpos + 1, src.length()));
        }

        // Only one leading newline is removed, the one left when a struck range ended just before
        // a line break.
        if (output.toString().startsWith("\n")) {
            output.delete(0, 1);
        }
        Logger2.info(TAG, "output=" + output);
        return output;
    }

    /**
     * A null contact id gives false. For a group item, membership is asked of the messenger by
     * JID. For a one-to-one item, the session id must equal the contact id.
     */
    public static boolean isBuddyInSession(@NonNull ZoomMessenger zoomMessenger,
                                           @NonNull ChatListItem chatListItem, String contactId) {
        if (contactId == null) {
            return false;
        }
        if (chatListItem.isGroup()) {
            return zoomMessenger.isBuddyWithJIDInGroup(contactId, chatListItem.getSessionId());
        } else {
            return StringUtils.isSameString(chatListItem.getSessionId(), contactId);
        }
    }

    /**
     * Opens the channel named by the schedule info's getCmcChannelId through openChat; null info
     * or a null activity does nothing.
     */
    public static void openScheduleMeetingChat(FragmentActivity activity,
                                               IMProtos.ScheduleMeetingInfo info,
                                               @NonNull MessengerInstance messengerInstance,
                                               @NonNull NavigationComponent navigationComponent
    ) {
        if (info == null || activity == null) {
            return;
        }
        openChat(activity, info.getCmcChannelId(), messengerInstance, navigationComponent);
    }

    /**
     * Steps in order: reject an empty id or null activity, stop with a toast when the connection
     * is not good, fetch IIMChatService (none means no action), then open. A known group opens
     * directly. Any other id goes through the deep-link access check, whose callback may run
     * later. Both paths pass a bundle with NEED_CLOSE_EXISTING_FRAGMENT set to false.
     */
    public static void openChat(@Nullable FragmentActivity activity,
                                @Nullable String sessionId,
                                @NonNull MessengerInstance messengerInstance,
                                @NonNull NavigationComponent navigationComponent) {

        if (StringUtils.isEmptyOrNull(sessionId) || activity == null) {
            return;
        }

        ZoomMessenger zmPTApp = messengerInstance.getZoomMessenger();
        // A null messenger is not stopped here; the group lookup then yields null and the
        // access-check path runs.
        if (zmPTApp != null && !zmPTApp.isConnectionGood()) {
            ZmToast.show(R.string.zm_msg_disconnected_try_again, Toast.LENGTH_LONG);
            return;
        }

        IIMChatService chatService = ServiceBridge.getInstance().getService(IIMChatService.class);
        if (chatService == null) {
            return;
        }

        ZoomGroup group = zmPTApp == null ? null : zmPTApp.getGroupById(sessionId);
        Bundle bundle = new Bundle();
        bundle.putBoolean("NEED_CLOSE_EXISTING_FRAGMENT", false);
        if (group != null) {
            chatService.startChat(activity, sessionId, true, bundle);
        } else {
            // Result handling: a null code is treated as -1 and gets the no-chat toast. 0 runs
            // chatOpener.open, whose callback starts the chat whatever its own code. 9 with
            // subCode 13 shows an alert dialog only when the activity is a ZMActivity. 9 with any
            // other subCode, and every other non-zero code, gets the toast.
            navigationComponent.getDeepLinkHandler().sessionAccessChecker.check(
                    sessionId,
                    null,
                    3,
                    false,
                    (errorCode, subCode, bGroup) -> {
                        // Normalising null first keeps the unboxing into int from throwing.
                        if (errorCode == null) {
                            errorCode = -1;
                        }
                        int error = errorCode;
                        if (error == 0) {
                            navigationComponent.getDeepLinkHandler().chatOpener.open(activity, sessionId,
                                    (errorCode2, bGroup2) -> chatService.startChat(activity, sessionId, true, bundle));
                        } else if (error != 9) {
                            ZmToast.show(R.string.zm_deeplink_error_no_chat_356146, Toast.LENGTH_LONG);
                        } else {
                            if (subCode != null && subCode == 13) { // cmc
                                if (activity instanceof ZMActivity) {
                                    DialogUtils2.showFragmentResAlertDialog((ZMActivity) activity, R.string.zm_deeplink_error_sub_cmc_not_in_channel_896787, R.string.zm_btn_ok);
                                }
                            } else {
                                ZmToast.show(R.string.zm_deeplink_error_no_chat_356146, Toast.LENGTH_LONG);
                            }
                        }
                    }
            );
        }
    }

    /**
     * 判断会话列表新样式下是否显示New Badge
     *
     * @return 是否显示
     */
    public static boolean hasNewUnreadBadge(@NonNull MessengerInstance messengerInstance,
                                            @NonNull ChatListItem item) {
        // Returns false when the messenger is missing or the new unread style is off. Muted items
        // badge when the total is positive, or when it is 0 and an unread thread exists. Example:
        // a group with 0 @-messages, 3 messages and a total of 0 badges, unless it is the
        // contact-requests session.
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }
        if (!messengerInstance.isEnableNewUnreadStyleInSidebar()) {
            return false;
        }
        int countTotal = item.getUnreadCount(); // Unread Count
        int countForce = item.getAtMessageCount(); // @消息个数
        int countUnread = item.getMessageCount(); // Messages Count

        boolean isMuted = item.isMuted();
        boolean isGroup = item.isGroup();
        boolean isMyNote = MessageUtil.isMyself(item.getSessionId(), messengerInstance);
        boolean isConsent = false;
        if (item instanceof ConsentSessionItem) {
            isConsent = ((ConsentSessionItem) item).isConsent;
        }
        boolean isSpecialGroupType = item.isSpecialEntry();
        String cXMPPJid = zoomMessenger.getContactRequestsSessionID();
        if (isMuted) {
            return countTotal > 0 || (item.hasUnreadThread() && countTotal == 0);
        }
        boolean isNotesNotificationEnabled = zoomMessenger.isEnableMyNoteNotificationSetting();
        if (countForce == 0 && countUnread > 0 && countTotal <= 0
                && (isGroup || (isMyNote && isNotesNotificationEnabled))
                && !TextUtils.equals(cXMPPJid, item.getSessionId())) {
            return true;
        }

        // Special entries always badge, except a ConsentSessionItem whose isConsent is true.
        if (isSpecialGroupType && !isConsent) {
            return true;
        }

        // 再根据Total判断是否显示，联系人请求会话只看Messages Count
        int sum = (isGroup || (isMyNote && isNotesNotificationEnabled) ? countForce : countUnread) + countTotal;
        return (TextUtils.equals(cXMPPJid, item.getSessionId()) ? countUnread : sum) != 0;
    }

    /**
     * Acts only on bot cards whose status lacks bit 8. It also needs both services and the header
     * schedule-card switch, then opens the detail by the card's number.
     */
    public static void openCalendarEventDetail(Activity activity,
                                               IMProtos.ScheduleMeetingInfo scheduleMeetingInfo) {
        if (scheduleMeetingInfo == null || !scheduleMeetingInfo.getIsBotCard()) {
            return;
        }
        if ((scheduleMeetingInfo.getStatus() & 8L) == 8L) {
            return;
        }

        IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
        IZCalendarService zCalendarService =
                ServiceBridge.getInstance().getService(IZCalendarService.class);

        if (iMainService != null && zCalendarService != null && iMainService.isEnableCmcScheduleCardOnHeader()) {
            zCalendarService.openCalendarEventDetail(activity, scheduleMeetingInfo.getNumber());
        }
    }

    /**
     * Uses the same bot-card and status-bit gating, but needs only the calendar service. It opens
     * the detail with the scene string only on Android P or newer; older versions do nothing.
     */
    public static void openCalendarEventDetailV2(Activity activity,
                                                 IMProtos.ScheduleMeetingInfo scheduleMeetingInfo,
                                                 String scene) {
        if (scheduleMeetingInfo == null || !scheduleMeetingInfo.getIsBotCard()) {
            return;
        }
        if ((scheduleMeetingInfo.getStatus() & 8L) == 8L) {
            return;
        }

        IZCalendarService mZCalendarService =
                ServiceBridge.getInstance().getService(IZCalendarService.class);
        if (mZCalendarService == null) {
            return;
        }
        if (ZmOsUtils.isAtLeastP()) {
            mZCalendarService.openCalendarEventDetail_v2(activity, scene);
        }
    }

    /**
     * True only for item types 69 and 70 that carry a non-empty callId.
     */
    public static boolean isCallMessage(@Nullable MessageItem item) {
        if (item == null) {
            return false;
        }
        final int type = item.messageType;
        if ((type == 69 || type == 70)
                && !StringUtils.isEmptyOrNull(item.callId)) {
            return true;
        }
        return false;
    }


    /**
     * Item types 59 and 60 are replyable only when the session and message are both found and the
     * message is pure text. Types 0 and 1 are always replyable; every other type is not.
     */
    public static boolean isReplyableMessage(@NonNull ZoomMessenger zoomMessenger, @NonNull MessageItem item) {
        ZoomChatSession zoomChatSession = zoomMessenger.getSessionById(item.sessionId);
        ZoomMessage zoomMessage;
        boolean isTextMessage = zoomChatSession != null && (zoomMessage = zoomChatSession.getMessageById(item.messageId)) != null && zoomMessage.isPureTextMessage();
        item.attachments.size();
        return (item.messageType == 59 || item.messageType == 60) ? isTextMessage
                : (item.messageType == 1 || item.messageType == 0);
    }

    /**
     * Pinning needs the item to support pins, a messenger, the system pin switch, no failure flag
     * or error code, permission to delete the item in its session, and no restriction. Delete
     * permission therefore gates pin permission.
     */
    public static boolean canPinMessage(@NonNull MessengerInstance messengerInstance, @Nullable MessageItem item) {
        if (item == null) {
            return false;
        }
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }
        if (!item.isPinSupported) {
            return false;
        }
        String sessionId = item.sessionId;

        boolean isSystemEnable = zoomMessenger.isPinMessageEnabled();

        boolean isError = item.isFailed || item.errorCode != 0;
        boolean isSessionEnable = !isError;

        boolean isRestricted = item.isRestricted();
        boolean canDeleteMessage = item.canDelete(sessionId);

        return isSystemEnable && isSessionEnable && canDeleteMessage && !isRestricted;
    }

    /**
     * Acts only for channels the status manager marks with a new badge. It sends a one-item list
     * of type 0 for the session to updateNewBadgeStatus and returns that call's string, so calling
     * it changes badge state rather than only reading it.
     */
    public static String getNewBadgeStatus(@NonNull MessengerInstance messengerInstance,
                                           @Nullable String sessionId) {
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return null;
        }

        IndividualChannelStatusMgr individualChannelStatusMgr = messengerInstance.getIndividualChannelStatusMgr();
        if (individualChannelStatusMgr == null) {
            return null;
        }

        if (!individualChannelStatusMgr.isChannelWithNewBadge(sessionId)) {
            return null;
        }

        List<ZMsgProtos.NewBadgeItemInfo> list = Collections.singletonList(
                ZMsgProtos.NewBadgeItemInfo.newBuilder().setSessionOrSpaceId(sessionId).setType(0).build());
        return individualChannelStatusMgr.updateNewBadgeStatus(list, 0, false);

    }

    /**
     * Nothing is shown for code 0, for a context that is not an active ZMActivity, or in the
     * forward scene for any code except 40115. Outside the forward scene every non-zero code shows
     * the generic unshare-failed text in an ErrorMsgDialog.
     */
    public static void showFileUnshareError(@Nullable Context ctx, long errorCode, boolean isForwardScene) {
        if (errorCode == 0) {
            return;
        }
        if (!(ctx instanceof ZMActivity)) {
            return;
        }
        ZMActivity fragmentActivity = (ZMActivity) ctx;
        if (!fragmentActivity.isActive()) {
            return;
        }
        String errorText = null;
        if (isForwardScene) {
            if (errorCode == 40115) {
                errorText = ctx.getString(R.string.zm_im_delete_file_restrictions_878651);
            }
        } else {
            errorText = ctx.getString(R.string.zm_alert_unshare_file_failed);
        }
        if (StringUtils.isEmptyOrNull(errorText)) {
            return;
        }
        ErrorMsgDialog.newInstance(errorText, -1).show(fragmentActivity.getSupportFragmentManager(),
                ErrorMsgDialog.class.getName());
    }

    public static boolean canStartInstantMeeting(@NonNull MessengerInstance messengerInstance,
                                                 @Nullable String sessionId,
                                                 @Nullable ContactDisplayInfo contactDisplayInfo) {
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return false;
        }

        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null)
            return false;

        ZoomGroup zoomGroup = zoomMessenger.getGroupById(sessionId);
        if (zoomGroup == null)
            return false;

        int whoCanChannelInstantMeeting = zoomGroup.getWhoCanChannelInstantMeeting();
        //limit instant meeting:
        int limitInstantMeetingCount = 0;
        boolean isAccountDisableAllChannelInstantMeeting = false;
        boolean isAccountEnableChannelOwnerStartMeeting = false;
        if (ZmMessengerHelper.amISameAccountWithGroupOwner(zoomMessenger, sessionId)) {
            limitInstantMeetingCount = zoomMessenger.getChannelInstantMeetingLimitMembers();
            isAccountDisableAllChannelInstantMeeting = zoomMessenger.isAccountDisableChannelInstantMeeting();
            isAccountEnableChannelOwnerStartMeeting = zoomMessenger.isAccountChannelInstantMeetingOnlyOwnerAdmin();
        } else {
            if (contactDisplayInfo != null) {
                limitInstantMeetingCount = contactDisplayInfo.getChannelInstantMeetingLimitMembers();
                isAccountDisableAllChannelInstantMeeting = contactDisplayInfo.getChannelInstantMeetingSetting() == 2;
                isAccountEnableChannelOwnerStartMeeting = contactDisplayInfo.getChannelInstantMeetingSetting() == 1;
            }
        }
        int groupMemberNum = messengerInstance.getGroupMemberCount(sessionId);
        // One member is subtracted for audited groups, floored at 0. Example: a limit of 10 and 11
        // members in an audited group gives 10, which is not over the limit.
        if (zoomGroup.isAudited()) {
            /*判断频道成员时需要排除守护者*/
            groupMemberNum -= 1;
            groupMemberNum = Math.max(groupMemberNum, 0);
        }

        // A limit of 0 or less means no member cap.
        boolean isGroupMemberOverLimit = limitInstantMeetingCount > 0
                && groupMemberNum > limitInstantMeetingCount;
        boolean isAmIAdmin = messengerInstance.isChannelOwnerOrAdminOrSubAdmin(sessionId);
        if (isAccountDisableAllChannelInstantMeeting || isGroupMemberOverLimit) {
            return false;
        }
        if (isAccountEnableChannelOwnerStartMeeting) {
            // With the owner-only account flag on, any who-can value except 1 is allowed, but only
            // for owners, admins and sub-admins.
            return whoCanChannelInstantMeeting != 1 && isAmIAdmin;
        }
        return whoCanChannelInstantMeeting == 0
                || whoCanChannelInstantMeeting == 2 && isAmIAdmin;
    }

    /**
     * Only ContainerTempBean blocks of the body are used, each checked with the template's
     * settings through getMemberPermissions. A flag ends true once any container reports true for
     * it. A null template or empty body gives (false, false).
     */
    public static Pair<Boolean, Boolean> getGroupPermissions(@Nullable MessageTemplate messageTemplate) {
        if (messageTemplate == null || CollectionUtils.isEmpty((Collection) messageTemplate.getBody())) {
            Boolean res = false;
            return new Pair<>(res, res);
        }

        List<ContainerTempBean> containerTempBeans = new ArrayList<>();
        for (BaseBlock block : messageTemplate.getBody()) {
            if (block instanceof ContainerTempBean) {
                containerTempBeans.add((ContainerTempBean) block);
            }
        }

        boolean meetingChatFeatureAuthorization = false;
        boolean channelFeatureAuthorization = false;
        for (ContainerTempBean containerTempBean : containerTempBeans) {
            Pair<Boolean, Boolean> memberPermissions = getMemberPermissions(containerTempBean.getBlocks(),
                    messageTemplate.getSettings());
            if (!meetingChatFeatureAuthorization && !memberPermissions.getFirst()) {
                meetingChatFeatureAuthorization = false;
            } else {
                meetingChatFeatureAuthorization = true;
            }
            if (!channelFeatureAuthorization && !memberPermissions.getSecond()) {
                channelFeatureAuthorization = false;
            } else {
                channelFeatureAuthorization = true;
            }
        }

        return new Pair<>(meetingChatFeatureAuthorization, channelFeatureAuthorization);
    }

    /**
     * The second value is true if any block is a ChannelFeatureBlock. The first is true only when
     * the sidebar config exists, disables the sidebar, and there is at least one MessageAssetsBean
     * that is not a meeting asset. Example: two meeting assets and no others leave the first value
     * false.
     */
    public static Pair<Boolean, Boolean> getMemberPermissions(@Nullable List<BaseBlock> baseBlocks,
                                                              @Nullable SidebarConfig sidebarConfig) {
        if (CollectionUtils.isEmpty((Collection) baseBlocks)) {
            Boolean res = false;
            return new Pair<>(res, res);
        }
        boolean meetingChatFeatureAuthorization = false;
        boolean channelFeatureAuthorization = false;
        int assetsCount = 0;
        for (BaseBlock block : baseBlocks) {
            if (block instanceof MessageAssetsBean) {
                if (!((MessageAssetsBean) block).isMeetingAsset()) {
                    assetsCount++;
                }
            }
            if (block instanceof ChannelFeatureBlock) {
                channelFeatureAuthorization = true;
            }
        }
        if (sidebarConfig != null && sidebarConfig.getDisableSidebar() && assetsCount != 0) {
            meetingChatFeatureAuthorization = true;
        }

        return new Pair<>(meetingChatFeatureAuthorization, channelFeatureAuthorization);
    }

    /**
     * Used only to decide whether an E2E message gets the decrypt-failed preview: states 7, 4, 1
     * and 2 keep the normal text.
     */
    private static boolean isSupportedType(int messageState) {
        if (messageState == 7 ||
                messageState == 4 ||
                messageState == 1 ||
                messageState == 2) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Whether an external consent session has been passed on to the chat list: the messenger
     * holds a session with its id.
     */
    public static boolean isSessionForwarded(@NonNull MessengerInstance messengerInstance, @NonNull ChatListItem item) {
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        String sessionId = item.getSessionId();
        // A missing messenger or an empty id gives false before any session lookup.
        return zoomMessenger != null && !StringUtils.isEmptyOrNull(sessionId) && zoomMessenger.getSessionById(sessionId) != null;
    }
}
