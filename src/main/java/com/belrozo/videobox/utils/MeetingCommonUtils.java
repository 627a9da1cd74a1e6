/*
 * Static helpers answer questions about the running meeting and forward small commands to it, with
 * no state of their own. Most reads go to the default conference context or status from
 * ConfInstMgr, to the IZmMeetingService looked up through ServiceBridge, to a per-instance
 * VideoSessionMgr chosen by an int type, or to GRMgr. When one of these sources is missing, the
 * helpers return false, 0 or null rather than failing; the service lookups pass through
 * checkNotNull, which first hands the null to ThrowUtils. Several checks build on one another,
 * such as the call-me, dial-in and VoIP checks inside isSelfAudioNotPstn. Two paths also write:
 * the video policy read stores a default, and the web cache clear runs on the main thread and then
 * resets a preference flag.
 */
package com.belrozo.videobox.utils;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebStorage;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.nydus.NydusUtil;
import com.belrozo.nydus.camera.ZMCameraCharacteristic;
import com.belrozo.nydus.camera.ZMCameraMgr;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.CmmWebAgentMgr;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.ProductionStudioMgr;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confapp.ZmNativeUIMgr;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.audio.ZmAudioMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.confapp.qa.ZoomQAUI;
import com.belrozo.videobox.conference.helper.CameraSelectionHelper;
import com.belrozo.videobox.conference.helper.ConfHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.confinst.IConfContext;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.jni.confinst.IConfStatus;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.jni.confinst.ZmBoMasterConfInst;
import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.model.user.ConfUserAccessor;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.multiinst.companionmode.CompanionModeMultiInstHelper;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.util.ZMPolicyDataHelper;

import java.util.ArrayList;
import java.util.List;

import us.zoom.bridge.ServiceBridge;
import us.zoom.common.capture.utils.CameraUtils;
import us.zoom.core.helper.Logger2;
import us.zoom.feature.videoeffects.VideoEffectsManager;
import us.zoom.hybrid.cookie.CookieHelper;
import us.zoom.libtools.core.MainThreadRunner;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.meeting.IZmMeetingService;

public class MeetingCommonUtils {

    /**
     * Log tag for most messages in this class; the PSTN and audio checks log under their own
     * literal tag instead.
     */
    private static final String TAG = "ZmMeetingCommonUtils";
    /**
     * VALUE_ONE and VALUE_TWO are the only results getPolicyValueOrDefault accepts for policy 448;
     * VALUE_ONE is also the default it stores when the stored value is missing or anything else.
     */
    public static final int VALUE_ONE = 1;
    public static final int VALUE_TWO = 2;

    public static boolean isMeetingConnected() {
        IZmMeetingService meetingService = (IZmMeetingService) ServiceBridge.getInstance().getService(IZmMeetingService.class);
        // A missing meeting service is reported through checkNotNull and then read as "not
        // connected".
        if (!checkNotNull(meetingService, "isConfConnected")) {
            return false;
        }
        return meetingService.isConfConnected();
    }

