/*
 * A lazily built, process-wide holder of call listeners: add and remove pass straight to one
 * ListenerRegistry, and the synchronized getInstance makes concurrent first calls share a single
 * notifier.
 */
package us.zoom.zphone.server;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.interfaces.ZmMarker;

/** Holds the listeners that CmmSIPCallManager.registerListener adds and removeCallListener removes. */
public class CallEventNotifier {

    public interface Listener extends ZmMarker {
    }

    private static CallEventNotifier instance;

    private final ListenerRegistry listeners = new ListenerRegistry();

    public static synchronized CallEventNotifier getInstance() {
        if (instance == null) {
            instance = new CallEventNotifier();
        }
        return instance;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }
}
