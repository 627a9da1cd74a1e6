/*
 * Keeps a conference's local audio in step with the device and the meeting: it connects and
 * disconnects VoIP, telephony and green-room audio through per-instance AudioSessionMgr objects,
 * requests and releases Android audio focus, and pauses or resumes audio around phone calls and
 * volume changes. Most paths read my CmmUser audio status for an instance and branch on its audio
 * type: 0 for VoIP, 1 for telephony and 2 for no audio. State is shared through the ConfInstStatus
 * object held by ConfInstMgr, whose paused, ready, in-meeting, locked, muted and other flags pass
 * between pauseAudio, resumeAudio, the phone-state listening and the focus code. One-shot flags
 * here are reset by releaseConfResource. Subclasses supply the abstract hooks that apply focus,
 * call-state, mute and route changes, while this class decides when to call them.
 */
package com.belrozo.videobox.conference.module;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.audio.ZmAudioMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.userhelper.ZmCmmUserMultiHelper;
import com.belrozo.videobox.conference.helper.AudioFocusRequest2;
import com.belrozo.videobox.conference.helper.ConfAudioHelper;
import com.belrozo.videobox.conference.helper.ConfHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfInst;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.model.data.ConfStatusData;
import com.belrozo.videobox.conference.model.data.OnAudioStatusChangedInfo;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.model.message.ConfUICmdData;
import com.belrozo.videobox.conference.model.message.ConfUICommand;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.module.status.ConfInstStatus;
import com.belrozo.videobox.conference.state.ConfStateManager;
import com.belrozo.videobox.config.ConfigOptionUtils;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.delegate.PTAppDelegation;
import com.belrozo.videobox.util.PtIpcHelper;
import com.belrozo.videobox.util.ZmdbPreferenceStore;
import com.belrozo.videobox.utils.MeetingCommonUtils;
import com.belrozo.videobox.utils.meeting.MeetingUtils2;

import java.util.List;

import us.belrozo.mdm.MdmControlHelper;
import us.zoom.aicplus.base.viewmodel.ViewModelRegistry;
import us.zoom.aicplus.conf.viewmodel.AicPlusDisclaimerViewModel;
import us.zoom.biz_wrraper.utils.ConfPolicyUtils;
import us.zoom.component.blbase.blcore.messenger.messages.platform.IZmPTAwareMessage;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.CallStateUtils;
import us.zoom.libtools.utils.DeviceUtils2;
import us.zoom.libtools.utils.NetworkUtils;
import us.zoom.libtools.utils.PermissionUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.share.base.ShareBaseSingleton;
import us.zoom.uicommon.activity.ZMActivity;
import audioroute.helper.AudioRouteManagerFactory;
import audioroute.helper.NewAudioRouteHelper;
import audioroute.router.BaseAudioRouteManager;

/**
 * Each instance-specific call resolves its AudioSessionMgr through ZmAudioMultiInstHelper and my
 * user through ConfInstMgr. A null from either makes most methods return early with false or no
 * effect instead of throwing.
 */
public abstract class BaseAudioStateMgr implements ConfResourceReleasable {

    private static final String TAG = "ZmBaseAudioStateMgr";
    /**
     * Returned by getAudioType when my user or audio status is missing, so callers can tell it
     * apart from the types 0, 1 and 2 that the rest of this class branches on.
     */
    public static final long INVALID_AUDIO_TYPE = -1;
    /**
     * Single-bit masks 1, 2, 4, 8, 16 and 32, each the previous one shifted left by one, so they
     * can be ORed into one flag word without overlap.
     */
    public static final int BIT_1 = 0x01;
    public static final int BIT_2 = BIT_1 << 1;
    public static final int BIT_4 = BIT_2 << 1;
    public static final int BIT_8 = BIT_4 << 1;
    public static final int BIT_16 = BIT_8 << 1;
    public static final int BIT_32 = BIT_16 << 1;

    /**
     * Filled lazily from the application context by resetAudioMode, onVolumeChanged and
     * notifyVolumeChanged; each of them checks for null again after the lookup and gives up if it
     * is still missing.
     */
    protected AudioManager audioManager;
    /**
     * The listener last registered with TelephonyManager. stopPhoneStateListening unregisters it,
     * and only clear drops the reference.
     */
    private PhoneStateListener phoneStateListener;

    private BroadcastReceiver volumeReceiver;
    /**
     * currentVolume holds the last volume seen on the session stream, and previousVolume holds the
     * last one reported by notifyVolumeChanged. Both start at -1, so the first real volume always
     * differs and its report counts as an increase.
     */
    private int currentVolume = -1;
    private int previousVolume = -1;
    /**
     * Created on the first volume change and reused afterwards, so rescheduling it replaces the
     * pending report instead of queuing another one.
     */
    private Runnable volumeChangeTask;

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * this manager. releaseConfResource clears everything pending on it.
     */
    protected Handler handler = new Handler();
    /**
     * One-shot gates: requestAudioFocus, addRecordAudioForeground and addBluetoothForeground each
     * clear their flag on first use, and releaseConfResource sets all three back to true.
     */
    protected boolean needAudioFocus = true;
    protected boolean needRecordForeground = true;
    protected boolean needBluetoothForeground = true;
    /**
     * Starts at 2, the audio type this class treats as no audio.
     */
    protected int audioType = 2;
    private boolean mutedByMyself = false;
    private boolean pendingAudioRequest = false;
    private boolean audioStateSaved = false;

    public abstract boolean isPhoneCallActive();

    public boolean isAudioPlaying() { return false; }

    public boolean isAudioDeviceReady() { return false; }

    public abstract int getAudioSessionState();

    public int getCurrentAudioDevice() { return 0; }

    /**
     * @param audioType voip or call me or dial in
     */
    public abstract void connectAudio(Context context, long audioType, int instType);

    public void setMuteAudio(boolean mute) { }

    public abstract void setAudioMuted(boolean mute);

    public void updateAudioEnabled(boolean enabled) { }

    protected void onAudioReset() {
    }

    protected void onBeforeAudioChange() {
    }

    public abstract void onAudioInstStateChanged(int instType);

    public abstract void onAudioStatusChanged(int instType, boolean on);

    /**
     * when audio join or leave, should re-request audio focus if focus is null
     * @param instType instance audio is changed.
     */
    public abstract void onAudioInstChanged(int instType);

    public void onAudioPaused(int instType) { }

    public void onContextReady(Context appContext) { }

    public abstract void onAudioEvent(int instType, int event);

    /**
     * @param data status
     * @return true means has dealt the event
     */
    public abstract boolean handleDataEvent(ConfStatusData data);

    /**
     * called after the conf audio has been disabled for preemption
     */
    protected void onAudioPreempted() {
    }

    /**
     * Hook run by handleAudioUserCmd right after the paused flag is set and before
     * onAudioInstChanged.
     */
    protected abstract void onAudioStopped();

    /**
     * Receives each focus change from the listener that requestAudioFocusForInst installs. It gets
     * true for any gain, false for any loss, and true directly after a successful request.
     */
    protected abstract void setAudioFocusState(int instType, boolean on);

    protected abstract void onContextAttached(Context context);

    /**
     * Call-state hooks driven by the two PhoneStateListener classes below. onCallRinging only
     * arrives through the ringer-mode listener, which startPhoneStateListening picks on some
     * devices.
     */
    protected abstract void onCallRinging();

    protected abstract void onCallIdle();

    protected abstract void onCallOffHook(int instType);

    public abstract boolean isAudioEnabled();

    public abstract void setMuteState(boolean mute);

    public abstract void onAudioTypeChanged(int cmd);

    public abstract int getCurrentAudioType();

    public boolean isCallOnHold() {
        return false;
    }

    public void connectAudio(Context context) {
    }

    public void onAudioRouteForced(boolean forced) {
    }

    /**
     * Acts only while the status object's webinar flag is set and the ringer is in vibrate mode.
     * In that case it switches to normal ringing and clears the flag, so a later call does
     * nothing. With any other ringer mode the flag stays set. Exceptions are only logged.
     */
    private void restoreRingerMode() {
        if (!ConfInstMgr.getInstance().getConfInstStatus().isWebinar()) {
            return;
        }
        try {
            AudioManager am = getAudioManager();
            if (am != null) {
                //get ringer mode
                int ringerMode = am.getRingerMode();
                //only handle case RINGER_MODE_VIBRATE
                if (ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
                    am.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                    Logger2.debug(TAG, "Revert ringer mode to: 2");
                    ConfInstMgr.getInstance().getConfInstStatus().setWebinar(false);
                }
            }
        } catch (Exception e) {
            Logger2.error(TAG, e.toString());
        }
    }

