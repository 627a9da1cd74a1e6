/*
 * Base of the SIP call audio managers: subclasses supply muting, speaker, audio mode and route
 * control, while this class holds the shared wiring. init registers a call status listener and an
 * internal audio source listener, and fetches the system AudioManager. When a new call is
 * generated, the current audioSourceType is pushed to every registered AudioSourceListener. The
 * internal listener looks up the speaker and microphone names for that type and hands them to the
 * audio controller. The class also probes devices (earpiece, inputs) and can release the phone
 * audio so a meeting can take its microphone back.
 */
package us.zoom.zphone.server;

import android.content.Context;
import android.media.AudioDescriptor;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioProfile;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import us.zoom.common.setting.audio.AudioSettingHelper;
import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.core.TaskRunner;
import us.zoom.libtools.utils.PermissionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.bridge.ServiceBridge;
import us.zoom.module.api.IMainService;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;
import us.zoom.zphone.AudioFocusManager;

public abstract class BaseSipAudioManager {
    private static final String LOG_TAG = "CmmBaseSipAudioMgr";

    /**
     * Holds AudioSourceListener entries; notifyAudioSourceChanged casts every entry to that type,
     * so only such listeners may be added.
     */
    private final ListenerRegistry listeners = new ListenerRegistry();

    protected AudioManager audioManager;
    protected boolean callActive;
    /**
     * Result of hasEarpiece; null until the first successful probe, then reused for every later
     * call.
     */
    protected Boolean hasEarpieceCache;

    /**
     * Type handed to getDeviceNames and to every listener; it stays 0 unless a subclass changes
     * it.
     */
    protected int audioSourceType = 0;
    protected boolean phoneAudioDisabled = false;

    private final AudioSourceListener audioSourceListener = new AudioSourceListener() {
        @Override
        public void onAudioSourceTypeChanged(int audioSourceType) {
            // The selection holds the speaker name, then the microphone name, and on some results
            // a third entry that is sent on as the device GUID.
            String[] names = BaseSipAudioManager.this.getDeviceNames(audioSourceType);
            BaseSipAudioManager.this.notifyAudioDeviceChanged(names[0], names[1]);
            if (names.length == 3) {
                CmmSipApi.setAudioAndroidGuid(names[2]);
            }
        }
    };

    private ICallServiceListenerUI.EmptyCallServiceListener callStatusListener = new ICallServiceListenerUI.EmptyCallServiceListener() {
        @Override
        public void OnCallStatusUpdate(String callId, int status) {
            // On an ended status the manager no longer counts a call as active and resets audio
            // focus through requestFocus(0).
            if (CmmSIPCallManager.getInstance().isEndedState(status)) {
                callActive = false;
                AudioFocusManager.getInstance().requestFocus(0);
            }
        }

        @Override
        public void OnNewCallGenerated(String callId, int countryCode) {
            super.OnNewCallGenerated(callId, countryCode);
            // Each new call re-applies the current source type, which through audioSourceListener
            // selects the speaker and microphone in the controller.
            notifyAudioSourceChanged();
        }
    };

    public abstract void setMicrophoneMuted(boolean mute);

    /**
     * Returns false without touching devices when no audio controller exists yet; otherwise
     * returns the controller's own result.
     */
    private boolean notifyAudioDeviceChanged(String speaker, String microphone) {
        IAudioController controller = IAudioController.Companion.getInstance();
        if (controller == null) {
            Logger2.info(LOG_TAG, "[audioDeviceChanged], sipAPI is NULL");
            return false;
        }

        Logger2.info(LOG_TAG, "[audioDeviceChanged]speaker:%s,mic:%s", speaker, microphone);
        return controller.setAudioDevice(speaker, microphone);
    }

    public abstract void handleCallEvent(Context context, long nSessionID, int nState);

    public abstract boolean isActive();

    protected abstract void releaseResources();

    public abstract void reset();

    public long getStartTime() {
        return 0;
    }

    public abstract void setHold(boolean hold);

    public abstract boolean isPhoneAudioActive();

    public abstract boolean hasActiveCall();

    public abstract boolean isConnected();

    public abstract boolean isMuted();

    public abstract void setSpeakerphone(boolean on);

    public abstract void startAudio();

    protected abstract void stopAudio();

    protected abstract void updateAudioRoute();

    public abstract void endAudio();

    protected abstract void applyAudioMode(boolean isRingback);

    /** Puts the call audio back on its default route: the speaker is turned off and the route applied. */
    public void resetRoute() {
        setSpeakerphone(false);
        updateAudioRoute();
    }

    /** Applies the current route again, e.g. after another app or a meeting moved the audio. */
    public void restoreAudioRoute() {
        updateAudioRoute();
    }

    /** An incoming call is being accepted: the call audio mode and route are set before it connects. */
    public void onAcceptCall() {
        applyAudioMode(false);
        updateAudioRoute();
    }

