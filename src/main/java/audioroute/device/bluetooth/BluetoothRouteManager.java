/*
 * Routes Bluetooth audio among the connected devices through a singleton, message-driven state
 * machine built on AudioStateCallback. One shared AudioOffState is paired with a ConnectingState
 * and a ConnectedState for each device address, which addDevice creates on demand and keeps in two
 * maps. Public entry points post messages carrying the address in obj and a retry count in arg1.
 * The current state's processMessage handles them, calls connectAudioWithRetry into
 * BluetoothDeviceManager, updates audioConnectedDevices and reports to a Listener.
 * transitionToActualState uses the newest address in that list to choose between a Connected state
 * and AudioOff.
 */
package audioroute.device.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothHearingAid;
import android.bluetooth.BluetoothLeAudio;
import android.content.Context;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import us.zoom.core.helper.Logger2;

public class BluetoothRouteManager extends AudioStateCallback  {
    private static final String TAG = "BluetoothRouteManager";
    /**
     * Most recent non-null device passed to setDevice; it is kept after its slot is cleared, so
     * onLastDeviceDisconnected can still name it.
     */
    private BluetoothDevice lastDevice = null;
    /**
     * audioDevice, headsetDevice and leAudioDevice are slots that setDevice fills according to its
     * type code; hasAnyDevice and the first/last callbacks read them.
     */
    private BluetoothDevice audioDevice = null;
    private BluetoothDevice headsetDevice = null;
    private BluetoothDevice leAudioDevice = null;
    /**
     * Keyed by address and always filled together with connectedStates by addDevice; its key set
     * is the membership test that addDevice and removeDevice use.
     */
    private final Map<String, ConnectingState> connectingStates = new HashMap<>();
    private final Map<String, ConnectedState> connectedStates = new HashMap<>();
    /**
     * States taken out of the maps by removeDevice but not yet detached from the machine;
     * flushRemovedStates detaches them only when AudioOffState is entered, so none of them is the
     * current state at that moment.
     */
    private final Set<BluetoothState> removedStates = new HashSet<>();

    public static final String AUDIO_OFF_SUFFIX = "_AudioOff";
    public static final String CONNECTING_SUFFIX = "_Connecting";
    public static final String CONNECTED_SUFFIX = "_Connected";

    /**
     * Created lazily by getInstance; release sets it back to null, so the next getInstance builds
     * a fresh, uninitialized manager.
     */
    private static BluetoothRouteManager instance;
    private Context context;
    private Listener listener;

    /**
     * connectAudioWithRetry schedules another attempt while retryCount <= 2 and gives up once the
     * count reaches 3.
     */
    private static final int MAX_RETRY_COUNT = 2;
    private static final int RETRY_DELAY_MS = 1000;

    /**
     * Callbacks invoked from the state handlers and from setDevice; device arguments are address
     * strings and may be null in onDeviceLost.
     */
    public interface Listener {
        void onFirstDeviceConnected(String deviceAddress);

        void onLastDeviceDisconnected(String deviceAddress);

        void onAudioConnected(String deviceAddress);

        void onDeviceLost(String device);

        void onConnectionChanged(String device, boolean isConnect, int retryCount);

        void onIdle();

        void onConnecting(String s);
    }


    //Bluetooth message
    public static final int MSG_DEVICE_CONNECTED = 1;
    public static final int MSG_DEVICE_DISCONNECTED = 2;
    /**
     * Codes 100-102 are requests, 200-201 are route reports from onCommunicationDeviceSet/Cleared,
     * and 300 is posted by ConnectingState.enter as its timeout.
     */
    public static final int MSG_CONNECT_BT = 100;
    public static final int MSG_DISCONNECT_AUDIO = 101;
    public static final int MSG_RETRY_CONNECT = 102;
    public static final int MSG_AUDIO_ON = 200;
    public static final int MSG_AUDIO_LOST = 201;

