/*
 * A ThreadModel that hands its messenger instance, state and callback to the base class and adds
 * no setup of its own in init.
 */
package us.zoom.zimmsg.view.mm.thread;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.view.mm.thread.ThreadCallback;
import us.zoom.zmsg.view.mm.thread.ThreadModel;
import us.zoom.zmsg.view.mm.thread.ThreadState;

/**
 * Default thread presenter
 */
public class BasicThreadsPresenter extends ThreadModel {

    public BasicThreadsPresenter(MessengerInstance messengerInstance, ThreadState state, ThreadCallback callback) {
        super(messengerInstance, state, callback);
    }

    @Override
    protected void init() {
    }
}
