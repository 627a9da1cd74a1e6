package us.zoom.module.api.bridge;

/**
 * A message made of an action and an optional payload.
 */
public class BridgeMessage {
    /**
     * action name
     */
    public final String action;
    /**
     * payload string
     */
    public String payload;

    /**
     * Only action is fixed at construction; payload starts null.
     */
    public BridgeMessage(String action) {
        this.action = action;
    }
}