    public static final int MSG_CONNECT_TIMEOUT = 300;
    public static final int MSG_RESET = 400;

    public static final int MSG_QUIT = 9001;

    /**
     * Makes a second initialize call a no-op; release does not reset it, but it drops the
     * instance, so the next instance starts out false.
     */
    private boolean initialized;

    /**
     * Addresses in the order their Connected state was last entered, newest last;
     * ConnectedState.enter moves an address to the end, and removeDevice drops it.
     */
    private final LinkedHashSet<String> connectedOrder= new LinkedHashSet<>();

    /**
     * Idle state, meant for when no device carries audio; it records device connections and starts
     * connection attempts toward a device's Connecting state.
     */
    private final class AudioOffState extends BluetoothState {

        private final String tag = TAG+ "_AudioOff";

        @Override
        public boolean processMessage(Message msg) {
            // Every poster in this class except disconnectAudio puts an address string in obj;
            // handlers read arg1 as the retry count.
            String device = (String) msg.obj;
            switch (msg.what) {
                case MSG_DEVICE_CONNECTED:
                    {
                        addDevice(device);
                        dispatchConnection(device, true, msg.arg1);
                    }
                    break;
                case MSG_DEVICE_DISCONNECTED:
                    {
                        // The address leaves the audio list before its states are parked, so a
                        // later transitionToActualState cannot pick it.
                        removeAudioConnected(device);
                        removeDevice(device);
                        dispatchConnection(device, false, msg.arg1);
                    }
                    break;
                case MSG_CONNECT_BT:
                    {
                        // A non-null result does not mean success: connectAudioWithRetry returns
                        // the address even after a failed attempt, once it has queued a retry. The
                        // move to Connecting therefore happens anyway, and that state's timeout
                        // bounds the wait.
                        String connectingDevice = connectAudio(device, true);
                        if (connectingDevice != null) {
                            transitionTo(getConnectingState(connectingDevice, "AudioOff/ConnectBt"), "AudioOff/ConnectBt");
                        } else {
                            Logger2.e(TAG+"_AudioOff", "AudioOff/ConnectBt"+ "try to connect any bt device, but failed");
                        }
                    }
                    break;
                case MSG_DISCONNECT_AUDIO:
                    // Nothing is routed in this state, so there is nothing to tear down.
                    break;
                case MSG_RETRY_CONNECT:
                    {
                        Logger2.e(TAG, "AudioOff/retryConnectBt"+  ",  retryCnt = " + msg.arg1);

                        // Passes disconnectNow false, so current communication devices are not
                        // cleared first.
                        String connectingDevice1 = connectAudioWithRetry(device,  msg.arg1, false);
                        if (connectingDevice1 != null) {
                            transitionTo(getConnectingState(connectingDevice1, "AudioOff/retryConnectBt"), "AudioOff/retryConnectBt");
                        } else {
                            Logger2.e(TAG+"_AudioOff", "AudioOff/retryConnectBt"+ "retry connect bt, but failed");
                        }
                    }
                    break;
                case MSG_AUDIO_ON:
                    {
                        //对CONNECTED状态的进行刷新
                        transitionTo(getConnectedState(device, "AudioOff/AudioIsOn"), "AudioOff/AudioIsOn");
                        // Moves the address to the end of audioConnectedDevices, making it the
                        // device that getAudioConnectedDevice returns.
                        markAudioConnected(device);
                    }
                    break;
                case MSG_AUDIO_LOST:
                    {
                        // Only bookkeeping changes; the machine stays in AudioOff.
                        removeAudioConnected(device);
                    }
                    break;
            }
            // Every message, including unknown codes, is reported as processed.
            return DEFAULT_TRUE;
        }
        @Override
        public void enter() {
            Logger2.e(TAG+"_AudioOff", "enter AudioOff State");
            // If an address is still in the audio list, this state is wrong for it, and
            // transitionToActualState moves to that device's Connected state.
            BluetoothDevice device = getAudioConnectedDevice();
            if (device != null) {
                Logger2.e(TAG+"_AudioOff","enter AudioOff State, but still have connected device");
                //如果还是有设备，那么处在这个状态是不对的，直接转换到正确的状态
                transitionToActualState();
            }

            // Communication devices are cleared only when BluetoothDeviceManager reports zero
            // connected devices.
            if (!hasActiveAudio()) {
                BluetoothDeviceManager.getInstance().clearCommunicationDevices();
            }
            // Safe point to detach parked per-device states, because the current state here is
            // AudioOff rather than any of them.
            flushRemovedStates();

        }


