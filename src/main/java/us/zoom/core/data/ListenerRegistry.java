package us.zoom.core.data;

import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.core.interfaces.ZmMarker;

/**
 * Listeners of one source, each kept once. getAll returns a snapshot, so a listener may add or
 * remove listeners while the others are being called.
 */
public class ListenerRegistry {
    private final CopyOnWriteArrayList<ZmMarker> listeners = new CopyOnWriteArrayList<>();

    public void add(ZmMarker listener) {
        if (listener != null) listeners.addIfAbsent(listener);
    }

    public void remove(ZmMarker listener) {
        listeners.remove(listener);
    }

    public void clear() {
        listeners.clear();
    }

    public int size() {
        return listeners.size();
    }

    public ZmMarker[] getAll() {
        return listeners.toArray(new ZmMarker[0]);
    }
}
