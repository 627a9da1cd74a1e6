/*
 * Keeps a lock-guarded model of connected Bluetooth and wired peripherals, keyed by type name,
 * plus the current and previous communication device and a user-preferred type, and leaves actual
 * switching to subclass methods. addPeripheralDevice and removePeripheralDevice update the model
 * and can call updateCommunicationDevice. That method takes a type name from
 * calculateCommunicationDevice, preference first, then the newest usable peripheral, then the
 * speaker, and calls routeToNamedDevice, routeToWiredHeadset, routeToEarpiece or
 * setSpeakerphoneOn. setCurrentCommunicationDevice records the chosen device and triggers
 * onDeviceTypeChanged; route listeners hear of changes through the notify methods.
 */
package audioroute.router;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Handler;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ZmOsUtils;

public abstract class BaseAudioRouteManager {

    private final static String TAG = "ZmBaseAudioRouteManager";

    public final static int TYPE_NONE = -1;
    public final static int TYPE_SPEAKER = 0;
    public final static int TYPE_EARPIECE = 1;
    public final static int TYPE_WIRED_HEADSET = 2;
    public final static int TYPE_BLUETOOTH_DEVICE = 3;
    /**
     * Bluetooth subtypes start at 1000 so they cannot clash with the route types 0 to 3;
     * TYPE_UNKNOWN shares -1 with TYPE_NONE.
     */
    public final static int TYPE_BLUETOOTH_HEADSET = 1000;
    public final static int TYPE_BLUETOOTH_HEARINGAID = 1001;
    public final static int TYPE_BLUETOOTH_LE_AUDIO = 1002;
    public final static int TYPE_UNKNOWN = -1;

    public final static int STATUS_OFF = 0;
    public final static int STATUS_ON = 1;
    /**
     * STATUS_ON and STATUS_READY share the value 1, so onSpeakerStatusChanged treats them alike.
     */
    public final static int STATUS_READY = 1;
    public final static int STATUS_ERROR = 2;
    public final static int STATUS_DETACHED = 4;

    public final static String EARPIECE_NAME = "EARPIECE";
    public final static String SPEAKER_NAME = "SPEAKER";
    public final static String WIRED_HEADSET_NAME = "WIRED_HEADSET";
    public final static String BLUETOOTH_DEVICE_NAME = "BLUETOOTH_DEVICE";
    public final static int MAX_VOLUME = 15;

    protected Context mContext = null;

    /**
     * This class never assigns it; while it stays false, release does nothing and
     * isRouteSwitchAvailable answers false.
     */
    protected boolean mInitialized = false;
    protected AudioManager mAudioManager = null;
    /*
     * hashmap for the available communication devices
     */
    protected HashMap<String, RouteDevice> mAvailbeCommunicationDevicesMap = new HashMap<>();

    /*
     * hashmap for the peripheral communication producers connected
     */
    protected HashMap<String, List<RouteDevice>> mPeripheralDevicesMap = new HashMap<String, List<RouteDevice>>();

    /*
     * a list of connected peripheral device types
     */
    protected List<String> mPeripheralDevicesType = new ArrayList<>();

    protected List<String> mPendingProcessDeviceTypeList = new ArrayList<String>();

    protected List<String> mPendingProcessDeviceList = new ArrayList<String>();
    /*
     *  system device changed event listeners
     */
    protected ListenerRegistry mRouteListeners = new ListenerRegistry();
    /**
     * Holds DeviceListener entries; here only the add, remove and reset methods touch it, and no
     * method of this class notifies them.
     */
    protected ListenerRegistry mDeviceListeners = new ListenerRegistry();

    /*
     * status monitor lock object
     */
    protected final Object lock = new Object();
    /**
     * The no-argument Handler binds to the looper of the constructing thread, so the router has to
     * be built on a thread that has one.
     */
    protected Handler handler = new Handler();
    protected int retryCount = 0;

    /*
     * info of active bluetooth devices
     */
    protected RouteDevice mActiveBluetoothDevice = null;

    /*
     * info of current communication device
     */
    public RouteDevice currentCommunicationDevice = null;

    /*
     * info of the previously used communication device
     */
    public RouteDevice preCommunicationDevice = null;

    /*
     * user preferred device type. 
     * use EARPIECE, SPEAKER, WIRED_HEADSET, BLUETOOTH_DEVICE
     */
    protected String userPreferredDeviceType = null;

    protected String lastDeviceName = null;

    /*
     * whether speaker is being set as communication device
     */
    protected boolean speakerSetAsCommunicationDevice = false;