        @Override
        public String getName() {
            // A constant name, unlike the per-device states, whose names include the address.
            return AUDIO_OFF_SUFFIX;
        }

    }

    /**
     * Created in the constructor but registered with the machine, and made the initial state, only
     * in initialize.
     */
    private final BluetoothState audioOffState;
    /**
     * Reason strings passed along with transitions; getConnectingState and getConnectedState
     * accept a label but do not read it.
     */
    private final String offConnectLabel = "AudioOff/ConnectBt";
    private final String offRetryLabel = "AudioOff/retryConnectBt";
    private final String offAudioOnLabel = "AudioOff/AudioIsOn";

    /**
     * Waits for the audio route to come up on deviceAddress; enter arms a 2000 ms
     * MSG_CONNECT_TIMEOUT and exit cancels it.
     */
    private final class ConnectingState extends BluetoothState {
        private final String tag = TAG + "_Connecting";
        private String deviceAddress = null;
        ConnectingState(String device) {
            this.deviceAddress = device;
        }
        @Override
        public boolean processMessage(Message msg) {
            String device = (String) msg.obj;
            switch (msg.what) {
                case MSG_DEVICE_CONNECTED:
                    {
                        addDevice(device);
                        dispatchConnection(device, true, msg.arg1);
                    }
                    break;
                case MSG_DEVICE_DISCONNECTED:

                    {
                        removeDevice(device);
                        // Only the loss of the device being connected changes state; the loss of
                        // any other device just parks its states.
                        if (Objects.equals(device, deviceAddress)) {
                            Logger2.e(tag, "device = " + deviceAddress + " is connecting, but " + device + " is lost");
                            removeAudioConnected(device);
                            transitionToActualState();
                        }
                        dispatchConnection(device, false, msg.arg1);
                    }

                    break;
                case MSG_CONNECT_BT:
                    {
                        // A request for the device already being connected is ignored, so the
                        // pending attempt continues.
                        if (Objects.equals(device, deviceAddress)) {
                            break;
                        }
                        Logger2.e(tag, connectingConnectLabel +" device: " + device);
                        // Switching to another device disconnects first; the new Connecting state
                        // arms its own timeout, and this state's exit drops the old one.
                        String connectingDevice = connectAudio(device, true);
                        if (connectingDevice != null) {
                            transitionTo(getConnectingState(connectingDevice, connectingConnectLabel), connectingConnectLabel);
                        } else {
                            Logger2.e(tag, connectingConnectLabel +   "tried to connect " + device + " but failed");
                        }
                    }

                    break;
                case MSG_DISCONNECT_AUDIO:

                    {
                        // Only the routing is cleared here; a state change waits for a
                        // MSG_AUDIO_LOST report.
                        BluetoothDeviceManager.getInstance().clearCommunicationDevices();
                    }

                    break;
                case MSG_RETRY_CONNECT:

                    {
                        // Retries addressed to other devices are dropped while this one is
                        // connecting.
                        if (Objects.equals(deviceAddress, device)) {
                            // The count is bumped before each attempt and the state stays put.
                            // Starting from arg1 0, attempts run with 1, 2 and 3; after a failure
                            // at 3 (3 > 2), retries are cancelled and the device is disconnected.
                            connectAudioWithRetry(device, msg.arg1 + 1, false);
                            Logger2.e(tag, "retry msg coming while is connecting " + deviceAddress);
                        }
                    }
                    break;
                case MSG_AUDIO_ON:
                    {
                        // connectedStates is read directly, because addDevice created this
                        // address's Connected state together with this Connecting state.
                        if (Objects.equals(device, deviceAddress)) {
                            Logger2.e(tag, connectingAudioOnLabel+  " bt connection success: " + deviceAddress);
                            transitionTo(connectedStates.get(deviceAddress), "111AUDIO_CONNECTING_TO_AUDIO_ON");
                        } else {
                            Logger2.e(tag, "AudioConnecting/AudioIsOn" + "in connecting " + deviceAddress + ", but "+ device+ " is connected");
                            // Another device got the route, so the machine follows it, creating
                            // that device's states if needed.
                            transitionTo(getConnectedState(device, "AudioConnecting/AudioIsOn"), "AudioConnecting/AudioIsOn");
                        }
                        // Runs in both branches after the transition is requested.
                        markAudioConnected(device);
                    }
                    break;
                case MSG_AUDIO_LOST:
                    {
                        // A null address counts as losing the current attempt, so the machine
                        // falls back through transitionToActualState.
                        if (Objects.equals(device, deviceAddress) || device == null) {
                            Logger2.e(tag, "while connecting, connection with " + device + " failed");
                            removeAudioConnected(device);
                            transitionToActualState();
                        } else {
                            Logger2.e(tag, "audio lost for " + device + " while connecting to " + deviceAddress);
                            removeAudioConnected(device);
                        }
                        // Called in both branches, possibly with a null address.
                        if (listener != null) {
                            listener.onDeviceLost(device);
                        }
                    }
                    break;
                case MSG_CONNECT_TIMEOUT:
                    {
                        Logger2.e(tag, "connection failed, for " + deviceAddress + " is timeout");
                        // No MSG_AUDIO_ON came within 2000 ms: fall back to the newest audio
                        // device's Connected state, or to AudioOff; the device's states and lists
                        // are left as they are.
                        transitionToActualState();
                    }
                    break;
            }
            return DEFAULT_TRUE;
        }
        @Override
        public void enter() {
            Logger2.e(tag, "enter AudioConnectingState : " + deviceAddress);
            // The timeout carries this state's own address in obj.
            sendMessageDelayed(MSG_CONNECT_TIMEOUT, this.deviceAddress, 2000);
        }

