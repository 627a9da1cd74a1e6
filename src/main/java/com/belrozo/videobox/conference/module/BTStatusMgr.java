/*
 * Routes meeting audio to a Bluetooth headset and reports the result to the current
 * AudioSessionMgr. When the device supports SCO, startBluetoothHeadset arms a retry counter and
 * posts startScoRunnable, which keeps asking HeadsetUtil to start SCO and polls until SCO audio is
 * up, the headset is gone or the retries run out. Without SCO support it switches AudioManager to
 * MODE_NORMAL and remembers the previous mode. stopBluetoothHeadset undoes whichever path was
 * taken. The notify methods feed device and SCO events back in, restart SCO after unexpected drops
 * and blacklist SCO after repeated failures, all on one shared singleton.
 */
package com.belrozo.videobox.conference.module;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;

import androidx.annotation.NonNull;

import audioroute.device.HeadsetUtil;

import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.confapp.meeting.audio.ZmAudioMultiInstHelper;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import org.webrtc.voiceengine.VoiceEngineCompat;

import us.zoom.business.common.AppConfigHolder;
import us.zoom.component.businessline.meeting.utils.MeetingSdkStateUtils;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.UiUtils;

public class BTStatusMgr {

    private static final String TAG = "ZmBTStatusMgr";

    /**
     * Not final because clearInstance replaces it with a fresh object, which drops all counters,
     * flags and the saved audio mode.
     */
    private static BTStatusMgr INSTANCE = new BTStatusMgr();

    private AudioManager audioManager;

    /**
     * Remaining SCO start attempts: startBluetoothHeadset sets it to MAX_SCO_START_RETRIES and
     * each run of startScoRunnable decrements it. A value above zero means a start is in progress;
     * success, stop and disconnect set it back to 0.
     */
    private int scoCountDown = 0;
    //开启蓝牙耳机前模式
    private int savedAudioMode = -1;
    // 蓝牙连接状态，是否SCO是否已打开
    private boolean scoConnected = false;

    // sco异常断开次数的计数
    private int scoUnexpectedDisconnectTimes = 0;

    // 记录当前不支持sco的标志
    private boolean bluetoothScoUnsupported;

    /**
     * Runs the SCO retry chain; stop, disconnect and clearInstance remove startScoRunnable from it
     * so no queued attempt fires later.
     */
    private Handler handler = new Handler();

    private static final int MAX_SCO_START_RETRIES = 4;
    /**
     * With 4 retries and 3000 ms, the first run happens at once and the countdown goes 3, 2, 1, 0
     * over four runs, each issuing startBluetoothSco; the fifth run, about 12 s in, drops to -1
     * and takes the failure path.
     */
    private static final long SCO_RETRY_DELAY_MS = 3000;

    @NonNull
    private Runnable startScoRunnable = new Runnable() {
        @Override
        public void run() {
            // Outside the conference process the runnable returns without reposting, so the chain
            // ends.
            if ((!AppConfigHolder.getInstance().isConfProcess())) {
                return;
            }
            // The headset went away mid-attempt: tear down any SCO link and zero the countdown so
            // isScoStarting turns false, then end the chain.
            if (!HeadsetUtil.getInstance().isBluetoothHeadsetOn()) {
                if (scoConnected) {
                    HeadsetUtil.getInstance().stopBluetoothSco();
                    scoConnected = false;
                }
                scoCountDown = 0;
                return;
            }
            // SCO audio is up: mark it connected, stop counting and tell the audio session;
            // returning without reposting ends the chain.
            if (HeadsetUtil.getInstance().isBluetoothScoAudioOn()) {
                Logger2.info(TAG, "mRunnableStartSco, started");
                scoConnected = true;
                scoCountDown = 0;
                AudioSessionMgr audioSessionMgr = ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj();
                if (audioSessionMgr != null) {
                    audioSessionMgr.notifyVoiceSwitchedToHeadsetOrEarSpeaker(true);
                }
                return;
            }

            // Attempts exhausted: stop SCO, blacklist it in the voice engine, then let
            // startBluetoothHeadset choose the route again. The countdown is left at -1, which
            // isScoStarting also reports as not starting.
            if (--scoCountDown < 0) {

                Logger2.info(TAG, "mRunnableStartSco, start failed");

                HeadsetUtil.getInstance().stopBluetoothSco();

                // error, no sco
                VoiceEngineCompat.blacklistBluetoothSco(true);
                startBluetoothHeadset();
                return;
            }

            // A start request is sent only while not connected; scoConnected can also be set from
            // outside by notifyBluetoothScoAudioStatus.
            if (!scoConnected) {
                Logger2.info(TAG, "mRunnableStartSco, startBluetoothSco mStartScoCountDown =%d", scoCountDown);
                HeadsetUtil.getInstance().startBluetoothSco();
            }

            // Reposting itself keeps polling until one of the returns above is reached.
            handler.postDelayed(startScoRunnable, SCO_RETRY_DELAY_MS);
        }
    };

