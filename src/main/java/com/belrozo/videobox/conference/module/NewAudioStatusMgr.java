/*
 * Tracks meeting audio routing and phone-call interruptions on Android for the current conference
 * instance. It links the platform AudioManager, the shared route manager from
 * AudioRouteManagerFactory and the per-instance AudioSessionMgr objects. initialize2 starts
 * phone-state listening, requests audio focus, registers as a route listener and, on API S+,
 * registers an AudioDeviceCallback; unInitialize undoes these steps and clears the singleton.
 * Route and call callbacks write flags into the shared ConfInstStatus (muted, locked, sharing,
 * level), and setMuteAudio later reads those flags to restore audio. When canUseConnectionService2
 * is true, most call handling goes to AutoManager instead, and the loudspeaker preference is
 * cached in a field and saved in app context params.
 */
package com.belrozo.videobox.conference.module;

import android.Manifest;
import android.content.Context;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.TipMessageType;
import com.belrozo.videobox.confapp.meeting.audio.ZmAudioMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.userhelper.ZmCmmUserMultiHelper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.helper.ConfAudioHelper;
import com.belrozo.videobox.conference.model.data.ConfStatusData;
import com.belrozo.videobox.conference.model.data.OnAudioStatusChangedInfo;
import com.belrozo.videobox.conference.model.message.ConfNativeMessage;
import com.belrozo.videobox.conference.model.message.ConfNativeMessageData;
import com.belrozo.videobox.conference.model.message.ConfUICmdData;
import com.belrozo.videobox.conference.model.message.ConfUICommand;
import com.belrozo.videobox.conference.model.message.ZmConfNativeMsgType;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.module.status.ConfInstStatus;
import com.belrozo.videobox.conference.state.ConfStateManager;
import com.belrozo.videobox.conference.ui.ZmConfActivity;
import com.belrozo.videobox.conference.viewmodel.model.ui.MessageTipInfo;
import com.belrozo.videobox.config.ConfigOptionUtils;
import com.belrozo.videobox.monitorlog.MonitorLogHelper;
import com.belrozo.videobox.sdk.SDKDimensionMgr;
import com.belrozo.videobox.view.tipsnew.NormalMessageButtonTipNew;
import com.belrozo.zauto.AutoManager;
import com.belrozo.zauto.helper.CallExtrasHelper;

import java.util.ArrayList;
import java.util.List;

import org.webrtc.voiceengine.VoiceEngineCompat;

import audioroute.helper.AudioRouteManagerFactory;
import audioroute.helper.NewAudioRouteHelper;
import audioroute.router.BaseAudioRouteManager;
import us.zoom.common.setting.audio.AudioSettingHelper;
import us.zoom.core.data.AppContextParams;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.PermissionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;

/**
 * Process-wide singleton that acts both as the audio state manager and as a RouteListener on the
 * shared route manager, so route start and stop events come back through onRouteStarted and
 * onRouteStopped.
 */
public class NewAudioStatusMgr extends BaseAudioStateMgr implements BaseAudioRouteManager.RouteListener {
    private static final String TAG4 = "ZmNewAudioStatusMgr";
    /**
     * Stays null below API S or when no AudioManager is available; unregisterDeviceCallback checks
     * for null before unregistering.
     */
    AudioDeviceCallback deviceCallback;
    /**
     * Created lazily by getInstance and reset by unInitialize, so the next getInstance builds a
     * fresh object with every field back at its default.
     */
    private static NewAudioStatusMgr instance = null;

    /**
     * Key under which the loudspeaker preference is stored in the default conference context's
     * AppContextParams.
     */
    private final String preferedLoudspeakerKey = "PreferedLoudspeakerStatus_new";
    /**
     * Set only after a load from AppContextParams succeeds; until then every
     * getPreferedLoudSpeakerStatus call tries the load again.
     */
    private boolean paramLoaded = false;
    /**
     * -1 means no preference yet; this class itself only ever stores 0 or 1.
     */
    private int preferedLoudspeakerStatus = -1;

    /**
     * Makes sure the saved preference is pushed to the router only on the first onAudioInstChanged
     * that disableLoudSpeaker does not block.
     */
    private boolean loudspeakerInitDone = false;
    /**
     * Written only by postMyAudioStatus and read by isCallOnHold: setMuteState(true) sets it,
     * while onAudioSwitched with type 0 and setMuteAudio(false) clear it.
     */
    private boolean audioHeld = false;