        @Override
        public void exit() {
            // Without this, a timeout armed here could arrive after a successful MSG_AUDIO_ON and
            // be handled by the next state.
            removeMessages(MSG_CONNECT_TIMEOUT);
        }

        @Override
        public String getName() {
            // Includes the address so that each device's state has a distinct name.
            return "_Connecting, device = " + this.deviceAddress;
        }

    }



    private final String connectingConnectLabel = "AudioConnecting/connectBt";
    private final String connectingRetryLabel = "AudioConnecting/retryConnectBt";
    private final String connectingAudioOnLabel = "AudioConnecting/AudioIsOn";


    /**
     * The audio route is up on deviceAddress; it reacts to route changes, disconnection and
     * requests to switch to another device.
     */
    private final class ConnectedState extends BluetoothState {
        private final String tag = TAG+"_Connected";

        private final String deviceAddress ;
        ConnectedState(String device) {
            this.deviceAddress = device;
        }



        @Override
        public boolean processMessage(Message msg) {
            String device = (String) msg.obj;
            switch (msg.what) {
                case MSG_DEVICE_CONNECTED:

                    {
                        {
                            addDevice(device);
                            dispatchConnection(device, true, msg.arg1);
                        }
                    }
                    break;
                case MSG_DEVICE_DISCONNECTED:
                    {
                        removeDevice(device);
                        // Only the connected device's own disconnection forces a re-evaluation of
                        // the state.
                        if (Objects.equals(device, deviceAddress)) {
                            Logger2.e(tag, "device = " + deviceAddress + " is connected, but receive disconnection");
                            removeAudioConnected(device);
                            transitionToActualState();
                        }
                        dispatchConnection(device, false, msg.arg1);
                    }
                    break;
                case MSG_CONNECT_BT:
                    {
                        if (Objects.equals(device, deviceAddress)) {
                            break;
                        }

                        Logger2.e(tag,  "receive CONNECT_BT for "+ device+ ", while device = " + deviceAddress +   " is connected");
                        // disconnectFirst is true, so the current route is cleared before the
                        // other device is connected.
                        String connectedDevice = connectAudio(device, true);
                        if (connectedDevice != null) {
                            transitionTo(getConnectingState(connectedDevice, connectedConnectLabel), connectedConnectLabel);
                        }
                    }
                    break;
                case MSG_DISCONNECT_AUDIO:
                    {
                        BluetoothDeviceManager.getInstance().clearCommunicationDevices();
                    }

                    break;
                case MSG_RETRY_CONNECT:
                    {
                        // Retries for the already connected device are moot; for other devices,
                        // disconnectNow is true here, unlike in AudioOff and Connecting.
                        if (Objects.equals(device, deviceAddress)) {
                            break;
                        }
                        String mConnectedDevice2 = connectAudioWithRetry(device, msg.arg1, true);
                        if (mConnectedDevice2 != null) {
                            transitionTo(getConnectingState(mConnectedDevice2, connectedRetryLabel), connectedRetryLabel);
                        }
                    }
                    break;
                case MSG_AUDIO_LOST:
                    {
                        if (Objects.equals(device, deviceAddress) || device == null) {
                            Logger2.e(tag, "connection with " + device + " lost");
                            removeAudioConnected(device);
                            transitionToActualState();
                        } else {
                            Logger2.e(tag, "audio lost for " + device + " while connected to " + deviceAddress);
                            removeAudioConnected(device);
                        }
                        if (listener != null) {
                            listener.onDeviceLost(device);
                        }
                        break;
                    }
                case MSG_AUDIO_ON:
                        // A repeated report for the same device only refreshes its position in
                        // audioConnectedDevices below.
                        if (Objects.equals(device, deviceAddress)) {
                            Logger2.e(tag, "----refactor----- received repeat audioOn ");
                        } else {
                            Logger2.e(tag, device +" Audio is connected, while already connected: " + deviceAddress);
                            // Another device took the route, so the machine switches to that
                            // device's Connected state.
                            transitionTo(getConnectedState(device, connectingAudioOnLabel), connectingAudioOnLabel);
                        }
                        markAudioConnected(device);
                        break;
                }

                return DEFAULT_TRUE;

        }
        @Override
        public void enter() {
            Logger2.e(tag, "enter AudioConnectedState : " + deviceAddress);
            // The route is up, so pending retry attempts for any device are cancelled.
            removeMessages(MSG_RETRY_CONNECT);
            {
                // Removing and then re-adding moves the address to the end of the LinkedHashSet's
                // insertion order.
                connectedOrder.remove(deviceAddress);
                connectedOrder.add(deviceAddress);
            }
            if(listener != null) {
                // Fires on every entry, including re-entry through transitionToActualState.
                listener.onAudioConnected(deviceAddress);
            }
        }

