package us.zoom.core.interfaces;

/**
 * Common API interface of SDK module.
 *
 */
public interface IModule {

    /**
     * Module initialization API
     */
    void initialize();

    /**
     * Module unInitialize API
     */
    void unInitialize();

    /**
     * Does module need dynamic init
     */
    boolean needDynamicInit();
}
