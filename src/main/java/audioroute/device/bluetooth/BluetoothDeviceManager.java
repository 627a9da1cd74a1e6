/*
 * Keeps a process-wide registry of connected Bluetooth audio devices, split by profile (headset,
 * hearing aid, LE audio), and routes call audio to them through AudioManager. init stores the
 * context and AudioManager, then requestProfileProxies asks the adapter for profile proxies. The
 * asynchronous profileListener stores each proxy and seeds the matching address map from that
 * proxy's connected devices. addDevice, removeDevice and updateDevices keep the maps current under
 * lock, report each change to the listener and recompute isOnlyWatchConnected. connectBtAudio
 * picks a communication-device setter by which map holds an address, and per-profile flags mirror
 * the route last set or cleared.
 */
package audioroute.device.bluetooth;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothHearingAid;
import android.bluetooth.BluetoothLeAudio;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.PermissionUtils;
import us.zoom.libtools.utils.ZmOsUtils;

public class BluetoothDeviceManager {

    /**
     * These type codes select an address map in getDevicesByType and are passed to the listener
     * with connect and disconnect events; TYPE_UNKNOWN never matches a map, so calls made with it
     * add or remove nothing.
     */
    public static final int TYPE_UNKNOWN = -1;
    // HFP BT legacy profile.
    public static final int TYPE_HEADSET = 1000;
    public static final int TYPE_HEARING_AID = 1001;
    public static final int TYPE_LE_AUDIO = 1002;

    private static final String LOG_TAG = "ZmBluetoothDeviceManager";

    /**
     * Created lazily by getInstance and set back to null by reset, so the next getInstance after a
     * reset builds a fresh, uninitialized manager.
     */
    private static BluetoothDeviceManager INSTANCE;
    /**
     * Held by every method that reads or writes the three address maps as a whole (updateDevices,
     * addDevice, removeDevice, the two snapshot getters, reset) and by both profileListener
     * callbacks, so map changes from Bluetooth callbacks and app calls do not interleave.
     */
    private final Object lock = new Object();
    /**
     * Each map is keyed by BluetoothDevice.getAddress(), so an address is stored at most once per
     * profile; LinkedHashMap keeps arrival order, which is the order dumpDevices logs and
     * getConnectedDevices2 returns.
     */
    private final LinkedHashMap<String, BluetoothDevice> headsetDevicesByAddress;
    private final LinkedHashMap<String, BluetoothDevice> hearingAidDevicesByAddress;
    private final LinkedHashMap<String, BluetoothDevice> leAudioDevicesByAddress;
    private Context context;
    /**
     * Each flag is set only after setCommunicationDevice succeeds for that profile; the set
     * methods return true at once while it is true, and the clear methods do nothing while it is
     * false.
     */
    private boolean isHearingAidCommunicationActive;
    private boolean isLeAudioCommunicationActive;
    private boolean isHeadsetCommunicationActive;
    private boolean isInitialized;
    /**
     * Overwritten by init; when false the HEADSET proxy is never requested, headsetProfile stays
     * null, and getDevicesByType then drops every headset add.
     */
    private boolean isHeadsetProfileEnabled;
    private AudioManager audioManager;
    /**
     * The proxy fields are null until their profile service connects and again after a disconnect
     * or reset; getDevicesByType reads a null proxy as the profile being unavailable.
     */
    private BluetoothHeadset headsetProfile;

    private BluetoothHearingAid hearingAidProfile;
    private BluetoothLeAudio leAudioProfile;
    private BluetoothRouteManager listener;

