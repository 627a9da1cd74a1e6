/*
 * Callbacks signalling web readiness and delivering a possibly null script string.
 */
package us.zoom.clinical.notes.floatview.callback

interface WebReadyListener {
    fun onWebReady()

    fun onJsResult(data: String?)
}
