/*
 * Ties the conference lifecycle to the app: one shared instance takes status commands, user
 * events, leave requests and instance activity changes, and turns them into writes on the common
 * status object from ConfInstMgr, plus gallery and camera refreshes, audio and video handoffs, and
 * end-of-meeting messages. When launch parameters are ready, instances 1 and 2 are prepared and
 * activated and USB camera monitoring starts. On leave, rating progress is recorded, a message is
 * chosen by result code, and, unless the conference state switches to another conference, render
 * units, the conference service, USB monitoring and both instances are released in a fixed order.
 * On several entry points the audio status manager gets the event first, and if it reports the
 * event handled, nothing else runs.
 */
package com.belrozo.videobox.conference.module;

import android.content.Context;
import android.os.Build;

import com.belrozo.nydus.UVCDevice;
import com.belrozo.nydus.camera.ZMCameraMgr;
import com.belrozo.uvc.USBMonitor;
import com.belrozo.videobox.MeetingEndMessageActivity;
import com.belrozo.videobox.PTService;
import com.belrozo.videobox.SdkModeChecker;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.common.ZmMemoryInfo;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.meeting.confhelper.ZoomRateHelper;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmGalleryDataCache;
import com.belrozo.videobox.confapp.subchat.SubChatAPISink;
import com.belrozo.videobox.confapp.subchat.SubChatMgr;
import com.belrozo.videobox.conference.helper.CameraSelectionHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.helper.ConfLayoutHelper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfInst;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.model.data.ConfStatusData;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstStateMgr;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.videobox.conference.state.ConfStateManager;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.sdk.SDKDimensionMgr;
import com.belrozo.videobox.util.MemLog;
import com.belrozo.videobox.util.NotificationMgr;
import com.belrozo.videobox.util.AppInfoProvider;
import com.belrozo.videobox.util.ZmdbPreferenceStore;
import com.belrozo.videobox.util.PtIpcHelper;
import com.belrozo.videobox.utils.MeetingCommonUtils;
import com.belrozo.videobox.utils.ZmUtils;
import com.belrozo.videobox.utils.meeting.MeetingUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import us.zoom.aicplus.conf.mgr.AicUniteManager;
import us.zoom.component.blbase.blcore.messenger.messages.platform.ActionMarketPromptParam;
import us.zoom.component.blbase.blcore.messenger.messages.platform.IZmPTAwareMessage;
import us.zoom.bridge.ServiceBridge;
import us.zoom.common.ZmCommonMgr;
import us.zoom.common.render.CustomEventNotifier;
import us.zoom.common.render.GroupIndexGenerator;
import us.zoom.common.render.units.RenderUnitManager;
import us.zoom.common.render.views.RenderViewManager;
import us.zoom.core.data.preference.PreferenceUtils;
import us.zoom.core.helper.Logger2;
import us.zoom.feature.shareout.SharePresenterMgrFacade;
import us.zoom.feature.videoeffects.VideoEffectsManager;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.AppUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.LocaleRegionUtils;
import us.zoom.libtools.utils.SerializationUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.module.api.chat.IMeetingChatService;
import us.zoom.module.api.zapp.IZmZappConfService;
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingEntryPoint;
import us.zoom.module.api.zapp.internal.IZmZappInternalConfService;
import us.zoom.zmsg.ptapp.callback.CustomEmojiSinkCallBack;
import us.zoom.zmsg.ptapp.mgr.CustomEmojiMgr;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zspaces.jni.ZMSpacesZRMgr;

/**
 * Process-wide singleton: the constructor is private and the eagerly built instance is the only
 * way in, so every caller shares the same listener list and the same USB listener object.
 */
public class ConfStatusManager {
    private static final String TAG = "ZmConfStatusMgr";

    private static ConfStatusManager instance = new ConfStatusManager();

    /**
     * Resources registered through addListener; it is a plain list, so adding the same listener
     * twice stores it twice.
     */
    private List<ConfResourceReleasable> listeners = new ArrayList<>();

