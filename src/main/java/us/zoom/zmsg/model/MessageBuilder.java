/*
 * Gathers everything needed to send one message as plain fields, set one at a time by callers and
 * left at 0, false or null when not set. No setter checks its value or touches another field, so
 * flags and the data they describe must be set together by the caller. Only messageType has a
 * getter in this class.
 */
package us.zoom.zmsg.model;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.List;

/** The parameters of one message to send, filled in by the senders and read by the native send. */
public class MessageBuilder {
    /**
     * messageType, meetChatMsgType, msgSubType, contentType and sendTarget are raw ints with no
     * range check here; an unset one stays 0.
     */
    private int messageType;
    private int meetChatMsgType;
    private int msgSubType;
    private int contentType;
    private int sendTarget;
    /**
     * sessionId, recipientJid, groupId and buddyId are independent; setting one does not clear
     * another, so a reused builder keeps earlier targets until overwritten.
     */
    private String sessionId;
    /**
     * body and styledText are stored separately; nothing here derives one from the other, so
     * setting only one leaves the other null.
     */
    private String body;
    private String draftId;
    /**
     * Paths and their flags are separate: setPreviewPath does not set hasPreview, nor does
     * setVideoPreviewPath set hasVideoPreview, so each flag must be set along with its path.
     */
    private String filePath;
    private String previewPath;
    private String previewText;
    private String videoPreviewPath;
    /**
     * Kept apart from e2E: setting the flag does not fill this text, and setting the text does not
     * turn the flag on.
     */
    private String e2EFakeMessage;
    private String recipientJid;
    private String groupId;
    private String buddyId;
    private String forwardNote;
    /**
     * A long that stays 0 when no node id is given.
     */
    private long recipientNodeId;
    private boolean e2E;
    private boolean myNote;
    /**
     * atAll is separate from atInfoList; the all-members mention and the individual mention list
     * are set independently.
     */
    private boolean atAll;
    private boolean customChat;
    /**
     * isComment and isReply are separate booleans from commentInfo; the setters do not check that
     * they agree.
     */
    private boolean isComment;
    private boolean isReply;
    private boolean sticker;
    private boolean hasPreview;
    private boolean hasVideoPreview;
    private boolean recordVideo;
    private boolean readOnlyMode;
    private boolean scheduleSend;
    private boolean useMeetChat;
    private boolean toMyself;
    private boolean enableForwardMsg;
    private boolean enableForwardSessionList;
    private boolean extraFlag;
    /**
     * extraIds and dismissedLinks keep the caller's array and list themselves, so later changes
     * the caller makes to them show up here.
     */
    private String[] extraIds;
    private List<String> dismissedLinks;
    private ZMsgProtos.CommentInfo commentInfo;
    private ZMsgProtos.AtInfoList atInfoList;
    private ZMsgProtos.FontStyle fontStyle;
    private ZMsgProtos.PreviewDimension previewDimension;
    private ZMsgProtos.FileIntegrationShareInfo fileIntegrationShareInfo;
    /**
     * Same type as fileIntegrationShareInfo but held in its own field; neither setter touches the
     * other's value.
     */
    private ZMsgProtos.FileIntegrationShareInfo fallbackShareInfo;
    private ZMsgProtos.FileShareInfoPart fileShareInfo;
    private List<ZMsgProtos.ChatAppMessagePreviewV2> chatAppPreviews;
    /**
     * Held as a CharSequence, so any spans on the caller's text are kept as given.
     */
    private CharSequence styledText;

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setMeetChatMsgType(int meetChatMsgType) {
        this.meetChatMsgType = meetChatMsgType;
    }

