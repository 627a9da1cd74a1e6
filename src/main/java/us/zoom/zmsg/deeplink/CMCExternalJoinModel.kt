package us.zoom.zmsg.deeplink

/**
 * Model class representing the details of a CMC external join request.
 *
 * @property channelName The name of the channel associated with the external join request.
 *
 * @property accountName The name of the account associated with the external join request.
 * @property accountTrusted Indicates whether the account is trusted for the external join request.
 */
data class CMCExternalJoinModel(
    val roomPrivilegeType: Int?,
    val channelName: String?,
    val accountName: String?,
    val accountTrusted: Boolean?,
    val isExternalUser: Boolean?,
)