    /**
     * Registered with the USB monitor in initUvcModule, and only when the camera is not
     * force-disabled and the SDK is not in embedded mode; it keeps the active camera valid as
     * external cameras are plugged in and removed.
     */
    private USBMonitor.UsbDeviceListener usbMonitorListener = new USBMonitor.UsbDeviceListener() {
        @Override
        public void onConnect(USBMonitor.UsbDeviceController deviceController) {
            if (deviceController == null) {
                return;
            }

            Logger2.info(TAG, "onConnect deviceInfo: " + deviceController.getDeviceInfo());


            // The device info is read again after logging and may still be null, in which case the
            // connect is ignored entirely.
            USBMonitor.UsbDeviceInfo deviceInfo = deviceController.getDeviceInfo();
            if (deviceInfo == null) {
                return;
            }
            // Order on connect: the UVC layer records the attach first, then the share-camera
            // controller is told, and only then is the video switched to the new device, passing
            // its unique id in string form.
            UVCDevice.getInstance().notifyDeviceAttach(deviceInfo.uniqueId, true);
            Logger2.info(TAG, "onConnect switchToCam start ");
            SharePresenterMgrFacade.INSTANCE.getDi().getShareCameraController().onCameraAttached();
            ZmVideoMultiInstHelper.switchToCam(String.valueOf(deviceInfo.uniqueId), true);
            Logger2.info(TAG, "onConnect switchToCam end ");
        }

        @Override
        public void onDetach(USBMonitor.UsbDeviceController deviceController) {
            if (deviceController == null) {
                return;
            }

            Logger2.info(TAG, "onDetach deviceInfo: " + deviceController.getDeviceInfo());

            USBMonitor.UsbDeviceInfo deviceInfo = deviceController.getDeviceInfo();
            if (deviceInfo == null) {
                return;
            }

            // Once leaving is complete the detach is ignored entirely, so no camera switch happens
            // and the UVC layer is not told of the removal during teardown.
            final boolean leaveComplete = isLeaveComplete2();
            Logger2.info(TAG, "onDetach isLeaveComplete =%b deviceInfo: " + deviceController.getDeviceInfo(),
                    leaveComplete);
            
            if (leaveComplete) {
                return;
            }

            // the detached camera is the one in use: fall back to the front camera
            if (deviceInfo.uniqueId != null
                    && deviceInfo.uniqueId.equals(ZmVideoMultiInstHelper.getCurrentCameraId())) {
                // stop sharing the detached camera
                if (SharePresenterMgrFacade.INSTANCE.getDi().getShareCameraState().isSharingCamera()) {
                    SharePresenterMgrFacade.INSTANCE.getDi().getShareCameraController().stopShareCamera();
                }
                // If no preferred front camera id exists (null or empty), no switch is made and
                // the current camera id is left as it was.
                String preFrontCameraId = ZMCameraMgr.getPreferFrontCameraId();
                Logger2.info(TAG, "onDetach getPreferFrontCameraId frontCameraId=%s ",
                        StringUtils.safeString(preFrontCameraId));

                if (!StringUtils.isEmptyOrNull(preFrontCameraId)) {
                    ZmVideoMultiInstHelper.switchToCam(preFrontCameraId, true);
                }
            }
            // Runs for every detach that got this far, whether or not the removed camera was the
            // active one.
            UVCDevice.getInstance().notifyDeviceAttach(deviceInfo.uniqueId, false);
        }

        @Override
        public void onCancel(USBMonitor.UsbDeviceController deviceController) {
            // Cancel is only logged; no camera or device state changes.
            if (deviceController == null) {
                return;
            }

            Logger2.info(TAG, "onCancel deviceInfo: " + deviceController.getDeviceInfo());
        }
    };

    private ConfStatusManager() {

    }

    public static ConfStatusManager getInstance() {
        return instance;
    }

    /** Whether a phone call is active, as the current audio status manager tracks it. */
    public boolean isInPhoneCall() {
        // Always goes through the factory, so the answer comes from whichever audio status manager
        // the factory currently returns.
        return AudioStatusMgrFactory.getInstance().getMgr().isPhoneCallActive();
    }

    /** Myself waits in the waiting room of the current conference instance. */
    public boolean isInWaitingRoom() {
        // The meeting entry point from the SDK container is used without a null check, and the
        // waiting-room answer is for its current instance info.
        MeetingEntryPoint meeting = MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting();
        return meeting.getInfoQuery().isInWaitingRoom(meeting.getCurrentConfInstInfo());
    }

    public void addListener(ConfResourceReleasable listener) {
        listeners.add(listener);
    }

    /**
     * Only writes common flag A on the shared status object; no other state is touched.
     */
    public void setConfirmMeetingFlag(boolean isCommonFlagA) {
        ConfInstMgr.getInstance().getConfStatusC().setCommonFlagA(isCommonFlagA);
    }

    public void setCommonFlagB(boolean isCommonFlagB) {
        ConfInstMgr.getInstance().getConfStatusC().setCommonFlagB(isCommonFlagB);
    }

    public void setCustomizedUIEnabled(boolean enabled) {
        ConfInstMgr.getInstance().getConfStatusC().setCustomizedUIEnabled(enabled);
    }

    /**
     * Logs the new value and forwards it to setNewUIGLViewReleased on the common status.
     */
    public void setIsIsNewUIGLViewReleased(boolean mIsNewUIGLViewReleased) {
        Logger2.debug(TAG, "setIsNewUIGLViewReleased() called with: mIsNewUIGLViewReleased = ["
                + mIsNewUIGLViewReleased + "]");
        ConfInstMgr.getInstance().getConfStatusC().setNewUIGLViewReleased(mIsNewUIGLViewReleased);
    }

    public void releaseCommon() {
        ConfInstMgr.getInstance().getConfStatusC().release();
    }

    /**
     * Status code -1 is the reset value; interceptCallStatus overwrites it whenever a status is
     * not intercepted.
     */
    public void resetState() {
        ConfInstMgr.getInstance().getConfStatusC().setStatusCode(-1);
    }


    /**
     * On the main thread, reads the live count from the current instance and caches it in the
     * common status; if the default instance is not initialised for the mainboard it returns 0
     * without touching the cache. Off the main thread only the cached value is returned. Example:
     * the main thread with 4 live users stores and returns 4; a background thread then gets 4
     * until the next main-thread refresh.
     */
    public int getUserCount2() {
        if (AppUtils.isOnMainThread()) {
            final IDefaultConfInst confInst = ConfInstMgr.getInstance().getDefaultConfInst();
            if (!confInst.isInitialForMainboard()) {
                return 0;
            }
            final int realTimeUserCount = ConfInstMgr.getInstance().getCurrentConfInst().getUserCount(true);
            ConfInstMgr.getInstance().getConfStatusC().setUserCount(realTimeUserCount);
        }

        return ConfInstMgr.getInstance().getConfStatusC().getUserCount();
    }

    /**
     * 获取当前会议开始时间
     *
     * @return 会议开始时间戳
     */
    public long getMeetingStartTime() {
        return ConfInstMgr.getInstance().getConfStatusC().getMeetingStartTime();
    }

    public int getStatusCode() {
        return ConfInstMgr.getInstance().getConfStatusC().getStatusCode();
    }

    public boolean isCommonReady() {
        return ConfInstMgr.getInstance().getConfStatusC().isCommonReady();
    }

