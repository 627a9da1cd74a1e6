package us.zoom.share.base.controller

/**
 * Whether the meeting's settings leave share off for this client.
 */
interface ShareEnvironment {
    fun isShareDisabled(): Boolean
}
