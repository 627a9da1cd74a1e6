package us.zoom.zmsg.view.mm.thread;

import androidx.annotation.NonNull;

import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * Loads the threads of a presenter's session. A model is attached to the screen side while it is
 * shown and detached when it goes; unregisterListener ends its thread data callbacks.
 */
public abstract class BaseThreadsDataModel {
    @NonNull
    protected final MessengerInstance messengerInstance;
    @NonNull
    protected final ExpandedThreadIds expandedIds;

    protected BaseThreadsDataModel(@NonNull MessengerInstance messengerInstance, @NonNull ExpandedThreadIds expandedIds) {
        this.messengerInstance = messengerInstance;
        this.expandedIds = expandedIds;
    }

    public abstract void attach(@NonNull ThreadsAdapter adapter);

    public abstract void detach();

    public abstract void unregisterListener();
}