    /** The conference view can be shown once the conference's common part is ready. */
    public boolean isConfViewReady() {
        return isCommonReady();
    }

    /**
     * Same as checkLeaveComplete with logging on; used by the USB detach handler and
     * checkReleaseConfResource.
     */
    public  boolean isLeaveComplete2() {
        return checkLeaveComplete(true);
    }

    public  boolean isNewUIActive() {
        return ConfInstMgr.getInstance().getConfStatusC().isNewUIActive();
    }

    /**
     * Instance 1 is prepared and activated before instance 2, and the launch-ready flag is set
     * only after both are active; releaseConfResource2 undoes this in the same 1-then-2 order. The
     * sub-chat sink is initialised before the native sub-chat init, and USB monitoring starts
     * last.
     */
    public void onLaunchConfParamReady() {
        ConfInstStateMgr.getInstance().prepare(1);
        ConfInstStateMgr.getInstance().activate(1);

        ConfInstStateMgr.getInstance().prepare(2);
        ConfInstStateMgr.getInstance().activate(2);
        ConfInstMgr.getInstance().getConfStatusC().setLaunchParamReady(true);
        VideoEffectsManager.INSTANCE.clearVirtualBackground();

        SubChatAPISink.getInstance().initialize();
        SubChatMgr.getInstance().nativeInit();
        Logger2.error(TAG, "onLaunchConfParamReadyBeforeNotifyUI");

        // May register nothing: initUvcModule returns early without a context, when the camera is
        // force-disabled, or in embedded mode.
        initUvcModule();
    }

    /**
     * Reads the leave-complete flag that onConfCommand sets when command 1 arrives; isLog only
     * controls the debug line.
     */
    public boolean checkLeaveComplete(boolean isLog) {
        boolean isCommonLeaveComplete = ConfInstMgr.getInstance().getConfStatusC().isLeaveComplete();
        if (isLog) {
            Logger2.debug(TAG, "isLeaveComplete() called newUI, mIsCommonLeaveComplete="
                    + isCommonLeaveComplete);
        }

        return isCommonLeaveComplete;
    }

    /**
     * getUserCount2 already caches the count on the main thread; storing it again here writes back
     * the cached value on other threads. Example: event 0 with a count of 2 or more turns the PiP
     * flag on, and nothing here ever turns it off.
     */
    public void onMeetingUserChanged(int instType, int eventType, long userId) {
        int userCount = getUserCount2();
        ConfInstMgr.getInstance().getConfStatusC().setUserCount(userCount);

        if (eventType == 0

                && userCount >= 2) {
            ConfInstMgr.getInstance().getConfStatusC().setShowConfPipView(true);
        }
        // Only events 0 and 1 refresh the gallery cache for this instance type; other event types
        // leave it as is.
        if (eventType == 0

                || eventType == 1) {

            ZmGalleryDataCache.getInstance().onGalleryDataChanged(instType);
        }

        // The silent-mode check always uses instance type 1, whatever instType the event carried,
        // and the on-hold list is read from the default instance.
        if (ConfLayoutHelper.isOnHoldNotifyEnabled()) {
            if (isUserInSilentMode(1, eventType, userId)) {
                final List<CmmUser> clientOnHoldUserList =
                        ConfInstMgr.getInstance().getDefaultConfInst()
                                .getClientOnHoldUserList();
                NotificationMgr.showClientOnHoldNotification(VideoBoxApplication.getGlobalContext(),
                        clientOnHoldUserList);
            }
        }
    }

    /**
     * Render views and units are always released first, and a failed forced unit release is only
     * logged. The rest runs only once leaving is complete: the feature toggle is switched off with
     * -1, the auto-screen preference is cleared, meeting utilities are reset on leave, and then
     * the full conference release runs. It is called from the leave-command path and from
     * handleConfLeaveComplete.
     */
    public void checkReleaseConfResource() {
        ZmUtils.trace("checkReleaseConfResource");
        RenderViewManager.getInstance().releaseAll();
        RenderUnitManager.getInstance().releaseAll();

        if (!ConfInstMgr.getInstance().getConfStatusC().forceReleaseAllUnits()) {
            Logger2.error(TAG, "forceReleaseAllUnits failed");
        }
        final boolean isLeaveComplete = isLeaveComplete2();
        // Writes the leave-complete flag to the memory log under the given tag before deciding.
        MemLog.writeLog(1006, "checkReleaseConfResource: " + isLeaveComplete);
        if (isLeaveComplete) {
            IZmZappInternalConfService internalService =
                    (IZmZappInternalConfService) ServiceBridge.getInstance().getService(IZmZappInternalConfService.class);
            if (internalService != null) {
                internalService.onToggleFeature(-1, false);
            }
            ZmdbPreferenceStore.putBoolean("zm_auto_screen", false);
            MeetingUtils2.resetOnLeave();
            releaseConfResource2();
        }
    }
    
    /**
     * Leftover group indexes are only logged, but any unreleased render unit throws an
     * IllegalStateException; for example, 3 live units fail with a message giving that count.
     */
    private void verifyRenderUnitsReleased() {
        if (GroupIndexGenerator.hasIndices()) {
            Logger2.error(TAG, "<!!!>Caution: some group indexes have not been released<!!!>");
        }
        int nUnitCount = RenderUnitManager.getInstance().getUnitCount();
        if (nUnitCount > 0) {
            String msg = "Caution! " + "There are " + nUnitCount
                    + " ZmRenderUnits that not released! Please check logs";
            throw new IllegalStateException(msg);
        }
    }

