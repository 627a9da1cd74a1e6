/*
 * Immutable user entry whose Int roomID matches the type of ZmPBORoomItem.id.
 */
package us.zoom.feature.pbo.data.model

data class ZmPBOUser(
    val uniqueJoinIndex: Long,
    val isPreAssigned: Boolean,
    val isAssigned: Boolean,
    val status: Int,
    val roomID: Int
)
