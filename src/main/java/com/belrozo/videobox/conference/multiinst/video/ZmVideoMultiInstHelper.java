package com.belrozo.videobox.conference.multiinst.video;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.common.AppFeatureHelper;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confapp.ZmNativeUIMgr;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.confapp.meeting.reaction.ZmEmojiReactionMgr;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfInst;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.nydus.camera.ZMCameraMgr;

import us.zoom.component.businessline.meeting.utils.DeviceCapabilityHelper;
import us.zoom.component.businessline.meeting.utils.ZmShareUtils;
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingEntryPoint;
import us.zoom.component.sdk.meetingsdk.utils.ConfInstInfoKt;

/** Video sessions of the conference instances: the default, the current and one by instance type. */
public class ZmVideoMultiInstHelper {

    private ZmVideoMultiInstHelper() {
    }

    /** The video scenes whose conference instance callers ask for. */
    public enum Scene {
        Speaker_ActiveVideo
    }

    /** The conference instance that serves the given video scene: the current one. */
    public static IConfInst getConfInstByScene(Scene scene) {
        return getConfInst();
    }

    public static IConfInst getConfInst() {
        return ConfInstMgr.getInstance().getCurrentConfInst();
    }

    public static IConfInst getConfInst(int confInstType) {
        return ConfInstMgr.getInstance().getConfInst(confInstType);
    }

    public static IDefaultConfInst getDefaultConfInst() {
        return ConfInstMgr.getInstance().getDefaultConfInst();
    }

    public static IDefaultConfContext getDefaultConfContext() {
        return ConfInstMgr.getInstance().getDefaultConfContext();
    }

    public static VideoSessionMgr getVideoMgr(int confInstType) {
        return ConfInstMgr.getInstance().getConfInst(confInstType).getVideoObj();
    }

    public static VideoSessionMgr getDefaultVideoMgr() {
        return ConfInstMgr.getInstance().getBaseDefaultConfInst().getVideoObj();
    }

    public static VideoSessionMgr getCurrentVideoMgr() {
        return ConfInstMgr.getInstance().getCurrentConfInst().getVideoObj();
    }

    /** Stops my video in the given conference instance; true when the engine stopped it. */
    public static boolean disableVideo(int confInstType) {
        VideoSessionMgr videoMgr = getVideoMgr(confInstType);
        return videoMgr != null && videoMgr.stopMyVideo(0L);
    }

    /** Stops my video when the app is switched away from; true when my video was sending and the engine stopped it. */
    public static boolean stopVideoForSwitch() {
        return isSendingVideo() && disableVideo(ConfInstMgr.getInstance().getCurrentConfInstType());
    }

    /** Whether my video was stopped for a switch away from the app and waits to be restored. */
    public static boolean shouldRestoreVideo() {
        return ConfMultiInstStorageManagerForJava.getSharedStorage().isVideoStoppedForSwitchCase();
    }

    public static boolean switchToNextCamera(boolean allowToastTip) {
        VideoSessionMgr videoMgr = getCurrentVideoMgr();
        return videoMgr != null && videoMgr.switchToNextCam(allowToastTip);
    }

    /** Switches my video in the current conference instance to the given camera. */
    public static boolean switchToCam(String cameraId, boolean isUserSelect) {
        VideoSessionMgr videoMgr = getCurrentVideoMgr();
        return videoMgr != null && videoMgr.switchToCam(cameraId, isUserSelect);
    }

    /** Whether this device can run the 3D avatar. */
    public static boolean is3DAvatarSupported() {
        return AppFeatureHelper.is3DAvatarSupported();
    }

    /** Whether my 3D avatar is shown in the current conference instance. */
    public static boolean is3DAvatarOn() {
        VideoSessionMgr videoMgr = getCurrentVideoMgr();
        return videoMgr != null && videoMgr.is3DAvatarOn();
    }

    /** Whether the 3D avatar data is downloaded and can be turned on. */
    public static boolean is3DAvatarReady() {
        VideoSessionMgr videoMgr = getCurrentVideoMgr();
        return videoMgr != null && videoMgr.is3DAvatarReady();
    }