    /**
     * Asks the custom event notifier to clean renders; only reached from releaseConfResource2
     * outside customized-UI mode.
     */
    private void releaseRenderGroups() {
        CustomEventNotifier.getInstance().notifyCleanRenders();
    }

    /**
     * Skipped entirely when the SDK keeps conference resources. Off the main thread it reports
     * through throwInDebug and, if that does not throw, continues. In customized-UI mode render
     * groups, conference cleanup and stopping the service are skipped, but USB cleanup still runs
     * unless the SDK is in embedded mode. The instance manager is released before the state
     * manager deactivates and releases instances 1 and then 2.
     */
    private void releaseConfResource2() {
        if (SDKDimensionMgr.getInstance().isKeepConfResource()) {
            return;
        }

        if (!AppUtils.isOnMainThread()) {
            ThrowUtils.throwInDebug("releaseConfResource");
        }

        ZmUtils.trace("releaseConfResource");

        if (!SdkModeChecker.isSDKCustomizeUIMode()) {
            releaseRenderGroups();
            ConfInstMgr.getInstance().getDefaultConfInst().cleanupConf();
            VideoBoxApplication.getNonNullSelfInstance().stopConfService();
        }

        if (!SDKDimensionMgr.getInstance().isEmbeddedMode()) {
            /**
             *  USB 相关信息清理 不要放到  SdkModeChecker.isSDKCustomizeUIMode() 块内
             */
            Context context = ZmBaseApplication.getContext();
            // Without an application context the USB monitor is not destroyed, and the release
            // continues.
            if (context != null) {
                USBMonitor.getInstance().destroy(context);
            }
        }

        AicUniteManager.getInstance().removeUniteWebView();

        ConfInstMgr.getInstance().releaseConfResource();
        ConfInstStateMgr.getInstance().deactivate(1);
        ConfInstStateMgr.getInstance().releaseConfInst(1);
        ConfInstStateMgr.getInstance().deactivate(2);
        ConfInstStateMgr.getInstance().releaseConfInst(2);
    }

    /**
     * Builds one comma-separated line of seven fields: "android", OS release, preferred CPU ABI,
     * hardware, board, total memory in KB, and the memory description, with a null description
     * made safe. It is sent to the default instance's monitor log under the key os_arch_info.
     */
    private void reportOSArchInfo() {
        StringBuilder sb = new StringBuilder();
        sb.append("android");
        sb.append(",");
        sb.append(Build.VERSION.RELEASE);
        sb.append(",");
        sb.append(ZmDeviceUtils.getPreferredCpuABI());
        sb.append(",");
        sb.append(Build.HARDWARE);
        sb.append(",");
        sb.append(Build.BOARD);
        sb.append(",");
        sb.append(ZmDeviceUtils.getTotalMemorySizeInKB());
        sb.append(",");
        sb.append(StringUtils.safeString(ZmMemoryInfo.getMemoryDesc()));
        ConfInstMgr.getInstance().getDefaultConfInst().mmrMonitorLog("os_arch_info", sb.toString());

        Logger2.debug(TAG, "reportOSArchInfo called, key=os_arch_info, content="
                + sb.toString());
    }

    /**
     * The audio manager and then the active-video module may each claim the command, and either
     * one stops further handling. For command 1, conference activities are finished before the
     * leave result is handled. A false result means handleConfLeaveComplete did not release
     * resources itself, so checkReleaseConfResource runs here; a true result means it already did,
     * so the release is not repeated here.
     */
    public void onConfCmdStatusAfterNotifyUI(final ConfStatusData status, boolean useNewUI) {
        if (AudioStatusMgrFactory.getInstance().getMgr().handleAudioUserCmd(status)) {
            return;
        }
        ConfActiveVideoModule activeVideoModule = ConfActiveVideoModule.getInstance();
        if (activeVideoModule.handleAudioOnlyCmd(status)) {
            return;
        }
        int cmd = status.getCmd();
        if (cmd == 1) {
            // conference left
            ConfUIStatusMgr.getInstance().finishConfActivities();

            if (!handleConfLeaveComplete(status.getValue(), useNewUI)) {
                Logger2.debug(TAG, "onConfCmdStatusAfterNotifyUI: checkReleaseConfResource");
                checkReleaseConfResource();
            } else {
                Logger2.debug(TAG, "onConfCmdStatusAfterNotifyUI: onConfLeaveComplete success");
            }
        } else if (cmd == 2) {
            // Command 2 only tells the breakout status manager that its status change is complete.
            BoStatusMgr boStatusMgr = BoStatusMgr.getInstance();
            boStatusMgr.onBoStatusChangeComplete();
        } else if (cmd == 52) {
            // Command 52 only sets the received flag in the meeting utilities.
            MeetingUtils2.setCmdReceived(true);
        }
    }

    /**
     * Reasons 0 and 10 send the reason as a decimal string (10 becomes "10") before leaving.
     * Reasons 58 and 59 mark the call declined and end the conference instead of leaving it.
     * Reason 6 only broadcasts the show-update action with no payload. Any other reason is
     * ignored.
     */
    public void onConfLeaveRequested(int leaveReason) {
        IDefaultConfInst confInst = ConfInstMgr.getInstance().getDefaultConfInst();
        switch (leaveReason) {
            case 0:
            case 10:
                confInst.notifyConfLeaveReason(String.valueOf(leaveReason), true);
                confInst.leaveConference();
                break;
            case 58:
            case 59:
                Logger2.info(TAG, "onCallDeclined");
                ConfInstMgr.getInstance().getConfStatusC().setCallDeclined(true);
                confInst.endConference();
                break;
            case 6:
                PtIpcHelper.getInstance().broadcastMeetingAction(IZmPTAwareMessage.ACTION_SHOW_UPDATE.ordinal(), null);
                break;
            default:
                break;
        }
    }

