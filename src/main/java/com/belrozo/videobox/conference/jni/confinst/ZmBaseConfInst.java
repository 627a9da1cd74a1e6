/*
 * Java face of one native conference instance. Most public methods pass the stored instance type
 * and their arguments to a private native method with an Impl suffix, and return that result
 * unchanged. The type is fixed once by a subclass constructor, so one object always speaks for one
 * instance. Several natives return serialized protobuf bytes, which are parsed here into
 * ConfAppProtos messages, giving null for missing, empty or unparsable data.
 * setProctoringModeContext goes the other way and serializes before its call. Apart from the final
 * type field there is no Java state.
 */
package com.belrozo.videobox.conference.jni.confinst;

import android.os.Bundle;
import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.CmmConfLTTMgr;
import com.belrozo.videobox.confapp.CmmConfStatus;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.RecordMgr;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confapp.qa.ZoomQAComponent;
import com.belrozo.videobox.conference.module.confinst.ConfModuleBase;

/** One conference instance of the native conference app; every call names the instance by its type. */
public class ZmBaseConfInst implements IConfInst {

    /**
     * Final and protected: set once by the constructor and read by subclasses' own native calls,
     * so the instance a call targets cannot change after construction.
     */
    protected final int confinstType;

    /**
     * Protected, so outside this package only subclasses can construct it, and the subclasses
     * shown each pass a fixed type.
     */
    protected ZmBaseConfInst(int confinstType) {
        this.confinstType = confinstType;
    }

    @Override
    public CmmUser getMyself() {
        return getMyselfImpl(confinstType);
    }

    @Override
    public CmmUser getUserById(long userId) {
        return getUserByIdImpl(confinstType, userId);
    }

    /**
     * The one getter here that answers from the field instead of calling native code.
     */
    @Override
    public int getConfinstType() {
        return confinstType;
    }

    @Override
    public CmmConfContext getConfContext() {
        return getConfContextImpl(confinstType);
    }

    @Override
    public CmmUserList getUserList() {
        return getUserListImpl(confinstType);
    }

    @Override
    public boolean handleConfCmd(int cmd) {
        return handleConfCmdImpl(confinstType, cmd);
    }

    @Override
    public RecordMgr getRecordMgr() {
        return getRecordMgrImpl(confinstType);
    }

    /**
     * Like handleConfCmd, but aimed at one user of this instance. The int command code is passed
     * through without any check in Java.
     */
    @Override
    public boolean handleUserCmd(int cmd, long userId) {
        return handleUserCmdImpl(confinstType, cmd, userId);
    }

    @Override
    public VideoSessionMgr getVideoObj() {
        return getVideoObjImpl(confinstType);
    }

    @Override
    public CmmConfStatus getConfStatusObj() {
        return getConfStatusObjImpl(confinstType);
    }

    @Override
    public boolean leaveCompanionMode(boolean fromRemote, boolean keepVideo) {
        return leaveCompanionModeImpl(confinstType, fromRemote, keepVideo);
    }

    @Override
    public boolean leaveCompanionModeWithVideoOff(boolean fromRemote, boolean keepVideo) {
        return leaveCompanionModeWithVideoOffImpl(confinstType, fromRemote, keepVideo);
    }

    @Override
    public int getClientWithoutOnHoldUserCount(boolean includeSelf) {
        return getClientWithoutOnHoldUserCountImpl(confinstType, includeSelf);
    }

    @Override
    public boolean noOneIsSendingVideo() {
        return noOneIsSendingVideoImpl(confinstType);
    }

    @Override
    public ZoomQAComponent getQAComponent() {
        return getQAComponentImpl(confinstType);
    }

    /**
     * Hands the protobuf object itself to native code, while trackingMeetingShareInteract takes
     * already-serialized bytes, so callers must serialize for the share variant.
     */
    @Override
    public void trackingMeetingInteract(ConfAppProtos.MeetingInteractInfo meetingInteractInfo) {
        trackingMeetingInteractImpl(confinstType, meetingInteractInfo);
    }

    @Override
    public boolean trackingMeetingShareInteract(byte[] meetingInteractInfo, boolean isMultiShare) {
        return trackingMeetingShareInteractImpl(confinstType, meetingInteractInfo, isMultiShare);
    }

