package us.zoom.android.navigation

/**
 * Contract for User provider for ZmNavigation.
 */
interface UserIdentity {
    /**
     * Returns User ID for the current user.
     */
    fun getUserId(): String?

    /**
     * Returns Username for the current user.
     */
    fun getUserName(): String
}
