/*
 * Keeps, in one process-wide instance, the listeners for updates to the meeting's apps, and three
 * private methods pass each update to every listener in registration order. Listeners can extend
 * SimpleListener to override only the updates they need.
 */
package com.belrozo.videobox.sdk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Forwards the native updates of the meeting's apps with real-time access (list, icons, learn-more links) to listeners. */
public class SDKConfAppListenerMgr {
    private static final SDKConfAppListenerMgr INSTANCE = new SDKConfAppListenerMgr();

    /**
     * Copy-on-write, so a listener may add or remove listeners during dispatch without disturbing
     * the loop, which walks a snapshot.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public interface Listener {
        void onConfAppListUpdated(boolean result);

        void onConfAppIconUpdated(boolean isAppAdded, String appId, String iconURL);

        void onConfAppLearnMoreLinkUpdated(boolean isAppAdded, String appId, String learnMoreURL);
    }

    /**
     * Empty bodies; each update is ignored unless overridden.
     */
    public static abstract class SimpleListener implements Listener {
        @Override
        public void onConfAppListUpdated(boolean result) {
        }

        @Override
        public void onConfAppIconUpdated(boolean isAppAdded, String appId, String iconURL) {
        }

        @Override
        public void onConfAppLearnMoreLinkUpdated(boolean isAppAdded, String appId, String learnMoreURL) {
        }
    }

    public static SDKConfAppListenerMgr getInstance() {
        return INSTANCE;
    }

    public void addListener(Listener listener) {
        // Null and already registered listeners are ignored, so a listener is called once per
        // update.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        // Removing a listener that is not registered changes nothing.
        listeners.remove(listener);
    }

    private void onConfAppListUpdated(boolean result) {
        for (Listener listener : listeners) {
            listener.onConfAppListUpdated(result);
        }
    }

    private void onConfAppIconUpdated(boolean isAppAdded, String appId, String iconURL) {
        for (Listener listener : listeners) {
            listener.onConfAppIconUpdated(isAppAdded, appId, iconURL);
        }
    }

    private void onConfAppLearnMoreLinkUpdated(boolean isAppAdded, String appId, String learnMoreURL) {
        for (Listener listener : listeners) {
            listener.onConfAppLearnMoreLinkUpdated(isAppAdded, appId, learnMoreURL);
        }
    }
}