    public static boolean enable3DAvatar(boolean enable) {
        VideoSessionMgr videoMgr = getCurrentVideoMgr();
        return videoMgr != null && videoMgr.enable3DAvatar(enable);
    }

    public static boolean download3DAvatar() {
        VideoSessionMgr videoMgr = getCurrentVideoMgr();
        return videoMgr != null && videoMgr.download3DAvatar();
    }

    /** Whether myself started my video in this meeting, as the shared meeting storage records it. */
    public static boolean isMyVideoStarted() {
        return ConfMultiInstStorageManagerForJava.getSharedStorage().isMyVideoStarted();
    }

    /** Whether myself is sending video in the current conference instance. */
    public static boolean isSendingVideo() {
        CmmUser myself = ConfInstMgr.getInstance().getCurrentConfInst().getMyself();
        return myself != null && myself.isSendingVideo();
    }

    /** Screen name of the active speaker in the current conference instance, or "" when there is none. */
    public static String getActiveUserName() {
        long userId = MeetingSDKMgr.INSTANCE.getSdkContainer().getUiManagement().getUiManager().getActiveSpeaker().getUserID();
        CmmUser user = ConfInstMgr.getInstance().getCurrentConfInst().getUserById(userId);
        return user == null || user.getScreenName() == null ? "" : user.getScreenName();
    }

    /** The video and audio options a joiner of the default meeting gets. */
    public static ConfAppProtos.ConfJoinerVideoAudioStatus getJoinerVideoAudioStatus() {
        MeetingEntryPoint meeting = MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting();
        return meeting.getMeetingActions().getJoinerVideoAudioStatus(meeting.newDefaultConfInstInfo());
    }

    public static int getCameraCount() {
        VideoSessionMgr videoMgr = getCurrentVideoMgr();
        return videoMgr == null ? 0 : videoMgr.getAllNumberOfCameras();
    }

    /** The camera my video uses: the default device of the current video session. */
    public static String getCurrentCameraId() {
        VideoSessionMgr videoMgr = getCurrentVideoMgr();
        return videoMgr == null ? null : videoMgr.getDefaultDevice();
    }

    /** Whether the device has a front camera. */
    public static boolean isFrontCameraSupported() {
        return ZMCameraMgr.getFrontCameraId() != null;
    }

    public static boolean canSwitchCamera() {
        return getCameraCount() > 1;
    }

    /**
     * The flag that the preview dialog's joinMeeting stores through
     * setNeverConfirmVideoPrivacyWhenJoinMeeting, read back from the current video session; false
     * without one.
     */
    public static boolean needConfirmVideoPrivacyWhenJoinMeeting() {
        VideoSessionMgr videoMgr = getCurrentVideoMgr();
        return videoMgr != null && videoMgr.neverConfirmVideoPrivacyWhenJoinMeeting();
    }

    public static boolean isManualSelectMode() {
        VideoSessionMgr videoMgr = getCurrentVideoMgr();
        return videoMgr != null && videoMgr.isManualMode();
    }

    public static boolean isPreviewing() {
        VideoSessionMgr videoMgr = getCurrentVideoMgr();
        return videoMgr != null && videoMgr.isPreviewing();
    }

    /** Whether the current video session allows entering the video preview. */
    public static boolean canEnterVideoPreview() {
        VideoSessionMgr videoMgr = getCurrentVideoMgr();
        return videoMgr != null && videoMgr.canEnterVideoPreview();
    }

    public static void setVideoPreview(boolean preview) {
        VideoSessionMgr videoMgr = getCurrentVideoMgr();
        if (videoMgr != null) {
            videoMgr.setVideoPreview(preview);
        }
    }

    /** Tells the current video session that a preview was asked for but is not allowed. */
    public static void onVideoPreviewUnavailable() {
        VideoSessionMgr videoMgr = getCurrentVideoMgr();
        if (videoMgr != null) {
            videoMgr.onVideoPreviewUnavailable();
        }
    }