    private BluetoothAdapter bluetoothAdapter;
    /**
     * Written only by checkOnlyWatchConnected, which runs after each add, remove or update.
     */
    private boolean isOnlyWatchConnected;
    /**
     * One listener instance serves every profile requested in requestProfileProxies, so each
     * callback branches on the profile id it receives.
     */
    private final BluetoothProfile.ServiceListener profileListener = new BluetoothProfile.ServiceListener() {
        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            String profileName;
            synchronized (lock) {
                // A null proxy, or a missing BLUETOOTH_CONNECT grant when the isAtLeastS check is
                // true, makes the whole callback a no-op: the proxy field stays null and that
                // profile's map can never fill.
                if (proxy != null && (!ZmOsUtils.isAtLeastS() || ActivityCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_CONNECT") == PackageManager.PERMISSION_GRANTED)) {
                    if (profile == BluetoothProfile.HEADSET) {
                        // The proxy must be stored before updateDevices runs, because
                        // getDevicesByType returns null for a profile whose field is still null
                        // and the connected devices would be dropped.
                        headsetProfile = (BluetoothHeadset) proxy;
                        List<BluetoothDevice> deviceList = headsetProfile.getConnectedDevices();
                        updateDevices(deviceList, TYPE_HEADSET, true);
                        profileName = "connect BluetoothHeadset: " + headsetProfile;
                    } else if (profile == BluetoothProfile.HEARING_AID && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // Handle BluetoothProfile.HEARING_AID when available
                        hearingAidProfile = (BluetoothHearingAid) proxy;
                        // Devices already connected when the proxy arrives are reported to the
                        // listener here, as sendAudioConnected calls with TYPE_HEARING_AID.
                        List<BluetoothDevice> deviceList = hearingAidProfile.getConnectedDevices();
                        updateDevices(deviceList, TYPE_HEARING_AID, true);
                        profileName = "connect BluetoothHearingAid: " + hearingAidProfile;
                    } else if (profile == BluetoothProfile.LE_AUDIO && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        // Handle BluetoothProfile.LE_AUDIO when available
                        leAudioProfile = (BluetoothLeAudio) proxy;
                        List<BluetoothDevice> deviceList = leAudioProfile.getConnectedDevices();
                        updateDevices(deviceList, TYPE_LE_AUDIO, true);
                        profileName = "connect BluetoothLeAudio: " + leAudioProfile;
                    } else {
                        // Reached for an unexpected profile id or when the SDK guard of a branch
                        // fails; no proxy is kept in that case.
                        profileName = "error Bluetooth service";
                    }
                    Logger2.info(LOG_TAG, "Profile listener onServiceConnected: " + profileName);
                }
            }
        }

        @Override
        public void onServiceDisconnected(int profile) {
            String profileName;
            synchronized (lock) {
                // The map is copied before it is cleared, so the listener still gets a disconnect
                // for every address this profile held.
                if (profile == BluetoothProfile.HEADSET) {
                    headsetProfile = null;
                    List<BluetoothDevice> deviceList = new LinkedList<>(
                            headsetDevicesByAddress.values());
                    headsetDevicesByAddress.clear();
                    // With isConnected false, updateDevices never calls getDevicesByType, so the
                    // now-null proxy does not block the notifications; the listener receives
                    // TYPE_UNKNOWN, and the watch check then runs over the maps of the profiles
                    // still present.
                    updateDevices(deviceList, TYPE_UNKNOWN, false);
                    profileName = "disconnect BluetoothHeadset";
                } else if (profile == BluetoothProfile.HEARING_AID) {
                    // Handle BluetoothProfile.HEARING_AID when available
                    hearingAidProfile = null;
                    List<BluetoothDevice> deviceList = new LinkedList<>(
                            hearingAidDevicesByAddress.values());
                    hearingAidDevicesByAddress.clear();
                    updateDevices(deviceList, TYPE_UNKNOWN, false);
                    profileName = "disconnect BluetoothHearingAid";
                } else if (profile == BluetoothProfile.LE_AUDIO) {
                    // Handle BluetoothProfile.LE_AUDIO when available
                    leAudioProfile = null;
                    List<BluetoothDevice> deviceList = new LinkedList<>(
                            leAudioDevicesByAddress.values());
                    leAudioDevicesByAddress.clear();
                    updateDevices(deviceList, TYPE_UNKNOWN, false);
                    profileName = "disconnect BluetoothLeAudio";
                } else {
                    // Other profile ids leave all state untouched and skip the log line.
                    return;
                }
                Logger2.info(LOG_TAG, "Profile listener onServiceDisConnected " + profileName);
            }
        }
    };

    /**
     * Private so instances only come from getInstance; the constructor sets the same defaults that
     * reset restores, except isHeadsetProfileEnabled.
     */
    private BluetoothDeviceManager() {
        this.isHearingAidCommunicationActive = false;
        this.isLeAudioCommunicationActive = false;
        this.isHeadsetCommunicationActive = false;
        this.isInitialized = false;
        this.isHeadsetProfileEnabled = true;
        this.headsetDevicesByAddress = new LinkedHashMap<>();
        this.hearingAidDevicesByAddress = new LinkedHashMap<>();
        this.leAudioDevicesByAddress = new LinkedHashMap<>();
        this.isOnlyWatchConnected = false;
    }

