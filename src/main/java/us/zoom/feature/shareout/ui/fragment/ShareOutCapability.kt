package us.zoom.feature.shareout.ui.fragment

/**
 * Represents the running capability of the share-out service.
 */
interface ShareOutCapability {

    /**
     * whether the service is running or not.
     */
    fun isRunning(): Boolean

    /**
     * whether the service is ready or not.
     */
    fun isReady(): Boolean
}
