package us.zoom.libtools.eventbus;

import androidx.annotation.NonNull;

/**
 * The process-wide event bus: objects register and their Guava {@code @Subscribe} methods receive
 * the events posted, on the posting thread.
 */
public final class EventBus {
    private static final EventBus INSTANCE = new EventBus();

    private final com.google.common.eventbus.EventBus mBus = new com.google.common.eventbus.EventBus("zm");

    private EventBus() {
    }

    @NonNull
    public static EventBus getInstance() {
        return INSTANCE;
    }

    @NonNull
    public static EventBus getDefault() {
        return INSTANCE;
    }

    public void register(@NonNull Object subscriber) {
        mBus.register(subscriber);
    }

    /** Unregistering an object that is not registered does nothing. */
    public void unregister(@NonNull Object subscriber) {
        try {
            mBus.unregister(subscriber);
        } catch (IllegalArgumentException ignored) {
            // was not registered
        }
    }

    public void post(@NonNull Object event) {
        mBus.post(event);
    }
}
