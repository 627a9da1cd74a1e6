package us.zoom.unite.navigation

/**
 * Interface for detail state management
 */
interface DetailStateListener {
    /**
     * Paired setter and query for the detail flag.
     */
    fun setInDetail(isInDetail: Boolean)
    fun isInDetail(): Boolean
}
