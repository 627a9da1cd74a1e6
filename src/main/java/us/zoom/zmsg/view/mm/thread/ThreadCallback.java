package us.zoom.zmsg.view.mm.thread;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Holds the listeners of a thread session; they move to the next holder when the session changes. */
public class ThreadCallback {

    /** Told when the session's state changed; getType says which kind of listener it is. */
    public interface Listener {
        void onSessionChanged();

        int getType();
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(@NonNull Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(@NonNull Listener listener) {
        listeners.remove(listener);
    }

    /** A new holder with the same listeners; this one keeps them until cleared. */
    public ThreadCallback takeListeners() {
        ThreadCallback holder = new ThreadCallback();
        holder.listeners.addAll(listeners);
        return holder;
    }

    public void clear() {
        listeners.clear();
    }

    /** Tells the listeners whose type is among the changed flags. */
    public void notifyListeners(int whatChanged) {
        for (Listener listener : listeners) {
            if ((listener.getType() & whatChanged) != 0) {
                listener.onSessionChanged();
            }
        }
    }
}
