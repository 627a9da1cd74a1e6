/*
 * The constructor reads the connection state once, so the first broadcast is compared with real
 * values. Each CONNECTIVITY_ACTION broadcast rereads the state, compares it with the previous
 * snapshot, and notifies every listener only when the connected flag, the type or the address
 * differs. The registered flag makes repeated register or unregister calls no-ops. Listeners live
 * in a copy-on-write list, so adding or removing one during a notification does not disturb the
 * loop in progress.
 */
package us.zoom.libtools.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.net.Inet4Address;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches connectivity broadcasts and tells its listeners when the connection, its type
 * (ConnectivityManager.TYPE_*, 1 = Wi-Fi) or its IP address changes: current values first, then the
 * previous ones.
 */
public class NetworkStatusReceiver extends BroadcastReceiver {

    /**
     * The callback does nothing by default; subclasses override it.
     */
    public static class NetworkStatusListener {
        public void onNetworkStateChanged(boolean curConnection, int curType, @Nullable String curIp,
                boolean lastConnection, int lastType, @Nullable String lastIp) {
        }
    }

    public static class SimpleNetworkStatusListener extends NetworkStatusListener {
    }

    /**
     * addIfAbsent keeps each listener at most once, so a second addListener with the same object
     * adds nothing.
     */
    private final CopyOnWriteArrayList<NetworkStatusListener> listeners = new CopyOnWriteArrayList<>();
    private boolean lastConnection;
    /**
     * -1 stands for no active network, matching what readState stores when there is none.
     */
    private int lastType = -1;
    @Nullable private String lastIp;
    private boolean registered;

    public NetworkStatusReceiver(@NonNull Context context) {
        readState(context);
    }

    public void register(@NonNull Context context) {
        if (registered) return;
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        registered = true;
    }

    public void unregister(@NonNull Context context) {
        if (!registered) return;
        try {
            context.unregisterReceiver(this);
        } catch (IllegalArgumentException ignored) {
            // already unregistered by the system
        }
        registered = false;
    }

    public void addListener(@Nullable NetworkStatusListener listener) {
        if (listener != null) listeners.addIfAbsent(listener);
    }

    public void removeListener(@Nullable NetworkStatusListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The previous values are copied before readState overwrites the fields.
        boolean prevConnection = lastConnection;
        int prevType = lastType;
        String prevIp = lastIp;
        readState(context);
        // Compares addresses null-safely. Example: dropping from connected Wi-Fi to no network
        // notifies listeners with (false, -1, null, true, 1, previous address).
        if (prevConnection == lastConnection && prevType == lastType
                && (prevIp == null ? lastIp == null : prevIp.equals(lastIp))) {
            return;
        }
        for (NetworkStatusListener listener : listeners) {
            listener.onNetworkStateChanged(lastConnection, lastType, lastIp, prevConnection, prevType, prevIp);
        }
    }

    @SuppressWarnings("deprecation")
    private void readState(@NonNull Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        lastConnection = info != null && info.isConnected();
        lastType = info == null ? -1 : info.getType();
        lastIp = null;
        // A missing ConnectivityManager leaves network and props null, so the address stays null.
        Network network = cm == null ? null : cm.getActiveNetwork();
        LinkProperties props = network == null ? null : cm.getLinkProperties(network);
        if (props != null) {
            for (LinkAddress address : props.getLinkAddresses()) {
                // The first address of any kind is taken, but any IPv4 address replaces it and
                // ends the search. An IPv6-only link therefore reports its first IPv6 address.
                if (address.getAddress() instanceof Inet4Address || lastIp == null) {
                    lastIp = address.getAddress().getHostAddress();
                    if (address.getAddress() instanceof Inet4Address) break;
                }
            }
        }
    }
}
