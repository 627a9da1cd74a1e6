/*
 * Thread action carrying one string, which MeetingThreadBodyPresenter reads as the id of a message
 * to mark or remove.
 */
package us.zoom.zmeetingmsg.view.mm.thread.action;

import us.zoom.zmsg.view.mm.thread.ThreadAction;

public class PayloadAction implements ThreadAction {
    private final String payload;
    public PayloadAction(String payload) {
        this.payload = payload;
    }

    public String getPayload() {
        return this.payload;
    }
}
