/*
 * Defines fifteen named constants with no fields or behavior, forming a closed set of jump
 * actions.
 */
package us.zoom.zmsg.dataflow

enum class CommJumpAction {
    Search,
    Session,
    GroupChat,
    OneToOneChat,
    SessionMembers,
    SelectCustomGroup,
    SharedSpaceChannels,
    JoinConsentRequest,
    SelectRecentSessions,
    SelectContacts,
    InviteNewContact,
    CreateChannel,
    JoinChannel,
    Draft,
    CreateFolder,
}
