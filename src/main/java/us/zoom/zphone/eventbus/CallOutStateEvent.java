package us.zoom.zphone.eventbus;

/**
 * Posted when call-out is switched; isOn tells which way.
 */
public class CallOutStateEvent {
    private final boolean on;

    public CallOutStateEvent(boolean on) {
        this.on = on;
    }

    public boolean isOn() {
        return on;
    }
}
