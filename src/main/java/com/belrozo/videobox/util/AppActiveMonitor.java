package com.belrozo.videobox.util;

import android.app.Activity;

import androidx.annotation.Nullable;

import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.business.interfaces.AppActiveListener;
import us.zoom.libtools.helper.ActivityLifecycleMgr;
import us.zoom.libtools.model.UIStateListener;

/**
 * Tells its listeners when the app's UI comes to the foreground (onAppActivated) or goes to the
 * background (onAppInactivated), as ActivityLifecycleMgr reports it. It joins ActivityLifecycleMgr
 * with the first listener added (on the main thread, as that manager requires) and stays joined.
 */
public class AppActiveMonitor implements UIStateListener {

    private static final AppActiveMonitor INSTANCE = new AppActiveMonitor();

    private final CopyOnWriteArrayList<AppActiveListener> listeners = new CopyOnWriteArrayList<>();
    private boolean registered;

    private AppActiveMonitor() {
    }

    public static AppActiveMonitor getInstance() {
        return INSTANCE;
    }

    public void addListener(@Nullable AppActiveListener listener) {
        if (listener == null) {
            return;
        }
        if (!registered) {
            ActivityLifecycleMgr.getInstance().addUIStateListener(this);
            registered = true;
        }
        listeners.addIfAbsent(listener);
    }

    public void removeListener(@Nullable AppActiveListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onUIMoveToForeground(Activity activity) {
        for (AppActiveListener listener : listeners) {
            listener.onAppActivated();
        }
    }

    @Override
    public void onUIMoveToBackground() {
        for (AppActiveListener listener : listeners) {
            listener.onAppInactivated();
        }
    }
}