    /*
     * whether bluetooth audio is being set as communication device
     */
    protected boolean bluetoothAudioConnected = false;
    /**
     * Fallback answer of calculateCommunicationDevice and getLastAvailableDeviceType when no
     * peripheral is usable.
     */
    private String defaultDeviceType = BaseAudioRouteManager.SPEAKER_NAME;

    /*
     * flag that the speaker is preferred
     */
    protected boolean speakerPreferred = false;

    /*
     * flag that the earpiece is preferred
     */
    protected boolean earpiecePreferred = false;

    /**
     * Maps integer device types to the string keys used by the peripheral maps and
     * userPreferredDeviceType; addPeripheralDevice and removePeripheralDevice look up their key
     * here, and key -1 serves both TYPE_NONE and TYPE_UNKNOWN. The double-brace block fills an
     * anonymous SparseArray subclass once, at class load.
     */
    public static final SparseArray<String> DEVICE_TYPE_NAMES = new SparseArray<String>() {
        {
            put(TYPE_BLUETOOTH_DEVICE, BLUETOOTH_DEVICE_NAME);
            put(TYPE_SPEAKER, SPEAKER_NAME);
            put(TYPE_WIRED_HEADSET, WIRED_HEADSET_NAME);
            put(TYPE_EARPIECE, EARPIECE_NAME);
            put(TYPE_NONE, "DEVICE_NONE");
            put(TYPE_BLUETOOTH_HEADSET, "BLUETOOTH_HEADSET");
            put(TYPE_BLUETOOTH_LE_AUDIO, "BLUETOOTH_LE_AUDIO");
            put(TYPE_BLUETOOTH_HEARINGAID, "BLUETOOTH_HEARINGAID");
        }
    };

    /**
     * A peripheral or built-in output, matched by name within its type; name equality is what
     * addPeripheralDevice and removePeripheralDevice use to find entries. Being an inner class,
     * each instance belongs to one router instance.
     */
    protected final class RouteDevice {
        private String name;
        private int type;
        private int deviceId;
        private final int routeType = TYPE_BLUETOOTH_DEVICE;

        /*
         * flag to mark if the device is connected to system
         */
        private boolean isConnected = false;

        /*
         * flag to mark if the device is suspended
         */
        private boolean isSuspended = false;

        /*
         * the device is treated as idle once this reaches 3
         */
        private int idleCount = 0;

        public RouteDevice(String name, int type) {
            this.name = name;
            this.type = type;
            // -1 marks a device created without a system id.
            this.deviceId = -1;
        }

        public RouteDevice(String name, int type, int deviceId) {
            this.name = name;
            this.type = type;
            this.deviceId = deviceId;
        }

        public void setConnected(boolean connected) {
            this.isConnected = connected;
        }

        public void resetIdle() {
            this.idleCount = 0;
        }

        public int getDeviceId() {
            return this.deviceId;
        }

        public String getName() {
            return this.name;
        }

        public int getType() {
            return this.type;
        }

        public boolean isReady() {
            return this.isConnected && !this.isSuspended;
        }

        public boolean isIdle() {
            // Example: three incrementIdle calls make the device idle, and
            // hasAvailableBluetoothDevice then passes over it until resetIdle sets the count back
            // to 0.
            return this.idleCount >= 3;
        }

        public void incrementIdle() {
            this.idleCount += 1;
        }
    }

    public void setPreferredEarpiece() {
        this.userPreferredDeviceType = EARPIECE_NAME;
    }

    public void setPeripheralAsPreferred() {
        synchronized (lock) {
            // Takes the most recently connected usable peripheral type, or SPEAKER when none is
            // usable.
            this.userPreferredDeviceType = getLastAvailableDeviceType();
            Logger2.debug(TAG, "setPeripheralDeviceAsPreferredDevice = isOnlyOnePeripheralDevice = %s", this.userPreferredDeviceType);
        }
    }

    public void setPreferredSpeaker() {
        this.userPreferredDeviceType = SPEAKER_NAME;
    }

    public void updatePreferredDevice() {
        // Example: with only a Bluetooth device connected, BLUETOOTH_DEVICE is preferred; with
        // Bluetooth and wired both connected, shouldPreferPeripheral is false and the earpiece is
        // preferred. Only the preference changes; routing waits for the next
        // updateCommunicationDevice.
        if (shouldPreferPeripheral()) {
            setPeripheralAsPreferred();
        } else {
            setPreferredEarpiece();
        }
    }

    /*
     *
     * public APIs
     *
     */

    /**
     * initialize the audio route manager
     */
    public void init(Context context) {
        // Stores the context and fetches the AudioManager from it; mInitialized is left as it was.
        mContext = context;
        mAudioManager = (AudioManager) mContext.getSystemService(mContext.AUDIO_SERVICE);
    }

