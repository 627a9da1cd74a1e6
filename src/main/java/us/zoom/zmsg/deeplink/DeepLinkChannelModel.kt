package us.zoom.zmsg.deeplink

/**
 * Model representing channel-specific properties for a DeepLink.
 * Contains details about the channel's type, ownership, accessibility, and external join settings.
 *
 * @property channelName The name of the channel associated with the DeepLink.
 * @property isChannel Indicates whether the session is a channel.
 *
 * @property cmcExternalJoinModel Details for handling external join requests for CMC channels.
 */
data class DeepLinkChannelModel(
    val channelName: String?,
    val isChannel: Boolean?,
    val isPrivate: Boolean?,
    val isPublicChannel: Boolean?,
    val isSameOrg: Boolean?,
    val isCMC: Boolean?,
    val isSubCmc: Boolean?,
    val isPublicTypeSharedSpace: Boolean?,
    val cmcExternalJoinModel: CMCExternalJoinModel?
)
