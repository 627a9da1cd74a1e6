/*
 * Wraps the in-meeting service implementation so that most calls go to the superclass, get
 * reported to the bridge helper under one tag with the call's name and a numeric result code, and
 * then return the superclass result unchanged. The code comes from one of three places. For a
 * returned MobileRTCSDKError it is that value's enum ordinal. For other return types, and for void
 * calls, it is the last error code read from the last-error helper right after the call. A few
 * calls report a fixed success ordinal instead. Controller getters and listener registration pass
 * straight through with no report, and the class keeps no state beyond its tag constant.
 */
package us.zoom.internal.eventtrack;

import android.app.Activity;

import java.util.List;

import us.zoom.internal.impl.InMeetingServiceImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.sdk.EnumComponentType;
import us.zoom.sdk.IEmojiReactionController;
import us.zoom.sdk.InMeetingAANController;
import us.zoom.sdk.InMeetingAICompanionController;
import us.zoom.sdk.InMeetingAnnotationController;
import us.zoom.sdk.InMeetingAudioController;
import us.zoom.sdk.InMeetingBOController;
import us.zoom.sdk.InMeetingChatController;
import us.zoom.sdk.InMeetingCloudRecordController;
import us.zoom.sdk.InMeetingEncryptionController;
import us.zoom.sdk.InMeetingIndicatorController;
import us.zoom.sdk.InMeetingInterpretationController;
import us.zoom.sdk.InMeetingLiveStreamController;
import us.zoom.sdk.InMeetingLiveTranscriptionController;
import us.zoom.sdk.InMeetingPollingController;
import us.zoom.sdk.InMeetingProductionStudioController;
import us.zoom.sdk.InMeetingQAController;
import us.zoom.sdk.InMeetingRawArchivingController;
import us.zoom.sdk.InMeetingRemoteController;
import us.zoom.sdk.InMeetingServiceListener;
import us.zoom.sdk.InMeetingShareController;
import us.zoom.sdk.InMeetingSignInterpretationController;
import us.zoom.sdk.InMeetingSmartSummaryController;
import us.zoom.sdk.InMeetingUserInfo;
import us.zoom.sdk.InMeetingVideoController;
import us.zoom.sdk.InMeetingVirtualBackgroundController;
import us.zoom.sdk.InMeetingWaitingRoomController;
import us.zoom.sdk.InMeetingWebinarController;
import us.zoom.sdk.InMeetingWhiteboardController;
import us.zoom.sdk.MobileRTCFocusModeShareType;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.ZoomSDKVirtualNameTag;

/**
 * Forwards each call to the in-meeting service and reports the call's result
 * code through the bridge helper.
 */
public class InMeetingServiceEventTracker extends InMeetingServiceImpl {

    /**
     * Category label passed first to every trackApiCall in this class, so all reports from this
     * tracker are grouped under it; changing it moves every report at once.
     */
    private static final String logTag2 = "InMeetingService";

    /**
     * A long user ID carries no error status, so the reported code is taken from the last-error
     * helper rather than from the result.
     */
    @Override
    public long activeShareUserID() {
        long ret = super.activeShareUserID();
        // The last-error read must follow the super call so the code belongs to this call and not
        // to an earlier one.
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "activeShareUserID", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    /**
     * Listener registration is forwarded untracked, so adding or removing listeners leaves no
     * trace in tracking.
     */
    @Override
    public void addListener(InMeetingServiceListener listener) {
        super.addListener(listener);
    }

    /**
     * Pattern for MobileRTCSDKError results: the returned constant's ordinal is the reported code,
     * so the number depends on the order of constants in MobileRTCSDKError.
     */
    @Override
    public MobileRTCSDKError allowParticipantsToRename(boolean allow) {
        MobileRTCSDKError ret = super.allowParticipantsToRename(allow);
        // Worked case: if the superclass returns the constant declared third in MobileRTCSDKError,
        // ordinal() gives 2 and 2 is what gets tracked.
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "allowParticipantsToRename", ret.ordinal());
        return ret;
    }

