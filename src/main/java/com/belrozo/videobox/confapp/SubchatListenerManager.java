/*
 * Keeps one process-wide list of subgroup listeners, created eagerly and reached through
 * getInstance.
 */
package com.belrozo.videobox.confapp;

import com.belrozo.videobox.confapp.subchat.IZmSubchatUIListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The listeners of the meeting's chat subgroup events; SubChatAPISink passes each event to all of them. */
public class SubchatListenerManager {

    private static final SubchatListenerManager instance = new SubchatListenerManager();

    /**
     * CopyOnWriteArrayList lets callers iterate over getListeners while listeners are added or
     * removed; each iteration sees the list as it was when the iteration started.
     */
    private final List<IZmSubchatUIListener> listeners = new CopyOnWriteArrayList<>();

    private SubchatListenerManager() {
    }

    public static SubchatListenerManager getInstance() {
        return instance;
    }

    public void addListener(IZmSubchatUIListener listener) {
        // Null is ignored, and a listener already present (by equals) is not added again, so each
        // one appears in the list only once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(IZmSubchatUIListener listener) {
        listeners.remove(listener);
    }

    public List<IZmSubchatUIListener> getListeners() {
        // Returns the live list, not a copy, so anything added through it skips the null and
        // duplicate checks of addListener.
        return listeners;
    }
}
