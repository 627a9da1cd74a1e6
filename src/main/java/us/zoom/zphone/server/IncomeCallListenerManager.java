/*
 * Keeps incoming-call screens in a ListenerRegistry; add and remove pass straight through to it.
 */
package us.zoom.zphone.server;

import us.zoom.core.data.ListenerRegistry;

/** The incoming-call screens shown at the moment. */
public class IncomeCallListenerManager {

    private final ListenerRegistry listeners = new ListenerRegistry();

    public void addListener(IncomeCallListener listener) {
        listeners.add(listener);
    }

    public void removeListener(IncomeCallListener listener) {
        listeners.remove(listener);
    }
}
