/*
 * Holds a shared space's id and name together as one value.
 */
package us.zoom.zimmsg.teamchat.sharedspaces

internal data class SharedSpaceJumpData(
    val sharedSpaceId: String,
    val sharedSpaceName: String
)
