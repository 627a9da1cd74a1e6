package com.belrozo.zauto.api;

/**
 * Service connector APIs
 */
public interface ServiceConnector {

    /**
     * Connect to the service.
     */
    void connect();

    /**
     * Set whether to connect to the service automatically.
     * @param autoConnect
     */
    void setAutoConnect(boolean autoConnect);
}