    /**
     * release the audio route manager if it was initialized
     */
    public void release() {
        if (!mInitialized) {
            return;
        }
        // Subclass cleanup runs through onDeviceRelease while the context and AudioManager are
        // still set, and only then are they dropped.
        onDeviceRelease();
        mContext = null;
        mAudioManager = null;
    }

    /**
     * add audio route listener
     */
    public void addRouteListener(RouteListener l) {
        mRouteListeners.add(l);
    }

    /**
     * remove audio route listener
     */

    public void removeRouteListener(RouteListener l) {
        mRouteListeners.remove(l);
    }

    /**
     * add device state listener
     */
    public void addDeviceListener(DeviceListener l) {
        mDeviceListeners.add(l);
    }

    /**
     * remove device state listener
     */
    public void removeDeviceListener(DeviceListener l) {
        mDeviceListeners.remove(l);
    }

    /**
     * set current communication device
     */
    public void setCurrentCommunicationDevice(RouteDevice device) {
        synchronized (lock) {
            if (device == null) {
                return;
            }

            // A device of the same type as the current one is ignored even if its name differs, so
            // moving between two Bluetooth devices leaves preCommunicationDevice untouched.
            if (currentCommunicationDevice != null && device.type == currentCommunicationDevice.type) {
                return;
            }

            preCommunicationDevice = currentCommunicationDevice;
            currentCommunicationDevice = device;

            Logger2.debug(TAG, "setCurrentCommunicationDevice: mCurrentCommunicationDevice = " + ((currentCommunicationDevice != null) ? currentCommunicationDevice.getName() : "null"));
            Logger2.debug(TAG, "setCurrentCommunicationDevice: mPreCommunicationDevice = " + ((preCommunicationDevice != null) ? preCommunicationDevice.getName() : "null"));

            // Past the two early returns the new device is non-null and either the old one was
            // null or its type differs, so onDeviceTypeChanged runs on every recorded change,
            // still inside the lock.
            if (preCommunicationDevice != null && currentCommunicationDevice != null) {
                if (preCommunicationDevice.getType() != currentCommunicationDevice.getType()) {
                    onDeviceTypeChanged();
                }
            } else if (preCommunicationDevice != null || currentCommunicationDevice != null) {
                onDeviceTypeChanged();
            }
        }
    }

    public void reset() {
        synchronized (lock) {
            // Listeners are cleared as well, so anyone registered must add themselves again after
            // a reset; the handler, context and AudioManager are kept.
            mAvailbeCommunicationDevicesMap.clear();
            mActiveBluetoothDevice = null;
            mPeripheralDevicesMap.clear();
            mPeripheralDevicesType.clear();
            this.mPendingProcessDeviceTypeList.clear();
            this.mPendingProcessDeviceList.clear();
            mRouteListeners.clear();
            mDeviceListeners.clear();

            this.currentCommunicationDevice = null;
            this.preCommunicationDevice = null;
            this.userPreferredDeviceType = null;
            this.speakerSetAsCommunicationDevice = false;
            this.bluetoothAudioConnected = false;
            this.speakerPreferred = false;
            this.earpiecePreferred = false;
            this.lastDeviceName = null;
            this.retryCount = 0;
        }
    }

    public void setUserPreferredDevice(int type) {
        synchronized (lock) {
            switch(type) {
                case TYPE_EARPIECE:
                    userPreferredDeviceType = BaseAudioRouteManager.EARPIECE_NAME;
                    break;
                case TYPE_WIRED_HEADSET:
                    userPreferredDeviceType = BaseAudioRouteManager.WIRED_HEADSET_NAME;
                    break;
                case TYPE_BLUETOOTH_DEVICE:
                    // Idle counters are cleared first so a Bluetooth device skipped as idle can be
                    // picked again once the user asks for Bluetooth.
                    resetBluetoothDevices();
                    userPreferredDeviceType = BaseAudioRouteManager.BLUETOOTH_DEVICE_NAME;
                    break;
                // TYPE_NONE and any unlisted value fall back to the speaker.
                case TYPE_NONE:
                case TYPE_SPEAKER:
                default:
                    userPreferredDeviceType = BaseAudioRouteManager.SPEAKER_NAME;
                    break;
            }
        }
    }

    public int getCurrentCommunicationDeviceType() {
        if (this.currentCommunicationDevice == null) {
            return TYPE_NONE;
        }
        return this.currentCommunicationDevice.getType();
    }

    /**
     * Sends the current route to the device listeners again, for example to a call connection that
     * was just created. A router that switches audio itself has nothing to send.
     */
    public void updateRoute() {
    }