        @Override
        public String getName() {
            return "_Connected : " + this.deviceAddress;
        }

    }

    private final String connectedConnectLabel = "AudioConnected/Connectbt";
    private final String connectedRetryLabel = "AudioConnected/retryConnectbt";
    private final String connectedAudioOnLabel = "AudioConnected/AudioIsOn";


    /**
     * Addresses whose audio route was reported up, newest last and without duplicates, kept so by
     * markAudioConnected.
     */
    List<String> audioConnectedDevices = new ArrayList<>();


    private BluetoothRouteManager() {
        // Passes the name "b" to the base state machine.
        super("b");
        this.initialized = false;
        audioOffState  = new AudioOffState();

    }

    /**
     * Chooses the target from the newest audio device: its Connected state if one exists,
     * otherwise AudioOff. It then calls performPendingTransitions, as addDevice and
     * flushRemovedStates do.
     */
    private void transitionToActualState() {
        BluetoothDevice device = getAudioConnectedDevice();
        if (device != null) {
            transitionTo(getConnectedState(device.getAddress(), "transitionToActualState"), "transitionToActualState");
        } else {
            transitionTo(audioOffState, "transitionToActualState -> "+  "audioOff");
        }
        performPendingTransitions();
    }

    /**
     * Keeps the address once, at the end of the list: marking A in [A, B] gives [B, A]; null is
     * ignored.
     */
    private void markAudioConnected(String device) {
        if (device == null) {
            return;
        }
        audioConnectedDevices.remove(device);
        audioConnectedDevices.add(device);
    }

