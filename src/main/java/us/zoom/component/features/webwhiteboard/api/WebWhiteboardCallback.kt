package us.zoom.component.features.webwhiteboard.api

/**
 * Reached through WebWhiteboardManager.callback, which yields null unless initialized.
 */
interface WebWhiteboardCallback {
    fun onStateChanged(state: Int, id: String, userId: Long)
    fun onFileReceived(fileName: String, data: ByteArray)
    fun onVisibilityChanged(show: Boolean)
    fun onReady()
}