    /**
     * Fetches the caption message at index as protobuf bytes. Null or zero-length bytes give null
     * rather than an all-defaults message, and any parse exception is caught and turned into null.
     * Callers must null-check and cannot tell these cases apart.
     */
    @Override
    public ConfAppProtos.CCMessage getCCMessageAt(int index) {
        byte[] bytes = getCCMessageAtImpl(confinstType, index);
        try {
            return bytes == null || bytes.length == 0 ? null : ConfAppProtos.CCMessage.parseFrom(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Two types are involved: the stored instance type picks the conference instance, and the
     * argument picks which session module of it is returned.
     */
    @Override
    public ConfModuleBase getConfInstSession(int type) {
        return getConfInstSessionImpl(confinstType, type);
    }

    @Override
    public boolean leaveImprovedCompanionMode() {
        return leaveImprovedCompanionModeImpl(confinstType);
    }

    /**
     * Counterpart of the two leave methods above. Like them, it reports success only through the
     * native boolean.
     */
    @Override
    public boolean enterCompanionMode() {
        return enterCompanionModeImpl(confinstType);
    }

    /**
     * Takes the same width and height pair as downloadZESessionImage, and both are passed through
     * unchecked.
     */
    @Override
    public String getZESessionImageData(int width, int height) {
        return getZESessionImageDataImpl(confinstType, width, height);
    }

    @Override
    public int getClientUserCountWithFlags(int flags) {
        return getClientUserCountWithFlagsImpl(confinstType, flags);
    }

    @Override
    public CmmConfLTTMgr getConfLTTMgr() {
        return getConfLTTMgrImpl(confinstType);
    }

    @Override
    public int getClosedCaptionMessageCount() {
        return getClosedCaptionMessageCountImpl(confinstType);
    }

    @Override
    public int getUnreadChatMessageCount() {
        return getUnreadChatMessageCountImpl(confinstType);
    }

    @Override
    public boolean isMyDlpEnabled() {
        return isMyDlpEnabledImpl(confinstType);
    }

    @Override
    public AudioSessionMgr getAudioObj() {
        return getAudioObjImpl(confinstType);
    }

    /**
     * Same shape as getUserById but a separate native, so the two lookups can disagree for the
     * same id.
     */
    @Override
    public CmmUser getUserByIdBeFilteredByEnterNewBO(long userId) {
        return getUserByIdBeFilteredByEnterNewBOImpl(confinstType, userId);
    }

    @Override
    public int getUserCount(boolean includeSelf) {
        return getUserCountImpl(confinstType, includeSelf);
    }

    @Override
    public String getHybridSFUMeetingDomain() {
        return getHybridSFUMeetingDomainImpl(confinstType);
    }

    @Override
    public String getSubMMrDomain() {
        return getSubMMrDomainImpl(confinstType);
    }

    @Override
    public boolean isMeetingFocusModeOn() {
        return isMeetingFocusModeOnImpl(confinstType);
    }

    /** Focus mode is on but its ending is under way. */
    @Override
    public boolean isFocusModeEnding() {
        return isFocusModeEndingImpl(confinstType);
    }

    @Override
    public void downloadZESessionImage(int width, int height) {
        downloadZESessionImageImpl(confinstType, width, height);
    }

    @Override
    public boolean isInZoomPhoneACRState() {
        return isInZoomPhoneACRStateImpl(confinstType);
    }

    /**
     * screenName and both switch states go to native code as given, and no result comes back.
     */
    @Override
    public void userConfirmAVPreview(String screenName, boolean videoOn, boolean audioOn, boolean isOld) {
        userConfirmAVPreviewImpl(confinstType, screenName, videoOn, audioOn, isOld);
    }

    @Override
    public ConfAppProtos.CmmProctoringModeContext getProctoringModeContext() {
        // Same null rules as getCCMessageAt: missing, empty or unparsable bytes all return null.
        byte[] bytes = getProctoringModeContextImpl(confinstType);
        try {
            return bytes == null || bytes.length == 0 ? null : ConfAppProtos.CmmProctoringModeContext.parseFrom(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public boolean setProctoringModeContext(ConfAppProtos.CmmProctoringModeContext context) {
        // The inverse of getProctoringModeContext: the message is serialized here, so a null
        // context throws NullPointerException before any native call.
        return setProctoringModeContextImpl(confinstType, context.toByteArray());
    }

    @Override
    public boolean isHostOnlyCMREnabled() {
        return isHostOnlyCMREnabledImpl(confinstType);
    }

    @Override
    public Bundle getAppContextParams() {
        return getAppContextParamsImpl(confinstType);
    }

    @Override
    public boolean isAudioStoppedByDisclaimer() {
        return isAudioStoppedByDisclaimerImpl(confinstType);
    }

    /**
     * id selects the wallpaper, and the same null rules as the other protobuf getters apply. The
     * download method below takes a url, not this id.
     */
    @Override
    public ConfAppProtos.PresenterLayoutWallpaperProto getPresenterLayoutWallpaper(String id) {
        byte[] bytes = getPresenterLayoutWallpaperImpl(confinstType, id);
        try {
            return bytes == null || bytes.length == 0 ? null : ConfAppProtos.PresenterLayoutWallpaperProto.parseFrom(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public boolean startDownloadPresenterLayoutWallpaper(String url) {
        return startDownloadPresenterLayoutWallpaperImpl(confinstType, url);
    }

    @Override
    public void sendZoomInternalNavigateURLMsg(int linkType, String url) {
        sendZoomInternalNavigateURLMsgImpl(confinstType, linkType, url);
    }

    @Override
    public ConfAppProtos.DLPCheckResult dlpCheckAndReport(String content, String targetToChatWith) {
        // Sends the text and the chat target to native code and parses the reply as a
        // DLPCheckResult. A null result can mean no reply or an unparsable one, so null carries no
        // verdict.
        byte[] bytes = dlpCheckAndReportImpl(confinstType, content, targetToChatWith);
        try {
            return bytes == null || bytes.length == 0 ? null : ConfAppProtos.DLPCheckResult.parseFrom(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public boolean isAllowAttendeeOrWaitingRoomerChat() {
        return isAllowAttendeeOrWaitingRoomerChatImpl(confinstType);
    }

    /** Whether that user of this instance is one the meeting chat can send to, as the native conference app decides. */
    @Override
    public boolean isValidChatUser(long nodeId) {
        return isValidChatUserImpl(confinstType, nodeId);
    }

    /** Lets the native conference app release what it holds for this instance. */
    public void releaseConfResource() {
        // Only the type is passed, and there is no Java state here to clear alongside it.
        releaseConfResourceImpl(confinstType);
    }

    /**
     * Each native is private, instance-bound and takes the instance type first. JNI binds these by
     * class, name and signature, so renaming one or changing its parameters unbinds it from native
     * code.
     */
    private native CmmUser getMyselfImpl(int confinstType);
    private native CmmUser getUserByIdImpl(int confinstType, long userId);
    private native CmmConfContext getConfContextImpl(int confinstType);
    private native CmmUserList getUserListImpl(int confinstType);
    private native boolean handleConfCmdImpl(int confinstType, int cmd);
    private native RecordMgr getRecordMgrImpl(int confinstType);
    private native boolean handleUserCmdImpl(int confinstType, int cmd, long userId);
    private native VideoSessionMgr getVideoObjImpl(int confinstType);
    private native CmmConfStatus getConfStatusObjImpl(int confinstType);
    private native boolean leaveCompanionModeImpl(int confinstType, boolean fromRemote, boolean keepVideo);
    private native boolean leaveCompanionModeWithVideoOffImpl(int confinstType, boolean fromRemote, boolean keepVideo);
    private native int getClientWithoutOnHoldUserCountImpl(int confinstType, boolean includeSelf);
    private native boolean noOneIsSendingVideoImpl(int confinstType);
    private native ZoomQAComponent getQAComponentImpl(int confinstType);
    private native void trackingMeetingInteractImpl(int confinstType, ConfAppProtos.MeetingInteractInfo meetingInteractInfo);
    private native boolean trackingMeetingShareInteractImpl(int confinstType, byte[] meetingInteractInfo, boolean isMultiShare);
    private native byte[] getCCMessageAtImpl(int confinstType, int index);
    private native ConfModuleBase getConfInstSessionImpl(int confinstType, int type);
    private native boolean leaveImprovedCompanionModeImpl(int confinstType);
    private native boolean enterCompanionModeImpl(int confinstType);
    private native String getZESessionImageDataImpl(int confinstType, int width, int height);
    private native int getClientUserCountWithFlagsImpl(int confinstType, int flags);
    private native CmmConfLTTMgr getConfLTTMgrImpl(int confinstType);
    private native int getClosedCaptionMessageCountImpl(int confinstType);
    private native int getUnreadChatMessageCountImpl(int confinstType);
    private native boolean isMyDlpEnabledImpl(int confinstType);
    private native AudioSessionMgr getAudioObjImpl(int confinstType);
    private native CmmUser getUserByIdBeFilteredByEnterNewBOImpl(int confinstType, long userId);
    private native int getUserCountImpl(int confinstType, boolean includeSelf);
    private native String getHybridSFUMeetingDomainImpl(int confinstType);
    private native String getSubMMrDomainImpl(int confinstType);
    private native boolean isMeetingFocusModeOnImpl(int confinstType);
    private native boolean isFocusModeEndingImpl(int confinstType);
    private native void downloadZESessionImageImpl(int confinstType, int width, int height);
    private native boolean isInZoomPhoneACRStateImpl(int confinstType);
    private native void userConfirmAVPreviewImpl(int confinstType, String screenName, boolean videoOn, boolean audioOn, boolean isOld);
    private native byte[] getProctoringModeContextImpl(int confinstType);
    private native boolean setProctoringModeContextImpl(int confinstType, byte[] context);
    private native boolean isHostOnlyCMREnabledImpl(int confinstType);
    private native Bundle getAppContextParamsImpl(int confinstType);
    private native boolean isAudioStoppedByDisclaimerImpl(int confinstType);
    private native byte[] getPresenterLayoutWallpaperImpl(int confinstType, String id);
    private native boolean startDownloadPresenterLayoutWallpaperImpl(int confinstType, String url);
    private native void sendZoomInternalNavigateURLMsgImpl(int confinstType, int linkType, String url);
    private native byte[] dlpCheckAndReportImpl(int confinstType, String content, String targetToChatWith);
    private native boolean isAllowAttendeeOrWaitingRoomerChatImpl(int confinstType);
    private native boolean isValidChatUserImpl(int confinstType, long nodeId);
    private native void releaseConfResourceImpl(int confinstType);
}
