/*
 * Events the whiteboard side raises toward the host; WebWhiteboardManager returns an instance only
 * while initialized.
 */
package us.zoom.component.features.webwhiteboard.api

interface WebWhiteboardCallback {
    fun onWebWBStateChanged(state: Int, id: String?, userId: Long)
    fun onExportFile(fileName: String?, data: ByteArray?)
    fun showCloudWhiteboardUI(show: Boolean)
    fun onTrySharePTWhiteboard()
    /**
     * Has an empty default body, so implementations may leave it out.
     */
    fun onReady() {}
}
