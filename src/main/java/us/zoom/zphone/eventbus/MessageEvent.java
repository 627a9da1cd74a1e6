/*
 * Wraps one string, set by the constructor and read through getMessage.
 */
package us.zoom.zphone.eventbus;

public class MessageEvent {
    String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
