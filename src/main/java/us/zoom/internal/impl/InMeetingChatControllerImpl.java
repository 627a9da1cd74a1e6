/*
 * Implements the in-meeting chat controller on top of a native chat helper singleton,
 * ZoomMeetingSDKChatHelper. Most methods first check meeting state or webinar mode through
 * MeetingStateHelper, then map SDK enums to integer codes. They call the helper and turn its
 * integer result into a boolean or a MobileRTCSDKError through SdkErrorHelper. Sending builds a
 * ZMBNewChatContext whose rich-text styles are packed into a map of inclusive character ranges
 * keyed by RichTextStyle ordinal; reading a message unpacks the same shape of map back into style
 * items. The one piece of mutable state is legalNoticeSent, shared by the legal-notice getters and
 * resetLegalNoticeState.
 */
package us.zoom.internal.impl;

import android.content.Context;
import android.text.TextUtils;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.utils.meeting.MeetingUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.core.helper.Logger2;
import us.zoom.internal.ShareReasonMapper;
import us.zoom.internal.event.SDKConfUIEventHandler;
import us.zoom.internal.helper.MeetingStateHelper;
import us.zoom.internal.helper.SdkErrorHelper;
import us.zoom.internal.jni.bean.StyleOffset;
import us.zoom.internal.jni.bean.ZMBNewChatContext;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKChatHelper;
import us.zoom.sdk.IRichTextStyleItem;
import us.zoom.sdk.InMeetingChatController;
import us.zoom.sdk.InMeetingChatMessage;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.RichTextStyle;
import us.zoom.sdk.SegmentDetails;
import us.zoom.sdk.ZoomSDKChatMessageType;
import us.zoom.videomeetings.R;

/**
 *  InMeetingChatController 实现
 */
public class InMeetingChatControllerImpl implements InMeetingChatController {

    private static final String TAG = "InMeetingChatControllerImpl";
    private long lastTimestamp = 0;
    private final int limit = 100;
    /**
     * Set once the localized legal-notice strings have been pushed, so later getter calls skip the
     * rebuild; cleared only by resetLegalNoticeState.
     */
    private boolean legalNoticeSent;

    /**
     * Builds the localized legal-notice and button strings into one proto and hands it to the poll
     * UI of the SDK container for the current conference. Each early return leaves legalNoticeSent
     * false, so a later call retries.
     */
    private void initLegalNotices() {
        if (legalNoticeSent) {
            return;
        }
        Context context = VideoBoxApplication.getNonNullInstance();
        if (context == null) {
            return;
        }

        ConfInstInfo confInstInfo = MeetingUtils2.getConfInstInfo();
        // Without conference info there is nothing to attach the strings to, so nothing is pushed
        // and the flag stays unset.
        if (confInstInfo == null) {
            return;
        }
        ConfAppProtos.ChatUniversalUiL10nInfoProto.Builder builder = ConfAppProtos.ChatUniversalUiL10nInfoProto.newBuilder();
        ConfAppProtos.ChatUniversalUiL10nInfoProto chatUniversalUiL10nInfoProto = builder
                .setStrLegalNormal(context.getString(R.string.zm_meeting_chat_legal_normal_notice_859481))
                .setStrLegalWaitingRoomNormal(context.getString(R.string.zm_meeting_chat_legal_waiting_room_normal_notice_859481))
                .setStrLegalCmc(context.getString(R.string.zm_meeting_chat_legal_cmc_notice_859481))
                .setStrLegalArchiveDm(context.getString(R.string.zm_meeting_chat_legal_archive_dm_notice_859481))
                .setStrLegalArchivePublic(context.getString(R.string.zm_meeting_chat_legal_archive_public_notice_859481))
                .setStrLegalDlp(context.getString(R.string.zm_meeting_chat_legal_dlp_notice_859481))
                .setStrLegalDlpArchiveDm(context.getString(R.string.zm_meeting_chat_legal_dlp_archive_dm_notice_859481))
                .setStrLegalDlpArchivePublic(context.getString(R.string.zm_meeting_chat_legal_dlp_archive_public_notice_859481))
                .setStrBtnNormal(context.getString(R.string.zm_legal_notice_question_chat_260953))
                .setStrBtnRec(context.getString(R.string.zm_legal_notice_question_chat_recording_260953))
                .setStrBtnArchive(context.getString(R.string.zm_legal_notice_chat_archiving_with_direct_message_question_446221))
                .setStrBtnDlp(context.getString(R.string.zm_legal_notice_chat_dlp_question_446221))
                .setStrBtnRecArchive(context.getString(R.string.zm_legal_notice_chat_archiving_with_direct_message_cloud_recording_question_446221))
                .setStrBtnRecDlp(context.getString(R.string.zm_legal_notice_chat_dlp_cloud_recording_question_446221))
                .setStrBtnArchiveDlp(context.getString(R.string.zm_legal_notice_chat_dlp_without_direct_message_question_446221))
                .setStrBtnRecArchiveDlp(context.getString(R.string.zm_legal_notice_chat_dlp_with_direct_message_cloud_recording_question_446221))
                .setStrBtnDlpConflict(context.getString(R.string.zm_meeting_chat_legal_btn_dlp_conflict_859481))
                .setStrBtnRecDlpConflict(context.getString(R.string.zm_meeting_chat_legal_btn_rec_dlp_conflict859481))
                .setStrBtnArchiveDlpConflict(context.getString(R.string.zm_meeting_chat_legal_btn_archive_dlp_conflict_859481))
                .setStrBtnRecArchiveDlpConflict(context.getString(R.string.zm_meeting_chat_legal_btn_rec_archive_dlp_conflict_859481))
                .build();
        MeetingSDKMgr.INSTANCE.getSdkContainer().getUniversalUi().getPollUi()
                .setUniversalUiL10nInfo(confInstInfo, chatUniversalUiL10nInfoProto);
        // Set only after the push, so a missing context or missing conference info never marks the
        // strings as delivered.
        legalNoticeSent = true;
    }

