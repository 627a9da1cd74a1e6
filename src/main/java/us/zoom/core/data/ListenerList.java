package us.zoom.core.data;

import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.core.interfaces.IListener;

/**
 * Listeners of one source, each kept once. getAll returns a snapshot, so a listener may add or
 * remove listeners while the others are being called.
 */
public class ListenerList {
    private final CopyOnWriteArrayList<IListener> listeners = new CopyOnWriteArrayList<>();

    public void add(IListener listener) {
        if (listener != null) listeners.addIfAbsent(listener);
    }

    public void remove(IListener listener) {
        listeners.remove(listener);
    }

    public IListener[] getAll() {
        return listeners.toArray(new IListener[0]);
    }
}