    public void setMsgSubType(int msgSubType) {
        this.msgSubType = msgSubType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setSendTarget(int sendTarget) {
        this.sendTarget = sendTarget;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setDraftId(String draftId) {
        this.draftId = draftId;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setPreviewPath(String previewPath) {
        this.previewPath = previewPath;
    }

    public void setPreviewText(String previewText) {
        this.previewText = previewText;
    }

    public void setVideoPreviewPath(String videoPreviewPath) {
        this.videoPreviewPath = videoPreviewPath;
    }

    public void setE2EFakeMessage(String e2EFakeMessage) {
        this.e2EFakeMessage = e2EFakeMessage;
    }

    public void setRecipientJid(String recipientJid) {
        this.recipientJid = recipientJid;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setBuddyId(String buddyId) {
        this.buddyId = buddyId;
    }

    public void setForwardNote(String forwardNote) {
        this.forwardNote = forwardNote;
    }

    public void setRecipientNodeId(long recipientNodeId) {
        this.recipientNodeId = recipientNodeId;
    }

    public void setE2E(boolean e2E) {
        this.e2E = e2E;
    }

    public void setMyNote(boolean myNote) {
        this.myNote = myNote;
    }

    public void setAtAll(boolean atAll) {
        this.atAll = atAll;
    }

    public void setCustomChat(boolean customChat) {
        this.customChat = customChat;
    }

    public void setIsComment(boolean isComment) {
        this.isComment = isComment;
    }

    public void setIsReply(boolean isReply) {
        this.isReply = isReply;
    }

    public void setSticker(boolean sticker) {
        this.sticker = sticker;
    }

    public void setHasPreview(boolean hasPreview) {
        this.hasPreview = hasPreview;
    }

    public void setHasVideoPreview(boolean hasVideoPreview) {
        this.hasVideoPreview = hasVideoPreview;
    }

    public void setRecordVideo(boolean recordVideo) {
        this.recordVideo = recordVideo;
    }

    public void setReadOnlyMode(boolean readOnlyMode) {
        this.readOnlyMode = readOnlyMode;
    }

    public void setScheduleSend(boolean scheduleSend) {
        this.scheduleSend = scheduleSend;
    }

    public void setUseMeetChat(boolean useMeetChat) {
        this.useMeetChat = useMeetChat;
    }

    public void setToMyself(boolean toMyself) {
        this.toMyself = toMyself;
    }

    public void setEnableForwardMsg(boolean enableForwardMsg) {
        this.enableForwardMsg = enableForwardMsg;
    }

    public void setEnableForwardSessionList(boolean enableForwardSessionList) {
        this.enableForwardSessionList = enableForwardSessionList;
    }

    public void setExtraFlag(boolean extraFlag) {
        this.extraFlag = extraFlag;
    }

    public void setExtraIds(String[] extraIds) {
        this.extraIds = extraIds;
    }

    public void setDismissedLinks(List<String> dismissedLinks) {
        this.dismissedLinks = dismissedLinks;
    }

    public void setCommentInfo(ZMsgProtos.CommentInfo commentInfo) {
        this.commentInfo = commentInfo;
    }

    public void setAtInfoList(ZMsgProtos.AtInfoList atInfoList) {
        this.atInfoList = atInfoList;
    }

    public void setFontStyle(ZMsgProtos.FontStyle fontStyle) {
        this.fontStyle = fontStyle;
    }

    public void setPreviewDimension(ZMsgProtos.PreviewDimension previewDimension) {
        this.previewDimension = previewDimension;
    }

    public void setFileIntegrationShareInfo(ZMsgProtos.FileIntegrationShareInfo fileIntegrationShareInfo) {
        this.fileIntegrationShareInfo = fileIntegrationShareInfo;
    }

    public void setFallbackShareInfo(ZMsgProtos.FileIntegrationShareInfo fallbackShareInfo) {
        this.fallbackShareInfo = fallbackShareInfo;
    }

    public void setFileShareInfo(ZMsgProtos.FileShareInfoPart fileShareInfo) {
        this.fileShareInfo = fileShareInfo;
    }

    public void setChatAppPreviews(List<ZMsgProtos.ChatAppMessagePreviewV2> chatAppPreviews) {
        this.chatAppPreviews = chatAppPreviews;
    }

    public void setStyledText(CharSequence styledText) {
        this.styledText = styledText;
    }
}