    /**
     * Seeds the status object's muted flag with whether a call is already off-hook, then registers
     * PhoneCallStateListener for call and data-connection state. On Android S and later without
     * READ_PHONE_STATE the call state is not read, and the flag is set to false instead. Each call
     * replaces phoneStateListener, so the previous listener has to be stopped first, as
     * refreshPhoneState does.
     */
    private void listenPhoneState() {
        TelephonyManager tm = (TelephonyManager) VideoBoxApplication.getNonNullInstance()
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return;
        }
        if (ZmOsUtils.isAtLeastS()
                && !PermissionUtils.hasPermission(VideoBoxApplication.getNonNullInstance(), Manifest.permission.READ_PHONE_STATE)) {
            ConfInstMgr.getInstance().getConfInstStatus().setMuted(false);
        } else {
            try {
                ConfInstMgr.getInstance().getConfInstStatus().setMuted(tm.getCallState() == TelephonyManager.CALL_STATE_OFFHOOK);
            } catch (Exception e) {
                Logger2.error(TAG, "startToListenPhoneState, getCallState error");
            }
        }
        phoneStateListener = new PhoneCallStateListener();
        try {
            tm.listen(phoneStateListener,
                    PhoneStateListener.LISTEN_DATA_CONNECTION_STATE | PhoneStateListener.LISTEN_CALL_STATE);
        } catch (Exception e) {
            Logger2.error(TAG, e, null);
        }
    }

    /**
     * Same seeding and registration as listenPhoneState, but with RingerPhoneStateListener, which
     * also restores the ringer mode and reports ringing.
     */
    private void listenPhoneStateForRingerMode() {
        TelephonyManager tm = (TelephonyManager) VideoBoxApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return;
        }
        if (ZmOsUtils.isAtLeastS()
                && !PermissionUtils.hasPermission(VideoBoxApplication.getNonNullInstance(), Manifest.permission.READ_PHONE_STATE)) {
            ConfInstMgr.getInstance().getConfInstStatus().setMuted(false);
        } else {
            try {
                ConfInstMgr.getInstance().getConfInstStatus().setMuted(tm.getCallState() == TelephonyManager.CALL_STATE_OFFHOOK);
            } catch (Exception e) {
                Logger2.error(TAG, "startToListenPhoneStateForRingerMode, getCallState error");
            }
        }
        phoneStateListener = new RingerPhoneStateListener();
        try {
            tm.listen(phoneStateListener, PhoneStateListener.LISTEN_DATA_CONNECTION_STATE | PhoneStateListener.LISTEN_CALL_STATE);
        } catch (Exception e) {
            Logger2.error(TAG, e, null);
        }
    }

    /**
     * Moves the microphone between instances. The old session only releases its microphone, while
     * the new one releases and then selects its default, so it starts from a fresh selection. A
     * missing session on either side is skipped.
     */
    private void switchAudioInstance(int newInstType, int oldInstType) {
        //leave old instance audio
        AudioSessionMgr audioMgr = ZmAudioMultiInstHelper.getInstance().getAudioObj(oldInstType);
        if (audioMgr != null) {
            Logger2.info(TAG, "leave confInstType = " + oldInstType);
            audioMgr.unSelectMicrophone();
        }

        //join new instance audio
        AudioSessionMgr newAudioMgr = ZmAudioMultiInstHelper.getInstance().getAudioObj(newInstType);
        if (newAudioMgr != null) {
            Logger2.info(TAG, "join, confInstType = " + newInstType);
            newAudioMgr.unSelectMicrophone();
            newAudioMgr.selectDefaultMicrophone();
        }
    }

    /**
     * Returns true for the commands it fully handles (25, 11, 83, 61 and 62). Commands 33 and 32
     * still return false after posting the view-only talk change, so the caller keeps handling
     * them. For my own user, 25 reruns the audio-type handling and the switch hook, and the mute
     * group re-syncs setAudioMuted.
     */
    protected boolean onUserStatusChanged(int instType, int cmd, boolean isMySelf, int userAction, long newValue) {
        Logger2.debug(TAG, "onUserStatusChangedBeforeNotifyUI cmd=%d,instType=%d,isMySelf=%b,userAction=%d,userId=%d", cmd, instType, isMySelf, userAction, newValue);
        if (cmd == 25) {
            if (isMySelf) {
                onMyAudioChanged(instType);
                this.onAudioSwitched(instType);
            }
            return true;
        }
        if (cmd == 11 || cmd == 83 || cmd == 61 || cmd == 62) {
            if (isMySelf) {
                // Reads the current instance rather than instType, so the mute state follows the
                // current instance even when the event came from another one.
                setAudioMuted(!isAudioUnmuted(ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType()));
            }
            // Posted for every user, not only for me, and carries the full event data to the UI.
            OnAudioStatusChangedInfo info = new OnAudioStatusChangedInfo(instType, cmd, isMySelf, userAction, newValue);
            ConfStateManager.getInstance().getMessageHandler().handleConfUICmd(new ConfUICommand(new ConfUICmdData(instType, ZmConfUICmdType.MY_AUDIO_STATUS_CHANGED), info));
            return true;
        }
        if (cmd == 33 || cmd == 32) {
            if (isMySelf) {
                // Posted on instance 1 whatever instType the event had.
                ConfStateManager.getInstance().getMessageHandler().handleConfUICmd(new ConfUICommand(new ConfUICmdData(1, ZmConfUICmdType.MY_VIEW_ONLY_TALK_CHANGED), cmd));
            }
        }
        return false;
    }

    /**
     * Reacts to my audio type changing: it tells the UI, asks once for focus, then branches on the
     * new type. Telephony restarts audio held by the locked flag and asks the phone side to
     * disable its audio. VoIP resets the subclass's audio, adds the recording foreground type and
     * reapplies the instance audio. Every type but VoIP drops the proximity wake lock.
     */
    private void onMyAudioChanged(int instType) {
        //my audio type changed
        CmmUser my = ConfInstMgr.getInstance().getConfInst(instType).getMyself();
        if (my == null) {
            return;
        }
        ConfAppProtos.CmmAudioStatus status = my.getAudioStatusObj();
        if (status == null) {
            return;
        }
        AudioSessionMgr audioMgr = ZmAudioMultiInstHelper.getInstance().getAudioObj(instType);
        if (audioMgr == null) {
            return;
        }
        ConfStateManager.getInstance().getMessageHandler().handleConfUICmd(new ConfUICommand(new ConfUICmdData(instType,
                ZmConfUICmdType.MY_AUDIO_TYPE_CHANGED), null));
        long currentAudioType = status.getAudiotype();
        // Runs before the branches, so the first connected type takes the one-shot focus; type 2
        // returns without consuming it.
        requestAudioFocus(currentAudioType);
        if (currentAudioType == 1L) {
            ConfInstStatus confStatusObj = ConfInstMgr.getInstance().getConfInstStatus();
            Logger2.debug(TAG, "onUserAudioTypeChanged, my audio is switched to telephony. mIsAudioStoppedByCallOffHook=%b, isMuted=%b", confStatusObj.isLocked(), status.getIsMuted());
            // Audio is started again only when both the locked flag and my muted status hold.
            // Clearing the flag prevents a second restart on the next switch to telephony.
            if (confStatusObj.isLocked() && status.getIsMuted()) {
                audioMgr.startAudio();
                confStatusObj.setLocked(false);
            }
            // a failed check still lets the broadcast go out
            boolean allowDisablePhoneAudio = true;
            try {
                allowDisablePhoneAudio = PtIpcHelper.getInstance().isAllowDisablePhoneAudio();
            } catch (Exception e) {
                Logger2.error(TAG, e, "isAllowDisablePhoneAudio");
            }
            if (allowDisablePhoneAudio) {
                PtIpcHelper.getInstance().broadcastMeetingAction(IZmPTAwareMessage.ACTION_DISABLE_PHONE_AUDIO.ordinal(), null);
            }
        }
        // onBeforeAudioChange runs before onAudioReset, and the foreground type is added before
        // onAudioInstChanged runs.
        if (currentAudioType == 0L) {
            onBeforeAudioChange();
            onAudioReset();
            addRecordAudioForeground();
            onAudioInstChanged(instType);
        } else {
            UiUtils.stopProximityScreenOffWakeLock();
        }
    }

    /**
     * checks whether audio can be used while the conf is connected
     * @return
     */
    public boolean isAudioReady() {
        int instType = ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType();
        IDefaultConfInst confInst = ConfInstMgr.getInstance().getDefaultConfInst();
        if (!confInst.isConfConnected()) {
            return false;
        }
        CmmUser my = ConfInstMgr.getInstance().getConfInst(instType).getMyself();
        if (my == null) {
            return false;
        }
        ConfAppProtos.CmmAudioStatus audioStatus = my.getAudioStatusObj();
        if (audioStatus == null) {
            return false;
        }
        if (ConfInstMgr.getInstance().getDefaultConfContext() == null) {
            return false;
        }
        // With no audio (type 2), audio counts as ready only if some way to join it is on: VoIP,
        // call-me or dial-in. VoIP and telephony count as ready as soon as the checks above pass.
        if (audioStatus.getAudiotype() == 2L) {
            return isVoIPEnabled2() || isTelephonyAudioAvailable() || isDeviceAudioLocked();
        }
        return true;
    }

    /**
     * Reads the status object's active flag, which setAudioPaused writes.
     */
    public boolean isAudioSuspended() {
        return ConfInstMgr.getInstance().getConfInstStatus().isActive();
    }

    /**
     * Reads the status object's paused flag, which handleAudioUserCmd sets. tryTurnOnAudioSession,
     * resetMicrophone and pauseAudio act only while it is true.
     */
    protected boolean isConfAudioActive() {
        return ConfInstMgr.getInstance().getConfInstStatus().isPaused();
    }

    public boolean isTelephonyAudioAvailable() {
        return MeetingCommonUtils.isCallMeAvailable();
    }

    /**
     * Reads the status object's muted flag, which the phone-state listening seeds from the
     * off-hook call state. handleRequest refuses requests while it is true.
     */
    public boolean isAudioHeld() {
        return ConfInstMgr.getInstance().getConfInstStatus().isMuted();
    }

    public boolean isDeviceAudioLocked() {
        return MeetingCommonUtils.isDialInEnabled2();
    }

    /**
     * when make call, should hold the zoom audio
     * @return true: hold audio
     */
    public boolean isHoldingMeetingAudio() {
        // An IPC failure is logged and reported as false, so the meeting audio is not held.
        Logger2.debug("ZmBaseAudioStateMgr", "isNeedHoldMeetingAudioOnZmPhoneCall");
        boolean ret = false;
        try {
            ret = PtIpcHelper.getInstance().isNeedHoldMeetingAudio();
        } catch (Exception e) {
            Logger2.error("ZmBaseAudioStateMgr", e, "isNeedHoldMeetingAudioOnZmPhoneCall");
        }
        return ret;
    }

    /**
     * True only when every way to join audio is off: VoIP, dial-in and call-me are all
     * unavailable, and the PSTN-only join check is false.
     */
    public boolean isAudioIdle() {
        return !isVoIPEnabled2()
                && !isDeviceAudioLocked()
                && !isTelephonyAudioAvailable()
                && !MeetingUtils2.isPSTNJoinWithZoomClientOnly();
    }

    /**
     * Checks common readiness before touching my user, then returns true only for audio type 0.
     */
    public boolean isVoipAudio() {
        int instType = ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType();
        if (!ConfStatusManager.getInstance().isCommonReady()) {
            return false;
        }
        CmmUser my = ConfInstMgr.getInstance().getConfInst(instType).getMyself();
        if (my == null) {
            return false;
        }
        ConfAppProtos.CmmAudioStatus audioStatus = my.getAudioStatusObj();
        if (audioStatus == null) {
            return false;
        }
        return audioStatus.getAudiotype() == 0L;
    }

    /**
     * Starts from enabled, and only the meeting's VoIP-off setting or the device-audio policy from
     * MdmControlHelper turns it off. With no conf context or no meeting item it stays true.
     */
    public boolean isVoIPEnabled2() {
        boolean enable = true;
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        if (context != null) {
            MeetingInfoProtos.MeetingInfoProto meetingInfo = context.getMeetingItem();
            if (meetingInfo != null) {
                Logger2.debug("ZmBaseAudioStateMgrAudio", "isVoIPEnabled() meetingItem.getVoipOff()==" + meetingInfo.getVoipOff() + " ZMPolicyUIHelper.isDisableDeviceAudio()==" + MdmControlHelper.isDisableDeviceAudio());
                if (meetingInfo.getVoipOff()) {
                    enable = false;
                }
                if (MdmControlHelper.isDisableDeviceAudio()) {
                    enable = false;
                }
            }
        } else {
            Logger2.debug("ZmBaseAudioStateMgr", "isVoIPEnabled() confContext==null");
        }
        return enable;
    }

    /**
     * Updates the car connection state first, calls b.a only when NewAudioRouteHelper reports the
     * connection service cannot be used, and ends with restoreRingerMode.
     */
    protected void refreshAudioRoute() {
        PTAppDelegation.getInstance().updateCarConnectState();
        if (!NewAudioRouteHelper.getInstance().canUseConnectionService2()) {
            org.webrtc.voiceengine.b.a(AudioManager.MODE_NORMAL);
        }
        restoreRingerMode();
    }

    /**
     * Stops capture and playout before switching the device to MODE_NORMAL. If no AudioManager can
     * be had, it returns without touching the loudspeaker. After an exception it still turns the
     * loudspeaker on, because that step sits outside the try.
     */
    public void resetAudioMode() {
        try {
            AudioSessionMgr mgr = ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj();
            if (mgr != null) {
                mgr.stopAudio();
                mgr.stopPlayout();
            }
            if (audioManager == null) {
                audioManager = (AudioManager) VideoBoxApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
            }
            if (audioManager == null) {
                Logger2.debug(TAG, "Could not set audio mode - no audio manager");
                return;
            }
            audioManager.setMode(AudioManager.MODE_NORMAL);
            org.webrtc.voiceengine.b.b(3);
        } catch (Exception e) {
            Logger2.debug(TAG, "AudioManager - exception");
        }
        AudioSessionMgr mgr = ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj();
        if (mgr != null) {
            mgr.setLoudSpeakerStatus(true);
        }
    }

    /**
     * Android P and later on devices that DeviceUtils2 matches get the ringer-mode variant; every
     * other device gets the plain call-state listener.
     */
    public void startPhoneStateListening() {
        if (ZmOsUtils.isAtLeastP() && DeviceUtils2.isGoogleOrOnePlus()) {
            listenPhoneStateForRingerMode();
        } else {
            listenPhoneState();
        }
    }

    /**
     * Leaves phoneStateListener set after unregistering; clear is what drops the reference.
     */
    public void stopPhoneStateListening() {
        if (this.phoneStateListener == null) {
            return;
        }
        TelephonyManager tm = (TelephonyManager) VideoBoxApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            try {
                tm.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            } catch (Exception e) {
                Logger2.error(TAG, e, null);
            }
        }
    }

    /** Listens to the phone state anew, e.g. once READ_PHONE_STATE is granted. */
    public void refreshPhoneState() {
        // Stopping first matters: starting replaces phoneStateListener, and the old listener could
        // then no longer be unregistered.
        stopPhoneStateListening();
        startPhoneStateListening();
    }

    /**
     * Any policy value outside 0 to 3 returns false. Policy 0 always ends false, since
     * canAutoConnectVoip refuses when autoConnect is false. Both telephony paths are skipped when
     * isAutoConnectBlocked finds a stored audio choice other than 0 or 3.
     */
    public boolean tryAutoConnectAudio(ZMActivity activity) {
        int type = ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType();
        Logger2.info(TAG, "tryAutoConnectAudio type=%d", type);
        int autoConnectType = ConfPolicyUtils.getAutoConnectAudio();
        boolean result = false;
        // Policy 0 passes autoConnect false and policy 1 passes true. Policy 3 connects VoIP only on network type 1,
        // and telephony only on network type 2.
        if (autoConnectType == 0) {
            result = canAutoConnectVoip(type, false);
        } else if (autoConnectType == 1) {
            result = canAutoConnectVoip(type, true);
        } else if (autoConnectType == 2) {
            if (!isAutoConnectBlocked()) {
                result = MeetingUtils2.autoConnectTelephonyAudio(type, activity);
            }
        } else if (autoConnectType == 3) {
            int networkType = NetworkUtils.getNetworkType(activity);
            if (networkType == 1) {
                result = canAutoConnectVoip(type, true);
            } else if (networkType == 2 && !isAutoConnectBlocked()) {
                result = MeetingUtils2.autoConnectTelephonyAudio(type, activity);
            }
        }
        return result;
    }

    /**
     * The microphone move between instances only runs with the experimental UI option;
     * onAudioSwitched runs either way.
     */
    public void switchAudioSession(int instType, int oldInstType) {
        if (ConfigOptionUtils.isExperimentalUiEnabled()) {
            switchAudioInstance(instType, oldInstType);
        }
        onAudioSwitched(instType);
    }

    protected void onAudioSwitched(int instType) {
    }

    /**
     * Clears the flag before the permission check in addAudioForegroundType, so a refused attempt
     * is not retried until releaseConfResource.
     */
    protected void addRecordAudioForeground() {
        if (!needRecordForeground) {
            return;
        }
        needRecordForeground = false;
        // foreground type for recording audio
        addAudioForegroundType(6);
    }

    /**
     * Releases the shared status object and forgets the phone listener without unregistering it,
     * so stopPhoneStateListening has to run before this.
     */
    public void clear() {
        ConfInstMgr.getInstance().getConfInstStatus().release();
        phoneStateListener = null;
    }

    /**
     * Resets the one-shot flags and the spotlight memory, and drops every pending runnable on
     * handler, including connectTask, the delayed resumeAudio follow-up and the pending volume
     * report.
     */
    @Override
    public void releaseConfResource() {
        needAudioFocus = true;
        needRecordForeground = true;
        needBluetoothForeground = true;
        handledSpotlightMode = -1;
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Same one-shot rule as addRecordAudioForeground: a refused permission still spends the flag.
     */
    protected void addBluetoothForeground() {
        if (!needBluetoothForeground) {
            return;
        }
        needBluetoothForeground = false;
        // foreground type for bluetooth connection
        addAudioForegroundType(8);
    }

    public boolean canAutoConnectVoip(int type, boolean autoConnect) {
        boolean voipDisabled = ZmAudioMultiInstHelper.getInstance().getDefault().notSupportVoIP() || MdmControlHelper.isDisableDeviceAudio();
        if (voipDisabled || !autoConnect) {
            return false;
        }
        MeetingInfoProtos.MeetingInfoProto meetingInfo = ZmAudioMultiInstHelper.getInstance().getDefault().getMeetingItem();
        if (meetingInfo == null || meetingInfo.getIsSelfTelephonyOn()) {
            return false;
        }
        return connectVoip(type);
    }

    /**
     * The tone setting defaults to off when the preference was never stored, and it is applied to
     * the current instance's session only.
     */
    public void updateMuteToneSetting() {
        boolean muteEnabled = ZmdbPreferenceStore.getBoolean("MEETING_AUDIO_MUTE_TONE_ENABLED", false);
        Logger2.info(TAG, "checkAndUpdateAudioMuteTone = " + muteEnabled);
        setMuteToneEnabled(muteEnabled);
    }

    /**
     * Turns on the instance session only while the conference is connected and the paused flag is
     * set. setShareAudioSession then decides separately about the share session.
     */
    public void tryTurnOnAudioSession(int instType) {
        IDefaultConfInst inst = ConfInstMgr.getInstance().getDefaultConfInst();
        if (!inst.isConfConnected() || !isConfAudioActive()) {
            return;
        }
        //get audio session object
        AudioSessionMgr audioSessionMgr = ZmAudioMultiInstHelper.getInstance().getAudioObj(instType);
        if (audioSessionMgr == null) {
            Logger2.error(TAG, "tryTurnOnAudioSession: get audioMgr failed");
            return;
        }

        //turn on audio session
        audioSessionMgr.turnOnOffAudioSession(true);

        //turn on share audio session
        setShareAudioSession(true);
    }

    /**
     * Plays only when my audio is VoIP and the session has mute-change sounds on; mute picks one
     * tone id and unmute the other.
     */
    public void playMuteChangeTone(boolean mute) {
        int instType = ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType();
        AudioSessionMgr audioSessionMgr = ZmAudioMultiInstHelper.getInstance().getAudioObj(instType);
        if (audioSessionMgr != null) {
            if (isVoipAudio() && audioSessionMgr.isPlaySoundWhenMuteChangeEnabled()) {
                Logger2.info(TAG, " playSelectedSpk, muteSelf = " + mute);
                audioSessionMgr.playSelectedSpk(mute ? 45 : 46);
            }
        }
    }

    /**
     * Returns false for each missing piece and for audio type 2, so "not unmuted" also covers
     * having no audio at all.
     */
    public boolean isAudioUnmuted(int instType) {
        AudioSessionMgr mgr = ZmAudioMultiInstHelper.getInstance().getAudioObj(instType);
        if (mgr == null) {
            Logger2.error(TAG, "isAudioUnMuted: get audioMgr failed");
            return false;
        }
        CmmUser mine = ConfInstMgr.getInstance().getConfInst(instType).getMyself();
        if (mine == null) {
            return false;
        }
        ConfAppProtos.CmmAudioStatus status = mine.getAudioStatusObj();
        if (status == null || status.getAudiotype() == 2L) {
            return false;
        }
        return !status.getIsMuted();
    }

    /**
     * Unregisters through the application context, the same one registerVolumeReceiver registered
     * on; Android throws when a receiver is unregistered from a context it was not registered on.
     */
    public void unregisterVolumeReceiver(Context context) {
        if (volumeReceiver != null) {
            context.getApplicationContext().unregisterReceiver(volumeReceiver);
            volumeReceiver = null;
        }
    }

    /**
     * Turns off the green-room default session first, then acts on my type: VoIP turns the current
     * instance session off, and telephony hangs up. For a PSTN-only join it hangs up the compliant
     * auto call and returns before releasing focus. Type 2 gets only the green-room step and the
     * focus release.
     */
    public void disconnectAudio() {
        CmmUser mine = ZmCmmUserMultiHelper.getInstance().getCurrentInstUserSetting().getMyself();
        if (mine == null) {
            return;
        }
        ConfAppProtos.CmmAudioStatus status = mine.getAudioStatusObj();
        if (status == null) {
            return;
        }
        long audioType = status.getAudiotype();
        disconnectGreenRoomAudio();
        if (0L == audioType) {
            setAudioSessionEnabled(ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType(), false);
        } else if (1L == audioType) {
            if (MeetingUtils2.isPSTNJoinWithZoomClientOnly()) {
                Logger2.error(TAG, "isPSTNJoinWithZoomClientOnly disconnectAudio");
                IDefaultConfInst confInst = ConfInstMgr.getInstance().getDefaultConfInst();
                confInst.hangUpCompliantMeetingAutoCall();
                return;
            }
            // it only call hang up.
            IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
            if (confStatus != null) {
                confStatus.hangUp();
            }
        }
        releaseAudioFocus();
    }

    /**
     * Needs a connected conference and my audio status, and always uses the session of instance 1;
     * the green-room default session is turned off on the way.
     */
    public boolean setSpeakerDiarization(boolean on) {
        IDefaultConfInst inst = ConfInstMgr.getInstance().getDefaultConfInst();
        if (!inst.isConfConnected()) {
            return false;
        }
        CmmUser mine = ZmCmmUserMultiHelper.getInstance().getCurrentInstUserSetting().getMyself();
        if (mine == null) {
            return false;
        }
        ConfAppProtos.CmmAudioStatus status = mine.getAudioStatusObj();
        if (status == null) {
            return false;
        }
        status.getAudiotype();
        disconnectGreenRoomAudio();
        AudioSessionMgr audioMgr = ZmAudioMultiInstHelper.getInstance().getAudioObj(1);
        if (audioMgr == null) {
            Logger2.error(TAG, "turnOnOffAudioSession: get audioMgr failed");
            return false;
        }

        Logger2.debug(TAG, "setSpeakerDiarizationOfflineClustering() called with: on = [" + on + "]");
        return audioMgr.setSpeakerDiarizationOfflineClustering(on);
    }

    public boolean disconnectGreenRoomAudio() {
        if (!GRMgr.getInstance().isInGR()) {
            return false;
        }
        AudioSessionMgr audioMgr = ZmAudioMultiInstHelper.getInstance().getDefaultAudioObj();
        if (audioMgr == null) {
            return false;
        }
        if (!audioMgr.turnOnOffAudioSession(false)) {
            Logger2.error(TAG, "disconnectDefaultAudioForGreenRoom, turnOnOffAudioSession(false) for default session failed");
            return false;
        }
        return true;
    }

    /**
     * Turns the default session on and then stops its audio, so the session is live with capture
     * stopped. A failed step returns false and leaves the steps that already ran in place.
     */
    public boolean connectGreenRoomVoip() {
        if (!GRMgr.getInstance().isInGR()) {
            return false;
        }
        AudioSessionMgr audioMgr = ZmAudioMultiInstHelper.getInstance().getDefaultAudioObj();
        if (audioMgr == null) {
            return false;
        }
        if (!audioMgr.turnOnOffAudioSession(true)) {
            Logger2.error(TAG, "connectDefaultVoIpForGreenZoom, turnOnOffAudioSession(true) for default session failed");
            return false;
        }
        if (!audioMgr.stopAudio()) {
            Logger2.error(TAG, "connectDefaultVoIpForGreenZoom, stopAudio for default session failed");
            return false;
        }
        return true;
    }

    /**
     * Branches on the code from canUnmuteMyself. Code 256 only hides every registered
     * AicPlusDisclaimerViewModel and sends nothing. Any other code plays the tone for mute=false
     * and sends user command 60 to the current instance.
     */
    public void muteAudio() {
        AudioSessionMgr audioMgr = ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj();
        if (audioMgr == null) {
            Logger2.error(TAG, "muteAudio: get audioMgr failed");
            return;
        }

        int errorCode = audioMgr.canUnmuteMyself();
        if (errorCode == 256) {
            List<AicPlusDisclaimerViewModel> viewModels = ViewModelRegistry.getInstance().getViewModelsByClass(AicPlusDisclaimerViewModel.class);
            for (AicPlusDisclaimerViewModel alertIndicatorViewModel : viewModels) {
                alertIndicatorViewModel.hideAicCustomizedDisclaimer();
            }
        } else {
            playMuteChangeTone(false);
            ZmConfMultiInstHelper.getInstance().getCurrentSetting().getConfInst().handleUserCmd(60, 0L);
        }
    }

    /** Talking was disallowed for me: my audio is muted. Allowing it again leaves unmuting to me. */
    public void setTalkEnabled(boolean enabled) {
        if (!enabled) {
            setAudioMuted(true);
        }
    }

    /**
     * Leaves the share session alone when it is disabled or when sessions per instance are
     * unsupported. Otherwise the session of instance 2 stays on only while some source shares or
     * share audio is on. For example, on=true with a null share list (count 0) and share audio off
     * turns the session off; on=false always turns it off.
     */
    public void setShareAudioSession(boolean on) {
        if (ConfHelper.isShareAudioSessionDisabled()) {
            return;
        }

        if (!ConfHelper2.isAudioSessionPerInstSupported()) {
            return;
        }

        //get audio session object
        AudioSessionMgr audioSessionMgr = ZmAudioMultiInstHelper.getInstance().getAudioObj(2);
        if (audioSessionMgr == null) {
            return;
        }

        //get current share user count
        ConfAppProtos.ShareSourceBriefInfoList shares = ShareBaseSingleton.INSTANCE.getDi().getWhiteboardController().getShareSourceBriefInfoList(2);
        int shareCount = shares == null ? 0 : shares.getInfosCount();

        //check if on
        on = on && (shareCount > 0 || ConfAudioHelper.isShareAudioOn());

        //turn on/off audio session
        audioSessionMgr.turnOnOffAudioSession(on);
    }

    /**
     * Acts only while connected with the paused flag set, otherwise returns false. Non-VoIP audio
     * just reselects the microphone and reports true. Unmuted VoIP stops capture around the
     * reselect and restarts it, returning the restart result. If selecting fails it returns false
     * with capture left stopped. Muted VoIP returns the selection result.
     */
    public boolean resetMicrophone(int instType) {
        boolean ret = false;
        if (ConfInstMgr.getInstance().getDefaultConfInst().isConfConnected() && isConfAudioActive()) {
            AudioSessionMgr audioMgr = ZmAudioMultiInstHelper.getInstance().getAudioObj(instType);
            if (audioMgr == null) {
                return false;
            }
            CmmUser mine = ConfInstMgr.getInstance().getConfInst(instType).getMyself();

            if (mine == null) {
                return false;
            }
            ConfAppProtos.CmmAudioStatus status = mine.getAudioStatusObj();
            if (status == null) {
                return false;
            }
            //not voip audio, just reselect the microphone
            if (status.getAudiotype() != 0L) {
                audioMgr.unSelectMicrophone();
                audioMgr.selectDefaultMicrophone();
                ret = true;
            } else {
                boolean isMuted = status.getIsMuted();
                if (!isMuted) {
                    audioMgr.stopAudio();
                }

                //unselect and reselect microphone
                audioMgr.unSelectMicrophone();
                ret = audioMgr.selectDefaultMicrophone();
                if (!ret) {
                    return false;
                }
                if (!isMuted) {
                    ret = audioMgr.startAudio();
                }
            }
        }
        return ret;
    }

    /**
     * Unlike the audioManager field, this is looked up on each call, and it returns null when the
     * global context is not set.
     */
    protected AudioManager getAudioManager() {
        Context context = VideoBoxApplication.getGlobalContext();
        if (context != null) {
            return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        return null;
    }

    /**
     * @return current audio type of myself in the current instance
     */
    public long getAudioType() {
        int instType = ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType();
        CmmUser mine = ConfInstMgr.getInstance().getConfInst(instType).getMyself();
        if (mine == null) {
            return INVALID_AUDIO_TYPE;
        }
        ConfAppProtos.CmmAudioStatus status = mine.getAudioStatusObj();
        if (status == null) {
            return INVALID_AUDIO_TYPE;
        }
        return status.getAudiotype();
    }

    public void setMuteToneEnabled(boolean on) {
        //get audio session object
        AudioSessionMgr audioSessionMgr = ZmAudioMultiInstHelper.getInstance().getAudioObj(ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType());
        if (audioSessionMgr == null) {
            return;
        }
        Logger2.info(TAG, "updateMuteAudioToneEnabled =  " + on);
        audioSessionMgr.setPlaySoundWhenMuteChangeEnabled(on);
    }

    /**
     * Handles one volume broadcast. On devices whose manufacturer string matches and that lack
     * telephony, a music-stream change is first mirrored onto the voice-call stream. Then streams
     * other than the one b.a() returns are ignored, and the rest are debounced.
     */
    private void onVolumeChanged(int streamType, int volume) {
        Logger2.debug(TAG, "onVolumeChanged: streamType=" + streamType + ", value=" + volume);

        if (streamType == AudioManager.STREAM_MUSIC
                && "Amazon".equals(Build.MANUFACTURER)
                && !ZmDeviceUtils.isFeatureTelephonySupported(VideoBoxApplication.getInstance())) {
            // keep the voice call volume in step with the media volume on these devices
            if (audioManager == null) {
                audioManager = (AudioManager) VideoBoxApplication.getNonNullInstance().getSystemService(Context.AUDIO_SERVICE);
            }
            if (audioManager == null) {
                return;
            }
            // Scales by the ratio of the two maxima and truncates. For example, music 10 of max 15
            // gives 0.667; times a voice-call max of 5 that is 3.33, which is set as 3.
            float fx = (float) volume / audioManager.getStreamMaxVolume(streamType);
            int voiceCallVolume = (int) (fx * audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL));
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, voiceCallVolume, 0);
        }
        int currentSessionType = org.webrtc.voiceengine.b.a();
        if (currentSessionType != streamType) {
            // it is not session type, return
            return;
        }

        // Only a changed value reschedules. Each change cancels the pending report and posts it
        // again 1000 ms later, so a quick run of steps yields one report carrying the last value.
        if (volume != currentVolume) {
            currentVolume = volume;
            if (volumeChangeTask == null) {
                volumeChangeTask = new Runnable() {
                    @Override
                    public void run() {
                        // previousVolume is only updated in notifyVolumeChanged, so the direction
                        // is measured against the last reported value, not the last step.
                        // streamType is the one captured when the task was first built.
                        boolean increase = previousVolume < currentVolume;
                        notifyVolumeChanged(ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType(), increase, currentVolume, streamType);
                    }
                };
            }
            handler.removeCallbacks(volumeChangeTask);
            handler.postDelayed(volumeChangeTask, 1000);
        }
    }

    /**
     * 1) turn on/off audio session and also set share session;
     * 2) if turn on and phone audio was disabled, should reset microphone;
     * 3) after turn on, request audio focus;
     * @param instType
     * @param on
     * @return
     */
    public boolean setAudioSessionEnabled(int instType, boolean on) {
        Logger2.debug(TAG, "turnOnOffAudioSession type=" + instType + ", on=" + on);
        // When turning on, a failed IPC counts as phone audio not disabled, so the microphone is
        // not reset.
        boolean audioHungUp = false;
        if (on) {
            try {
                audioHungUp = PtIpcHelper.getInstance().disablePhoneAudio();
            } catch (Exception e) {
                Logger2.error(TAG, e, "disablePhoneAudio");
            }
        }

        //get audio session object
        AudioSessionMgr audioSessionMgr = ZmAudioMultiInstHelper.getInstance().getAudioObj(instType);
        if (audioSessionMgr == null) {
            Logger2.error(TAG, "turnOnOffAudioSession: get audioMgr failed");
            return false;
        }

        boolean result = audioSessionMgr.turnOnOffAudioSession(on);
        //reload microphone
        if (on) {
            if (audioHungUp) {
                //phone audio was disabled, reselect the microphone
                resetMicrophone(instType);
            }
        } else {
            // Turning off releases the microphone even if turnOnOffAudioSession failed.
            audioSessionMgr.unSelectMicrophone();
        }

        //request the audio focus
        if (result && on) {
            // Not forced, so focus is requested only when my audio connect status equals 2.
            requestAudioFocusForInst(instType, false);
        }

        //turn on share audio session
        setShareAudioSession(on);
        return result;
    }

    /**
     * switches to voip audio and starts the audio session
     * @param instType conf instance type
     * @return true audio session is turned on
     */
    public boolean connectVoip(int instType) {
        //get audio session object
        AudioSessionMgr audioSessionMgr = ZmAudioMultiInstHelper.getInstance().getAudioObj(instType);
        if (audioSessionMgr == null) {
            Logger2.error(TAG, "connectVoIP: get audioMgr failed");
            return false;
        }
        CmmUser mine = ConfInstMgr.getInstance().getConfInst(instType).getMyself();
        if (mine == null) {
            return false;
        }
        ConfAppProtos.CmmAudioStatus status = mine.getAudioStatusObj();
        if (status == null) {
            return false;
        }
        // Being on VoIP already returns false without touching the session. Telephony is hung up
        // first, and no audio goes straight to enabling the session.
        long audioType = status.getAudiotype();
        if (0L == audioType) {
            return false;
        }
        if (1L == audioType) {
            // it only call hang up.
            IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
            if (confStatus != null) {
                confStatus.hangUp();
            }
        }
        // The green-room step runs only after the session is on, and its own result does not
        // change the return value.
        boolean hasTelAudio = setAudioSessionEnabled(instType, true);
        Logger2.error(TAG, "turnOnOffAudioSession==" + hasTelAudio);
        if (hasTelAudio) {
            connectGreenRoomVoip();
            return true;
        }
        return false;
    }

    /**
     * Add foreground
     *
     * @param type foreground type
     */
    protected void addAudioForegroundType(int type) {
        // Foreground types are added only on Android U and later. Type 6 needs RECORD_AUDIO and
        // type 8 needs BLUETOOTH_CONNECT; any other type passes without a permission check.
        if (!ZmOsUtils.isAtLeastU()) {
            return;
        }
        if (type == 6
                && !PermissionUtils.hasPermission(VideoBoxApplication.getNonNullInstance(), Manifest.permission.RECORD_AUDIO)) {
            return;
        }
        if (type == 8
                && !PermissionUtils.hasPermission(VideoBoxApplication.getNonNullInstance(), Manifest.permission.BLUETOOTH_CONNECT)) {
            return;
        }
        Logger2.info(TAG, "addAudioForegoundType(%d)", type);
        ConfAudioHelper.addForegroundServiceType(type);
    }

    /**
     * No conf context means not blocked. A stored audio choice other than 0 or 3 blocks telephony
     * auto-connect.
     */
    private boolean isAutoConnectBlocked() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (confContext != null) {
            int audioChoiceType = confContext.getUserAudioChoice();
            if (audioChoiceType != 0 && audioChoiceType != 3) {
                Logger2.info(TAG, "blockAutoConnectAudio audioChoiceType=%d", audioChoiceType);
                return true;
            }
        }
        return false;
    }

    /**
     * Spends the one-shot flag before requesting, so a failed request is not retried until
     * releaseConfResource. It always forces the request for the current instance.
     */
    private void requestAudioFocus(long confAudioType) {
        if (!needAudioFocus) {
            // already requested audio focus
            return;
        }
        if (confAudioType == 2L) {
            // no audio, never request audio focus
            return;
        }
        Logger2.info(TAG, "requestAudioFocus for autoConnectAudio, audioType = %d, AutoConnectAudioType = %d", confAudioType, ConfPolicyUtils.getAutoConnectAudio());
        needAudioFocus = false;
        int instType = ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType();
        requestAudioFocusForInst(instType, true);
    }

    /**
     * Abandons focus only when a helper exists and the status object's recording flag is set, then
     * clears that flag; the helper itself stays stored. Pending connectTask runs are cancelled
     * either way.
     */
    public void releaseAudioFocus() {
        AudioFocusRequest2 audioFocusRequest2 = ConfInstMgr.getInstance().getConfInstStatus().getHelper();
        if (audioFocusRequest2 != null && ConfInstMgr.getInstance().getConfInstStatus().isRecording()) {
            audioFocusRequest2.abandonFocus();
            ConfInstMgr.getInstance().getConfInstStatus().setRecording(false);
        }
        handler.removeCallbacks(connectTask);
    }

    /**
     * Reapplies the audio of whichever instance is current when the task runs, not when it was
     * posted.
     */
    protected Runnable connectTask = new Runnable() {
        @Override
        public void run() {
            onAudioInstChanged(ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType());
        }
    };

    //request audio manager audio focus, unless forced only when my audio is connected
    public void requestAudioFocusForInst(int instType, boolean force) {
        // Requests that are not forced need my audio connect status to equal 2.
        if (!force) {
            if (!isAudioConnected(instType)) {
                return;
            }
        }
        ConfInstStatus confStatusObj = ConfInstMgr.getInstance().getConfInstStatus();
        // The helper lives in the shared status object, so one listener serves every instance. Its
        // instType is the one captured when the helper was first built, and later calls for
        // another instance still report to that one.
        AudioFocusRequest2 audioFocusRequest2 = confStatusObj.getHelper();
        if (audioFocusRequest2 == null) {
            audioFocusRequest2 = new AudioFocusRequest2(new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    Logger2.debug(TAG, "onAudioFocusChange: " + focusChange);
                    switch (focusChange) {
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                        case AudioManager.AUDIOFOCUS_LOSS:
                            setAudioFocusState(instType, false);
                            break;
                        case AudioManager.AUDIOFOCUS_GAIN:
                        case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                        case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                        case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE:
                            setAudioFocusState(instType, true);
                            break;
                    }
                }
            });
            confStatusObj.setHelper(audioFocusRequest2);
            // A new helper asks for focus at once. The check below then asks again for any helper
            // whose hasFocus is false, including a new one whose first request left it false.
            if (audioFocusRequest2.requestFocus()) {
                setAudioFocusState(instType, true);
            }
        }
        if (!audioFocusRequest2.hasFocus && audioFocusRequest2.requestFocus()) {
            setAudioFocusState(instType, true);
        }
    }

    /**
     * resume audio paused by a phone call
     * @param instType instance type
     */
    public void resumeAudio(int instType) {
        ConfInstStatus confStatusObj = ConfInstMgr.getInstance().getConfInstStatus();
        Logger2.debug(TAG, "resumeAudio, mIsAudioStoppedByCallOffHook=%b", confStatusObj.isLocked());
        // Acts only after pauseAudio set the in-meeting flag, and only while the paused flag is
        // set; in all other cases it returns without changes.
        if (!confStatusObj.isInMeeting()) {
            return;
        }
        if (confStatusObj.isPaused()) {
            AudioSessionMgr audioMgr = ZmAudioMultiInstHelper.getInstance().getAudioObj(instType);
            if (audioMgr == null) {
                return;
            }
            CmmUser mine = ConfInstMgr.getInstance().getConfInst(instType).getMyself();
            if (mine == null) {
                return;
            }
            // Playout restarts before the status check, so a missing status leaves playout on and
            // both flags still set.
            audioMgr.startPlayout();
            //turn on audio
            ConfAppProtos.CmmAudioStatus audioStatus = mine.getAudioStatusObj();
            if (audioStatus == null) {
                return;
            }
            long audioType = audioStatus.getAudiotype();
            if (audioType == 0L) {
                // VoIP capture restarts only when pauseAudio marked it ready and my status now
                // reports muted.
                if (confStatusObj.isReady()) {
                    boolean isMuted = audioStatus.getIsMuted();
                    if (isMuted) {
                        audioMgr.startAudio();
                    }
                }
            }
            // Clearing both flags lets the next pauseAudio act again. The instance audio is
            // reapplied 2000 ms later on handler, and releaseConfResource can cancel that.
            confStatusObj.setInMeeting(false);
            confStatusObj.setReady(false);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onAudioInstChanged(instType);
                }
            }, 2000);
        }
    }

    /**
     * Returns at once while an earlier pause is still in effect, without calling onAudioPaused.
     * Otherwise, with the paused flag set, it stops capture for unmuted VoIP and marks it ready,
     * turns the loudspeaker off, stops playout and records the pause. onAudioPaused runs unless a
     * missing session, user or status returned early.
     */
    public void pauseAudio(int instType) {
        ConfInstStatus confStatusObj = ConfInstMgr.getInstance().getConfInstStatus();
        Logger2.debug(TAG, "pauseAudio, mIsAudioStoppedByCallOffHook=%b", confStatusObj.isInMeeting());
        if (confStatusObj.isInMeeting()) {
            return;
        }
        if (isConfAudioActive()) {
            AudioSessionMgr audioMgr = ZmAudioMultiInstHelper.getInstance().getAudioObj(instType);
            if (audioMgr == null) {
                return;
            }
            CmmUser mine = ConfInstMgr.getInstance().getConfInst(instType).getMyself();
            if (mine == null) {
                return;
            }
            ConfAppProtos.CmmAudioStatus audioStatus = mine.getAudioStatusObj();
            if (audioStatus == null) {
                return;
            }
            if (audioStatus.getAudiotype() == 0L && !audioStatus.getIsMuted()) {
                audioMgr.stopAudio();
                confStatusObj.setReady(true);
            }
            audioMgr.setLoudSpeakerStatus(false);
            audioMgr.stopPlayout();
            confStatusObj.setInMeeting(true);
            audioStateSaved = true;
        }
        onAudioPaused(instType);
    }

    public boolean hasPureCallinUsers(int instType, Context context) {
        boolean hasTel = UiUtils.hasTelephony(context);
        if (hasTel) {
            return false;
        }
        CmmUser myself = ConfInstMgr.getInstance().getConfInst(instType).getMyself();
        if (myself == null) {
            return false;
        }
        ConfAppProtos.CmmAudioStatus audioStatusObj = myself.getAudioStatusObj();
        if (audioStatusObj == null) {
            return false;
        }
        MeetingInfoProtos.MeetingInfoProto meetingInfoProto = ZmAudioMultiInstHelper.getInstance().getDefault().getMeetingItem();
        if (meetingInfoProto == null) {
            return false;
        }
        boolean pureCallinOnly = (audioStatusObj.getAudiotype() == 2L && !meetingInfoProto.getIsSelfTelephonyOn());
        boolean dropIt = false;
        if (pureCallinOnly) {
            IDefaultConfInst confInst = ConfInstMgr.getInstance().getDefaultConfInst();
            int pureCnt = confInst.getPureCallinUserCount();
            if (pureCnt == 0 && ConfHelper2.isViewOnlyTelephonyCountEnabled()) {
                dropIt = pureCnt + confInst.getViewOnlyTelephonyUserCount() > 0;
            } else {
                dropIt = pureCnt > 0;
            }
        }
        return pureCallinOnly && dropIt;
    }

    /**
     * A missing status is treated as type 2. VoIP releases the microphone before disconnectAudio;
     * then the UI gets the preemption action with the old type cast to int, and onAudioPreempted
     * runs last. The result is true whenever my user exists, whatever disconnectAudio did.
     */
    public boolean disableConfAudio() {
        AudioSessionMgr audioMgr = ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj();
        if (audioMgr == null) {
            Logger2.error(TAG, "disableConfAudio: get audioMgr failed");
            return false;
        }
        CmmUser mine = ZmCmmUserMultiHelper.getInstance().getCurrentInstUserSetting().getMyself();
        if (mine == null) {
            return false;
        }
        ConfAppProtos.CmmAudioStatus audioStatus = mine.getAudioStatusObj();
        long audioType = 2L;
        if (audioStatus != null) {
            audioType = audioStatus.getAudiotype();
        }
        if (audioType == 0L) {
            audioMgr.unSelectMicrophone();
        }
        disconnectAudio();
        int instType = ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType();
        ConfStateManager.getInstance().getMessageHandler().handleConfUICmd(new ConfUICommand(new ConfUICmdData(instType, ZmConfUICmdType.ACTION_PREEMPTION_AUDIO), (int) audioType));
        onAudioPreempted();
        return true;
    }


    /**
     * Writes the active flag that isAudioSuspended reads.
     */
    public void setAudioPaused(boolean paused) {
        ConfInstMgr.getInstance().getConfInstStatus().setActive(paused);
    }

    /** Set when I mute or unmute my own audio. */
    public void setMutedByMyself(boolean mutedByMyself) {
        this.mutedByMyself = mutedByMyself;
    }

    /** An audio request that the next audio toggle consumes. */
    public boolean hasPendingAudioRequest() {
        return pendingAudioRequest;
    }

    public void setPendingAudioRequest(boolean pending) {
        this.pendingAudioRequest = pending;
    }

    /** Whether pauseAudio saved the audio state that restoreAudioState brings back. */
    public boolean isAudioStateSaved() {
        return audioStateSaved;
    }

    /**
     * Only resets the flag; it does not undo anything pauseAudio did.
     */
    public void clearSavedAudioState() {
        audioStateSaved = false;
    }

    /**
     * Same as resumeAudio; it neither reads nor clears audioStateSaved.
     */
    public void restoreAudioState(int instType) {
        resumeAudio(instType);
    }

    /** Ends the meeting's audio session (the personal meeting's cleanAudio): the audio is disconnected. */
    public void cleanAudioSession() {
        disconnectAudio();
    }

    /** Records whether the conference audio was cleaned up: the conference state no longer counts its audio as set up. */
    public void setAudioCleaned(boolean cleaned) {
        ConfInstMgr.getInstance().getConfState().setAudioOn(!cleaned);
    }

    /** Reads my audio of the instance again: asks for the audio focus (forced, or only when my audio is connected) and sets the route. */
    public void refreshAudioStatus(int instType, boolean force) {
        // Focus is requested before onAudioInstChanged, so the subclass already has the focus
        // state this call produced.
        requestAudioFocusForInst(instType, force);
        onAudioInstChanged(instType);
    }

    /**
     * A request that needs my audio (1: raise the hand to speak). While a phone call holds the meeting audio
     * nobody could hear me, so the manager takes the request and tells me why instead of passing it on.
     */
    public boolean handleRequest(int requestType, ZMActivity activity) {
        // Returns true when the request is consumed here. Any other request type, or any request
        // while the muted flag is clear, goes back to the caller.
        if (requestType == 1 && isAudioHeld()) {
            us.zoom.uicommon.widget.ZmToast.show(us.zoom.videomeetings.R.string.zm_msg_audio_stopped_by_call_offhook, Toast.LENGTH_LONG);
            return true;
        }
        return false;
    }

    /** The video leadership (spotlight) mode last acted on; -1 before any. */
    private int handledSpotlightMode = -1;

    /** Whether this spotlight mode was already acted on; from now on it counts as handled. */
    public boolean isSpotlightHandled(int leaderMode) {
        // For example, calls with 3, 3 and then 4 return false, true and false.
        // releaseConfResource resets the memory to -1.
        boolean handled = handledSpotlightMode == leaderMode;
        handledSpotlightMode = leaderMode;
        return handled;
    }

    /** Stops listening to the phone state and to volume changes (the listeners the meeting screen started). */
    public void stopAudioListener(ZMActivity activity) {
        // The activity doubles as the context whose application context unregisters the receiver.
        stopPhoneStateListening();
        unregisterVolumeReceiver(activity);
    }

    /** Switches the loudspeaker of the current instance's audio on or off, the other way from how it is now. */
    public void toggleSpeaker(ZMActivity activity) {
        int instType = ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType();
        AudioSessionMgr audioSessionMgr = ZmAudioMultiInstHelper.getInstance().getAudioObj(instType);
        if (audioSessionMgr == null) {
            return;
        }
        // Hands the inverted loudspeaker state to onAudioStatusChanged, which applies it; nothing
        // changes when the instance has no session.
        onAudioStatusChanged(instType, !audioSessionMgr.getLoudSpeakerStatus());
    }

    /** My audio was disconnected outside this manager: the audio focus is given up and the UI reads my audio again. */
    public void onAudioDisconnected() {
        releaseAudioFocus();
        updateAudioStatus();
    }

    /** Tells the UI that my audio status changed, so it reads it again. */
    public void updateAudioStatus() {
        int instType = ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType();
        ConfStateManager.getInstance().getMessageHandler().handleConfUICmd(new ConfUICommand(new ConfUICmdData(instType, ZmConfUICmdType.MY_AUDIO_STATUS_CHANGED), new OnAudioStatusChangedInfo(instType, true)));
    }

    private boolean isAudioConnected(int instType) {
        CmmUser mine = ConfInstMgr.getInstance().getConfInst(instType).getMyself();
        // Connected means my connect status equals 2; a missing user counts as not connected.
        return mine != null && mine.getAudioConnectStatus() == 2;
    }

    public boolean isAudioConnected() {
        return isAudioConnected(ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType());
    }

    /**
     * Only cmd 5 is handled: it sets the paused flag that isConfAudioActive reads, runs
     * onAudioStopped, then reapplies the audio of the event's instance. Other commands return
     * false to the caller.
     */
    protected boolean handleAudioUserCmd(ConfStatusData data) {
        final int cmd = data.getCmd();
        if (cmd == 5) {
            ConfInstMgr.getInstance().getConfInstStatus().setPaused(true);
            onAudioStopped();
            onAudioInstChanged(data.getInstType());
            return true;
        }
        return false;
    }

    /**
     * Registered by listenPhoneStateForRingerMode. It restores the ringer mode before the off-hook
     * and idle hooks, and it is the only listener that reports ringing. Data-connection changes
     * are registered for but ignored.
     */
    private class RingerPhoneStateListener extends PhoneStateListener {

        @Override
        public void onCallStateChanged(int state, String arg1) {
            super.onCallStateChanged(state, arg1);
            switch (state) {
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    restoreRingerMode();
                    onCallOffHook(ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType());
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    onCallRinging();
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    restoreRingerMode();
                    onCallIdle();
                    break;
            }
        }

        @Override
        public void onDataConnectionStateChanged(int state, int networkType) {
        }
    }

    /**
     * Registered by listenPhoneState. Off-hook reaches onCallOffHook only when CallStateUtils
     * finds no in-app call, ringing is ignored, and idle always reaches onCallIdle.
     */
    private class PhoneCallStateListener extends PhoneStateListener {

        @Override
        public void onCallStateChanged(int state, String arg1) {
            super.onCallStateChanged(state, arg1);
            switch (state) {
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (!CallStateUtils.isInAppCall(VideoBoxApplication.getGlobalContext())) {
                        onCallOffHook(ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType());
                    }
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    onCallIdle();
                    break;
            }
        }

        @Override
        public void onDataConnectionStateChanged(int state, int networkType) {
        }
    }

    /**
     * Registers only once; later calls do nothing until unregisterVolumeReceiver clears the field.
     * Missing extras arrive as -1 and still go to onVolumeChanged, where the stream comparison
     * decides.
     */
    public void registerVolumeReceiver(Context context) {
        if (volumeReceiver == null) {
            volumeReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    boolean result = intent != null && AudioManager.VOLUME_CHANGED_ACTION.equals(intent.getAction());
                    if (result) {
                        int streamType = intent.getIntExtra(AudioManager.EXTRA_VOLUME_STREAM_TYPE, -1);
                        int volume = intent.getIntExtra(AudioManager.EXTRA_VOLUME_STREAM_VALUE, -1);
                        onVolumeChanged(streamType, volume);
                    }
                }
            };
            IntentFilter volumeFilter = new IntentFilter();
            volumeFilter.addAction(AudioManager.VOLUME_CHANGED_ACTION);
            context.getApplicationContext().registerReceiver(volumeReceiver, volumeFilter);
        }
    }

    /**
     * Stores the volume as previousVolume, then converts it to a rounded percentage of the stream
     * maximum; for example, 7 of 15 gives 46.67, which is sent as 47. Nothing is stored when the
     * instance has no session.
     */
    public void notifyVolumeChanged(int instType, boolean up, int volume, int streamType) {
        AudioSessionMgr audioMgr = ZmAudioMultiInstHelper.getInstance().getAudioObj(instType);
        if (audioMgr != null) {
            previousVolume = volume;
            if (audioManager == null) {
                audioManager = (AudioManager) VideoBoxApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
            }
            if (audioManager == null) {
                return;
            }
            audioMgr.notifyVolumeChanged(up, Math.round(volume * 100.0F / audioManager.getStreamMaxVolume(streamType)));
        }
    }

    /**
     * Routes the instance's meeting audio to the output the user picked (BaseAudioRouteManager.TYPE_*: speaker,
     * earpiece, wired headset, Bluetooth), as onAudioEvent applies a preferred device: the router takes it as the
     * user's choice and moves the communication device.
     */
    public void switchAudioOutput(Activity activity, int instType, int outputType) {
        // The instance only gates the call. The router comes from a shared factory, so the
        // preference applies to it whatever the instance.
        if (ZmAudioMultiInstHelper.getInstance().getAudioObj(instType) == null) {
            return;
        }
        BaseAudioRouteManager audioRouter = AudioRouteManagerFactory.getInstance().getAudioRouter();
        audioRouter.setUserPreferredDevice(outputType);
        audioRouter.updateCommunicationDevice();
    }

    /**
     * Whether an action that needs my audio (raising the hand) must first ask me to connect audio:
     * I am in the instance without any audio (audio type 2) and the screen is still up.
     */
    public boolean shouldPromptConnectAudio(int instType, @androidx.annotation.Nullable ZMActivity activity) {
        // A missing or finishing activity, a missing user or a missing status each give false, so
        // only a live screen with a known no-audio status prompts.
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        CmmUser myself = ConfInstMgr.getInstance().getConfInst(instType).getMyself();
        if (myself == null) {
            return false;
        }
        ConfAppProtos.CmmAudioStatus audioStatus = myself.getAudioStatusObj();
        return audioStatus != null && audioStatus.getAudiotype() == 2L;
    }

    /**
     * The meeting asks to show the audio selection: it needs no dialog when I already have audio in
     * the current instance, or when the auto-connect policy connects it now.
     */
    public boolean isAudioSelectionHandled(@androidx.annotation.Nullable ZMActivity activity) {
        if (activity == null) {
            return false;
        }
        int instType = ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType();
        CmmUser myself = ConfInstMgr.getInstance().getConfInst(instType).getMyself();
        // A null user skips the first branch, so auto-connect is tried. A user with audio type 2
        // is tried too, while any other user needs no dialog.
        if (myself != null && !shouldPromptConnectAudio(instType, activity)) {
            return true;
        }
        return tryAutoConnectAudio(activity);
    }
}
