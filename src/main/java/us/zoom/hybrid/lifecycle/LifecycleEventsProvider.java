/*
 * Lazily creates and then hands out one shared DefaultLifecycleEvents from get(). remove() drops
 * it whatever instance is passed, so the next get() builds a new one.
 */
package us.zoom.hybrid.lifecycle;

import us.zoom.hybrid.ObjectPool;

public final class LifecycleEventsProvider implements ObjectPool<LifecycleEvents> {

    private LifecycleEvents events;

    @Override
    public LifecycleEvents get() {
        if (events == null) {
            events = new DefaultLifecycleEvents();
        }
        return events;
    }

    @Override
    public void remove(LifecycleEvents instance) {
        events = null;
    }
}
