/*
 * Tracks and steers the meeting's audio route, reacting to phone-call states, audio focus, headset
 * plug events and Bluetooth SCO changes. It is a lazily created singleton that registers with
 * ConfInstMgr when built; initialize() then starts phone-state listening, subscribes to
 * HeadsetUtil and requests audio focus, and unInitialize() stops the first two and drops the
 * instance. Route choices flow through onAudioEvent or onAudioInstChanged, which pick Bluetooth,
 * wired headset or loudspeaker from the session's preferred loudspeaker value. Both end in
 * onAudioInstStateChanged, which writes a level and count into the shared ConfInstStatus and
 * announces level changes. The call handlers stop and later restore audio, using the sharing and
 * locked flags of that same ConfInstStatus as their memory between calls.
 */
package com.belrozo.videobox.conference.module;

import android.content.Context;
import android.media.AudioManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import audioroute.device.HeadsetUtil;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.meeting.audio.ZmAudioMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.userhelper.ZmCmmUserMultiHelper;
import com.belrozo.videobox.conference.helper.ConfAudioHelper;
import com.belrozo.videobox.conference.model.data.ConfStatusData;
import com.belrozo.videobox.conference.model.message.ConfNativeMessage;
import com.belrozo.videobox.conference.model.message.ConfNativeMessageData;
import com.belrozo.videobox.conference.model.message.ZmConfNativeMsgType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.module.status.ConfInstStatus;
import com.belrozo.videobox.conference.state.ConfStateManager;
import com.belrozo.videobox.monitorlog.MonitorLogHelper;
import com.belrozo.videobox.sdk.SDKDimensionMgr;

import org.webrtc.voiceengine.VoiceEngineCompat;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.PermissionUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;

public class AudioStatusMgr extends BaseAudioStateMgr implements HeadsetUtil.IHeadsetConnectionListener {
    private static final String TAG3 = "ZmAudioStatusMgr";
    /**
     * Cleared by unInitialize, so the next getInstance builds a fresh manager that registers with
     * ConfInstMgr again.
     */
    private static AudioStatusMgr sInstance;

    private AudioStatusMgr() {
        // Registration happens once per instance, here and nowhere else in this class.
        ConfInstMgr.getInstance().addListener(this);
    }

    public static AudioStatusMgr getInstance() {
        if (sInstance == null) {
            sInstance = new AudioStatusMgr();
        }
        return sInstance;
    }

    @Override
    protected void refreshAudioRoute() {
        // The base refresh runs first; phone-state listening and audio focus are then dropped
        // before any forced route is undone.
        super.refreshAudioRoute();
        stopPhoneStateListening();
        releaseAudioFocus();
        AudioSessionMgr audioSessionMgr = ZmAudioMultiInstHelper.getInstance().getDefaultAudioObj();
        // 结束蓝牙的audioRoute强制启动
        if (BTStatusMgr.getInstance().isBluetoothRouteActive()) {
            BTStatusMgr.getInstance().stopBluetoothHeadset();
        } else if (audioSessionMgr != null && audioSessionMgr.getLoudSpeakerStatus()) {
            audioSessionMgr.setLoudSpeakerStatus(false);
        }
    }

    @Override
    protected void onCallRinging() {
        if (HeadsetUtil.getInstance().isWiredHeadsetOn()) {
            // wired headset: ringer mode is left unchanged
            return;
        }
        try {
            AudioManager am = getAudioManager();
            // Only a normal ringer mode is changed, so silent or vibrate modes stay as the user
            // set them; the ConfInstStatus flag is set before the mode change.
            if (am != null && am.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                ConfInstStatus confStatusObj = ConfInstMgr.getInstance().getConfInstStatus();
                confStatusObj.setWebinar(true);
                am.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                Logger2.debug(TAG3, "Set ringer mode to: " + AudioManager.RINGER_MODE_VIBRATE);
            }
        } catch (Exception e) {
            // Any exception from the AudioManager calls is logged and swallowed.
            Logger2.error(TAG3, e.toString());
        }
    }

