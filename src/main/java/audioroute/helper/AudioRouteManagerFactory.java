/*
 * Chooses between two audio router singletons, a CS router and a normal router, and moves the app
 * from one to the other. The first choice comes from NewAudioRouteHelper's capability flags, read
 * once when the factory singleton is built, so setCapabilities has to run before the first
 * getInstance call for the CS router to be picked. initNormalRouter or initCsRouter stores the
 * Context that switchRouter later reuses; until one of them has run, switchRouter only logs.
 * getAudioRouter hands out whichever singleton routeType currently names.
 */
package audioroute.helper;

import android.content.Context;

import audioroute.device.NewHeadsetUtil;
import audioroute.device.bluetooth.BluetoothDeviceManager;
import audioroute.device.bluetooth.BluetoothRouteManager;
import audioroute.router.BaseAudioRouteManager;
import audioroute.router.CsAudioRouteManager;
import audioroute.router.NormalAudioRouteManager;
import us.zoom.core.helper.Logger2;

public class AudioRouteManagerFactory {

    private final String TAG = "ZmAudioRouteManagerFactory";

    private static AudioRouteManagerFactory instance;

    private Context mContext;
    /**
     * Starts as UNKNOWN, but the constructor always replaces it with CS or NORMAL; only a
     * switchRouter call with UNKNOWN as target can set it back.
     */
    private int routeType = AudioRouteType.UNKNOWN;

    private AudioRouteManagerFactory() {
        routeType = NewAudioRouteHelper.getInstance().canUseConnectionService2()? AudioRouteType.CS : AudioRouteType.NORMAL;
    }

    public static synchronized AudioRouteManagerFactory getInstance() {
        if (instance == null) {
            instance = new AudioRouteManagerFactory();
        }
        return instance;
    }

    /**
     * Any routeType other than CS, including UNKNOWN, yields the normal router.
     */
    public synchronized BaseAudioRouteManager getAudioRouter() {
        if (routeType == AudioRouteType.CS) {
            return CsAudioRouteManager.getInstance();
        } else {
            return NormalAudioRouteManager.getInstance();
        }
    }

    public void enableNewRouteManager(boolean enabled) {
        // Passing true clears csRouteBlocked, so canUseConnectionService2 turns false; the switch
        // below then moves a CS setup to the normal router, provided a Context is already stored.
        NewAudioRouteHelper.getInstance().enableNewRouteManager(enabled);
        switchRouter(AudioRouteType.NORMAL);
    }

    public void initNormalRouter(Context context) {
        Logger2.info(TAG, "ZmAudioRouteManagerFactory::initialize = ZmNormalAudioRouteManager");
        mContext = context;
        routeType = AudioRouteType.NORMAL;
        // The Bluetooth route manager is initialized before it is registered as the device
        // manager's listener, and both are set up before NewHeadsetUtil receives them.
        BluetoothRouteManager.getInstance().initialize(mContext);
        NormalAudioRouteManager.getInstance().init(mContext);
        BluetoothDeviceManager.getInstance().setListener(BluetoothRouteManager.getInstance());
        BluetoothDeviceManager.getInstance().init(mContext, NewAudioRouteHelper.isBluetoothScoAvailable());
        NewHeadsetUtil.getInstance().initialize(mContext, BluetoothDeviceManager.getInstance(), BluetoothRouteManager.getInstance(), NewAudioRouteHelper.isBluetoothScoAvailable());
    }

    public synchronized void switchRouter(int targetAudioRouteType) {
        Logger2.info(TAG, "switchAudioRouter, mCurAudioRouteType = %d, targetAudioRouteType = %d", routeType, targetAudioRouteType);

        // Switching to the type already in use, or before any init method has stored a Context,
        // does nothing. Example: routeType NORMAL and switchRouter(CS) inits the CS router, then
        // stops and releases the normal router and NewHeadsetUtil.
        if ((routeType != targetAudioRouteType) && (mContext != null)) {
            int oldRouteType = routeType;
            routeType = targetAudioRouteType;

            // The new router is set up before the old one is stopped and released. A target other
            // than CS or NORMAL sets routeType but initializes nothing, while the old router is
            // still released.
            if (targetAudioRouteType == AudioRouteType.CS) {
                initCsRouter(mContext);
            } else if (targetAudioRouteType == AudioRouteType.NORMAL) {
                initNormalRouter(mContext);
            }

            if (oldRouteType != AudioRouteType.UNKNOWN) {
                if (oldRouteType == AudioRouteType.NORMAL) {
                    NormalAudioRouteManager.getInstance().notifyRouteStopped();
                    NormalAudioRouteManager.getInstance().release();
                    NewHeadsetUtil.getInstance().release();
                } else if (oldRouteType == AudioRouteType.CS) {
                    CsAudioRouteManager.getInstance().notifyRouteStopped();
                    CsAudioRouteManager.getInstance().release();
                }
            }
        }
    }

    public void initCsRouter(Context context) {
        Logger2.info(TAG, "ZmAudioRouteManagerFactory::initialize = ZmCSAudioRouteManager");
        mContext = context;
        routeType = AudioRouteType.CS;
        CsAudioRouteManager.getInstance().init(mContext);
    }

}
