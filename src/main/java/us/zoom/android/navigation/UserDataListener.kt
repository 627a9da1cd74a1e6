/*
 * Callbacks for when user data is updated and when it is cleared.
 */
package us.zoom.android.navigation

interface UserDataListener {
    fun onUserDataUpdated(userData: ZmNavigationUserData)
    fun onUserDataCleared()
}