    /**
     * A known address returns false without new states. Otherwise both per-device states are
     * created, mapped and added to the machine, then performPendingTransitions runs.
     */
    private boolean addDevice(String device) {
        if (connectingStates.containsKey(device)) {
            return false;
        }
        ConnectedState connectedState = new ConnectedState(device);
        ConnectingState connectingState = new ConnectingState(device);

        connectedStates.put(device, connectedState);
        connectingStates.put(device, connectingState);
        addState(connectedState);
        addState(connectingState);
        performPendingTransitions();
        return true;
    }

    /**
     * Null is ignored; an address that is not in the list is a no-op.
     */
    private void removeAudioConnected(String device) {
        if (device == null) {
            return;
        }
        audioConnectedDevices.remove(device);
    }
    /**
     * Parks both states in removedStates instead of detaching them, because one of them may be
     * current. audioConnectedDevices is left alone, so callers call removeAudioConnected
     * themselves; returns false for an unknown address.
     */
    private boolean removeDevice(String device) {
        if (connectingStates.containsKey(device)) {
            removedStates.add(connectingStates.remove(device));
            removedStates.add(connectedStates.remove(device));
            connectedOrder.remove(device);
            return true;
        }
        return false;

    }

    /**
     * Skips null entries, calls performPendingTransitions, and only then clears the parked set.
     */
    private void flushRemovedStates() {
        for (BluetoothState state : removedStates) {
            if (state != null) {
                removeState(state);
            }
        }
        performPendingTransitions();
        removedStates.clear();
    }


    /**
     * Returns only audioDevice's address, and null otherwise.
     */
    private String getCurrentDeviceAddress() {
        if (audioDevice != null) {
            return audioDevice.getAddress();
        }
        // addresses of the other devices are read but not returned
        if (leAudioDevice != null ) {
            leAudioDevice.getAddress();
        }else if (headsetDevice != null) {
            headsetDevice.getAddress();
        }
        return null;
    }

    /**
     * Synchronized, so concurrent first calls create a single instance.
     */
    public static synchronized BluetoothRouteManager getInstance() {
        if (instance == null) {
            instance = new BluetoothRouteManager();
        }
        return instance;
    }

    /**
     * Reflects route reports, not link state; hasActiveAudio asks BluetoothDeviceManager instead.
     */
    public boolean hasAudioConnectedDevices() {
        return !audioConnectedDevices.isEmpty();
    }

    public boolean hasActiveAudio() {
        return BluetoothDeviceManager.getInstance().getConnectedDeviceCount() > 0;
    }

    /**
     * Registers AudioOff, makes it the initial state and starts the machine; the context is stored
     * but not otherwise used here.
     */
    public void initialize(Context context) {
        if (initialized) {
            return;
        }
        this.context = context;


        addState(audioOffState);

        //设置OFF状态为初始状态
        setInitialState(audioOffState);
        performPendingTransitions();
        start();
        initialized = true;
    }

    /**
     * arg1 carries the retry count and arg2 is -1; every state creates the device's states and
     * forwards the event to the listener.
     */
    public void sendAudioConnected(String address, int retryCount) {
        sendMessage(MSG_DEVICE_CONNECTED, retryCount, -1, address);
    }