    /** Sets up the audio session of an outgoing call, with the ringback mode while it rings. */
    public void initAudioSession(boolean isRingback) {
        applyAudioMode(isRingback);
        updateAudioRoute();
    }

    /** The output can be moved between devices: a Bluetooth headset is connected and may be used. */
    public boolean isAudioRouteSwitchable() {
        return audioroute.device.HeadsetUtil.getInstance().isBluetoothHeadsetConnected() && hasBluetoothConnectPermission();
    }

    /** Whether the call starts on the speaker. */
    public void setSpeakerDefault(boolean on) {
        setSpeakerphone(on);
    }

    public void addAudioSourceListener(AudioSourceListener listener) {
        // Drop an earlier registration so the listener is held only once
        for (ZmMarker marker : this.listeners.getAll()) {
            // Identity comparison, so an equal but distinct listener object is still added as a
            // separate entry.
            if (marker == listener) {
                removeAudioSourceListener(listener);
            }
        }
        this.listeners.add(listener);
    }

    public void removeAudioSourceListener(AudioSourceListener listener) {
        this.listeners.remove(listener);
    }

    /**
     * Returns false and leaves audio untouched when canHoldPhoneAudio refuses. Otherwise it stops
     * playout and unselects the microphone through the main service when that service is
     * available, and returns true even when it is not.
     */
    public boolean disablePhoneAudio(boolean force) {
        String LOG_TAG = BaseSipAudioManager.LOG_TAG;
        Logger2.info(LOG_TAG, "disablePhoneAudio start, force:%b", force);

        if (!canHoldPhoneAudio(force)) {
            Logger2.info(LOG_TAG, "[holdPhoneAudio]not holdPhoneAudio");
            return false;
        }
        IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
        if (service != null) {
            service.stopPlayout();
        }
        if (service != null) {
            service.unSelectMicrophone();
        }

        Logger2.info(LOG_TAG, "disablePhoneAudio end");
        return true;
    }

    public String[] getCurrentDeviceNames() {
        return getDeviceNames(this.audioSourceType);
    }

    public int getAudioSourceType() {
        return this.audioSourceType;
    }

    /**
     * Before Android 12, BLUETOOTH_CONNECT is not a runtime permission, so it counts as granted.
     */
    public boolean hasBluetoothConnectPermission() {
        if (ZmOsUtils.isAtLeastS()) {
            return PermissionUtils.hasPermission(ZmBaseApplication.getAppContext(), "android.permission.BLUETOOTH_CONNECT");
        }
        return true;
    }

    /**
     * Probes once and caches the answer: on Android 6 and later through findAudioDevice, earlier
     * through AudioManager members reached by reflection.
     */
    public boolean hasEarpiece() {
        Boolean cachedVal = this.hasEarpieceCache;
        if (cachedVal != null) {
            return cachedVal.booleanValue();
        }

        if (ZmOsUtils.isAtLeastM()) {
            this.hasEarpieceCache = findAudioDevice(false, AudioDeviceInfo.TYPE_BUILTIN_EARPIECE) != null;
        } else {
            // Older releases only expose the output device mask through hidden AudioManager members
            try {
                Method m = AudioManager.class.getMethod("getDevicesForStream", int.class);
                Field f = AudioManager.class.getField("DEVICE_OUT_EARPIECE");
                int DEVICE_OUT_EARPIECE = f.getInt(null);
                // If audioManager is still null, the reflective invoke throws, and the catch below
                // turns that into a cached false.
                Object val = m.invoke(this.audioManager, 0);
                if (val == null) {
                    // A null result returns false without caching, so the next call probes again.
                    return false;
                }
                int out = (Integer) val;
                // The earpiece counts as present only when every bit of its mask is set in the
                // returned device mask.
                if ((out & DEVICE_OUT_EARPIECE) == DEVICE_OUT_EARPIECE) {
                    this.hasEarpieceCache = Boolean.TRUE;
                } else {
                    this.hasEarpieceCache = Boolean.FALSE;
                }
            } catch (Throwable e) {
                Logger2.error(LOG_TAG, "[hasEarpiece] Error:", e);
                this.hasEarpieceCache = Boolean.FALSE;
            }
        }

        return this.hasEarpieceCache;
    }

