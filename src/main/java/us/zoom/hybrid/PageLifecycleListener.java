/*
 * Lets TimeFormatListener instances be added or removed, optionally tied to a LifecycleOwner.
 */
package us.zoom.hybrid;

import androidx.lifecycle.LifecycleOwner;

import us.zoom.hybrid.misc.TimeFormatListener;

/**
 * 页面的生命周期监听
 */
public interface PageLifecycleListener {

    void register(TimeFormatListener listener);

    void registerWithLifecycle(TimeFormatListener listener, LifecycleOwner owner);

    void unregister(TimeFormatListener listener);
}
