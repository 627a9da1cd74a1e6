package us.zoom.zmsg.view.mm.thread;

import androidx.annotation.NonNull;

import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * Keeps the state of one thread session up to date: subclasses watch the messenger, write the new
 * values into the session's ThreadState and report what changed to the session's listeners.
 */
public abstract class ThreadModel implements ThreadsBodyView {
    protected final MessengerInstance qaHelper;
    protected final ThreadState expandedIds;
    private final ThreadCallback callback;

    public ThreadModel(@NonNull MessengerInstance messengerInstance, @NonNull ThreadState state, @NonNull ThreadCallback callback) {
        this.qaHelper = messengerInstance;
        this.expandedIds = state;
        this.callback = callback;
    }

    /** The session state this model writes to. */
    public ThreadState getViewModel() {
        return expandedIds;
    }

    protected void init() {
    }

    /** Re-reads the session state; subclasses add their own parts. */
    protected void onRefresh() {
    }

    /** Releases what the model registered; called when the session is left. */
    protected void onDetach() {
    }

    /** whatChanged: the changed parts as flags (1 E2E, 2 buddy state, 4 robot, 8 system app). */
    protected void notifyUpdate(int whatChanged) {
        callback.notifyListeners(whatChanged);
    }
}