    /**
     * Instance type 13 runs the setup chain in order, and the PT service is started only outside
     * embedded mode. Type 23 clears the preloaded-UI flag and checks for a conference switch only
     * while active. The breakout status manager is told about every instance type, including those
     * not handled here.
     */
    public void onConfStatusChanged(int instType, boolean active) {
        if (instType == 13) {
            final IDefaultConfStatus defaultConfStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
            if (defaultConfStatus != null) {
                Locale curLocale = LocaleRegionUtils.getDisplayLocale();
                // Builds the language code from the display locale's language and country joined
                // by a hyphen, for example "en" and "US" give "en-US"; a locale with no country
                // gives "en-".
                defaultConfStatus.setLangcode(curLocale.getLanguage() + "-" + curLocale.getCountry());
            }
            if (!SDKDimensionMgr.getInstance().isEmbeddedMode()) {
                AppInfoProvider.startService(PTService.SERVICE_ACTION, PTService.class);
            }
            reportOSArchInfo();
            IMeetingChatService mchatService = (IMeetingChatService) ServiceBridge.getInstance()
                    .getService(IMeetingChatService.class);
            if (mchatService != null) {
                mchatService.registerUI();
            }
            ZmCommonMgr.getInstance().initialize(null);
            CustomEmojiMgr emojiMgr = MeetingMessengerHolder.getInstance().getCustomEmojiMgr();
            if (emojiMgr != null) {
                emojiMgr.addUISinkCallback(CustomEmojiSinkCallBack.getInstance());
            }

            IZmZappConfService service =
                (IZmZappConfService) ServiceBridge.getInstance().getService(IZmZappConfService.class);
            if (service != null) {
                service.onToggleZappFeature(ConfInstMgr.getInstance().getDefaultConfInst().getZappEnableState());
            }
            ZMSpacesZRMgr.getInstance().initialize(1);
        } else if (instType == 23) {
            VideoBoxApplication.getNonNullSelfInstance().setConfUIPreloaded(false);
            if (active) {
                ConfStateManager.getInstance().getConfState().checkSwitchConf();
            }
        }

        BoStatusMgr.getInstance().onConfStatusChanged(instType);
    }

    /**
     * The camera-refresh and detach handlers always run first; only the video module can be
     * skipped, when the audio manager reports that it handled the user status change.
     */
    public void onConfEvent(int instType, int cmd, long userIndex, int old, boolean isDetach) {
        handleConfStatusChange(instType, cmd);
        handleConfDetachChange(instType, cmd, isDetach);

        if (AudioStatusMgrFactory.getInstance().getMgr().onUserStatusChanged(instType, cmd, isDetach, old,
                userIndex)) {
            return;
        }
        ConfActiveVideoModule activeVideoModule = ConfActiveVideoModule.getInstance();
        activeVideoModule.onVideoCmd(instType, cmd, userIndex, isDetach);
    }

    /**
     * Statuses 58 and 59 are swallowed only while call-declined interception is on, and then the
     * stored status code is left unchanged. Every other case stores the status and returns false.
     * Example: 59 with interception on returns true; 59 with it off stores 59 and returns false.
     */
    public boolean interceptCallStatus(int status) {
        if ((status == 58
                || status == 59)
                && MeetingUtils2.isCallDeclinedIntercepted()) {
            return true;
        }

        ConfInstMgr.getInstance().getConfStatusC().setStatusCode(status);
        return false;
    }

    /**
     * Without a context nothing is registered. The listener is added before monitoring starts, so
     * the first connect events reach it, and the whole USB setup is skipped in embedded mode.
     */
    private void initUvcModule() {
        Context context = ZmBaseApplication.getContext();
        if (context == null) {
            ThrowUtils.throwNullPointer("checkInitUvcModule context is null");
            return;
        }
        if (SDKDimensionMgr.getInstance().isCameraForceDisabled()) {
            Logger2.error(TAG, "checkInitUvcModule camera permission disabled");
            return;
        }
        if (!SDKDimensionMgr.getInstance().isEmbeddedMode()) {
            USBMonitor.getInstance().addListener(usbMonitorListener);
            // The monitor is told a device can be recognised through the camera API whenever a
            // non-empty external camera id exists.
            USBMonitor.getInstance().startMonitoring(context, new USBMonitor.CameraApiChecker() {
                @Override
                public boolean canRecognizeByCameraApi() {
                    String externalCameraId = ZMCameraMgr.getExternalCameraId();
                    return !StringUtils.isEmptyOrNull(externalCameraId);
                }
            });
        }
    }

