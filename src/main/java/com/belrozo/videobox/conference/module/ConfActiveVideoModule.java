/*
 * Tracks whether the local user's video is enabled and started, and routes video-related
 * conference commands into shared data and gallery refreshes. The enabled flag and the active-user
 * model live in the data status held by ConfInstMgr, while the started flag is a field of this
 * singleton. checkAndResumeMyVideo restarts the camera when an activity comes back, guarded by
 * leave state, stop reason, resume blocking and silent mode, and records the outcome in shared
 * storage. onVideoCmd and handleAudioOnlyCmd return true for the commands they handle and false
 * otherwise.
 */
package com.belrozo.videobox.conference.module;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confapp.meeting.audio.ZmAudioMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmGalleryDataCache;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.model.data.ActiveUserInfo;
import com.belrozo.videobox.conference.model.data.ConfStatusData;
import com.belrozo.videobox.conference.model.data.MyVideoDeviceRunResult;
import com.belrozo.videobox.conference.model.message.ConfUICmdData;
import com.belrozo.videobox.conference.model.message.ConfUICommand;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.videobox.conference.state.ConfStateManager;
import com.belrozo.videobox.kubi.KubiServiceHelper;
import com.belrozo.videobox.util.AppActiveMonitor;
import com.belrozo.videobox.utils.meeting.AttendeeVideoUtil;
import com.belrozo.videobox.utils.meeting.MeetingUtils2;

import java.util.Iterator;

import us.zoom.aicplus.base.viewmodel.ViewModelRegistry;
import us.zoom.aicplus.conf.viewmodel.AicPlusDisclaimerViewModel;
import us.zoom.business.interfaces.AppActiveListener;
import us.zoom.core.helper.Logger2;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.utils.DialogUtils2;
import us.zoom.videomeetings.R;

public class ConfActiveVideoModule implements ConfResourceReleasable {

    private static final String TAG = "ZmVideoStatusMgr";
    /**
     * Created eagerly at class load, so the constructor registers with ConfInstMgr once, before
     * any caller can reach getInstance.
     */
    private static ConfActiveVideoModule instance = new ConfActiveVideoModule();
    private boolean videoStarted = false;
    private ZmDialog startCameraFailedDialog;

    /**
     * Registration happens only here, which lets ConfInstMgr reach releaseConfResource on this
     * single instance.
     */
    private ConfActiveVideoModule() {
        ConfInstMgr.getInstance().addListener(this);
    }

    public static ConfActiveVideoModule getInstance() {
        return instance;
    }

    /**
     * Run type 2 is skipped. For any other type the window handle is reset first and then bound to
     * the reported device id, so the update starts from a cleared binding.
     */
    public void onMeetingStatusChanged(MyVideoDeviceRunResult result) {
        if (result.getRunType() != 2) {
            long hWnd = result.getHWnd();
            String deviceId = result.getDeviceId();
            AttendeeVideoUtil.resetVideoDevice(hWnd);
            AttendeeVideoUtil.updateVideoDevice(hWnd, deviceId);
        }
    }

    /**
     * Reads the ready flag of the shared data status rather than a field here, so it reflects
     * setMyVideoEnabled and any other writer of that status.
     */
    public boolean isVideoEnabled() {
        return ConfInstMgr.getInstance().getDataStatus().isDataReady();
    }

    /**
     * Only setVideoStarted changes this flag; checkAndResumeMyVideo tracks its own result in
     * shared storage and does not touch it.
     */
    public boolean isVideoStarted() {
        return this.videoStarted;
    }

    /**
     * Forwards foreground and background changes to the default video manager. When that manager
     * is null the change is logged and dropped, with no retry on a later event.
     */
    private AppActiveListener appActiveListener = new AppActiveListener() {

        @Override
        public void onAppActivated() {
            VideoSessionMgr videoObj = ZmVideoMultiInstHelper.getDefaultVideoMgr();
            if (videoObj == null) {
                Logger2.logError(TAG, "onAppActivated: videoMgr is null");
                return;
            }
            videoObj.setMobileAppActiveStatus(true);

        }

        @Override
        public void onAppInactivated() {
            VideoSessionMgr videoObj = ZmVideoMultiInstHelper.getDefaultVideoMgr();
            if (videoObj == null) {
                Logger2.logError(TAG, "onAppInactivated: videoMgr is null");
                return;
            }
            videoObj.setMobileAppActiveStatus(false);
        }
    };

