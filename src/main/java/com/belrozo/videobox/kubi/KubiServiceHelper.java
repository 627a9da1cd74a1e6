/*
 * Keeps one app-wide connection to the Kubi service. startKubiService starts the service and binds
 * it once; when the binding arrives the connection stores the service, may start a scan and tells
 * every registered listener, and a lost binding clears it and tells them again. stopKubiService
 * unbinds and stops the service without notifying listeners, and setDeviceOn forwards only while a
 * service is held.
 */
package com.belrozo.videobox.kubi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.helper.Logger2;

/**
 * Starts, binds and stops the Kubi service of this app, and tells listeners when the binding
 * comes and goes. The service is reached by its start action inside this package.
 */
public class KubiServiceHelper {

    private static final String TAG = "KubiServiceHelper";

    public interface KubiServiceListener {
        void onKubiServiceConnected(KubiService kubiService);

        void onKubiServiceDisconnected();
    }

    @Nullable
    private static KubiServiceHelper instance;

    @NonNull
    private final Context context;
    @NonNull
    private final List<KubiServiceListener> listeners = new ArrayList<>();
    @Nullable
    private KubiService kubiService;
    /**
     * True only while bindService reported success; it keeps a second start from binding again and
     * tells stop whether to unbind.
     */
    private boolean bound;
    /** Whether the service, once connected, looks for a device to connect to by itself. */
    private boolean autoConnect = true;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            kubiService = KubiService.asInterface(service);
            // A scan starts only if autoConnect is true when the binding arrives; changing it
            // later does not affect the current binding.
            if (autoConnect && kubiService != null) {
                try {
                    kubiService.startScan();
                } catch (RemoteException e) {
                    Logger2.error(TAG, e, "startScan failed");
                }
            }
            // Listeners get a copy of the list, so one can add or remove listeners from its
            // callback without breaking the loop.
            for (KubiServiceListener listener : new ArrayList<>(listeners)) {
                listener.onKubiServiceConnected(kubiService);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            kubiService = null;
            for (KubiServiceListener listener : new ArrayList<>(listeners)) {
                listener.onKubiServiceDisconnected();
            }
        }
    };

    private KubiServiceHelper(@NonNull Context context) {
        // The application context is kept, so the singleton does not hold on to the caller's
        // activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Null when no context is given.
     */
    @Nullable
    public static synchronized KubiServiceHelper getInstance(@Nullable Context context) {
        // The first non-null context creates the helper; later contexts are ignored, and a null
        // context before that returns null.
        if (instance == null && context != null) {
            instance = new KubiServiceHelper(context);
        }
        return instance;
    }

    public void startKubiService(@NonNull String action) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        try {
            context.startService(intent);
            if (!bound) {
                // A failed bind leaves bound false, so the next start tries to bind again.
                bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            }
        } catch (Exception e) {
            Logger2.error(TAG, e, "startKubiService failed");
        }
    }

    public void stopKubiService() {
        if (bound) {
            context.unbindService(connection);
            bound = false;
        }
        kubiService = null;
        // The stop intent always uses this fixed action in this package, whatever action
        // startKubiService was given.
        Intent intent = new Intent("us.zoom.videomeetings.KubiContract.ACTION_START_KUBI_SERVICE_NO_AUTO_CONNECT");
        intent.setPackage(context.getPackageName());
        try {
            context.stopService(intent);
        } catch (Exception e) {
            Logger2.error(TAG, e, "stopKubiService failed");
        }
    }

    @Nullable
    public KubiService getKubiService() {
        return kubiService;
    }

    public void setAutoConnect(boolean autoConnect) {
        this.autoConnect = autoConnect;
    }

    public void setDeviceOn(boolean on) {
        // Without a bound service the call does nothing; remote failures are only logged.
        if (kubiService == null) {
            return;
        }
        try {
            kubiService.setDeviceOn(on);
        } catch (RemoteException e) {
            Logger2.error(TAG, e, "setDeviceOn failed");
        }
    }

    public void addListener(@NonNull KubiServiceListener listener) {
        // A listener already registered is not added twice, so it is notified once per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(@NonNull KubiServiceListener listener) {
        listeners.remove(listener);
    }
}
