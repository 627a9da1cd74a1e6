package us.zoom.component.sdk.meetingsdk.api.share

/**
 * Aggregates the share-related interfaces.
 */
interface ShareModule {
    /**
     * Every getter is non-null, so all six share parts must be available whenever a ShareModule
     * exists.
     */
    fun getStatus(): ShareStatus
    fun getController(): ShareController
    fun getQuery(): ShareQuery
    fun getViewer(): ShareViewer
    fun getToken(): ShareToken
    fun getSourceManager(): ShareSourceManager

    /** The controller of getController, under the names the share dialogs use. */
    fun getShareController(): ShareController

    fun getShareApi(): ShareController
}
