package us.zoom.zapp;

/**
 * Simple  a callback registry.
 */
public interface ZappCallbackRegistry {

    /**
     * Set up a default call back.
     * @param callBackUI callback
     */
    void setDefaultCommonCallbackUI(ZappCallbackUi callBackUI);

    /**
     * Add a callback to manage request id to callback map.
     * @param reqId request id.
     * @param callBackUI call back.
     */
    void addPendingCallbackUI(String reqId, ZappCallbackUi callBackUI);

    /**
     * Removes the callback registered for the request id.
     * @param reqId request id.
     * @return if not exist return null, else call back.
     */
    ZappCallbackUi removePendingCallbackUI(String reqId);

    /**
     * Old way to set up common callback UI.
     * @param callBackUI  call back.
     */
    @Deprecated
    void addCommonCallBackUI(ZappCallbackUi callBackUI);


    /**
     * Old way to remove a common callback UI.
     * @param callBackUI call back.
     */
    @Deprecated
    void removeCommonCallBackUI(ZappCallbackUi callBackUI);
}
