package us.zoom.share.base.controller

/**
 * The current conference instance's share setting, as the share manager reports it.
 */
interface ShareTypeInfo {
    /** The share setting type (3: several participants may share at once). */
    fun getShareType(): Int

    /** Whether a share started now takes over the share running in the instance. */
    fun isGrabCurrentShare(confInstType: Int): Boolean
}
