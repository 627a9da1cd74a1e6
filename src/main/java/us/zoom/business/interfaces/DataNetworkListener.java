package us.zoom.business.interfaces;

/** Told of the main (PT) app's events and of data network changes; each has a no-op default. */
public interface DataNetworkListener {
    default void onPTAppEvent(int eventId, long result) {
    }

    default void onPTAppCustomEvent(int eventId, long result) {
    }

    default void onDataNetworkStatusChanged(boolean connected) {
    }
}
