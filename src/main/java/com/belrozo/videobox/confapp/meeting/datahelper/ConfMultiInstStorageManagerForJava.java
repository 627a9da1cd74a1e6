/*
 * Keeps the meeting's cross-screen flags and values as plain fields of one static instance,
 * reached through getSharedStorage. Nothing is written to disk, so all of it lasts only as long as
 * the process. A value changes only when a caller sets it: the class does no locking and resets
 * nothing by itself, apart from clearInfoForShareFileFromPT clearing the shared-file pair. Most
 * flags start false, numbers 0 and strings null, with showCaptionType at -1 and
 * canShowMmrUpdateAlert and firstTimeShowQAHint starting true. Breakout rooms are tracked by id in
 * a set.
 */
package com.belrozo.videobox.confapp.meeting.datahelper;

import android.net.Uri;

import java.util.HashSet;

/**
 * In-memory state of the running meeting shared by the conference screens: what this client
 * started, which prompts it already showed, and values kept across screens.
 */
public class ConfMultiInstStorageManagerForJava {

    /**
     * Created when the class is first loaded, so its fields hold their starting values until the
     * first setter call.
     */
    private static final ConfMultiInstStorageManagerForJava sharedStorage = new ConfMultiInstStorageManagerForJava();

    private boolean myVideoStarted;
    private boolean summaryStartedByMySelf;
    /**
     * Starts at -1 rather than 0, so a value never set can be told apart from a caption type of 0
     * stored by a caller.
     */
    private int showCaptionType = -1;
    private boolean aICompinoinStartedByMySelf;
    private int qaSortMethod;
    /**
     * Null until setSignLanguageId stores an id, so readers must handle null.
     */
    private String signLanguageId;
    private int idpVerifyPanelMode;
    private boolean smartRecordingStartedByMySelf;
    private boolean videoStoppedForSwitchCase;
    private boolean liveStreamLabelStartedByMySelf;
    private boolean videoOnBeforePairZR;
    private boolean videoOnBeforeShare;
    private boolean inDeviceTestMode;
    private boolean userBePromoteToBackStageFlag;
    private boolean liveNotesStartedByMySelf;
    private boolean webinarArchiveShowed;
    private boolean transcriptionLegelNoticeConfirmed;
    private boolean showMyVideoInGalleryView;
    private boolean summaryOriginalHostJoined;
    private boolean aICompinoinOriginalHostJoined;
    private boolean liveNotesOriginalHostJoined;
    private boolean autoCalledOrCanceledCall;
    private boolean closeCaptionStartedByMySelf;
    private boolean userLeftHind;
    private boolean cCTurnOnTipsShowed;
    private boolean admitAll;
    private int launchReason;
    private boolean needEnableOriginalSoundAfterShare;
    private boolean canLobbyStartOrStop;
    private boolean lobbyTipShown;
    private boolean summaryStarted;
    private boolean waitingForReceiveManuelCC;
    private String galleryWallpaperPath;
    /**
     * Starts true, so the alert may show until a caller stores false through
     * setCanShowMmrUpdateAlert.
     */
    private boolean canShowMmrUpdateAlert = true;
    private String tempScreenName;
    private boolean proctoringEnterFullShareScreen;
    private boolean asrIdentifiedSpeakingLanguageAutoDlgShowed;
    /**
     * Starts true and stays true until a caller stores false through setFirstTimeShowQAHint.
     */
    private boolean firstTimeShowQAHint = true;
    private boolean askCaptionLanguageAlertShowed;
    /**
     * Paired with shareFileFromPT; clearInfoForShareFileFromPT resets both in one call.
     */
    private boolean shouldShowShareFileTip;
    private Uri shareFileFromPT;
    /**
     * Ids of breakout rooms marked archived; being a set, marking a room twice keeps one entry and
     * a single unmark clears it.
     */
    private final HashSet<Long> archivedBoRooms = new HashSet<>();

    /**
     * Same object on every call, so each screen reading through it sees the others' writes.
     */
    public static ConfMultiInstStorageManagerForJava getSharedStorage() {
        return sharedStorage;
    }

    /**
     * False until setMyVideoStarted(true); it asks no video engine and only returns what a caller
     * last stored.
     */
    public boolean isMyVideoStarted() {
        return myVideoStarted;
    }

    public void setMyVideoStarted(boolean myVideoStarted) {
        this.myVideoStarted = myVideoStarted;
    }

    public void setSummaryStartedByMySelf(boolean summaryStartedByMySelf) {
        this.summaryStartedByMySelf = summaryStartedByMySelf;
    }

    public int getShowCaptionType() {
        return showCaptionType;
    }

    /**
     * Any int is stored, including -1, which puts the field back to its starting value.
     */
    public void setShowCaptionType(int showCaptionType) {
        this.showCaptionType = showCaptionType;
    }

    public void setAICompinoinStartedByMySelf(boolean aICompinoinStartedByMySelf) {
        this.aICompinoinStartedByMySelf = aICompinoinStartedByMySelf;
    }

    public int getQaSortMethod() {
        return qaSortMethod;
    }

