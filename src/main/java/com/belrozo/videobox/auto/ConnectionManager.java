/*
 * Decides whether the telecom connection service path is used, and switches the service component
 * on or off. shouldUseCnnForPushCall reads a stored preference flag, and shouldUseConnection asks
 * the main service whether the platform supports the service. Both return false when the main
 * service is missing. setServiceEnabled changes the component's enabled state in the package
 * manager without killing the app.
 */
package com.belrozo.videobox.auto;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.data.preference.PreferenceUtils;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.module.api.IMainService;

public class ConnectionManager {

    private static ConnectionManager instance;
    private boolean enabled = false;
    /**
     * Must name a service component declared in this app package, because setServiceEnabled
     * enables or disables it by this name.
     */
    private static final String SERVICE_CLASS_NAME = "com.belrozo.videobox.auto.ZmAutoMeetingServiceV3";

    private ConnectionManager() {

    }

    private final String logTag = "ZmPtConnectionManager";


    public static synchronized ConnectionManager getInstance() {
        if (instance == null) {
            instance = new ConnectionManager();
        }
        return instance;
    }

    private boolean canSupportConnectionService() {
        IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
        if (service == null) {
            return false;
        }
        return service.canSupportAndroidConnectionService();
    }

    private boolean isConnectionServiceEnabled() {
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        // Reads preference file CONNECTION_SERVICE, key CONNECTION_SERVICE_OP_FLAG, with a default
        // of true: with no stored value the flag is on. Without a main service or its context, the
        // result is false.
        boolean isCnnSupported = mainService != null && mainService.getGlobalContext() != null ?
                PreferenceUtils.readBoolean(
                        mainService.getGlobalContext(),
                        "CONNECTION_SERVICE",
                        "CONNECTION_SERVICE_OP_FLAG", true
                )
                : false;
        return isCnnSupported;
    }

    public void onAppForeground() {

    }

    public void onAppBackground() {

    }

    public boolean isAvailable() {
        // Returns true unconditionally.
        return true;
    }

    public boolean shouldUseCnnForPushCall() {
        if (!isConnectionServiceEnabled()) {
            Logger2.info(logTag, "shouldUseCnnForPushCall, isCnnSupported = false");
            return false;
        }

        return true;
    }

    public boolean shouldUseConnection() {
        if (!canSupportConnectionService()) {
            Logger2.info(logTag, "shouldUseConnection, isCnnSupported = false");
            return false;
        }

        return true;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public static void setServiceEnabled(boolean enabled) {
        try {
            // Uses the application context and returns quietly when it is null. Any exception from
            // the package manager is swallowed, leaving the component setting as it was.
            Context context = ZmBaseApplication.getAppContext();
            if (context == null) {
                return;
            }
            ComponentName componentName = new ComponentName(
                    context,
                    SERVICE_CLASS_NAME);
            PackageManager pm = context.getPackageManager();
            pm.setComponentEnabledSetting(
                    componentName,
                    enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
        } catch (Exception ignored){
        }
    }
}