    /**
     * The call connection is active now. A listener ignores routes sent while its call is not
     * active, so the current route is sent again.
     */
    public void onConnectionActive() {
        updateRoute();
    }

    public int getPreCommunicationDeviceType() {
        if (this.preCommunicationDevice == null) {
            return TYPE_NONE;
        }
        return this.preCommunicationDevice.getType();
    }


    public boolean hasAvailableBluetoothDevice() {
        synchronized (lock) {
            if (!mPeripheralDevicesMap.containsKey(BLUETOOTH_DEVICE_NAME)) {
                return false;
            }

            List<RouteDevice> bluetoothDevices = mPeripheralDevicesMap.get(BLUETOOTH_DEVICE_NAME);
            if (bluetoothDevices == null) {
                return false;
            }

            // Scans from the newest entry and stops at the first one that is not idle, recording
            // it as mActiveBluetoothDevice for routeToNamedDevice. Example: [A idle, B not idle]
            // picks B, [A not idle, B idle] picks A, and all idle returns false with
            // mActiveBluetoothDevice left unchanged.
            for (int i = bluetoothDevices.size() - 1; i >= 0; i--) {
                RouteDevice btDevice = bluetoothDevices.get(i);
                if (!btDevice.isIdle()) {
                    Logger2.debug(TAG, "Available BtDevice = " + btDevice.getName());
                    mActiveBluetoothDevice = btDevice;
                    return true;
                } else {
                    Logger2.debug(TAG, "notAvailable BtDevice = " + btDevice.getName());
                }
            }
        }
        return false;
    }

    public boolean hasBluetoothDevice() {
        synchronized (lock) {
            // Unlike hasAvailableBluetoothDevice, idle devices still count here.
            return mPeripheralDevicesMap.containsKey(BLUETOOTH_DEVICE_NAME);
        }
    }

    protected int checkWiredHeadsetState() {
        // When isAboveU is false, or without a context or AudioManager, READY is returned without
        // looking at any device.
        if (!ZmOsUtils.isAboveU()) {
            return STATUS_READY;
        }

        Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
            return STATUS_READY;
        }

        if (mAudioManager == null) {
            // The AudioManager is fetched lazily and kept, so later calls reuse it.
            mAudioManager = (AudioManager) context.getSystemService(context.AUDIO_SERVICE);
        }
        if (mAudioManager == null) {
            return STATUS_READY;
        }

