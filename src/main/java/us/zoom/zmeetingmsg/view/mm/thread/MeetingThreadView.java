/*
 * Thread model for meeting chat: it passes the messenger instance, thread state and callback to
 * ThreadModel and overrides init to do nothing.
 */
package us.zoom.zmeetingmsg.view.mm.thread;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.view.mm.thread.ThreadCallback;
import us.zoom.zmsg.view.mm.thread.ThreadModel;
import us.zoom.zmsg.view.mm.thread.ThreadState;

public class MeetingThreadView extends ThreadModel {
    public MeetingThreadView(MessengerInstance messengerInstance, ThreadState threadState, ThreadCallback threadCallback) {
        super(messengerInstance, threadState, threadCallback);
    }

    @Override
    protected void init() {
    }

}