    @Override
    public boolean allowAttendeeChat(InMeetingChatController.MobileRTCWebinarChatPrivilege mobileRTCWebinarChatPrivilege) {
        // Works only while in a meeting and only for webinars; changeAttendeeChatPrivilege covers
        // the non-webinar case.
        if(!MeetingStateHelper.isInMeeting(false)) {
            return false;
        }
        if(!MeetingStateHelper.isWebinar()) {
            return false;
        }
        // Enum-to-code mapping sent to the native setter: No_One gives 4, All_Panelists gives 2,
        // All_Panelists_And_Attendees gives 1.
        int ret = 0;
        if (mobileRTCWebinarChatPrivilege == MobileRTCWebinarChatPrivilege.No_One) {
            ret = ZoomMeetingSDKChatHelper.getInstance().setAttendeeChatPrivilege(4);
        } else if (mobileRTCWebinarChatPrivilege == MobileRTCWebinarChatPrivilege.All_Panelists) {
            ret = ZoomMeetingSDKChatHelper.getInstance().setAttendeeChatPrivilege(2);
        } else if (mobileRTCWebinarChatPrivilege == MobileRTCWebinarChatPrivilege.All_Panelists_And_Attendees) {
            ret = ZoomMeetingSDKChatHelper.getInstance().setAttendeeChatPrivilege(1);
        } else {
            // Any other constant skips the native call and feeds 13 into the same success check
            // and log line as a real result.
            ret = 13;
        }
        if(!SdkErrorHelper.isSuccess(ret)) {
            Logger2.error(TAG, "allowAttendeeChat error: " + ret);
        }
        return SdkErrorHelper.isSuccess(ret);
    }