    /**
     * The audio manager may claim the data event first. Command 1 sets the leave-complete flag
     * that checkLeaveComplete, the USB detach handler and checkReleaseConfResource read. Command
     * 172 sets admit-all to the inverse of value == 1, so value 1 gives false and 0 gives true.
     * Command 28 turns live streaming on only for value 1.
     */
    public void onConfCommand(int instType, final ConfStatusData status) {
        if (AudioStatusMgrFactory.getInstance().getMgr().handleDataEvent(status)) {
            return;
        }

        int statusCmd = status.getCmd();
        if (statusCmd == 1) {

            ConfInstMgr.getInstance().getConfStatusC().setLeaveComplete(true);
        } else if (statusCmd == 172) {
            ConfMultiInstStorageManagerForJava.getSharedStorage().setAdmitAll(
                    status.getValue() == 1 ? false : true);
        } else if (statusCmd == 8) {
            Logger2.debug(TAG, "CMD_CONF_READY ZmCmdResult=" + status);
            // Common ready is set before the market-prompt check, so the ready flag holds even
            // when no context, meeting item or host id is available.
            ConfInstMgr.getInstance().getConfStatusC().setCommonReady(true);
            final IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
            if (confContext != null) {
                Logger2.debug(TAG, "MarketPromptMgr confContext");
                MeetingInfoProtos.MeetingInfoProto meetingInfoProto = confContext.getMeetingItem();
                if (meetingInfoProto != null) {
                    Logger2.debug(TAG, "MarketPromptMgr meetingInfoProto");
                    String hostId = meetingInfoProto.getMeetingHostID();
                    if (!StringUtils.isEmptyOrNull(hostId)) {
                        Logger2.debug(TAG, "MarketPromptMgr hostId=" + hostId);
                        // The host id is wrapped in a prompt parameter and serialised to bytes for
                        // the broadcast; an empty host id sends nothing.
                        PtIpcHelper.getInstance().broadcastMeetingAction(
                                IZmPTAwareMessage.ACTION_CHECK_MARKET_PROMPT.ordinal(),
                                SerializationUtils.serializeToBytes(new ActionMarketPromptParam(hostId)));
                    }
                }
            }
        } else if (statusCmd == 22) {
            // Command 22 refreshes camera selection for the instance with both ids zero before
            // refreshing its gallery data; commands 216 and 119 only refresh the gallery.
            CameraSelectionHelper.refresh(instType, 0L, 0L);
            ZmGalleryDataCache.getInstance().onGalleryDataChanged(instType);
        } else if (statusCmd == 216) {
            ZmGalleryDataCache.getInstance().onGalleryDataChanged(instType);
        } else if (statusCmd == 119) {
            ZmGalleryDataCache.getInstance().onGalleryDataChanged(instType);
        } else if (statusCmd == 135) {
            MeetingCommonUtils.refreshQAUI();
        } else if (statusCmd == 28) {
            ConfInstMgr.getInstance().getConfStatusC().setLiveStreamOn(status.getValue() == 1);
        }
    }

    /**
     * Only detach events matter here, and only commands 5 and 10 refresh the Q&A UI.
     */
    private void handleConfDetachChange(int instType, int cmd, boolean isDetach) {
        if (!isDetach) {
            return;
        }
        boolean needUpdateQAUI = cmd == 5
                || cmd == 10;
        if (needUpdateQAUI) {
            MeetingCommonUtils.refreshQAUI();
        }
    }

    /**
     * Commands 1, 67, 53 and 54 refresh camera selection for that instance with both ids zero;
     * every other command is ignored.
     */
    private void handleConfStatusChange(int instType, int cmd) {
        if (cmd == 1

                || cmd == 67
                || cmd == 53
                || cmd == 54) {
            CameraSelectionHelper.refresh(instType, 0L, 0L);
        }
    }

    /**
     * The method to determine if a user is in silent mode when he joins/leaves the meeting.
     */
    private boolean isUserInSilentMode(final int instType, int event, long userId) {
        // Whenever silent mode is disabled no user counts as silent, whatever the event.
        if (!ConfHelper2.isSilentModeEnabled()) {
            return false;
        }
        switch (event) {
            case 1:
                // check silent mode by leaveUser
                final CmmUserList userList = ConfInstMgr.getInstance().getConfInst(instType).getUserList();
                final CmmUser leaveUser = userList == null ? null : userList.getLeftUserById(userId);
                return leaveUser != null && !leaveUser.isFailoverUser() && leaveUser.inSilentMode();
            case 0:
            case 2:
                // Events 0 and 2 look the user up among current users; an unknown id gives false.
                final CmmUser user = ConfInstMgr.getInstance().getConfInst(instType).getUserById(userId);
                return user != null && user.inSilentMode();
            default:
                return false;
        }
    }

