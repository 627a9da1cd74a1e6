/*
 * Sets a flag only while a block runs, so callers can suppress notifications.
 */
package us.zoom.meeting.sharesource.helper

class ShareSourceInfoLocker {

    private var locked = false

    fun isLocked(): Boolean = locked

    fun runLocked(block: () -> Unit) {
        locked = true
        block()
        locked = false
    }
}