    @Override
    public boolean changeAttendeeChatPrivilege(InMeetingChatController.MobileRTCMeetingChatPrivilege mobileRTCMeetingChatPrivilege) {
        if (!MeetingStateHelper.isInMeeting(false)) {
            return false;
        }
        // Rejects webinars, the mirror image of allowAttendeeChat. Both methods write through the
        // same setAttendeeChatPrivilege call.
        if (MeetingStateHelper.isWebinar()) {
            return false;
        }
        int ret = 0;
        // Mapping for regular meetings: No_One gives 4, Host_Only gives 3, Everyone_Publicly gives
        // 5, and Everyone_Publicly_And_Privately gives 1.
        if (mobileRTCMeetingChatPrivilege == MobileRTCMeetingChatPrivilege.No_One) {
            ret = ZoomMeetingSDKChatHelper.getInstance().setAttendeeChatPrivilege(4);
        } else if (mobileRTCMeetingChatPrivilege == MobileRTCMeetingChatPrivilege.Host_Only) {
            ret = ZoomMeetingSDKChatHelper.getInstance().setAttendeeChatPrivilege(3);
        } else if (mobileRTCMeetingChatPrivilege == MobileRTCMeetingChatPrivilege.Everyone_Publicly) {
            ret = ZoomMeetingSDKChatHelper.getInstance().setAttendeeChatPrivilege(5);
        } else if (mobileRTCMeetingChatPrivilege == MobileRTCMeetingChatPrivilege.Everyone_Publicly_And_Privately) {
            ret = ZoomMeetingSDKChatHelper.getInstance().setAttendeeChatPrivilege(1);
        } else {
            ret = 13;
        }
        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.error(TAG, "changeAttendeeChatPriviledge error: " + ret);
        }
        return SdkErrorHelper.isSuccess(ret);
    }

    /**
     * A null id returns an error without reaching the native helper; any other id is passed
     * through, and the native result is converted with SdkErrorHelper.toSdkError.
     */
    @Override
    public MobileRTCSDKError deleteChatMessage(String messageId) {
        if(messageId == null) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }
        int ret = ZoomMeetingSDKChatHelper.getInstance().deleteChatMessage(messageId);
        if(!SdkErrorHelper.isSuccess(ret)) {
            Logger2.error(TAG, "deleteChatMessage error: " + ret);
        }
        return SdkErrorHelper.toSdkError(ret);
    }

    @Override
    public List<String> getAllChatMessageID() {
        return ZoomMeetingSDKChatHelper.getInstance().getAllChatMessageIds();
    }

    /**
     * Returns an empty string outside a meeting.
     */
    @Override
    public String getChatLegalNoticesExplained() {
        if (!MeetingStateHelper.isInMeeting(false)) {
            return "";
        }

        // Runs before the lookup so that the localized strings have been pushed at least once by
        // this instance.
        initLegalNotices();

        return MeetingUtils2.getChatLegalNoticesExplained(false);
    }

    @Override
    public String getChatLegalNoticesPrompt() {
        if (!MeetingStateHelper.isInMeeting(false)) {
            return "";
        }

        initLegalNotices();

        return MeetingUtils2.getChatLegalNoticesPrompt(false);
    }

    /**
     * Returns null only for a null or empty id. Otherwise it always builds a message by asking the
     * helper for each field separately, keyed by the same id.
     */
    @Override
    public InMeetingChatMessage getChatMessageById(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        InMeetingChatMessageImpl msg = new InMeetingChatMessageImpl();
        int chatMsgType = ZoomMeetingSDKChatHelper.getInstance().getChatMessageType(id);
        // The native type code is converted with ShareReasonMapper, which sendMessage also uses in
        // the opposite direction.
        ZoomSDKChatMessageType type = ShareReasonMapper.toChatMessageType(chatMsgType);
        msg.setChatMessageType(type);
        msg.setMsgId(id);
        msg.setSenderUserId(ZoomMeetingSDKChatHelper.getInstance().getSenderUserId(id));
        msg.setSenderDisplayName(ZoomMeetingSDKChatHelper.getInstance().getSenderDisplayName(id));
        msg.setContent(ZoomMeetingSDKChatHelper.getInstance().getMessageContent(id));
        msg.setTime(ZoomMeetingSDKChatHelper.getInstance().getMessageTime(id));
        msg.setReceiverUserId(ZoomMeetingSDKChatHelper.getInstance().getReceiverUserId(id));
        msg.setReceiverDisplayName(ZoomMeetingSDKChatHelper.getInstance().getReceiverDisplayName(id));
        msg.setComment(ZoomMeetingSDKChatHelper.getInstance().isCommentMessage(id));
        msg.setThread(ZoomMeetingSDKChatHelper.getInstance().isThreadMessage(id));
        // The native style offsets map is converted by toStyleItems, which yields null when the
        // map is null or empty, and that null is passed on to applyTextStyleItems.
        msg.applyTextStyleItems(toStyleItems(ZoomMeetingSDKChatHelper.getInstance().getStyleOffsets(id)));
        msg.setThreadId(ZoomMeetingSDKChatHelper.getInstance().getThreadId(id));

        return msg;
    }

    /**
     * Returns 0 when file transfer is disabled, while getTransferFileTypeAllowList returns null in
     * the same case.
     */
    @Override
    public long getMaxTransferFileSize() {
        if(!isFileTransferEnable()) {
            return 0;
        }
        return ZoomMeetingSDKChatHelper.getInstance().getMaxTransferFileSize();
    }

    /**
     * Gives Invalid for webinars without checking whether a meeting is in progress. It reads the
     * same native value as getWebinarAttendeeChatPrivilege, and the webinar flag picks which enum
     * the value is converted into.
     */
    @Override
    public InMeetingChatController.MobileRTCMeetingChatPrivilege getMeetingAttendeeChatPrivilege() {
        if (MeetingStateHelper.isWebinar()) {
            return MobileRTCMeetingChatPrivilege.Invalid;
        }
        int status = ZoomMeetingSDKChatHelper.getInstance().getAttendeeChatPrivilege();
        return MeetingStateHelper.toMeetingChatPrivilege(status);
    }

    @Override
    public MobileRTCWebinarPanelistChatPrivilege getPanelistChatPrivilege() {
        int privilege = ZoomMeetingSDKChatHelper.getInstance().getPanelistChatPrivilege();
        return MeetingStateHelper.toPanelistChatPrivilege(privilege);
    }

    /**
     * Returns text only when the share-chat notice is available and share chat is currently
     * started; every other case yields an empty string.
     */
    @Override
    public String getShareMeetingChatStartedLegalNoticeContent() {
        if (!isShareMeetingChatLegalNoticeAvailable()) {
            return "";
        }
        if (ZoomMeetingSDKChatHelper.getInstance().isShareMeetingChatStarted()) {
            Context context = VideoBoxApplication.getNonNullInstance();
            if (null != context) {
                return context.getResources().getString(R.string.zm_share_chat_nhost_nbelong_413279);
            }
        }
        return "";
    }

    /**
     * The counterpart of the started notice: returns text only when the notice is available and
     * share chat is not started.
     */
    @Override
    public String getShareMeetingChatStoppedLegalNoticeContent() {
        if (!isShareMeetingChatLegalNoticeAvailable()) {
            return "";
        }
        if (!ZoomMeetingSDKChatHelper.getInstance().isShareMeetingChatStarted()) {
            Context context = VideoBoxApplication.getNonNullInstance();
            if (null != context) {
                return context.getResources().getString(R.string.zm_share_chat_stop_413279);
            }
        }
        return "";
    }

    @Override
    public String getTransferFileTypeAllowList() {
        if(!isFileTransferEnable()) {
            return null;
        }
        return ZoomMeetingSDKChatHelper.getInstance().getTransferFileTypeAllowList();
    }

    /**
     * Gives Invalid for non-webinars. Otherwise it decodes the shared attendee privilege value
     * into the webinar enum.
     */
    @Override
    public MobileRTCWebinarChatPrivilege getWebinarAttendeeChatPrivilege() {
        if (!MeetingStateHelper.isWebinar()) {
            return MobileRTCWebinarChatPrivilege.Invalid;
        }
        int status = ZoomMeetingSDKChatHelper.getInstance().getAttendeeChatPrivilege();
        return MeetingStateHelper.toWebinarChatPrivilege(status);
    }

    /**
     * Outside a meeting chat counts as disabled. Inside a meeting with no conference context it
     * counts as enabled.
     */
    @Override
    public boolean isChatDisabled() {
        if(!MeetingStateHelper.isInMeeting(false)) {
            return true;
        }
        CmmConfContext confContext = ZoomMeetingSDKBridgeHelper.getInstance().getConfContext();
        if (confContext != null) {
            return confContext.isChatOff();
        }
        return false;
    }

    @Override
    public boolean isChatMessageCanBeDeleted(String msgId) {
        if(msgId == null) {
            return false;
        }
        return ZoomMeetingSDKChatHelper.getInstance().isChatMessageCanBeDeleted(msgId);
    }

    @Override
    public boolean isFileTransferEnable() {
        return ZoomMeetingSDKChatHelper.getInstance().isFileTransferEnabled();
    }

    @Override
    public boolean isMeetingChatLegalNoticeAvailable() {
        return ZoomMeetingSDKChatHelper.getInstance().isMeetingChatLegalNoticeAvailable();
    }

    /**
     * Same decision order as isChatDisabled, but it reads the private-chat flag from the
     * conference context.
     */
    @Override
    public boolean isPrivateChatDisabled() {
        if (!MeetingStateHelper.isInMeeting(false)) {
            return true;
        }
        CmmConfContext confContext = ZoomMeetingSDKBridgeHelper.getInstance().getConfContext();
        if (confContext != null) {
            return confContext.isPrivateChatOFF();
        }
        return false;
    }

    @Override
    public boolean isShareMeetingChatLegalNoticeAvailable() {
        return ZoomMeetingSDKChatHelper.getInstance().isShareMeetingChatLegalNoticeAvailable();
    }

    /**
     * A null message gives SDKERR_WRONG_USAGE. Otherwise content, receiver, type, thread id and
     * segment details are forwarded to sendMessage unchanged.
     */
    @Override
    public MobileRTCSDKError sendChatMsgTo(InMeetingChatMessage inMeetingChatMessage) {
        if(inMeetingChatMessage == null) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        return sendMessage(inMeetingChatMessage.getContent(), inMeetingChatMessage.getReceiverUserId(),
                inMeetingChatMessage.getChatMessageType(), inMeetingChatMessage.getThreadId(),
                inMeetingChatMessage.getSegmentDetails());
    }

    @Override
    public MobileRTCSDKError setPanelistChatPrivilege(MobileRTCWebinarPanelistChatPrivilege mobileRTCWebinarPanelistChatPrivilege) {
        int type = 0;
        // ChatPrivilege_All maps to 2 and ChatPrivilege_AllPanelist to 1. Any other constant
        // leaves type at 0, which is still sent to the native setter.
        switch(mobileRTCWebinarPanelistChatPrivilege) {
            case ChatPrivilege_All:
                type = 2;
                break;
            case ChatPrivilege_AllPanelist:
                type = 1;
                break;
        }

        int ret = ZoomMeetingSDKChatHelper.getInstance().setPanelistChatPrivilege(type);
        if(!SdkErrorHelper.isSuccess(ret)) {
            Logger2.error(TAG, "setPanelistChatPrivilege error: " + ret);
        }
        return SdkErrorHelper.toSdkError(ret);
    }

    /**
     * An empty path is checked before the feature flag, so an empty path with transfer disabled
     * reports SDKERR_INVALID_PARAMETER.
     */
    @Override
    public MobileRTCSDKError transferFile(String filePath, long userId) {
        if(TextUtils.isEmpty(filePath)) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }
        if(!isFileTransferEnable()) {
            return MobileRTCSDKError.SDKERR_MEETING_DONT_SUPPORT_FEATURE;
        }

        // Sends to the single given user with a third argument of 3, whereas transferFileToAll
        // passes receiver 0 and 0.
        int ret = ZoomMeetingSDKChatHelper.getInstance().transferFile(userId, filePath, 3);
        if(!SdkErrorHelper.isSuccess(ret)) {
            Logger2.error(TAG, "transferFile error: " + ret);
        }
        return SdkErrorHelper.toSdkError(ret);
    }

    /**
     * Same guard order as transferFile: first an empty path, then whether the feature is enabled.
     */
    @Override
    public MobileRTCSDKError transferFileToAll(String filePath) {
        if(TextUtils.isEmpty(filePath)) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }
        if(!isFileTransferEnable()) {
            return MobileRTCSDKError.SDKERR_MEETING_DONT_SUPPORT_FEATURE;
        }

        int ret = ZoomMeetingSDKChatHelper.getInstance().transferFile(0, filePath, 0);
        if(!SdkErrorHelper.isSuccess(ret)) {
            Logger2.error(TAG, "transferFileToAll error: " + ret);
        }
        return SdkErrorHelper.toSdkError(ret);
    }

    /**
     * Shared send path. It validates the text, requires a non-empty waiting-room list for
     * waiting-room messages, then fills a ZMBNewChatContext and passes it to the native
     * sendChatMessage.
     */
    private MobileRTCSDKError sendMessage(String message, long userId, ZoomSDKChatMessageType type, String threadId, List<SegmentDetails> segmentDetails) {
        if (message == null || TextUtils.isEmpty(message)) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }

        // A message aimed at the waiting room is refused with SDKERR_WRONG_USAGE when no
        // waiting-room users are listed, before any native call.
        if (type == ZoomSDKChatMessageType.ZoomSDKChatMessageType_To_WaitingRoomUsers) {
            List<Long> userIds = SDKConfUIEventHandler.getInstance().geWatingRoomList();
            if (null == userIds || userIds.isEmpty()) {
               return MobileRTCSDKError.SDKERR_WRONG_USAGE;
            }
        }

        ZMBNewChatContext context = new ZMBNewChatContext();
        context.content = message;
        context.receiver = userId;
        context.chatMessageType = ShareReasonMapper.toNativeChatMessageType(type);
        context.threadId = threadId;
        // The style map is keyed by RichTextStyle ordinal and holds inclusive character ranges
        // built from the segments in order.
        context.styleOffsetMap = buildStyleMap(segmentDetails);

        int ret = ZoomMeetingSDKChatHelper.getInstance().sendChatMessage(context);
        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.error(TAG, "sendMsgTo error: " + ret + ", threadId: " + threadId + ", type: " + type);
        }
        return SdkErrorHelper.toSdkError(ret);
    }

    /**
     * 构造style指针
     */
    private HashMap<Integer, ArrayList<StyleOffset>>  buildStyleMap(List<SegmentDetails> segmentDetails) {
        // Walks the segments in order and treats their contents as joined end to end, turning each
        // segment's flags and attributes into inclusive ranges filed under style ordinals. Entries
        // that carry no payload use an empty reserve string. An empty segment list yields an empty
        // map.
        HashMap<Integer, ArrayList<StyleOffset>> map = new HashMap<>();

        if (segmentDetails.isEmpty()) {
            return map;
        }

        // Running character position. It advances by each segment's length, so offsets refer to
        // the concatenated text.
        int intStart = 0;
        for (SegmentDetails segmentDetail : segmentDetails) {
            int intEnd = intStart + segmentDetail.strContent.length();
            // End is inclusive. With segments "Hi" then " there", the first range is 0..1 and the
            // second is 2..7. An empty segment at position 5 gives start 5 and end 4.
            StyleOffset offset = new StyleOffset(intStart, intEnd - 1, "");

            if (segmentDetail.bBold) {
                addStyle(map, RichTextStyle.TextStyle_Bold, offset);
            }

            if (segmentDetail.bItalic) {
                addStyle(map, RichTextStyle.TextStyle_Italic, offset);
            }

            if (segmentDetail.bStrikethrough) {
                addStyle(map, RichTextStyle.TextStyle_Strikethrough, offset);
            }

            if (segmentDetail.bBulletedList) {
                addStyle(map, RichTextStyle.TextStyle_BulletedList, offset);
            }

            if (segmentDetail.bNumberedList) {
                addStyle(map, RichTextStyle.TextStyle_NumberedList, offset);
            }

            if (segmentDetail.bUnderline) {
                addStyle(map, RichTextStyle.TextStyle_Underline, offset);
            }

            if (segmentDetail.bQuote) {
                addStyle(map, RichTextStyle.TextStyle_Quote, offset);
            }


            // A link, font size, color, paragraph or indent needs its own payload in reserve. Each
            // of these gets a fresh copy, so the shared offset keeps its empty reserve for the
            // flag styles.
            if (!segmentDetail.insertLinkUrl.isEmpty()) {
                StyleOffset styleOffset = new StyleOffset(offset.start, offset.end, offset.reserve);
                styleOffset.reserve = segmentDetail.insertLinkUrl;
                addStyle(map, RichTextStyle.TextStyle_InsertLink, styleOffset);
            }

            // Only positive sizes are recorded. FontSize_Small becomes "s", FontSize_Large becomes
            // "l", and any other positive value becomes "m".
            if (segmentDetail.fontSizeAttrs.fontSize > 0) {
                StyleOffset styleOffset = new StyleOffset(offset.start, offset.end, offset.reserve);
                if (segmentDetail.fontSizeAttrs.fontSize == SegmentDetails.FontSizeAttrs.FontSize_Small) {
                    styleOffset.reserve = "s";
                } else if (segmentDetail.fontSizeAttrs.fontSize == SegmentDetails.FontSizeAttrs.FontSize_Large) {
                    styleOffset.reserve = "l";
                } else {
                    styleOffset.reserve = "m";
                }
                addStyle(map, RichTextStyle.TextStyle_FontSize, styleOffset);
            }

            // The color is recorded only if some channel is above zero, so red, green and blue all
            // zero produce no font-color entry.
            if (segmentDetail.fontColorAttrs.red > 0 || segmentDetail.fontColorAttrs.green > 0 || segmentDetail.fontColorAttrs.blue > 0) {
                StyleOffset styleOffset = new StyleOffset(offset.start, offset.end, offset.reserve);
                // Packs the channels as two-digit uppercase hex. For example, red 255, green 128
                // and blue 0 give "FF8000".
                styleOffset.reserve = String.format("%02x%02x%02x",
                        segmentDetail.fontColorAttrs.red,segmentDetail.fontColorAttrs.green, segmentDetail.fontColorAttrs.blue).toUpperCase();
                addStyle(map, RichTextStyle.TextStyle_FontColor, styleOffset);
            }

            // Same rule and same hex format as the font color, filed under the background-color
            // ordinal.
            if (segmentDetail.backgroundColorAttrs.red > 0 || segmentDetail.backgroundColorAttrs.green > 0 || segmentDetail.backgroundColorAttrs.blue > 0) {
                StyleOffset styleOffset = new StyleOffset(offset.start, offset.end, offset.reserve);
                styleOffset.reserve = String.format("%02x%02x%02x", segmentDetail.backgroundColorAttrs.red, segmentDetail.backgroundColorAttrs.green, segmentDetail.backgroundColorAttrs.blue).toUpperCase();
                addStyle(map, RichTextStyle.TextStyle_BackgroundColor, styleOffset);
            }

            if (!segmentDetail.paragraphAttrs.strParagraph.isEmpty()) {
                StyleOffset styleOffset = new StyleOffset(offset.start, offset.end, offset.reserve);
                styleOffset.reserve = segmentDetail.paragraphAttrs.strParagraph;
                addStyle(map, RichTextStyle.TextStyle_Paragraph, styleOffset);
            }

            // Only a positive indent is recorded, and its reserve is indent times 40 as text. For
            // example, indent 2 gives "80".
            if (segmentDetail.indent > 0) {
                StyleOffset styleOffset = new StyleOffset(offset.start, offset.end, offset.reserve);
                styleOffset.reserve = Integer.toString(segmentDetail.indent * 40);
                addStyle(map, RichTextStyle.TextStyle_Indent, styleOffset);
            }

            // Moves the next segment's start to one past this segment's inclusive end.
            intStart = intEnd;
        }

        return map;
    }

    /**
     * Appends an offset under the style's ordinal. The first offset of a style is stored as-is;
     * every later one triggers a merge pass over that style's list.
     */
    public void addStyle(HashMap<Integer, ArrayList<StyleOffset>> map, RichTextStyle styleType, StyleOffset offset) {
        ArrayList<StyleOffset> list = map.get(styleType.ordinal());

        if (list == null) {
            list = new ArrayList<>();
            list.add(offset);

            map.put(styleType.ordinal(), list);
        } else {
            list.add(offset);

            // The merged list replaces the stored one, so each style's entry is re-merged after
            // every addition.
            map.put(styleType.ordinal(), mergeOffsets(list));
        }
    }

    /**
     * Builds a shallow copy, orders ranges where start is greater than end, sorts by reserve, then
     * folds each range into at most its immediate successor when both have the same reserve and
     * touch or overlap.
     */
    public ArrayList<StyleOffset> mergeOffsets(ArrayList<StyleOffset> intervals) {
        // The copy is shallow, so swapping ends and extending ends below change the same
        // StyleOffset objects that the caller's list holds.
        List<StyleOffset> list = new ArrayList<>(intervals);
        for (StyleOffset offset : list) {
            // Swaps reversed ranges. For example, the empty-segment range 5..4 becomes 4..5.
            if (offset.start > offset.end) {
                int temp = offset.start;
                offset.start = offset.end;
                offset.end = temp;
            }
        }
        // Orders by reserve text only. Collections.sort is stable, so ranges with equal reserve
        // keep their insertion order rather than being ordered by start.
        Collections.sort(list, new Comparator<StyleOffset>() {
            @Override
            public int compare(StyleOffset a, StyleOffset b) {
                return a.reserve.compareTo(b.reserve);
            }
        });

        ArrayList<StyleOffset> result = new ArrayList<>();
        int n = list.size();
        for (int i = 0; i < n; ++i) {
            StyleOffset t = list.get(i);

            // Merges when the next range with the same reserve begins at or before end plus 1, or
            // lies inside the current range. For example, 0..1 followed by 2..7 satisfies 1+1 >= 2
            // and becomes 0..7.
            if (i + 1 < n && Objects.equals(t.reserve, list.get(i + 1).reserve)
                    && (t.end + 1 >= list.get(i + 1).start || t.end >= list.get(i + 1).end)) {
                t.end = Math.max(t.end, list.get(i + 1).end);
                // Skips the absorbed neighbour, so one pass merges a range with at most one
                // following range.
                i = i + 1;
            }

            result.add(t);
        }

        return result;
    }

    /**
     * Reverses the ordinal-keyed layout used for sending: each non-empty list becomes one style
     * item holding one offset per stored range, reserve included. Null or empty input returns null
     * rather than an empty list.
     */
    private List<IRichTextStyleItem> toStyleItems(Map<Integer, List<StyleOffset>> styleOffsets) {
        if (null == styleOffsets || styleOffsets.isEmpty()) {
            return null;
        }

        List<IRichTextStyleItem> iRichTextStyleItems = new ArrayList<>();
        // Iteration follows the map's key order, so the order of the returned items depends on the
        // map passed in.
        for (Integer style: styleOffsets.keySet()) {
            List<StyleOffset> styleOffsetList = styleOffsets.get(style);
            if (null == styleOffsetList || styleOffsetList.isEmpty()) {
                continue;
            }

            RichTextStyle textStyle = RichTextStyle.TextStyle_None;
            // Depends on the native keys matching RichTextStyle ordinals, the same encoding
            // addStyle writes. A key outside the enum's range is logged and falls back to
            // TextStyle_None, but its offsets are still kept.
            if (style >= 0 && style < RichTextStyle.values().length) {
                textStyle = RichTextStyle.values()[style];
            } else {
                Logger2.error(TAG, "mapping textStyle style:" + style);
            }

            RichTextStyleItemImpl textStyleItem = new RichTextStyleItemImpl(textStyle);
            for (StyleOffset so: styleOffsetList) {
                textStyleItem.addOffset(new RichTextStyleOffsetImpl(so.start, so.end, so.reserve));
            }

            iRichTextStyleItems.add(textStyleItem);
        }
        return iRichTextStyleItems;
    }

    /**
     * Clears the sent flag so the next legal-notice getter rebuilds and pushes the localized
     * strings again.
     */
    public void resetLegalNoticeState() {
        legalNoticeSent = false;
    }
}