    /**
     * Call this before relying on audioManager: until it is set, listInputDevices returns null and
     * the older hasEarpiece probe fails.
     */
    public void init() {
        ICallServiceListenerUI.getInstance().addListener(this.callStatusListener);
        addAudioSourceListener(this.audioSourceListener);

        Context ctx = ZmBaseApplication.getAppContext();
        // An AudioManager that is already set is kept; without an app context none is fetched.
        if (this.audioManager == null && ctx != null) {
            AudioManager mgr = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
            this.audioManager = mgr;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Mode changes are only logged, on the main executor; the listener API exists from
                // Android 12.
                mgr.addOnModeChangedListener(ctx.getMainExecutor(), (int mode) -> Logger2.info(LOG_TAG, "AudioManager, onModeChanged, mode:" + mode));
            }
        }
    }

    public boolean isAudioReady() {
        // Needs Bluetooth permission plus either an active call or active phone audio, as the
        // subclass reports them.
        return hasBluetoothConnectPermission() && (hasActiveCall() || isPhoneAudioActive());
    }

    /**
     * The retrieve runs on TaskRunner only after the phone audio was released; its exceptions are
     * dropped and only the boolean result is logged.
     */
    public void retrieveConfMicrophone(boolean force) {
        if (disablePhoneAudio(force)) {
            TaskRunner.execute(() -> {
                try {
                    IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
                    boolean b = service != null && service.tryRetrieveConfMicrophone();
                    Logger2.info(LOG_TAG, "tryRetrieveConfMicrophone:%b", b);
                } catch (Exception ignore) { }
            });
        }
    }

    /**
     * Returns null without an app context; otherwise the AudioSettingHelper selection for the
     * given source type.
     */
    public String[] getDeviceNames(int audioSourceType) {
        Context ctx = ZmBaseApplication.getAppContext();
        if (ctx == null) {
            return null;
        }
        return AudioSettingHelper.getInstance().getDeviceSelection(ctx, audioSourceType);
    }

    /**
     * Logs each input device, with its address only on Android 9 and later, and returns a mutable
     * copy of the array. Returns null before init sets audioManager.
     */
    public List<AudioDeviceInfo> listInputDevices() {
        if (this.audioManager == null) {
            return null;
        }
        AudioDeviceInfo[] list = this.audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS);
        for (AudioDeviceInfo info : list) {
            String address = ZmOsUtils.isAtLeastP() ? info.getAddress() : "";
            Logger2.info(LOG_TAG, "id:%d,name:%s,type:%d,address:%s", info.getId(),
                info.getProductName(), info.getType(), StringUtils.safeString(address));
        }
        return new ArrayList<>(Arrays.asList(list));
    }

    /**
     * Calls listeners in registry order on the calling thread, all with the current
     * audioSourceType.
     */
    protected void notifyAudioSourceChanged() {
        for (ZmMarker listener: this.listeners.getAll()) {
            ((AudioSourceListener) listener).onAudioSourceTypeChanged(this.audioSourceType);
        }
    }

    public void logAudioDevices(boolean isInputs) {
        dumpAudioDevices(isInputs);
    }

    /**
     * Unlike listInputDevices, this fetches the AudioManager itself when init has not run, and
     * keeps it. Each device becomes one log line: id, product name, type, source and sink flags,
     * then its descriptors and profiles on Android 12 and later.
     */
    private void dumpAudioDevices(boolean isInputs) {
        if (this.audioManager == null) {
            Context ctx = ZmBaseApplication.getAppContext();
            if (ctx == null) {
                return;
            }
            this.audioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
        }

        if (this.audioManager == null) {
            return;
        }

        AudioDeviceInfo[] list = this.audioManager.getDevices(isInputs ? AudioManager.GET_DEVICES_INPUTS : AudioManager.GET_DEVICES_OUTPUTS);
        for (AudioDeviceInfo info : list) {
            StringBuilder builder = new StringBuilder();
            builder.append(info.getId());
            builder.append(",");
            builder.append(info.getProductName());
            builder.append(",");
            builder.append(info.getType());
            builder.append(",");
            builder.append(info.isSource());
            builder.append(",");
            builder.append(info.isSink());
            builder.append(".");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                builder.append("desc:");
                for (AudioDescriptor desc : info.getAudioDescriptors()) {
                    builder.append(desc.toString());
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                builder.append("profile:");
                for (AudioProfile profile : info.getAudioProfiles()) {
                    builder.append(profile.toString());
                }
            }
            Logger2.info(LOG_TAG, builder.toString());
        }
    }

    protected AudioDeviceInfo findAudioDevice(boolean isInput, int type) {
        Context ctx = ZmBaseApplication.getAppContext();
        if (ctx == null) {
            return null;
        }
        return AudioSettingHelper.getInstance().getAudioDeviceInfo(ctx, isInput, type);
    }

    /**
     * Refuses only when not forced and no SIP calls are cached. A valid current call shows a toast
     * but does not refuse, so the caller still releases the audio. For example, force false with
     * no cached calls gives false, and force true always gives true.
     */
    private boolean canHoldPhoneAudio(boolean force) {
        if (!force && !CmmSIPCallManager.getInstance().hasSipCallsInCache()) {
            Logger2.info(LOG_TAG, "[holdPhoneAudio]not hasSipCallsInCache");
            return false;
        } else if (CmmSIPCallManager.getInstance().isCurrentCallValid()) {
            ZmToast.show(R.string.zm_sip_inhold_in_call_offhook_803174, 1);
        }
        return true;
    }

    public interface AudioSourceListener extends ZmMarker {
        void onAudioSourceTypeChanged(int audioSourceType);
    }
}
