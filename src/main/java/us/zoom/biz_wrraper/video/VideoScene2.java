/*
 * Controls the local user's meeting video by passing work to ZmVideoMultiInstHelper, the default
 * conference context and VideoSessionMgr. Feature queries first check AppFeatureHelper support and
 * then ask the context, reporting false when either says no or the context is null.
 * toggleVideoStatus requires a connected conference and deals with companion mode first. It then
 * calls muteVideo with the current started state and logs a monitor event. muteVideo starts or
 * stops video, stores the outcome in shared storage and reports it through the VideoCallback, so
 * setCallback must run before either method reaches a report.
 */
package us.zoom.biz_wrraper.video;

import com.belrozo.nydus.VideoCapturer;
import com.belrozo.videobox.common.AppFeatureHelper;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.multiinst.companionmode.CompanionModeMultiInstHelper;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.videobox.utils.CommonMeetingWebWbUtils;

import us.zoom.biz_interface_protocol.video.VideoApi;
import us.zoom.biz_interface_protocol.video.VideoCallback;
import us.zoom.biz_wrraper.video.utils.MeetingVideoUtils;
import us.zoom.biz_wrraper.video.utils.VideoMonitorLogUtils;
import us.zoom.core.helper.Logger2;
import us.zoom.feature.videoeffects.VideoEffectsManager;
import us.zoom.libtools.storage.PreferenceUtil;

public class VideoScene2 implements VideoApi {
    private static final String TAG = "ZmVideoScene";
    /**
     * Set only through setCallback and called directly by toggleVideoStatus and muteVideo, so it
     * has to be assigned before those methods report anything.
     */
    VideoCallback callback;

    /**
     * May return null, and each caller below treats that as the feature being off.
     */
    private IDefaultConfContext getDefaultConfContext() {
        return ZmVideoMultiInstHelper.getDefaultConfContext();
    }

    @Override
    public boolean isVirtualBackgroundEnabled() {
        // Support is checked first, so an unsupported feature reads as off without the conference
        // context. The 3D avatar and video filter checks follow the same order.
        if (!AppFeatureHelper.isVirtualBackgroundSupported()) {
            return false;
        }
        IDefaultConfContext context = getDefaultConfContext();
        if (context != null) {
            return context.isVideoVirtualBkgndEnabled();

        }
        return false;
    }

    @Override
    public boolean isVideoDisabledByPolicy() {
        return false;
    }

    @Override
    public boolean isVideoSupported() {
        return true;
    }

    @Override
    public boolean isVideoMutedForShare() {
        return false;
    }

    @Override
    public boolean isVideoSendingBlocked() {
        return false;
    }

    @Override
    public boolean shouldBlockVideo(int reasonCode) {
        return false;
    }

    @Override
    public boolean toggleVideoPreview() {
        // When preview is on, this turns it off. Otherwise preview is turned on only if allowed,
        // and if not the helper is told it is unavailable. Every path returns false.
        if (!ZmVideoMultiInstHelper.isPreviewing()) {
            if (ZmVideoMultiInstHelper.canEnterVideoPreview()) {
                ZmVideoMultiInstHelper.setVideoPreview(true);
            } else {
                ZmVideoMultiInstHelper.onVideoPreviewUnavailable();
            }
        } else {
            ZmVideoMultiInstHelper.setVideoPreview(false);
        }
        return false;
    }

    @Override
    public boolean is3DAvatarEnabled() {
        if (!AppFeatureHelper.is3DAvatarSupported()) {
            return false;
        }
        IDefaultConfContext context = getDefaultConfContext();
        if (context != null) {
            return context.isVideo3DAvatarEnabled();

        }
        return false;
    }

    @Override
    public boolean handleVideoEvent(int eventID, String tab, int ptr) {
        return false;
    }