    /**
     * Both methods use the same field instance, so unregisterAppActiveListener removes exactly
     * what this method added.
     */
    public void registerAppActiveListener() {
        AppActiveMonitor.getInstance().addListener(appActiveListener);
    }

    public void unregisterAppActiveListener() {
        AppActiveMonitor.getInstance().removeListener(appActiveListener);
    }

    @Override
    public void releaseConfResource() {
        // Releasing the shared data status also affects isVideoEnabled and getVideoModel, which
        // read the same object.
        ConfInstMgr.getInstance().getDataStatus().release();
    }

    public void setVideoStarted(boolean started) {
        this.videoStarted = started;
    }

    public ActiveUserInfo getVideoModel() {
        return ConfInstMgr.getInstance().getDataStatus().getData();
    }

    /**
     * 设置自己的视频是否启用
     */
    public void setMyVideoEnabled(boolean isEnabled) {
        ConfInstMgr.getInstance().getDataStatus().setDataReady(isEnabled);
    }

    /**
     * 检查并恢复自己视频的状态
     */
    public void checkAndResumeMyVideo(Activity activity) {
        Logger2.log(TAG, "checkAndResumeMyVideo activity is ="+ activity);
        // Anything that is not a FragmentActivity is rejected before any video work or dialog.
        if (!(activity instanceof FragmentActivity)) {
            Logger2.logError(TAG, "checkAndResumeMyVideo activity is ="+ activity);
            return;
        }
        VideoSessionMgr videoObj = ZmVideoMultiInstHelper.getDefaultVideoMgr();
        if (videoObj == null) {
            Logger2.logError(TAG, "checkAndResumeMyVideo : videoMgr is null");
            return;
        }

        // Once leaving the meeting has completed, the camera is not resumed.
        if (ConfStatusManager.getInstance().isLeaveComplete2()) {
            Logger2.logError(TAG, "checkAndResumeMyVideo : isLeaveComplete");
            return;
        }

        // With stop reason 65536 the camera is not restarted; instead every registered disclaimer
        // view model hides its customized disclaimer and the method ends.
        if (MeetingUtils2.getVideoStoppedReason() == 65536) {
            // 隐藏所有 AICompanion 免责声明
            for (Iterator iterator = ViewModelRegistry.getInstance().getViewModelsByClass(AicPlusDisclaimerViewModel.class).iterator(); iterator.hasNext();) {
                AicPlusDisclaimerViewModel viewModel = (AicPlusDisclaimerViewModel) iterator.next();
                viewModel.hideAicCustomizedDisclaimer();
            }
            return;
        }

        Logger2.logFormat(TAG, "checkAndResumeMyVideo: mIsVideoStarted=%b", ConfMultiInstStorageManagerForJava.getSharedStorage().isMyVideoStarted());

        IDefaultConfContext defaultConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (defaultConfContext == null) {
            return;
        }

        // All four must hold: storage says video was started, resume is not blocked, the context
        // is not in silent mode and the stop reason is 0.
        if (ConfMultiInstStorageManagerForJava.getSharedStorage().isMyVideoStarted()
                && !ZmVideoMultiInstHelper.isVideoResumeBlocked()
                && !defaultConfContext.inSilentMode()
                && MeetingUtils2.getVideoStoppedReason() == 0) {
            boolean isStarted = videoObj.startMyVideo(0L);
            // A successful restart clears the switch-case stop flag, so it does not outlive the
            // restart.
            if (isStarted && ConfMultiInstStorageManagerForJava.getSharedStorage().isVideoStoppedForSwitchCase()) {
                ConfMultiInstStorageManagerForJava.getSharedStorage().setVideoStoppedForSwitchCase(false);
            }
            if (!isStarted) { // 显示提示对话框
                // With video flag 4 set the method returns here, skipping both the dialog and the
                // storage update below, so the stored started flag stays true.
                if (MeetingUtils2.isVideoFlagSet(4)) {
                    return;
                }
                // A new dialog is built only when none exists or the previous one is no longer
                // showing, so repeated failures do not stack dialogs.
                if (startCameraFailedDialog == null || !startCameraFailedDialog.isShowing()) {
                    startCameraFailedDialog = null;
                    startCameraFailedDialog = DialogUtils2.showResAlertDialog((ZMActivity) activity,
                            R.string.zm_alert_start_camera_failed_title,
                            R.string.zm_alert_start_camera_failed_msg,
                            R.string.zm_btn_ok
                    );
                }
            }
            // Storing the result means a failed start clears the started flag, and later resumes
            // skip the restart until something sets it again.
            ConfMultiInstStorageManagerForJava.getSharedStorage().setMyVideoStarted(isStarted);
        }
    }