    public static boolean canUseVideoEffects() {
        VideoSessionMgr videoMgr = getCurrentVideoMgr();
        return videoMgr != null && videoMgr.canUseVideoEffects();
    }

    /** Whether the preview may show my lipsync avatar: the device supports avatars and the meeting enables lipsync. */
    public static boolean isLipsyncPreviewEnabled() {
        if (!DeviceCapabilityHelper.isAvatarSupported()) {
            return false;
        }
        MeetingEntryPoint meeting = MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting();
        return meeting.getInfoQuery().isLipsyncEnabled(meeting.newDefaultConfInstInfo());
    }

    public static boolean isVideoAvailable() {
        VideoSessionMgr videoMgr = getCurrentVideoMgr();
        return videoMgr != null && videoMgr.isVideoAvailable();
    }

    /** Whether a share session is active in the current conference instance. */
    public static boolean isShareSessionActive() {
        return ZmShareUtils.INSTANCE.isShareSessionActive(ConfInstInfoKt.getConfInstInfo(ConfInstMgr.getInstance().getCurrentConfInstType()));
    }

    /** Whether the user is spotlighted in the current conference instance. */
    public static boolean isUserSpotlighted(long userId) {
        return ZmNativeUIMgr.getInstance().isUserSpotlighted(ConfInstMgr.getInstance().getCurrentConfInstType(), userId);
    }

    /** Whether anyone is spotlighted: the spotlighted view has users. */
    public static boolean isSomeoneSpotlighted() {
        return ZmNativeUIMgr.getInstance().getOrderedUsersForSpolightedView().size() > 0;
    }

    public static boolean isFocusModeOn() {
        return getConfInst().isMeetingFocusModeOn();
    }

    /** Whether the bullet emoji scene is on (its view is showing), as its controller records it. */
    public static boolean isBulletEmojiScene() {
        return ZmEmojiReactionMgr.getInstance().getBulletEmojiCtrl().isShowBulletEmojiView();
    }

    /** The node id under which the current conference instance knows this user; the id itself when it has no such user. */
    public static long convertUserId(long userId) {
        CmmUser user = getConfInst().getUserById(userId);
        return user == null ? userId : user.getNodeId();
    }


    /** Whether my video must not be resumed: the meeting runs in driving mode (its drivingMode parameter is on). */
    public static boolean isVideoResumeBlocked() {
        IDefaultConfContext confContext = getDefaultConfContext();
        return confContext != null && confContext.getAppContextParams().getInt("drivingMode", -1) == 1;
    }


    /** Whether the current conference instance has a video session running. */
    public static boolean isVideoInstActive() {
        return getCurrentVideoMgr() != null;
    }


    /**
     * The user whose video the share view shows next to the share, in the current conference instance: the
     * active speaker in picture-in-picture, else the active video user; each falls back to the other when unset.
     */
    public static com.belrozo.videobox.conference.module.confinst.ConfInstUser getProperVideoToSubscribeInShareView(boolean isPipMode) {
        int instType = ConfInstMgr.getInstance().getCurrentConfInstType();
        com.belrozo.videobox.conference.model.data.ActiveUserInfo info = ConfInstMgr.getInstance().getDataStatus().getData();
        long speaker = info.getActiveSpeakerUser(instType);
        long active = info.getActiveUser(instType);
        long userId = isPipMode ? (speaker != 0 ? speaker : active) : (active != 0 ? active : speaker);
        return new com.belrozo.videobox.conference.module.confinst.ConfInstUser(instType, userId);
    }

    /** Whether there is a video to subscribe next to a share: someone in the current conference instance sends video. */
    public static boolean isVideoSubscribed() {
        return !getConfInst().noOneIsSendingVideo();
    }


    /** The spotlight tip stays away while the app shows its customized meeting UI (as the meeting's dialogs do). */
    public static boolean isSpotlightTipSuppressed() {
        return com.belrozo.videobox.conference.helper.ConfHelper.isDialogSuppressed();
    }
}