    /**
     * Records rating progress, shows the end message chosen by result code, broadcasts the rate
     * prompt if earned, refreshes the audio route and may clean up. It returns true only after
     * calling checkReleaseConfResource itself; the early false returns in case 4 skip the rate
     * broadcast, audio refresh and cleanup.
     */
    private boolean handleConfLeaveComplete(final long ret, final boolean useNewUI) {
        Logger2.info(TAG, "onConfLeaveComplete ret=" + ret);
        boolean showRate = false;
        ZoomRateHelper rateHelper = new ZoomRateHelper();

        VideoBoxApplication application = VideoBoxApplication.getNonNullSelfInstance();
        if (application == null) {
            return false;
        }
        // check rate
        int nGoodRateTime = PreferenceUtils.readInt(application, "PREFERENCE_PROVIDER_DEFAULT_SP_NAME",
                    ZoomRateHelper.getGoodQualityMeetingTimesKey(application), 0,
                        false);

        // Only counts while fewer than 3 good meetings are stored. A qualifying end needs a leave
        // reason other than 5, a result of 2 or 0, and a score above 90; a non-qualifying end
        // resets the count to 0. Example: count 2, result 0, score 95 and 12 minutes write 3, and
        // the rate prompt is shown if a market is available.
        if (nGoodRateTime < 3) {
            int leaveReason = 0;
            leaveReason = ConfInstMgr.getInstance().getDefaultConfInst().getLeaveReason();
            Logger2.info(TAG, ",leaveReason==" + leaveReason);
            if ((leaveReason != 5)
                    && (ret == 2 || ret == 0)
                    && rateHelper.getMeetingScore() > 90) {
                // A qualifying meeting under 10 minutes leaves the stored count unchanged.
                if (rateHelper.getMeetingElapsedMinute() >= 10) {

                    String key = ZoomRateHelper.getGoodQualityMeetingTimesKey(application);
                    int nGoodMeeting = nGoodRateTime + 1;

                    PreferenceUtils.writeInt(application, "PREFERENCE_PROVIDER_DEFAULT_SP_NAME", key,
                            nGoodMeeting, false);

                    if (nGoodMeeting == 3
                            && ZmMimeTypeUtils.isMarketAvailable(application)) {
                        showRate = true;
                    }
                }
            } else {
                PreferenceUtils.writeInt(application, "PREFERENCE_PROVIDER_DEFAULT_SP_NAME",
                                        ZoomRateHelper.getGoodQualityMeetingTimesKey(application), 0,
                                                false);
            }
        }

        // Most cases share one pattern: while still connecting, a leaving message appears only in
        // SDK mode; otherwise an ended message is shown.
        switch ((int) ret) {
            case 1:
            case 3:
            case 6:
            case 9:
            case 10:
            case 11:
            case 13:
            case 15:
            case 16:
                if (ConfInstMgr.getInstance().getConfStatusC().isMeetingConnecting()) {
                    if (SdkModeChecker.isSDKMode()) {
                        MeetingEndMessageActivity.showLeavingMessage(VideoBoxApplication.getNonNullInstance(), null);
                    }
                } else {
                    MeetingEndMessageActivity.showMeetingEndedMessage(application, (int) ret,
                            ConfHelper2.canShowUpgrade());
                }
                break;
            case 2:
                if (ConfInstMgr.getInstance().getConfStatusC().isMeetingConnecting()) {
                    if (SdkModeChecker.isSDKMode()) {
                        MeetingEndMessageActivity.showLeavingMessage(VideoBoxApplication.getNonNullInstance(), null);
                    }
                } else {
                    // For an original host whose gift count is 1 or 2 and whose upgrade URL is
                    // non-empty, the ended message is shown without the silent-mode flag and the
                    // case stops early.
                    boolean isSilentMode = false;
                    IDefaultConfContext defaultContext = ConfInstMgr.getInstance().getDefaultConfContext();
                    if (defaultContext != null && defaultContext.getOrginalHost()) {
                        int extendedCount = defaultContext.getGiftMeetingCount();
                        String upgradeUrl = defaultContext.getUpgradeUrl();
                        if (extendedCount > 0
                                && extendedCount < 3
                                && !StringUtils.isEmptyOrNull(upgradeUrl)) {
                            MeetingEndMessageActivity.showMeetingEndedMessage(
                                    VideoBoxApplication.getNonNullInstance(), (int) ret,
                                            ConfHelper2.canShowUpgrade());
                            break;
                        }

                    }
                    isSilentMode = defaultContext != null && defaultContext.inSilentMode();

                    MeetingEndMessageActivity.showMeetingEndedMessage(application, (int) ret, isSilentMode,
                            ConfHelper2.canShowUpgrade());
                }
                break;
            case 4:
                if (ConfInstMgr.getInstance().getConfStatusC().isMeetingConnecting()) {
                    if (SdkModeChecker.isSDKMode()) {
                        MeetingEndMessageActivity.showLeavingMessage(VideoBoxApplication.getNonNullInstance(), null);
                    }
                } else {

                    // For an original host, a missing default status, or missing credits on an
                    // extended meeting, returns false at once. An extended meeting with an empty
                    // expiration date falls through to the generic ended message.
                    IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
                    if (context != null && context.getOrginalHost()) {
                        final IDefaultConfStatus defaultConfStatus = ConfInstMgr.getInstance()
                                .getDefaultConfStatus();
                        if (defaultConfStatus == null) {
                            return false;
                        }
                        if (defaultConfStatus.isMeetingAlreadyExtend()) {
                            final ConfAppProtos.BasicPlusCredits basePlusCredits = context.getUserBasicPlusCredits();
                            if (basePlusCredits == null) {
                                return false;
                            }
                            final int remainingDays = basePlusCredits.getUnused();
                            final int totalDays = basePlusCredits.getTotal();
                            final String expirationDate = basePlusCredits.getCreditsEffectTime();
                            final long meetingElapsedSeconds = defaultConfStatus.getFreeMeetingElapsedTimeInSecs();
                            if (!StringUtils.isEmptyOrNull(expirationDate)) {
                                MeetingEndMessageActivity.showMeetingExtendedForOriginalHost(
                                        VideoBoxApplication.getNonNullInstance(), remainingDays, totalDays,
                                        expirationDate, meetingElapsedSeconds);
                                break;
                            }
                        } else {
                            int extendedCount = context.getGiftMeetingCount();
                            String upgradeUrl = context.getUpgradeUrl();
                            // Example: canShowUpgrade true and gift count 2 gives false, since 2
                            // is neither 0 nor 3 or more; with a non-empty URL the second branch
                            // then shows the timeout message with false.
                            boolean bShowUpgrade = ConfHelper2.canShowUpgrade()
                                    && (extendedCount == 0 || extendedCount >= 3);

                            if (bShowUpgrade) {
                                MeetingEndMessageActivity.showFreeMeetingTimeOutForOriginalHost(
                                        VideoBoxApplication.getNonNullInstance(), extendedCount, upgradeUrl, true);
                                break;
                            } else if (extendedCount > 0
                                    && !StringUtils.isEmptyOrNull(upgradeUrl)) {
                                MeetingEndMessageActivity.showFreeMeetingTimeOutForOriginalHost(
                                        VideoBoxApplication.getNonNullInstance(), extendedCount, upgradeUrl, false);
                                break;
                            }
                        }
                    }
                    boolean isSilent = context != null && context.inSilentMode();
                    MeetingEndMessageActivity.showMeetingEndedMessage(application, (int) ret, isSilent,
                            ConfHelper2.canShowUpgrade());
                }
                break;
            case 7:
                if (ConfInstMgr.getInstance().getConfStatusC().isMeetingConnecting()) {
                    if (SdkModeChecker.isSDKMode()) {
                        MeetingEndMessageActivity.showLeavingMessage(VideoBoxApplication.getNonNullInstance(), null);
                    }
                } else {
                    // The last network error code from the default instance is passed to the ended
                    // message.
                    int lastNetworkErrorCode = ConfInstMgr.getInstance().getDefaultConfInst()
                            .getLastNetworkErrorCode();
                    MeetingEndMessageActivity.showMeetingEndedMessage(application, (int) ret, lastNetworkErrorCode,
                            false, ConfHelper2.canShowUpgrade());
                }
                break;
            case 12:
            case 14:
                // These results skip the connecting check; without a context nothing is shown. The
                // leave reason is sent as a decimal string before the message carries the
                // sub-conference error code.
                IDefaultConfContext context = ConfInstMgr.getInstance()
                        .getDefaultConfContext();
                if (context != null) {
                    int subConfLeaveErrorCode = context.getSubConfLeaveErrorCode();
                    int leaveReason = ConfInstMgr.getInstance().getDefaultConfInst()
                            .getLeaveReason();
                    ConfInstMgr.getInstance().getDefaultConfInst().notifyConfLeaveReason(String.valueOf(leaveReason),
                            true);

                    MeetingEndMessageActivity.showMeetingEndedMessage(VideoBoxApplication.getNonNullInstance(),
                            (int) ret,
                            subConfLeaveErrorCode, false, ConfHelper2.canShowUpgrade());
                }
                break;
            default:
                int nLeaveReason = ConfInstMgr.getInstance().getDefaultConfInst()
                        .getLeaveReason();
                // Reason 45 takes priority over the extended-meeting message. A result of 0 with
                // reason 2 shows a leaving message with the context's silent flag, and otherwise
                // the plain leaving message is skipped when the skip-leaving flag is set.
                if (nLeaveReason == 45) {
                    Logger2.debug(TAG, "host leave with put all user into waiting room");
                    MeetingEndMessageActivity.showLeavingMessage(VideoBoxApplication.getNonNullInstance(),
                            null, 45, -1, false);
                } else if (handleExtendMeetingEnd()) {
                    Logger2.debug(TAG, "onConfLeaveComplete: handleExtendMeetingEndForOriginalHost");
                } else {
                    if (ret == 0 && nLeaveReason == 2) {
                        Logger2.debug(TAG, "MarketPromptMgr END_BY_SELF leaveReason = "
                                + nLeaveReason);
                        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
                        MeetingEndMessageActivity.showLeavingMessage(VideoBoxApplication.getNonNullInstance(),
                                null, 0, 2,
                                confContext != null && confContext.inSilentMode());
                    } else if (!ConfInstMgr.getInstance().getConfStatusC().isSkipLeavingMessage()) {
                        MeetingEndMessageActivity.showLeavingMessage(VideoBoxApplication.getNonNullInstance(), null);
                    }
                }
        }

        // The rate prompt is broadcast only after the end message has been chosen.
        if (showRate) {
            PtIpcHelper.getInstance().broadcastMeetingAction(IZmPTAwareMessage.ACTION_SHOW_RATE.ordinal(), null);
        }

        AudioStatusMgrFactory.getInstance().getMgr().refreshAudioRoute();

        // Cleanup runs with the old UI, or with the new UI when no conference switch happens;
        // checkSwitchConf is only evaluated when useNewUI is true. In embedded mode, and when a
        // switch does happen, false is returned, so the caller then calls checkReleaseConfResource
        // itself.
        if (false == useNewUI || false == ConfStateManager.getInstance().getConfState().checkSwitchConf()) {
            Logger2.info(TAG, "onConfLeaveComplete, cleanupConf");
            SDKDimensionMgr.getInstance().getConfHandler().cleanupConf();
            if (!SDKDimensionMgr.getInstance().isEmbeddedMode()) {
                checkReleaseConfResource();
                return true;
            }
        }

        return false;
    }

