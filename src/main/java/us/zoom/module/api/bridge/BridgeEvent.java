package us.zoom.module.api.bridge;

/** A bridge message that reports an event back to the app bridge. */
public class BridgeEvent extends BridgeMessage {
    public BridgeEvent(String action) {
        super(action);
    }
}
