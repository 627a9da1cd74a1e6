package us.zoom.meeting.share.controller.viewproxy

/**
 * Interface class to forward share view requests to the android view objects
 */
interface ShareViewController {

    /**
     * Forwards a load request for the given path to the Android view.
     */
    fun load(path: String)

    fun scrollBy(dx: Float): Boolean

    fun show()

    fun hide()

    fun refresh()

    fun release()
}
