package us.zoom.component.sdk.meetingsdk.api.share

/**
 * Marker interface with no members.
 */
interface ShareToken