    /**
     * Class-level synchronization makes the null check and creation atomic, so concurrent first
     * calls share one instance.
     */
    public synchronized static BluetoothDeviceManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new BluetoothDeviceManager();
        }
        return INSTANCE;
    }

    /**
     * Logs the addresses of each non-empty map with a trailing comma after each; callers invoke it
     * while holding lock.
     */
    private void dumpDevices() {
        if (!headsetDevicesByAddress.isEmpty()) {
            Iterator<String> headsetIterator = headsetDevicesByAddress.keySet().iterator();
            String headsetDump = "mHfpDevicesByAddress: ";
            while (headsetIterator.hasNext()) {
                headsetDump += headsetIterator.next() + ", ";
            }
            Logger2.info(LOG_TAG, headsetDump);
        }
        if (!hearingAidDevicesByAddress.isEmpty()) {
            Iterator<String> hearingAidIterator = hearingAidDevicesByAddress.keySet().iterator();
            String hearingAidDump = "mHearingAidDevicesByAddress: ";
            while (hearingAidIterator.hasNext()) {
                hearingAidDump += hearingAidIterator.next() + ", ";
            }
            Logger2.info(LOG_TAG, hearingAidDump);
        }
        if (!leAudioDevicesByAddress.isEmpty()) {
            Iterator<String> leAudioIterator = leAudioDevicesByAddress.keySet().iterator();
            String leAudioDump = "mLeAudioDevicesByAddress: ";
            while (leAudioIterator.hasNext()) {
                leAudioDump += leAudioIterator.next() + ", ";
            }
            Logger2.info(LOG_TAG, leAudioDump);
        }
    }

    /**
     * A no-op before init supplies the AudioManager; any exception is logged and swallowed, so
     * callers cannot tell whether SCO started.
     */
    private void startSco() {
        if (this.audioManager == null) {
            return;
        }
        try {
            Logger2.info(LOG_TAG, "startBluetoothSco");
            audioManager.startBluetoothSco();
        } catch (Exception e) {
            Logger2.error(LOG_TAG, e, "startBluetoothSco failed");
        }
    }

    private void stopSco() {
        if (this.audioManager == null) {
            return;
        }
        try {
            Logger2.info(LOG_TAG, "stopBluetoothSco");
            audioManager.stopBluetoothSco();
        } catch (Exception e) {
            Logger2.error(LOG_TAG, e, "stopBluetoothSco failed");
        }
    }

    /**
     * A second call is ignored until reset clears isInitialized, so the first context and headset
     * setting win; the maps are still empty on return because proxies arrive later through
     * profileListener.
     */
    public void init(Context context, boolean isHeadsetProfileEnabled) {
        if (this.isInitialized) {
            return;
        }
        this.isHeadsetProfileEnabled = isHeadsetProfileEnabled;
        this.context = context;

        this.audioManager = context.getSystemService(AudioManager.class);
        requestProfileProxies();

        this.isInitialized = true;
    }

    /**
     * Turns a type code into a label for logs; any value other than the three profile types,
     * TYPE_UNKNOWN included, yields "unknown type".
     */
    public String getTypeName(int type) {
        switch (type) {
            case BluetoothDeviceManager.TYPE_HEADSET: {
                return "HFP_Headset";
            }
            case BluetoothDeviceManager.TYPE_HEARING_AID: {
                return "HearingAid";
            }
            case BluetoothDeviceManager.TYPE_LE_AUDIO: {
                return "LeAudio";
            }
            default: {
                return "unknown type";
            }
        }
    }

    /**
     * The flag is cleared before any work, so a missing AudioManager leaves it false; an exception
     * restores it to true so a later call can try again.
     */
    public void clearHearingAidCommunicationDevice() {
        if (!this.isHearingAidCommunicationActive) {
            return;
        }
        Logger2.info(LOG_TAG, "clearHearingAidCommunicationDevice +++ begin");
        try {
            this.isHearingAidCommunicationActive = false;
            if (this.audioManager == null) {
                return;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                AudioDeviceInfo deviceInfo = audioManager.getCommunicationDevice();
                // Only a hearing-aid route is cleared, so a route of another type set elsewhere
                // stays in place; the listener hears the cleared address before
                // clearCommunicationDevice runs.
                if (deviceInfo != null && deviceInfo.getType() == AudioDeviceInfo.TYPE_HEARING_AID) {
                    if (this.listener != null) {
                        this.listener.onCommunicationDeviceCleared(deviceInfo.getAddress());
                    }
                    this.audioManager.clearCommunicationDevice();
                    Logger2.info(LOG_TAG,
                            "clearHearingAidCommunicationDevice --- end");
                }
            }
        } catch (Exception e) {
            this.isHearingAidCommunicationActive = true;
            Logger2.error(LOG_TAG, e, "clearHearingAidCommunicationDevice exception");
        }
    }

    /**
     * Mirrors clearHearingAidCommunicationDevice but matches AudioDeviceInfo.TYPE_BLE_HEADSET; on
     * an exception the flag is restored to true.
     */
    public void clearLeAudioCommunicationDevice() {
        if (!this.isLeAudioCommunicationActive) {
            return;
        }
        Logger2.info(LOG_TAG, "clearLeAudioCommunicationDevice +++ begin");
        try {
            this.isLeAudioCommunicationActive = false;
            if (this.audioManager == null) {
                return;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                AudioDeviceInfo deviceInfo = audioManager.getCommunicationDevice();
                if (deviceInfo != null && deviceInfo.getType() == AudioDeviceInfo.TYPE_BLE_HEADSET) {
                    if (this.listener != null) {
                        this.listener.onCommunicationDeviceCleared(deviceInfo.getAddress());
                    }
                    this.audioManager.clearCommunicationDevice();
                    Logger2.info(LOG_TAG,
                            "clearLeAudioCommunicationDevice --- end");
                }
            }
        } catch (Exception e) {
            this.isLeAudioCommunicationActive = true;
            Logger2.error(LOG_TAG, e, "clearLeAudioCommunicationDevice exception");
        }
    }

    /**
     * When the isAtLeastS check is false SCO is stopped regardless of the flags; otherwise each
     * clear below runs only if its own flag is true.
     */
    public void clearCommunicationDevices() {
        if (!ZmOsUtils.isAtLeastS()) {
            stopSco();
        } else {
            clearHeadsetCommunicationDevice();
            clearLeAudioCommunicationDevice();
            clearHearingAidCommunicationDevice();
        }
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return this.bluetoothAdapter;
    }

    public BluetoothHeadset getHeadsetProfile() {
        return this.headsetProfile;
    }

    public BluetoothHearingAid getHearingAidProfile() {
        return this.hearingAidProfile;
    }

    public BluetoothLeAudio getLeAudioProfile() {
        return this.leAudioProfile;
    }

    /**
     * Returns a new list on each call, headset devices first, then hearing aid, then LE audio; an
     * address held by two profiles appears twice.
     */
    public ArrayList<BluetoothDevice> getConnectedDevices2() {
        synchronized (this.lock) {
            final ArrayList<BluetoothDevice> devices = new ArrayList<>();
            devices.addAll(headsetDevicesByAddress.values());
            devices.addAll(hearingAidDevicesByAddress.values());
            devices.addAll(leAudioDevicesByAddress.values());
            return devices;
        }
    }

    /**
     * Sums the three map sizes under one lock, so the total matches a single moment; an address
     * held by two profiles is counted twice.
     */
    public int getConnectedDeviceCount() {
        synchronized (lock) {
            return headsetDevicesByAddress.size() + hearingAidDevicesByAddress.size() + leAudioDevicesByAddress.size();
        }
    }

    public boolean isHeadsetCommunicationActive() {
        return this.isHeadsetCommunicationActive;
    }

    public boolean isHearingAidCommunicationActive() {
        return this.isHearingAidCommunicationActive;
    }

    public boolean isLeAudioCommunicationActive() {
        return this.isLeAudioCommunicationActive;
    }

    public boolean isOnlyWatchConnected() {
        return this.isOnlyWatchConnected;
    }

    /**
     * Proxy requests are asynchronous and results land in profileListener; HEADSET is asked for
     * only when enabled, HEARING_AID from Q and LE_AUDIO from TIRAMISU, and a missing adapter
     * means nothing is requested.
     */
    public void requestProfileProxies() {
        try {
            BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
            this.bluetoothAdapter = defaultAdapter;
            if (defaultAdapter != null) {
                Logger2.info(LOG_TAG, "start scanBluetoothDevice");
                if (this.isHeadsetProfileEnabled) {
                    bluetoothAdapter.getProfileProxy(this.context,
                            this.profileListener, BluetoothProfile.HEADSET);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    bluetoothAdapter.getProfileProxy(this.context, this.profileListener, BluetoothProfile.HEARING_AID);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bluetoothAdapter.getProfileProxy(this.context, this.profileListener, BluetoothProfile.LE_AUDIO);
                }
            }
        } catch (Exception e) {
            Logger2.error(LOG_TAG, e, "scanBluetoothDevice failure");
        }
    }

    /**
     * Checks headset, then hearing aid, then LE audio, returning the first map holding the
     * address, or TYPE_UNKNOWN when none does.
     */
    public int getDeviceType(String address) {
        if (this.headsetDevicesByAddress.containsKey(address)) {
            return TYPE_HEADSET;
        }
        if (this.hearingAidDevicesByAddress.containsKey(address)) {
            return TYPE_HEARING_AID;
        }
        if (this.leAudioDevicesByAddress.containsKey(address)) {
            return TYPE_LE_AUDIO;
        }
        return TYPE_UNKNOWN;
    }

    /**
     * The address is only passed to the listener; the route goes to the first TYPE_BLE_HEADSET
     * entry the system offers, and a true flag short-circuits even for a different address.
     */
    public boolean setLeAudioCommunicationDevice(String address) {
        if (isLeAudioCommunicationActive) {
            return true;
        }
        AudioDeviceInfo requiredDevice = null;
        if (this.audioManager == null) {
            return false;
        }
        Logger2.info(LOG_TAG, "setLeAudioCommunicationDevice +++ begin");
        try {
            // Below S no branch runs and the method falls through to return false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                List<AudioDeviceInfo> availableDevices = this.audioManager.getAvailableCommunicationDevices();
                if (availableDevices.size() == 0) {
                    return false;
                }
                for (AudioDeviceInfo audioDeviceInfo : availableDevices) {
                    if (audioDeviceInfo.getType() == AudioDeviceInfo.TYPE_BLE_HEADSET) {
                        requiredDevice = audioDeviceInfo;
                        break;
                    }
                }
                if (requiredDevice == null) {
                    Logger2.info(LOG_TAG,
                            "setLeAudioCommunicationDevice,  --- end, for no BLE device is available in system");
                    return false;
                }

                // The hearing-aid route is cleared before the LE route is set, so at most one of
                // those two flags is true after a success.
                clearHearingAidCommunicationDevice();
                boolean result = this.audioManager.setCommunicationDevice(requiredDevice);
                if (result) {
                    if (this.listener != null) {
                        this.listener.onCommunicationDeviceSet(address);
                    }
                    this.isLeAudioCommunicationActive = true;
                }
                Logger2.info(LOG_TAG,
                        "setLeAudioCommunicationDevice --- end, %s",
                        result ? "success" : "failed");
                return result;
            }

        } catch (Exception e) {
            // On an exception the flag is forced false so the next call retries
            // setCommunicationDevice.
            this.isLeAudioCommunicationActive = false;
            Logger2.error(LOG_TAG, e, "setLeAudioCommunicationDevice exception");
        }
        return false;
    }

    /**
     * Maps are emptied without listener notifications, and no AudioManager call is made, so a
     * route already set stays active while all three flags read false.
     */
    public void reset() {
        synchronized (this.lock) {
            this.headsetDevicesByAddress.clear();
            this.hearingAidDevicesByAddress.clear();
            this.leAudioDevicesByAddress.clear();
            this.isHearingAidCommunicationActive = false;
            this.isLeAudioCommunicationActive = false;
            this.isHeadsetCommunicationActive = false;
            if (this.bluetoothAdapter != null) {
                if (this.headsetProfile != null) {
                    this.bluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, this.headsetProfile);
                }
                if (this.hearingAidProfile != null) {
                    this.bluetoothAdapter.closeProfileProxy(BluetoothProfile.HEARING_AID, this.hearingAidProfile);
                }
                if (this.leAudioProfile != null) {
                    this.bluetoothAdapter.closeProfileProxy(BluetoothProfile.LE_AUDIO, this.leAudioProfile);
                }
            }
            this.headsetProfile = null;
            this.hearingAidProfile = null;
            this.leAudioProfile = null;
            this.isInitialized = false;
            // Holders of the old reference keep an uninitialized object; later getInstance calls
            // get a new one.
            INSTANCE = null;
        }
    }

    /**
     * Returns silently when the profile's proxy is null or the type is TYPE_UNKNOWN; the listener
     * is told only when the address was present.
     */
    public void removeDevice(BluetoothDevice device, int type) {
        synchronized (this.lock) {
            LinkedHashMap<String, BluetoothDevice> devices = getDevicesByType(type);
            if (devices == null) {
                return;
            }
            if (devices.containsKey(device.getAddress())) {
                devices.remove(device.getAddress());
                if (this.listener != null) {
                    this.listener.sendAudioDisconnected(device.getAddress(), type);
                }
                dumpDevices();
            }
            // The watch check covers only this profile's remaining devices, not all three maps.
            checkOnlyWatchConnected(new ArrayList<>(devices.values()));
        }
    }

    public void setListener(BluetoothRouteManager listener) {
        this.listener = listener;
    }

    /**
     * Returns null for an unknown type or an absent proxy; every caller treats null as a reason to
     * drop the request.
     */
    private LinkedHashMap<String, BluetoothDevice> getDevicesByType(int type) {
        if (type == TYPE_LE_AUDIO) {
            if (this.leAudioProfile == null) {
                return null;
            } else {
                return this.leAudioDevicesByAddress;
            }
        } else if (type == TYPE_HEARING_AID) {

            if (this.hearingAidProfile == null) {
                return null;
            } else {
                return this.hearingAidDevicesByAddress;
            }
        } else if (type == TYPE_HEADSET) {
            if (this.headsetProfile == null) {
                return null;
            } else {
                return this.headsetDevicesByAddress;
            }
        }
        return null;
    }

    /**
     * A null address is rejected, though the address is not otherwise used; unlike the LE and
     * hearing-aid setters, this one clears no other route and calls no listener.
     */
    public boolean setHeadsetCommunicationDevice(String address) {
        if (isHeadsetCommunicationActive) {
            return true;
        }
        if (this.audioManager == null) {
            return false;
        }
        if (address == null) {
            return false;
        }
        Logger2.info(LOG_TAG, "setHeadsetCommunicationDevice +++ begin");
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                List<AudioDeviceInfo> availableDevices = this.audioManager.getAvailableCommunicationDevices();
                if (availableDevices.size() == 0) {
                    return false;
                }
                AudioDeviceInfo requiredDevice = null;
                for (AudioDeviceInfo audioDeviceInfo : availableDevices) {
                    // Takes the first AudioDeviceInfo.TYPE_BLUETOOTH_SCO entry in the system's
                    // list, whichever headset that is.
                    if (audioDeviceInfo.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                        requiredDevice = audioDeviceInfo;
                        break;
                    }
                }
                if (requiredDevice == null) {
                    Logger2.info(LOG_TAG,
                            "setHeadsetCommunicationDevice,  --- end, for no BluetoothHeadset device is available in system");
                    return false;
                }

                boolean result = this.audioManager.setCommunicationDevice(requiredDevice);
                // The flag takes the call's result directly, so a failed set leaves it false.
                this.isHeadsetCommunicationActive = result;
                Logger2.info(LOG_TAG,
                        "setHeadsetCommunicationDevice --- end, %s",
                        result ? "success" : "failed");
                return result;
            }

        } catch (Exception e) {
            this.isHeadsetCommunicationActive = false;
            Logger2.error(LOG_TAG, e, "setHeadsetCommunicationDevice exception");
        }
        return false;
    }

    /**
     * Same flow as setLeAudioCommunicationDevice but matching AudioDeviceInfo.TYPE_HEARING_AID and
     * clearing any LE route first.
     */
    public boolean setHearingAidCommunicationDevice(String address) {
        if (isHearingAidCommunicationActive) {
            return true;
        }
        if (this.audioManager == null) {

            return false;
        }
        Logger2.info(LOG_TAG, "setHearingAidCommunicationDevice +++ begin");
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                List<AudioDeviceInfo> availableDevices = this.audioManager.getAvailableCommunicationDevices();
                if (availableDevices.size() == 0) {
                    return false;
                }
                AudioDeviceInfo requiredDevice = null;
                for (AudioDeviceInfo audioDeviceInfo : availableDevices) {
                    if (audioDeviceInfo.getType() == AudioDeviceInfo.TYPE_HEARING_AID) {
                        requiredDevice = audioDeviceInfo;
                        break;
                    }
                }
                if (requiredDevice == null) {
                    Logger2.info(LOG_TAG,
                            "setHearingAidCommunicationDevice,  --- end, for no BLE device is available in system");
                    return false;
                }

                clearLeAudioCommunicationDevice();
                boolean result = this.audioManager.setCommunicationDevice(requiredDevice);
                if (result) {
                    if (this.listener != null) {
                        this.listener.onCommunicationDeviceSet(address);
                    }
                    this.isHearingAidCommunicationActive = true;
                }
                Logger2.info(LOG_TAG,
                        "setHearingAidCommunicationDevice --- end, %s",
                        result ? "success" : "failed");
                return result;
            }

        } catch (Exception e) {
            this.isHearingAidCommunicationActive = false;
            Logger2.error(LOG_TAG, e, "setHearingAidCommunicationDevice exception");
        }
        return false;
    }

    /**
     * Like the other clears but matching AudioDeviceInfo.TYPE_BLUETOOTH_SCO and sending no
     * listener event.
     */
    public void clearHeadsetCommunicationDevice() {
        if (!this.isHeadsetCommunicationActive) {
            return;
        }
        Logger2.info(LOG_TAG, "clearHeadsetCommunicationDevice +++ begin");
        try {
            this.isHeadsetCommunicationActive = false;
            if (this.audioManager == null) {
                return;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                AudioDeviceInfo deviceInfo = audioManager.getCommunicationDevice();
                if (deviceInfo != null && deviceInfo.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                    this.audioManager.clearCommunicationDevice();
                    Logger2.info(LOG_TAG,
                            "clearHeadsetCommunicationDevice --- end");
                }
            }
        } catch (Exception e) {
            this.isHeadsetCommunicationActive = true;
            Logger2.error(LOG_TAG, e, "clearHeadsetCommunicationDevice exception");
        }
    }

    /**
     * An empty list returns at once, skipping the watch check. Example: devices [A, B] for
     * TYPE_HEADSET, connected, with A already stored, adds and reports only B, then checks [A, B].
     */
    public void updateDevices(List<BluetoothDevice> devices, int type, boolean isConnected) {
        synchronized (this.lock) {
            if (devices.isEmpty()) {
                return;
            }
            if (isConnected) {
                LinkedHashMap<String, BluetoothDevice> deviceByTypes = getDevicesByType(type);
                if (deviceByTypes == null) {
                    return;
                }

                for (BluetoothDevice device : devices) {
                    // Addresses already stored are skipped with no event, unlike addDevice, which
                    // sends connectBt for a repeat.
                    if (!deviceByTypes.containsKey(device.getAddress())) {
                        deviceByTypes.put(device.getAddress(), device);
                        if (this.listener != null) {
                            this.listener.sendAudioConnected(device.getAddress(), type);
                        }
                    }
                }
            } else {
                // The disconnected path never touches the maps; it only reports each device with
                // the given type, so callers remove entries themselves.
                for (BluetoothDevice device2 : devices) {
                    if (this.listener != null) {
                        this.listener.sendAudioDisconnected(device2.getAddress(), type);
                    }
                }
            }
            // For connects only the incoming list is checked; for disconnects the current contents
            // of all three maps are checked.
            checkOnlyWatchConnected(isConnected ? devices : getConnectedDevices2());
            dumpDevices();
        }
    }

    /**
     * A repeated address is not re-added. Instead the listener gets connectBt, so
     * it can retry routing audio.
     */
    public void addDevice(BluetoothDevice device, int type) {
        synchronized (this.lock) {
            // With no proxy for the type the device is dropped with no listener event and no watch
            // check.
            LinkedHashMap<String, BluetoothDevice> deviceByTypes = getDevicesByType(type);
            if (deviceByTypes == null) {
                return;
            }

            if (!deviceByTypes.containsKey(device.getAddress())) {
                deviceByTypes.put(device.getAddress(), device);
                if (this.listener != null) {
                    this.listener.sendAudioConnected(device.getAddress(), type);
                }
                dumpDevices();
            } else {
                Logger2.info(LOG_TAG, "device address: %s is already connected, try to connect Audio", device.getAddress());
                if (this.listener != null) {
                    this.listener.connectBt(device.getAddress());
                }
            }
            // As in removeDevice, the watch check covers only this profile's map.
            checkOnlyWatchConnected(new ArrayList<>(deviceByTypes.values()));
        }
    }

    /**
     * An address in no map resolves to TYPE_UNKNOWN, so removeDevice returns without effect.
     */
    public void disconnectDevice(BluetoothDevice device) {
        removeDevice(device, getDeviceType(device.getAddress()));
    }

    /**
     * Searches LE audio, then hearing aid, then headset, the reverse of getDeviceType, so for an
     * address in two maps the two methods name different profiles.
     */
    public BluetoothDevice getDeviceByAddress(String address) {
        if (this.leAudioDevicesByAddress.containsKey(address)) {
            return this.leAudioDevicesByAddress.get(address);
        }
        if (this.hearingAidDevicesByAddress.containsKey(address)) {
            return this.hearingAidDevicesByAddress.get(address);
        }
        if (this.headsetDevicesByAddress.containsKey(address)) {
            return this.headsetDevicesByAddress.get(address);
        }
        return null;
    }

    /**
     * isConnect is not read. When the isAtLeastS check is false, startSco runs and true is
     * returned whatever SCO did; otherwise the first map holding the address, LE audio first,
     * chooses the setter.
     */
    public boolean connectBtAudio(String address, boolean isConnect) {
        if (!ZmOsUtils.isAtLeastS()) {
            startSco();
            return true;
        }
        if (this.leAudioDevicesByAddress.containsKey(address)) {
            if (this.leAudioProfile == null) {
                return false;
            }
            return setLeAudioCommunicationDevice(address);
        } else if (this.hearingAidDevicesByAddress.containsKey(address)) {
            if (this.hearingAidProfile == null) {
                return false;
            }
            return setHearingAidCommunicationDevice(address);
        } else if (this.headsetDevicesByAddress.containsKey(address)) {

            if (this.headsetProfile == null) {
                return false;
            }
            return setHeadsetCommunicationDevice(address);
        } else {
            // An address in no map only logs and falls through to return false.
            Logger2.info(LOG_TAG,
                    "try to connectBtAudio, but wrong BtDevice type is received");
        }
        return false;
    }

    /**
     * Static and independent of the manager's maps: scans the adapter's bonded devices and returns
     * false when BLUETOOTH_CONNECT is missing or the adapter is absent or off.
     */
    public static boolean isWatchConnected(Context context) {
        if (!PermissionUtils.hasPermission(context, Manifest.permission.BLUETOOTH_CONNECT)) {
            Logger2.warn(LOG_TAG, "[isConnectedWatch] no permission:BLUETOOTH_CONNECT");
            return false;
        }

        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        if (defaultAdapter != null && defaultAdapter.isEnabled()) {
            Set<BluetoothDevice> bondedDevices = defaultAdapter.getBondedDevices();
            Method isConnectedMethod = null;
            try {
                // BluetoothDevice.isConnected is found by reflection; if lookup fails the method
                // stays null and the profile-wide check below is used for every watch.
                isConnectedMethod = BluetoothDevice.class.getMethod("isConnected");
            } catch (Exception e) {
                Logger2.error(LOG_TAG, e, "can not find isConnected");
            }

            // This is the HEADSET profile's state for the adapter as a whole, so in the fallback
            // any bonded watch counts once any headset device is connected.
            int connectionState = defaultAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
            Logger2.info(LOG_TAG, "[isConnectedWatch]connectionState:%d, isConnectedMethod:%s", connectionState,
                    isConnectedMethod != null ? isConnectedMethod.getName() : "null");
            for (BluetoothDevice device : bondedDevices) {
                // 1796: wearable wrist watch device class
                boolean isWatch = device.getBluetoothClass() != null
                        && device.getBluetoothClass().getDeviceClass() == 1796;
                if (isWatch) {
                    if (isConnectedMethod == null) {
                        if (connectionState != BluetoothProfile.STATE_CONNECTED) {
                            continue;
                        }
                    } else {
                        boolean isConnectedWatchTemp = false;
                        try {
                            // A failed invoke leaves the value false, so that watch is skipped.
                            isConnectedWatchTemp = (Boolean) isConnectedMethod.invoke(device);
                            Logger2.info(LOG_TAG, "[isConnectedWatch]connectionState:%d,isConnectedWatchTemp:%b",
                                    connectionState, isConnectedWatchTemp);
                        } catch (Exception e2) {
                            Logger2.error(LOG_TAG, e2, "can not invoke isConnected");
                        }
                        if (!isConnectedWatchTemp) {
                            continue;
                        }
                    }
                    if (isWatch) {
                        return true;
                    }
                } else {
                    continue;
                }
            }
        }
        // Reached only when no bonded watch passed, so the logged value is always false.
        Logger2.info(LOG_TAG, "[isConnectedWatch]isConnectedWatch:%b", false);
        return false;
    }

    /**
     * Sets the flag true only for a list of exactly one device that is a watch: [watch] gives
     * true, [watch, earbuds] and [] give false.
     */
    private void checkOnlyWatchConnected(List<BluetoothDevice> devices) {
        boolean connected = false;
        // A null list or a missing permission returns early and keeps the previous value; an
        // exception falls through and stores false.
        if (devices == null) {
            return;
        }
        try {
            if (!PermissionUtils.hasPermission(this.context, Manifest.permission.BLUETOOTH_CONNECT)) {
                return;
            }
            boolean hasWatch = false;
            for (BluetoothDevice device : devices) {
                // 1796: wearable wrist watch device class
                if (device.getBluetoothClass() != null && device.getBluetoothClass().getDeviceClass() == 1796) {
                    hasWatch = true;
                    break;
                }
            }
            if (hasWatch && devices.size() == 1) {
                connected = true;
            }
        } catch (Exception e) {
            Logger2.info(LOG_TAG, "checkIfOnlyWatchConnected, exception:" + e);
        }
        this.isOnlyWatchConnected = connected;
        Logger2.info(LOG_TAG, "checkIfOnlyWatchConnected, mIsOnlyWatchConnected:%b", connected);
    }
}
