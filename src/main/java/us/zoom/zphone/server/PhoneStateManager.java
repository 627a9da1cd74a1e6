/*
 * Routes the audio of SIP calls through the platform AudioManager and follows the carrier phone's
 * call state through a TelephonyManager listener. handleCallEvent drives the call lifecycle: a
 * non-ended state marks the call active and runs startAudio (focus, then mode, then route), and an
 * ended state runs endAudio, which drops the mode and releases focus and speaker. setHold toggles
 * between stopAudio and startAudio without clearing the call. Carrier state changes are stored in
 * phoneCallState and then fanned out to two listener registries. Busy checks combine that state
 * with flags that callers set: inPhoneCall, meetingCheckPending and the meeting audio session.
 */
package us.zoom.zphone.server;

import android.Manifest;
import android.content.Context;
import android.media.AudioManager;
import android.telephony.TelephonyManager;

import audioroute.device.HeadsetUtil;
import us.zoom.bridge.ServiceBridge;
import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.PermissionUtils;
import us.zoom.module.api.IMainService;
import us.zoom.zphone.AudioFocusManager;
import us.zoom.zphone.SipAudioRouteMgrFactory;

/**
 * Default audio route manager of SIP calls (used when calls don't go through the system connection
 * service). It also follows the carrier phone's call state, so SIP calls can yield to a GSM call,
 * and the meeting's audio session state.
 */
public class PhoneStateManager extends BaseSipAudioManager {

    private static final String TAG = "PhoneStateManager";

    /**
     * The defaults are no-ops, so a listener overrides only what it needs. onPhoneStateChanged
     * fires on every carrier state change and on every setInPhoneCall. onPhoneStateIdle comes just
     * before it when the carrier goes idle. onPhoneStateReset fires when
     * setPhoneStateActive(false) is called.
     */
    public interface PhoneStateListener extends ZmMarker {
        default void onPhoneStateChanged() {}

        default void onPhoneStateReset() {}

        default void onPhoneStateIdle() {}
    }

    /**
     * IDLE gives onPhoneCallEnded and OFFHOOK gives onPhoneCallOffHook. A RINGING state calls
     * neither of them.
     */
    public interface PhoneCallListener extends ZmMarker {
        default void onPhoneCallEnded() {}

        default void onPhoneCallOffHook() {}
    }

    /**
     * Created lazily under the class lock in getInstance.
     */
    private static PhoneStateManager instance;

    /**
     * onPhoneCallStateChanged casts each entry to the interface of its registry. The typed add
     * methods keep each registry holding only that type.
     */
    private final ListenerRegistry stateListeners = new ListenerRegistry();
    private final ListenerRegistry callListeners = new ListenerRegistry();

    /**
     * Non-null once registration succeeded. listenPhoneState uses it to avoid registering a second
     * time.
     */
    private android.telephony.PhoneStateListener telephonyListener;
    /**
     * Starts as IDLE, so before permission is granted hasOngoingCall is false and
     * shouldKeepIncomePop is true.
     */
    private int phoneCallState = TelephonyManager.CALL_STATE_IDLE;
    /**
     * Only enabled gates startAudio. suppressed only affects isPhoneEnabled.
     */
    private boolean enabled = true;
    private boolean suppressed;
    /**
     * Set from outside through setInPhoneCall. It makes isPhoneBusy true whatever the carrier
     * state is.
     */
    private boolean inPhoneCall;
    /**
     * Set true by each non-ended call event and cleared through setPhoneStateActive(false).
     * isCallAudioActive needs both this and callActive.
     */
    private boolean phoneStateActive;
    private boolean meetingCheckPending;
    private boolean meetingAudioSessionOn;
    /**
     * Mirrors the last setMicrophoneMuted value, even when audioManager is null.
     */
    private boolean muted;
    private boolean onHold;

    private PhoneStateManager() {}

    public static synchronized PhoneStateManager getInstance() {
        if (instance == null) {
            instance = new PhoneStateManager();
        }
        return instance;
    }

    /** The audio route manager in use: this one, or the connection service's. */
    public static BaseSipAudioManager getSipAudioManager() {
        return SipAudioRouteMgrFactory.getInstance().getAudioRouteMgr();
    }

    @Override
    public void init() {
        // Registration runs after the base init. Without READ_PHONE_STATE it does nothing, and
        // onPermissionGranted retries it later.
        super.init();
        listenPhoneState();
    }

    public void addListener(PhoneStateListener listener) {
        stateListeners.add(listener);
    }

    public void removeListener(PhoneStateListener listener) {
        stateListeners.remove(listener);
    }

    public void addPhoneCallListener(PhoneCallListener listener) {
        callListeners.add(listener);
    }

    public void removePhoneCallListener(PhoneCallListener listener) {
        callListeners.remove(listener);
    }

    /** READ_PHONE_STATE was granted: the carrier call state can be followed now. */
    public void onPermissionGranted() {
        listenPhoneState();
    }

