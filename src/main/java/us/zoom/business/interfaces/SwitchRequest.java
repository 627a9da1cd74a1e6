package us.zoom.business.interfaces;

/**
 * A part that its module switches on and off with its own initialize and unInitialize.
 */
public interface SwitchRequest {
    void initialize();

    void unInitialize();
}
