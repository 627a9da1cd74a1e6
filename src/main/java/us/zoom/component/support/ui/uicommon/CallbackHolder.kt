/*
 * Holds one ActivityCallback for the whole process: it is null until setCallback runs, and each
 * later call replaces it.
 */
package us.zoom.component.support.ui.uicommon

object CallbackHolder {
    private var activityCallback: ActivityCallback? = null

    fun getCallback(): ActivityCallback? = activityCallback

    fun setCallback(callback: ActivityCallback) {
        activityCallback = callback
    }
}
