/*
 * Process-wide singleton that keeps a set of RenderEventListener objects and fans out GPU-info and
 * clean-render events to them. Subscribe and unsubscribe ignore null. The HashSet stores an equal
 * listener once, so subscribing it twice still gives one callback per event.
 */
package us.zoom.common.render;

import java.util.HashSet;

import us.zoom.core.helper.Logger2;

public class CustomEventNotifier {
    private static final String TAG = "ZmCustomEventNotifier";

    private static final CustomEventNotifier INSTANCE = new CustomEventNotifier();

    private CustomEventNotifier() {
    }

    public static CustomEventNotifier getInstance() {
        return INSTANCE;
    }

    private HashSet<RenderEventListener> listeners = new HashSet<>();

    public void unsubscribeCustomEvent(RenderEventListener listener) {
        if (listener != null) {
            Logger2.info(TAG, "unsubscribeCustomEvent: " + listener);
            listeners.remove(listener);
        }
    }

    public void subscribeCustomEvent(RenderEventListener listener) {
        if (listener != null) {
            Logger2.info(TAG, "subscribeCustomEvent: " + listener);
            listeners.add(listener);
        }
    }

    public void notifyGPUInfoObtained() {
        Logger2.info(TAG, "notifyGPUInfoObtained: listener number = " + listeners.size());
        // A copy of the set is iterated, so a callback may subscribe or unsubscribe
        // without disturbing the loop.
        for (RenderEventListener listener : new HashSet<>(listeners)) {
            if (listener != null) {
                listener.onGPUInfoObtained();
            }
        }
    }

    public void notifyCleanRenders() {
        Logger2.info(TAG, "notifyCleanRenders: listener number = " + listeners.size());
        // Unlike notifyGPUInfoObtained, this loop walks the stored set itself rather than a copy,
        // calling listeners in HashSet iteration order.
        for (RenderEventListener listener : listeners) {
            if (listener != null) {
                listener.onCleanRenders();
            }
        }
    }

    /**
     * Gives empty bodies for both callbacks, so a subclass can override only the one it needs.
     */
    public static class NoOpRenderEventListener implements RenderEventListener {

        @Override
        public void onGPUInfoObtained() {

        }

        @Override
        public void onCleanRenders() {

        }
    }
}
