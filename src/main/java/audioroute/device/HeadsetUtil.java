/*
 * Keeps one process-wide record of headset state: whether a wired or USB headset is plugged in,
 * whether a Bluetooth SCO headset is connected, and whether SCO audio is up. init fills the record
 * from the audio device list and registers this receiver for plug, Bluetooth connection and SCO
 * audio broadcasts. onReceive then updates the fields and passes them to the listeners. The
 * scoSupported flag gates every Bluetooth answer, so a connected headset counts only while SCO is
 * allowed. release unregisters the receiver; reset only drops the listeners and rereads the
 * devices.
 */
package audioroute.device;

import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tracks the wired headset plug, the Bluetooth headset connection and its SCO audio link, and tells
 * its listeners of each change.
 */
public class HeadsetUtil extends BroadcastReceiver {

    public interface IHeadsetConnectionListener {
        void onHeadsetStatusChanged(boolean wiredHeadsetOn, boolean bluetoothHeadsetOn);

        void onBluetoothScoAudioStatus(boolean on);
    }

    public interface HeadsetStatusListener extends IHeadsetConnectionListener {
    }

    /**
     * Created lazily by the synchronized getInstance; the same object is both the state store and
     * the registered receiver.
     */
    private static HeadsetUtil instance;

    /**
     * Copy-on-write, so onReceive can iterate while listeners are added or removed from other
     * callbacks without a ConcurrentModificationException.
     */
    private final List<IHeadsetConnectionListener> listeners = new CopyOnWriteArrayList<>();
    private Context context;
    private AudioManager audioManager;
    private boolean registered;
    /**
     * Starts true. init overwrites it on every call, even a repeated one, and onScoNotSupported
     * turns it off.
     */
    private boolean scoSupported = true;
    private boolean wiredHeadsetOn;
    private boolean bluetoothHeadsetConnected;
    private boolean bluetoothScoAudioOn;
    private String headsetName;

    public static synchronized HeadsetUtil getInstance() {
        if (instance == null) {
            instance = new HeadsetUtil();
        }
        return instance;
    }

    /**
     * The SCO flag is applied before the guard, so a second call can still change it. The
     * receiver, the context and the AudioManager are set up only on the first call with a non-null
     * context.
     */
    public void init(Context context, boolean scoSupported) {
        this.scoSupported = scoSupported;
        if (registered || context == null) {
            return;
        }
        // Keeps the application context, so the singleton does not hold on to the caller's
        // activity.
        this.context = context.getApplicationContext();
        audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        readCurrentDevices();
        IntentFilter filter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
        this.context.registerReceiver(this, filter);
        registered = true;
    }