    public static boolean isDialInEnabled2() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        // With no default context yet, dial-in counts as enabled, so callers offer it before the
        // context exists.
        if (confContext == null) {
            Logger2.debug(TAG, "isDialInEnabled() confContext==null");
            return true;
        }
        // SIP off and no telephony support each turn dial-in off before the call-in flag of the
        // context is read.
        boolean sipOff = ConfHelper2.isSipOff();
        if (sipOff) {
            return false;
        }
        if (confContext.notSupportTelephony()) {
            return false;
        }
        return confContext.isSupportCallIn();
    }

    public static boolean isDeviceAudioDisabled() {
        IZmMeetingService meetingService = (IZmMeetingService) ServiceBridge.getInstance().getService(IZmMeetingService.class);
        // Unlike most service reads here, a missing service skips checkNotNull and quietly means
        // device audio is not disabled.
        if (meetingService != null) {
            return meetingService.isDisableDeviceAudio();
        }
        return false;
    }

    public static boolean isEnterWebinarByDebrief() {
        IZmMeetingService meetingService = (IZmMeetingService) ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (!checkNotNull(meetingService, "isEnterWebinarByDebrief")) {
            return false;
        }
        return meetingService.isEnterWebinarByDebrief();
    }

    public static boolean isMultiInstanceActive() {
        // Either test is enough: two or more instances, or an instance helper that reports it is
        // not single, gives true. For example, a count of 1 with isSingleInst false still returns
        // true.
        return ConfInstMgr.getInstance().getInstStateHelper().getInstCount() >= 2 || !ConfInstMgr.getInstance().getInstStateHelper().isSingleInst();
    }

    public static boolean shouldHideNoVideoUsers() {
        VideoSessionMgr videoSessionMgr = ZmVideoMultiInstHelper.getDefaultVideoMgr();
        // A view-only meeting hides users with no video even when the default video manager is
        // missing or does not ask for hiding.
        return (videoSessionMgr != null && videoSessionMgr.hideNoVideoUserInWallView()) || ZmConfMultiInstHelper.getInstance().getSceneSetting().isViewOnlyMeeting();
    }

    public static boolean isSelfHostOrCoHost() {
        // The self user comes from conference instance type 1; a BO moderator counts the same as
        // host or co-host, and no self user gives false.
        CmmUser user = ConfInstMgr.getInstance().getConfInst(1).getMyself();
        return user != null && (user.isHost() || user.isCoHost() || user.isBOModerator());
    }

    public static boolean isImmersiveModeOn() {
        IZmMeetingService meetingService = (IZmMeetingService) ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (!checkNotNull(meetingService, "isImmersiveModeEnabled")) {
            return false;
        }
        return meetingService.isImmersiveModeEnabled();
    }

    public static boolean isInImmersiveShare() {
        IZmMeetingService meetingService = (IZmMeetingService) ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (!checkNotNull(meetingService, "isInImmersiveShareFragment")) {
            return false;
        }
        return meetingService.isInImmersiveShareFragment();
    }

    public static boolean isCloudRecordingActive() {
        return ConfInstMgr.getInstance().getInstStateHelper().isRecording();
    }

    public static boolean isMainBoardReady() {
        IZmMeetingService zmMeetingService = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (!checkNotNull(zmMeetingService, "isMainBoardInitialize")) return false;
        return zmMeetingService.isMainBoardInitialize();
    }

    public static boolean shouldClearWebCache() {
        // The SDK switch wins over everything. With it off, a logged-out user or a pending clear
        // flag asks for a clear: not logged in gives true, and logged in with the flag false gives
        // false.
        if (PreferenceUtil.readBooleanValue("sdk_disable_webkit_cache", false)) {
            return false;
        }

        return !isPtLoggedIn()
                || PreferenceUtil.readBooleanValue("conf_webview_need_clear_cache", false);
    }

    public static boolean shouldShowPresenterWatermark() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext != null && confContext.needShowPresenterNameToWaterMark();
    }

    public static boolean isPstnJoinClientOnly() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (confContext != null) {
            // Both the context and its meeting item must exist; either missing gives false.
            MeetingInfoProtos.MeetingInfoProto meetingInfo = confContext.getMeetingItem();
            if (meetingInfo != null) {
                Logger2.debug("ZmMeetingCommonUtilsAudio", "isPSTNJoinWithZoomClientOnly()==" + meetingInfo.getPSTNJoinWithZoomClientOnly());
                return meetingInfo.getPSTNJoinWithZoomClientOnly();
            }
        }
        return false;
    }

    public static boolean isPstnNumberMismatchCallout() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (confContext != null) {
            // Same lookup as isPstnJoinClientOnly, reading the callout-mismatch flag instead;
            // isCallMeAvailable uses it for the toll-free branch.
            MeetingInfoProtos.MeetingInfoProto meetingInfo = confContext.getMeetingItem();
            if (meetingInfo != null) {
                Logger2.debug("ZmMeetingCommonUtilsAudio", "isPSTNPhoneNumberNotMatchCallout()==" + meetingInfo.getPstnPhoneNumberNotMatchCallout());
                return meetingInfo.getPstnPhoneNumberNotMatchCallout();
            }
        }
        return false;
    }

    public static boolean isPtLoggedIn() {
        IDefaultConfContext defaultConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
        // No default context counts as not logged in, which makes shouldClearWebCache ask for a
        // clear.
        if (defaultConfContext == null) {
            return false;
        }
        return defaultConfContext.isPTLogin();
    }

    public static boolean isSdkConfAppCreated() {
        IZmMeetingService zmMeetingService = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (!checkNotNull(zmMeetingService, "isSDKConfAppCreated")) return false;
        return zmMeetingService.isSDKConfAppCreated();
    }

    /**
     * Whether the meeting's telephone audio is a third party's (self telephony on the default
     * meeting item); false without a meeting item.
     */
    public static boolean hasThirdPartyTelephonySupport() {
        MeetingInfoProtos.MeetingInfoProto meetingInfo = ZmAudioMultiInstHelper.getInstance().getDefault().getMeetingItem();
        return meetingInfo != null && meetingInfo.getIsSelfTelephonyOn();
    }

    public static boolean isViewOnlyAndCannotTalk() {
        // True only in a view-only meeting where the self user lacks the can-talk right; a missing
        // self user counts as unable to talk.
        return ZmConfMultiInstHelper.getInstance().getSceneSetting().isViewOnlyMeeting()
                && !isSelfViewOnlyCanTalk();
    }

    public static boolean isSelfViewOnlyCanTalk() {
        // Reads instance type 1, as isSelfHostOrCoHost does; no self user gives false.
        CmmUser myself = ConfInstMgr.getInstance().getConfInst(1).getMyself();
        return myself != null && myself.isViewOnlyUserCanTalk();
    }

    public static boolean isViewOnlyMeetingFromService() {
        IZmMeetingService zmMeetingService = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (!checkNotNull(zmMeetingService, "isViewOnlyMeeting")) return false;
        return zmMeetingService.isViewOnlyMeeting();
    }

    public static boolean isVoipEnabled() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        // VoIP counts as enabled when the context or its meeting item is missing; with an item,
        // both the VoIP-off flag and the device-audio switch must be off.
        if (confContext != null) {
            MeetingInfoProtos.MeetingInfoProto meetingInfo = confContext.getMeetingItem();
            if (meetingInfo != null) {
                // isDeviceAudioDisabled runs once for this log line and again for the result, so
                // the service is queried twice.
                Logger2.debug("ZmMeetingCommonUtilsAudio", "isVoIPEnabled() meetingItem.getVoipOff()==" + meetingInfo.getVoipOff() + " ZMPolicyUIHelper.isDisableDeviceAudio()==" + isDeviceAudioDisabled());
                boolean voipOff = meetingInfo.getVoipOff();
                return !voipOff && !isDeviceAudioDisabled();
            }
            return true;
        }
        Logger2.debug(TAG, "isVoIPEnabled() confContext==null");
        return true;
    }

    public static boolean isLeaveAssignNewHostAvailable() {
        // Only the main conference qualifies; the context must also have the feature on, and the
        // master user list must hold a qualified user.
        if (!ConfHelper2.isInMainConf()) {
            return false;
        }
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (confContext == null || !confContext.isLeaveAssignNewHostEnabled()) return false;
        return hasActiveMasterUser();
    }

    public static boolean isDriverModeVisible() {
        IZmMeetingService zmMeetingService = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (!checkNotNull(zmMeetingService, "shouldShowDriverMode")) return false;
        return zmMeetingService.shouldShowDriverMode();
    }

    public static void recoverImmersiveUi() {
        IZmMeetingService zmMeetingService = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (!checkNotNull(zmMeetingService, "tryToRecoverImmersiveUI")) return;
        zmMeetingService.tryToRecoverImmersiveUI();
    }

    public static boolean unpinVideo() {
        // Pinning is off-limits in GR, so no unpin is tried there.
        if (GRMgr.getInstance().isInGR()) {
            return false;
        }
        VideoSessionMgr videoSessionMgr = ZmVideoMultiInstHelper.getDefaultVideoMgr();
        if (videoSessionMgr == null) {
            Logger2.error(TAG, "unPinVideo: cannot get video manager.");
            return false;
        }
        // Only manual mode has a pin to undo; the selected user is then taken out of manual mode,
        // and a selected id of 0 means there is nothing to unpin.
        if (!videoSessionMgr.isManualMode()) {
            return false;
        }
        long selectedUserId = videoSessionMgr.getSelectedUser();
        if (selectedUserId != 0) {
            videoSessionMgr.setManualMode(false, selectedUserId);
            return true;
        }
        return false;
    }

    /**
     * Returns true only after the default video manager is put in manual mode for nodeId.
     */
    public static boolean pinVideo(long nodeId, boolean forceZoomRoom) {
        if (GRMgr.getInstance().isInGR()) {
            return false;
        }
        VideoSessionMgr videoSessionMgr = ZmVideoMultiInstHelper.getDefaultVideoMgr();
        if (videoSessionMgr == null) {
            Logger2.error(TAG, "pinVideo: cannot get video manager.");
            return false;
        }
        Logger2.info(TAG, "pinVideo, userId=%d", nodeId);
        // Node id 0 never pins, and a manager in leadership mode also refuses the pin; the check
        // reads only the default manager.
        if (nodeId == 0) {
            return false;
        } else if (isNotLeadshipMode(forceZoomRoom)) {
            videoSessionMgr.setManualMode(true, nodeId);
            return true;
        }
        return false;
    }

    public static int getControllableCameraCount(int type) {
        // The camera-control wrappers below share one pattern: look up the video manager for the
        // instance type, log and return 0 or false when it is missing, or else forward the call.
        VideoSessionMgr videoSessionMgr = ZmVideoMultiInstHelper.getVideoMgr(type);
        if (videoSessionMgr == null) {
            Logger2.error(TAG, "getControllableCameraCount: cannot get video manager.");
            return 0;
        }
        return videoSessionMgr.getControllableCameraCount();
    }

    public static long getControllableCameraByIndex(int type, int index) {
        VideoSessionMgr videoSessionMgr = ZmVideoMultiInstHelper.getVideoMgr(type);
        if (videoSessionMgr == null) {
            Logger2.error(TAG, "getControllableCameraByIndex: cannot get video manager.");
            return 0;
        }
        return videoSessionMgr.getControllableCameraByIndex(index);
    }

    public static boolean isCamInControl(int type, long nodeId) {
        VideoSessionMgr videoSessionMgr = ZmVideoMultiInstHelper.getVideoMgr(type);
        if (videoSessionMgr == null) {
            Logger2.error(TAG, "isCamInControl: cannot get video manager.");
            return false;
        }
        return videoSessionMgr.isCamInControl(nodeId);
    }

    public static boolean startCameraControl(int type, long nodeId) {
        VideoSessionMgr videoSessionMgr = ZmVideoMultiInstHelper.getVideoMgr(type);
        if (videoSessionMgr == null) {
            Logger2.error(TAG, "onStartCameraControl: cannot get video manager.");
            return false;
        }
        // Sends command code 11 with the flag true; stopCameraControl sends code 14 with the flag
        // false on the same manager.
        return videoSessionMgr.handleFECCCmd(11, nodeId, true);
    }

    public static boolean stopCameraControl(int type, long nodeId) {
        VideoSessionMgr videoSessionMgr = ZmVideoMultiInstHelper.getVideoMgr(type);
        if (videoSessionMgr == null) {
            Logger2.error(TAG, "onStopCameraControl: cannot get video manager.");
            return false;
        }
        return videoSessionMgr.handleFECCCmd(14, nodeId, false);
    }

    public static boolean canAddToCameraControlGroup(int type, long nodeId) {
        VideoSessionMgr videoSessionMgr = ZmVideoMultiInstHelper.getVideoMgr(type);
        if (videoSessionMgr == null) {
            Logger2.error(TAG, "canUserBeAddedToCameraControlGroup: cannot get video manager.");
            return false;
        }
        return videoSessionMgr.canUserBeAddedToCameraControlGroup(nodeId);
    }

    public static boolean addToCameraControlGroup(int type, long nodeId) {
        VideoSessionMgr videoSessionMgr = ZmVideoMultiInstHelper.getVideoMgr(type);
        if (videoSessionMgr == null) {
            Logger2.error(TAG, "addToCameraControlGroup: cannot get video manager.");
            return false;
        }
        return videoSessionMgr.addToCameraControlGroup(nodeId);
    }

    public static boolean removeFromCameraControl(int type, long nodeId) {
        VideoSessionMgr videoSessionMgr = ZmVideoMultiInstHelper.getVideoMgr(type);
        if (videoSessionMgr == null) {
            Logger2.error(TAG, "removeFromCameraControlGroup: cannot get video manager.");
            return false;
        }
        return videoSessionMgr.removeFromCameraControlGroup(nodeId);
    }

    public static boolean isCameraControlGroupAvailable(int type) {
        VideoSessionMgr videoSessionMgr = ZmVideoMultiInstHelper.getVideoMgr(type);
        if (videoSessionMgr == null) {
            Logger2.error(TAG, "isCameraControlGroupAvailable: cannot get video manager.");
            return false;
        }
        return videoSessionMgr.isCameraControlGroupAvailable();
    }

    public static boolean isUserPinned(int type, long nodeId) {
        VideoSessionMgr videoSessionMgr = ZmVideoMultiInstHelper.getVideoMgr(type);
        if (videoSessionMgr == null) {
            Logger2.error(TAG, "isUserPinned: cannot get video manager.");
            return false;
        }
        // A user counts as pinned when the manager reports that user as its selected user.
        return videoSessionMgr.isSelectedUser(nodeId);
    }

    public static boolean isUserInCameraControl(int type, long nodeId) {
        VideoSessionMgr videoSessionMgr = ZmVideoMultiInstHelper.getVideoMgr(type);
        if (videoSessionMgr == null) {
            Logger2.error(TAG, "isUserInCameraControlGroup: cannot get video manager.");
            return false;
        }
        return videoSessionMgr.isUserInCameraControlGroup(nodeId);
    }

    public static boolean isManualPinMode(int type) {
        VideoSessionMgr videoSessionMgr = ZmVideoMultiInstHelper.getVideoMgr(type);
        if (videoSessionMgr == null) {
            Logger2.error(TAG, "isPinned: cannot get video manager.");
            return false;
        }
        return videoSessionMgr.isManualMode();
    }

    public static boolean isUserCameraDirectlyControllable(int type, long nodeId) {
        VideoSessionMgr videoSessionMgr = ZmVideoMultiInstHelper.getVideoMgr(type);
        if (videoSessionMgr == null) {
            Logger2.error(TAG, "isUserCameraDirectlyControllable: cannot get video manager.");
            return false;
        }
        return videoSessionMgr.isUserCameraDirectlyControllable(nodeId);
    }

    public static boolean isUserSendingVideo(int type, long nodeId) {
        // Looks the user up in the conference instance of the given type; a user not found counts
        // as not sending video.
        CmmUser cmmUser = ZmVideoMultiInstHelper.getConfInst(type).getUserById(nodeId);
        return cmmUser != null ? cmmUser.isSendingVideo() : false;
    }


    public static boolean isImmersiveLayoutSet() {
        IZmMeetingService meetingService = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (!checkNotNull(meetingService, "immersiveLayoutReady")) {
            return false;
        }
        return meetingService.immersiveLayoutReady();
    }

    public static boolean isAvatarAllowed(@Nullable IConfStatus confStatusObj) {
        // A null status object allows avatars, but focus mode on the current meeting turns them
        // off in every case.
        return ((confStatusObj == null) || confStatusObj.isAvatarAllowed())
                && !ZmConfMultiInstHelper.getInstance().isCurrentMeetingFocusModeOn();
    }

    public static boolean isAvatarAllowedForCurrent() {
        // Applies the same rule to the status object ConfInstMgr gives for the current meeting.
        return isAvatarAllowed(ConfInstMgr.getInstance().getConfStatusObj2());
    }

    public static boolean isCallMeAvailable() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        // The same permissive default as dial-in: no context means call-me is offered.
        if (confContext == null) {
            Logger2.debug(TAG, "isCallMeEnabled() confContext==null");
            return true;
        }

        MeetingInfoProtos.MeetingInfoProto meetingItem = confContext.getMeetingItem();
        // The checks run in order and the first refusal wins: telephony off on the meeting item,
        // the no-dial-out app parameter, SIP off, then no telephony support.
        if (meetingItem != null && meetingItem.getTelephonyOff()) {
            Logger2.debug(TAG, "isCallMeEnabled() getTelephonyOff");
            return false;
        }

        if (confContext.getAppContextParams().getBoolean("no_dial_out_to_phone", false)) {
            Logger2.debug(TAG, "isCallMeEnabled() ConfParams.CONF_PARAM_NO_DIAL_OUT");
            return false;
        }

        boolean sipOff = ConfHelper2.isSipOff();
        if (sipOff) {
            return false;
        }

        if (confContext.notSupportTelephony()) {
            return false;
        }

        // A nonzero call-out support type grants call-me. The toll-free route needs a non-null
        // phone list, which getPstnUserPhoneInfos gives only when the list is not empty, plus the
        // number-mismatch callout flag.
        boolean hasCallMePrivilege = (meetingItem != null && meetingItem.getSupportCallOutType() != 0);
        boolean hasTollFreeCallPrivilege = getPstnUserPhoneInfos() != null && isPstnNumberMismatchCallout();

        // A view-only meeting also needs attendee toll-free call-out on the context; for example,
        // call-me privilege with that setting off gives false there but true in a normal meeting.
        if (ZmConfMultiInstHelper.getInstance().getSceneSetting().isViewOnlyMeeting()) {
            return (hasCallMePrivilege || hasTollFreeCallPrivilege)
                    && confContext.isAttendeeTollFreeCallOutEnabled();
        } else {
            return hasCallMePrivilege || hasTollFreeCallPrivilege;
        }
    }

    public static List<MeetingInfoProtos.UserPhoneInfo> getPstnUserPhoneInfos() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        // Returns null for no context, no phone info list, or an empty list, so callers never get
        // an empty list.
        List<MeetingInfoProtos.UserPhoneInfo> phoneInfos = null;
        if (confContext != null) {
            MeetingInfoProtos.UserPhoneInfoList userPhoneInfos = confContext.getUserPhoneInfos();
            if (userPhoneInfos == null) {
                Logger2.debug("ZmMeetingCommonUtilsAudio", "isPSTNgetUserPhoneInfo()== null");
                return null;
            }
            List<MeetingInfoProtos.UserPhoneInfo> userPhoneInfosList = userPhoneInfos.getUserPhoneInfosList();
            if (userPhoneInfosList != null && userPhoneInfosList.size() != 0) {
                // A copy of the proto list lets callers edit the result without touching the
                // meeting context's data.
                phoneInfos = new ArrayList<>(userPhoneInfosList);
            }
        }
        return phoneInfos;
    }

    public static boolean isCloudWhiteboardOn() {
        return ConfInstMgr.getInstance().getDefaultConfInst().isCloudWhiteboardEnabled();
    }

    public static boolean isWebinarPracticeSession() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (confContext == null) {
            return false;
        }
        // Requires a webinar with the practice-session feature on and a status object reporting
        // that the practice session is running; any missing piece gives false.
        if (!confContext.isWebinar()) {
            return false;
        }

        IDefaultConfStatus confStatusObj = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (confStatusObj == null) {
            return false;
        }

        return confContext.isPracticeSessionFeatureOn() && confStatusObj.isInPracticeSession();
    }

    public static boolean isNotInGrOrCcOpen() {
        // True outside GR, or inside GR when the temporary CC option is open.
        return !GRMgr.getInstance().isInGR() || GRMgr.getInstance().isCCTempOptionOpened();
    }

    public static boolean canRequestCameraControl(int type, long userId) {
        // Every condition must hold, and the cheap instance check runs first: not in any
        // conference per ConfInstMgr, the control group available, the user's camera directly
        // controllable, the user sending video, the camera not already in control, and no
        // companion mode.
        return !ConfInstMgr.getInstance().isInAnyConf()
                && isCameraControlGroupAvailable(type)
                && isUserCameraDirectlyControllable(type, userId)
                && isUserSendingVideo(type, userId)
                && !isCamInControl(type, userId)
                && !CompanionModeMultiInstHelper.isInCompanionMode();

    }

    public static boolean canShowZrcControl() {
        IZmMeetingService zmMeetingService = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        // The service is checked before its canControlZRMeeting call, so a missing service yields
        // false through checkNotNull instead of a null dereference.
        return checkNotNull(zmMeetingService, "canShowZRCControl") && CompanionModeMultiInstHelper.isZrcControlAllowed() && zmMeetingService.canControlZRMeeting();
    }

    public static boolean canControlCameraOrNot(int type, long userId) {
        // True when the user sends video but canControlCamera says no; a user who is not sending
        // video gives false either way.
        return !canControlCamera(type, userId) && isUserSendingVideo(type, userId);
    }

    /** Tells the Q&A UI listeners of the default instance to refresh. */
    public static void refreshQAUI() {
        ZoomQAUI.getInstance().onRefreshQAUI();
    }

    public static boolean canControlCamera(int type, long userId) {
        VideoSessionMgr videoSessionMgr = ZmVideoMultiInstHelper.getVideoMgr(type);
        if (videoSessionMgr == null) {
            Logger2.error(TAG, "canControlltheCam: cannot get video manager.");
            return false;
        }
        return videoSessionMgr.canControlltheCam(userId);
    }

    public static boolean canHideSmartGalleryUser(int confInstType, long mainRoomNodeId) {
        // A user can be hidden only when none of the three keep-visible reasons apply:
        // spotlighted, pinned, or hand raised. Each refusal logs which one stopped it.
        Logger2.debug(TAG, "canHideSmartGalleryMainRoomUserInGalleryView() called with: confInstType = [" + confInstType
                + "], mainUserId = [" + mainRoomNodeId + "]");
        if (ZmNativeUIMgr.getInstance().isUserSpotlighted(confInstType, mainRoomNodeId)) {
            Logger2.debug(TAG, "^^^ return false, isUserSpotlighted");
            return false;
        }
        if (isUserPinned(confInstType, mainRoomNodeId)) {
            Logger2.debug(TAG, "^^^ return false, isUserPinned");
            return false;
        }
        if (isUserRaisedHand(confInstType, mainRoomNodeId)) {
            Logger2.debug(TAG, "^^^ return false, isUserRaisedHand");
            return false;
        }
        Logger2.debug(TAG, "^^^ return true");
        return true;
    }

    public static boolean isUserRaisedHand(int type, long nodeId) {
        // Unlike isUserSendingVideo, this looks the user up through ConfInstMgr for the given
        // type; a user not found counts as not raising a hand.
        CmmUser userById = ConfInstMgr.getInstance().getConfInst(type).getUserById(nodeId);
        if (userById == null) {
            return false;
        }
        return userById.getRaiseHandState();
    }

    public static void setVideoPolicyValue(int value) {
        ZMPolicyDataHelper.getInstance().setIntValue(448, value);
    }

    public static int getPolicyValueOrDefault() {
        // Reading has a side effect. For example, a failed query or a stored 3 writes VALUE_ONE
        // back through setVideoPolicyValue and returns 1, while a stored 2 is returned unchanged.
        ZMPolicyDataHelper.IntQueryResult queryResult = ZMPolicyDataHelper.getInstance().queryIntValue(448);
        if (queryResult.isSuccess()) {
            int result = queryResult.getResult();
            if (result == VALUE_ONE || result == VALUE_TWO) {
                return result;
            }
        }
        setVideoPolicyValue(VALUE_ONE);
        return VALUE_ONE;
    }

    public static boolean hasActiveMasterUser() {
        // Checks the master conference user list of the breakout-room instance;
        // isLeaveAssignNewHostAvailable relies on this to find someone to hand the host role to.
        return hasQualifiedUser(ZmBoMasterConfInst.getInstance().getMasterConfUserList());
    }

    public static int getToolbarVisibleHeight(Context context) {
        // The five toolbar and top-bar helpers need a FragmentActivity to get the main conference
        // view model; any other Context, or a missing service, gives 0 or false without passing
        // through checkNotNull.
        if (!(context instanceof FragmentActivity)) {
            return 0;
        }
        IZmMeetingService service = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (service == null) {
            return 0;
        }
        return service.getToolbarVisibleHeight(service.getMainConfViewModel((FragmentActivity) context));
    }

    public static int getTopBarVisibleHeight(Context context) {
        if (!(context instanceof FragmentActivity)) {
            return 0;
        }
        IZmMeetingService service = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (service == null) {
            return 0;
        }
        return service.getTopBarVisibleHeight(service.getMainConfViewModel((FragmentActivity) context));
    }

    public static boolean isToolbarShowing(Context context) {
        if (!(context instanceof FragmentActivity)) {
            return false;
        }
        IZmMeetingService service = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (service == null) {
            return false;
        }
        return service.isToolbarShowing(service.getMainConfViewModel((FragmentActivity) context));
    }

    public static int getTopBarHeight(Context context) {
        if (!(context instanceof FragmentActivity)) {
            return 0;
        }
        IZmMeetingService service = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (service == null) {
            return 0;
        }
        return service.getTopBarHeight(service.getMainConfViewModel((FragmentActivity) context));
    }

    public static int getConfToolbarHeight(Context context) {
        if (!(context instanceof FragmentActivity)) {
            return 0;
        }
        IZmMeetingService service = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (service == null) {
            return 0;
        }
        return service.getConfToolbarHeight(service.getMainConfViewModel((FragmentActivity) context));
    }

    public static ConfAppProtos.MeetingLayoutWallpaperProto getGalleryWallpaperById(String id) {
        CmmWebAgentMgr curCmmWebAgentMgr = ConfInstMgr.getInstance().getDefaultConfInst().getWebAgentMgr();
        // No web agent manager on the default instance gives null instead of a lookup.
        return curCmmWebAgentMgr != null ? curCmmWebAgentMgr.getGalleryPlusWallpaperById(id)
                : null;
    }

    public static ConfAppProtos.PresenterLayoutWallpaperProto getPresenterLayoutWallpaperProto(String id) {
        return ZmConfMultiInstHelper.getInstance().getCurrentSetting().getConfInst().getPresenterLayoutWallpaper(id);
    }

    public static ConfAppProtos.MeetingLayoutWallpaperProto getGalleryPlusWallpaperProto() {
        String wallpaperId = ZmConfMultiInstHelper.getInstance().getGalleryPlusWallpaper();
        // With no gallery wallpaper id set, nothing is looked up and null is returned.
        if (StringUtils.isEmptyOrNull(wallpaperId)) {
            return null;
        }

        return getGalleryWallpaperById(wallpaperId);
    }

    public static boolean startDownloadGalleryWallpaper(String url) {
        CmmWebAgentMgr curCmmWebAgentMgr = ConfInstMgr.getInstance().getDefaultConfInst().getWebAgentMgr();
        // False when the default instance has no web agent manager; otherwise the manager's own
        // start result.
        return curCmmWebAgentMgr != null && curCmmWebAgentMgr.startDownloadGalleryPlusWallpaper(url);
    }

    public static boolean startDownloadPresenterWallpaper(String url) {
        return ZmConfMultiInstHelper.getInstance().getCurrentSetting().getConfInst().startDownloadPresenterLayoutWallpaper(url);
    }

    @NonNull
    public static ZmConfViewMode getConfViewMode(int value) {
        ZmConfViewMode[] modes = ZmConfViewMode.values();
        // value is used as an ordinal of ZmConfViewMode, so valid input runs from 0 to the number
        // of modes minus 1; anything outside is reported through ThrowUtils before the array read.
        if (value < 0 || value > modes.length - 1) {
            ThrowUtils.throwNullPointer("getConfViewMode");
        }
        return modes[value];
    }

    public static int getGalleryTransparency() {
        return ZmConfMultiInstHelper.getInstance().getGalleryPlusTransparency();
    }

    public static void setAttendeeLayoutMode(int layoutMode) {
        ConfInstMgr.getInstance();
        CmmUser myself = ConfInstMgr.getInstance().getConfInst(1).getMyself();
        // Only the host changes the layout, and only when the status object's attendee layout
        // differs from the request. A layoutMode of 0 sets live layout true and any other value
        // sets it false; for example, a current 1 with a request of 0 calls
        // setLiveLayoutMode(true).
        if (myself != null && myself.isHost()) {
            IDefaultConfStatus confStatusObj = ConfInstMgr.getInstance().getDefaultConfStatus();
            if (confStatusObj != null && confStatusObj.getAttendeeVideoLayoutMode() != layoutMode) {
                confStatusObj.setLiveLayoutMode(layoutMode == 0);
            }
        }
    }

    public static void setShareFileFromPt(@Nullable Uri clipData) {
        IZmMeetingService meetingService = (IZmMeetingService) ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (!checkNotNull(meetingService, "setShareFleFromPT")) {
            return;
        }
        meetingService.setShareFleFromPT(clipData);
    }

    public static void setShareTipVisible(boolean visible) {
        IZmMeetingService meetingService = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (!checkNotNull(meetingService, "setShowShareTip")) {
            return;
        }
        meetingService.setShowShareTip(visible);
    }

    public static void stopPresentingToRoom(boolean needsResetApplicationState) {
        IZmMeetingService meetingService = (IZmMeetingService) ServiceBridge.getInstance().getService(IZmMeetingService.class);
        // A missing service means nothing is stopped, with no report through checkNotNull.
        if (meetingService == null) return;
        meetingService.stopPresentToRoom(needsResetApplicationState);
    }

    public static boolean canSwitchToGalleryView(int type) {
        IZmMeetingService meetingService = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (!checkNotNull(meetingService, "canSwitchToGalleryView")) {
            return false;
        }
        return meetingService.canSwitchToGalleryView(type);
    }

    public static Class<?> getConfActivityClass() {
        IZmMeetingService meetingService = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (!checkNotNull(meetingService, "getConfActivityImplClass")) {
            // Returns null when the service is missing, so callers must check before starting an
            // activity from the result.
            return null;
        }
        return meetingService.getConfActivityImplClass();
    }

    public static Class<?> getIntegrationClass() {
        IZmMeetingService meetingService = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (!checkNotNull(meetingService, "getIntegrationActivityClass")) {
            return null;
        }
        return meetingService.getIntegrationActivityClass();
    }

    public static String getRecordingPath() {
        IZmMeetingService meetingService = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        // Null here means either no service or no path from the service.
        if (meetingService == null) return null;
        return meetingService.getRecordPath();
    }

    public static boolean canUserMoveInView(int type, long nodeId) {
        // Like canRequestCameraControl without the controllability, video and companion-mode
        // tests: not in any conference per ConfInstMgr, the control group available, and the
        // camera not yet in control.
        return !ConfInstMgr.getInstance().isInAnyConf() && isCameraControlGroupAvailable(type)
                && !isCamInControl(type, nodeId);
    }

    @Nullable
    public static ConfAppProtos.CmmAudioStatus getSelfAudioStatus(int type) {
        IConfInst confInst = ConfInstMgr.getInstance().getConfInst(type);
        // Connection is judged on the default instance even when type selects another instance; a
        // disconnected default gives null before the self user is read.
        if (!ConfInstMgr.getInstance().getDefaultConfInst().isConfConnected()) {
            return null;
        }

        CmmUser myself = confInst.getMyself();
        if (myself == null) {
            return null;
        }

        return myself.getAudioStatusObj();
    }

    public static boolean isSelfAudioNotPstn(int type) {
        // Every missing piece gives false: no connection on the default instance, no self user, no
        // audio status, or no default context.
        boolean isConnected = ConfInstMgr.getInstance().getDefaultConfInst().isConfConnected();
        if (!isConnected) {
            return false;
        }
        CmmUser myself = ConfInstMgr.getInstance().getConfInst(type).getMyself();
        if (myself == null) {
            return false;
        }
        ConfAppProtos.CmmAudioStatus audioStatus = myself.getAudioStatusObj();
        if (audioStatus == null) {
            return false;
        }
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (confContext == null) {
            return false;
        }

        // Audio type 2 counts as not PSTN only when some audio route is available: VoIP, call-me,
        // dial-in, or PSTN join with the client only. Any other audio type returns true directly.
        if (2L == audioStatus.getAudiotype()) {
            return isVoipEnabled() || isCallMeAvailable() || isDialInEnabled2() || isPstnJoinClientOnly();
        }

        return true;
    }

    public static boolean isSignInterpretationAllowed() {
        IZmMeetingService meetingService = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (!checkNotNull(meetingService, "canUseSignInterpretation")) {
            return false;
        }
        return meetingService.canUseSignInterpretation();
    }

    /**
     * Only the default video manager's leadership mode decides the result; a missing manager gives
     * false, which blocks pinVideo.
     */
    private static boolean isNotLeadshipMode(boolean forceZoomRoom) {
        VideoSessionMgr videoSessionMgr = ZmVideoMultiInstHelper.getDefaultVideoMgr();
        if (videoSessionMgr == null) {
            return false;
        }
        return !videoSessionMgr.isLeadShipMode();
    }

    public static void resetCallOutState() {
        // Stores -1 as the call-out state of the instance state helper.
        ConfInstMgr.getInstance().getInstStateHelper().setCallOutState(-1);
    }

    public static int getDisableSendVideoReason() {
        // The disable reason is a bit set read from the current context; no context gives 0, which
        // means nothing is disabled.
        IConfContext confContext = ConfInstMgr.getInstance().getConfContext2();
        if (confContext == null) {
            return 0;
        }

        return confContext.getDisableSendVideoReason();
    }

    public static boolean isVideoSendDisabled(int reason) {
        IConfContext confContext = ConfInstMgr.getInstance().getConfContext2();
        if (confContext == null) {
            return false;
        }

        int disabledReason = confContext.getDisableSendVideoReason();
        // Exact match or any shared bit counts. For example, a disabled reason of 6 with reason 2
        // gives 6 & 2 = 2, so true; a disabled reason of 0 with reason 0 matches by equality.
        return disabledReason == reason || (disabledReason & reason) > 0;
    }

    public static long getSelfNodeId2(int type) {
        Logger2.debug(TAG, "getSelfNodeId() called with: type = [" + type + "]");
        // Walks the instance's user list for the self user; a missing list or self user gives 0,
        // which callers must read as no node.
        CmmUserList userList = ConfInstMgr.getInstance().getConfInst(type).getUserList();
        if (userList == null) {
            return 0;
        }
        CmmUser self = userList.getMyself();
        if (self == null) {
            return 0;
        }
        return self.getNodeId();
    }

    public static <T> boolean checkNotNull(T paramType, String methodName) {
        if (paramType == null) {
            // Null is passed to ThrowUtils.throwNullPointer with the method name; false is
            // returned only if that call comes back.
            ThrowUtils.throwNullPointer("" + methodName);
            return false;
        }
        return true;
    }

    @NonNull
    public static List<CmmUser> removeFirstUserIfInGroup(int type, @NonNull List<CmmUser> viewUsers) {
        // Lists of 0 or 1 users are returned untouched, so a lone user is never removed. Larger
        // lists lose their first entry in place when that user is in a group, so the list must be
        // mutable and the caller sees the change.
        if (viewUsers.size() <= 1) {
            return viewUsers;
        }

        CmmUser cmmUser = viewUsers.get(0);
        if (cmmUser != null && ConfHelper2.isUserInGroup(type, cmmUser.getNodeId())) {
            viewUsers.remove(0);
        }

        return viewUsers;
    }

    public static int getPageCountForGallery(int confInstType) {
        IZmMeetingService meetingService = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        // Zero pages is the answer when the meeting service is missing.
        if (!checkNotNull(meetingService, "getPageCountInGalleryView")) {
            return 0;
        }
        return meetingService.getPageCountInGalleryView(confInstType);
    }

    public static boolean isGrDebriefWaiting() {
        // True when GR is enabled, the meeting is in a webinar practice session or a debrief
        // session, and the self user has not yet entered GR.
        return GRMgr.getInstance().isGREnable()
                && (isWebinarPracticeSession()
                || ConfInstMgr.getInstance().getDefaultConfInst().isInDebriefSession())
                && !GRMgr.getInstance().isInGR();
    }

    public static boolean isGrViewOnlyPending() {
        // Needs the self user in GR while the main conference is outside a practice session, with
        // no client users other than those on hold and at least one view-only user.
        if (!GRMgr.getInstance().isInGR()) {
            return false;
        }

        if (!ConfHelper2.isInMainConf()) {
            return false;
        }

        if (isWebinarPracticeSession()) {
            return false;
        }

        IConfInst confInst = ConfInstMgr.getInstance().getBaseDefaultConfInst();
        return confInst.getClientWithoutOnHoldUserCount(true) <= 0
                && ConfInstMgr.getInstance().getDefaultConfInst().getViewOnlyUserCount() > 0;
    }

    public static boolean isGrShareActive() {
        // Like isGrDebriefWaiting but for users already in GR, and it also needs no running share
        // and nobody in the main meeting.
        return GRMgr.getInstance().isGREnable()
                && (isWebinarPracticeSession()
                || ConfInstMgr.getInstance().getDefaultConfInst().isInDebriefSession())
                && GRMgr.getInstance().isInGR()
                && !ConfInstMgr.getInstance().getShareStatus().isRunning()
                && !GRMgr.getInstance().isSomeoneInMainMeeting();
    }

    public static boolean isGrSwitchAllowed(boolean focusSelfMode, boolean focusOnNone, boolean isCnLmsInPiPLayout) {
        // A CN LMS PiP layout or GR being off blocks the switch before any instance is read.
        if (!GRMgr.getInstance().isGREnable() || isCnLmsInPiPLayout) {
            return false;
        }

        IConfInst confInst = ConfInstMgr.getInstance().getBaseDefaultConfInst();
        // All must hold: no client users other than those on hold, self focus off or focus on
        // none, no blocked or running switch, no GR switch in progress, and either a view-only
        // meeting or no practice session.
        return confInst.getClientWithoutOnHoldUserCount(true) <= 0
                && (!focusSelfMode || focusOnNone)
                && !ConfHelper.isSwitchBlocked()
                && !ConfInstMgr.getInstance().getFeatureManager().isSwitching()
                && !ConfInstMgr.getInstance().getFeatureManager().isGrSwitchIng()
                && (ZmConfMultiInstHelper.getInstance().getSceneSetting().isViewOnlyMeeting() || !isWebinarPracticeSession());
    }

    public static boolean isRegularMeetingView() {
        // The regular view needs no practice session, no GR and no view-only meeting; any one of
        // them gives false.
        return !isWebinarPracticeSession()
                && !GRMgr.getInstance().isInGR()
                && !ZmConfMultiInstHelper.getInstance().getSceneSetting().isViewOnlyMeeting();
    }

    public static void refreshVideoEffectsTips() {
        VideoEffectsManager.INSTANCE.isVirtualBackgroundAvailable();
        IMainService mainServiceService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainServiceService == null) return;
        // Passes null as the argument; a missing main service ends the method quietly.
        mainServiceService.checkShowForceVBTipsDueToLipsync(null);
    }

    public static boolean canShowProductionStudioViewer2() {
        // Checks run from cheapest to most specific and the first failure logs its reason:
        // companion video mode, not view-only, no context, production studio off, no PS object,
        // then no producer publishing.
        if (CompanionModeMultiInstHelper.isInVideoCompanionMode()) {
            Logger2.debug(TAG, "canShowProductionStudioViewer() return false, isInVideoCompanionMode()");
            return false;
        } else if (!ZmConfMultiInstHelper.getInstance().getSceneSetting().isViewOnlyMeeting()) {
            Logger2.debug(TAG, "canShowProductionStudioViewer() return false, !isViewOnlyMeeting()");
            return false;
        }

        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (confContext == null) {
            Logger2.debug(TAG, "canShowProductionStudioViewer() return false, confContext == null");
            return false;
        }

        if (!confContext.isProductionStudioEnabled()) {
            Logger2.debug(TAG, "canShowProductionStudioViewer() return false, !confContext.isProductionStudioEnabled()");
            return false;
        }

        ProductionStudioMgr psMgr = ConfInstMgr.getInstance().getDefaultConfInst().getPSObj();
        if (psMgr == null) {
            Logger2.debug(TAG, "canShowProductionStudioViewer() return false, psMgr == null");
            return false;
        }

        if (!psMgr.isCurrentProducerPublishing()) {
            Logger2.debug(TAG, "canShowProductionStudioViewer() return false, !psMgr.isCurrentProducerPublishing()");
            return false;
        }

        Logger2.debug(TAG, "canShowProductionStudioViewer() called, return true");
        return true;
    }

    public static int mapVideoCodeToId(int cameraOri) {
        // Delegates to CameraUtils.rotationToIndex; this class adds no mapping of its own.
        return CameraUtils.rotationToIndex(cameraOri);
    }

    public static long convertUserId(long userId) {
        return ZmVideoMultiInstHelper.convertUserId(userId);
    }

    public static int getRotationDegrees(int confCameraOri) {
        // Orientation codes 0 to 3 become quarter turns: 1 gives 90 and 3 gives 270. Any other
        // code, such as 4 or -1, falls back to 0, the same as code 0.
        switch (confCameraOri)  {
            case 0:
                return 0;
            case 1:
                return 90;
            case 2:
                return 180;
            case 3:
                return 270;
            default:
                return 0;
        }
    }

    // Maps an incoming type code to its corresponding target code.
    public static int convertType(int type) {
        // Twenty input types are listed and their outputs are all distinct; any unlisted type,
        // such as 0 or 2, gives 41, which no listed case returns. The order is not monotonic:
        // input 15 gives 7 while input 14 gives 21.
        switch (type) {
            case 1:
                return 14;
            case 3:
                return 15;
            case 5:
                return 22;
            case 6:
                return 17;
            case 8:
                return 18;
            case 9:
                return 13;
            case 11:
                return 16;
            case 12:
                return 23;
            case 13:
                return 20;
            case 14:
                return 21;
            case 15:
                return 7;
            case 16:
                return 31;
            case 19:
                return 24;
            case 20:
                return 25;
            case 21:
                return 26;
            case 22:
                return 27;
            case 23:
                return 29;
            case 66:
                return 32;
            case 82:
                return 85;
            case 83:
                return 86;
            default:
                return 41;
        }
    }

    public static boolean isFeatureEnabled() {
        return false;
    }

    public static int getCameraFacingForPreview(boolean focusOnByDefault, boolean allowShared) {
        String cameraId = resolveCameraId(focusOnByDefault, allowShared);
        // With no camera id from any fallback, the facing is taken as front instead of querying
        // the camera manager.
        if (StringUtils.isEmptyOrNull(cameraId)) {
            return ZMCameraCharacteristic.FACING_FRONT;
        }
        return ZMCameraMgr.getCameraFacing(cameraId);
    }

    public static int getCaptureMode() {
        return CameraUtils.getCurrentCameraFacing();
    }

    public static int getRotationForContext(@Nullable Context context, boolean focusOnByDefault, boolean allowShared) {
        if (context == null) {
            return 0;
        }
        // The camera id comes from the same fallback chain as getVideoRotation and
        // getCameraFacingForPreview, so all three agree on which camera they describe.
        return getRotationForCameraId(context, resolveCameraId(focusOnByDefault, allowShared));
    }

    public static int getVideoRotation(boolean frontFacing, int value, boolean allowShared) {
        return NydusUtil.getRotation(resolveCameraId(frontFacing, allowShared), value);
    }

    public static int getRotationForCameraId(Context context, String cameraId) {
        return CameraUtils.getRotationForContext(context, cameraId);
    }

    @Nullable
    public static String resolveCameraId(boolean focusOnByDefault, boolean allowShared) {
        String cameraId = null;
        // The current camera is used when any of four conditions holds: the caller asks for it, my
        // video has started, preview is running, or sharing is allowed. Otherwise the chain starts
        // at the default camera.
        if (focusOnByDefault
                || ZmVideoMultiInstHelper.isMyVideoStarted()
                || ZmVideoMultiInstHelper.isPreviewing()
                || allowShared) {
            cameraId = ZmVideoMultiInstHelper.getCurrentCameraId();
        }

        // Each fallback runs only when the step before gave null or empty: the current id, then
        // the default selected camera, then the front camera id; the result can still be null.
        if (StringUtils.isEmptyOrNull(cameraId)) {
            cameraId = CameraSelectionHelper.getDefaultCameraId();
        }
        if (StringUtils.isEmptyOrNull(cameraId)) {
            cameraId = ZMCameraMgr.getFrontCameraId();
        }
        return cameraId;
    }

    private static void clearWebViewData(Context context) {
        WebView webView = null;
        // Creating a WebView can throw; the error is logged and every clearing step is skipped,
        // including cookies and web storage.
        try {
            webView = new WebView(context);
        } catch (Exception e) {
            Logger2.error(TAG, "getWebView failed");
        }

        if (webView != null) {
            // Passing true also clears the disk cache files, not only the in-memory cache.
            webView.clearCache(true);
            webView.clearFormData();
            webView.clearHistory();
            webView.clearSslPreferences();
            CookieHelper.getInstance().clearCookies();
            WebStorage.getInstance().deleteAllData();
        }
    }

    public static void clearWebViewCacheAsync(Context context) {
        // The same gate as shouldClearWebCache: the SDK switch blocks it, and otherwise a
        // logged-out user or the pending flag triggers it.
        if (!shouldClearWebCache()) {
            return;
        }

        // The clearing builds a WebView, so it is posted to the main thread instead of running on
        // the caller's thread.
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                Logger2.info(TAG, "clearWebViewCache");
                try {
                    clearWebViewData(context);
                } catch (Throwable throwable) {
                    Logger2.debug(TAG + " clearWebViewCache", "clear webview cache failed: " + throwable.getMessage());
                    // The failure is logged and passed on through ThrowUtils.wrapAndThrow; if that
                    // call throws, the flag reset below does not run and the clear stays pending.
                    ThrowUtils.wrapAndThrow(throwable);
                }
                // Resetting the pending flag after clearing means later calls from a logged-in
                // user do nothing until the flag is set again.
                PreferenceUtil.saveBooleanValue("conf_webview_need_clear_cache", false);
            }
        });
    }

    private static boolean hasQualifiedUser(@Nullable ConfUserAccessor userList) {
        // Fewer than two users gives false even when the only user would qualify. From two users
        // up, the first user ConfHelper.isQualifiedUser accepts ends the scan with true.
        if (userList == null || userList.getUserCount() < 2) {
            return false;
        }
        int userCount = userList.getUserCount();
        for (int i = 0; i < userCount; i++) {
            if (ConfHelper.isQualifiedUser(userList.getUserAt(i))) {
                return true;
            }
        }

        return false;
    }

    /** False, with an error log naming the method, when the object is null. */
    public static boolean isNotNullWithLog(@Nullable Object obj, @NonNull String methodName) {
        if (obj == null) {
            // Unlike checkNotNull, this only logs and never goes through ThrowUtils.
            Logger2.error(TAG, "%s: object is null", methodName);
            return false;
        }
        return true;
    }

    // ---- added by helper C (caller: conference MeetingStatusContainer) ----

    /** I am backstage (in the green room) while the webinar is off air (in its practice session). */
    public static boolean isGRBackstageOffAir() {
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        // Both backstage checks need GR and a status object, so they are never both true; without
        // a status object, both are false.
        return GRMgr.getInstance().isInGR() && status != null && status.isInPracticeSession();
    }

    /** I am backstage (in the green room) while the webinar is on air (its practice session is over). */
    public static boolean isGRBackstageOnAir() {
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return GRMgr.getInstance().isInGR() && status != null && !status.isInPracticeSession();
    }

    /** The SDK's caller hid the share entry (the share button of the meeting toolbar). */
    public static boolean isShareEntryHidden() {
        // Reads the SDK dimension manager's screen-share permission and negates it.
        return !com.belrozo.videobox.sdk.SDKDimensionMgr.getInstance().canShareScreen();
    }

    // ---- added by helper C7 (caller: conference DynamicControlContainers) ----

    /** I am in the green room and see its own view, not the meeting's presentation (GreenRoomState). */
    public static boolean isInGRView() {
        // Needs GR and a green room state that is not presenting; outside GR the result is false
        // whatever the state.
        return GRMgr.getInstance().isInGR() && !ConfInstMgr.getInstance().getGreenRoomState().isViewPresenting();
    }
}
