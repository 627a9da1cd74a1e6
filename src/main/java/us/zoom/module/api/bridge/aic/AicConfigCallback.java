package us.zoom.module.api.bridge.aic;

/**
 * Callback defines for getting the latest AI companion config
 */
public interface AicConfigCallback {
    /**
     * Carries no arguments, so the receiver must fetch the config itself.
     */
    void onConfigUpdated();
}