    /**
     * Below API 23 the fields keep their previous values. Otherwise both connection flags are
     * cleared and rebuilt from the current outputs. headsetName is overwritten only when an SCO
     * device is found; it is never cleared here.
     */
    private void readCurrentDevices() {
        if (audioManager == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        wiredHeadsetOn = false;
        bluetoothHeadsetConnected = false;
        for (AudioDeviceInfo d : audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            int type = d.getType();
            if (type == AudioDeviceInfo.TYPE_WIRED_HEADSET || type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                    || type == AudioDeviceInfo.TYPE_USB_HEADSET) {
                wiredHeadsetOn = true;
            } else if (type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                bluetoothHeadsetConnected = true;
                headsetName = String.valueOf(d.getProductName());
            }
        }
        bluetoothScoAudioOn = audioManager.isBluetoothScoOn();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
            // The plug broadcast's "state" extra is 1 when a headset is plugged in; a missing
            // extra reads as 0, which means unplugged.
            wiredHeadsetOn = intent.getIntExtra("state", 0) == 1;
            notifyHeadsetStatus();
        } else if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
            int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED);
            // Connecting and disconnecting states are ignored, so listeners hear only settled
            // changes.
            if (state == BluetoothProfile.STATE_CONNECTED || state == BluetoothProfile.STATE_DISCONNECTED) {
                bluetoothHeadsetConnected = state == BluetoothProfile.STATE_CONNECTED;
                // readCurrentDevices rebuilds the connection flag from the device list, so the
                // state from the intent is applied again afterwards and wins. The reread still
                // refreshes the wired flag and the name. For example, a disconnect broadcast while
                // the SCO device is still listed ends with the flag false and the name null.
                readCurrentDevices();
                bluetoothHeadsetConnected = state == BluetoothProfile.STATE_CONNECTED;
                if (!bluetoothHeadsetConnected) {
                    headsetName = null;
                }
                notifyHeadsetStatus();
            }
        } else if (AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED.equals(action)) {
            int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_DISCONNECTED);
            // Only the settled SCO audio states update the flag, and this path calls
            // onBluetoothScoAudioStatus rather than the headset-status callback.
            if (state == AudioManager.SCO_AUDIO_STATE_CONNECTED || state == AudioManager.SCO_AUDIO_STATE_DISCONNECTED) {
                bluetoothScoAudioOn = state == AudioManager.SCO_AUDIO_STATE_CONNECTED;
                for (IHeadsetConnectionListener l : listeners) {
                    l.onBluetoothScoAudioStatus(bluetoothScoAudioOn);
                }
            }
        }
    }

    /**
     * Listeners get the derived values, so the Bluetooth argument is false while SCO is
     * unsupported, even with a headset connected.
     */
    private void notifyHeadsetStatus() {
        boolean wired = isWiredHeadsetOn();
        boolean bt = isBluetoothHeadsetOn();
        for (IHeadsetConnectionListener l : listeners) {
            l.onHeadsetStatusChanged(wired, bt);
        }
    }

    public void addListener(IHeadsetConnectionListener listener) {
        // Nulls and duplicates (by equals) are skipped, so each listener is called once per event.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(IHeadsetConnectionListener listener) {
        listeners.remove(listener);
    }

    public boolean isWiredHeadsetOn() {
        return wiredHeadsetOn;
    }

    public boolean isBluetoothHeadsetConnected() {
        return bluetoothHeadsetConnected;
    }

    /** A connected Bluetooth headset that can carry call audio (SCO). */
    public boolean isBluetoothHeadsetOn() {
        // For example, a connected headset after onScoNotSupported gives false here, while
        // isBluetoothHeadsetConnected still gives true.
        return bluetoothHeadsetConnected && scoSupported;
    }

    public boolean isBluetoothDeviceSupported() {
        return scoSupported;
    }

    public boolean isHeadsetOn() {
        return isWiredHeadsetOn() || isBluetoothHeadsetOn();
    }

    public boolean isBluetoothScoAudioOn() {
        return bluetoothScoAudioOn;
    }

    public String getHeadsetName() {
        return headsetName;
    }

    public void startBluetoothSco() {
        // SCO is requested only with a connected headset and SCO allowed. stopBluetoothSco has no
        // such check and runs whenever an AudioManager exists.
        if (audioManager != null && scoSupported && bluetoothHeadsetConnected) {
            audioManager.startBluetoothSco();
            audioManager.setBluetoothScoOn(true);
        }
    }

    public void stopBluetoothSco() {
        if (audioManager != null) {
            audioManager.setBluetoothScoOn(false);
            audioManager.stopBluetoothSco();
        }
    }

    /** The device turned down SCO: no Bluetooth route for call audio from now on. */
    public void onScoNotSupported() {
        // Listeners are told at once, so they drop the Bluetooth route. The SCO audio flag is
        // cleared without an onBluetoothScoAudioStatus call.
        scoSupported = false;
        bluetoothScoAudioOn = false;
        notifyHeadsetStatus();
    }

    /** Drops the listeners and reads the device state afresh. */
    public void reset() {
        // The receiver stays registered, so state keeps being tracked for listeners added later.
        listeners.clear();
        readCurrentDevices();
    }

    public void release() {
        listeners.clear();
        // The flag stops a second release from unregistering twice, which
        // Context.unregisterReceiver rejects with an exception. Clearing it lets a later init
        // register again.
        if (registered && context != null) {
            context.unregisterReceiver(this);
        }
        registered = false;
    }
}
