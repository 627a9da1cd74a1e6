package us.zoom.module.api.bridge.aic;

/**
 * The chat session currently open in the UI, as handed to AIC.
 */
public class CommonTransmitInfo {
    public String sessionId;
    public String sessionName;
    public long sessionLastReadTime;
    public boolean isChannel;
}
