package us.zoom.share.base.controller

/**
 * Brings the share audio state up to date.
 */
interface ShareAudioHelper {
    fun update()
}
