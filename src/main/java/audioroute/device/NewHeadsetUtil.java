/*
 * Watches system broadcasts for wired headset plugging, Bluetooth headset, hearing aid and LE
 * Audio connection changes, and headset SCO audio state changes, and passes each one on. One
 * shared instance from getInstance is set up once through initialize, which stores the device and
 * route managers, builds the intent filter and registers the receiver. onReceive then sends each
 * action to one of three handlers. Connection events add or remove devices in the
 * BluetoothDeviceManager under a numeric profile code. Audio events reach the route manager as
 * AudioStateCallback codes, and plug events update wiredConnected and notify the listener.
 */
package audioroute.device;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;

import audioroute.device.bluetooth.AudioStateCallback;
import audioroute.device.bluetooth.BluetoothDeviceManager;
import audioroute.device.bluetooth.BluetoothRouteManager;
import us.zoom.core.helper.Logger2;

/**
 * 监听有线耳机插拔、蓝牙耳机/助听器/LE Audio 连接状态以及蓝牙耳机音频(SCO)状态的广播接收器
 */
public class NewHeadsetUtil extends BroadcastReceiver {
    private final static String TAG = "NewHeadsetUtil";

    /**
     * Set by initialize; the audio state handler casts it to AudioStateCallback, so it receives
     * the 200/201 codes.
     */
    public BluetoothRouteManager callback = null;

    /**
     * Gets addDevice/removeDevice for each settled connection change; while null, those changes
     * and their log line are skipped.
     */
    public BluetoothDeviceManager profileManager = null;

    public BluetoothRouteManager getDeviceCallback() {
        return callback;
    }

    private Context context;
    private static NewHeadsetUtil instance;
    private WiredHeadsetListener listener = null;
    /**
     * Makes any later initialize call return at once, even with different arguments, keeping the
     * first managers and registration.
     */
    private boolean initialized = false;
    private boolean bluetoothEnabled = true;
    /**
     * Last plug state seen; it stays false until the first ACTION_HEADSET_PLUG broadcast arrives.
     */
    private boolean wiredConnected = false;
    /**
     * When false, audio-connected events are dropped while audio-disconnected events are still
     * reported.
     */
    private boolean audioPlaybackEnabled = true;

    private NewHeadsetUtil() {

    }

    public interface WiredHeadsetListener {
        void onWiredStateChanged(boolean connected);
    }


    public void setListener(WiredHeadsetListener listener) {
        this.listener = listener;
    }


    private AudioManager audioManager;


    /**
     * The accepted set grows with API level. Below Q it is only the headset action, Q up to below
     * S adds hearing aid, and S and above also adds LE Audio, matching the API checks in
     * initialize.
     */
    private boolean isBluetoothConnectionAction(String action) {
        if (action == null) {
            return false;
        }

        boolean action_regularBluetooth = action.equals(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return action_regularBluetooth;
        }

        boolean action_hearingAid = action.equals("android.bluetooth.hearingaid.profile.action.CONNECTION_STATE_CHANGED");

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return action_regularBluetooth || action_hearingAid;
        }

        boolean action_leBluetooth = action.equals("android.bluetooth.action.LE_AUDIO_CONNECTION_STATE_CHANGED");