    /**
     * Stores any int as given; 0 is both the starting value and a value a caller may set.
     */
    public void setQaSortMethod(int qaSortMethod) {
        this.qaSortMethod = qaSortMethod;
    }

    public String getSignLanguageId() {
        return signLanguageId;
    }

    public void setSignLanguageId(String signLanguageId) {
        this.signLanguageId = signLanguageId;
    }

    public int getIdpVerifyPanelMode() {
        return idpVerifyPanelMode;
    }

    public void setIdpVerifyPanelMode(int idpVerifyPanelMode) {
        this.idpVerifyPanelMode = idpVerifyPanelMode;
    }

    public void setSmartRecordingStartedByMySelf(boolean smartRecordingStartedByMySelf) {
        this.smartRecordingStartedByMySelf = smartRecordingStartedByMySelf;
    }

    /**
     * Returns what setVideoStoppedForSwitchCase last stored, false on a fresh instance.
     */
    public boolean isVideoStoppedForSwitchCase() {
        return videoStoppedForSwitchCase;
    }

    public void setVideoStoppedForSwitchCase(boolean videoStoppedForSwitchCase) {
        this.videoStoppedForSwitchCase = videoStoppedForSwitchCase;
    }

    public void setLiveStreamLabelStartedByMySelf(boolean liveStreamLabelStartedByMySelf) {
        this.liveStreamLabelStartedByMySelf = liveStreamLabelStartedByMySelf;
    }

    public void setVideoOnBeforePairZR(boolean videoOnBeforePairZR) {
        this.videoOnBeforePairZR = videoOnBeforePairZR;
    }

    public void setVideoOnBeforeShare(boolean videoOnBeforeShare) {
        this.videoOnBeforeShare = videoOnBeforeShare;
    }

    public boolean isInDeviceTestMode() {
        return inDeviceTestMode;
    }

    public boolean isUserBePromoteToBackStageFlag() {
        return userBePromoteToBackStageFlag;
    }

    public void setUserBePromoteToBackStageFlag(boolean userBePromoteToBackStageFlag) {
        this.userBePromoteToBackStageFlag = userBePromoteToBackStageFlag;
    }

    public boolean isLiveNotesStartedByMySelf() {
        return liveNotesStartedByMySelf;
    }

    public void setLiveNotesStartedByMySelf(boolean liveNotesStartedByMySelf) {
        this.liveNotesStartedByMySelf = liveNotesStartedByMySelf;
    }

    public boolean isWebinarArchiveShowed() {
        return webinarArchiveShowed;
    }

    public void setWebinarArchiveShowed(boolean webinarArchiveShowed) {
        this.webinarArchiveShowed = webinarArchiveShowed;
    }

    public boolean isTranscriptionLegelNoticeConfirmed() {
        return transcriptionLegelNoticeConfirmed;
    }

    public void setTranscriptionLegelNoticeConfirmed(boolean transcriptionLegelNoticeConfirmed) {
        this.transcriptionLegelNoticeConfirmed = transcriptionLegelNoticeConfirmed;
    }

    public boolean isShowMyVideoInGalleryView() {
        return showMyVideoInGalleryView;
    }

    public void setShowMyVideoInGalleryView(boolean showMyVideoInGalleryView) {
        this.showMyVideoInGalleryView = showMyVideoInGalleryView;
    }

    public boolean isSummaryOriginalHostJoined() {
        return summaryOriginalHostJoined;
    }

    public void setSummaryOriginalHostJoined(boolean summaryOriginalHostJoined) {
        this.summaryOriginalHostJoined = summaryOriginalHostJoined;
    }

    public boolean isAICompinoinOriginalHostJoined() {
        return aICompinoinOriginalHostJoined;
    }

    public void setAICompinoinOriginalHostJoined(boolean aICompinoinOriginalHostJoined) {
        this.aICompinoinOriginalHostJoined = aICompinoinOriginalHostJoined;
    }

    public boolean isLiveNotesOriginalHostJoined() {
        return liveNotesOriginalHostJoined;
    }

    public void setLiveNotesOriginalHostJoined(boolean liveNotesOriginalHostJoined) {
        this.liveNotesOriginalHostJoined = liveNotesOriginalHostJoined;
    }

    public boolean isAutoCalledOrCanceledCall() {
        return autoCalledOrCanceledCall;
    }

    public void setAutoCalledOrCanceledCall(boolean autoCalledOrCanceledCall) {
        this.autoCalledOrCanceledCall = autoCalledOrCanceledCall;
    }

    public boolean isCloseCaptionStartedByMySelf() {
        return closeCaptionStartedByMySelf;
    }

    public void setCloseCaptionStartedByMySelf(boolean closeCaptionStartedByMySelf) {
        this.closeCaptionStartedByMySelf = closeCaptionStartedByMySelf;
    }

    public boolean isUserLeftHind() {
        return userLeftHind;
    }

    public void setUserLeftHind(boolean userLeftHind) {
        this.userLeftHind = userLeftHind;
    }

