package us.zoom.zphone.eventbus;

/** The cloud phone became active (a call started) or inactive. */
public class ZPhoneEvent {
    public final boolean isActive;

    public ZPhoneEvent(boolean isActive) {
        this.isActive = isActive;
    }
}
