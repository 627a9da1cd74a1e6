/*
 * Fans out changes to the system 12/24-hour time format to registered listeners. The constructor
 * creates a TimeFormatObserver with this manager as its listener, so each setting change arrives
 * in onTimeFormatChanged2 and is forwarded to every listener in the set. Listeners can be added
 * and removed by hand, or tied to a LifecycleOwner so they are removed when it is destroyed.
 */
package us.zoom.hybrid.misc;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.HashSet;

import us.zoom.core.helper.Logger2;
import us.zoom.hybrid.PageLifecycleListener;

public final class SystemConfigMgr implements TimeFormatListener, PageLifecycleListener {

    private static final String TAG = "SystemConfigMgr";

    /**
     * Format codes passed to listeners; TimeFormatObserver produces the same values 1, 2 and 3 for
     * the settings "12", "24" and anything else.
     */
    public static final int FORMAT_12H         = 1;
    public static final int FORMAT_24H         = 2;
    public static final int FORMAT_UNKNOWN     = 3;

    private final TimeFormatObserver timeObserver;
    private final SystemConfigBroadcastReceiver systemConfigReceiver;
    /**
     * A set, so registering the same listener twice keeps one entry and it is notified once per
     * change; iteration order is not defined.
     */
    private final HashSet<TimeFormatListener> listeners;

    public SystemConfigMgr() {
        this.timeObserver = new TimeFormatObserver(this);
        this.systemConfigReceiver = new SystemConfigBroadcastReceiver();
        this.listeners = new HashSet<>();
    }

    @Override
    public void register(TimeFormatListener listener) {
        // Null listeners are ignored rather than stored, which keeps the fan-out loop free of null
        // checks.
        if (listener == null) {
            return;
        }
        listeners.add(listener);
    }

    @Override
    public void unregister(TimeFormatListener listener) {
        if (listener == null) {
            return;
        }
        listeners.remove(listener);
    }

    @Override
    public void registerWithLifecycle(@NonNull TimeFormatListener listener, @NonNull LifecycleOwner lifecycleOwner) {
        if (listener == null) {
            return;
        }
        register(listener);

        // The observer removes itself and unregisters the listener on ON_DESTROY, so a listener
        // bound to an activity or fragment stops receiving changes once that owner is destroyed.
        lifecycleOwner.getLifecycle().addObserver(
                new LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
                        if (owner == lifecycleOwner && event == Lifecycle.Event.ON_DESTROY) {
                            lifecycleOwner.getLifecycle().removeObserver(this);
                            unregister(listener);

                        }
                    }
                }
        );
    }

    @Override
    public void onTimeFormatChanged2(int timeFormat12_24) {
        Logger2.e(TAG, "onTime12_24StatusChanged, timeFormat12_24: " + timeFormat12_24);
        for(TimeFormatListener listener: listeners) {
            listener.onTimeFormatChanged2(timeFormat12_24);
        }
    }
}