    public boolean isCCTurnOnTipsShowed() {
        return cCTurnOnTipsShowed;
    }

    public void setCCTurnOnTipsShowed(boolean cCTurnOnTipsShowed) {
        this.cCTurnOnTipsShowed = cCTurnOnTipsShowed;
    }

    public void setAdmitAll(boolean admitAll) {
        this.admitAll = admitAll;
    }

    public void setLaunchReason(int launchReason) {
        this.launchReason = launchReason;
    }

    public void setNeedEnableOriginalSoundAfterShare(boolean needEnableOriginalSoundAfterShare) {
        this.needEnableOriginalSoundAfterShare = needEnableOriginalSoundAfterShare;
    }

    /**
     * False until a caller stores true through setCanLobbyStartOrStop.
     */
    public boolean getCanLobbyStartOrStop() {
        return canLobbyStartOrStop;
    }

    public void setCanLobbyStartOrStop(boolean canLobbyStartOrStop) {
        this.canLobbyStartOrStop = canLobbyStartOrStop;
    }

    public boolean isLobbyTipShown() {
        return lobbyTipShown;
    }

    public void setLobbyTipShown(boolean lobbyTipShown) {
        this.lobbyTipShown = lobbyTipShown;
    }

    public boolean isSummaryStarted() {
        return summaryStarted;
    }

    public void setSummaryStarted(boolean summaryStarted) {
        this.summaryStarted = summaryStarted;
    }

    public boolean isWaitingForReceiveManuelCC() {
        return waitingForReceiveManuelCC;
    }

    public void setWaitingForReceiveManuelCC(boolean waitingForReceiveManuelCC) {
        this.waitingForReceiveManuelCC = waitingForReceiveManuelCC;
    }

    public String getGalleryWallpaperPath() {
        return galleryWallpaperPath;
    }

    public boolean getCanShowMmrUpdateAlert() {
        return canShowMmrUpdateAlert;
    }

    public void setCanShowMmrUpdateAlert(boolean canShowMmrUpdateAlert) {
        this.canShowMmrUpdateAlert = canShowMmrUpdateAlert;
    }

    /**
     * Null until setTempScreenName is called; kept in memory across screens only.
     */
    public String getTempScreenName() {
        return tempScreenName;
    }

    public void setTempScreenName(String tempScreenName) {
        this.tempScreenName = tempScreenName;
    }

    public boolean isProctoringEnterFullShareScreen() {
        return proctoringEnterFullShareScreen;
    }

    public void setProctoringEnterFullShareScreen(boolean proctoringEnterFullShareScreen) {
        this.proctoringEnterFullShareScreen = proctoringEnterFullShareScreen;
    }

    /**
     * False until a caller stores true, after which every later read returns true until it is
     * stored false again.
     */
    public boolean getAsrIdentifiedSpeakingLanguageAutoDlgShowed() {
        return asrIdentifiedSpeakingLanguageAutoDlgShowed;
    }

    public void setAsrIdentifiedSpeakingLanguageAutoDlgShowed(boolean asrIdentifiedSpeakingLanguageAutoDlgShowed) {
        this.asrIdentifiedSpeakingLanguageAutoDlgShowed = asrIdentifiedSpeakingLanguageAutoDlgShowed;
    }

    /**
     * True on a fresh instance and until a caller stores false.
     */
    public boolean isFirstTimeShowQAHint() {
        return firstTimeShowQAHint;
    }

    public void setFirstTimeShowQAHint(boolean firstTimeShowQAHint) {
        this.firstTimeShowQAHint = firstTimeShowQAHint;
    }

    public boolean isAskCaptionLanguageAlertShowed() {
        return askCaptionLanguageAlertShowed;
    }

    public void setAskCaptionLanguageAlertShowed(boolean askCaptionLanguageAlertShowed) {
        this.askCaptionLanguageAlertShowed = askCaptionLanguageAlertShowed;
    }

    public boolean getShouldShowShareFileTip() {
        return shouldShowShareFileTip;
    }

    /**
     * The id is boxed to Long for the lookup; for example after setArchivedInBoRoom(7, true),
     * isArchivedInBoRoom(7) is true while every other id stays false.
     */
    public boolean isArchivedInBoRoom(long roomId) {
        return archivedBoRooms.contains(roomId);
    }

    /**
     * True adds the id and false removes it; removing an id never added changes nothing, and
     * adding one twice keeps a single entry.
     */
    public void setArchivedInBoRoom(long roomId, boolean archived) {
        if (archived) {
            archivedBoRooms.add(roomId);
        } else {
            archivedBoRooms.remove(roomId);
        }
    }

    /**
     * Null on a fresh instance and again after clearInfoForShareFileFromPT.
     */
    public Uri getShareFileFromPT() {
        return shareFileFromPT;
    }

    /**
     * Clears the Uri and its tip flag together, so afterwards getShareFileFromPT reads null and
     * getShouldShowShareFileTip reads false.
     */
    public void clearInfoForShareFileFromPT() {
        shareFileFromPT = null;
        shouldShowShareFileTip = false;
    }
}
