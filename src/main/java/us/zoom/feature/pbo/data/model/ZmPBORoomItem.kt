/*
 * Immutable room record that pairs scalar fields with a list of ZmPBOUser entries, and its
 * generated equality compares every field, including that list.
 */
package us.zoom.feature.pbo.data.model

data class ZmPBORoomItem(
    val id: Int,
    val name: String,
    val index: Long,
    val isTemplateName: Boolean,
    val creatorUniqueJoinIndex: Long,
    val audioChannelID: Long,
    val audioChannelIndicator: Long,
    val isNameHasChanged: Boolean,
    val userLimits: Int,
    val userCountOnMMR: Long,
    val hasUser: Boolean,
    val userCount: Long,
    val status: Int,
    val users: List<ZmPBOUser>
)
