/*
 * Holds the capability flags that decide whether the CS router may be used, plus two static probes
 * of the system AudioManager. setCapabilities overwrites all four flags at once,
 * enableNewRouteManager changes two of them, and canUseConnectionService2 combines three into the
 * answer the router factory reads. hasWiredHeadset scans output devices for wired or USB headsets,
 * and isBluetoothScoAvailable asks whether Bluetooth SCO can be used off call.
 */
package audioroute.helper;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;

public class NewAudioRouteHelper {

    private String tag = "ZmNewAudioRouteHelper";

    private boolean newManagerEnabled = false;
    private boolean csRouteBlocked = false;
    private boolean deviceSupported = false;
    /**
     * Package-private, unlike the other flags, so code in audioroute.helper can read it directly.
     */
    boolean connectionServiceEnabled = false;

    private static NewAudioRouteHelper instance;

    private NewAudioRouteHelper() {
    }

    public synchronized static NewAudioRouteHelper getInstance() {
        if (instance == null) {
            instance = new NewAudioRouteHelper();
        }
        return instance;
    }

    public static boolean hasWiredHeadset() {
        Context context = ZmBaseApplication.getAppContext();
        // A missing context or AudioManager, and any exception below, all count as a headset being
        // present.
        if (context == null) {
            return true;
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return true;
        }

        boolean ret = false;
        try {
            // Input devices are only logged; the answer depends on outputs alone.
            AudioDeviceInfo[] devices = audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS);
            for (AudioDeviceInfo device : devices) {
                Logger2.info("ZmNewAudioRouteHelper", "----CS---- input info = " + device.toString() + ", deviceName = " + device.getProductName() + ", device id= " + device.getId() + ", deviceType = " + device.getType());
            }
            Logger2.info("TAG", "----------------------CS-------------");
            int type;
            devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
            for (AudioDeviceInfo device : devices) {
                if (device == null) {
                    continue;
                }
                type = device.getType();
                // Wired headphones, wired headset, USB headset and USB device outputs all count,
                // and the first match ends the scan.
                if (type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES ||
                        type == AudioDeviceInfo.TYPE_WIRED_HEADSET ||
                        type == AudioDeviceInfo.TYPE_USB_HEADSET ||
                        type == AudioDeviceInfo.TYPE_USB_DEVICE) {
                    ret = true;
                    break;
                }
            }
        } catch (Exception e) {
            ret = true;
        }
        return ret;
    }

    public static boolean isBluetoothScoAvailable() {
        Context context = ZmBaseApplication.getAppContext();
        // Unlike hasWiredHeadset, every failure here answers false.
        if (context == null) {
            return false;
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return false;
        }
        boolean available = false;
        try {
            available = audioManager.isBluetoothScoAvailableOffCall();
        } catch (Exception e) {
        }
        return available;
    }

    public void setCapabilities(boolean newManagerEnabled, boolean csRouteBlocked, boolean deviceSupported, boolean connectionServiceEnabled) {
        this.newManagerEnabled = newManagerEnabled;
        this.csRouteBlocked = csRouteBlocked;
        this.deviceSupported = deviceSupported;
        this.connectionServiceEnabled = connectionServiceEnabled;
    }

    public boolean isUsingNewRouteManager() {
        Logger2.info(tag, "isUsingNewAudioRouteManager = %b, canUseConnectionService() = %b", newManagerEnabled, canUseConnectionService2());
        // True when the new manager was enabled or CS can be used; after
        // enableNewRouteManager(false), for example, newManagerEnabled is true, so this stays
        // true.
        return newManagerEnabled || canUseConnectionService2();
    }

    public void enableNewRouteManager(boolean enabled) {
        // Enabling clears csRouteBlocked, which makes canUseConnectionService2 false; disabling
        // sets it, which allows CS if the other two flags are true. Either way newManagerEnabled
        // becomes true.
        csRouteBlocked = !enabled;
        newManagerEnabled = true;
    }

    public boolean canUseConnectionService2() {
        // All three flags must be true; newManagerEnabled plays no part.
        return connectionServiceEnabled && csRouteBlocked && deviceSupported;
    }
}
