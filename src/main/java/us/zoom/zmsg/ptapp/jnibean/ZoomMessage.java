package us.zoom.zmsg.ptapp.jnibean;

import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;
import java.util.List;
import us.zoom.zmsg.model.MCCMessageItem;
import us.zoom.zmsg.model.MCCSyncContext;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.model.MccParticipant;
import us.zoom.zmsg.model.MeetingCardPostInfo;
import us.zoom.zmsg.model.MeetingCardSummaryInfo;

/** Java front for the native ZoomMessage object; with a zero handle every method returns a neutral value. */
public class ZoomMessage {
    private final long mNativeHandle;

    public ZoomMessage(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public long getNativeHandle() {
        return mNativeHandle;
    }

    public boolean IsDeletedThread() {
        if (mNativeHandle == 0) return false;
        return IsDeletedThreadImpl(mNativeHandle);
    }

    public MCCSyncContext MCCGetMessageSyncCtx() {
        if (mNativeHandle == 0) return null;
        return MCCGetMessageSyncCtxImpl(mNativeHandle);
    }

    public List<MCCMessageItem> MCCGetMessageVec() {
        if (mNativeHandle == 0) return null;
        return MCCGetMessageVecImpl(mNativeHandle);
    }

    public MCCSyncContext MCCGetParticipantSyncCtx() {
        if (mNativeHandle == 0) return null;
        return MCCGetParticipantSyncCtxImpl(mNativeHandle);
    }

    public List<MccParticipant> MCCGetParticipantVec() {
        if (mNativeHandle == 0) return null;
        return MCCGetParticipantVecImpl(mNativeHandle);
    }

    public Object MCCGetSummaryInfo() {
        if (mNativeHandle == 0) return null;
        return MCCGetSummaryInfoImpl(mNativeHandle);
    }

    public boolean couldReallySupport() {
        if (mNativeHandle == 0) return false;
        return couldReallySupportImpl(mNativeHandle);
    }

    public List<ZoomMessage.FileID> getAllFiles() {
        if (mNativeHandle == 0) return null;
        return getAllFilesImpl(mNativeHandle);
    }

    public List<MMZoomFile> getAllMMZoomFiles() {
        if (mNativeHandle == 0) return null;
        return getAllMMZoomFilesImpl(mNativeHandle);
    }

    public int getAppPreviewCardCount() {
        if (mNativeHandle == 0) return 0;
        return getAppPreviewCardCountImpl(mNativeHandle);
    }

    public Object getAppPreviewCards() {
        if (mNativeHandle == 0) return null;
        return getAppPreviewCardsImpl(mNativeHandle);
    }

    public long getAudioLength(int arg0) {
        if (mNativeHandle == 0) return 0;
        return getAudioLengthImpl(mNativeHandle, arg0);
    }

    public ZMsgProtos.MsgBackwardCompatibilityInfo getBackwardCompatibilityInfo() {
        if (mNativeHandle == 0) return null;
        byte[] data = getBackwardCompatibilityInfoImpl(mNativeHandle);
        if (data == null) return null;
        try { return ZMsgProtos.MsgBackwardCompatibilityInfo.parseFrom(data); } catch (Exception e) { return null; }
    }

    public String getBackwardCompatibilityPromptText() {
        if (mNativeHandle == 0) return null;
        return getBackwardCompatibilityPromptTextImpl(mNativeHandle);
    }

    public CharSequence getBody() {
        if (mNativeHandle == 0) return null;
        return getBodyImpl(mNativeHandle);
    }

    public ZoomMessage.FileInfo getFileInfo(long arg0) {
        if (mNativeHandle == 0) return null;
        return getFileInfoImpl(mNativeHandle, arg0);
    }

    public ZMsgProtos.FileIntegrationShareInfo getFileIntegrationShareInfo() {
        if (mNativeHandle == 0) return null;
        byte[] data = getFileIntegrationShareInfoImpl(mNativeHandle);
        if (data == null) return null;
        try { return ZMsgProtos.FileIntegrationShareInfo.parseFrom(data); } catch (Exception e) { return null; }
    }

    public FileTransferInfo getFileTransferInfo(long fileIndex) {
        if (mNativeHandle == 0) return null;
        return getFileTransferInfoImpl(mNativeHandle, fileIndex);
    }

    public ZoomFile getFileWithFileIndex(int fileIndex) {
        if (mNativeHandle == 0) return null;
        long h = getFileWithFileIndexImpl(mNativeHandle, fileIndex);
        return h == 0 ? null : new ZoomFile(h);
    }

    public ZMsgProtos.FontStyle getFontStyte() {
        if (mNativeHandle == 0) return null;
        byte[] data = getFontStyteImpl(mNativeHandle);
        if (data == null) return null;
        try { return ZMsgProtos.FontStyle.parseFrom(data); } catch (Exception e) { return null; }
    }

    public String getGroupID() {
        if (mNativeHandle == 0) return null;
        return getGroupIDImpl(mNativeHandle);
    }

    public String getId() {
        if (mNativeHandle == 0) return null;
        return getIdImpl(mNativeHandle);
    }

    public String getLinkMsgID() {
        if (mNativeHandle == 0) return null;
        return getLinkMsgIDImpl(mNativeHandle);
    }

    public List<String> getLinkUnfurlings() {
        if (mNativeHandle == 0) return null;
        return getLinkUnfurlingsImpl(mNativeHandle);
    }

    public String getLinkUrl() {
        if (mNativeHandle == 0) return null;
        return getLinkUrlImpl(mNativeHandle);
    }

    public String getLocalFilePath(int arg0) {
        if (mNativeHandle == 0) return null;
        return getLocalFilePathImpl(mNativeHandle, arg0);
    }

    public int getMeetCardChatType() {
        if (mNativeHandle == 0) return 0;
        return getMeetCardChatTypeImpl(mNativeHandle);
    }

    public int getMeetChatMsgType() {
        if (mNativeHandle == 0) return 0;
        return getMeetChatMsgTypeImpl(mNativeHandle);
    }

    public Object getMeetFileItShareInfo() {
        if (mNativeHandle == 0) return null;
        return getMeetFileItShareInfoImpl(mNativeHandle);
    }

    public MeetingCardPostInfo getMeetingCardPostInfo() {
        if (mNativeHandle == 0) return null;
        return getMeetingCardPostInfoImpl(mNativeHandle);
    }

    public int getMeetingCardState() {
        if (mNativeHandle == 0) return 0;
        return getMeetingCardStateImpl(mNativeHandle);
    }

    public MeetingCardSummaryInfo getMeetingCardSummaryInfo() {
        if (mNativeHandle == 0) return null;
        return getMeetingCardSummaryInfoImpl(mNativeHandle);
    }

    public int getMessageCMKErrorCode() {
        if (mNativeHandle == 0) return 0;
        return getMessageCMKErrorCodeImpl(mNativeHandle);
    }

    public String getMessageID() {
        if (mNativeHandle == 0) return null;
        return getMessageIDImpl(mNativeHandle);
    }

    public String getThreadID() {
        if (mNativeHandle == 0) return null;
        return getThreadIDImpl(mNativeHandle);
    }

    public long getThreadTime() {
        if (mNativeHandle == 0) return 0;
        return getThreadTimeImpl(mNativeHandle);
    }

    public int getMessageState() {
        if (mNativeHandle == 0) return 0;
        return getMessageStateImpl(mNativeHandle);
    }

    public int getMessageType() {
        if (mNativeHandle == 0) return 0;
        return getMessageTypeImpl(mNativeHandle);
    }

    public String getMessageXMPPGuid() {
        if (mNativeHandle == 0) return null;
        return getMessageXMPPGuidImpl(mNativeHandle);
    }

    public ZMsgProtos.AtInfoList getMsgAtInfoList() {
        if (mNativeHandle == 0) return null;
        byte[] data = getMsgAtInfoListImpl(mNativeHandle);
        if (data == null) return null;
        try { return ZMsgProtos.AtInfoList.parseFrom(data); } catch (Exception e) { return null; }
    }

    public ZMsgProtos.OriginalMessageInfo getOriginalMessageInfo() {
        if (mNativeHandle == 0) return null;
        byte[] data = getOriginalMessageInfoImpl(mNativeHandle);
        if (data == null) return null;
        try { return ZMsgProtos.OriginalMessageInfo.parseFrom(data); } catch (Exception e) { return null; }
    }

    public int getPMCUnsupportMessageType() {
        if (mNativeHandle == 0) return 0;
        return getPMCUnsupportMessageTypeImpl(mNativeHandle);
    }

    public String getPhoneCallIDFromMessage() {
        if (mNativeHandle == 0) return null;
        return getPhoneCallIDFromMessageImpl(mNativeHandle);
    }

    public String getPicturePreviewPath(int arg0) {
        if (mNativeHandle == 0) return null;
        return getPicturePreviewPathImpl(mNativeHandle, arg0);
    }

    public int getPrevError() {
        if (mNativeHandle == 0) return 0;
        return getPrevErrorImpl(mNativeHandle);
    }

    public String getReceiverID() {
        if (mNativeHandle == 0) return null;
        return getReceiverIDImpl(mNativeHandle);
    }

    public IMProtos.ScheduleMeetingInfo getScheduleMeetingInfo() {
        if (mNativeHandle == 0) return null;
        byte[] data = getScheduleMeetingInfoImpl(mNativeHandle);
        if (data == null) return null;
        try { return IMProtos.ScheduleMeetingInfo.parseFrom(data); } catch (Exception e) { return null; }
    }

    public String getSenderID() {
        if (mNativeHandle == 0) return null;
        return getSenderIDImpl(mNativeHandle);
    }

    public String getSenderName() {
        if (mNativeHandle == 0) return null;
        return getSenderNameImpl(mNativeHandle);
    }

    public long getServerSideTime() {
        if (mNativeHandle == 0) return 0;
        return getServerSideTimeImpl(mNativeHandle);
    }

    public String getSessionById() {
        if (mNativeHandle == 0) return null;
        return getSessionByIdImpl(mNativeHandle);
    }

    public String getSessionId() {
        if (mNativeHandle == 0) return null;
        return getSessionIdImpl(mNativeHandle);
    }

    public String getSharedMessageNote() {
        if (mNativeHandle == 0) return null;
        return getSharedMessageNoteImpl(mNativeHandle);
    }

    public long getSvrTime() {
        if (mNativeHandle == 0) return 0;
        return getSvrTimeImpl(mNativeHandle);
    }

    public int getTotalCommentsCount() {
        if (mNativeHandle == 0) return 0;
        return getTotalCommentsCountImpl(mNativeHandle);
    }

    public int getTransferredSize() {
        if (mNativeHandle == 0) return 0;
        return getTransferredSizeImpl(mNativeHandle);
    }

    public ZMsgProtos.ZappMessageData getZappMessageInfo() {
        if (mNativeHandle == 0) return null;
        byte[] data = getZappMessageInfoImpl(mNativeHandle);
        if (data == null) return null;
        try { return ZMsgProtos.ZappMessageData.parseFrom(data); } catch (Exception e) { return null; }
    }

    public int is3rdFileStorageMsg() {
        if (mNativeHandle == 0) return 0;
        return is3rdFileStorageMsgImpl(mNativeHandle);
    }

    public boolean isAppPreviewCardMsgWithNoTextAndFile() {
        if (mNativeHandle == 0) return false;
        return isAppPreviewCardMsgWithNoTextAndFileImpl(mNativeHandle);
    }

    public boolean isComment() {
        if (mNativeHandle == 0) return false;
        return isCommentImpl(mNativeHandle);
    }

    public boolean isE2EMessage() {
        if (mNativeHandle == 0) return false;
        return isE2EMessageImpl(mNativeHandle);
    }

    public boolean isFileDownloaded(long fileTime) {
        if (mNativeHandle == 0) return false;
        return isFileDownloadedImpl(mNativeHandle, fileTime);
    }

    public boolean isForwardedMessage() {
        if (mNativeHandle == 0) return false;
        return isForwardedMessageImpl(mNativeHandle);
    }

    /** Whether the message mentions the signed-in user. */
    public boolean isMessageAtMe() {
        if (mNativeHandle == 0) return false;
        return isMessageAtMeImpl(mNativeHandle);
    }

    public boolean isHistoryMessageCMKUnavailable() {
        if (mNativeHandle == 0) return false;
        return isHistoryMessageCMKUnavailableImpl(mNativeHandle);
    }

    public boolean isMeetChatAceTrans() {
        if (mNativeHandle == 0) return false;
        return isMeetChatAceTransImpl(mNativeHandle);
    }

    public boolean isNeedBackwardCompatibilityPrompt() {
        if (mNativeHandle == 0) return false;
        return isNeedBackwardCompatibilityPromptImpl(mNativeHandle);
    }

    public boolean isNotExistThread() {
        if (mNativeHandle == 0) return false;
        return isNotExistThreadImpl(mNativeHandle);
    }

    public boolean isNoteMsgForForwardedBotMsg() {
        if (mNativeHandle == 0) return false;
        return isNoteMsgForForwardedBotMsgImpl(mNativeHandle);
    }

    public boolean isNoteMsgForForwardedMsg() {
        if (mNativeHandle == 0) return false;
        return isNoteMsgForForwardedMsgImpl(mNativeHandle);
    }

    public boolean isPhoneCallAction() {
        if (mNativeHandle == 0) return false;
        return isPhoneCallActionImpl(mNativeHandle);
    }

    public boolean isPlayableVideo() {
        if (mNativeHandle == 0) return false;
        return isPlayableVideoImpl(mNativeHandle);
    }

    public boolean isPureTextMessage() {
        if (mNativeHandle == 0) return false;
        return isPureTextMessageImpl(mNativeHandle);
    }

    public boolean isSharedMessage() {
        if (mNativeHandle == 0) return false;
        return isSharedMessageImpl(mNativeHandle);
    }

    public boolean isShortcutUnfurlingMsg() {
        if (mNativeHandle == 0) return false;
        return isShortcutUnfurlingMsgImpl(mNativeHandle);
    }

    public String openAICPanelFromAIMenuClick(ZMsgProtos.AICConfSetting aicSetting) {
        if (mNativeHandle == 0) return null;
        return openAICPanelFromAIMenuClickImpl(mNativeHandle, aicSetting == null ? null : aicSetting.toByteArray());
    }

    public void sendToTarget() {
        if (mNativeHandle == 0) return;
        sendToTargetImpl(mNativeHandle);
    }

    public String[] split(String arg0) {
        if (mNativeHandle == 0) return null;
        return splitImpl(mNativeHandle, arg0);
    }

    private native boolean IsDeletedThreadImpl(long handle);

    private native MCCSyncContext MCCGetMessageSyncCtxImpl(long handle);

    private native List<MCCMessageItem> MCCGetMessageVecImpl(long handle);

    private native MCCSyncContext MCCGetParticipantSyncCtxImpl(long handle);

    private native List<MccParticipant> MCCGetParticipantVecImpl(long handle);

    private native Object MCCGetSummaryInfoImpl(long handle);

    private native boolean couldReallySupportImpl(long handle);

    private native List<ZoomMessage.FileID> getAllFilesImpl(long handle);

    private native List<MMZoomFile> getAllMMZoomFilesImpl(long handle);

    private native int getAppPreviewCardCountImpl(long handle);

    private native Object getAppPreviewCardsImpl(long handle);

    private native long getAudioLengthImpl(long handle, int arg0);

    private native byte[] getBackwardCompatibilityInfoImpl(long handle);

    private native String getBackwardCompatibilityPromptTextImpl(long handle);

    private native CharSequence getBodyImpl(long handle);

    private native ZoomMessage.FileInfo getFileInfoImpl(long handle, long arg0);

    private native byte[] getFileIntegrationShareInfoImpl(long handle);

    private native FileTransferInfo getFileTransferInfoImpl(long handle, long fileIndex);

    private native long getFileWithFileIndexImpl(long handle, int fileIndex);

    private native byte[] getFontStyteImpl(long handle);

    private native String getGroupIDImpl(long handle);

    private native String getIdImpl(long handle);

    private native String getLinkMsgIDImpl(long handle);

    private native List<String> getLinkUnfurlingsImpl(long handle);

    private native String getLinkUrlImpl(long handle);

    private native String getLocalFilePathImpl(long handle, int arg0);

    private native int getMeetCardChatTypeImpl(long handle);

    private native int getMeetChatMsgTypeImpl(long handle);

    private native Object getMeetFileItShareInfoImpl(long handle);

    private native MeetingCardPostInfo getMeetingCardPostInfoImpl(long handle);

    private native int getMeetingCardStateImpl(long handle);

    private native MeetingCardSummaryInfo getMeetingCardSummaryInfoImpl(long handle);

    private native int getMessageCMKErrorCodeImpl(long handle);

    private native String getMessageIDImpl(long handle);
    private native String getThreadIDImpl(long handle);

    private native long getThreadTimeImpl(long handle);

    private native int getMessageStateImpl(long handle);

    private native int getMessageTypeImpl(long handle);

    private native String getMessageXMPPGuidImpl(long handle);

    private native byte[] getMsgAtInfoListImpl(long handle);

    private native byte[] getOriginalMessageInfoImpl(long handle);

    private native int getPMCUnsupportMessageTypeImpl(long handle);

    private native String getPhoneCallIDFromMessageImpl(long handle);

    private native String getPicturePreviewPathImpl(long handle, int arg0);

    private native int getPrevErrorImpl(long handle);

    private native String getReceiverIDImpl(long handle);

    private native byte[] getScheduleMeetingInfoImpl(long handle);

    private native String getSenderIDImpl(long handle);

    private native String getSenderNameImpl(long handle);

    private native long getServerSideTimeImpl(long handle);

    private native String getSessionByIdImpl(long handle);

    private native String getSessionIdImpl(long handle);

    private native String getSharedMessageNoteImpl(long handle);

    private native long getSvrTimeImpl(long handle);

    private native int getTotalCommentsCountImpl(long handle);

    private native int getTransferredSizeImpl(long handle);

    private native byte[] getZappMessageInfoImpl(long handle);

    private native int is3rdFileStorageMsgImpl(long handle);

    private native boolean isAppPreviewCardMsgWithNoTextAndFileImpl(long handle);

    private native boolean isCommentImpl(long handle);

    private native boolean isE2EMessageImpl(long handle);

    private native boolean isFileDownloadedImpl(long handle, long fileTime);

    private native boolean isForwardedMessageImpl(long handle);

    private native boolean isMessageAtMeImpl(long handle);

    private native boolean isHistoryMessageCMKUnavailableImpl(long handle);

    private native boolean isMeetChatAceTransImpl(long handle);

    private native boolean isNeedBackwardCompatibilityPromptImpl(long handle);

    private native boolean isNotExistThreadImpl(long handle);

    private native boolean isNoteMsgForForwardedBotMsgImpl(long handle);

    private native boolean isNoteMsgForForwardedMsgImpl(long handle);

    private native boolean isPhoneCallActionImpl(long handle);

    private native boolean isPlayableVideoImpl(long handle);

    private native boolean isPureTextMessageImpl(long handle);

    private native boolean isSharedMessageImpl(long handle);

    private native boolean isShortcutUnfurlingMsgImpl(long handle);

    private native String openAICPanelFromAIMenuClickImpl(long handle, byte[] aicSetting);

    private native void sendToTargetImpl(long handle);

    private native String[] splitImpl(long handle, String arg0);

    /** Name and size of one file of a message. */
    public static class FileInfo {
        public String name;
        public long size;
    }

    /** Transfer state of one file of a message. */
    public static class FileTransferInfo {
        public int state;
        public long transferredSize;
        public int prevError;
    }

    /** One file of a message: its index in the message and its web file id. */
    public static class FileID {
        public int fileIndex;
        public String fileWebID;
    }
}