        try {
            AudioDeviceInfo[] devices = mAudioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
            for (AudioDeviceInfo item : devices) {
                if (item == null) {
                    continue;
                }
                // A USB headset, wired headphones or wired headset output returns DETACHED;
                // finding none, or an exception, ends with ERROR. TYPE_USB_DEVICE is not counted
                // here, unlike in NewAudioRouteHelper.hasWiredHeadset.
                if (item.getType() == AudioDeviceInfo.TYPE_USB_HEADSET || item.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES || item.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET) {
                    Logger2.error(TAG, " hasValidWiredHeadset = " + item.getType());
                    return STATUS_DETACHED;
                }
            }
        } catch (Exception e) {
            Logger2.error(TAG, "hasValidWiredHeadset, failed");
        }
        return STATUS_ERROR;
    }


    public boolean hasWiredHeadset() {
        synchronized (lock) {
            // Answers from the tracked peripheral map, not from the system device list.
            return mPeripheralDevicesMap.containsKey(WIRED_HEADSET_NAME);
        }
    }

    public boolean hasBluetoothAndWired() {
        synchronized (lock) {
            return mPeripheralDevicesMap.containsKey(BLUETOOTH_DEVICE_NAME) && mPeripheralDevicesMap.containsKey(WIRED_HEADSET_NAME);
        }
    }

    public boolean shouldPreferPeripheral() {
        synchronized (lock) {
            // Example: Bluetooth alone or wired alone gives true; both together, or neither, gives
            // false.
            return hasPeripheralDevice() && !hasBluetoothAndWired();
        }
    }

    public boolean hasPeripheralDevice() {
        synchronized (lock) {
            return mPeripheralDevicesMap.containsKey(WIRED_HEADSET_NAME) || mPeripheralDevicesMap.containsKey(BLUETOOTH_DEVICE_NAME);
        }
    }

    public boolean isSpeakerPreferred() {
        // Each flag counts only on its own; with both set, neither accessor answers true.
        return !this.earpiecePreferred && this.speakerPreferred;
    }

    public boolean isEarpiecePreferred() {
        return !this.speakerPreferred && this.earpiecePreferred;
    }

    public boolean isBluetoothCurrent() {
        if (currentCommunicationDevice == null) {
            return false;
        }
        return currentCommunicationDevice.getType() == TYPE_BLUETOOTH_DEVICE;
    }

    public boolean isWiredCurrent() {
        if (currentCommunicationDevice == null) {
            return false;
        }
        return currentCommunicationDevice.getType() == TYPE_WIRED_HEADSET;
    }

    public boolean isBluetoothOn() {
        synchronized (lock) {
            if (currentCommunicationDevice == null) {
                return false;
            }

            Logger2.debug(TAG, "isZmBluetoothOn: " + currentCommunicationDevice.getName() + " isBluetoothAudioConnected = " + this.bluetoothAudioConnected);
            // True only when the current device is Bluetooth and bluetoothAudioConnected has been
            // set, so a Bluetooth route still connecting answers false.
            return (currentCommunicationDevice.getType() == TYPE_BLUETOOTH_DEVICE && bluetoothAudioConnected);
        }
    }

    public boolean isSpeakerPhoneOn() {
        synchronized (lock) {
            if (currentCommunicationDevice == null) {
                return false;
            }

            Logger2.debug(TAG, "isZmSpeakerPhoneOn: " + currentCommunicationDevice.getName() + " isSpeakerSetAsCommunicationDevice = " + this.speakerSetAsCommunicationDevice);
            // Likewise the speaker counts only once speakerSetAsCommunicationDevice has been set.
            return (currentCommunicationDevice.getType() == TYPE_SPEAKER && speakerSetAsCommunicationDevice);
        }
    }

    /**
     * check if the current communication type is supported
     */
    public boolean isCommunicationTypeSupported(int deviceType) {
        //So far, we only support the following device type as communication
        return (deviceType == TYPE_BLUETOOTH_DEVICE || deviceType == TYPE_WIRED_HEADSET);
    }


    /*
     * private APIs
     */

    private boolean isDeviceAvailable(String type) {
        // Only Bluetooth is checked, and that check also updates mActiveBluetoothDevice; every
        // other type name is taken as available.
        if (type.equals(BLUETOOTH_DEVICE_NAME) && !hasAvailableBluetoothDevice()) {
            return false;
        }
        return true;
    }

    private String getLastAvailableDeviceType() {
        int index = -1;
        synchronized (lock) {
            // Walks the types from the most recently connected back; a Bluetooth entry is skipped
            // when every Bluetooth device is idle. If the loop ends without a break, index is -1
            // and defaultDeviceType, SPEAKER, is returned. Example: [WIRED_HEADSET,
            // BLUETOOTH_DEVICE] with all Bluetooth idle returns WIRED_HEADSET.
            for (index = mPeripheralDevicesType.size() - 1; index >= 0; index--) {
                String item = mPeripheralDevicesType.get(index);
                boolean isBluetoothAvailable = item.equals(BLUETOOTH_DEVICE_NAME);
                if (isBluetoothAvailable) {
                    if (!hasAvailableBluetoothDevice()) {
                        continue;
                    }
                }
                break;
            }

            if (index >= 0) {
                return mPeripheralDevicesType.get(index);
            }

            //Returns the default device type
            return defaultDeviceType;
        }
    }

    public void resetBluetoothDevices() {
        synchronized (lock) {
            // Makes every tracked Bluetooth device non-idle again; null entries are skipped.
            if (mPeripheralDevicesMap.containsKey(BLUETOOTH_DEVICE_NAME)) {
                List<RouteDevice> currPeripherals = mPeripheralDevicesMap.get(BLUETOOTH_DEVICE_NAME);
                if (currPeripherals == null) {
                    return;
                }

                for (int i = currPeripherals.size() - 1; i >= 0; i--) {
                    RouteDevice device = currPeripherals.get(i);
                    if (device != null) {
                        device.resetIdle();
                    }
                }
            }
        }
    }

    protected void logRouterState() {
        // Only reads the model, under the lock so the maps cannot change while they are walked.
        synchronized (lock) {
            Logger2.debug(TAG, "---------showAudioRouterMsg-------- ++++");
            Logger2.debug(TAG, "mCurrentCommunicationDevice == " + ((currentCommunicationDevice != null) ? currentCommunicationDevice.getName() : "null"));
            Logger2.debug(TAG, "mPreCommunicationDevice == " + ((preCommunicationDevice != null) ? preCommunicationDevice.getName() : "null"));
            Logger2.debug(TAG, "mUserPreferredCommunicationDevice == " + ((userPreferredDeviceType == null) ? "null" : userPreferredDeviceType));
            Logger2.debug(TAG, "isSpeakerSetAsCommunicationDevice == %b, isBluetoothAudioConnected == %b", this.speakerSetAsCommunicationDevice, this.bluetoothAudioConnected);

            if ( !mPeripheralDevicesMap.isEmpty() ) {
                Set<String> set = mPeripheralDevicesMap.keySet();
                for (String key : set) {
                    String msg = key + ": ";
                    List<RouteDevice> list = mPeripheralDevicesMap.get(key);
                    if (list == null) {
                        continue;
                    }

                    for (RouteDevice item : list) {
                        String name = item.getName();
                        if (item.getType() == TYPE_BLUETOOTH_DEVICE) {
                            // Bluetooth entries are prefixed with the DEVICE_TYPE_NAMES entry
                            // found for their device id.
                            String typePrefix = BaseAudioRouteManager.DEVICE_TYPE_NAMES.get(item.getDeviceId());
                            name = typePrefix + "-" + name;
                        }
                        msg += name + ",";
                    }

                    Logger2.debug(TAG, "mPeripheralDevicesMap::" + msg);
                }
            }

            if ( !mPeripheralDevicesType.isEmpty() ) {
                String msg = "";
                for (String item : mPeripheralDevicesType) {
                    msg += item + ", ";
                }
                Logger2.debug(TAG, "mPeripheralDevicesType::" + msg);
            }

            if ( mActiveBluetoothDevice != null ) {
                Logger2.debug(TAG, "mActiveBluetoothDevice == " + mActiveBluetoothDevice.getName());
            }

            if ( !mAvailbeCommunicationDevicesMap.isEmpty() ) {
                Set<String> deviceSet = mAvailbeCommunicationDevicesMap.keySet();
                for (String key : deviceSet) {
                    RouteDevice device = mAvailbeCommunicationDevicesMap.get(key);
                    if (device == null) {
                        continue;
                    }

                    String msg = key + ": " + device.getName();
                    Logger2.debug(TAG, "mAvailbeCommunicationDevicesMap::" + msg);
                }
            }
            Logger2.debug(TAG, "--------showAudioRouterMsg--------  ----");
        }
    }

    /*
     * notify route state change
     */

    protected void notifyOnRouteChanged() {
        // Runs without the lock; each entry is cast to RouteListener, which holds for entries
        // added through addRouteListener.
        ZmMarker[] listeners = mRouteListeners.getAll();
        for (ZmMarker l : listeners) {
            ((RouteListener) l).onRouteStarted();
        }
    }

    /**
     * Public so the router factory can tell listeners that a router is being switched away from,
     * right before it is released.
     */
    public void notifyRouteStopped() {
        ZmMarker[] listeners = mRouteListeners.getAll();
        for (ZmMarker l : listeners) {
            ((RouteListener) l).onRouteStopped();
        }
    }

    protected void notifyRouteReset() {
        ZmMarker[] listeners = mRouteListeners.getAll();
        for (ZmMarker l : listeners) {
            ((RouteListener) l).onRouteIdle();
        }
    }

    protected void notifyVolumeChanged(int curVolume) {
        ZmMarker[] listeners = mRouteListeners.getAll();
        for (ZmMarker l : listeners) {
            ((RouteListener) l).onVolumeChanged(curVolume);
        }
    }

    /*
     * Update peripheral devices list 
     */
    protected void addPeripheralDevice(RouteDevice device, boolean needUpdateDevice) {
        synchronized (lock) {
            // Keyed by name; an existing entry with the same name is kept, not replaced.
            if (!mAvailbeCommunicationDevicesMap.containsKey(device.getName())) {
                mAvailbeCommunicationDevicesMap.put(device.getName(), device);
            }

            String deviceTypeName = BaseAudioRouteManager.DEVICE_TYPE_NAMES.get(device.getType());
            // A new device of a different type than the user's choice drops that choice so the
            // newcomer can win the next calculation. Example: preference WIRED_HEADSET, a
            // Bluetooth device connects, preference becomes null and calculateCommunicationDevice
            // takes the newest usable peripheral type.
            if ( this.userPreferredDeviceType != null && !this.userPreferredDeviceType.equals(deviceTypeName)) {
                this.userPreferredDeviceType = null;
            }

            List<RouteDevice> currPeripherals = mPeripheralDevicesMap.get(deviceTypeName);
            // Only Bluetooth and wired devices enter the peripheral map and type list; other types
            // stop after the name map.
            if ( isCommunicationTypeSupported(device.getType()) ) {
                if ( !mPeripheralDevicesMap.containsKey(deviceTypeName) || currPeripherals == null ) {
                    List<RouteDevice> periperhalList = new ArrayList<RouteDevice>();
                    periperhalList.add(device);
                    mPeripheralDevicesMap.put(deviceTypeName, periperhalList);
                } else {
                    // skip a device whose name is already in the list
                    boolean alreadyAdded = false;
                    for (RouteDevice item : currPeripherals) {
                        if (item.getName().equals(device.getName())) {
                            alreadyAdded = true;
                            break;
                        }
                    }
                    if (!alreadyAdded) {
                        currPeripherals.add(device);
                    }
                }

                // The type list keeps the order in which types first connected, and a type already
                // listed keeps its old place; getLastAvailableDeviceType relies on this order.
                if (!mPeripheralDevicesType.contains(deviceTypeName)) {
                    mPeripheralDevicesType.add(deviceTypeName);
                }
            }
        }

        // Routing runs after the lock is released; updateCommunicationDevice takes it again.
        if (needUpdateDevice) {
            updateCommunicationDevice();
        }
    }

    /*
     * Update peripheral devices list 
     */
    protected void removePeripheralDevice(RouteDevice device, boolean needUpdateDevice) {
        synchronized (lock) {
            // A null device returns here, so nothing changes and no routing follows even when
            // needUpdateDevice is true.
            if (device == null) {
                return;
            }

            mAvailbeCommunicationDevicesMap.remove(device.getName());

            String deviceTypeName = BaseAudioRouteManager.DEVICE_TYPE_NAMES.get(device.getType());
            List<RouteDevice> currPeripherals = mPeripheralDevicesMap.get(deviceTypeName);
            if ( mPeripheralDevicesMap.containsKey(deviceTypeName) ) {
                if ( isCommunicationTypeSupported(device.getType()) && currPeripherals != null ) {
                    // Removing inside the for-each is followed at once by break, so the iterator
                    // is never advanced after the list changes.
                    for (RouteDevice item : currPeripherals) {
                        if (item.getName().equals(device.getName())) {
                            currPeripherals.remove(item);
                            break;
                        }
                    }

                    // The type key, and then its place in the type list, go only when its last
                    // device is gone. Example: with two Bluetooth devices, removing one keeps
                    // BLUETOOTH_DEVICE listed.
                    if ( currPeripherals.isEmpty() ) {
                        mPeripheralDevicesMap.remove(deviceTypeName);
                    }
                }

                if ( mPeripheralDevicesType.contains(deviceTypeName) && !mPeripheralDevicesMap.containsKey(deviceTypeName) ) {
                    mPeripheralDevicesType.remove(deviceTypeName);
                }
            }

            // Losing the preferred type clears the preference, so the next calculation falls back
            // to the newest usable peripheral or the speaker.
            if ( this.userPreferredDeviceType != null && this.userPreferredDeviceType.equals(deviceTypeName) ) {
                this.userPreferredDeviceType = null;
            }
        }

        if (needUpdateDevice) {
            updateCommunicationDevice();
        }
    }

    public void checkScreenOffWakeLock() {
        int device = getCurrentCommunicationDeviceType();
        Logger2.info(TAG, "checkScreenOffWakeLock, curCommunicationDevice = " + device);

        // The proximity wake lock is held only while the earpiece is the current device; any other
        // device, or none, stops it.
        if (device == TYPE_EARPIECE) {
            Context context = ZmBaseApplication.getAppContext();
            if (context != null) {
                UiUtils.startProximityScreenOffWakeLock(context);
            }
        } else {
            UiUtils.stopProximityScreenOffWakeLock();
        }
    }

    public void onSpeakerStatusChanged(int status) {
        Logger2.info(TAG, "checkLoadedSpeakerStatus, status = %d", status);

        // Speaker off moves the preference to the earpiece only when no peripheral is connected,
        // otherwise it is left alone; the value 1 covers STATUS_ON and STATUS_READY, while ERROR
        // and DETACHED change nothing. Only the preference is set, no routing follows here.
        if (status == STATUS_OFF && !this.hasPeripheralDevice()) {
            setUserPreferredDevice(TYPE_EARPIECE);
        } else if (status == STATUS_READY) {
            setUserPreferredDevice(TYPE_SPEAKER);
        }
    }

    /*
     *calculate which communication device to use 
     */
    public String calculateCommunicationDevice() {
        synchronized (lock) {
            Logger2.debug(TAG, "ZmAudioRouteManager::calculateCommunicationDevice ++++");
            String device = null;
            //check if user has specified a preferred device type
            if (this.userPreferredDeviceType != null && isDeviceAvailable(this.userPreferredDeviceType)) {
                device = this.userPreferredDeviceType;
            } else if ( !mPeripheralDevicesType.isEmpty() ) {
                device = getLastAvailableDeviceType();
            } else {
                device = defaultDeviceType;
            }
            Logger2.debug(TAG, "ZmAudioRouteManager::calculateCommunicationDevice ---, device: %s", device);
            return device;
        }
    }

    /**
     * update current communication device
     * it's called to update current communication device in various situations
     */
    public void updateCommunicationDevice() {
        synchronized (lock) {
            Logger2.debug(TAG, "ZmAudioRouteManager::updateCommunicationDevice ++++");
            logRouterState();

            String device = calculateCommunicationDevice();
            // Re-routing is skipped when the choice matches the current device's name, except for
            // Bluetooth, where the type name alone cannot tell which Bluetooth device is active.
            if (currentCommunicationDevice != null && device.equals(currentCommunicationDevice.getName()) && !device.equals(BLUETOOTH_DEVICE_NAME)) {
                Logger2.debug(TAG, "updateCommunicationDevice ---- route to same device");
                return;
            }

            //routing                                     
            if (device.equals(BLUETOOTH_DEVICE_NAME) && mActiveBluetoothDevice != null) {
                // The route calls run while lock is held; a subclass that calls back into locked
                // methods relies on Java monitors being reentrant.
                routeToNamedDevice(mActiveBluetoothDevice.getName());
            } else if (device.equals(WIRED_HEADSET_NAME)) {
                routeToWiredHeadset();
            } else if (device.equals(EARPIECE_NAME)) {
                routeToEarpiece();
            } else if (device.equals(SPEAKER_NAME)) {
                setSpeakerphoneOn(true);
            } else {
                Logger2.error(TAG, " calculate invalid device");
            }
            Logger2.debug(TAG, "updateCommunicationDevice ---- device = " + device);
        }
    }

    public abstract void onRouteTypeSet(int type);

    protected abstract void setDeviceState(int state);

    protected abstract boolean setDeviceStates(int type, int state);

    /**
     * Called by release before the context and AudioManager are cleared.
     */
    public abstract void onDeviceRelease();

    protected abstract void onDeviceChanged(int deviceType);


    protected abstract boolean isDeviceConnected(int deviceType, int state);

    /**
     * updateCommunicationDevice calls it with true when SPEAKER is chosen.
     */
    public abstract boolean setSpeakerphoneOn(boolean on);

    /**
     * stop bluetooth sco connection
     */
    public abstract void stopBluetoothSco();

    /**
     * set stream volume 
     */
    public abstract void setVolume(int volume);

    /**
     * start bluetooth sco connection
     */
    public abstract void startBluetoothSco();
    /**
     * route audio to external bluetooth device
     */
    public abstract void routeToNamedDevice(String name);
    /**
     * route audio to external wired device
     */
    protected abstract void routeToWiredHeadset();
    /**
     * route audio to internal earpiece 
     */
    public abstract void routeToEarpiece();
    /**
     * check if the route type is available
     */
    protected abstract boolean isRouteAvailable();

    /**
     * Called from setCurrentCommunicationDevice while lock is held.
     */
    protected abstract void onDeviceTypeChanged();

    protected abstract void onDeviceSwitched();

    public abstract void onRouteStart();

    public abstract void onRouteReset();

    protected abstract void onDeviceReset();


    /** Bluetooth is the current route but its audio is not connected yet. */
    public boolean isBluetoothConnecting() {
        synchronized (lock) {
            return isBluetoothCurrent() && !bluetoothAudioConnected;
        }
    }

    /** The route the user asked for (setUserPreferredDevice) is not the current route yet. */
    public boolean isAudioSwitching() {
        synchronized (lock) {
            // Compares the preferred type name with the DEVICE_TYPE_NAMES entry for the current
            // device's type; without a preference or a current device it answers false.
            return userPreferredDeviceType != null && currentCommunicationDevice != null
                    && !userPreferredDeviceType.equals(DEVICE_TYPE_NAMES.get(currentCommunicationDevice.getType()));
        }
    }

    /** The router is initialized, so its route can be switched. */
    public boolean isRouteSwitchAvailable() {
        return mInitialized;
    }

    /*
     *internal listener : change of audio route
     */
    public interface RouteListener extends ZmMarker {
        /**
         * onRouteStarted is sent by notifyOnRouteChanged, onRouteStopped by notifyRouteStopped,
         * onRouteIdle by notifyRouteReset and onVolumeChanged by notifyVolumeChanged.
         */
        void onVolumeChanged(int volume);
        void onRouteStopped();
        void onRouteStarted();
        void onRouteIdle();
    }

    /*
     * internal listener : audio device connection, disconnection and state change
     */
    public interface DeviceListener extends ZmMarker {
        void onDeviceConnected();
        void onDeviceDisconnected();
        void onCommunicationDeviceChanged();
        void onAudioStateChanged();
        void onBluetoothStateChanged();
    }
}