    public void connectBt(String address) {
        sendMessage(MSG_CONNECT_BT, address);
    }

    /**
     * Route reports are turned into machine messages: a cleared device becomes MSG_AUDIO_LOST, and
     * a set device becomes MSG_AUDIO_ON.
     */
    public void onCommunicationDeviceCleared(String device) {
        sendMessage(MSG_AUDIO_LOST, device);
    }

    public void onCommunicationDeviceSet(String device) {
        sendMessage(MSG_AUDIO_ON, device);
    }

    /**
     * Clears the routes and the device manager, quits the machine, then drops the listener,
     * context and singleton.
     */
    public void release() {
        BluetoothDeviceManager.getInstance().clearCommunicationDevices();
        BluetoothDeviceManager.getInstance().reset();
        quit();
        listener = null;

        context = null;
        instance = null;
    }

    public void disconnectAudio() {
        sendMessage(MSG_DISCONNECT_AUDIO);
    }

    /**
     * Acts directly rather than through a message, so the machine's state changes only if a
     * MSG_AUDIO_LOST report follows.
     */
    public void resetAudioRoute() {
        BluetoothDeviceManager.getInstance().clearCommunicationDevices();

    }

    /**
     * Returns null when none of the three profiles is available. Otherwise it resolves the newest
     * address in audioConnectedDevices, which can still give null if BluetoothDeviceManager does
     * not know that address.
     */
    public BluetoothDevice getAudioConnectedDevice() {
        BluetoothHeadset mHeadset = BluetoothDeviceManager.getInstance().getHeadsetProfile();
        BluetoothHearingAid mHearingAid = BluetoothDeviceManager.getInstance().getHearingAidProfile();
        BluetoothLeAudio mLeAudio = BluetoothDeviceManager.getInstance().getLeAudioProfile();

        if (mLeAudio == null && mHeadset == null && mHearingAid == null) {
            return null;
        }

        BluetoothDevice lastConnectedDevice = null;

        if (audioConnectedDevices.size() > 0) {
            lastConnectedDevice = BluetoothDeviceManager.getInstance().getDeviceByAddress(audioConnectedDevices.get(audioConnectedDevices.size()-1));
        }
        
        Logger2.e(TAG,"getBluetoothAudioConnectedDevice: %s", lastConnectedDevice!=null ? lastConnectedDevice.getAddress() : null);

        return  lastConnectedDevice;
    }

    public List<BluetoothDevice> getConnectedDevices() {
        return BluetoothDeviceManager.getInstance().getConnectedDevices2();
    }

    /**
     * Based on the three device slots, not on the state maps.
     */
    public boolean hasAnyDevice() {
        return headsetDevice != null  || audioDevice != null || leAudioDevice != null;
    }

    /**
     * Joins the addresses with a trailing separator: [A, B] logs "A, B, ".
     */
    private void logConnectedDevices() {
        String bluetoothDeviceAddresses = "";
        for (String device: audioConnectedDevices) {
            bluetoothDeviceAddresses+= device + ", ";
        }
        Logger2.log(TAG, "mAudioConnectedBtDevices: "+bluetoothDeviceAddresses);
    }

    public boolean isLeAudioDevice(BluetoothDevice device) {
        return leAudioDevice != null && leAudioDevice.equals(device);
    }

    /**
     * Creates both per-device states on first use, so callers always get a state for any address.
     */
    private ConnectingState getConnectingState(String address, String label) {
        if (!connectingStates.containsKey(address)) {
            addDevice(address);

        }
        return connectingStates.get(address);
    }

    /**
     * Starts at retry count 0; when disconnectFirst is true, communication devices are cleared
     * before connecting.
     */
    public String connectAudio(String address, boolean disconnectFirst) {
        return connectAudioWithRetry( address, 0, disconnectFirst);
    }

