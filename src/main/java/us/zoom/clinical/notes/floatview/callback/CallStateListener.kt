/*
 * Callbacks for a call starting, sending JSON messages, and ending.
 */
package us.zoom.clinical.notes.floatview.callback

interface CallStateListener {
    fun onCallStarted()

    fun onCallMessage(json: String)

    fun onCallEnded(json: String)
}
