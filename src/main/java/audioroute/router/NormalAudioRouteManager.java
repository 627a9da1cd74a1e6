/*
 * Routes audio through the AudioManager communication-device API on Android S and later, and
 * reacts to Bluetooth and wired headset events from BluetoothRouteManager and NewHeadsetUtil.
 * Listener callbacks post tasks to handler instead of changing state directly: ConnectTask adds or
 * removes an available device, DeviceSelectTask picks the new current device, and
 * BluetoothStateTask updates the Bluetooth flags, so the work runs in posting order.
 * speakerSetAsCommunicationDevice mirrors whether the platform accepted the speaker. The bit-mask
 * hooks do nothing or return false here.
 */
package audioroute.router;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.os.Build;

import audioroute.device.NewHeadsetUtil;
import audioroute.device.bluetooth.BluetoothRouteManager;

import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;

public class NormalAudioRouteManager extends BaseAudioRouteManager implements
        BluetoothRouteManager.Listener, NewHeadsetUtil.WiredHeadsetListener {
    private final String logTag = "ZmNormalAudioRouteManager";
    /**
     * True while the shared pendingConnectTask is queued; postConnectTask then builds a fresh
     * ConnectTask so the queued parameters are not overwritten.
     */
    private boolean workPending = false;
    // a bluetooth device is being disconnected by us (set until its disconnect is handled)
    private boolean bluetoothDisconnecting = false;
    private Runnable routeTask = new Runnable() {
        @Override
        public void run() {
            notifyOnRouteChanged();
        }
    };
    /**
     * Both are reused instances: calling setParams again before a run replaces the parameters, and
     * a second post queues the same runnable again, so both runs use the latest values.
     */
    private DeviceSelectTask deviceTask = new DeviceSelectTask();
    private ConnectTask pendingConnectTask = new ConnectTask();
    private BluetoothStateTask bluetoothStateTask = new BluetoothStateTask();
    /**
     * Posted 100 ms after Bluetooth audio is disconnected, so the speaker is selected only after
     * that.
     */
    private Runnable speakerPhoneTask = new Runnable() {
        @Override
        public void run() {
            onDeviceReset();
        }
    };

    private static NormalAudioRouteManager sInstance = null;

    public static synchronized NormalAudioRouteManager getInstance() {
        if (sInstance == null) sInstance = new NormalAudioRouteManager();
        return sInstance;
    }

    public NormalAudioRouteManager() {
    }

    @Override
    protected void onDeviceTypeChanged() {
        handler.post(routeTask);
    }

    @Override
    protected void onDeviceReset() {
        // Switches the current device to the speaker entry only when the platform accepted the
        // speaker.
        if (isRouteAvailable())
            setCurrentCommunicationDevice(mAvailbeCommunicationDevicesMap.get("SPEAKER"));
    }

    @Override
    public void routeToEarpiece() {
        // startBluetoothSco tears down Bluetooth and speaker and selects wired headset or
        // earpiece; the next line then forces earpiece.
        startBluetoothSco();
        setCurrentCommunicationDevice(mAvailbeCommunicationDevicesMap.get("EARPIECE"));
    }

    @Override
    protected boolean isRouteAvailable() {
        // Once the speaker is set, no platform call is made.
        if (speakerSetAsCommunicationDevice) return true;
        if (mAudioManager == null) {
            return false;
        }
        Logger2.debug(logTag, "setSpeakerCommunicationDevice  +++ begin");
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                final List<AudioDeviceInfo> devices = mAudioManager.getAvailableCommunicationDevices();
                // An empty list or a missing built-in speaker returns false and leaves the flag as
                // it was.
                if (devices.size() == 0) {
                    return false;
                }
                AudioDeviceInfo anotherCommunicationDevice = null;
                for (AudioDeviceInfo device : devices) {
                    if (device.getType() == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER) {
                        anotherCommunicationDevice = device;
                        break;
                    }
                }
                if (anotherCommunicationDevice == null) {
                    return false;
                }
                // The flag takes the platform result; below Android S the try block is skipped and
                // false is returned.
                speakerSetAsCommunicationDevice = mAudioManager.setCommunicationDevice(anotherCommunicationDevice);
                return speakerSetAsCommunicationDevice;
            }
        } catch (Exception e) {
            // A thrown call clears the flag so it never claims a speaker the platform rejected.
            speakerSetAsCommunicationDevice = false;
            Logger2.error(logTag, "setSpeakerAsCommunicationDevice failed");
        }
        return false;
    }

    @Override
    protected void routeToWiredHeadset() {
        // When leaving another device while the speaker or Bluetooth audio is active,
        // startBluetoothSco is called first to tear them down; the wired headset entry is then
        // selected in every case.
        if (currentCommunicationDevice != null && currentCommunicationDevice.getType() != 2) {
            if ((speakerSetAsCommunicationDevice || bluetoothAudioConnected))
                startBluetoothSco();
        }
        setCurrentCommunicationDevice(mAvailbeCommunicationDevicesMap.get("WIRED_HEADSET"));
    }

    @Override
    public void release() {
        super.release();
        sInstance = null;
    }

    private void checkWiredHeadset() {
        if (mAudioManager == null) return;
        try {
            if (mAudioManager.isWiredHeadsetOn()) {
                addPeripheralDevice(new RouteDevice("WIRED_HEADSET", 2), true);
                // Route reset is notified only when a headset is found plugged in at start.
                notifyRouteReset();
            }
        } catch (Exception e) {
            Logger2.error(logTag, "call AudioManager.isWiredHeadsetOn() failed");
        }
    }

    public void disconnectBluetoothAudio() {
        // lastDeviceName is set by handleBluetoothState when Bluetooth audio connects, so this
        // resets the entry of that device.
        RouteDevice btDevice = mAvailbeCommunicationDevicesMap.get(lastDeviceName);
        if (btDevice != null) {
            btDevice.resetIdle();
        }
        // Cleared again in handleBluetoothState once the disconnect event arrives.
        bluetoothDisconnecting = true;
        BluetoothRouteManager.getInstance().disconnectAudio();
    }

    @Override
    public void setVolume(int deviceType) {
    }

    @Override
    public void onAudioConnected(String deviceName) {
        // The device is selected at once on connect; onDeviceLost waits 2000 ms before picking a
        // fallback.
        postDeviceTask(true, deviceName, 0);
        postBluetoothStateTask(true, deviceName);

    }

    @Override
    public void onFirstDeviceConnected(String deviceName) {

    }

    @Override
    public void onLastDeviceDisconnected(String deviceName) {

    }

    @Override
    public void routeToNamedDevice(String deviceName) {
        Logger2.debug(logTag, "setBluetoothOn: " + deviceName);
        if (!StringUtils.isEmptyOrNull(deviceName)) {
            BluetoothRouteManager.getInstance().connectBt(deviceName);
            // Read at request time, before connectBt has an outcome: speaker is preferred only if
            // Bluetooth audio was not already connected.
            speakerPreferred = !bluetoothAudioConnected;
        }
    }

    @Override
    public void onDeviceRelease() {
    }

    @Override
    public void onIdle() {

    }

    @Override
    public void onDeviceLost(String deviceName) {
        // Because deviceTask is shared, if audio reconnects within the 2000 ms, setParams
        // overwrites the values and both queued runs select the connected device.
        postDeviceTask(false, deviceName, 2000);
        postBluetoothStateTask(false, deviceName);
    }

    @Override
    protected void onDeviceChanged(int deviceMask) {
    }

    @Override
    protected void setDeviceState(int deviceMask) {
    }

    @Override
    protected void onDeviceSwitched() {
    }

    @Override
    public void stopBluetoothSco() {
        synchronized (lock) {
            // Speaker or Bluetooth audio is torn down before BluetoothRouteManager is released.
            if (isSpeakerPhoneOn() || isBluetoothOn()) {
                Logger2.debug(logTag, "ZmAudioRouteManager::clear(), try clear all preferred devices");
                startBluetoothSco();
            }
            BluetoothRouteManager.getInstance().release();
            handler.removeCallbacks(routeTask);
            handler.removeCallbacks(speakerPhoneTask);
            handler.removeCallbacks(bluetoothStateTask);
            handler.removeCallbacks(pendingConnectTask);
            handler.removeCallbacks(deviceTask);
            // Reset runs after every task is cancelled, so no queued task acts on the reset state.
            reset();
        }
    }

    @Override
    public void onRouteReset() {
        // The flag is cleared before the platform call and set back if the call throws.
        if (!speakerSetAsCommunicationDevice) return;
        try {
            Logger2.debug(logTag, "clearSpeakerCommunicationDevice  +++ begin");
            speakerSetAsCommunicationDevice = false;
            AudioDeviceInfo anotherCommunicationDevice = null;
            if (mAudioManager == null) return;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                anotherCommunicationDevice = mAudioManager.getCommunicationDevice();
                // Only a built-in speaker is cleared, so a communication device chosen some other
                // way is left in place.
                if (anotherCommunicationDevice != null
                        && anotherCommunicationDevice.getType() == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER) {
                    mAudioManager.clearCommunicationDevice();
                    Logger2.debug(logTag, "clearSpeakerCommunicationDevice  +++ end");
                }
            }
        } catch (Exception e) {
            speakerSetAsCommunicationDevice = true;
            Logger2.error(logTag, "clearSpeakerCommunicationDevice failed");
        }
    }

    @Override
    public void onRouteStart() {
        // Tears down speaker and Bluetooth audio before the reset.
        startBluetoothSco();
        reset();
    }

    protected void postBluetoothStateTask(boolean connected, String deviceName) {
        // A second call before the task runs overwrites the parameters of the first.
        bluetoothStateTask.setParams(connected, deviceName);
        handler.post(bluetoothStateTask);
    }

    @Override
    public void startBluetoothSco() {
        Logger2.debug(logTag, "clearCommunicationDevice, check and close Bt&speaker");
        // Despite its name, this tears down routing: it disconnects Bluetooth audio, clears the
        // speaker, then selects wired headset if present, otherwise earpiece.
        if (isBluetoothOn()) {
            disconnectBluetoothAudio();
            bluetoothAudioConnected = false;
        }
        if (isSpeakerPhoneOn()) {
            onRouteReset();
        }
        setCurrentCommunicationDevice(hasWiredHeadset() ? mAvailbeCommunicationDevicesMap.get("WIRED_HEADSET") : mAvailbeCommunicationDevicesMap.get("EARPIECE"));
    }

    @Override
    public void onRouteTypeSet(int deviceMask) {
    }

    @Override
    public void init(Context context) {
        synchronized (lock) {
            if (mInitialized) return;
            super.init(context);
            // Earpiece and speaker are seeded so that lookups in routeToEarpiece and onDeviceReset
            // find them; the wired headset is added only if plugged in.
            mAvailbeCommunicationDevicesMap.put("EARPIECE", new RouteDevice("EARPIECE", 1));
            mAvailbeCommunicationDevicesMap.put("SPEAKER", new RouteDevice("SPEAKER", 0));
            checkWiredHeadset();
            // Listeners are registered after the seeding, so their events find the map filled.
            BluetoothRouteManager.getInstance().setListener(this);
            NewHeadsetUtil.getInstance().setListener(this);
            updateCommunicationDevice();
            mInitialized = true;
        }
    }

    @Override
    public void onWiredStateChanged(boolean bEnable) {
        // Handled straight away on the caller's thread, unlike Bluetooth connections, which go
        // through postConnectTask.
        connectDevice(bEnable, "WIRED_HEADSET", 2, 2);
    }

    @Override
    public void onConnecting(String deviceName) {
    }

    @Override
    public void onConnectionChanged(String deviceName, boolean connected, int bluetoothAudioState) {
        postConnectTask(connected, deviceName, 3, bluetoothAudioState);
    }

    protected void handleBluetoothState(boolean connected, String deviceName) {
        if (!StringUtils.isEmptyOrNull(deviceName)) {
            // notifyVolumeChanged receives 0 on connect and 1 on disconnect; a null or empty name
            // changes nothing.
            int audioMode = 1;
            if (connected) {
                lastDeviceName = deviceName;
                speakerPreferred = false;
                bluetoothAudioConnected = true;
                speakerSetAsCommunicationDevice = false;
                Logger2.debug(logTag, "BluetoothAudioConnected: %s, set isSpeakerSetAsCommunicationDevice = false", deviceName);
                audioMode = 0;
            } else {
                RouteDevice bluetoothDevice = mAvailbeCommunicationDevicesMap.get(deviceName);
                if ((lastDeviceName != null) && lastDeviceName.equals(deviceName)) {
                    lastDeviceName = null;
                }
                bluetoothDisconnecting = false;
                // A user preference for Bluetooth is dropped when a Bluetooth device disconnects.
                if ((userPreferredDeviceType != null) && userPreferredDeviceType.equals("BLUETOOTH_DEVICE")) {
                    userPreferredDeviceType = null;
                }
                bluetoothAudioConnected = false;
            }
            notifyVolumeChanged(audioMode);
        }
    }

    private void postConnectTask(boolean connected, String deviceName, int deviceType, int deviceState) {
        // Example: two connection events arrive before the handler runs; the first uses
        // pendingConnectTask and sets workPending, the second gets a new ConnectTask, and both run
        // in order.
        if (workPending) {
            ConnectTask task = new ConnectTask();
            task.setParams(connected, deviceName, deviceType, deviceState);
            handler.post(task);
        } else {
            pendingConnectTask.setParams(connected, deviceName, deviceType, deviceState);
            handler.post(pendingConnectTask);
            workPending = true;
        }
    }

    protected void postDeviceTask(boolean connected, String deviceName, int delay) {
        deviceTask.setParams(connected, deviceName);
        handler.postDelayed(deviceTask, delay);
    }


    // Device types: 2 wired headset, 3 bluetooth
    private void connectDevice(boolean connected, String deviceName, int deviceType, int deviceState) {
        switch (deviceType) {
            case 2: {
                // The wired headset is keyed "WIRED_HEADSET"; each Bluetooth device is keyed by
                // its own name.
                boolean deviceExists = mAvailbeCommunicationDevicesMap.containsKey("WIRED_HEADSET");
                if (connected && !deviceExists) {
                    addPeripheralDevice(new RouteDevice("WIRED_HEADSET", 2), true);
                } else if (!connected && deviceExists) {
                    removePeripheralDevice(mAvailbeCommunicationDevicesMap.get("WIRED_HEADSET"), true);
                } else {
                    // Connecting a device already present, or removing one that is absent, is only
                    // logged.
                    Logger2.error(logTag, "invalid wiredHeadset connect state");
                }
            }
            break;
            case 3: {
                if (!StringUtils.isEmptyOrNull(deviceName)) {
                    boolean deviceExists = mAvailbeCommunicationDevicesMap.containsKey(deviceName);
                    if (connected && !deviceExists) {
                        // Keeps the last connected Bluetooth device together with its audio state.
                        mActiveBluetoothDevice = new RouteDevice(deviceName, 3, deviceState);
                        addPeripheralDevice(mActiveBluetoothDevice, true);
                    } else if (!connected && deviceExists) {
                        removePeripheralDevice(mAvailbeCommunicationDevicesMap.get(deviceName), true);
                    } else {
                        Logger2.error(logTag, "invalid connecting operation for BluetoothDevice: %s", deviceName);
                    }
                }
            }
            break;
        }
        // Sent on every call, including no-op cases and unknown device types.
        notifyRouteReset();
    }

    private void autoUpdateDeviceByBt(boolean connected, String deviceName) {
        if (connected) {
            setCurrentCommunicationDevice(mAvailbeCommunicationDevicesMap.get(deviceName));
        } else {
            AudioDeviceInfo currentDevice = null;
            String updateDeviceName = null;
            try {
                // Asks the platform only when there is no user preference and the current device
                // is Bluetooth (3); otherwise currentDevice stays null and nothing changes.
                if ((mAudioManager != null) && (userPreferredDeviceType == null)
                        && (getCurrentCommunicationDeviceType() == 3)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        currentDevice = mAudioManager.getCommunicationDevice();
                    }
                }
            } catch (Exception e) {
                Logger2.info(logTag, "audio manager getCurrentCommunicationDevice failed");
            }
            if (currentDevice == null) return;
            int communicationDeviceType = currentDevice.getType();
            // Maps the platform type to a map key, for example TYPE_WIRED_HEADPHONES to
            // "WIRED_HEADSET"; any other type returns without a change.
            switch (communicationDeviceType) {
                case AudioDeviceInfo.TYPE_BUILTIN_EARPIECE: {
                    updateDeviceName = "EARPIECE";
                }
                break;
                case AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
                case AudioDeviceInfo.TYPE_HEARING_AID:
                case AudioDeviceInfo.TYPE_BLE_HEADSET: {
                    updateDeviceName = "BLUETOOTH_DEVICE";
                }
                break;
                case AudioDeviceInfo.TYPE_WIRED_HEADSET:
                case AudioDeviceInfo.TYPE_WIRED_HEADPHONES: {
                    updateDeviceName = "WIRED_HEADSET";
                }
                break;
                case AudioDeviceInfo.TYPE_BUILTIN_SPEAKER: {
                    updateDeviceName = "SPEAKER";
                }
                break;
                default:
                    return;
            }
            Logger2.info(logTag, "autoUpdateDeviceByBtfailed, setCurrentCommunicationDevice = " + updateDeviceName);
            setCurrentCommunicationDevice(mAvailbeCommunicationDevicesMap.get(updateDeviceName));
        }
    }

    @Override
    public boolean setSpeakerphoneOn(boolean on) {
        if (on) {
            // With Bluetooth audio up, it disconnects first and routes to speaker 100 ms later
            // through speakerPhoneTask; otherwise it routes at once.
            if (bluetoothAudioConnected) {
                Logger2.debug(logTag, "ZmSetSpeakerphoneOn(%b), close BtAudio first");
                disconnectBluetoothAudio();
                handler.postDelayed(speakerPhoneTask, 100);
            } else {
                onDeviceReset();
            }
        } else {
            onRouteReset();
        }
        return true;
    }

    @Override
    protected boolean isDeviceConnected(int deviceMask, int flag) {
        // The bit-mask checks always return false because this manager does not track device
        // masks.
        return false;
    }

    @Override
    protected boolean setDeviceStates(int deviceMask, int deviceState) {
        return false;
    }

    class DeviceSelectTask implements Runnable {
        private boolean connected = false;
        private String deviceName = null;

        public DeviceSelectTask() {

        }

        public void setParams(boolean connected, String name) {
            this.connected = connected;
            deviceName = name;
        }

        @Override
        public void run() {
            // Skips runs before any parameters have been set.
            if (deviceName != null)
                autoUpdateDeviceByBt(connected, deviceName);
        }
    }

    class ConnectTask implements Runnable {
        private boolean connected;
        private int deviceState;
        private int deviceType;
        private String deviceName;

        public ConnectTask() {
            connected = false;
            deviceName = null;
        }

        public void setParams(boolean connected, String deviceName, int deviceType, int deviceState) {
            this.connected = connected;
            this.deviceName = deviceName;
            this.deviceType = deviceType;
            this.deviceState = deviceState;
        }

        @Override
        public void run() {
            connectDevice(connected, deviceName, deviceType, deviceState);
            // Cleared only when the shared task runs, not by the extra tasks from postConnectTask.
            if (this == pendingConnectTask) workPending = false;
        }
    }

    class BluetoothStateTask implements Runnable {
        private boolean connected;
        private String deviceName;

        public BluetoothStateTask() {

        }

        public void setParams(boolean connected, String deviceName) {
            this.connected = connected;
            this.deviceName = deviceName;
        }

        @Override
        public void run() {
            // Runs on the handler, after any earlier posted ConnectTask for the same event.
            handleBluetoothState(connected, deviceName);
        }
    }
}
