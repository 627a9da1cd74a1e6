/*
 * Shared conference status hub. It passes app network-state events to ConfHelper2 and then to
 * registered NetworkListeners, and fans out display changes and snapped sensor orientation to
 * OrientationListeners. It also tracks a set of user ids and polls Wi-Fi metrics every 10 s into
 * the default conference instance. The constructor registers the singleton with ConfInstMgr, so
 * releaseConfResource drops every pending handler message when conference resources are released.
 * The display listener and orientation sensor are enabled on each startOrientationListener call
 * and disabled only once the last orientation listener is removed.
 */
package com.belrozo.videobox.conference.module;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.hardware.SensorManager;
import android.hardware.display.DisplayManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.view.OrientationEventListener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.utils.MeetingCommonUtils;

import java.util.HashSet;

import us.google.protobuf.GeneratedMessageLite;
import us.zoom.business.common.ZmCommonListenerMgr;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.NetworkUtils;
import us.zoom.libtools.utils.WindowUtils;

public class CommonStatusMgr implements ConfResourceReleasable {

    private static final String TAG = "ZmCommonStatusMgr";

    private static CommonStatusMgr INSTANCE = new CommonStatusMgr();

    public interface NetworkListener {
        void onNetworkStateChanged();
    }

    /**
     * A HashSet, so registering the same listener twice keeps one entry and it is notified once
     * per event.
     */
    private HashSet<NetworkListener> networkListeners = new HashSet<>();

    /**
     * Final, and getUserIds hands out this live set rather than a copy, so callers see and can
     * change the tracked ids.
     */
    private final HashSet<Long> userIds = new HashSet<>();

    // for wifi signal
    private Handler handler = new Handler();

    /**
     * Null means Wi-Fi polling is off; startWifiSignalTask uses it to avoid a second polling
     * chain.
     */
    private Runnable wifiSignalTask = null;
    private static final long SIGNAL_POLL_INTERVAL_MS = 10 * 1000;


    public interface OrientationListener {
        void onDisplayChanged2();

        void onOrientationChanged2(int orientation);
    }

    private HashSet<OrientationListener> orientationListeners = new HashSet<>();


    public static CommonStatusMgr getInstance() {
        return INSTANCE;
    }

    private CommonStatusMgr() {
        ConfInstMgr.getInstance().addListener(this);
    }

    /**
     * Common network status change
     */
    private ZmCommonListenerMgr.NetworkStateListener networkStateListener = new ZmCommonListenerMgr.NetworkStateListener() {
        @Override
        public void onNetworkState() {
            // ConfHelper2 handles the change before the listeners and even when none are
            // registered.
            ConfHelper2.handleNetworkChanged();
            if (networkListeners.isEmpty()) {
                return;
            }
            for (NetworkListener networkListener : networkListeners) {
                if (networkListener != null) {
                    networkListener.onNetworkStateChanged();
                }
            }
        }
    };

    @Nullable
    private DisplayManager.DisplayListener displayListener = new DisplayManager.DisplayListener() {

        @Override
        public void onDisplayAdded(int displayId) {
        }

        @Override
        public void onDisplayChanged(int displayId) {
            Logger2.info(TAG, "onDisplayChanged i=" + displayId);
            // Unlike the network loop, entries are not null-checked here.
            for (OrientationListener orientationListener : orientationListeners) {
                orientationListener.onDisplayChanged2();
            }
        }

        @Override
        public void onDisplayRemoved(int displayId) {
        }
    };

    @Nullable
    private OrientationEventListener orientationEventListener = new OrientationEventListener(ZmBaseApplication.getAppContext(), SensorManager.SENSOR_DELAY_NORMAL) {
        // Starts at -1, so the first valid snapped rotation is always delivered.
        private int lastOrientation = -1;

        @Override
        public void onOrientationChanged(int orientation) {
            int curOrientation = WindowUtils.snapRotation(orientation);
            // Raw sensor degrees are snapped to a rotation. A result of -1, or one equal to the
            // last delivered value, is dropped, so listeners hear only real changes; many readings
            // that snap to the same rotation give a single callback.
            if (curOrientation == lastOrientation || curOrientation == -1) {
                return;
            }
            lastOrientation = curOrientation;
            for (OrientationListener orientationChangedListener : orientationListeners) {
                orientationChangedListener.onOrientationChanged2(curOrientation);
            }
        }
    };

    public void startListenNetworkState(@NonNull Context context) {
        Logger2.info(TAG, "startListenNetworkState");
        // Registers under ListenerType.Conf before starting; stopListenNetworkState removes by
        // that type alone.
        ZmCommonListenerMgr.getInstance().addListener(ZmCommonListenerMgr.ListenerType.Conf, networkStateListener);
        ZmCommonListenerMgr.getInstance().startListen();
    }

    public void startWifiSignalTask() {
        // The first call creates the task and schedules its first sample 10 s later, not
        // immediately; later calls do nothing until stopWifiSignalTask clears the field.
        if (wifiSignalTask == null) {
            wifiSignalTask = new Runnable() {
                @Override
                public void run() {
                    notifyWifiSignal();
                    // Reposts after every sample; since notifyWifiSignal catches everything, a
                    // failing sample doesn't end the polling.
                    handler.postDelayed(this, SIGNAL_POLL_INTERVAL_MS);
                }
            };
            handler.postDelayed(wifiSignalTask, SIGNAL_POLL_INTERVAL_MS);
        }
    }

    public void stopWifiSignalTask() {
        if (wifiSignalTask != null) {
            handler.removeCallbacks(wifiSignalTask);
            wifiSignalTask = null;
        }
    }

