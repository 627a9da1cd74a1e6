package us.zoom.share.base.controller

/**
 * Share features the share manager switches on for the current conference instance.
 */
interface ShareFeatureSwitches {
    /** Whether shared content can be replaced without restarting the share stream. */
    fun canSwitchContentDirectly(): Boolean
}
