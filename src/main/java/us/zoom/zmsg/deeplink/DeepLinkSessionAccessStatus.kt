package us.zoom.zmsg.deeplink

/** What a deep link's session allows the current user, as checkSessionAccess reports it. */
enum class DeepLinkSessionAccessStatus {
    /** The user is in the session. */
    ACCESSIBLE,
    /** The user is not in the channel but may join it. */
    JOINABLE,
    /** The channel is archived. */
    ARCHIVED,
    /** The session is unknown or closed to the user. */
    NOT_ACCESSIBLE
}