    private BTStatusMgr() {
    }

    @NonNull
    public static synchronized BTStatusMgr getInstance() {
        return INSTANCE;
    }

    /**
     * 当前音频设备是否支持sco
     */
    private boolean isBluetoothScoSupported() {
        return VoiceEngineCompat.isBluetoothScoSupported();
    }

    /**
     * Cancels pending retries first and swallows any exception from stopping SCO, so the
     * HeadsetUtil reset and the singleton swap always happen. Callers that kept the old object
     * keep its old state.
     */
    public void clearInstance() {
        handler.removeCallbacks(startScoRunnable);
        try {
            if (HeadsetUtil.getInstance().isBluetoothScoAudioOn()) {
                HeadsetUtil.getInstance().stopBluetoothSco();
            }
        } catch (Exception e) {
            Logger2.error(TAG, "clearInstance stopBluetoothSco " + e.toString());
        }
        HeadsetUtil.getInstance().reset();
        INSTANCE = new BTStatusMgr();
    }

    /**
     * 判断蓝牙路由是否已生效
     *
     * @return true 蓝牙已连接
     */
    public boolean isBluetoothRouteActive() {
        // With SCO support the route counts as active only once SCO is connected. Without it, a
        // savedAudioMode of zero or more shows that the MODE_NORMAL fallback was applied and not
        // yet undone.
        return isBluetoothScoSupported() && scoConnected || !isBluetoothScoSupported() && savedAudioMode >= 0;
    }

    public boolean isScoStarting() {
        return scoCountDown > 0;
    }

    public boolean isBluetoothScoUnsupported() {
        return bluetoothScoUnsupported;
    }

    public void resetScoUnexpectedDisconnectTimes() {
        scoUnexpectedDisconnectTimes = 0;
    }

    public void startBluetoothHeadset() {
        // AudioManager is fetched lazily from the app context here and in the other two public
        // routing methods; all of them bail out if it can't be obtained.
        if (audioManager == null) {
            Context context = ZmBaseApplication.getAppContext();
            if (context != null) {
                audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            }
        }
        if (audioManager == null) {
            return;
        }
        if (!HeadsetUtil.getInstance().isBluetoothHeadsetOn()) {
            return;
        }
        if (isBluetoothScoSupported()) {
            // Prevents a second retry chain while one is running or after SCO is already up.
            if (scoCountDown > 0 || scoConnected) {
                return;
            }
            Logger2.info(TAG, "startBluetoothHeadset, startBluetoothSco");
            scoCountDown = MAX_SCO_START_RETRIES;

            bluetoothScoUnsupported = false;

            // Removing before posting keeps at most one copy of the runnable queued; the first
            // attempt runs on a later handler turn, not inside this call.
            handler.removeCallbacks(startScoRunnable);
            handler.post(startScoRunnable);
        } else {
            bluetoothScoUnsupported = true;
            HeadsetUtil.getInstance().onScoNotSupported();
            Logger2.info(TAG, "startBluetoothHeadset, the device does not support sco");
            // The mode is saved only on the first fallback, so repeated calls can't overwrite the
            // original mode with MODE_NORMAL; stopBluetoothHeadset restores it and resets the
            // field to -1.
            if (savedAudioMode < 0) {
                savedAudioMode = audioManager.getMode();
            }
            try {
                audioManager.setMode(AudioManager.MODE_NORMAL);
            } catch (Exception e) {
                Logger2.error(TAG, "SetAudioMode got an exception, catched-->");
                Logger2.error(TAG, e.getMessage());
            }
            AudioSessionMgr audioSessionMgr = ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj();
            if (audioSessionMgr != null) {
                audioSessionMgr.notifyVoiceSwitchedToHeadsetOrEarSpeaker(true);
            }
        }
    }

    public void refreshHeadsetState() {
        if (audioManager == null) {
            Context context = ZmBaseApplication.getAppContext();
            if (context != null) {
                audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            }
        }
        if (audioManager == null) {
            return;
        }
        // Clears the unsupported flag and reports HeadsetUtil.isHeadsetOn to the session, without
        // touching SCO or the audio mode.
        bluetoothScoUnsupported = false;
        AudioSessionMgr audioSessionMgr = ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj();
        if (audioSessionMgr != null) {
            audioSessionMgr.notifyVoiceSwitchedToHeadsetOrEarSpeaker(HeadsetUtil.getInstance().isHeadsetOn());
        }
    }