    @Override
    public void releaseConfResource() {
        // Clears every callback on this handler, the Wi-Fi task included, and nulls the field so
        // startWifiSignalTask can start polling again.
        handler.removeCallbacksAndMessages(null);
        wifiSignalTask = null;
    }


    /**
     * 停止监听网络状态
     */
    public void stopListenNetworkState(Context context) {
        ZmCommonListenerMgr.getInstance().removeListener(ZmCommonListenerMgr.ListenerType.Conf);
    }

    public void removeUserId(long nUserID) {
        userIds.remove(nUserID);
    }

    public void addUserId(long nUserID) {
        userIds.add(nUserID);
    }

    public void removeNetworkListener(NetworkListener networkListener) {
        networkListeners.remove(networkListener);
    }

    @Nullable
    public HashSet<Long> getUserIds() {
        return userIds;
    }

    public void stopOrientationListener(@NonNull OrientationListener orientationListener) {
        Logger2.info(TAG, "stopListenerOrientationChange  start orientationChangedListener=" + orientationListener);
        orientationListeners.remove(orientationListener);
        // Teardown happens only after the last listener leaves: the display listener is
        // unregistered and the sensor disabled.
        if (orientationListeners.isEmpty()) {
            Logger2.info(TAG, "stopListenerOrientationChange  mOrientationChangedListeners is null");
            Context globalContext = ZmBaseApplication.getAppContext();
            if (globalContext == null) {
                return;
            }
            DisplayManager displayManager = (DisplayManager) globalContext.getSystemService(Context.DISPLAY_SERVICE);
            if (displayManager != null) {
                displayManager.unregisterDisplayListener(displayListener);
            }

            if (orientationEventListener.canDetectOrientation()) {
                orientationEventListener.disable();
            }
        }
        Logger2.info(TAG, "stopListenerOrientationChange  end orientationChangedListener=" + orientationListener);
    }

    @NonNull
    public HashSet<Long> getUserIdsWithFlag(int flag) {
        HashSet<Long> hashSet = new HashSet<>();
        for (Long userId : userIds) {
            if (MeetingCommonUtils.canHideSmartGalleryUser(flag, userId)) {
                hashSet.add(userId);
            }
        }
        return hashSet;
    }

    public void addNetworkListener(NetworkListener networkListener) {
        networkListeners.add(networkListener);
    }

    /**
     * Each call registers the display listener and enables the sensor again. If the app context is
     * null, the method returns before the listener is added.
     */
    public void startOrientationListener(@NonNull OrientationListener orientationListener) {
        Logger2.info(TAG, "startListenerOrientationChange  start orientationChangedListener=" + orientationListener);
        Context globalContext = ZmBaseApplication.getAppContext();
        if (globalContext == null) {
            return;
        }
        DisplayManager displayManager = (DisplayManager) globalContext.getSystemService(Context.DISPLAY_SERVICE);
        if (displayManager != null) {
            displayManager.registerDisplayListener(displayListener, null);
        }

        if (orientationEventListener.canDetectOrientation()) {
            orientationEventListener.enable();
        }

        orientationListeners.add(orientationListener);
        Logger2.info(TAG, "startListenerOrientationChange  end orientationChangedListener=" + orientationListener);
    }

    private void notifyWifiSignal() {
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) return;

        try {
            WifiManager wifiMgr = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiMgr == null) return;

            WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
            if (wifiInfo != null) {
                // Asking for 101 levels maps the RSSI onto a 0 to 100 scale.
                int signalLevel = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 101);
                ConfInstMgr.getInstance().getDefaultConfInst().setWifiSignalQuality(signalLevel);

                // State is 1 when Wi-Fi is disabled, or enabled but not connected, and 0 only when
                // it is enabled and connected.
                int state = (wifiMgr.getWifiState() == WifiManager.WIFI_STATE_ENABLED && !NetworkUtils.isWifiConnected(context))
                        || wifiMgr.getWifiState() != WifiManager.WIFI_STATE_ENABLED ? 1 : 0;

                // Fields stay 0 on older releases: channel needs API 31, link speed API 29 and
                // Wi-Fi standard API 30.
                int channel = 0;
                int speed = 0;
                int phyMode = 0;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    channel = ScanResult.convertFrequencyMhzToChannelIfSupported(wifiInfo.getFrequency());
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    speed = wifiInfo.getTxLinkSpeedMbps();
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    phyMode = wifiInfo.getWifiStandard();
                }
                // Noise is always sent as 0 and the sample time in epoch milliseconds; the message
                // is handed over as serialized bytes.
                GeneratedMessageLite build = ConfAppProtos.WifiParameterInfo.newBuilder()
                        .setActivePhymode(NetworkUtils.toPhyMode(phyMode))
                        .setChannelNumber(channel)
                        .setState(state).setNoiseMeasurement(0).setRssiValue(wifiInfo.getRssi())
                        .setSampleTime(System.currentTimeMillis()).setTransmitRate(speed).build();
                ConfInstMgr.getInstance().getDefaultConfInst().setWifiParameterInfo(build.toByteArray());
            }
        } catch (Throwable e) {
            Logger2.exception("ZmCommonStatusMgr", e, "notifyWifiSignal failure");
        }
    }

    /**
     * Returns true when the manifest leaves the activity's orientation unspecified, and also when
     * the lookup throws.
     */
    public boolean isActivityOrientationFree(Activity activity) {
        try {
            ActivityInfo activityInfo = activity.getPackageManager().getActivityInfo(activity.getComponentName(),
                    PackageManager.GET_META_DATA);
            return activityInfo.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        } catch (Exception ignored) {

        }
        return true;
    }
}