    private void listenPhoneState() {
        Context ctx = ZmBaseApplication.getAppContext();
        // The guard makes repeated calls harmless. A second registration is skipped, and so is any
        // attempt without permission.
        if (ctx == null || telephonyListener != null
                || !PermissionUtils.hasPermission(ctx, Manifest.permission.READ_PHONE_STATE)) {
            return;
        }
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return;
        }
        telephonyListener = new android.telephony.PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String phoneNumber) {
                onPhoneCallStateChanged(state);
            }
        };
        try {
            // On a SecurityException the listener is dropped, so a later onPermissionGranted can
            // try again.
            tm.listen(telephonyListener, android.telephony.PhoneStateListener.LISTEN_CALL_STATE);
        } catch (SecurityException e) {
            Logger2.error(TAG, e, "listen phone state failed");
            telephonyListener = null;
        }
    }

    /**
     * The state is stored before any callback runs, so listeners that call hasOngoingCall or
     * isPhoneBusy see the new value. For example, OFFHOOK gives onPhoneCallOffHook and then
     * onPhoneStateChanged. RINGING gives only onPhoneStateChanged.
     */
    private void onPhoneCallStateChanged(int state) {
        Logger2.info(TAG, "onPhoneCallStateChanged, state:%d", state);
        phoneCallState = state;
        for (ZmMarker l : callListeners.getAll()) {
            if (state == TelephonyManager.CALL_STATE_IDLE) {
                ((PhoneCallListener) l).onPhoneCallEnded();
            } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                ((PhoneCallListener) l).onPhoneCallOffHook();
            }
        }
        for (ZmMarker l : stateListeners.getAll()) {
            // For IDLE, onPhoneStateIdle comes before onPhoneStateChanged on each listener.
            if (state == TelephonyManager.CALL_STATE_IDLE) {
                ((PhoneStateListener) l).onPhoneStateIdle();
            }
            ((PhoneStateListener) l).onPhoneStateChanged();
        }
    }

    /** Reads the carrier call state again and tells the listeners. */
    public void refreshPhoneState() {
        // Works without the registered listener but still needs the permission. If getCallState
        // throws, the error is logged and the stored state and listeners are left untouched.
        Context ctx = ZmBaseApplication.getAppContext();
        if (ctx == null || !PermissionUtils.hasPermission(ctx, Manifest.permission.READ_PHONE_STATE)) {
            return;
        }
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            try {
                onPhoneCallStateChanged(tm.getCallState());
            } catch (SecurityException e) {
                Logger2.error(TAG, e, "read phone state failed");
            }
        }
    }

    /** A carrier call is ringing or in progress. */
    public boolean hasOngoingCall() {
        return phoneCallState != TelephonyManager.CALL_STATE_IDLE;
    }

    public boolean isPhoneBusy() {
        // A ringing carrier call alone does not count as busy; it has to be off hook or flagged
        // through inPhoneCall.
        return inPhoneCall || phoneCallState == TelephonyManager.CALL_STATE_OFFHOOK;
    }

    /** An incoming SIP popup stays while no carrier call has been taken. */
    public boolean shouldKeepIncomePop() {
        return phoneCallState != TelephonyManager.CALL_STATE_OFFHOOK;
    }

    public void setInPhoneCall(boolean inPhoneCall) {
        this.inPhoneCall = inPhoneCall;
        // Listeners are told on every call, even when the value did not change.
        for (ZmMarker l : stateListeners.getAll()) {
            ((PhoneStateListener) l).onPhoneStateChanged();
        }
    }

    public void setPhoneStateActive(boolean active) {
        phoneStateActive = active;
        // true is only recorded. false resets the audio first, so listeners handling
        // onPhoneStateReset already see callActive as false.
        if (!active) {
            reset();
            for (ZmMarker l : stateListeners.getAll()) {
                ((PhoneStateListener) l).onPhoneStateReset();
            }
        }
    }

    /** Calls no longer go through the connection service: this manager routes their audio again. */
    public void onConnectionServiceDisabled() {
        // Re-applies communication mode and the route only for an active call. Unlike startAudio,
        // it requests no audio focus.
        if (callActive) {
            applyAudioMode(false);
            updateAudioRoute();
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSuppressed(boolean suppressed) {
        this.suppressed = suppressed;
    }

    public boolean isPhoneEnabled() {
        return enabled && !suppressed;
    }

    public void setMeetingCheckPending(boolean pending) {
        meetingCheckPending = pending;
    }

    public void setAudioSessionStatus(boolean on) {
        meetingAudioSessionOn = on;
    }

    public boolean isAudioInMeeting() {
        return meetingAudioSessionOn;
    }

    public boolean isInMeeting() {
        IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
        return service != null && service.isConfProcessRunning();
    }

    /** Call audio (or a pending meeting audio check) holds the audio device. */
    public boolean isAudioBusy() {
        // Flags set by callers win first. Otherwise any communication or in-call audio mode counts
        // as busy, including the mode this manager sets itself.
        if (meetingCheckPending || isPhoneBusy()) {
            return true;
        }
        AudioManager am = audioManager;
        return am != null && (am.getMode() == AudioManager.MODE_IN_COMMUNICATION || am.getMode() == AudioManager.MODE_IN_CALL);
    }

    public boolean isCallAudioActive() {
        return callActive && phoneStateActive;
    }

    public boolean isSpeakerOn() {
        return audioManager != null && audioManager.isSpeakerphoneOn();
    }

    public void setSpeakerOn(boolean on) {
        setSpeakerphone(on);
    }

    public boolean isBluetoothStarted() {
        return HeadsetUtil.getInstance().isBluetoothScoAudioOn();
    }

    /** Unmuting takes the microphone back from a muted state. */
    public void onUnmute() {
        // Only touches AudioManager when a mute is in force.
        if (muted) {
            setMicrophoneMuted(false);
        }
    }

    @Override
    public void setMicrophoneMuted(boolean mute) {
        muted = mute;
        if (audioManager != null) {
            audioManager.setMicrophoneMute(mute);
        }
    }

    @Override
    public void handleCallEvent(Context context, long nSessionID, int nState) {
        // Every non-ended event runs startAudio again, so repeated state updates re-request focus
        // and re-apply the route each time.
        if (CmmSIPCallManager.getInstance().isEndedState(nState)) {
            endAudio();
        } else {
            callActive = true;
            phoneStateActive = true;
            startAudio();
        }
    }

    @Override
    public boolean isActive() {
        return callActive;
    }

    @Override
    protected void releaseResources() {
        // Speaker is switched off with the mode so the next call does not start on speaker. Focus
        // is released last.
        if (audioManager != null) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(false);
        }
        AudioFocusManager.getInstance().abandonFocus();
    }

    @Override
    public void reset() {
        // setMicrophoneMuted also writes to AudioManager, so the mute is cleared on the device and
        // not only in the flag.
        callActive = false;
        setMicrophoneMuted(false);
        onHold = false;
        releaseResources();
    }

    @Override
    public void setHold(boolean hold) {
        onHold = hold;
        // Hold drops only the audio mode. callActive and focus stay, and resuming runs startAudio,
        // which requests focus again.
        if (hold) {
            stopAudio();
        } else {
            startAudio();
        }
    }

    @Override
    public boolean isPhoneAudioActive() {
        return callActive && !onHold && audioManager != null
                && audioManager.getMode() == AudioManager.MODE_IN_COMMUNICATION;
    }

    @Override
    public boolean hasActiveCall() {
        return callActive;
    }

    @Override
    public boolean isConnected() {
        return callActive && !onHold;
    }

    @Override
    public boolean isMuted() {
        return muted;
    }

    @Override
    public void setSpeakerphone(boolean on) {
        if (audioManager == null) {
            return;
        }
        // Turning the speaker on stops Bluetooth SCO first so the audio leaves the headset.
        // Turning it off does not restart SCO.
        if (on && HeadsetUtil.getInstance().isBluetoothScoAudioOn()) {
            HeadsetUtil.getInstance().stopBluetoothSco();
        }
        audioManager.setSpeakerphoneOn(on);
        notifyAudioSourceChanged();
    }

    @Override
    public void startAudio() {
        // When disabled, a call event still marks the call active, but no focus, mode or route is
        // applied.
        if (!enabled) {
            return;
        }
        // Focus, then mode, then route: the route step may start SCO and set the speaker, which
        // needs communication mode in place.
        AudioFocusManager.getInstance().requestFocus(AudioManager.STREAM_VOICE_CALL);
        applyAudioMode(false);
        updateAudioRoute();
    }

    @Override
    protected void stopAudio() {
        if (audioManager != null) {
            // Only resets the mode; focus and speaker are released separately by releaseResources.
            audioManager.setMode(AudioManager.MODE_NORMAL);
        }
    }

    /** A headset takes the call audio from the speaker; bluetooth needs SCO started. */
    @Override
    protected void updateAudioRoute() {
        if (audioManager == null) {
            return;
        }
        HeadsetUtil headset = HeadsetUtil.getInstance();
        // SCO is started only when a Bluetooth headset is on and SCO is not already running.
        if (headset.isBluetoothHeadsetOn() && !headset.isBluetoothScoAudioOn()) {
            headset.startBluetoothSco();
        }
        // When HeadsetUtil reports a headset, the speaker is forced off. With no headset, the
        // speaker setting is left as it was.
        if (headset.isHeadsetOn()) {
            audioManager.setSpeakerphoneOn(false);
        }
        notifyAudioSourceChanged();
    }

    @Override
    public void endAudio() {
        // Flags are cleared before the audio is torn down. releaseResources sets MODE_NORMAL again
        // and also turns off the speaker and abandons focus.
        callActive = false;
        onHold = false;
        stopAudio();
        releaseResources();
    }

    @Override
    protected void applyAudioMode(boolean isRingback) {
        if (audioManager != null) {
            // Every caller in this class passes false, so the mode set here is communication mode.
            audioManager.setMode(isRingback ? AudioManager.MODE_RINGTONE : AudioManager.MODE_IN_COMMUNICATION);
        }
    }
}