    /**
     * Repeats the extended-meeting branch of case 4 for the default case: it returns true only
     * when the extended message was shown, and false when the context, status or credits are
     * missing or the expiration date is empty.
     */
    private boolean handleExtendMeetingEnd() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (context == null || status == null) {
            return false;
        }

        Logger2.debug(TAG, "handleExtendMeetingEndForOriginalHost: isMeetingAlreadyExtend "
                + status.isMeetingAlreadyExtend());
        if (status.isMeetingAlreadyExtend()) {
            final ConfAppProtos.BasicPlusCredits basePlusCredits = context.getUserBasicPlusCredits();
            if (basePlusCredits == null) {
                return false;
            }
            final int remainingDays = basePlusCredits.getUnused();
            final int totalDays = basePlusCredits.getTotal();
            final String expirationDate = basePlusCredits.getCreditsEffectTime();
            final long meetingElapsedSeconds = status.getFreeMeetingElapsedTimeInSecs();
            if (!StringUtils.isEmptyOrNull(expirationDate)) {
                MeetingEndMessageActivity.showMeetingExtendedForOriginalHost(VideoBoxApplication.getNonNullInstance(),
                        remainingDays, totalDays, expirationDate, meetingElapsedSeconds);
                return true;
            }
        }

        return false;
    }

    // Members the class's own code calls (its piece holding them is missing)

    /**
     * A call is still connecting while the common status would prompt for it: a call launched as
     * such that is not connected yet or has fewer than two users.
     */
    public boolean isCallConnecting() {
        return ConfInstMgr.getInstance().getConfStatusC().shouldPromptCall();
    }
}