    @Override
    public boolean toggleVideoStatus() {
        Logger2.info(TAG, "onClick mBtnVideo");

        // Nothing happens unless the default conference is connected, and the method returns false
        // on every path.
        if (MeetingVideoUtils.canClickVideoButton()) {
            if (ZmVideoMultiInstHelper.getCurrentVideoMgr() == null) {
                Logger2.error(TAG, "toggleVideoStatus: get videoMgr failed");
                return false;
            }

            // The leave is attempted only while in companion mode. If it succeeds, the callback is
            // asked to toggle preview, and an already started video ends the call after logging,
            // with no mute.
            if (CompanionModeMultiInstHelper.isInCompanionModeAny() && CompanionModeMultiInstHelper.leaveCompanionModeWithoutVideo()) {
                callback.onPreviewToggleRequested();

                if (ZmVideoMultiInstHelper.isMyVideoStarted()) {
                    VideoMonitorLogUtils.logVideoStatus(false);
                    return false;
                }


            }

            // The logged flag is the state before the toggle. A started video is muted and logged
            // as true, and a stopped one is started and logged as false.
            if (ZmVideoMultiInstHelper.isMyVideoStarted()) {
                muteVideo(true);
                VideoMonitorLogUtils.logVideoStatus(true);
            } else {
                muteVideo(false);
                VideoMonitorLogUtils.logVideoStatus(false);
            }
        }


        return false;
    }

    @Override
    public void setCallback(VideoCallback callback) {
        this.callback = callback;
    }

    public void muteVideo(boolean mute) {

        VideoSessionMgr videoObj = ZmVideoMultiInstHelper.getCurrentVideoMgr();
        if (videoObj == null) {
            Logger2.error(TAG, "muteVideo: get videoMgr failed");
            return;
        }

        // Both before-share flags are cleared before anything else, even when an unmute later
        // returns early because sending is blocked.
        ConfMultiInstStorageManagerForJava.getSharedStorage().setVideoOnBeforeShare(false);
        CommonMeetingWebWbUtils.setVideoOnBeforeShare(false);


        boolean isVideoOn = false;
        if (mute) {
            if (ZmVideoMultiInstHelper.isMyVideoStarted()) {
                // If the stop fails, the video still counts as on. Muting a video that never
                // started leaves isVideoOn false and still reports stopped.
                isVideoOn = videoObj.stopMyVideo(0L) == false;
            }
        } else {
            // Reason 0 means not blocked. For reason 2, companion mode is left and the start goes
            // ahead. Any other nonzero reason goes to onVideoSendBlocked, and the method returns
            // before storage or the start and stop callbacks change.
            int blockReason = MeetingVideoUtils.getDisableSendVideoReason();

            if (blockReason == 2) {
                CompanionModeMultiInstHelper.leaveCompanionModeWithoutVideo();
            } else if (blockReason != 0) {
                callback.onVideoSendBlocked(blockReason);
                return;
            }

            // The stored camera_is_freezed value is removed before each start attempt.
            PreferenceUtil.removeValue("camera_is_freezed");

            isVideoOn = videoObj.startMyVideo(0L);
            // Camera-unavailable is reported only when the start fails and the capturer is not
            // capturing. onVideoStopped then follows it.
            if (isVideoOn == false && VideoCapturer.getInstance().isCapturing() == false) {
                callback.onCameraUnavailable();
            }
        }

        // Storage is updated before the callback fires, so a callback that reads this storage sees
        // the new value.
        ConfMultiInstStorageManagerForJava.getSharedStorage().setMyVideoStarted(isVideoOn);

        if (isVideoOn) {
            callback.onVideoStarted();
        } else {
            callback.onVideoStopped();
        }
    }

    @Override
    public void onSceneExit() {

    }

    @Override
    public void onSceneEnter() {

    }

    @Override
    public boolean isVideoOff() {
        return !ZmVideoMultiInstHelper.isMyVideoStarted();
    }

    /** Whether my own video is being sent now. */
    @Override
    public boolean isSending() {
        return ZmVideoMultiInstHelper.isSendingVideo();
    }

    @Override
    public boolean isVideoFilterEnabled() {
        if (!AppFeatureHelper.isVideoFilterSupported()) {
            return false;
        }
        IDefaultConfContext context = getDefaultConfContext();
        if (context != null) {
            return context.isVideoFilterEnabled();

        }
        return false;
    }

    @Override
    public boolean isAvatarFeatureAvailable() {

        // Conditions are tested in order and stop at the first false: feature tag present, send
        // not disabled for mask 16, effects usable, meeting not view-only, avatar not restricted.
        return VideoEffectsManager.INSTANCE.getFeatureTags().contains("feature_tag_3d_avatar") &&
                !MeetingVideoUtils.isVideoSendDisabledFor(16)
                && ZmVideoMultiInstHelper.canUseVideoEffects()
                && !ZmConfMultiInstHelper.getInstance().getSceneSetting().isViewOnlyMeeting()
                && !ConfHelper2.isAvatarRestricted();
    }

    @Override
    public boolean isVideoAvailable() {
        return ZmVideoMultiInstHelper.isVideoAvailable();
    }


}
