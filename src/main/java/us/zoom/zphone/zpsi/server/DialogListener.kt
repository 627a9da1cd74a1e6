package us.zoom.zphone.zpsi.server

/**
 * Extends BaseListener with a non-null dialog id.
 */
interface DialogListener : BaseListener {
    /**
     * Returns the dialog id that the call relates to
     */
    val dialogId: String
}
