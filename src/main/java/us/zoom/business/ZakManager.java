package us.zoom.business;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import us.zoom.business.common.AppConfigHolder;

/**
 * Provides the digital signage ZAK and notifies listeners when it is refreshed or fails.
 */
public final class ZakManager {

    /**
     * Interface for receiving ZAK-related events.
     */
    public interface ZakListener {

        /**
         * Called when ZAK retrieval fails.
         *
         * @param errorCode The error code indicating the failure reason.
         */
        void onFailed(int errorCode);

        /**
         * Called when a new ZAK has been obtained.
         *
         * @param zak The newly obtained ZAK.
         */
        void onRefreshed(String zak);

    }

    /**
     * Holder idiom: the JVM creates INSTANCE once, on first use of the holder class, without
     * explicit locking.
     */
    public static class InstanceHolder {
        private static final ZakManager INSTANCE = new ZakManager();

        public static ZakManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Not synchronized, so the list itself gives no thread safety.
     */
    private final List<ZakListener> listeners = new ArrayList<>();

    /**
     * Reads through to the app config on each call; nothing is cached here.
     */
    public String getDigitalSignageZak() {
        return AppConfigHolder.getInstance().getConfig().getDigitalSignageZak();
    }

    public int getZoomSessionIdStateForZak() {
        return AppConfigHolder.getInstance().getConfig().getStatus();
    }

    public boolean isCurrentDigitalSignageZakValid() {
        return AppConfigHolder.getInstance().getConfig().isCurrentDigitalSignageZakValid();
    }

    private ZakManager() {
        // private constructor to prevent instantiation
    }

    /**
     * A listener already present by equals is ignored, so each one is notified once per event.
     */
    public void addListener(ZakListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ZakListener listener) {
        listeners.remove(listener);
    }

    public void notifyFailed(int errorCode) {
        // Iterates a copy so listeners can add or remove themselves inside the callback without
        // ConcurrentModificationException; such changes apply from the next event.
        List<ZakListener> copy = new ArrayList<>(listeners);
        for (ZakListener listener : copy) {
            listener.onFailed(errorCode);
        }
    }

    public void notifyRefreshed(String zak) {
        List<ZakListener> copy = new ArrayList<>(listeners);
        for (ZakListener listener : copy) {
            listener.onRefreshed(zak);
        }
    }

}
