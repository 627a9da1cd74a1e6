package us.zoom.share.base.controller

import androidx.fragment.app.FragmentActivity

/**
 * Moves the meeting screen to the share that others send.
 */
interface ShareController {
    /** Whether a share of others is received in the active instance, so the screen can switch to it. */
    fun canShare(): Boolean

    /** Binds the meeting screen, syncing its share status. */
    fun attach(activity: FragmentActivity?)

    /** Picks the first share of the instance type for the share viewer; false when it has none. */
    fun switchToShare(confInstType: Int): Boolean
}
