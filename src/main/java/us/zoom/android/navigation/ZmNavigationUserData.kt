package us.zoom.android.navigation

import us.zoom.prism.presencestatus.PresenceStatus

/**
 * A user shown by the navigation: id, display name, avatar picture path and presence.
 */
data class ZmNavigationUserData(
    val userId: String,
    val userName: String,
    val userAvatarPicturePath: String?,
    val presence: PresenceStatus = PresenceStatus.Empty
)
