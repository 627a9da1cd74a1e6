package us.zoom.business.interfaces;

/**
 * A module with a lifecycle its owner ends with unInitialize.
 */
public interface BusinessModule {
    boolean isInitialized();

    void unInitialize();
}