    private NewAudioStatusMgr() {
    }

    /**
     * The hold tip is shown only when hold is true and getAudioType() returns 0; in every other
     * case it is dismissed.
     */
    private void updateHoldState(boolean hold) {
        long currentType = getAudioType();
        showHoldTip(hold && currentType == 0L);
    }


    /**
     * Returns true when a session exists and isAudioHeld() is true, which tells onAudioInstChanged
     * and onAudioEvent to skip loudspeaker routing. In connection-service mode it always returns
     * false. The sharing flag guards the inner work, so the teardown runs only once until
     * setMuteAudio(true) clears that flag.
     */
    private boolean disableLoudSpeaker(int instType) {
        ConfInstStatus confInstStatus = ConfInstMgr.getInstance().getConfInstStatus();
        AudioSessionMgr audioObj = ZmAudioMultiInstHelper.getInstance().getAudioObj(instType);
        if (NewAudioRouteHelper.getInstance().canUseConnectionService2()) {
            return false;
        }
        if (audioObj != null && isAudioHeld()) {
            if (this.isConfAudioActive()) {
                if (!confInstStatus.isSharing()) {
                    audioObj.setLoudSpeakerStatus(false);
                    CmmUser myself = ConfInstMgr.getInstance().getConfInst(instType).getMyself();
                    if (myself != null) {
                        ConfAppProtos.CmmAudioStatus myAudioStatus = myself.getAudioStatusObj();
                        if (myAudioStatus != null) {
                            // Only unmuted type-0 audio is stopped; the locked flag records this
                            // so that setMuteAudio can decide whether to call startAudio later.
                            if (myAudioStatus.getAudiotype() == 0L && !myAudioStatus.getIsMuted()) {
                                audioObj.stopAudio();
                                confInstStatus.setLocked(true);
                            }
                        }
                    }
                    audioObj.stopPlayout();
                    // The sharing flag marks that playout was stopped here or in handleOffHook;
                    // setMuteAudio(true) returns early unless this flag is set.
                    confInstStatus.setSharing(true);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Records the hold state, updates the hold tip, then sends a MY_AUDIO_STATUS_CHANGED UI
     * command for the current instance type so listeners refresh the user's audio status.
     */
    private void postMyAudioStatus(boolean hold) {
        audioHeld = hold;
        updateHoldState(hold);
        OnAudioStatusChangedInfo audioStatusChangedInfo = new OnAudioStatusChangedInfo(ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType(), true);
        ConfStateManager.getInstance().getMessageHandler().handleConfUICmd(
            new ConfUICommand(new ConfUICmdData(ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType(), ZmConfUICmdType.MY_AUDIO_STATUS_CHANGED), audioStatusChangedInfo)
        );
    }

    private static BaseAudioRouteManager getAudioRouter() {
        return AudioRouteManagerFactory.getInstance().getAudioRouter();
    }

    /**
     * Synchronized lazy creation, so concurrent first callers receive the same object.
     */
    public static synchronized NewAudioStatusMgr getInstance() {
        if (instance == null) {
            instance = new NewAudioStatusMgr();
        }
        return instance;
    }

    /**
     * Makes sure an AudioManager exists, then on API S+ watches for added devices. When any added
     * device is a Bluetooth SCO, BLE headset or hearing aid and the conference activity is alive,
     * it reruns the BLUETOOTH_CONNECT check in onContextAttached.
     */
    private void registerDeviceCallback() {
        if (this.audioManager == null) {
            this.audioManager = (AudioManager) VideoBoxApplication.getNonNullInstance().getSystemService(Context.AUDIO_SERVICE);
        }
        if (ZmOsUtils.isAtLeastS() && this.audioManager != null) {
            this.deviceCallback = new AudioDeviceCallback() {
                @Override
                public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
                    List<AudioDeviceInfo> desiredDeviceAdded = new ArrayList<>();
                    for (AudioDeviceInfo device : addedDevices) {
                        desiredDeviceAdded.add(device);
                    }
                    boolean containsHeadset = containsHeadsetDevice(desiredDeviceAdded);
                    ZMActivity confZmAct = ZMActivity.getActivity(ZmConfActivity.class.getName());
                    if (containsHeadset && confZmAct != null) {
                        onContextAttached(confZmAct);
                    }
                }
            };
            // A null handler makes the platform deliver the callbacks on the main looper.
            this.audioManager.registerAudioDeviceCallback(this.deviceCallback, null);
        }
    }

    /**
     * Fetches the AudioManager again if needed, and does nothing when no callback was ever
     * registered.
     */
    private void unregisterDeviceCallback() {
        if (this.audioManager == null) {
            this.audioManager = (AudioManager) VideoBoxApplication.getNonNullInstance().getSystemService(Context.AUDIO_SERVICE);
        }
        if (ZmOsUtils.isAtLeastS() && this.audioManager != null && this.deviceCallback != null) {
            this.audioManager.unregisterAudioDeviceCallback(this.deviceCallback);
        }
    }

    /**
     * needShowTip is true for a real phone off-hook (from onCallOffHook) and false when
     * setMuteState(true) calls it. Only with true are the muted, locked and sharing flags set, and
     * setMuteAudio(true) relies on those flags to restore audio after the call. Nothing happens
     * unless the default conference is connected and conference audio is active.
     */
    private void handleOffHook(final int instType, final boolean needShowTip) {
        ConfInstStatus confInstStatus = ConfInstMgr.getInstance().getConfInstStatus();
        if (needShowTip) {
            confInstStatus.setMuted(true);
        }
        if (ConfInstMgr.getInstance().getDefaultConfInst().isConfConnected() && this.isConfAudioActive()) {

            AudioSessionMgr audioObj = ZmAudioMultiInstHelper.getInstance().getAudioObj(instType);
            if (audioObj != null) {
                if (this.isConfAudioActive()) {
                    CmmUser myself = ConfInstMgr.getInstance().getConfInst(instType).getMyself();
                    if (myself == null) {
                        return;
                    }
                    ConfAppProtos.CmmAudioStatus myAudioStatus = myself.getAudioStatusObj();
                    if (myAudioStatus == null) {
                        return;
                    }
                    // The toast appears only when audio was actually stopped, that is, when audio
                    // type is 0 and the user was unmuted.
                    if (myAudioStatus.getAudiotype() == 0L && !myAudioStatus.getIsMuted()) {
                        ConfAudioHelper.stopAudio(audioObj);
                        if (needShowTip) {
                            confInstStatus.setLocked(true);
                        }
                        ZmToast.show(R.string.zm_msg_audio_stopped_by_call_offhook, Toast.LENGTH_LONG);
                    }
                    // Loudspeaker, playout and microphone are released for every audio type, not
                    // just type 0.
                    audioObj.setLoudSpeakerStatus(false);
                    audioObj.stopPlayout();
                    audioObj.unSelectMicrophone();
                    if (needShowTip) {
                        confInstStatus.setSharing(true);
                    }
                }

                // Publishes the new device type to ConfInstStatus and listeners after the routing
                // change.
                this.onAudioInstStateChanged(instType);
            }
        }
    }

    /**
     * The field is always updated, but it is saved only when a default context exists and launch
     * params are ready. For example, set(1) before params are ready leaves 1 in memory; a later
     * get with params ready and no saved key returns that 1, because the field is used as the
     * default.
     */
    public void setPreferedLoudSpeakerStatus(int status) {
        this.preferedLoudspeakerStatus = status;
        IDefaultConfContext defaultConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (defaultConfContext != null && ConfInstMgr.getInstance().getConfStatusC().isLaunchParamReady()) {
            AppContextParams appParam = defaultConfContext.getAppContextParams();
            // Read-modify-write of the whole params object; only this key changes.
            appParam.putInt(preferedLoudspeakerKey, preferedLoudspeakerStatus);
            defaultConfContext.setAppContextParams(appParam);
            Logger2.debug(TAG4, "setPreferedLoudSpeakerStatus for newAudioRouter, save param, status=%d", preferedLoudspeakerStatus);
        }
    }

    @Override
    protected void onCallRinging() {
        if (getAudioRouter().hasWiredHeadset()) {
            return;
        }
        try {
            AudioManager audioManager = getAudioManager();
            if (audioManager != null && audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                ConfInstMgr.getInstance().getConfInstStatus().setWebinar(true);
                audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                Logger2.debug(TAG4, "Set ringer mode to: " + AudioManager.RINGER_MODE_VIBRATE);
            }
        } catch (Exception e) {
            Logger2.error(TAG4, e.toString());
        }
    }

    @Override
    protected void onCallIdle() {
        if (!NewAudioRouteHelper.getInstance().canUseConnectionService2()) {
            Logger2.info(TAG4, "onPhoneCallIdle");
            setMuteAudio(true);
        }
    }

    /**
     * Loads the saved value at most once, and only after launch params are ready; before that it
     * returns the in-memory field, which may still be -1.
     */
    public int getPreferedLoudSpeakerStatus() {
        if (!paramLoaded) {
            IDefaultConfContext defaultConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
            if (defaultConfContext != null && ConfInstMgr.getInstance().getConfStatusC().isLaunchParamReady()) {
                AppContextParams appParam = defaultConfContext.getAppContextParams();
                preferedLoudspeakerStatus = appParam.getInt(preferedLoudspeakerKey, preferedLoudspeakerStatus);
                paramLoaded = true;
                Logger2.debug(TAG4, "getPreferedLoudSpeakerStatus for newAudioRouter, load param, status=%d", preferedLoudspeakerStatus);
            }
        }
        return preferedLoudspeakerStatus;
    }

    @Override
    protected void onContextAttached(Context context) {
        if (ZmOsUtils.isAtLeastS()) {
            if (!PermissionUtils.hasPermission(context, Manifest.permission.BLUETOOTH_CONNECT)) {
                if (audioType-- > 0) {
                    Logger2.info(TAG4, "checkBluetoothPermission, mBluetoothTipShownCnt = %d", audioType);
                    if (context instanceof FragmentActivity) {
                        FragmentActivity activity = (FragmentActivity) context;
                        // shouldShowRequestPermissionRationale returns false both before the first
                        // request and after the user chooses not to be asked again; in that case a
                        // toast is shown instead of a request. Otherwise the permission is
                        // requested with request code 1030.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.BLUETOOTH_CONNECT)) {
                            ZmToast.show(activity.getString(R.string.zm_msg_unable_access_notifications_516165), Toast.LENGTH_LONG);
                        } else {
                            PermissionUtils.requestPermissions(activity, new String[]{Manifest.permission.BLUETOOTH_CONNECT}, 1030);
                        }
                    }
                }
            }
        }
    }


    /**
     * Order matters: phone listening and audio focus come first, then route listener registration,
     * then the device callback. unInitialize and refreshAudioRoute undo these.
     */
    public void initialize2() {
        Logger2.info(TAG4, "ZmNewAudioStatusMgr::initialize()");

        // Only under the debug override, one of two calls on b is made, chosen by
        // connection-service mode.
        if (ConfigOptionUtils.isDebugOverrideEnabled()) {
            if (!NewAudioRouteHelper.getInstance().canUseConnectionService2()) {
                org.webrtc.voiceengine.b.a(3);
            } else {
                org.webrtc.voiceengine.b.b(0);
            }
        }

        startPhoneStateListening();

        requestAudioFocusForInst(ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType(), false);

        getAudioRouter().addRouteListener(this);

        registerDeviceCallback();
    }

    @Override
    public boolean handleDataEvent(ConfStatusData data) {

        if (data.getCmd() != 5) {
            return false;
        }
        final int instType = data.getInstType();
        AudioSessionMgr audioObj = ZmAudioMultiInstHelper.getInstance().getAudioObj(instType);
        if (audioObj == null) {
            return false;
        }
        Context cxt = VideoBoxApplication.getNonNullInstance();
        if (audioManager == null) {
            audioManager = (AudioManager) cxt.getSystemService(Context.AUDIO_SERVICE);
        }
        final int streamType = org.webrtc.voiceengine.b.a();
        if (streamType < 0) {
            return false;
        }
        if (audioManager == null) {
            return false;
        }

        // The volume is read from the stream type just obtained and reported with the flag false.
        notifyVolumeChanged(instType, false, audioManager.getStreamVolume(streamType), streamType);
        getAudioRouter().checkScreenOffWakeLock();
        audioObj.notifyChipAECEnabled(VoiceEngineCompat.isChipAECSupported(cxt));
        audioObj.notifyIsTablet(VoiceEngineCompat.isTablet(cxt));
        // AEC detect mode is set only when VoiceEngineCompat asks for it; otherwise the session
        // keeps its current mode.
        if (VoiceEngineCompat.shouldStartAECDetectMode()) {
            audioObj.setAECDetectMode();
        }

        return true;
    }

    @Override
    public void onRouteIdle() {

    }

    @Override
    public void onRouteStopped() {
        getAudioRouter().addRouteListener(this);
    }

    @Override
    public void onAudioStatusChanged(int instType, boolean manualSet) {
        AudioSessionMgr audioObj = ZmAudioMultiInstHelper.getInstance().getAudioObj(instType);
        if (audioObj == null) {
            return;
        }
        ConfInstStatus confInstStatus = ConfInstMgr.getInstance().getConfInstStatus();
        if (confInstStatus != null) {
            // The level field of ConfInstStatus holds the router's current communication device
            // type.
            confInstStatus.setLevel(getAudioRouter().getCurrentCommunicationDeviceType());
        }

        if (manualSet) {
            getAudioRouter().setPreferredSpeaker();
        } else {
            getAudioRouter().updatePreferredDevice();
        }
        audioObj.setPreferedLoudSpeakerStatus(manualSet ? 1 : 0);
        setPreferedLoudSpeakerStatus(manualSet ? 1 : 0);

        this.onAudioInstChanged(instType);

        MonitorLogHelper.logLoudSpeakerSwitch(manualSet);
    }

    @Override
    public void onAudioInstChanged(int instType) {
        ZmAudioMultiInstHelper.getInstance().getAudioObj(instType);
        if (!disableLoudSpeaker(instType)) {
            // 初始化一次外放状态
            if (!loudspeakerInitDone) {
                getAudioRouter().onSpeakerStatusChanged(this.getPreferedLoudSpeakerStatus());
                loudspeakerInitDone = true;
            }
            getAudioRouter().updateCommunicationDevice();
        }
    }

    @Override
    public void onVolumeChanged(int instType) {

    }

    @Override
    public boolean isAudioEnabled() {
        boolean isConfConnected = ConfInstMgr.getInstance().getDefaultConfInst().isConfConnected();
        if (isConfConnected && !ConfStatusManager.getInstance().isCommonReady()) {
            boolean isCallIdle = org.webrtc.voiceengine.b.a() == 0;
            // 设备支持电话音频或有外插音频设备(包含耳机)
            boolean hasTelephonyFeature = ZmDeviceUtils.isFeatureTelephonySupported(VideoBoxApplication.getNonNullInstance()) || getAudioRouter().hasPeripheralDevice();
            // Uses instance type 0 directly here, not the current instance type used elsewhere.
            long confAudioType = ConfAudioHelper.getAudioType(0);
            boolean isCallHeld;
            if (NewAudioRouteHelper.getInstance().canUseConnectionService2()) {
                isCallHeld = confAudioType == 1L;
            } else {
                isCallHeld = confAudioType == 1L || isAudioHeld();
            }
            return isCallIdle && hasTelephonyFeature && confAudioType == 0L && !isCallHeld;
        }
        return false;
    }

    @Override
    public int getAudioSessionState() {
        return -1;
    }

    @Override
    protected void onAudioStopped() {
        IDefaultConfContext defaultConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (defaultConfContext != null && NewAudioRouteHelper.getInstance().canUseConnectionService2() && defaultConfContext.isConnectServiceMode()) {
            Logger2.info(TAG4, "checkAndReconnectVoipForCS is ConnectionMode");
            long currentType = getAudioType();
            if (currentType == 2L) {
                isPhoneCallActive();
            }
        }
    }

    @Override
    public void onAudioTypeChanged(int cmd) {
        if (ZmOsUtils.isAtLeastU() && NewAudioRouteHelper.getInstance().canUseConnectionService2()) {
            AutoManager autoManager = AutoManager.getInstance(VideoBoxApplication.getNonNullInstance());
            Logger2.info(TAG4, "executeConnectionCmd, cmd = " + cmd);
            autoManager.setVoipMode(getAudioType());
            switch (cmd) {
                case 1:
                    autoManager.checkAndDropCall();
                    break;
                case 2:
                    autoManager.placeCallAndHold();
                    break;
                case 4:
                case 16:
                    autoManager.scheduleActive();
                    break;
                case 8:
                    autoManager.unregisterAccount();
                    break;
                case 32:
                    autoManager.scheduleHold();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onBeforeAudioChange() {
        if (ZmOsUtils.isAtLeastS()) {
            if (this.audioManager == null) {
                this.audioManager = (AudioManager) VideoBoxApplication.getNonNullInstance().getSystemService(Context.AUDIO_SERVICE);
            }
            boolean containsHeadset = false;
            if (this.audioManager != null) {
                containsHeadset = containsHeadsetDevice(this.audioManager.getAvailableCommunicationDevices());
            }
            ZMActivity confZmAct = ZMActivity.getActivity(ZmConfActivity.class.getName());
            if (containsHeadset && confZmAct != null) {
                onContextAttached(confZmAct);
            }
        }
    }

    @Override
    public boolean isCallOnHold() {
        return ZmOsUtils.isAtLeastU() && NewAudioRouteHelper.getInstance().canUseConnectionService2() && getAudioType() == 0L && audioHeld;
    }

    @Override
    protected void onAudioPreempted() {
        getAudioRouter().onDeviceRelease();
    }

    @Override
    public boolean isPhoneCallActive() {
        long currentType = getAudioType();
        if (currentType == -1L) {
            return false;
        }
        if (0L != currentType) {
            if (currentType != 2L) {
                Logger2.info(TAG4, "disconnectAudio in connectVoipForCS");
                disconnectAudio();
            }
            return connectVoip(ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType());
        } else {
            return false;
        }
    }

    @Override
    protected void onCallOffHook(int instType) {
        if (!NewAudioRouteHelper.getInstance().canUseConnectionService2()) {
            Logger2.info(TAG4, "onPhoneCallOffHook");
            handleOffHook(instType, true);
        }
    }

    @Override
    public void setAudioMuted(boolean isMuted) {
        if (ZmOsUtils.isAtLeastU() && NewAudioRouteHelper.getInstance().canUseConnectionService2()) {
            AutoManager autoManager = AutoManager.getInstance(VideoBoxApplication.getNonNullInstance());
            CallExtrasHelper extrasHelper = autoManager.getCallStateHelper();
            if (extrasHelper != null) {
                extrasHelper.setLocalCallSilenced(isMuted);
            }
        }
    }

    /**
     * Stops listening, detaches from the router and the device callback, then drops the singleton.
     */
    public void unInitialize() {
        Logger2.info(TAG4, "ZmNewAudioStatusMgr::unInitialize()");
        stopPhoneStateListening();
        getAudioRouter().removeRouteListener(this);
        unregisterDeviceCallback();
        // The next getInstance builds a new object, so the cached preference, paramLoaded and
        // loudspeakerInitDone all start over.
        instance = null;
    }

    @Override
    public int getCurrentAudioType() {
        return getAudioRouter().getCurrentCommunicationDeviceType();
    }

    @Override
    public void onRouteStarted() {
        int instId = ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType();
        this.onAudioInstStateChanged(instId);

        Logger2.info(TAG4, "onCommunicationDeviceChanged");
        AudioSessionMgr audioObj = ZmAudioMultiInstHelper.getInstance().getAudioObj(instId);
        if (audioObj == null) {
            return;
        }
        int vType = getAudioRouter().getCurrentCommunicationDeviceType();
        Logger2.info(TAG4, "onCommunicationDeviceChanged, CurrentCommunicationDevice:%d", vType);
        // Codes 1000, 1001 and 1002 are collapsed into 3 before the GUID lookup; for example 1001
        // becomes 3, so loudspeaker is off and the headset-switch flag is true.
        if (vType == 1000 || vType == 1002 || vType == 1001) {
            vType = 3;
        }
        Context context = VideoBoxApplication.getNonNullInstance();
        String guid = AudioSettingHelper.getInstance().getAudioDeviceGuid(context, vType);
        // An empty or null GUID leaves the session's previous device GUID unchanged.
        if (!StringUtils.isEmptyOrNull(guid)) {
            audioObj.setAndroidAudioDeviceGuid(guid);
        }

        // Only type 0 counts as loudspeaker; every other type reports a switch to headset or ear
        // speaker.
        boolean isLoudspeakerOn = vType == 0;
        audioObj.setLoudSpeakerStatus(isLoudspeakerOn);
        if (isLoudspeakerOn) {
            notifyHeadsetSwitched(false);
        } else {
            notifyHeadsetSwitched(true);
        }
    }

    @Override
    public void onAudioInstStateChanged(int instType) {
        if (ZmAudioMultiInstHelper.getInstance().getAudioObj(instType) == null) {
            return;
        }
        ConfInstStatus confInstStatus = ConfInstMgr.getInstance().getConfInstStatus();
        if (confInstStatus != null) {
            confInstStatus.setLevel(getAudioRouter().getCurrentCommunicationDeviceType());
        }
        if (getAudioRouter().getPreCommunicationDeviceType() != getAudioRouter().getCurrentCommunicationDeviceType()) {
            ConfStateManager.getInstance().onConfNativeMsg(
                new ConfNativeMessage(new ConfNativeMessageData(instType, ZmConfNativeMsgType.MY_AUDIO_SOURCE_TYPE_CHANGED),
                    Integer.valueOf(getAudioRouter().getCurrentCommunicationDeviceType()))
            );
        }
        if (getAudioRouter().getCurrentCommunicationDeviceType() == 3) {
            addBluetoothForeground();
        }
        SDKDimensionMgr.getInstance().onAudioSourceTypeChanged(getAudioRouter().getCurrentCommunicationDeviceType());
    }

    // 显示unhold tip
    private void showHoldTip(boolean show) {
        // Does nothing without the conference activity. The tip is found by its type name as the
        // fragment tag, so showing creates it only if it is absent and repeated calls never stack
        // it; hiding dismisses it only if the found fragment is a NormalMessageButtonTipNew.
        ZMActivity confZmAct = ZMActivity.getActivity(ZmConfActivity.class.getName());
        if (confZmAct == null) {
            return;
        }
        FragmentManager fm = confZmAct.getSupportFragmentManager();
        TipMessageType tipMessageType = TipMessageType.TIP_HOLDING_AUDIO;
        Fragment tipFrag = fm.findFragmentByTag(tipMessageType.name());
        if (show) {
            if (tipFrag == null) {
                MessageTipInfo.MessageTipBuilder builder = new MessageTipInfo.MessageTipBuilder(tipMessageType.name(), 0L);
                builder.withMessage(confZmAct.getString(R.string.zm_msg_unhold_meeting_audio_894165));

                MessageTipInfo info = builder.build();
                NormalMessageButtonTipNew.show(confZmAct.getSupportFragmentManager(), info);
            }
        } else {
            if (tipFrag instanceof NormalMessageButtonTipNew) {
                ((NormalMessageButtonTipNew) tipFrag).dismiss();
            }
        }
    }

    @Override
    public void onContextReady(Context context) {
        int instId = ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType();
        AudioSessionMgr audioObj = ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj();
        if (audioObj == null) {
            return;
        }
        boolean isCallIdle = org.webrtc.voiceengine.b.a() == 0;
        boolean hasTelephonyFeature = ZmDeviceUtils.isFeatureTelephonySupported(context) || getAudioRouter().shouldPreferPeripheral();
        boolean isConfAudioDisconnect = ConfAudioHelper.getAudioType(instId) == 0L;
        if (isCallIdle && hasTelephonyFeature && isConfAudioDisconnect) {
            if (getAudioRouter().isSpeakerPhoneOn()) {
                onAudioStatusChanged(instId, false);
            } else {
                onAudioStatusChanged(instId, true);
            }
        }
    }

    @Override
    protected void refreshAudioRoute() {
        super.refreshAudioRoute();
        Logger2.info(TAG4, "onConfLeaveComplete");
        getAudioRouter().removeRouteListener(this);
        getAudioRouter().onRouteStart();

        onAudioTypeChanged(8);
        stopPhoneStateListening();
        releaseAudioFocus();
    }

    @Override
    protected void onAudioSwitched(final int instType) {
        CmmUser myself = ConfInstMgr.getInstance().getConfInst(instType).getMyself();
        if (myself == null) {
            return;
        }
        ConfAppProtos.CmmAudioStatus myAudioStatus = myself.getAudioStatusObj();
        if (myAudioStatus == null) {
            return;
        }
        long audioType = myAudioStatus.getAudiotype();
        Logger2.info(TAG4, "checkSetConnectionState, instType = " + instType + ", audioType = " + audioType);
        if (audioType == 0L) {
            onAudioTypeChanged(4);
            postMyAudioStatus(false);
            getAudioRouter().updateCommunicationDevice();
        } else if (audioType == 1L) {
            showHoldTip(false);
            onAudioTypeChanged(32);
        } else {
            showHoldTip(false);
            onAudioTypeChanged(32);
        }
    }

    /**
     * Returns true at the first Bluetooth SCO, BLE headset or hearing-aid device. It returns false
     * for a null list or below API S; wired headsets are not counted.
     */
    private boolean containsHeadsetDevice(List<AudioDeviceInfo> availableCommunicationDevices) {
        if (ZmOsUtils.isAtLeastS() && availableCommunicationDevices != null) {
            for (AudioDeviceInfo device : availableCommunicationDevices) {
                if (device != null
                    && (device.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO
                    || device.getType() == AudioDeviceInfo.TYPE_BLE_HEADSET
                    || device.getType() == AudioDeviceInfo.TYPE_HEARING_AID)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void connectAudio(final Context context, final long currentType, final int reason) {
        int instId = ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType();
        AudioSessionMgr audioObj = ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj();
        if (audioObj == null) {
            return;
        }
        boolean isCallIdle = org.webrtc.voiceengine.b.a() == 0;
        // 设备支持电话音频
        boolean hasTelephonyFeature = ZmDeviceUtils.isFeatureTelephonySupported(context) || getAudioRouter().hasPeripheralDevice();
        if (isCallIdle && hasTelephonyFeature && currentType == 0L) {
            if (reason == 3 || reason == 2 || reason == 1) {
                audioObj.setPreferedLoudSpeakerStatus(0);
                setPreferedLoudSpeakerStatus(0);

            } else {
                audioObj.setPreferedLoudSpeakerStatus(1);
                setPreferedLoudSpeakerStatus(1);
            }
            onAudioEvent(instId, reason);
        }
    }

    @Override
    public void setMuteAudio(boolean mute) {
        ConfInstStatus confInstStatus = ConfInstMgr.getInstance().getConfInstStatus();
        if (mute) {
            confInstStatus.setMuted(false);
            if (!confInstStatus.isSharing()) {
                return;
            }
        }
        if (ConfInstMgr.getInstance().getDefaultConfInst().isConfConnected() && this.isConfAudioActive()) {
            AudioSessionMgr audioObj = ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj();
            if (audioObj == null) {
                return;
            }
            CmmUser myself = ZmCmmUserMultiHelper.getInstance().getCurrentInstUserSetting().getMyself();
            if (myself == null) {
                return;
            }
            audioObj.selectDefaultMicrophone();//先选择本地默认麦克风再打开扬声器
            audioObj.startPlayout();
            ConfAppProtos.CmmAudioStatus myAudioStatus = myself.getAudioStatusObj();
            if (myAudioStatus == null) {
                return;
            }
            if (myAudioStatus.getAudiotype() == 0L) {
                // startAudio runs only when the off-hook path had set locked and the status now
                // reports muted.
                if (confInstStatus.isLocked()) {
                    if (myAudioStatus.getIsMuted()) {
                        audioObj.startAudio();

                    }
                }
                // Only the resume path marks the connection active (command 4) and clears the hold
                // state.
                if (!mute) {
                    onAudioTypeChanged(4);
                    postMyAudioStatus(false);
                }
            }
            // Clearing sharing and locked here ends the off-hook cycle, so a later idle event
            // returns early.
            if (mute) {
                confInstStatus.setSharing(false);
                confInstStatus.setLocked(false);
            }
            onAudioReset();
            // handler and connectTask come from the base class; the task runs 2000 ms later.
            handler.postDelayed(connectTask, 2000);
        }
    }

    /**
     * Does nothing when there is no current session.
     */
    protected void notifyHeadsetSwitched(boolean plugged) {
        AudioSessionMgr audioObj = ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj();
        if (audioObj != null) {
            audioObj.notifyVoiceSwitchedToHeadsetOrEarSpeaker(plugged);

        }
    }

    @Override
    public void setMuteState(boolean mute) {
        postMyAudioStatus(mute);

        if (mute) {
            handleOffHook(ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType(), false);
        } else {
            setMuteAudio(false);
        }
    }

    @Override
    protected void setAudioFocusState(int instType, boolean recording) {
        ConfInstMgr.getInstance().getConfInstStatus().setRecording(recording);
    }

    @Override
    public void onAudioEvent(int instType, int reason) {
        ZmAudioMultiInstHelper.getInstance().getAudioObj(instType);
        if (!disableLoudSpeaker(instType)) {
            getAudioRouter().setUserPreferredDevice(reason);
        }
        getAudioRouter().updateCommunicationDevice();
    }

    @Override
    protected void onAudioReset() {
        AudioRouteManagerFactory.getInstance().getAudioRouter().resetBluetoothDevices();
    }
}
