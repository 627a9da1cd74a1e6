package us.zoom.zphone.server;

/** Call manager events: SIP state and config changes, call history reset and status updates. */
public interface CallManagerListener extends CallEventNotifier.Listener {

    default void onSipStateChanged() {}

    default void onSipConfigChanged() {}

    default void onHistoryReset() {}

    default void onStatusUpdated() {}

    /** Overrides only the events it needs. */
    class SimpleCallListener implements CallManagerListener {
    }
}
