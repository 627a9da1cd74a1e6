/*
 * Fans one connectivity receiver out to listeners keyed by ListenerType. Listeners can be added or
 * removed from any thread at any time. The receiver is created lazily in startListen and then
 * kept, so registered listeners hear nothing until startListen succeeds.
 */
package us.zoom.business.common;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.receiver.NetworkStatusReceiver;

/**
 * Keeps one network-state listener per type and tells each of them when the device's connection
 * changes; startListen registers the connectivity receiver once.
 */
public class ZmCommonListenerMgr {

    /**
     * These are the map keys. With a single constant, at most one listener is held in total.
     */
    public enum ListenerType {
        Conf
    }

    public interface NetworkStateListener {
        void onNetworkState();
    }

    private static final ZmCommonListenerMgr INSTANCE = new ZmCommonListenerMgr();

    /**
     * The map is concurrent so the receiver's callback can iterate over it while other threads add
     * or remove entries.
     */
    private final Map<ListenerType, NetworkStateListener> listeners = new ConcurrentHashMap<>();
    @Nullable
    private NetworkStatusReceiver receiver;

    @NonNull
    public static ZmCommonListenerMgr getInstance() {
        return INSTANCE;
    }

    /**
     * A second add with the same type replaces the earlier listener.
     */
    public void addListener(@NonNull ListenerType type, @NonNull NetworkStateListener listener) {
        listeners.put(type, listener);
    }

    public void removeListener(@NonNull ListenerType type) {
        listeners.remove(type);
    }

    /**
     * The method is synchronized around the null check so concurrent calls cannot create and
     * register two receivers. If there is no application instance yet, it returns with receiver
     * still null, so a later call tries again.
     */
    public synchronized void startListen() {
        if (receiver != null) {
            return;
        }
        Context context = ZmBaseApplication.getInstance();
        if (context == null) {
            return;
        }
        receiver = new NetworkStatusReceiver(context);
        receiver.addListener(new NetworkStatusReceiver.NetworkStatusListener() {
            @Override
            public void onNetworkStateChanged(boolean curConnection, int curType, @Nullable String curIp,
                    boolean lastConnection, int lastType, @Nullable String lastIp) {
                // The connection details passed in are dropped. Each listener gets a bare
                // notification for every change the receiver reports.
                for (NetworkStateListener listener : listeners.values()) {
                    listener.onNetworkState();
                }
            }
        });
        receiver.register(context);
    }
}
