/*
 * Holds plain flags and a payload string for the web whiteboard; it only stores and returns
 * values, logging each change of waitForStartOldWb.
 */
package us.zoom.component.features.webwhiteboard.utils

import us.zoom.core.helper.Logger2

class WebDataSaver {

    private var waitForStartOldWb: Boolean = false
    var ready = false
    var payload: String? = null

    fun setWaitForStartOldWb(value: Boolean) {
        Logger2.e(TAG, "setWaitForStartOldWb, value=%s", value)
        waitForStartOldWb = value
    }

    fun isWaitForStartOldWb(): Boolean {
        return waitForStartOldWb
    }

    var started = false

    companion object {
        private const val TAG = "MeetWebDataSaver"
    }

}
