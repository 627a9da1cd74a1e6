/*
 * Keeps ActivityLifecycleHandler instances in a HashSet, so adding the same handler twice stores
 * it once and removing an absent handler has no effect.
 */
package com.belrozo.videobox.conference.model.uievent;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.model.handler.ActivityLifecycleHandler;

import java.util.HashSet;

public class ConfEventHandlerSet implements ConfEventHandlerRegistry {
    @NonNull
    private HashSet<ActivityLifecycleHandler> handlers = new HashSet<>();

    @Override
    public void addEventHandler(@NonNull ActivityLifecycleHandler handler) {
        this.handlers.add(handler);
    }

    @Override
    public void removeEventHandler(@NonNull ActivityLifecycleHandler handler) {
        this.handlers.remove(handler);
    }

    /**
     * Returns the live set rather than a copy, so modifying it while iterating raises
     * ConcurrentModificationException.
     */
    @NonNull
    public HashSet<ActivityLifecycleHandler> getEventHandlers() {
        return this.handlers;
    }
}
