/*
 * Declares registration of ActivityLifecycleHandler instances; ConfEventHandlerSet implements it
 * with a HashSet.
 */
package com.belrozo.videobox.conference.model.uievent;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.model.handler.ActivityLifecycleHandler;

public interface ConfEventHandlerRegistry {
    /**
     * Add an event handler.
     */
    void addEventHandler(@NonNull ActivityLifecycleHandler handler);

    /**
     * Remove an event handler.
     */
    void removeEventHandler(@NonNull ActivityLifecycleHandler handler);
}