        return action_regularBluetooth || action_hearingAid || action_leBluetooth;
    }

    boolean isWiredHeadsetAction(String action) {
        if (action == null) {
            return false;
        } else {
            return action.equals(Intent.ACTION_HEADSET_PLUG);
        }
    }

    private boolean isAudioStateAction(String action) {
        if (action == null) {
            return false;
        } else {
            return action.equals(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED);
        }
    }

    /**
     * 注册广播接收器。
     * profileManager 接收蓝牙设备的连接和断开，
     * callback 接收蓝牙耳机音频状态的变化 {@link AudioStateCallback}
     */
    public void initialize(Context context, BluetoothDeviceManager profileManager, BluetoothRouteManager callback, boolean bluetoothEnabled) {
        if (initialized) {
            return;
        }

        // Fields are assigned before registerReceiver so the handlers see the managers once
        // broadcasts start arriving.
        this.bluetoothEnabled = bluetoothEnabled;
        this.callback = callback;
        this.profileManager = profileManager;
        this.context = context;

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);

        // Headset connection and audio actions depend on bluetoothEnabled, but the hearing aid and
        // LE actions below depend only on API level.
        if (this.bluetoothEnabled) {
            intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
            intentFilter.addAction(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED);
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            intentFilter.addAction("android.bluetooth.hearingaid.profile.action.CONNECTION_STATE_CHANGED");
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            intentFilter.addAction("android.bluetooth.action.LE_AUDIO_CONNECTION_STATE_CHANGED");
        }

        // A failure here is only logged; audioManager stays null if registerReceiver throws.
        try {
            context.registerReceiver(this, intentFilter);
            audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        } catch (Exception e) {
            Logger2.error(TAG, e, "initialize NewHeadsetUtil failure");
        }

        initialized = true;
    }

    /**
     * Creation is synchronized, but initialize is not, so concurrent first initialize calls are
     * not guarded.
     */
    public static synchronized NewHeadsetUtil getInstance() {
        if (instance == null) {
            instance = new NewHeadsetUtil();
        }
        return instance;
    }

    /**
     * Clearing context makes a second call do nothing. initialized stays true, so initialize will
     * not register this same object again.
     */
    public void unregister() {
        if (context != null) context.unregisterReceiver(this);
        listener = null;
        context = null;
    }

    public boolean isWiredConnected() {
        return wiredConnected;
    }

    /**
     * 注销广播接收器并清除单例
     */
    public void release() {
        unregister();
        // The next getInstance builds a fresh, uninitialized object that needs its own initialize
        // call.
        instance = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) return;

        if (isAudioStateAction(action)) {
            handleAudioStateIntent(intent);
        } else if (isBluetoothConnectionAction(action)) {
            handleProfileConnectionIntent(intent);
        } else if (isWiredHeadsetAction(action)) {
            handleWiredHeadsetIntent(intent);
        }
    }

    private void handleWiredHeadsetIntent(Intent intent) {
        // For the plug broadcast, 1 means plugged and 0 means unplugged. A missing extra gives -1,
        // which counts as disconnected.
        int state = intent.getIntExtra("state", -1);
        wiredConnected = state == 1;
        Logger2.info(TAG, "WiredHeadset device: change connection state to: %b", wiredConnected);
        if (listener != null) {
            listener.onWiredStateChanged(wiredConnected);
        }
    }


    public void setAudioPlaybackEnabled(boolean audioPlaybackEnabled) {
        this.audioPlaybackEnabled = audioPlaybackEnabled;
    }


    private void handleAudioStateIntent(Intent intent) {
        // A missing state extra defaults to disconnected and is reported as 201. States such as
        // STATE_AUDIO_CONNECTING match no case, so no callback runs.
        int state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, BluetoothHeadset.STATE_AUDIO_DISCONNECTED);
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

        if (device == null) {
            return;
        }

        Logger2.info(TAG, "BtDevice address:" + device.getAddress() + " change Audio state to " + state);

        // 回调状态码：200 音频已连接，201 音频已断开
        switch (state) {
            case BluetoothHeadset.STATE_AUDIO_DISCONNECTED: {
                AudioStateCallback audioStateCallback = ((AudioStateCallback) callback);
                if (audioStateCallback != null) {
                    audioStateCallback.onAudioStateChanged(201, device.getAddress());
                }
            }
            break;
            case BluetoothHeadset.STATE_AUDIO_CONNECTED: {
                // Returns before the callback, so with playback disabled a connected headset's
                // audio is never reported as 200.
                if (!audioPlaybackEnabled) return;
                AudioStateCallback audioStateCallback = ((AudioStateCallback) callback);
                if (audioStateCallback != null) {
                    audioStateCallback.onAudioStateChanged(200, device.getAddress());
                }
            }
            break;
        }
    }

    private void handleProfileConnectionIntent(Intent intent) {
        int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED);
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

        if (device == null) {
            return;
        }

        // 设备类型：1000 蓝牙耳机，1001 助听器，1002 LE Audio
        int profile = 1000;
        if ("android.bluetooth.action.LE_AUDIO_CONNECTION_STATE_CHANGED".equals(intent.getAction())) {
            profile = 1002;
        } else if ("android.bluetooth.hearingaid.profile.action.CONNECTION_STATE_CHANGED".equals(intent.getAction())) {
            profile = 1001;
        } else if (!BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(intent.getAction())) {
            return;
        }

        if (profileManager != null)
            Logger2.info(TAG, "device:" + profileManager.getTypeName(profile) + ", address: " + device.getAddress() + " change connection state to " + state);

        // STATE_CONNECTING matches neither branch. A device is added only once connected and
        // removed as soon as it starts disconnecting.
        if (state == BluetoothProfile.STATE_CONNECTED) {
            if (profileManager != null)
                profileManager.addDevice(device, profile);
        } else if (state == BluetoothProfile.STATE_DISCONNECTED || state == BluetoothProfile.STATE_DISCONNECTING) {
            if (profileManager != null)
                profileManager.removeDevice(device, profile);
        }
    }

    /**
     * Null until initialize runs, or if initialize was given null.
     */
    public BluetoothDeviceManager getProfileManager() {
        return profileManager;
    }
}