    public void stopBluetoothHeadset() {
        if (audioManager == null) {
            Context context = ZmBaseApplication.getAppContext();
            if (context != null) {
                audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            }
        }
        if (audioManager == null) {
            return;
        }
        // Cancelling first means no queued retry can restart SCO after this stop.
        handler.removeCallbacks(startScoRunnable);
        scoCountDown = 0;
        if (isBluetoothScoSupported()) {
            if (scoConnected) {
                Logger2.info(TAG, "handleBluetooth(), stopBluetoothSco");
                // SCO is stopped only if its audio is actually on, but the connected flag is
                // cleared either way.
                if (HeadsetUtil.getInstance().isBluetoothScoAudioOn()) {
                    HeadsetUtil.getInstance().stopBluetoothSco();
                }
                scoConnected = false;
            }
        } else {
            if (savedAudioMode >= 0) {
                try {
                    audioManager.setMode(savedAudioMode);
                } catch (Exception e) {
                    Logger2.error(TAG, "SetAudioMode got an exception, catched-->");
                    Logger2.error(TAG, e.getMessage());
                }
                savedAudioMode = -1;
            }
        }

        // The session is always told the voice left the headset, even if no Bluetooth route was
        // active.
        AudioSessionMgr audioSessionMgr = ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj();
        if (audioSessionMgr != null) {
            audioSessionMgr.notifyVoiceSwitchedToHeadsetOrEarSpeaker(false);
        }
    }

    /**
     * 通知蓝牙耳机设备状态变更
     *
     * @param bluetoothConnected 是否有蓝牙连接
     */
    public void notifyHeadsetStatusChanged(boolean bluetoothConnected, boolean headsetConnected) {
        Logger2.info(TAG, "notifyHeadsetStatusChanged, bluetoothConnected=%b, headsetConneccted=%b", bluetoothConnected, headsetConnected);
        // A Bluetooth disconnect clears the unsupported flag and the SCO blacklist and cancels
        // pending retries, so the next connection starts fresh.
        if (!bluetoothConnected) {
            //显然可以重置一下"do not support sco"标志
            bluetoothScoUnsupported = false;

            // 重置A2DP模式
            VoiceEngineCompat.blacklistBluetoothSco(false);
            handler.removeCallbacks(startScoRunnable);
            scoCountDown = 0;
        }

        boolean isConnected = bluetoothConnected || headsetConnected;
        AudioSessionMgr audioSessionMgr = ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj();
        // The proximity wake lock is held only when a session exists, the loudspeaker is off and
        // neither Bluetooth nor a wired headset is connected, that is, while the phone is used at
        // the ear.
        boolean isNeedOnProximitySensor = audioSessionMgr != null && !audioSessionMgr.getLoudSpeakerStatus() && !isConnected;
        if (isNeedOnProximitySensor) {
            Context context = ZmBaseApplication.getAppContext();
            if (context != null) {
                UiUtils.startProximityScreenOffWakeLock(context);
            }
        } else {
            UiUtils.stopProximityScreenOffWakeLock();
        }
    }

    public void notifyBluetoothScoAudioStatus(boolean connected, boolean byClientConnected) {

        Logger2.info(TAG, "notifyBluetoothScoAudioStatus=%b", connected);
        // The old value is kept to detect a connected-to-disconnected transition.
        boolean oldScoConnected = scoConnected;
        scoConnected = connected;
        AudioSessionMgr audioSessionMgr = ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj();
        // An unexpected drop means: not caused by the client, SCO was up and is now down, no start
        // in progress, the preferred loudspeaker status isn't 1, the headset is still on and the
        // conference is active.
        if (!byClientConnected && oldScoConnected && !scoConnected && scoCountDown == 0
                && audioSessionMgr != null && audioSessionMgr.getPreferedLoudSpeakerStatus() != 1
                //  需要连上耳机，并且开启
                && HeadsetUtil.getInstance().isBluetoothHeadsetOn() && MeetingSdkStateUtils.INSTANCE.isConfActive()) {
            Logger2.info(TAG, "notifyBluetoothScoAudioStatus, mScoUnexpectedDisconnectTimes=%d", ++scoUnexpectedDisconnectTimes);
            // The counter is reset only by resetScoUnexpectedDisconnectTimes. Drops one and two
            // just restart SCO; the third and later ones blacklist SCO before restarting.
            if (scoUnexpectedDisconnectTimes > 2) {
                Logger2.info(TAG, "notifyBluetoothScoAudioStatus, fallback to A2DP mode");
                VoiceEngineCompat.blacklistBluetoothSco(true);
            }
            startBluetoothHeadset();
        }
    }

    // Members AudioStatusMgr calls

    /**
     * After stopBluetoothHeadset, tells the audio session the voice is on the wired headset when
     * one is plugged in (refreshHeadsetState's notice, limited to the wired headset).
     */
    public void selectWiredHeadset() {
        if (!HeadsetUtil.getInstance().isWiredHeadsetOn()) {
            return;
        }
        AudioSessionMgr audioSessionMgr = ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj();
        if (audioSessionMgr != null) {
            audioSessionMgr.notifyVoiceSwitchedToHeadsetOrEarSpeaker(true);
        }
    }

}
