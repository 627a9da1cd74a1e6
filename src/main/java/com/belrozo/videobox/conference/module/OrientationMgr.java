/*
 * Shares one instance that registers itself for configuration callbacks on the application context
 * only while it has listeners. The first registration records the current orientation as the
 * baseline, and a configuration change is passed on only when its orientation differs from the
 * last one seen. Adding and removing are synchronized so the list and the registered flag change
 * together.
 */
package com.belrozo.videobox.conference.module;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.libtools.ZmBaseApplication;

/** Tells the registered listeners when the app's screen orientation changes. */
public class OrientationMgr implements ComponentCallbacks {

    public interface OrientationListener {
        void onOrientationChanged(int orientation);

        void onOrientationReset();
    }

    private static final OrientationMgr INSTANCE = new OrientationMgr();

    /**
     * Copy-on-write lets the unsynchronized notify loop iterate while listeners change.
     */
    private final CopyOnWriteArrayList<OrientationListener> mListeners = new CopyOnWriteArrayList<>();
    private int mOrientation = Configuration.ORIENTATION_UNDEFINED;
    private boolean mRegistered;

    public static OrientationMgr getInstance() {
        return INSTANCE;
    }

    public synchronized void addOrientationListener(OrientationListener listener) {
        if (listener == null || mListeners.contains(listener)) {
            return;
        }
        mListeners.add(listener);
        Context context = ZmBaseApplication.getInstance();
        // Without an application context the listener is kept, but nothing is registered until a
        // later add finds a context.
        if (!mRegistered && context != null) {
            mOrientation = context.getResources().getConfiguration().orientation;
            context.registerComponentCallbacks(this);
            mRegistered = true;
        }
    }

    public synchronized void removeOrientationListener(OrientationListener listener) {
        mListeners.remove(listener);
        Context context = ZmBaseApplication.getInstance();
        if (mListeners.isEmpty() && mRegistered && context != null) {
            context.unregisterComponentCallbacks(this);
            mRegistered = false;
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Configuration changes that keep the orientation, such as a locale change, end here.
        if (newConfig.orientation == mOrientation) {
            return;
        }
        mOrientation = newConfig.orientation;
        for (OrientationListener l : mListeners) {
            l.onOrientationChanged(mOrientation);
        }
    }

    @Override
    public void onLowMemory() {
    }
}