    /**
     * Returns null only for a null address or one that BluetoothDeviceManager cannot resolve.
     * Otherwise it returns the address even when connectBtAudio fails, after either queuing a
     * retry or giving up.
     */
    public String connectAudioWithRetry(String device, int retryCount, boolean disconnectNow) {
        if (device == null) {
            return null;
        }

        BluetoothDevice connectingDevice = BluetoothDeviceManager.getInstance().getDeviceByAddress(device);
        if (connectingDevice == null) {
            Logger2.e(TAG, "connect Audio for %s, but this device is not connected",device);

            return null;
        }
        //这里需要先断开REAL通道
        if (disconnectNow) {
            BluetoothDeviceManager.getInstance().clearCommunicationDevices();
        }

        if (!BluetoothDeviceManager.getInstance().connectBtAudio(device, disconnectNow)) {
            // Count 2 still retries after 1000 ms with the same count in arg1; count 3 cancels all
            // queued retries and disconnects the device.
            boolean tryAgain = retryCount <= MAX_RETRY_COUNT ;
            Logger2.e(TAG, "could not connet audio for "+ device + ((tryAgain) ? "try again" : " times out, not try")+ " retryCnt = " + retryCount);
            if (tryAgain) {
                sendMessageDelayed(MSG_RETRY_CONNECT, retryCount, 0, device, RETRY_DELAY_MS);
            } else {
                removeMessages(MSG_RETRY_CONNECT);
                BluetoothDeviceManager.getInstance().disconnectDevice(connectingDevice);
            }
        }
        return device;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private void dispatchConnection(String device, boolean isConnect, int retryCount) {
        if (listener != null) {
            listener.onConnectionChanged(device, isConnect, retryCount);
        }
    }

    public void sendAudioDisconnected(String address, int retryCount) {
        sendMessage(MSG_DEVICE_DISCONNECTED, retryCount, -1, address);
    }

    /**
     * The type code picks a slot, and any other code returns before lastDevice or the callbacks
     * are touched. The parameter shadows the field, and the null checks read the parameter.
     * Comparing hasAnyDevice before and after fires the edge callbacks: with only the 1001 slot
     * set, setDevice(null, 1001) goes from true to false and reports onLastDeviceDisconnected with
     * that slot's former device, because lastDevice keeps the last non-null value.
     */
    public void setDevice(BluetoothDevice audioDevice, int audioDeviceType) {
        boolean isConnected = hasAnyDevice();
        if(audioDeviceType == 1002) {

            this.leAudioDevice = audioDevice;
            if (audioDevice == null) {
                BluetoothDeviceManager.getInstance().clearLeAudioCommunicationDevice();
            }

        } else if(audioDeviceType == 1001) {

            this.headsetDevice = audioDevice;
            if (audioDevice == null) {
                BluetoothDeviceManager.getInstance().clearHearingAidCommunicationDevice();
            }

        } else  if(audioDeviceType == 1000) {
            this.audioDevice = audioDevice;
        } else {
            return;
        }
        if (audioDevice != null) {
            this.lastDevice = audioDevice;
        }

        boolean hasDevice = hasAnyDevice();
        if (isConnected && !hasDevice && lastDevice != null) {
            if (listener != null) {
                listener.onLastDeviceDisconnected(lastDevice.getAddress());
            }

        } else if (!isConnected && hasDevice && lastDevice !=null) {
            if (listener != null) {
                listener.onFirstDeviceConnected(lastDevice.getAddress());
            }
        }


    }
    public boolean isHeadsetDevice(BluetoothDevice device) {
        return headsetDevice != null && headsetDevice.equals(device);
    }


    /**
     * Creates both per-device states on first use, so even an address never reported as connected
     * gets a Connected state.
     */
    private ConnectedState getConnectedState(String address, String label) {
        if (!connectedStates.containsKey(address)) {
            addDevice(address);
        }
        return connectedStates.get(address);
    }
}