    @Override
    protected void onCallIdle() {
        Logger2.info(TAG3, "onPhoneCallIdle");
        ConfInstStatus confStatusObj = ConfInstMgr.getInstance().getConfInstStatus();
        // set unmuted
        confStatusObj.setMuted(false);
        // The sharing flag is the marker that onCallOffHook and the held-audio branches set after
        // tearing audio down; without it nothing was stopped and there is nothing to restore.
        if (!confStatusObj.isSharing()) {
            return;
        }

        // Any early return from here on leaves sharing and locked set, so a later idle event walks
        // the same path again.
        if (!ConfInstMgr.getInstance().getDefaultConfInst().isConfConnected() || !isConfAudioActive()) {
            return;
        }
        AudioSessionMgr audioSessionMgr = ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj();
        if (audioSessionMgr == null) {
            return;
        }
        CmmUser myself = ZmCmmUserMultiHelper.getInstance().getCurrentInstUserSetting().getMyself();
        if (myself == null) {
            return;
        }
        // Microphone and playout come back before sending resumes, undoing onCallOffHook's
        // unSelectMicrophone and stopPlayout.
        audioSessionMgr.selectDefaultMicrophone();
        audioSessionMgr.startPlayout();
        ConfAppProtos.CmmAudioStatus audioStatus = myself.getAudioStatusObj();
        if (audioStatus == null) {
            return;
        }
        // Sending restarts only for audio type 0 when the locked flag records that a call stopped
        // it and the user still shows as muted.
        if (audioStatus.getAudiotype() == 0) {
            if (confStatusObj.isLocked() && audioStatus.getIsMuted()) {
                audioSessionMgr.startAudio();
            }
        }
        // Both markers are cleared so a second idle event returns early at the sharing check.
        confStatusObj.setSharing(false);
        confStatusObj.setLocked(false);
        BTStatusMgr.getInstance().resetScoUnexpectedDisconnectTimes();
        VoiceEngineCompat.blacklistBluetoothSco(false);
        // SCO is allowed again and the inherited connectTask is posted on the inherited handler to
        // run 2000 ms later.
        handler.postDelayed(connectTask, 2000);
    }

    public void initialize() {
        // Must run before events are expected; getInstance alone only registers with ConfInstMgr.
        // Focus is requested for the current instance type.
        startPhoneStateListening();
        HeadsetUtil.getInstance().addListener(this);
        requestAudioFocusForInst(ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType(), false);
    }