    /**
     * Only the method name and result code are reported; the allow flag is not, so calls with true
     * and with false look the same in tracking.
     */
    @Override
    public MobileRTCSDKError allowParticipantsToRequestCloudRecording(boolean allow) {
        MobileRTCSDKError ret = super.allowParticipantsToRequestCloudRecording(allow);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "allowParticipantsToRequestCloudRecording", ret.ordinal());
        return ret;
    }

    /**
     * Local and cloud recording request settings can be told apart in tracking only by the name
     * string passed here.
     */
    @Override
    public MobileRTCSDKError allowParticipantsToRequestLocalRecording(boolean allow) {
        MobileRTCSDKError ret = super.allowParticipantsToRequestLocalRecording(allow);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "allowParticipantsToRequestLocalRecording", ret.ordinal());
        return ret;
    }

    /**
     * Same ordinal reporting as the other allow setters; the whiteboard flag stays with the
     * superclass only.
     */
    @Override
    public MobileRTCSDKError allowParticipantsToShareWhiteBoard(boolean allow) {
        MobileRTCSDKError ret = super.allowParticipantsToShareWhiteBoard(allow);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "allowParticipantsToShareWhiteBoard", ret.ordinal());
        return ret;
    }

    /**
     * Reported code is the ordinal of the superclass result, with the allow flag left out of the
     * report.
     */
    @Override
    public MobileRTCSDKError allowParticipantsToStartVideo(boolean allow) {
        MobileRTCSDKError ret = super.allowParticipantsToStartVideo(allow);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "allowParticipantsToStartVideo", ret.ordinal());
        return ret;
    }

    /**
     * Follows the allow-setter pattern: delegate first, report the result ordinal, then return the
     * same constant.
     */
    @Override
    public MobileRTCSDKError allowParticipantsToUnmuteSelf(boolean allow) {
        MobileRTCSDKError ret = super.allowParticipantsToUnmuteSelf(allow);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "allowParticipantsToUnmuteSelf", ret.ordinal());
        return ret;
    }

    /**
     * The user ID goes only to the superclass; tracking records the name and the result ordinal,
     * not which user was assigned.
     */
    @Override
    public MobileRTCSDKError assignCohost(long userId) {
        MobileRTCSDKError ret = super.assignCohost(userId);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "assignCohost", ret.ordinal());
        return ret;
    }

    /**
     * The autoAllow flag is not reported; only the outcome ordinal is tracked.
     */
    @Override
    public MobileRTCSDKError autoAllowLocalRecordingRequest(boolean autoAllow) {
        MobileRTCSDKError ret = super.autoAllowLocalRecordingRequest(autoAllow);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "autoAllowLocalRecordingRequest", ret.ordinal());
        return ret;
    }

    /**
     * The boolean answer is not sent to the tracker; only the last error code read after the query
     * is, so a true and a false answer with the same code look alike.
     */
    @Override
    public boolean canBeCohost(long userId) {
        boolean ret = super.canBeCohost(userId);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "canBeCohost", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    /**
     * Boolean query, so its code comes from the last-error helper read after the superclass
     * returns.
     */
    @Override
    public boolean canEnableParticipantRequestCloudRecording() {
        boolean ret = super.canEnableParticipantRequestCloudRecording();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "canEnableParticipantRequestCloudRecording", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    /**
     * Though phrased as a query, this returns MobileRTCSDKError, so it uses the ordinal path
     * instead of the last-error helper.
     */
    @Override
    public MobileRTCSDKError canHideParticipantProfilePictures() {
        MobileRTCSDKError ret = super.canHideParticipantProfilePictures();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "canHideParticipantProfilePictures", ret.ordinal());
        return ret;
    }

    /**
     * Reports the last error code that follows the superclass check; the boolean itself is
     * returned untouched.
     */
    @Override
    public boolean canReclaimHost() {
        boolean ret = super.canReclaimHost();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "canReclaimHost", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    /**
     * Query reported by last error code, with the answer not included in the report.
     */
    @Override
    public boolean canSetMeetingTopic() {
        boolean ret = super.canSetMeetingTopic();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "canSetMeetingTopic", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    /**
     * Same boolean-query pattern: delegate, read the last error, report, return the unchanged
     * answer.
     */
    @Override
    public boolean canSuspendParticipantsActivities() {
        boolean ret = super.canSuspendParticipantsActivities();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "canSuspendParticipantsActivities", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    /**
     * Neither the new name nor the user ID is passed to the tracker; only the name "changeName"
     * and the result ordinal are.
     */
    @Override
    public MobileRTCSDKError changeName(String newName, long userId) {
        MobileRTCSDKError ret = super.changeName(newName, userId);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "changeName", ret.ordinal());
        return ret;
    }

    /**
     * The host key is handed only to the superclass; the report carries the call name and the last
     * error code, not the key.
     */
    @Override
    public boolean claimHostWithHostKey(String hostKey) {
        boolean ret = super.claimHostWithHostKey(hostKey);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "claimHostWithHostKey", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    /**
     * The enabled flag is not reported, only the ordinal of the superclass result.
     */
    @Override
    public MobileRTCSDKError enableVirtualNameTag(boolean enabled) {
        MobileRTCSDKError ret = super.enableVirtualNameTag(enabled);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "enableVirtualNameTag", ret.ordinal());
        return ret;
    }

    /**
     * Reported under a label that is not this method's name, so tracking data for this call has to
     * be looked up by the label in the trackApiCall below.
     */
    @Override
    public List<Long> getAuthorizedBotListByUserID(long userId) {
        List<Long> ret = super.getAuthorizedBotListByUserID(userId);
        // The label string here is the one that reaches the tracker; renaming the Java method does
        // not change it.
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "getRobotListByAuthorizeUserID", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    /**
     * Like getAuthorizedBotListByUserID, this reports under its own label string rather than its
     * method name, with the code from the last-error helper.
     */
    @Override
    public InMeetingUserInfo getBotAuthorizedUserInfoByUserID(long userId) {
        InMeetingUserInfo ret = super.getBotAuthorizedUserInfoByUserID(userId);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "getAuthorizeUserByRobotUserID", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    /**
     * Reports before delegating and with a fixed success ordinal, so the tracked code never
     * reflects the outcome of the lookup that follows.
     */
    @Override
    public List<Long> getCompanionChildList(long userId) {
        // Because tracking happens first, the report is made even when the superclass call
        // afterwards throws.
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "getCompanionChildList", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        return super.getCompanionChildList(userId);
    }

    /**
     * Same order as getCompanionChildList: success is reported first, then the superclass result
     * is returned directly.
     */
    @Override
    public InMeetingUserInfo getCompanionParentUser(long userId) {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "getCompanionParentUser", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        return super.getCompanionParentUser(userId);
    }

    /**
     * A long meeting number has no error field, so the code comes from the last-error helper after
     * the call.
     */
    @Override
    public long getCurrentMeetingNumber() {
        long ret = super.getCurrentMeetingNumber();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "getCurrentMeetingNumber", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    /**
     * String getters from here on use the last-error helper for the code; the returned string
     * itself is never reported.
     */
    @Override
    public String getCurrentMeetingID() {
        String ret = super.getCurrentMeetingID();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "getCurrentMeetingID", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    /**
     * The invite content is returned as-is and not sent to the tracker, only the last error code.
     */
    @Override
    public String getCurrentMeetingInviteEmailContent() {
        String ret = super.getCurrentMeetingInviteEmailContent();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "getCurrentMeetingInviteEmailContent", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    /**
     * Reported with the last error code set by the subject lookup just before.
     */
    @Override
    public String getCurrentMeetingInviteEmailSubject() {
        String ret = super.getCurrentMeetingInviteEmailSubject();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "getCurrentMeetingInviteEmailSubject", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    /**
     * The URL is not included in the report; only the call name and the last error code are.
     */
    @Override
    public String getCurrentMeetingUrl() {
        String ret = super.getCurrentMeetingUrl();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "getCurrentMeetingUrl", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    /**
     * Topic getter reported with the last error code that follows the superclass read.
     */
    @Override
    public String getCurrentMeetingTopic() {
        String ret = super.getCurrentMeetingTopic();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "getCurrentMeetingTopic", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    /**
     * Controller getters pass through untracked; reports come only from calls made on the returned
     * controller, if it reports at all.
     */
    @Override
    public IEmojiReactionController getEmojiReactionController() {
        return super.getEmojiReactionController();
    }

    /**
     * Enum result with no error meaning of its own, so the code comes from the last-error helper
     * rather than an ordinal of the returned share type.
     */
    @Override
    public MobileRTCFocusModeShareType getFocusModeShareType() {
        MobileRTCFocusModeShareType focusModeShareType = super.getFocusModeShareType();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "getFocusModeShareType", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return focusModeShareType;
    }
    /**
     * Controller getters in this block return the superclass controller with no report, unlike the
     * data getters mixed in among them such as getInMeetingDataCenterInfo and
     * getInMeetingUserCount.
     */
    @Override
    public InMeetingAANController getInMeetingAANController() {
        return super.getInMeetingAANController();
    }

    @Override
    public InMeetingAICompanionController getInMeetingAICompanionController() {
        return super.getInMeetingAICompanionController();
    }

    @Override
    public InMeetingAnnotationController getInMeetingAnnotationController() {
        return super.getInMeetingAnnotationController();
    }

    @Override
    public InMeetingAudioController getInMeetingAudioController() {
        return super.getInMeetingAudioController();
    }

    @Override
    public InMeetingBOController getInMeetingBOController() {
        return super.getInMeetingBOController();
    }

    @Override
    public InMeetingChatController getInMeetingChatController() {
        return super.getInMeetingChatController();
    }

    @Override
    public InMeetingCloudRecordController getInMeetingCloudRecordController() {
        return super.getInMeetingCloudRecordController();
    }

    /**
     * A string getter among the controller getters, and one of the tracked ones, using the last
     * error code after the call.
     */
    @Override
    public String getInMeetingDataCenterInfo() {
        String ret = super.getInMeetingDataCenterInfo();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "getInMeetingDataCenterInfo", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public InMeetingEncryptionController getInMeetingEncryptionController() {
        return super.getInMeetingEncryptionController();
    }

    @Override
    public InMeetingIndicatorController getInMeetingIndicatorController() {
        return super.getInMeetingIndicatorController();
    }

    @Override
    public InMeetingInterpretationController getInMeetingInterpretationController() {
        return super.getInMeetingInterpretationController();
    }

    @Override
    public InMeetingLiveStreamController getInMeetingLiveStreamController() {
        return super.getInMeetingLiveStreamController();
    }

    @Override
    public InMeetingLiveTranscriptionController getInMeetingLiveTranscriptionController() {
        return super.getInMeetingLiveTranscriptionController();
    }

    @Override
    public InMeetingPollingController getInMeetingPollingController() {
        return super.getInMeetingPollingController();
    }

    @Override
    public InMeetingProductionStudioController getInMeetingProductionStudioController() {
        return super.getInMeetingProductionStudioController();
    }

    @Override
    public InMeetingQAController getInMeetingQAController() {
        return super.getInMeetingQAController();
    }

    @Override
    public InMeetingRemoteController getInMeetingRemoteController() {
        return super.getInMeetingRemoteController();
    }

    @Override
    public InMeetingShareController getInMeetingShareController() {
        return super.getInMeetingShareController();
    }

    @Override
    public InMeetingSignInterpretationController getInMeetingSignInterpretationController() {
        return super.getInMeetingSignInterpretationController();
    }

    @Override
    public InMeetingSmartSummaryController getInMeetingSmartSummaryController() {
        return super.getInMeetingSmartSummaryController();
    }

    /**
     * The count itself is not reported; the tracked code is the last error after the superclass
     * call.
     */
    @Override
    public int getInMeetingUserCount() {
        int ret = super.getInMeetingUserCount();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "getInMeetingUserCount", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    /**
     * Unlike the count above, the list call reports a fixed success ordinal, so tracking shows
     * success whatever list comes back.
     */
    @Override
    public List<Long> getInMeetingUserList() {
        List<Long> ret = super.getInMeetingUserList();
        // A fixed SDKERR_SUCCESS ordinal is used here rather than the last-error helper.
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "getInMeetingUserList", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        return ret;
    }

    @Override
    public InMeetingVideoController getInMeetingVideoController() {
        return super.getInMeetingVideoController();
    }

    @Override
    public InMeetingVirtualBackgroundController getInMeetingVirtualBackgroundController() {
        return super.getInMeetingVirtualBackgroundController();
    }

    @Override
    public InMeetingWaitingRoomController getInMeetingWaitingRoomController() {
        return super.getInMeetingWaitingRoomController();
    }

    @Override
    public InMeetingWebinarController getInMeetingWebinarController() {
        return super.getInMeetingWebinarController();
    }

    @Override
    public InMeetingWhiteboardController getInMeetingWhiteboardController() {
        return super.getInMeetingWhiteboardController();
    }

    /**
     * Legal notice text is returned unchanged; the report holds only the name and the last error
     * code.
     */
    @Override
    public String getLiveTranscriptLegalNoticesExplained() {
        String ret = super.getLiveTranscriptLegalNoticesExplained();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "getLiveTranscriptLegalNoticesExplained", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    /**
     * Same string-getter pattern as the explained notice: delegate, read last error, report,
     * return.
     */
    @Override
    public String getLiveTranscriptLegalNoticesPrompt() {
        String ret = super.getLiveTranscriptLegalNoticesPrompt();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "getLiveTranscriptLegalNoticesPrompt", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    /**
     * The password string is not passed to the tracker; only the call name and last error code
     * are.
     */
    @Override
    public String getMeetingPassword() {
        String ret = super.getMeetingPassword();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "getMeetingPassword", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    /**
     * Untracked pass-through like the getInMeeting controller getters, even though its name starts
     * differently.
     */
    @Override
    public InMeetingRawArchivingController getMeetingRawArchivingController() {
        return super.getMeetingRawArchivingController();
    }

    /**
     * Reports a fixed success ordinal rather than consulting the last-error helper, so this call
     * always appears as successful in tracking.
     */
    @Override
    public long getMyUserID() {
        long ret = super.getMyUserID();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "getMyUserID", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        return ret;
    }

    /**
     * The user info object is not reported; the code is the last error read after the superclass
     * call.
     */
    @Override
    public InMeetingUserInfo getMyUserInfo() {
        InMeetingUserInfo ret = super.getMyUserInfo();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "getMyUserInfo", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    /**
     * Like getMyUserID, always tracked with the success ordinal regardless of what ID comes back.
     */
    @Override
    public long getParticipantId() {
        long ret = super.getParticipantId();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "getParticipantId", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        return ret;
    }

    /**
     * The requested user ID is not reported; the last error code after the lookup is.
     */
    @Override
    public InMeetingUserInfo getUserInfoById(long userId) {
        InMeetingUserInfo ret = super.getUserInfoById(userId);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "getUserInfoById", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    /**
     * Setter returning MobileRTCSDKError, so the tracked code is the result ordinal and the hide
     * flag is left out.
     */
    @Override
    public MobileRTCSDKError hideParticipantProfilePictures(boolean hide) {
        MobileRTCSDKError ret = super.hideParticipantProfilePictures(hide);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "hideParticipantProfilePictures", ret.ordinal());
        return ret;
    }

    /**
     * Boolean state query reported with the last error code, not with the state it returns.
     */
    @Override
    public boolean isAutoAllowLocalRecordingRequest() {
        boolean ret = super.isAutoAllowLocalRecordingRequest();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "isAutoAllowLocalRecordingRequest", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    /**
     * Same boolean-query pattern; the answer goes back to the caller untouched.
     */
    @Override
    public boolean isFailoverMeeting() {
        boolean ret = super.isFailoverMeeting();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "isFailoverMeeting", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    /**
     * Reports the last error code set by the focus mode check just made.
     */
    @Override
    public boolean isFocusModeEnabled() {
        boolean ret = super.isFocusModeEnabled();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "isFocusModeEnabled", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    /**
     * On/off state is returned, while the report carries only the last error code.
     */
    @Override
    public boolean isFocusModeOn() {
        boolean ret = super.isFocusModeOn();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "isFocusModeOn", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    /**
     * The user ID and answer stay out of the report; only the last error code is tracked.
     */
    @Override
    public boolean isHostUser(long userId) {
        boolean ret = super.isHostUser(userId);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "isHostUser", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    /**
     * Waiting room state query reported with the last error code after the superclass call.
     */
    @Override
    public boolean isInWaitingRoom() {
        boolean ret = super.isInWaitingRoom();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "isInWaitingRoom", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    /**
     * Availability flag returned unchanged; tracking gets the last error code.
     */
    @Override
    public boolean isLiveTranscriptLegalNoticeAvailable() {
        boolean ret = super.isLiveTranscriptLegalNoticeAvailable();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "isLiveTranscriptLegalNoticeAvailable", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    /**
     * Connection check reported with the last error code read right after it.
     */
    @Override
    public boolean isMeetingConnected() {
        boolean ret = super.isMeetingConnected();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "isMeetingConnected", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    /**
     * Host check: last error code reported, answer returned as-is.
     */
    @Override
    public boolean isMeetingHost() {
        boolean ret = super.isMeetingHost();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "isMeetingHost", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    /**
     * Lock state query follows the same delegate-then-read-last-error order.
     */
    @Override
    public boolean isMeetingLocked() {
        boolean ret = super.isMeetingLocked();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "isMeetingLocked", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    /**
     * Only the call name and last error code are reported, not the user ID checked.
     */
    @Override
    public boolean isMyself(long userId) {
        boolean ret = super.isMyself(userId);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "isMyself", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    /**
     * Boolean query; the tracked code comes from the last-error helper after the call.
     */
    @Override
    public boolean isParticipantProfilePicturesHidden() {
        boolean ret = super.isParticipantProfilePicturesHidden();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "isParticipantProfilePicturesHidden", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    /**
     * Reports the last error code, not the allowed state it returns.
     */
    @Override
    public boolean isParticipantRequestCloudRecordingAllowed() {
        boolean ret = super.isParticipantRequestCloudRecordingAllowed();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "isParticipantRequestCloudRecordingAllowed", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    /**
     * Same as the cloud variant: delegate, read last error, report, return.
     */
    @Override
    public boolean isParticipantRequestLocalRecordingAllowed() {
        boolean ret = super.isParticipantRequestLocalRecordingAllowed();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "isParticipantRequestLocalRecordingAllowed", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    /**
     * Permission state returned unchanged with the last error code tracked.
     */
    @Override
    public boolean isParticipantsRenameAllowed() {
        boolean ret = super.isParticipantsRenameAllowed();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "isParticipantsRenameAllowed", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    /**
     * Last-error reporting for the whiteboard sharing query.
     */
    @Override
    public boolean isParticipantsShareWhiteBoardAllowed() {
        boolean ret = super.isParticipantsShareWhiteBoardAllowed();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "isParticipantsShareWhiteBoardAllowed", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    /**
     * Query tracked by the last error code that follows the superclass call.
     */
    @Override
    public boolean isParticipantsStartVideoAllowed() {
        boolean ret = super.isParticipantsStartVideoAllowed();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "isParticipantsStartVideoAllowed", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    /**
     * Unmute permission query reported with the last error code only.
     */
    @Override
    public boolean isParticipantsUnmuteSelfAllowed() {
        boolean ret = super.isParticipantsUnmuteSelfAllowed();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "isParticipantsUnmuteSelfAllowed", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    /**
     * Chime state is returned as-is; the report uses the last error code.
     */
    @Override
    public boolean isPlayChimeOn() {
        boolean ret = super.isPlayChimeOn();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "isPlayChimeOn", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    /**
     * Reports the last error code read after the original-host check.
     */
    @Override
    public boolean isSelfOriginalHost() {
        boolean ret = super.isSelfOriginalHost();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "isSelfOriginalHost", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    /**
     * Support check tracked by last error code rather than by its boolean answer.
     */
    @Override
    public boolean isSupportVirtualNameTag() {
        boolean ret = super.isSupportVirtualNameTag();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "isSupportVirtualNameTag", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    /**
     * Webinar check reported with the last error code after the call.
     */
    @Override
    public boolean isWebinarMeeting() {
        boolean ret = super.isWebinarMeeting();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "isWebinarMeeting", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    /**
     * Void call, so the only status available is the last error code, read after leaving.
     */
    @Override
    public void leaveCurrentMeeting(boolean endMeeting) {
        super.leaveCurrentMeeting(endMeeting);
        // Reading the last error before super.leaveCurrentMeeting would report a stale code, so
        // this order is needed.
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "leaveCurrentMeeting", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    }

    /**
     * The lock flag is not reported; the result ordinal is.
     */
    @Override
    public MobileRTCSDKError lockMeeting(boolean lock) {
        MobileRTCSDKError ret = super.lockMeeting(lock);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "lockMeeting", ret.ordinal());
        return ret;
    }

    /**
     * Result ordinal tracked; the lowerAll flag stays with the superclass.
     */
    @Override
    public MobileRTCSDKError lowerAllHands(boolean lowerAll) {
        MobileRTCSDKError ret = super.lowerAllHands(lowerAll);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "lowerAllHands", ret.ordinal());
        return ret;
    }

    /**
     * User ID is not reported; only the outcome ordinal is.
     */
    @Override
    public MobileRTCSDKError lowerHand(long userId) {
        MobileRTCSDKError ret = super.lowerHand(userId);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "lowerHand", ret.ordinal());
        return ret;
    }

    /**
     * Host transfer outcome reported by ordinal, without the target user ID.
     */
    @Override
    public MobileRTCSDKError makeHost(long userId) {
        MobileRTCSDKError ret = super.makeHost(userId);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "makeHost", ret.ordinal());
        return ret;
    }

    /**
     * The int status returned is not reported; the tracked code comes from the last-error helper,
     * and neither the component type nor the uplink flag is included.
     */
    @Override
    public int querySessionNetworkStatus(EnumComponentType componentType, boolean isUplink) {
        int ret = super.querySessionNetworkStatus(componentType, isUplink);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "querySessionNetworkStatus", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    /**
     * No arguments; the result ordinal is both tracked and returned.
     */
    @Override
    public MobileRTCSDKError raiseMyHand() {
        MobileRTCSDKError ret = super.raiseMyHand();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "raiseMyHand", ret.ordinal());
        return ret;
    }

    /**
     * Reports the ordinal of the reclaim outcome before returning it.
     */
    @Override
    public MobileRTCSDKError reclaimHost() {
        MobileRTCSDKError ret = super.reclaimHost();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "reclaimHost", ret.ordinal());
        return ret;
    }

    /**
     * Forwarded untracked, matching addListener.
     */
    @Override
    public void removeListener(InMeetingServiceListener listener) {
        super.removeListener(listener);
    }

    /**
     * Removal outcome tracked by ordinal, with the removed user's ID left out.
     */
    @Override
    public MobileRTCSDKError removeUser(long userId) {
        MobileRTCSDKError ret = super.removeUser(userId);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "removeUser", ret.ordinal());
        return ret;
    }

    /**
     * Same ordinal reporting as assignCohost; the user ID is not tracked.
     */
    @Override
    public MobileRTCSDKError revokeCohost(long userId) {
        MobileRTCSDKError ret = super.revokeCohost(userId);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "revokeCohost", ret.ordinal());
        return ret;
    }

    /**
     * The share type passed in is not reported, only the result ordinal.
     */
    @Override
    public MobileRTCSDKError setFocusModeShareType(MobileRTCFocusModeShareType type) {
        MobileRTCSDKError ret = super.setFocusModeShareType(type);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "setFocusModeShareType", ret.ordinal());
        return ret;
    }

    /**
     * The topic text goes only to the superclass; tracking sees the name and the result ordinal.
     */
    @Override
    public MobileRTCSDKError setMeetingTopic(String topic) {
        MobileRTCSDKError ret = super.setMeetingTopic(topic);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "setMeetingTopic", ret.ordinal());
        return ret;
    }

    /**
     * Chime setter reported by result ordinal, not by the on flag.
     */
    @Override
    public MobileRTCSDKError setPlayChimeOnOff(boolean on) {
        MobileRTCSDKError ret = super.setPlayChimeOnOff(on);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "setPlayChimeOnOff", ret.ordinal());
        return ret;
    }

    /**
     * Void UI call tracked with the last error code after it; the activity and width are not
     * reported.
     */
    @Override
    public void showZoomChatUI(Activity activity, int width) {
        super.showZoomChatUI(activity, width);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "showZoomChatUI", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    }

    /**
     * Same order as showZoomChatUI: show first, then read and report the last error.
     */
    @Override
    public void showZoomParticipantsUI(Activity activity, int width) {
        super.showZoomParticipantsUI(activity, width);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "showZoomParticipantsUI", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    }

    /**
     * Last error code read after the Q&A UI call and reported under its name.
     */
    @Override
    public void showZoomQAUI(Activity activity, int width) {
        super.showZoomQAUI(activity, width);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "showZoomQAUI", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    }

    /**
     * Outcome ordinal tracked and returned unchanged.
     */
    @Override
    public MobileRTCSDKError suspendParticipantsActivities() {
        MobileRTCSDKError ret = super.suspendParticipantsActivities();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "suspendParticipantsActivities", ret.ordinal());
        return ret;
    }

    /**
     * The on flag is not reported; the result ordinal is.
     */
    @Override
    public MobileRTCSDKError turnFocusModeOn(boolean on) {
        MobileRTCSDKError ret = super.turnFocusModeOn(on);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "turnFocusModeOn", ret.ordinal());
        return ret;
    }

    /**
     * The permission and grant arrays go only to the superclass; the report holds the name and the
     * last error code.
     */
    @Override
    public boolean updatePermissions(String[] permissions, int[] grantResults) {
        boolean ret = super.updatePermissions(permissions, grantResults);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "updatePermissions", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    /**
     * The tag list is not sent to the tracker; only the ordinal of the update result is reported.
     */
    @Override
    public MobileRTCSDKError updateVirtualNameTagRosterInfo(List<ZoomSDKVirtualNameTag> tags) {
        MobileRTCSDKError ret = super.updateVirtualNameTagRosterInfo(tags);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag2, "updateVirtualNameTagRosterInfo", ret.ordinal());
        return ret;
    }
}