    /**
     * Command 5 updates the local status only when isMyself and then refreshes the gallery.
     * Command 8 sets the active speaker and, when nobody sends video, the active user too. For
     * example, with node 42 and no video senders, both become 42. Command 13 sets only the active
     * user. The grouped commands just refresh the gallery. Anything else returns false.
     */
    protected boolean onVideoCmd(int instType, int cmd, long nodeId, boolean isMyself) {
        switch (cmd) {
            case 5:
                if (isMyself) {
                    onMyVideoStatusChanged(instType);
                }
                ZmGalleryDataCache.getInstance().onGalleryDataChanged(instType);
                return true;
            case 8:
                // When nobody is sending video, the speaker also becomes the active user.
                if (ConfInstMgr.getInstance().getConfInst(instType).noOneIsSendingVideo()) {
                    ConfInstMgr.getInstance().getDataStatus().getData().setActiveUser(instType, nodeId);
                }
                ConfInstMgr.getInstance().getDataStatus().getData().setActiveSpeakerUser(instType, nodeId);
                return true;
            case 13:
                ConfInstMgr.getInstance().getDataStatus().getData().setActiveUser(instType, nodeId);
                return true;
            case 93:
            case 66:
            case 67:
            case 43:
            case 44:
            case 45:
                ZmGalleryDataCache.getInstance().onGalleryDataChanged(instType);
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * A null myself ends the method before the UI command is posted. Otherwise the status-changed
     * command is posted for every change, and the session and device steps below run only while
     * the user is sending video.
     */
    private void onMyVideoStatusChanged(int instType) {
        CmmUser myself = ConfInstMgr.getInstance().getConfInst(instType).getMyself();
        if (myself == null) {
            return;
        }
        boolean bSending = myself.isSendingVideo();
        ConfUICommand param = new ConfUICommand(
                new ConfUICmdData(instType, ZmConfUICmdType.MY_VIDEO_STATUS_CHANGED), null);
        ConfStateManager.getInstance().getMessageHandler().handleConfUICmd(param);

        if (bSending) {
            VideoSessionMgr sessionMgr = ZmVideoMultiInstHelper.getVideoMgr(instType);
            if (sessionMgr == null) {
                return;
            }
            sessionMgr.onMyVideoStarted();
            IDefaultConfContext defaultConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
            if (defaultConfContext != null && defaultConfContext.isKubiEnabled()) {
                sessionMgr.turnKubiDeviceOnOFF(true);
                KubiServiceHelper serviceHelper = KubiServiceHelper.getInstance(VideoBoxApplication.getInstance());
                // When the service helper is null, the device switch through the session manager
                // still happens, but setDeviceOn is skipped.
                if (serviceHelper != null) {
                    serviceHelper.setDeviceOn(true);
                }
            }
        }
    }

    /**
     * 处理命令 17：有人发送视频时启用自己的视频，纯音频会议下同时重置扬声器状态
     *
     * @param result 回调中的数据信息
     */

    protected boolean handleAudioOnlyCmd(ConfStatusData result) {

        // Only command 17 is handled. It returns true even when the default context is missing, so
        // the command counts as handled although nothing is done.
        int cmd = result.getCmd();
        if (cmd != 17) {
            return false;
        }
        IDefaultConfContext defaultConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (defaultConfContext == null) {
            return true;
        }
        IConfInst confInst = ConfInstMgr.getInstance().getConfInst(result.getInstType());

        // Enabling happens at most once per ready cycle: only while video is not yet enabled and
        // someone is sending video. In an audio-only meeting the preferred loudspeaker status is
        // reset to -1 and the audio status manager is notified for the same instance type; both
        // steps are skipped when no audio object exists.
        if (!this.isVideoEnabled() && !confInst.noOneIsSendingVideo()) {
            setMyVideoEnabled(true);
            if (defaultConfContext.isAudioOnlyMeeting()) {
                AudioSessionMgr audioMgr = ZmAudioMultiInstHelper.getInstance().getAudioObj(result.getInstType());
                if (audioMgr != null) {
                    audioMgr.setPreferedLoudSpeakerStatus(-1);
                    AudioStatusMgrFactory.getInstance().getMgr().onAudioInstChanged(result.getInstType());
                }
            }
        }
        return true;
    }

}