    @Override
    public void onContextAttached(Context context) {
        // Applies only on Android 12 (S) or later, when the Bluetooth connect permission is
        // missing and a Bluetooth headset is connected.
        if (ZmOsUtils.isAtLeastS()
                && !PermissionUtils.hasPermission(context, "android.permission.BLUETOOTH_CONNECT")
                && HeadsetUtil.getInstance().isBluetoothHeadsetConnected()) {
            // The inherited audioType field serves as a count of remaining prompts: it is
            // decremented on every check, and once it is zero or below nothing is shown. If it
            // holds 2, two attachments prompt and the third does not.
            if (audioType-- > 0) {
                Logger2.info(TAG3, "checkBluetoothPermission, mBluetoothTipShownCnt = %d", audioType);
                if (context instanceof FragmentActivity) {
                    FragmentActivity fragmentActivity = (FragmentActivity) context;
                    // When the system reports that no rationale should be shown, only a toast
                    // appears; otherwise the permission is requested with request code 1030.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(fragmentActivity, "android.permission.BLUETOOTH_CONNECT")) {
                        ZmToast.show(fragmentActivity.getString(R.string.zm_msg_unable_access_notifications_516165), Toast.LENGTH_LONG);
                    } else {
                        PermissionUtils.requestPermissions(fragmentActivity, new String[]{"android.permission.BLUETOOTH_CONNECT"}, 1030);
                    }
                }
            }
        }
    }

    @Override
    public boolean handleDataEvent(ConfStatusData confStatusData) {
        // Only command 5 is handled; every other command returns false.
        if (confStatusData.getCmd() == 5) {
            int instType = confStatusData.getInstType();
            AudioSessionMgr audioSessionMgr = ZmAudioMultiInstHelper.getInstance().getAudioObj(instType);
            if (audioSessionMgr == null) {
                return false;
            }
            Context video = VideoBoxApplication.getNonNullInstance();
            // The AudioManager is fetched lazily from the application context and cached in the
            // inherited field.
            if (audioManager == null) {
                audioManager = (AudioManager) video.getSystemService(Context.AUDIO_SERVICE);
            }
            int streamType = org.webrtc.voiceengine.b.a();
            // A negative result from b.a() ends handling with false before anything is notified.
            if (streamType < 0) {
                return false;
            }
            if (audioManager == null) {
                return false;
            }
            // The current volume of that stream goes out first, then headset state, then the
            // echo-cancellation and tablet hints, and AEC detect mode only if the voice engine
            // asks for it.
            int volume = audioManager.getStreamVolume(streamType);
            notifyVolumeChanged(instType, false, volume, streamType);
            BTStatusMgr.getInstance().notifyHeadsetStatusChanged(HeadsetUtil.getInstance().isBluetoothHeadsetOn(), HeadsetUtil.getInstance().isWiredHeadsetOn());
            boolean isChipAECSupported = VoiceEngineCompat.isChipAECSupported(video);
            audioSessionMgr.notifyChipAECEnabled(isChipAECSupported);
            audioSessionMgr.notifyIsTablet(VoiceEngineCompat.isTablet(video));
            if (VoiceEngineCompat.shouldStartAECDetectMode()) {
                audioSessionMgr.setAECDetectMode();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onAudioStatusChanged(int instType, boolean enable) {
        AudioSessionMgr audioSessionMgr = ZmAudioMultiInstHelper.getInstance().getAudioObj(instType);
        if (audioSessionMgr == null) {
            return;
        }
        // Stores 1 for loudspeaker and 0 for not; onAudioInstChanged applies it, while any other
        // value, such as the -1 set on headset changes, lets it decide from headset state.
        audioSessionMgr.setPreferedLoudSpeakerStatus(enable ? 1 : 0);
        onAudioInstChanged(instType);

        MonitorLogHelper.logLoudSpeakerSwitch(enable);
    }


    @Override
    protected void setAudioFocusState(int instType, boolean gain) {
        Logger2.debug(TAG3, "handleAudioFocus: audioType = " + ConfAudioHelper.getAudioType(0) + ", btOn = " + HeadsetUtil.getInstance().isBluetoothHeadsetOn() + ", gain = " + gain);
        ConfInstStatus confStatusObj = ConfInstMgr.getInstance().getConfInstStatus();
        // The focus result is stored in the recording flag before any early return, because
        // onAudioInstChanged only starts Bluetooth while that flag is set.
        confStatusObj.setRecording(gain);
        // Further handling needs audio type 0 for this instance and a Bluetooth headset that is
        // on.
        if (ConfAudioHelper.getAudioType(instType) != 0) {
            return;
        }
        if (!HeadsetUtil.getInstance().isBluetoothHeadsetOn()) {
            return;
        }
        AudioSessionMgr audioSessionMgr = ZmAudioMultiInstHelper.getInstance().getAudioObj(instType);
        if (audioSessionMgr != null && !BTStatusMgr.getInstance().isBluetoothScoUnsupported()) {
            ConfInstStatus confStatusObj2 = ConfInstMgr.getInstance().getConfInstStatus();
            // On gain, playout resumes, and sending restarts only if the video flag records that
            // an earlier loss stopped it; the flag is then cleared.
            if (gain) {
                BTStatusMgr.getInstance().resetScoUnexpectedDisconnectTimes();
                VoiceEngineCompat.blacklistBluetoothSco(false);
                audioSessionMgr.startPlayout();
                if (confStatusObj2.isVideo()) {
                    audioSessionMgr.startAudio();
                    confStatusObj2.setVideo(false);
                }
                Context context = VideoBoxApplication.getGlobalContext();
                // If SCO is not on after focus returns, the Bluetooth route is stopped, and
                // connectTask is posted to run 1000 ms later.
                if (context != null
                        && !((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).isBluetoothScoOn()) {
                    BTStatusMgr.getInstance().stopBluetoothHeadset();
                }
                handler.postDelayed(connectTask, 1000);
            } else {
                // On loss, playout stops; unmuted type-0 audio is also stopped and the video flag
                // set so the next gain restarts it.
                audioSessionMgr.stopPlayout();
                CmmUser myself = ConfInstMgr.getInstance().getConfInst(instType).getMyself();
                if (myself == null) {
                    return;
                }
                ConfAppProtos.CmmAudioStatus audioStatus = myself.getAudioStatusObj();
                if (audioStatus == null) {
                    return;
                }
                if (audioStatus.getAudiotype() == 0 && !audioStatus.getIsMuted()) {
                    ConfAudioHelper.stopAudio(audioSessionMgr);
                    confStatusObj2.setVideo(true);
                }
            }
        }
    }

    @Override
    public void onAudioInstStateChanged(int instType) {
        AudioSessionMgr audioSessionMgr = ZmAudioMultiInstHelper.getInstance().getAudioObj(instType);
        if (audioSessionMgr == null) {
            return;
        }
        // The code treats a b.a() result of 3 as an active phone call.
        boolean isPhoneCalling = org.webrtc.voiceengine.b.a() == 3;
        boolean hasTelephony = ZmDeviceUtils.isFeatureTelephonySupported(VideoBoxApplication.getInstance());
        HeadsetUtil headsetUtil = HeadsetUtil.getInstance();
        boolean isLocalHeadSetOn = headsetUtil.isBluetoothHeadsetOn() || headsetUtil.isWiredHeadsetOn();
        ConfInstStatus confStatusObj = ConfInstMgr.getInstance().getConfInstStatus();
        // Level and count in ConfInstStatus encode the route: level 0 and count -1 during a call
        // or with neither telephony nor a headset; level 0 with count 0, 2 or 1 for loudspeaker
        // with Bluetooth, wired or nothing attached; otherwise level 3 Bluetooth, 2 wired, 1
        // neither, with count 0.
        int oldLevel = confStatusObj.getLevel();
        if (isPhoneCalling || !(hasTelephony || isLocalHeadSetOn)) {
            confStatusObj.setLevel(0);
            confStatusObj.setCount(-1);
        } else {
            // The loudspeaker only counts when SCO audio is not carrying the sound; with SCO on
            // and supported, Bluetooth wins even if the loudspeaker flag is set.
            if (audioSessionMgr.getLoudSpeakerStatus() && (!headsetUtil.isBluetoothScoAudioOn() || !VoiceEngineCompat.isBluetoothScoSupported())) {
                confStatusObj.setLevel(0);
                if (headsetUtil.isBluetoothHeadsetOn()) {
                    confStatusObj.setCount(0);
                } else if (HeadsetUtil.getInstance().isWiredHeadsetOn()) {
                    confStatusObj.setCount(2);
                } else {
                    confStatusObj.setCount(1);
                }
            } else {
                if (headsetUtil.isBluetoothScoAudioOn() && VoiceEngineCompat.isBluetoothScoSupported()) {
                    confStatusObj.setLevel(3);
                    addBluetoothForeground();
                } else if (headsetUtil.isBluetoothHeadsetOn() && (BTStatusMgr.getInstance().isBluetoothScoUnsupported() || BTStatusMgr.getInstance().isScoStarting())) {
                    confStatusObj.setLevel(3);
                    addBluetoothForeground();
                } else if (HeadsetUtil.getInstance().isWiredHeadsetOn()) {
                    confStatusObj.setLevel(2);
                } else {
                    confStatusObj.setLevel(1);
                }
                confStatusObj.setCount(0);
            }
        }
        // The native message goes out only when the level changed, while the SDK dimension manager
        // hears every time. E.g. SCO drops with loudspeaker off and no wired headset: level goes
        // from 3 to 1, so MY_AUDIO_SOURCE_TYPE_CHANGED is sent with 1.
        if (oldLevel != confStatusObj.getLevel()) {
            ConfStateManager.getInstance().onConfNativeMsg(
                    new ConfNativeMessage(new ConfNativeMessageData(instType,
                            ZmConfNativeMsgType.MY_AUDIO_SOURCE_TYPE_CHANGED), confStatusObj.getLevel()));
        }
        SDKDimensionMgr.getInstance().onAudioSourceTypeChanged(confStatusObj.getLevel());
    }

    @Override
    public void onAudioInstChanged(int instType) {
        AudioSessionMgr audioSessionMgr = ZmAudioMultiInstHelper.getInstance().getAudioObj(instType);
        ConfInstStatus confStatusB = ConfInstMgr.getInstance().getConfInstStatus();
        if (audioSessionMgr != null) {
            // While audio is held, the route is torn down once: only when paused and not yet
            // sharing, after which the sharing flag makes repeats skip it.
            if (isAudioHeld()) {
                if (confStatusB.isPaused() && !confStatusB.isSharing()) {
                    audioSessionMgr.setLoudSpeakerStatus(false);
                    CmmUser mySelf = ConfInstMgr.getInstance().getConfInst(instType).getMyself();
                    if (mySelf != null) {
                        ConfAppProtos.CmmAudioStatus audioStatus = mySelf.getAudioStatusObj();
                        // Locked records that unmuted type-0 audio was stopped, so onCallIdle can
                        // restart it.
                        if (audioStatus != null && audioStatus.getAudiotype() == 0 && !audioStatus.getIsMuted()) {
                            audioSessionMgr.stopAudio();
                            confStatusB.setLocked(true);
                        }
                    }
                    audioSessionMgr.stopPlayout();
                    confStatusB.setSharing(true);
                }
            } else if (audioSessionMgr.getPreferedLoudSpeakerStatus() == 1) {
                BTStatusMgr.getInstance().stopBluetoothHeadset();
                audioSessionMgr.setLoudSpeakerStatus(true);
            } else {
                Logger2.debug(TAG3, "isBluetoothHeadsetOn: " + HeadsetUtil.getInstance().isBluetoothHeadsetOn()
                        + ", ismIsUseA2dpMode: " + BTStatusMgr.getInstance().isBluetoothScoUnsupported()
                        + ", mPreferAudioType: " + confStatusB.getInstType());
                // Bluetooth is chosen when a headset is on, SCO is supported, focus is held
                // (recording flag), and the last audio event was 3 or unset (-1) or no wired
                // headset is plugged; the early return keeps the trailing refresh from running
                // twice.
                if (HeadsetUtil.getInstance().isBluetoothHeadsetOn() && !BTStatusMgr.getInstance().isBluetoothScoUnsupported()
                        && (((confStatusB.getInstType() == 3) || (confStatusB.getInstType() == -1) || !HeadsetUtil.getInstance().isWiredHeadsetOn())
                        && ConfInstMgr.getInstance().getConfInstStatus().isRecording())) {
                    BTStatusMgr.getInstance().startBluetoothHeadset();
                    onAudioInstStateChanged(instType);
                    return;
                }
                BTStatusMgr.getInstance().stopBluetoothHeadset();
                // Preference 0 forces the loudspeaker off; any other value turns it on only with
                // no headset at all and a connected default meeting. E.g. preference -1, headset
                // unplugged, meeting connected: both headset checks are false, so the loudspeaker
                // goes on.
                if (audioSessionMgr.getPreferedLoudSpeakerStatus() == 0) {
                    audioSessionMgr.setLoudSpeakerStatus(false);
                } else {
                    audioSessionMgr.setLoudSpeakerStatus(!HeadsetUtil.getInstance().isBluetoothHeadsetOn() && !HeadsetUtil.getInstance().isWiredHeadsetOn() && ConfInstMgr.getInstance().getDefaultConfInst().isConfConnected());
                }
            }
        }
        onAudioInstStateChanged(instType);
    }

    @Override
    public void connectAudio(Context context) {
        int actCnfInstType = ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType();
        AudioSessionMgr audioSessionMgr = ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj();
        if (audioSessionMgr == null) {
            return;
        }
        int streamType = org.webrtc.voiceengine.b.a();
        // Counts as a voice stream when b.a() returns 0, or a negative value while audio is held.
        boolean isVoiceStream = streamType == 0 || (streamType < 0 && isAudioHeld());
        boolean hasTelephony = ZmDeviceUtils.isFeatureTelephonySupported(context);
        HeadsetUtil headsetUtil = HeadsetUtil.getInstance();
        boolean isLocalHeadSetOn = headsetUtil.isBluetoothHeadsetOn() || headsetUtil.isWiredHeadsetOn();
        // Routing changes only with telephony or a headset present, and only while held or when
        // the current instance's audio type is 0.
        if (isVoiceStream && (hasTelephony || isLocalHeadSetOn)
                && (isAudioHeld() || ConfAudioHelper.getAudioType(actCnfInstType) == 0)) {
            // The choice is inverted from the current state: a loudspeaker carrying sound is
            // turned off, otherwise it is turned on, so each call toggles it.
            if (audioSessionMgr.getLoudSpeakerStatus() && (!headsetUtil.isBluetoothScoAudioOn() || !VoiceEngineCompat.isBluetoothScoSupported())) {
                onAudioStatusChanged(actCnfInstType, false);
            } else {
                onAudioStatusChanged(actCnfInstType, true);
            }
        }
        // The Bluetooth permission check runs whenever a session object exists, even if routing
        // was skipped.
        onContextAttached(context);
    }

    @Override
    public boolean isAudioEnabled() {
        // True only when the default meeting is connected, isCommonReady is false, b.a() returns
        // 0, telephony or a headset is present, instance 0 has audio type 0 and audio is not held.
        if (!ConfInstMgr.getInstance().getDefaultConfInst().isConfConnected() || ConfStatusManager.getInstance().isCommonReady()) {
            return false;
        }

        boolean isPhoneCalling = org.webrtc.voiceengine.b.a() != 0;
        boolean hasTelephony = ZmDeviceUtils.isFeatureTelephonySupported(VideoBoxApplication.getNonNullInstance());
        boolean headsetOn = HeadsetUtil.getInstance().isBluetoothHeadsetOn() || HeadsetUtil.getInstance().isWiredHeadsetOn();
        long audioType = ConfAudioHelper.getAudioType(0);
        boolean audioHeld = audioType == 1 || isAudioHeld();
        if (!isPhoneCalling && (hasTelephony || headsetOn) && audioType == 0 && !audioHeld) {
            return true;
        }
        return false;
    }

    @Override
    protected void onCallOffHook(int instType) {
        Logger2.info(TAG3, "onPhoneCallOffHook");
        ConfInstStatus confStatusObj = ConfInstMgr.getInstance().getConfInstStatus();
        // The muted flag is set before any check, so it records the call even with no active
        // audio; onCallIdle clears it.
        confStatusObj.setMuted(true);
        if (ConfInstMgr.getInstance().getDefaultConfInst().isConfConnected() && isConfAudioActive()) {
            AudioSessionMgr audioSessionMgr = ZmAudioMultiInstHelper.getInstance().getAudioObj(instType);
            if (audioSessionMgr != null) {
                if (isConfAudioActive()) {
                    CmmUser myself = ConfInstMgr.getInstance().getConfInst(instType).getMyself();
                    // A missing user or audio status returns before the teardown and the state
                    // refresh, leaving sharing unset so onCallIdle restores nothing.
                    if (myself == null) {
                        return;
                    }
                    ConfAppProtos.CmmAudioStatus audioStatus = myself.getAudioStatusObj();
                    if (audioStatus == null) {
                        return;
                    }
                    // Only unmuted type-0 audio is stopped, marked locked and announced by a
                    // toast; the rest of the teardown runs for every user so onCallIdle finds the
                    // sharing flag and restores microphone and playout.
                    if (audioStatus.getAudiotype() == 0 && !audioStatus.getIsMuted()) {
                        ConfAudioHelper.stopAudio(audioSessionMgr);
                        confStatusObj.setLocked(true);
                        ZmToast.show(R.string.zm_msg_audio_stopped_by_call_offhook, Toast.LENGTH_LONG);
                    }
                    audioSessionMgr.setLoudSpeakerStatus(false);
                    audioSessionMgr.stopPlayout();
                    audioSessionMgr.unSelectMicrophone();
                    confStatusObj.setSharing(true);
                }
                onAudioInstStateChanged(instType);
            }
        }
    }

    @Override
    public void onBluetoothScoAudioStatus(boolean isOn) {
        int actCnfInstType = ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType();
        // When SCO goes off the route is chosen again, which itself ends in a state refresh, so in
        // that case the refresh below runs a second time.
        if (!isOn) {
            onAudioInstChanged(actCnfInstType);
        }
        onAudioInstStateChanged(actCnfInstType);
        // BTStatusMgr is told only when the current instance has a session object.
        if (ZmAudioMultiInstHelper.getInstance().getAudioObj(actCnfInstType) == null) {
            return;
        }
        BTStatusMgr.getInstance().notifyBluetoothScoAudioStatus(isOn, isAudioHeld());
    }

    @Override
    public void onHeadsetStatusChanged(boolean wiredHeadsetOn, boolean bluetoothHeadsetOn) {
        // Headset changes are ignored while audio is held or the default meeting is not connected.
        if (isAudioHeld()) {
            return;
        }
        if (!ConfInstMgr.getInstance().getDefaultConfInst().isConfConnected()) {
            return;
        }
        AudioSessionMgr audioSessionMgr = ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj();
        if (audioSessionMgr == null) {
            return;
        }
        // Plugging either headset resets the preference to -1, so onAudioInstChanged keeps the
        // loudspeaker off while a headset is on; unplugging keeps the preference, so an earlier
        // explicit 0 or 1 survives.
        if (wiredHeadsetOn || bluetoothHeadsetOn) {
            audioSessionMgr.setPreferedLoudSpeakerStatus(-1);
        }
        onAudioInstChanged(ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType());
        // BTStatusMgr takes the Bluetooth flag first, the reverse of this callback's order.
        BTStatusMgr.getInstance().notifyHeadsetStatusChanged(bluetoothHeadsetOn, wiredHeadsetOn);
    }

    public void unInitialize() {
        Logger2.info(TAG3, "ZmAudioStatusMgr unInitialize");
        stopPhoneStateListening();
        HeadsetUtil.getInstance().removeListener(this);
        // Later getInstance calls build a new manager; callers still holding this one keep a
        // detached object.
        sInstance = null;
    }

    @Override
    public void connectAudio(Context context, long statusFlag, int audioEvent) {
        int actCnfInstType = ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType();
        AudioSessionMgr audioSessionMgr = ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj();
        if (audioSessionMgr == null) {
            return;
        }
        int streamType = org.webrtc.voiceengine.b.a();
        boolean isVoiceStream = streamType == 0 || (streamType < 0 && isAudioHeld());
        boolean hasTelephony = ZmDeviceUtils.isFeatureTelephonySupported(context);
        HeadsetUtil headsetUtil = HeadsetUtil.getInstance();
        boolean headsetOn = headsetUtil.isBluetoothHeadsetOn() || headsetUtil.isWiredHeadsetOn();
        // Needs statusFlag 0 or held audio, the counterpart of the audio type check in the
        // one-argument overload.
        if (isVoiceStream && (hasTelephony || headsetOn) && (statusFlag == 0 || isAudioHeld())) {
            // a non-speaker route was chosen: loudspeaker off
            if ((audioEvent == 3 && headsetUtil.isBluetoothHeadsetOn())
                    || audioEvent == 2 || audioEvent == 1) {
                audioSessionMgr.setPreferedLoudSpeakerStatus(0);
            } else {
                // Any other event, including 3 when no Bluetooth headset is on, asks for the
                // loudspeaker; e.g. event 3 with only a wired headset gives preference 1.
                audioSessionMgr.setPreferedLoudSpeakerStatus(1);
            }
            // onAudioEvent applies the preference set just above.
            onAudioEvent(actCnfInstType, audioEvent);
        }
        onContextAttached(context);
    }

    @Override
    public void onAudioEvent(int instType, int audioEvent) {
        ConfInstStatus confStatusB = ConfInstMgr.getInstance().getConfInstStatus();
        // The event is stored in the instType field of ConfInstStatus, which onAudioInstChanged
        // later reads as the last chosen event, where 3 or -1 allow Bluetooth.
        confStatusB.setInstType(audioEvent);
        AudioSessionMgr audioSessionMgr = ZmAudioMultiInstHelper.getInstance().getAudioObj(instType);
        if (audioSessionMgr != null) {
            if (isAudioHeld()) {
                // Unlike onAudioInstChanged, teardown here requires active conference audio
                // instead of the paused flag.
                if (isConfAudioActive() && !confStatusB.isSharing()) {
                    audioSessionMgr.setLoudSpeakerStatus(false);
                    CmmUser mySelf = ConfInstMgr.getInstance().getConfInst(instType).getMyself();
                    if (mySelf != null) {
                        ConfAppProtos.CmmAudioStatus audioStatus = mySelf.getAudioStatusObj();
                        if (audioStatus != null && audioStatus.getAudiotype() == 0 && !audioStatus.getIsMuted()) {
                            audioSessionMgr.stopAudio();
                            confStatusB.setLocked(true);
                        }
                    }
                    audioSessionMgr.stopPlayout();
                    confStatusB.setSharing(true);
                }
            } else if (audioSessionMgr.getPreferedLoudSpeakerStatus() == 1) {
                BTStatusMgr.getInstance().stopBluetoothHeadset();
                audioSessionMgr.setLoudSpeakerStatus(true);
            } else {
                // Event 3 starts Bluetooth without the SCO-support and focus checks that
                // onAudioInstChanged applies.
                if (audioEvent == 3 && HeadsetUtil.getInstance().isBluetoothHeadsetOn()) {
                    BTStatusMgr.getInstance().startBluetoothHeadset();
                    onAudioInstStateChanged(instType);
                    return;
                }

                BTStatusMgr.getInstance().stopBluetoothHeadset();
                if (audioEvent == 2) {
                    // Event 2 selects the wired headset only after Bluetooth has been stopped.
                    BTStatusMgr.getInstance().selectWiredHeadset();
                }
                if (audioSessionMgr.getPreferedLoudSpeakerStatus() == 0) {
                    audioSessionMgr.setLoudSpeakerStatus(false);
                } else {
                    // Unlike onAudioInstChanged, the loudspeaker here depends only on no headset
                    // being on, not on the meeting being connected.
                    audioSessionMgr.setLoudSpeakerStatus(!HeadsetUtil.getInstance().isBluetoothHeadsetOn() && !HeadsetUtil.getInstance().isWiredHeadsetOn());
                }
            }
        }
        onAudioInstStateChanged(instType);
    }

    /** Whether the meeting audio stays on: it is not held for a phone call (see onCallOffHook / onCallIdle). */
    public boolean isKeepAudioOn() {
        return !isAudioHeld();
    }

    /**
     * These mute, type, stop and forced-route hooks do nothing in this manager.
     */
    @Override
    public void setMuteState(boolean muted) {
    }

    @Override
    public void onAudioTypeChanged(int audioType) {
    }

    @Override
    protected void onAudioStopped() {
    }

    @Override
    public int getCurrentAudioType() {
        // The level written by onAudioInstStateChanged: 3 Bluetooth, 2 wired, 1 neither, 0 for
        // loudspeaker or during a call.
        return ConfInstMgr.getInstance().getConfInstStatus().getLevel();
    }

    @Override
    public int getAudioSessionState() {
        // The count written by onAudioInstStateChanged: -1 during a call or with neither telephony
        // nor a headset, 0, 2 or 1 for loudspeaker with Bluetooth, wired or nothing attached, else
        // 0.
        return ConfInstMgr.getInstance().getConfInstStatus().getCount();
    }

    @Override
    public void onAudioRouteForced(boolean forced) {
    }

    @Override
    public boolean isAudioPlaying() {
        // Always false in this manager, as is isPhoneCallActive.
        return false;
    }

    @Override
    public boolean isPhoneCallActive() {
        return false;
    }

    @Override
    public void setAudioMuted(boolean isMuted) {
    }
}
